package net.rim.device.api.command.registrar;

/**
 * This is a data holder class that will be used to pass the various data fields
 * as request parameters when retrieving a Command, or a list of Commands from
 * the Registrar.  A Command could be retrieved by ID or by one of the category
 * fields. When used to get a Command by Category, only one of the category
 * fields will be used.  A list of Commands can be retrieved for a Context, and
 * when providing these as request parameters, a list of Commands in the given
 * context can be obtained.
 * 
 * This class is used by the CommandRegistrar.getCommand and
 * CommandRegistrar.getCommands methods to obtain the given registered command
 * or commands.
 * 
 * 
 @see CommandRegistrar
 */
public final class CommandRequest
{

    /**
     * Creates a query for a specific command.
     * 
     */
    public CommandRequest()
    {
    }

    /**
     * Creates a query for commands in one or more categories.
     * 
     * @param commandCategories
     *            A collection of commands.
     */
    public CommandRequest(CategoryCollection commandCategories)
    {
    }

    /**
     * Creates a query for commands in one or more categories.
     * 
     * @param commandCategories
     *            A collection of commands.
     * @param contextCategories
     *            A collection of commands.
     */
    public CommandRequest(
            CategoryCollection commandCategories,
            CategoryCollection contextCategories)
    {
    }

    /**
     * Creates a query for a specific command.
     * 
     * @param commandId
     *            The unique command ID
     */
    public CommandRequest(String commandId)
    {
    }

    /**
     * Sets the commandId attribute.
     * 
     * @param commandId
     *            The command id.
     */
    public native void setCommandId(String commandId);

    /**
     * Retrieves the commandId attribute.
     * 
     * @return The command id.
     */
    public native String getCommandId();

    /**
     * Sets the context.
     * 
     * @param context
     *            The context against which Commands should be requested.
     */
    public native void setContext(Object context);

    /**
     * Retrieves the context attribute.
     * 
     * @return The context object.
     */
    public native Object getContext();

    /**
     * Sets the commandCategories member.
     * 
     * @param categories
     *            The set of command categories.
     */
    public native void setCommandCategories(CategoryCollection categories);

    /**
     * Retrieves the commandCategories attribute.
     * 
     * @return The command's categories.
     */
    public native CategoryCollection getCommandCategories();

    /**
     * Sets the context categories attribute.
     * 
     * @param categories
     *            The Command's context collection.
     */
    public native void setContextCategories(CategoryCollection categories);

    /**
     * Retrieves the context categories attribute.
     * 
     * @return The Command's context categories.
     */
    public native CategoryCollection getContextCategories();

    /**
     * Sets the andContextCategories member.
     * 
     * @param andContextCategories
     *            Determines if the various context categories are "anded"
     *            together before matching.
     */
    public native void setAndContextCategories(boolean andContextCategories);

    /**
     * Retrieves the andContextCategories attribute.
     * 
     * @return Determines if the various context categories are "anded" together
     *         before matching.
     */
    public native boolean isAndContextCategories();

    /**
     * Display the content data within a CommandRequest instance.
     * 
     * @return The string representation of this instance's content parameters.
     */
    public native String toString();
}
