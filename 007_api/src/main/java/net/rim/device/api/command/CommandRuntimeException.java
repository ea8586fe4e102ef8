package net.rim.device.api.command;

/**
 * A CommandRuntimeException signifies that a runtime exception during the
 * execution flow associated with commands has occurred. Most of the underlying
 * problems result from a miscommunication between application code and services
 * underlying the framework. Developers may wish to catch this type where they
 * anticipate, for example, that an object has not been created or an attribute
 * does not exist. As this exception is a {@link RuntimeException}, its
 * propagation to the UI may cause an application to fail.
 */
public class CommandRuntimeException extends RuntimeException
{

    /**
     * Default constructor.
     */
    public CommandRuntimeException()
    {
        // Leaves the detail message null. This is an unchecked exception, so callers are not
        // forced to catch it.
        super();
    }

    /**
     * Constructor with message.
     * 
     * @param message
     *            Message describing the exceptional event.
     */
    public CommandRuntimeException(String message)
    {
    }
}
