package net.rim.device.api.command;

/**
 * A NonExistentAttributeException signifies that a requested metadata value
 * associated with a designated key is not defined.
 */
public class NonExistentAttributeException extends CommandMetadataException
{
    /**
     * Default constructor.
     */
    public NonExistentAttributeException()
    {
        // Leaves the detail message null, so getMessage() returns null.
        super();
    }

    /**
     * Constructor with a message.
     * 
     * @param message
     *            Message describing the exceptional event.
     */
    public NonExistentAttributeException(String message)
    {
    }
}
