package net.rim.device.api.command;

/**
 * Implementers of this base class may be instantiated by Command instances at
 * execution time. This ADK class may be used by developers who wish to register
 * commands that have application specific logic that is required to determine
 * when a command can be executed. Developers should implement the
 * {@link #canExecute(ReadOnlyCommandMetadata, Object)} method in order to
 * validate a command's execution context. Commands may be registered such that
 * the metadata for their command handlers will indicate the fully qualified
 * class name to be instantiated.
 * 
 * The {@link ContextCategoryCommandHandler} class and its derivatives represent
 * a convenience for assisting developers that wish to validate that a command
 * should be executed based on a context that implements CommandEligibility.
 * Developers who wish to use the provided implementations only need to register
 * the commands and the dispatching framework will handle directing the
 * dispatched instances to the actual execution classes. However, developers
 * that wish to implement their own handling logic should always extend this
 * class.
 * 
 * 
 @see ContextCategoryCommandHandler
 */
public abstract class CommandHandler
{
    /**
     * Indicates whether this command can currently be executed given a specific
     * context.
     * 
     * @param metadata
     *            The command metadata.
     * @param context
     *            The command context.
     * @return True if the command can be executed and false if it cannot be
     *         executed.
     * 
     * @throws CommandRuntimeException
     *             Runtime exceptions thrown as a result of retrieving the
     *             command metadata or context are not caught by this method and
     *             may be propagated to the caller. Developers should catch
     *             exceptions and handle failures associated with these objects
     *             as appropriate.
     */
    public native boolean canExecute(ReadOnlyCommandMetadata metadata, Object context);

    /**
     * Executes the command.
     * 
     * @param metadata
     *            The command metadata.
     * @param context
     *            The command context.
     * 
     * @throws CommandRuntimeException
     *             Runtime exceptions thrown as a result of retrieving the
     *             command metadata or context are not caught by this method and
     *             may be propagated to the caller. Developers should catch
     *             exceptions and handle failures associated with these objects
     *             as appropriate.
     */
    public abstract void execute(ReadOnlyCommandMetadata metadata, Object context);
}
