/*
 * Declares what a window's display field must provide: scrolling to a node or point, moving,
 * making an area visible, wrapping, zoom and scale control, focus and navigation mode, and queries
 * for page offsets, inner size and margin size.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import org.w3c.dom.Node;

public interface WindowField
{

    public abstract void scrollToNode(Node node);

    public abstract void scrollTo(int x, int y);

    public abstract void scrollBy(int x, int y);

    public abstract void moveTo(int x, int y);

    public abstract void moveBy(int x, int y);

    public abstract void makeAreaVisible(int i, int j, int k, int l);

    public abstract void wrap();

    public abstract void unwrap();

    public abstract void viewModeChanged();

    public abstract boolean adjustZoom(int i);

    public abstract boolean isHoverEnabled();

    public abstract void setNavigationMode(int mode);

    public abstract void grabFocus();

    public abstract void setUserScalable(boolean userScalable);

    public abstract void setInitialScale(float scale);

    public abstract float getScale();

    public abstract int getPageXOffset();

    public abstract int getPageYOffset();

    public abstract int getInnerWidth();

    public abstract int getInnerHeight();

    /**
     * Both inner-size setters return a boolean and take two flags whose meaning is left to
     * implementations.
     */
    public abstract boolean setInnerWidth(int width, boolean flag, boolean flag1);

    public abstract boolean setInnerHeight(int height, boolean flag, boolean flag1);

    public abstract int getMarginWidth();

    public abstract int getMarginHeight();

    /**
     * Returns the underlying field as Object, so callers cast it to the concrete type an
     * implementation uses.
     */
    public abstract Object getField();
}
