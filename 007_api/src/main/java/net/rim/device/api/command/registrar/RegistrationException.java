package net.rim.device.api.command.registrar;

/**
 * The registration exception signals to the developer that an error condition
 * has occurred during an attempted command registration action. The registrar
 * uses this exception during the process of complete registration of the
 * command with both the BlackBerry payload manager and the device databases. If
 * this exception is thrown, the registration not completed and the command will
 * not appear in the {@link CommandsDirectory}. As this exception is a {@link RuntimeException},
 * its propagation to the UI may cause an application to fail.
 * 
 * 
 @see CommandRegistrar
 @see CommandMetadata
 @see CommandHandler
 */
public class RegistrationException extends RuntimeException
{

    /**
     * Default constructor.
     * 
     */
    public RegistrationException()
    {
    }

    /**
     * Constructor with message.
     * 
     * @param message
     *            Message describing the exceptional event.
     */
    public RegistrationException(String message)
    {
    }
}
