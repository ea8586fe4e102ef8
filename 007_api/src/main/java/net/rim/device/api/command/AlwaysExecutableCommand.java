package net.rim.device.api.command;

/**
 * A CommandHandler implementation convenience class for commands that can always
 * be executed.
 */
public abstract class AlwaysExecutableCommand extends CommandHandler
{
    /**
     * Indicates whether this command can currently be executed given a specific
     * context.
     * 
     * @param metadata
     *            The command metadata.
     * @param context
     *            The execution context.
     * @return True.
     */
    public native boolean canExecute(ReadOnlyCommandMetadata metadata, Object context);
}
