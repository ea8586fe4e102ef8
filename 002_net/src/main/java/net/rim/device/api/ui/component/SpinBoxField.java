/*
 * Defines an abstract row-based selector field that keeps a selected index among rows. Subclasses
 * provide the items through get and getCount and paint each row through drawRow. Layout, painting,
 * focus, keys, navigation, touch and selection changes are native methods. The public constants
 * give named int values and a long style value for callers and subclasses.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;
import net.rim.device.api.ui.container.SpinBoxFieldManager;

public abstract class SpinBoxField extends Field
{
    public static final int SPINBOX_STOPPED = 1;
    public static final int SPINBOX_WRAP_FIRST_TO_LAST_INDEX = 2;
    public static final int SPINBOX_WRAP_LAST_TO_FIRST_INDEX = 3;
    public static final long NO_WRAP = 1L;
    /**
     * Static and not final, so any code can reassign it; as an int field it starts at zero until
     * something sets it.
     */
    public static int DEFAULT_ROW_HEIGHT;

    public SpinBoxField(final long style)
    {
        super(0L);
    }

    public SpinBoxField()
    {
        super(0L);
    }

    /**
     * Abstract, so every concrete subclass must supply row drawing itself; it gets a Graphics and
     * five int arguments.
     */
    protected abstract void drawRow(final Graphics p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public native SpinBoxFieldManager getSpinBoxFieldManager();

    protected native void layout(final int p0, final int p1);

    protected native void applyTheme();

    public native boolean keyChar(final char p0, final int p1, final int p2);

    /**
     * Static and native, so it maps three ints to one int without needing a field instance.
     */
    protected static native int wrap(final int p0, final int p1, final int p2);

    public native int getRowHeight();

    public native void setRowHeight(final int p0);

    public native void setVisibleRows(final int p0);

    public native int getVisibleRows();

    protected native void drawFocus(final Graphics p0, final boolean p1);

    protected native void onUnfocus();

    protected native void refresh();

    public native void paint(final Graphics p0);

    protected native boolean navigationMovement(final int p0, final int p1, final int p2, final int p3);

    public native int getSelectedIndex();

    protected native boolean updateSelectedIndex();

    public native void setSelectedIndex(final int p0);

    /**
     * Overload of setSelectedIndex that takes an extra boolean flag; both forms are native.
     */
    public native void setSelectedIndex(final int p0, final boolean p1);

    protected native boolean moveSelectedIndex(final int p0, final boolean p1);

    protected native boolean moveSelectedIndex(final int p0, final boolean p1, final boolean p2);

    public native int getPreferredHeight();

    /**
     * Together with getCount, the item source every subclass must implement; the Java code here
     * does no range check on the index passed in.
     */
    public abstract Object get(final int p0);

    public abstract int getCount();

    public native void setEditable(final boolean p0);

    protected native void onFocus(final int p0);

    protected native int moveFocus(final int p0, final int p1, final int p2);

    protected native boolean touchEvent(final TouchEvent p0);
}
