package net.rim.blackberry.api.sendmenu;

import net.rim.device.api.util.StringProvider;

import org.json.me.JSONObject;

/**
 * The SendCommand class represents a command with a specified type (text or path)
 * and context.  It can be 'run', via the abstract run() method.
 *
 * The application that implements an instance of SendCommand should override the abstract
 * run() method to implement the actual behavior of this command. 
 *
 * A SendCommand instance should be provided to a Repository.
 * 
 */
public abstract class SendCommand {

    /**
     * This constant specifies a text-type command.
     */
    public static final int TYPE_TEXT = 0x01;

    /**
     * This constant specifies a file-type command.
     */
    public static final int TYPE_PATH = 0x02;

    /**
     * Constructs an instance of this class with the specified values.
     * @param id A unique identifier for this Send Command. 
     * @param type One of SendCommand.TYPE_TEXT or SendCommand.TYPE_PATH 
     * @param context A JSON Object that holds key/value pairs of string data representing 
     *                the context from which the send command will be formed.  This context can
     *                come from the current screen, or the user's current selection.  
     *                A well known set of keys should be used, as supported by SendCommandContextKeys
     * @param displayName an instance of StringProvider that returns the display text for this
     *                command.
     */
    public SendCommand(String id, int type, JSONObject context, StringProvider displayName) {}

    /**
     * Returns true if this SendCommand is currently allowed. This may be 'periodically updated' 
     * by the Repository.
     * @return true if this SendCommand is currently allowed
     */
    public native boolean isAllowed();

    /**
     * Returns the display name. The display name is the text that appears to the user when displaying
     * a menu with this command.
     * @return the display name. 
     */
    public native StringProvider getDisplayName();

    /**
     * Returns the identifier.
     * @return the identifier
     */
    public native String getId();

    /**
     * Returns the command context
     * @return the command context
     */
    public native JSONObject getContext();

    /**
     * Returns the maximum number of characters allowed for the type of string, or Integer.MAX_VALUE if
     * there is no maximum. This may be used to implement a truncation in the SendCommand.
     * @return maximum number of characters allowed
     */
    public native int getMaxContextStringLength(String key);

    /**
     * Returns the type for this SendCommand. This can be either SendCommand.TYPE_TEXT or
     * SendCommand.TYPE_PATH
     * @return the type for this SendCommand. 
     */
    public native int getType();

    /**
     * Returns the current SendCommandContextFilter used to filter the context.
     * @return the current SendCommandContextFilter
     * @see SendCommandContextFilter
     */
    public native SendCommandContextFilter getSendCommandContextFilter();

    /**
     * Sets a SendCommandContextFilter for this SendCommand instance.
     * @param setSendCommandFilter The SendCommandContextFilter to use. 
     * @see SendCommandContextFilter
     */
    public native void setSendCommandContextFilter(SendCommandContextFilter setSendCommandFilter);

    /**
     * This allows the Send Command to determine whether or not the Send Command is supported or not
     * on the device (the OS version and device the app is running on).  If this SendCommand 
     * return false on this function the Repository implementation is free to disregard it.
     * @return true if supported, false otherwise.
     */
    public native boolean isSupported();

    /**
     * Run this SendCommand.  This should be implemented by the implementor of this class.
     * @throws SendCommandException
     */
    abstract public void run() throws net.rim.blackberry.api.sendmenu.SendCommandException;
}
