package net.rim.device.api.command;

import net.rim.device.api.command.registrar.CategoryCollection;

/**
 * The readable command metadata interface guarantees that no modifications to
 * the metadata may be made. It may only be used for reading.
 * 
 * 
 @see CommandMetadata
 */
public class ReadOnlyCommandMetadata
{

    /**
     * Constructor for a meta data object.
     * 
     * @param source
     *            The meta data from which this object is composed.
     */
    public ReadOnlyCommandMetadata(CommandMetadata source)
    {
    }

    /**
     * Fetch a boolean from the meta data.
     * 
     * @param key
     *            The key.
     * @return The boolean associated with the key.
     * 
     * @throws CommandMetadataException
     *            if no entry exists with that key, or the value is not a
     *            boolean or boolean string representation.
     */
    public native boolean getBoolean(String key) throws CommandMetadataException;

    /**
     * Fetches the class name from the meta data.
     * 
     * @return The command classname.
     */
    public native String getClassname();

    /**
     * Returns the resource bundle containing localization strings for this
     * command.
     * 
     * @return The resource bundle name.
     */
    public native String getResourceBundleName();

    /**
     * Fetches the command categories for this command.
     * 
     * @return The command categories.
     */
    public native CategoryCollection getCommandCategories();

    /**
     * Convenience method that returns the command identifier. This is the ID
     * specified by the developer and used to both register this command.
     * 
     * @return The command id.
     * @throws CommandRuntimeException
     *             if the ID is not found in the metadata.
     */
    public native String getCommandId();

    /**
     * Fetches the context categories associated with this command.
     * 
     * @return The context categories for the command.
     */
    public native CategoryCollection getContextCategories();

    /**
     * Fetches the integer from the meta data.
     * 
     * @param key
     *            The key.
     * @return The integer associated with the key.
     * 
     * @throws CommandMetadataException
     *            if no entry exists with that key, or the value is not a
     *            numeric or numeric string representation.
     */
    public native int getInt(String key) throws CommandMetadataException;

    /**
     * Fetches the long from the meta data.
     * 
     * @param key
     *            The key.
     * @return The long associated with the key.
     * 
     * @throws CommandMetadataException
     *            if no entry exists with that key, or the value is not a
     *            numeric or numeric string representation.
     */
    public native long getLong(String key) throws CommandMetadataException;

    /**
     * Fetches the string from the meta data.
     * 
     * @param key
     *            The key.
     * @return The string associated with the key.
     * 
     * @throws CommandMetadataException
     *            if no entry exists with that key.
     */
    public native String getString(String key) throws CommandMetadataException;

    /**
     * Checks if the meta data contains an entry with the given key.
     * 
     * @param key
     *            The key.
     * @return True if the key exists in the meta data.
     */
    public native boolean has(String key);

    /**
     * Delivers hash code for the command.
     * 
     * @return Hashcode of the metadata.
     */
    public native int hashCode();

    /**
     * Fetches the boolean value or returns false.
     * 
     * @param key
     *            The key.
     * 
     * @return The value associated with the key or false.
     */
    public native boolean optBoolean(String key);

    /**
     * Fetches the value from the meta data if available; otherwise returns the
     * default value.
     * 
     * @param key
     *            The key.
     * @param defaultValue
     *            The default value.
     * 
     * @return The value associated with the key or the specified default.
     */
    public native int optInt(String key, int defaultValue);

    /**
     * Fetches the integer from the meta data.
     * 
     * @param key
     *            The key.
     * @return The value associated with the key or default of -1.
     */
    public native int optInt(String key);

    /**
     * Fetches the value from the meta data if available; otherwise returns the
     * default value.
     * 
     * @param key
     *            The key.
     * @param defaultValue
     *            The default value.
     * @return The value associated with the key or the specified default.
     */
    public native long optLong(String key, long defaultValue);

    /**
     * Fetches the long from the meta data.
     * 
     * @param key
     *            The key.
     * @return The value associated with the key or a default value of -1.
     */
    public native long optLong(String key);

    /**
     * Fetches the value from the meta data if available; otherwise returns the
     * default value.
     * 
     * @param key
     *            The key.
     * @param defaultValue
     *            The default value.
     * @return The value associated with the key or the specified default.
     */
    public native String optString(String key, String defaultValue);

    /**
     * Fetches the string from the meta data.
     * 
     * @param key
     *            The key.
     * @return The string associated with the key.
     */
    public native String optString(String key);

    /**
     * Delivers string representation of the command meta data.
     * 
     * @return The command string with the meta data dump.
     */
    public native String toString();
}
