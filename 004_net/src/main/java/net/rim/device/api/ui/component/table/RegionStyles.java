/*
 * A style holder for a table region. It has native accessors for a border, a font, padding and
 * margin edges, horizontal and vertical alignment, and a behavior value read and written per int
 * id. The constants define values for alignment, behavior ids, font-follow modes and layout modes.
 */
package net.rim.device.api.ui.component.table;

import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.XYEdges;
import net.rim.device.api.ui.decor.Border;

public class RegionStyles {
    /**
     * Horizontal-named alignments take 1 to 3 and vertical-named ones take 4 to 6, so no value
     * appears in both sets.
     */
    public static final int ALIGN_BOTTOM = 5;
    public static final int ALIGN_CENTER = 3;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_MIDDLE = 6;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_TOP = 4;
    /**
     * Behavior ids run from 1 to 4 and share values with the FONT_FOLLOW constants (1 to 3) and
     * the LAYOUT constants (0 and 1). An int alone does not say which set it comes from.
     */
    public static final int BEHAVIOR_FONT = 1;
    public static final int BEHAVIOR_HALIGN = 2;
    public static final int BEHAVIOR_LAYOUT = 4;
    public static final int BEHAVIOR_VALIGN = 3;
    public static final int FONT_FOLLOW_SPECIFIED = 3;
    public static final int FONT_FOLLOW_THEME = 1;
    public static final int FONT_FOLLOW_USER = 2;
    public static final int LAYOUT_DYNAMIC = 1;
    public static final int LAYOUT_STATIC = 0;

    public RegionStyles(Border border, Font font, XYEdges padding, XYEdges margin, int horizontalAlignment, int verticalAlignment) {
    }

    public native Border getBorder();

    public native XYEdges getMargin();

    public native XYEdges getPadding();

    public native Font getFont();

    public native int getBehavior(int id);

    public native int getHorizontalAlignment();

    public native int getVerticalAlignment();

    public native void setBehavior(int id, int behavior);

    public native void setBorder(Border border);

    public native void setFont(Font font);

    public native void setHorizontalAlignment(int hAlign);

    public native void setVerticalAlignment(int vAlign);

    public native void setMargin(XYEdges margin);

    public native void setPadding(XYEdges padding);
}
