package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.image.Image;

/**
 * A spacer consisting of one of two types, rigid or elastic.
 */
public class ToolbarSpacer extends ToolbarButtonField {
    /**
     * A constant indicating a rigid spacing bitmap.
     */
    public final static long RIGID = 67108864L;
    /**
     * A constant indicating an elastic spacing.
     */
    public final static long ELASTIC = 1L << 27;

    /**
     * Creates a <code>ToolbarSpacer</code>.
     */
    public ToolbarSpacer() {
    }

    /**
     * Creates a <code>ToolbarSpacer</code> with a particular focus index.
     *
     * @param focusIndex
     *            The preferred index of this ToolbarButtonField
     */
    public ToolbarSpacer(int focusIndex) {
    }

    /**
     * Constructs a <code>ToolbarSpacer</code>.
     *
     * @param style
     *            The style hints for the field.
     * @param focusIndex
     *            The preferred index of this <code>ToolbarButtonField</code>.
     *
     * @see net.rim.device.api.ui.Field#Field(long)
     */
    public ToolbarSpacer(long style, int focusIndex) {
    }


    /**
     * For use as an empty spacer only.
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#getImage
     */
    public final native Image getImage();

    /**
     * For use as an empty spacer only.
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#getText
     */
    public final native String getText();

    /**
     * For use as an empty spacer only.
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#getTooltip
     */
    public final native String getToolTip();

    /**
     * For use as an empty spacer only.
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#invoke
     */
    public final native void invoke();

    /**
     * For use as an empty spacer only.
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#isEnabled
     */
    public final native boolean isEnabled();
}
