package net.rim.device.api.ui.toolbar;

/**
 * <p>
 * An extension of ToolbarButtonField that represents a soft keyboard button.
 * </p>
 */
public class ShowKeyboardToolbarButtonField extends ToolbarButtonField {
    /**
     * Create a new ShowKeyboardToolbarButtonField instance.
     */
    public ShowKeyboardToolbarButtonField() {
    }

    /**
     * Create a new ShowKeyboardToolbarButtonField instance.
     *
     * @param focusIndex
     *            The preferred index of the toolbar button field.
     */
    public ShowKeyboardToolbarButtonField(int focusIndex) {
    }

    /**
     * Starts the soft keyboard.
     *
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#invoke()
     */
    public native void invoke();

    /**
     * @see ToolbarButtonField#setEnabled(boolean)
     */
    public native void setEnabled(boolean enabled);
}
