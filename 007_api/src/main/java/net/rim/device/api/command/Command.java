package net.rim.device.api.command;

import net.rim.device.api.util.StringProvider;

/**
 * A Command represents an action that can be executed. The command has a
 * standard set of metadata describing the command's properties. The purpose of
 * a Command is not to perform the work required for the command's execution.
 * Instead, a Command uses a {@link CommandHandler} to perform the command's
 * execution. The CommandHandler may be specified when the Command is created or
 * it may be determined when the Command is executed using a class specified by
 * the Command's metadata. The metadata property "classname" should specify a
 * class that extends the CommandHandler object. The class will be instantiated
 * and the CommandHandler's {@link CommandHandler#execute(ReadOnlyCommandMetadata, Object)}
 * method will be called.
 * 
 * Access to Command instances are obtained through {@link CommandRegistrar} or
 * the {@link CommandsDirectory} classes.
 */
public final class Command
{

    /**
     * Constructs a Command with a known {@link CommandHandler}. This
     * CommandHandler will be used to execute the command.
     * 
     * @param commandHandler
     *            The command handler that will be used to execute the command.
     */
    public Command(CommandHandler commandHandler)
    {
    }

    /**
     * Construct a Command that will be executed using a {@link CommandHandler}
     * instance obtained from the command's metadata.
     * 
     * To use <code>commandHandler</code> for command execution, pass it to an
     * {@link #Command(CommandHandler, ReadOnlyCommandMetadata)} constructor or
     * an {@link #Command(CommandHandler, CommandMetadata)} constructor.
     * 
     * @param commandMetadata
     *            The command metadata.
     * 
     * @throws NullPointerException
     *             If <code>commandMetadata</code> is null.
     */
    public Command(CommandMetadata commandMetadata)
    {
    }

    /**
     * Constructs a Command that will be executed using a {@link CommandHandler}
     * instance obtained from the command's metadata.
     * <p>
     * This method makes a redundant copy of the metadata. In this scenario,
     * using the {@link #Command(CommandMetadata)} constructor is recommended
     * 
     * @param commandHandler
     *            The command handler that will be used to execute the command.
     * @param commandMetadata
     *            The command metadata.
     *            
     * @throws NullPointerException
     *             If <code>commandHandler</code> or <code>commandMetadata</code>
     *             is null.
     */
    public Command(CommandHandler commandHandler, CommandMetadata commandMetadata)
    {
    }

    /**
     * Constructs a Command with a known {@link CommandHandler}. This
     * CommandHandler will be used to execute the command. The command properties
     * will be read from the commands metadata.
     * 
     * @param commandHandler
     *            The command handler that will be used to execute the command.
     * @param roCommandMetadata
     *            The metadata describing the command.
     * @throws NullPointerException
     *            If <code>commandHandler</code> or <code>roCommandMetadata</code>
     *            is null.
     */
    public Command(CommandHandler commandHandler, ReadOnlyCommandMetadata roCommandMetadata)
    {
    }

    /**
     * Returns a boolean indicating whether the command can currently be
     * executed, given a context.
     * 
     * @param context
     *            A context for which you wish to execute the command.
     * @return This method returns the result of a call to a CommandHandler, see
     *         {@link CommandHandler#canExecute(ReadOnlyCommandMetadata, Object)}.
     * 
     * @throws CommandRuntimeException
     *             If the command does not contain the metadata required to
     *             instantiate the command handler.
     */
    public native boolean canExecute(Object context);

    /**
     * Executes the command for a given context.
     * 
     * @param context
     *            A context for which you wish to execute the command.
     * 
     *            If a CommandHandler instance is not provided with this command,
     *            then this method attempts to load the 'classname' metadata
     *            variable. If the classname metadata is set, this method will
     *            load the class, instantiate it and call
     *            {@link CommandHandler#execute(ReadOnlyCommandMetadata, Object)}.
     * 
     * @throws CommandRuntimeException
     *             If the command does not contain the class name metadata
     *             required to instantiate the command handler
     */
    public native void execute(Object context);

    /**
     * Fetches the metadata object.
     * 
     * @return The metadata object.
     */
    public native ReadOnlyCommandMetadata getMetadata();

    /**
     * Retrieves the unique command id.
     * 
     * @return The command id.
     * @throws CommandRuntimeException
     *             if the ID is not found in the metadata.
     */
    public native String getId();

    /**
     * Retrieves a string resource bundle entry.
     * 
     * @param key
     *                    The key of string resource bundle entry.
     * @return A lazily resolved StringProvider for the resource entry.
     */
    public native StringProvider getStringResource(String key);

    /**
     * Retrieves a string resource bundle entry.
     * 
     * @param id
     *                    The unique numeric id of the string resource bundle
     *                    entry.
     * @return A lazily resolved StringProvider for the resource entry.
     */
    public native StringProvider getStringResource(int id);
}
