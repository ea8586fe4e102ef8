package net.rim.device.apps.internal.browser.mango.windowimpl;

import org.w3c.dom.Node;

/**
 * Window scroll, zoom and viewport operations. adjustZoom, setInnerWidth and setInnerHeight report
 * their outcome as a boolean. getField exposes the underlying field as a plain Object.
 */
public interface WindowField
{

    public abstract void scrollToNode(Node node);

    public abstract void scrollTo(int i, int j);

    public abstract void scrollBy(int i, int j);

    public abstract void moveTo(int i, int j);

    public abstract void moveBy(int i, int j);

    public abstract void makeAreaVisible(int i, int j, int k, int l);

    public abstract void wrap();

    public abstract void unwrap();

    public abstract void viewModeChanged();

    public abstract boolean adjustZoom(int i);

    public abstract boolean isHoverEnabled();

    public abstract void setNavigationMode(int i);

    public abstract void grabFocus();

    public abstract void setUserScalable(boolean flag);

    public abstract void setInitialScale(float f);

    public abstract float getScale();

    public abstract int getPageXOffset();

    public abstract int getPageYOffset();

    public abstract int getInnerWidth();

    public abstract int getInnerHeight();

    public abstract boolean setInnerWidth(int i, boolean flag, boolean flag1);

    public abstract boolean setInnerHeight(int i, boolean flag, boolean flag1);

    public abstract int getMarginWidth();

    public abstract int getMarginHeight();

    public abstract Object getField();
}
