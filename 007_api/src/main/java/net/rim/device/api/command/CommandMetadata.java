package net.rim.device.api.command;

import net.rim.device.api.command.registrar.CategoryCollection;

/**
 * The command metadata is a collection of properties describing a command. The
 * properties associate additional data with a Command and these aspects are not
 * exposed through the Command object. The metadata consists of properties which
 * may be fetched from the Command object or the command registrar. Metadata is
 * used by the command framework to describe specific things about a command
 * such as its command category or its context category, among other things.
 * Additional application specific properties may be added to a command's
 * metadata but certain required properties must be defined.
 * 
 * 
 @see ContextCategoryCommandHandler
 */
public class CommandMetadata
{

    /**
     * Mandatory attribute. The identifier associated with the command. This
     * identifier is chosen by the developer and is used to uniquely identify
     * the command both when it is registered and when it is retrieved for
     * immediate use by an application.
     */
    public static final String COMMAND_ID = "commandId";

    /**
     * Optional attribute. A fully qualified path to a class that may be
     * instantiated.
     */
    public static final String CLASSNAME = "classname";

    /**
     * Optional attribute. A resource bundle name.
     */
    public static final String RESOURCE_BUNDLE_NAME = "resourceBundleName";

    /**
     * Optional attribute. When localizing strings, this is the key value to be
     * used with a resource bundle.
     */
    public static final String LABEL_RESOURCE_ID = "labelResourceId";

    /**
     * Optional attribute. The display name associated with the command.
     */
    public static final String LABEL = "label";

    /**
     * Optional attribute. The relative location of the &quot;Label&quot; text on
     * the UI element associated with this command. Values: 0 - text not
     * aligned. 1 - Top. 2 - TopRight. 3 - Right. 4 - BottomRight. 5 - Bottom. 6
     * - BottomLeft. 7 - Left. 8 - TopLeft.
     */
    public static final String LABEL_ORIENTATION = "net.rim.ui.labelOrientation";

    /**
     * Optional attribute. A themed icon for the command.
     */
    public static final String THEMED_ICON = "net.rim.ui.themedIcon";

    /**
     * Optional attribute. The relative location of the &quot;Icon&quot; image on
     * the UI element associated with this command. Values: 0 - None, the icon
     * will not be displayed. 1 - Fill, the icon will be fitted to the bounds of
     * the CommandItem space for the label. 2 - Top. 3 - TopRight. 4 - Right. 5 -
     * BottomRight. 6 - Bottom. 7 - BottomLeft. 8 - Left. 9 - TopLeft \10 -
     * Enhanced_Fill, the icon will be fitted to the bounds of the CommandItem.
     */
    public static final String PREDEFINED_ICON = "net.rim.ui.predefinedIcon";

    /**
     * Optional attribute. The relative location of the &quot;ThemedIcon&quot;
     * image on the UI element associated with this command. Values: 0 - None,
     * the icon will not be displayed. 1 - Fill, the icon will be fitted to the
     * bounds of the CommandItem space for the label. 2 - Top. 3 - TopRight. 4 -
     * Right. 5 - BottomRight. 6 - Bottom. 7 - BottomLeft. 8 - Left. 9 - TopLeft
     * \10 - Enhanced_Fill, the icon will be fitted to the bounds of the
     * CommandItem.
     */
    public static final String ALIGNMENT = "net.rim.ui.iconOrientation";

    /**
     * Optional attribute. A bitmap for the command's icon.
     */
    public static final String BITMAP_ICON = "net.rim.ui.bitmapIcon";

    /**
     * Create a new metadata object with designated command identifier. The
     * command identifier is used to identify the command when retrieving the
     * command from the registrar. If the command identifier already exists in
     * the registrar, upon registration it will be replaced.
     * 
     * Note! When created in this manner, the first registration of the command
     * metadata with the command registrar will result in the designated command
     * identifier being replaced with an automatically generated identifier. The
     * registrar will create the identifier automatically and it may be accessed
     * through existing {@link CommandRegistrar} APIs.
     * 
     * 
     * @param commandId
     *            The unique identifier for the command.
     */
    public CommandMetadata(String commandId)
    {
    }

    /**
     * Create a new metadata object with designated command identifier. The
     * command identifier&#59; is used to identify the command when retrieving
     * the command from the registrar. If the command identifier already exists
     * in the registrar, upon registration it will be replaced.
     * 
     * Note! When created in this manner, the first registration of the command
     * metadata with the command registrar will result in the designated command
     * identifier being replaced with an automatically generated identifier. The
     * registrar will create the identifier automatically and it may be accessed
     * through existing {@link CommandRegistrar} APIs.
     * 
     * 
     * @param metadata
     *                   The metadata values to be copied.
     */
    public CommandMetadata(CommandMetadata metadata)
    {
    }

    /**
     * Convenience method that returns the command identifier. This is the ID
     * specified by the developer and used to both register this command.
     * 
     * @return The command id.
     * 
     * @throws CommandRuntimeException
     *                   if the ID is not found in the metadata.
     */
    public native String getCommandId();

    /**
     * Retrieves the command class attribute.
     * 
     * 
     * @return The class name.
     */
    public native String getClassname();

    /**
     * Set the command classname within the command metadata.
     * 
     * @param classname
     *                   The new classname for the command.
     */
    public native void setClassname(String classname);

    /**
     * Returns the resource bundle containing localization strings for this
     * command.
     * 
     * 
     * @return The resource bundle name.
     */
    public native String getResourceBundleName();

    /**
     * Set the resource bundle name within the command metadata.
     * 
     * @param name
     *                   The new name for the resource bundle.
     */
    public native void setResourceBundleName(String name);

    /**
     * Returns the context type this command supports.
     * 
     * @return The context in which this command is supported.
     */
    public native ExecutionContextEnum getExecutionContext();

    /**
     * Sets the context type this command supports.
     * 
     * @param executionContext
     *                   The context in which this command is supported.
     */
    public native void setExecutionContext(ExecutionContextEnum executionContext);

    /**
     * Gets the command categories for this command.
     * 
     * @return The categories for the command.
     */
    public native CategoryCollection getCommandCategories();

    /**
     * Sets the command categories for this command.
     * 
     * @param commandCategories
     *                   The categories for the command.
     */
    public native void setCommandCategories(CategoryCollection commandCategories);

    /**
     * Add a command category for this command.
     * 
     * @param commandCategory
     *                   The category to be added for the command.
     */
    public native void addCommandCategory(String commandCategory);

    /**
     * Gets the context categories associated with this command.
     * 
     * @return The categories for the command.
     */
    public native CategoryCollection getContextCategories();

    /**
     * Sets the context categories associated with this command.
     * 
     * @param contextCategories
     *                   The categories for the command.
     */
    public native void setContextCategories(CategoryCollection contextCategories);

    /**
     * Add a context category for this command.
     * 
     * @param contextCategory
     *                   The category to be added for the command.
     */
    public native void addContextCategory(String contextCategory);

    /**
     * Returns true if this metadata object has an entry with the designated
     * key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return True if the metadata entry exists.
     */
    public native boolean has(String key);

    /**
     * Maps the specified key to the String value in the metadata. If the
     * metadata previously contained a mapping for the key, the old value is
     * replaced.
     * 
     * @param key
     *                   Key with which the value is to be associated.
     * @param value
     *                   Value to be associated with the key.
     */
    public native void set(String key, String value);

    /**
     * Fetches the String value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The string value of the metadata entry.
     * 
     * @throws CommandMetadataException
     *                   when no such entry, or attempt to convert between types
     *                   that is invalid.
     */
    public native String getString(String key) throws CommandMetadataException;

    /**
     * Optionally fetches the String value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The string value of the metadata entry, or the specified default.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native String optString(String key);

    /**
     * Optionally fetches the String value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @param defaultValue
     *                   The value to be used if the metadata entry does not
     *                   exist.
     * @return The string value of the metadata entry, or the specified default.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native String optString(String key, String defaultValue);

    /**
     * Maps the specified key to the long value in the metadata. If the metadata
     * previously contained a mapping for the key, the old value is replaced.
     * 
     * @param key
     *                   Key with which the value is to be associated.
     * @param value
     *                   Value to be associated with the key.
     */
    public native void set(String key, long value);

    /**
     * Fetches the long value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The long value of the metadata entry, or the specified default.
     * 
     * @throws CommandMetadataException
     *                   when non-existent attribute, or attempt to convert
     *                   between types that is invalid.
     */
    public native long getLong(String key) throws CommandMetadataException;

    /**
     * Optionally fetches the long value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @param defaultValue
     *                   The value to be used if the metadata entry does not
     *                   exist.
     * @return The long value of the metadata entry, or the specified default.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native long optLong(String key, long defaultValue);

    /**
     * Optionally fetches the long value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The long value of the metadata entry, or a default value of zero.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native long optLong(String key);

    /**
     * Maps the specified key to the int value in the metadata. If the metadata
     * previously contained a mapping for the key, the old value is replaced.
     * 
     * @param key
     *                   Key with which the value is to be associated.
     * @param value
     *                   Value to be associated with the key.
     */
    public native void set(String key, int value);

    /**
     * Fetches the int value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The integer value of the metadata entry, or the specified default.
     * 
     * @throws CommandMetadataException
     *                   when non-existent attribute, or attempt to convert
     *                   between types that is invalid.
     */
    public native int getInt(String key) throws CommandMetadataException;

    /**
     * Optionally fetches the integer value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @param defaultValue
     *                   The value to be used if the metadata entry does not
     *                   exist.
     * @return The integer value of the metadata entry, or the specified default.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native int optInt(String key, int defaultValue);

    /**
     * Optionally fetches the integer value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The integer value of the metadata entry, or a default value of
     *         zero.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native int optInt(String key);

    /**
     * Maps the specified key to the boolean value in the metadata. If the
     * metadata previously contained a mapping for the key, the old value is
     * replaced.
     * 
     * @param key
     *                   Key with which the value is to be associated.
     * @param value
     *                   Value to be associated with the key.
     */
    public native void set(String key, boolean value);

    /**
     * Fetches the boolean value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The boolean value of the metadata entry, or the specified
     *         default.
     * 
     * @throws CommandMetadataException
     *                   when non-existent attribute, or attempt to convert
     *                   between types that is invalid.
     */
    public native boolean getBoolean(String key) throws CommandMetadataException;

    /**
     * Optionally fetches the boolean value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @param defaultValue
     *                   The value to be used if the metadata entry does not
     *                   exist.
     * @return The boolean value of the metadata entry, or the specified
     *         default.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native boolean optBoolean(String key, boolean defaultValue);

    /**
     * Optionally fetches the boolean value associated with the designated key.
     * 
     * @param key
     *                   The key of the metadata entry.
     * @return The boolean value of the metadata entry, or a default value of
     *         false.
     * 
     * @throws CommandMetadataException
     *                   when attempt to convert between types that is invalid.
     */
    public native boolean optBoolean(String key);

    /**
     * Delivers string representation of the command.
     * 
     * @return The command string with the metadata dump.
     */
    public native String toString();
}
