package net.rim.device.api.command.registrar;

import net.rim.device.api.command.Command;
import net.rim.device.api.command.CommandHandler;
import net.rim.device.api.command.CommandMetadata;

/**
 * <p>
 * The LocalCommandRegistrarConnection wraps the void return type, local in
 * process calls to the command registration and retrieval services provided by
 * the registrar.
 * </p>
 * <p>
 * Clients should use the {@link Connection} class to obtain a
 * CommandRegistrarConnection to register and retrieve commands. The service
 * provides the same functionality for local and remote commands.
 * </p>
 */
public class LocalCommandRegistrarConnection implements CommandRegistrarConnection
{
    /**
     * Return the desired {@link Command} instance representing an executable
     * command.
     * 
     * @param commandRequest
     *            The request parameters for the command.
     * @return The desired Command instance or null.
     */
    public native Command getCommand(CommandRequest commandRequest);

    /**
     * Return the desired set of {@link Command} instances representing the set
     * of executable commands. In this case, the commandRequest&apos;s
     * commandId should be deemed unimportant, and calls to this method should
     * be based solely on categories of the command, or the context categories.
     * 
     * @param commandRequest
     *            The command request defining the set of desired Commands.
     * @return An array of Commands.
     */
    public native Command[] getCommands(CommandRequest commandRequest);

    /**
     * Return the desired set of {@link Command} instances representing the set
     * of executable commands. In this case, the commandRequest&apos;s
     * commandId should be deemed unimportant, and calls to this method should
     * be based solely on categories of the command, or the context categories.
     * 
     * @param commandRequest
     *            The command request defining the set of desired Commands.
     * @param count
     *            The maximum number of commands to return.
     * @return An array of Commands.
     */
    public native Command[] getCommands(CommandRequest commandRequest, int count);

    /**
     * Registers the command with the command framework. The command metadata
     * should include the identifier of this command as well as the method
     * associated with the command. If the method uses a class which resides in
     * a payload registered with the package management system, then the class
     * specified in the metadata will be associated with a command identifier
     * for future instantiation. If the class to invoke in response to the
     * command resides in a code module, then the class can be instantiated at
     * runtime.
     * 
     * @param metadata
     *            The command metadata for the command.
     * 
     * @throws RegistrationException
     *             If an error occurs during registration.
     */
    public native void registerCommand(CommandMetadata metadata);

    /**
     * Registers the command with the command framework. The method includes a
     * properly instantiated command handler and the metadata should include
     * the required category assigned for the command.
     * 
     * @param commandHandler
     *            The command handler that executes the command.
     * @param metadata
     *            The command metadata for the command.
     */
    public native void registerCommand(
            CommandHandler commandHandler,
            CommandMetadata metadata);

    /**
     * Unregister a command.
     * 
     * @param commandId
     *            The command identifier.
     */
    public native void unregisterCommand(String commandId);

    /**
     * Removes all commands associated with a designated category.
     * 
     * @param commandCategory
     *            The category.
     */
    public native void unregisterCommandCategory(String commandCategory);
}
