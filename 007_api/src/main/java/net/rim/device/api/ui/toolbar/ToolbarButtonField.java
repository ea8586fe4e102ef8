package net.rim.device.api.ui.toolbar;

import net.rim.device.api.command.Command;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;
import net.rim.device.api.ui.image.Image;
import net.rim.device.api.util.StringProvider;

/**
 * The base class for buttons that display in an application's
 * toolbar.
 */
public class ToolbarButtonField extends Field implements Runnable {
    /**
     * Creates a new ToolbarButtonField instance.
     */
    public ToolbarButtonField () {

    }

    /**
     * Creates a new ToolbarButtonField instance.
     *
     * @param focusIndex
     *            The desired ordinal to associate with this button.
     */
    public ToolbarButtonField(int focusIndex) {
    }


    /**
     * @param style
     *            Style hints for the field.
     *
     * @see net.rim.device.api.ui.Field#Field(long)
     */
    public ToolbarButtonField(long style) {
    }

    /**
     * @param focusIndex
     *            The desired focusIndex to associate with this button.
     * @param style
     *            Style hints for the field.
     *
     * @see net.rim.device.api.ui.Field#Field(long)
     */
    public ToolbarButtonField(int focusIndex, long style) {
    }

    /**
     * Creates a ToolbarButtonField with the specified string provider.
     * @param text The string provider providing the text for the
     * button.
     */
    public ToolbarButtonField (StringProvider text) {

    }

    /**
     * Creates a ToolbarButtonField with the specified string provider.
     * @param text The string provider providing the text for the
     * button.
     * @param focusIndex
     *            The desired ordinal to associate with this button.
     */
    public ToolbarButtonField (StringProvider text, int focusIndex) {

    }


    /**
     * Creates a ToolbarButtonField with an Image and a StringProvider
     * that will return the text of this button
     * @param image The image of this button (scaled)
     * @param text The StringProvider of this button that will return text
     * displayed on this button
     */

    public ToolbarButtonField(Image image, StringProvider text) {

    }

    /**
     * Creates a ToolbarButtonField with an Image and a StringProvider
     * that will return the text of this button
     * @param image The image of this button (scaled)
     * @param text The StringProvider of this button that will return text
     * displayed on this button
     * @param focusIndex
     *            The desired ordinal to associate with this button.
     */

    public ToolbarButtonField(Image image, StringProvider text, int focusIndex) {

    }

    /**
     * Creates a ToolbarButtonField with an Image and a StringProvider
     * that will return the text of this button
     * @param image The image of this button (scaled)
     * @param text The StringProvider of this button that will return text
     * displayed on this button
     * @param focusIndex
     *            The desired ordinal to associate with this button.
     * @param style
     *            Style hints for the field.
     */

    public ToolbarButtonField(Image image, StringProvider text, int focusIndex, long style) {

    }


    /**
     * Creates a Toolbar button associated with the specified Command object.
     *
     * @param command
     *            An application command object specifying functionality and
     *            display characteristics for a toolbar button.
     * @return An application button object associated with the specified
     *         command.
     */
    public native static ToolbarButtonField createToolbarButton(Command command);

    /**
     * @see java.lang.Runnable#run()
     */
    public final native void run();

    /**
     * @see net.rim.device.api.ui.Field#layout(int,int)
     */
    protected native void layout(int width, int height);

    /**
     * Return the Command object associated with this toolbar button.
     *
     * @return The toolbar button command.
     */
    public native Command getCommand();

    /**
     * Return the Image object associated with this toolbar button.
     *
     * @return The image displayed on this toolbar button.
     */
    public native Image getImage();

    /**
     * Return the ordinal associated with this toolbar button.
     *
     * @return The toolbar button ordinal.
     */
    public final native int getOrdinal();

    /**
     * Retrieves the preferred height of this toolbar button.
     *
     * @return The toolbar button's preferred height in pixels.
     */
    public native int getPreferredHeight();

    /**
     * Retrieves the preferred width of this toolbar button.
     *
     * @return The toolbar button's preferred width in pixels.
     */
    public native int getPreferredWidth();

    /**
     * Returns the text of this button.
     * @return The text of this button
     */
    public native String getText();

    /**
     * Returns the tooltip of this button.
     *
     * @return The tooltip of this button.
     */
    public native String getTooltip();

    /**
     * Runs the action of the associated command.
     */
    public native void invoke();

    /**
     * Returns the enable status of this button.
     *
     * @return <code>true</code> if this button is enabled, else
     *         <code>false</code>.
     */
    public native boolean isEnabled();

    /**
     * @see net.rim.device.api.ui.Field#onDisplay()
     */
    protected native void onDisplay();

    /**
     * @see net.rim.device.api.ui.Field#onExposed()
     */
    protected native void onExposed();

    /**
     * @see net.rim.device.api.ui.Field#onObscured()
     */
    protected native void onObscured();

    /**
     * @see Field#paint(net.rim.device.api.ui.Graphics)
     */
    public native void paint(Graphics graphics);

    /**
     * Sets the toolbar button command.
     *
     * @param command
     *            The toolbar button command.
     */
    public native void setCommand(Command command);

    /**
     * Sets the toolbar button command context.
     *
     * @param commandContext
     *            The command context.
     */
    public native void setCommandContext(Object commandContext);

    /**
     * Sets the toolbar button enable status.
     *
     * @param enable
     *            <code>true</code> if this button is enabled, else
     *            <code>false</code>.
     */
    public native void setEnabled(boolean enable);

    /**
     * Sets the toolbar button image.
     *
     * @param image
     *            The image to display on this button.
     */
    public native void setImage(Image image);

    /**
     * Sets the text of this button.
     *
     * @param text
     *            The new text of this button.
     */
    public native void setText(StringProvider text);

    /**
     * Sets the tooltip of this button.
     *
     * @param tooltip The new tooltip of this button.
     */
    public native void setTooltip(StringProvider tooltip);

    /**
     * Responds to touch screen events.
     *
     * @param event
     *            The touch event
     */
    public native boolean touchEvent(TouchEvent event);
}
