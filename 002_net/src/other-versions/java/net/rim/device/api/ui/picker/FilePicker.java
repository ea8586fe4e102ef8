package net.rim.device.api.ui.picker;

/**
 * Creates a modal instance of a Files picker, which allows the user to navigate
 * through the file browser to a particular file.
 * 
 */
public abstract class FilePicker {
    /**
     * Retrieves the instance of the FilePicker.
     * 
     * @return The FilePicker to be used to display the file browser.
     */
    public final static native FilePicker getInstance();

    /**
     * Sets a filter for this File Picker instance.
     * 
     * @param filter
     *            The filter to apply.
     */
    public native void setFilter(String filter);

    /**
     * Sets a path for this File Picker instance.
     * 
     * @param path
     *            The path specified.
     */
    public native void setPath(String path);

    /**
     * Causes this (modal) screen to be drawn to the UI and take control of focus at the
     * top of the UI event stack. This call does not return until the screen is removed.
     * 
     * @return The result from the dialog.
     */
    public abstract String show();

    /**
     * Cancels the Dialog.
     */
    public abstract void cancel();

    /**
     * Sets the listener of the picker. Used to receive events during the navigation of
     * the picker.
     * 
     * @param listener
     *            The listener to be set.
     */
    public native void setListener(Listener listener);
}
