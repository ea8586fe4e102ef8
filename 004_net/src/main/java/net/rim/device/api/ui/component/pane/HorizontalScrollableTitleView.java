/*
 * A pane manager title view that extends TitleView. Apart from the constructor, which hands a long
 * controller handle to the superclass, every member is declared native, so its body runs outside
 * Java. Its members cover dragging, focus movement and drawing, turning arrows on and off,
 * counting displayed panes and reading each region's extent, jumping between panes, snapping back
 * to the current pane, and layout and paint overrides.
 */
package net.rim.device.api.ui.component.pane;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.XYRect;

public class HorizontalScrollableTitleView extends TitleView {
    public HorizontalScrollableTitleView(long controller) {
        super(controller);
    }

    public native boolean areArrowsEnabled();

    public native void drag(int x, int y, int dx, int dy, int time);

    protected native void drawFocus(Graphics graphics, boolean on);

    public native void enableArrows(boolean enabled);

    public native Field getLeafFieldWithFocus();

    public native int getNumberOfDisplayedPanes();

    public native XYRect getRegionExtent(int index);

    public native boolean isAnimating();

    public native void jumpBackwards(boolean animate, int distance);

    public native void jumpForwards(boolean animate, int distance);

    /**
     * Takes a source and target index, a direction, an animate flag, a duration and a step count.
     * jumpBackwards and jumpForwards take only an animate flag and a distance.
     */
    public native void jumpTo(int fromIndex, int toIndex, int direction, boolean animate, int duration, int steps);

    public native int getFieldAtLocation(int fx, int fy);

    protected native void moveFocus(int x, int y, int status, int time);

    protected native int nextFocus(int direction, int axis);

    protected native void onFocus(int direction);

    protected native void onUnfocus();

    protected native void paint(Graphics graphics);

    public native void setModel(PaneManagerModel paneManagerModel);

    public native void snapToCurrent(boolean animate, int direction, int duration);

    protected native void sublayout(int width, int height);

    protected native void subpaint(Graphics graphics);
}
