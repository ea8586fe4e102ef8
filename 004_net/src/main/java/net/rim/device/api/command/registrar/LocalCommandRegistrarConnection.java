package net.rim.device.api.command.registrar;

import net.rim.device.api.command.Command;
import net.rim.device.api.command.CommandHandler;
import net.rim.device.api.command.CommandMetadata;

/**
 * The LocalCommandRegistrarConnection is used to communicate with the
 * CommandRegistrarAgent running within the same VM.
 *
 * Since the underlying CommandRegistrarAgent maintains no persistent state
 * changes to a LocalCommandRegistrarConnection will not survive a reboot.
 */
public class LocalCommandRegistrarConnection implements
        CommandRegistrarConnection
{
    /**
     * Registers the specified handler object as a command handler and as the
     * initializer for the the {@link Command} object described by the passed
     * {@link CommandMetadata} object.
     *
     * @param handler
     *            The {@link CommandHandler} for the command described by the
     *            passed metadata instance.
     * @param metadata
     *            The metadata of the command to register.
     */
    public native void registerCommand( CommandHandler handler,
            CommandMetadata metadata );

    /**
     * Registers a command link against a local repository command with the same
     * name. Both the reference and the local command are described by objects of
     * this class.
     *
     * @param metadata
     *            Metadata for a {@link Command} in the bound repository (the
     *            master copy) whose actions will be used to service and
     *            initialize a {@link Command} object described by this metadata
     *            object. This metadata object will be used if no Command with
     *            the name specified in metadata exists in the bound repository.
     */
    public native void registerCommand( CommandMetadata metadata );

    /**
     * Unregisters a Command from the CommandRegistrar's internal Command
     * repository. Once unregistered, the command in question will not be
     * accessible via get requests nor be available to for servicing from
     * CommandHandler.
     *
     * @param commandName
     *            The name of the command to remove from the CommandRegistrar's
     *            internal Command repository.
     * @see Command#getName()
     */
    public native void unregisterCommand( String commandName );

    /**
     * Unregisters all the Commands in the specified category from the
     * CommandRegistrar's internal Command repository. Once unregistered, these
     * commands will not be accessible via get requests from this
     * CommandRegistrar. This is only intended to be used with the system service
     * registry.
     * <p>
     * Where applications that have been installed post device's manufacture
     * change the repository while it is being bound, the fact binding commenced
     * is unlikely to be conveyed back to the agent correctly.
     *
     * @param category
     *            The name of the category for which all the Commands should be
     *            removed from the CommandRegistrar's internal Command
     *            repository.
     */
    public native void unregisterCommandCategory( String category );

    /**
     * Retrieves the named Command from the repository for direct servicing.
     *
     * This method does a "volatile get", meaning that if the command being
     * searched for already exists in the system repository then that entry will
     * be found and its action handler will be used unless a more recent local
     * CommandMetadata registers have occured with overriding information.
     *
     * @param request
     *            A request describing the desired command.
     * @return The found command, or, a "default" command augmented with the
     *         additional search parameters.
     * @see Command#getName()
     * @see CommandMetadata#setName(String)
     */
    public native Command getCommand( CommandRequest request );

    /**
     * Retrieves the commands matching the request from the repository for
     * direct servicing.
     *
     * This method does a "direct get", meaning that if the command being
     * searched for already exists in the system repository then that entry will
     * be found and its actions will be used.
     *
     * If the command requested does not exist in the system repository then a
     * search will be performed across this agent's local CommandMetadata handler
     * objects for a match. If a handler exists, the invocations of that handler
     * for Commands services is resolved using the metadataspecified actions. If
     * a handler is not found, then a "default" command is created using the
     * metadata's name and description as input.
     *
     * @param request
     *            A request describing the desired command.
     * @return The found commands.
     * @see Command#getName()
     * @see CommandMetadata#setName(String)
     */
    public native Command[] getCommands( CommandRequest request );

    /**
     * Retrieves the commands matching the request from the repository for
     * direct servicing.
     *
     * This method does a "fast get", meaning that if the command being searched
     * for already exists in the system repository then that entry will be found
     * and its action handler will not be used.
     *
     * @param request
     *            A request describing the desired command.
     * @param hints
     *            Flags to guide the type of commands which should be returned.
     *
     * @return The found commands.
     * @see Command#getName()
     * @see CommandMetadata#setName(String)
     */
    public native Command[] getCommands( CommandRequest request, int hints );

}
