/*
 * Declares a Persistable style record for map drawing. It has edge, fill and label settings, each
 * reached through a native getter and setter pair. Four native methods take a Graphics: three
 * apply methods and restoreGraphics. Int constants supply the edge-size scale, the alignment codes
 * and the inherit markers.
 */
package net.rim.device.api.lbs.maps.view;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.util.Persistable;

public class Style implements Persistable {
    /**
     * The edge sizes run from -1 for inherit and 0 for null up through 1 to 5 for very small to
     * very large.
     */
    public static final int EDGE_SIZE_INHERIT = -1;
    public static final int EDGE_SIZE_NULL = 0;
    public static final int EDGE_SIZE_VERY_SMALL = 1;
    public static final int EDGE_SIZE_SMALL = 2;
    public static final int EDGE_SIZE_MEDIUM = 3;
    public static final int EDGE_SIZE_LARGE = 4;
    public static final int EDGE_SIZE_VERY_LARGE = 5;
    /**
     * COLOR_INHERIT, OPACITY_INHERIT, FONT_STYLE_INHERIT, LABEL_FONT_SIZE_INHERIT and
     * FONT_ALIGNMENT_INHERIT all share -1, so the value alone does not show which setting it came
     * from.
     */
    public static final int COLOR_INHERIT = -1;
    public static final int OPACITY_INHERIT = -1;
    public static final int FONT_STYLE_INHERIT = -1;
    public static final int LABEL_FONT_SIZE_INHERIT = -1;
    /**
     * This is the only -2 marker, so it stays distinct from LABEL_FONT_SIZE_INHERIT at -1.
     */
    public static final int LABEL_FONT_SIZE_NO_CHANGE = -2;
    /**
     * Unlike every other marker here, this one is a String that is neither final nor assigned in
     * this class.
     */
    public static String LABEL_FONT_FAMILY_NAME_INHERIT;
    public static final int FONT_ALIGNMENT_INHERIT = -1;
    /**
     * The alignment codes are not contiguous: default is 0, centred is 4, right is 5 and left is
     * 6.
     */
    public static final int FONT_ALIGNMENT_CENTERED = 4;
    public static final int FONT_ALIGNMENT_LEFT = 6;
    public static final int FONT_ALIGNMENT_RIGHT = 5;
    public static final int FONT_ALIGNMENT_DEFAULT = 0;

    public Style() {
    }

    public native int getEdgeColor();

    public native void setEdgeColor(int color);

    public native int getEdgeSize();

    public native void setEdgeSize(int size);

    public native int getEdgeOpacity();

    public native void setEdgeOpacity(int opacity);

    public native int getFillColor();

    public native void setFillColor(int color);

    public native int getFillOpacity();

    public native void setFillOpacity(int opacity);

    public native String getLabelFontFamilyName();

    public native void setLabelFontFamilyName(String familyName);

    public native int getLabelFontSize();

    public native void setLabelFontSize(int size);

    public native int getLabelFontColor();

    public native void setLabelFontColor(int color);

    public native int getLabelFontOpacity();

    public native void setLabelFontOpacity(int opacity);

    public native int getLabelFontStyle();

    public native void setLabelFontStyle(int style);

    public native int getLabelFontAlignment();

    public native void setLabelFontAlignment(int alignment);

    public native int getLabelFillColor();

    public native void setLabelFillColor(int color);

    public native int getLabelFillOpacity();

    public native void setLabelFillOpacity(int opacity);

    /**
     * All four Graphics methods return void.
     */
    public native void applyForegroundStyle(Graphics graphics);

    public native void applyFillAsForegroundStyle(Graphics graphics);

    public native void applyLabelFontStyle(Graphics graphics);

    public native void restoreGraphics(Graphics graphics);
}
