package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FocusChangeListener;

/**
 * This is the default spin behaviour implementing FocusChangeListener. This is a
 * HorizontalFieldManager which contains an ObjectChoiceField and an ObjectListField which
 * is shown/hidden by the ObjectChoiceField as it gains/loses focus. The design aims to
 * provide a simple and intuitive mechanism for choosing a single or multiple options from
 * a list of possible choices. In the single option mode, an Object is selected/displayed
 * in the collapsed mode, and list of available options is displayed on a pop up list. In
 * the multiple selection mode, a string of comma separated indices of the selected
 * options is displayed.
 * 
 * @see net.rim.device.api.ui.component.SpinBoxField
 * @see net.rim.device.api.ui.component.ObjectChoiceField
 * @see net.rim.device.api.ui.component.ObjectListField
 */
public class SpinBoxFieldManager extends HorizontalFieldManager implements FocusChangeListener {
    /**
     * Construct a SpinBoxFieldManager with a single selection ObjectListField.
     * 
     * @see #SpinBoxFieldManager(long)
     */
    public SpinBoxFieldManager() {
        // The HorizontalFieldManager base is built with a style of 0L. It must stay the first
        // statement of the constructor.
        super(0L);
    }

    /**
     * Construct a SpinBoxFieldManager with an <CODE>ObjectListField</CODE> which
     * supports either a single or multi-selection.
     * 
     * @param style
     *            The only style applied to the internal <CODE>ObjectListField</CODE>
     *            can be {@link net.rim.device.api.ui.component.ListField#MULTI_SELECT ListField.MULTI_SELECT}.
     *            {@link #setRowHeight(int)} can be called to adjust the row height.
     */
    public SpinBoxFieldManager(long style) {
        // As in the no-argument form, the base receives 0L and not the style argument.
        // MULTI_SELECT is therefore not set on the HorizontalFieldManager through this call.
        super(0L);
    }

    /**
     * Set the height of a single row of in the ObjectListField
     * 
     * @param height
     *            The height of a row.
     */
    public native void setRowHeight(int height);

    /**
     * Get the height of a single row of in the ObjectListField
     * 
     * @return The height of a row.
     */
    public native int getRowHeight();

    /**
     * Set the number of rows which can be in view at any given time. If more are needed,
     * the ObjectListField will become scrollable.
     * 
     * @param maxRows
     *            The number of visible rows.
     */
    public native void setVisibleRows(int maxRows);

    /**
     * Get the number of rows which can be in view at any given time. Scrollability
     * supported when need arises.
     * <p>
     * See the usage scenarios in {@link #setVisibleRows(int)}.
     */
    public native int getVisibleRows();

    /**
     * Set the click to lock mode.
     * 
     * @param clickToLock
     *            If true, an initial click will bring up the <CODE>ObjectListField</CODE>;
     *            otherwise, a click on <CODE>ObjectListField</CODE> will result in a
     *            selection change followed by a hiding of the <CODE>ObjectListField</CODE>.
     *            If false, it is possible to scroll through options via the
     *            <CODE>SpinBoxField</CODE>.
     */
    public native void setClickToLock(boolean clickToLock);

    /**
     * Determine whether the click to lock mode.
     * 
     * @return <CODE>boolean</CODE> If true, an initial click will bring up the
     *         <CODE>ObjectListField</CODE>; otherwise, a click on
     *         <CODE>ObjectListField</CODE> will result in a selection change followed
     *         by a hiding of the <CODE>ObjectListField</CODE>. If false, it is
     *         possible to scroll through options via the <CODE>SpinBoxField</CODE>.
     */
    public native boolean isClickToLock();

    /**
     * Add a field to the manager. It is meant to add an <CODE>Field</CODE>s that are
     * represented by the spin box.
     * 
     * @param listField
     *            The field to add to the <CODE>SpinBoxFieldManager</CODE>
     * @see net.rim.device.api.ui.Manager#add(Field)
     * @see net.rim.device.api.ui.Manager#replace(Field, Field)
     * @see net.rim.device.api.ui.Manager#delete(Field)
     */
    public native void add(Field listField);

    /**
     * Add a field to the manager. It is meant to add an <CODE>Field</CODE>s that are
     * represented by the spin box.
     * 
     * @param listField
     *            The field to add to the <CODE>SpinBoxFieldManager</CODE>
     * @param index
     *            The index of the field to add
     * @see net.rim.device.api.ui.Manager#add(Field)
     * @see net.rim.device.api.ui.Manager#replace(Field, Field)
     * @see net.rim.device.api.ui.Manager#delete(Field)
     */
    public native void insert(Field listField, int index);

    /**
     * Sets whether the spin box should show the input panel or not.
     * 
     * @param editable
     *            If <CODE>true</CODE>, the input panel will appear when the spin box
     *            grabs focus.
     */
    public native void setEditable(boolean editable);

    /**
     * Invoke the Manager's sublayout. Manager subclasses should implement this method to
     * call layout() on each of the Manager's children.
     */
    protected native void sublayout(int width, int height);

    /**
     * Incoming actions from the trackwheel/trackball/touch/keystroke are directed to this
     * function.
     * 
     * @param action
     *            The incoming action
     * @see #setEditable(boolean)
     */
    protected native boolean invokeAction(int action);

    /**
     * Called when the focus of a field changes.
     * 
     * @param field
     *            The field that has initiated this call.
     * @param context
     *            The event that initiated the focusChanged() call.
     * @see FocusChangeListener#focusChanged(Field, int)
     */
    public native void focusChanged(Field field, int context);
}
