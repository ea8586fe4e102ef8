package net.rim.device.api.command.registrar;

import net.rim.device.api.command.Command;
import net.rim.device.api.command.CommandHandler;
import net.rim.device.api.command.CommandMetadata;

/**
 * The RemoteCommandRegistrarConnection is used to communicate with the
 * CommandRegistrarAgent running in a different VM to this one. Since the
 * underlying CommandRegistrarAgent maintains no persistent state changes to a
 * RemoteCommandRegistrarConnection will not survive a reboot.
 */
public class RemoteCommandRegistrarConnection implements
        CommandRegistrarConnection
{

    /**
     * Registers a handler for use in servicing commands against the local
     * repository.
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
     * Unregisters a Command from the CommandRegistrar's internal Command
     * repository. Once unregistered, the command in question will not be
     * accessible via get or register requests from this CommandRegistrar.
     * <p>
     * Where applications that have been installed post device's manufacture
     * change the repository while it is being bound, the fact binding commenced
     * is unlikely to be conveyed back to the agent correctly.
     *
     * @param commandNamespace
     *            The name of the command to remove from the CommandRegistrar's
     *            internal Command repository.
     * @see Command#getName()
     */
    public native void unregisterCommand( String commandNamespace );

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
     * @see CommandMetadata#setCategory(String)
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
     * a handler is not found, then a "default"command is created using the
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
     * @return The found commands.
     * @see Command#getName()
     * @see CommandMetadata#setName(String)
     */
    public native Command[] getCommands( CommandRequest request, int hints );
}
