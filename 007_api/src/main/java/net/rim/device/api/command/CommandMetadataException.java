package net.rim.device.api.command;

/**
 * A CommandMetadataException signifies that a metadata entry associated with a
 * designated key has either been named but does not exist in the metadata or
 * its value is not of the type expected by the caller. Note that when a
 * metadata value is requested, for example a String, the metadata
 * representation is converted to the expected type. If this conversion results
 * in failure then a CommandMetadataException will be thrown. An example might
 * be a metadata entry expected to be a boolean but stored as a string &quot;
 */
public class CommandMetadataException extends Exception
{
    /**
     * Default constructor.
     */
    public CommandMetadataException()
    {
        // With no argument passed up, the detail message stays null, so getMessage() returns null
        // for this exception.
        super();
    }

    /**
     * Constructor with message.
     * 
     * @param message
     *            Message describing the exceptional event.
     */
    public CommandMetadataException(String message)
    {
    }
}
