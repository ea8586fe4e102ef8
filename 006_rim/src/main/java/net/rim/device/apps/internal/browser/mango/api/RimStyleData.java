/*
 * Read access to the computed style and layout of one DOM node: box geometry, scroll and offset
 * values, the containing and offset parents, font and colours, cursor shape and focus hit-testing
 * by coordinates.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.ui.XYRect;
import net.rim.device.apps.internal.browser.mango.platform.FontUtils;

import org.w3c.dom.Node;

public interface RimStyleData {
    
    /**
     * BOX_ constants number top, left, width and height from 0 to 3.
     */
    public static final int BOX_TOP = 0;
    
    public static final int BOX_LEFT = 1;
    
    public static final int BOX_WIDTH = 2;
    
    public static final int BOX_HEIGHT = 3;
    
    public static final int CURSOR_NONE = 0;
    
    public static final int CURSOR_FINGER = 2;
    
    public static final int CURSOR_IBEAM = 3;
    
    /**
     * CURSOR_ARROW is 1 though it is declared last, so the cursor codes run 0 to 3 with none
     * missing.
     */
    public static final int CURSOR_ARROW = 1;
    
    public boolean isBlock();
    
    public Node getNode();
    
    /**
     * Geometry methods fill an XYRect the caller supplies instead of returning a new one.
     */
    public void getInnerBox(final XYRect box);
    
    public void getBorderBox(final XYRect box);
    
    public void setScrollTop(final int scrollTop);
    
    public void setScrollLeft(final int scrollLeft);
    
    public void getVisibleBox(final XYRect box);
    
    public int getClient(final int property);
    
    public int getScroll(final int property);
    
    public int getOffset(final int property);
    
    public int getCursor(final int x, final int y);
    
    // Provide access to the corresponding styleData methods
    public RimStyleData getContainingBlock();
    
    public RimStyleData getOffsetParent();
    
    public FontUtils.FontInfo getFontInfo();
    
    public int getForegroundColor();
    
    public int getBackgroundColor();
    
    public int getReplacedObjectType();
    
    public String getWAPInputFormat();
    
    /**
     * Boolean wrapper, so the result may be null as well as true or false.
     */
    public Boolean getWAPInputRequired();
    
    public Node getFocusNode(int x, int y);
    
    /**
     * Unlike getFocusNode, this also takes a fuzz distance to widen the search around the point.
     */
    public Node getNearestFocusNode(int x, int y, int fuzz);
    
    public boolean isHoverDynamic();
}
