package net.rim.device.api.command;

import net.rim.device.api.command.registrar.CategoryCollection;

/**
 * Encapsulates various attributes metadata that are associated with Command instances.
 */
public class CommandMetadata {

  /**
   * Attribute key for the command identifier. The identifier is assigned by the constructor
   * argument and read through getCommandId. This key and the next four are plain names, without
   * the net.rim.ui prefix used by the display keys.
   */
  public static final String COMMAND_ID = "commandId";

  /**
   * Attribute key for the handler class name. Keys are matched by their exact text, so changing
   * this string hides values already stored under the old text.
   */
  public static final String CLASSNAME = "classname";

  /**
   * Attribute key for the ResourceBundle class name. Read it with optString rather than getString
   * when it may be absent, so a missing entry gives null instead of a CommandMetadataException.
   */
  public static final String RESOURCE_BUNDLE_NAME = "resourceBundleName";

  /**
   * Attribute key for a label resource ID. Store it with set(String, int) so that getInt or optInt
   * can read it back. A value stored as a String makes getInt throw CommandMetadataException.
   */
  public static final String LABEL_RESOURCE_ID = "labelResourceId";

  /**
   * Attribute key for a literal label string. getString throws CommandMetadataException when the
   * key does not map to a String, while optString returns null in that case.
   */
  public static final String LABEL = "label";

  /**
   * Metadata attribute key that indicates the orientation of the label
   * relative to an associated image.
   */
  public static final String LABEL_ORIENTATION = "net.rim.ui.labelOrientation";

  /**
   * Attribute key for a themed icon. It uses the net.rim.ui prefix, so it cannot collide with the
   * plain keys above.
   */
  public static final String THEMED_ICON = "net.rim.ui.themedIcon";

  /**
   * Attribute key for a predefined icon. If it is stored as an int, optInt without a default
   * returns -1 when the key is absent. A stored -1 then looks the same as a missing one, so check
   * has first.
   */
  public static final String PREDEFINED_ICON = "net.rim.ui.predefinedIcon";

  /**
   * Metadata attribute key that indicates the text alignment of the icon relative to an associated label.
   */
  public static final String ALIGNMENT = "net.rim.ui.iconOrientation";

  /**
   * Attribute key for a bitmap icon. The set overloads accept only String, long, int or boolean,
   * so the value stored under this key must be one of those types, not a Bitmap object.
   */
  public static final String BITMAP_ICON = "net.rim.ui.bitmapIcon";

  /**
   * @param commandId A mandatory string that uniquely identifies this <code>CommandMetadata</code> instance.
   */
  public CommandMetadata(final String commandId) {
  }

  /**
   * Instantiates a new CommandMetadata instance by copying an existing one.
   *
   * @param commandMetadata The CommandMetadata instance from which to copy attributes.
   */
  public CommandMetadata(final CommandMetadata commandMetadata) {
  }

  /**
   * @return the String ID that was assigned to this instance upon construction.
   */
  public native String getCommandId();

  /**
   * @return the String identifying the CommandHandler implementor associated with this command.
   */
  public native String getClassname();

  /**
   * @param classname the String identifying the CommandHandler implementor associated with this command.
   */
  public native void setClassname(String classname);

  /**
   * @return the <code>String</code> identifying the ResourceBundle class associated with this command.
   */
  public native String getResourceBundleName();

  /**
   * @param resourceBundleName the String identifying the ResourceBundle class associated with this command.
   */
  public native void setResourceBundleName(String resourceBundleName);

  /**
   * @return the ExecutionContext in which the associated Command should execute.
   */
  public native ExecutionContextEnum getExecutionContext();

  /**
   * @param executionContext the ExecutionContext in which the associated Command should execute.
   */
  public native void setExecutionContext(ExecutionContextEnum executionContext);

  /**
   * Gets the commandCategories that were assigned to this instance. The return value shall be <code>null</code> if none
   * were previously assigned.
   * <p>
   * Note that some commandCategories are assigned to the backing object, depending on the value of
   * getExecutionContext(). Therefore, the return value of this method may differ from the combined categories that are
   * assigned to the Command instance at runtime.
   */
  public native CategoryCollection getCommandCategories();

  /**
   * @param categoryCollection the commandCategories to assign to this instance.
   */
  public native void setCommandCategories(CategoryCollection categoryCollection);

  /**
   * Adds the given ID to the collection of category IDs to assign to the underlying Command instance upon instantiation.
   *
   * @param categoryId A non-<code>null</code> string identifying the category to be added.
   */
  public native void addCommandCategory(String categoryId);

  /**
   * Returns the contextCategories that were assigned to this instance. The return value will be <code>null</code> if
   * none were previously assigned.
   * <p>
   * Note that some contextCategories are assigned to the backing object, depending on the value of
   * getExecutionContext(). Therefore, the return value of this method may differ from the combined categories that are
   * assigned to the Command instance at runtime.
   */
  public native CategoryCollection getContextCategories();

  /**
   * @param categoryCollection the contextCategories to be assigned to this instance.
   */
  public native void setContextCategories(CategoryCollection categoryCollection);

  /**
   * Adds the given ID to the collection of category IDs to assign to the underlying Command instance upon instantiation.
   *
   * @param categoryId A non-<code>null</code> string identifying the category to be added.
   */
  public native void addContextCategory(String categoryId);

  /**
   * Determines whether an attribute value for the given key exists.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to check.
   *
   * @return true if an attribute value exists for the given key; false otherwise.
   */
  public native boolean has(String key);

  /**
   * Associates the given string value with the given key.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to set.
   * @param value A non-<code>null</code> string to assign.
   *
   * @throws NullPointerException if either of <code>key</code> or <code>value</code> is null.
   */
  public native void set(String key, String value);

  /**
   * Retrieves the attribute value for the given key.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   *
   * @return An object of type <code>String</code>.
   *
   * @throws CommandMetadataException if the key did not map to a string value.
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native String getString(String key) throws CommandMetadataException;

  /**
   * Retrieves the attribute value for the given key as a <code>String</code>.
   *
   * @param key key A non-<code>null</code> string that identifies the attribute to retrieve.
   *
   * @return the value for <code>key</code> if the key exists and maps to a
   * <code>String</code> value; <code>null</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native String optString(String key);

  /**
   * Retrieves the attribute value for the given key as a <code>String</code>.
   *
   * @param key key A non-<code>null</code> string that identifies the attribute to retrieve.
   * @param defaultValue the default value to be returned if no attribute exists for the given key.
   *
   * @return the value for <code>key</code> if the key exists and maps to a
   * <code>String</code> value; <code>null</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native String optString(String key, String defaultValue);

  /**
   * Associates the given <code>long</code> value with the given key.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to set.
   * @param value An object of type <code>long</code>.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native void set(String key, long value);

  /**
   * Retrieves the attribute value for the given key as a <code>long</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   * @return the <code>long</code> value for <code>key</code>.
   *
   * @throws CommandMetadataException if the key did not map to a
   * <code>long</code> value.
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native long getLong(String key) throws CommandMetadataException;

  /**
   * Retrieves the attribute value for the given key as a <code>long</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   * @param defaultValue the default value to be returned if no attribute exists for the given key.
   *
   * @return the value for <code>key</code> if the key exists and maps to a
   * <code>long</code> value; <code>defaultValue</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native long optLong(String key, long defaultValue);

  /**
   * Retrieves the attribute value for the given key as a <code>long</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   *
   * @return the value for <code>key</code> if the key exists and maps to a
   * <code>long</code> value; <code>-1</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native long optLong(String key);

  /**
   * Associates the given <code>int</code> value with the given key.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to set.
   * @param value An object of type <code>int</code>.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native void set(String key, int value);

  /**
   * Retrieves the attribute value for the given key as an <code>int</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   *
   * @return the <code>int</code> value for <code>key</code>.
   *
   * @throws CommandMetadataException if the attribute value did not map to an
   * <code>int</code> instance.
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native int getInt(String key) throws CommandMetadataException;

  /**
   * Retrieves the attribute value for the given key as an <code>int</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   * @param defaultValue the default value to be returned if no attribute exists
   * for the given key.
   *
   * @return the value for <code>key</code> if the key exists and maps to an
   * <code>int</code> value; <code>defaultValue</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native int optInt(String key, int defaultValue);

  /**
   * Retrieves the attribute value for the given key as an <code>int</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   *
   * @return the value for <code>key</code> if the key exists and maps to an
   * <code>int</code> value; <code>-1</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native int optInt(String key);

  /**
   * Associates the given <code>boolean</code> value with the given key.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to set.
   * @param value An object of type <code>boolean</code>.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native void set(String key, boolean value);

  /**
   * Retrieves the attribute value for the given key as a <code>boolean</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   *
   * @return the <code>boolean</code> value for <code>key</code>.
   *
   * @throws CommandMetadataException if the attribute value did not map to a
   * <code>boolean</code> instance.
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native boolean getBoolean(String key) throws CommandMetadataException;

  /**
   * Retrieves the attribute value for the given key as a <code>boolean</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   * @param defaultValue the default value to be returned if no attribute exists for the given key.
   *
   * @return the value for <code>key</code> if the key exists and maps to a
   * <code>boolean</code> value; <code>defaultValue</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native boolean optBoolean(String key, boolean defaultValue);

  /**
   * Retrieves the attribute value for the given key as a <code>boolean</code>.
   *
   * @param key A non-<code>null</code> string that identifies the attribute to retrieve.
   *
   * @return the value for <code>key</code> if the key exists and maps to a
   * <code>boolean</code> value; <code>false</code> otherwise.
   *
   * @throws NullPointerException if <code>key</code> is null.
   */
  public native boolean optBoolean(String key);

  /**
   * @return a string representation of the command metadata.
   */
  public native String toString();

}
