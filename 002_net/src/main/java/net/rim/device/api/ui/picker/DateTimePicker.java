package net.rim.device.api.ui.picker;

import java.util.Calendar;

import net.rim.device.api.i18n.DateFormatSymbols;
import net.rim.device.api.ui.XYRect;

/**
 * Defines a modal dialog with fields for setting date and time values.
 * <p>
 * Use the static methods to get the appropriate date/time picker for your particular
 * field, then call doModal() to draw the dialog to the screen.
 * 
 * @see DateField
 */
public abstract class DateTimePicker {

    /*
     * Provides necessary information regarding localized date and time strings.
     */
    protected static DateFormatSymbols _symbols;

    /**
     * Creates a default date/time picker set to the current date.
     * 
     * @return A date/time picker.
     */
    public static native DateTimePicker createInstance();

    /**
     * Creates a default date/time picker initially set to the given Calendar value.
     * 
     * @param date
     *            Date/time picker value's initial setting.
     * @return A date/time picker.
     */
    public static native DateTimePicker createInstance(Calendar date);

    /**
     * Creates a default date and/or time picker based on the specified fields and range.
     * 
     * @param date
     *            Initial date/time for the dialog box.
     * @param startField
     *            Field type that defines the smallest increment to change the date/time.
     * @param endField
     *            Field type that defines the greatest increment to change the
     *            date/time.
     * @return A date/time picker.
     * @see Calendar
     */
    public static native DateTimePicker createInstance(Calendar date, int startField, int endField);

    /**
     * Creates a default date and/or time picker based on the given patterns.
     * 
     * @param date
     *            Initial date/time for the dialog box.
     * @param dateAndTimeFormatPattern
     *            Defines the fields to show in the picker and specifies where spaces and
     *            symbols appear.
     * @param dateLayoutPattern
     *            The layout definition of the date options.
     * @return A date/time picker.
     * @see Calendar
     */
    public static native DateTimePicker createInstance(Calendar date, String dateAndTimeFormatPattern, String dateLayoutPattern);

    /**
     * Gets the date and time.
     * 
     * @return Date and time set.
     */
    public abstract Calendar getDateTime();

    /**
     * Resets the components to the values of the initial constructed date/time value.
     */
    public abstract void reset();

    /**
     * Sets the minimum date/time value.
     * 
     * @param minDate
     *            Minimum date/time value.
     */
    public abstract void setMinimumDate(Calendar minDate);

    /**
     * Sets the maximum date/time value.
     * 
     * @param maxDate
     *            Maximum date/time value.
     */
    public abstract void setMaximumDate(Calendar maxDate);

    /**
     * Sets the date and time.
     * 
     * @param dateTime
     *            The new date and time.
     * @see #getDateTime()
     */
    public abstract void setDateTime(Calendar dateTime);

    /**
     * Sets the increment for the given field.
     * 
     * @param field
     *            The field to modify when the trackwheel is scrolled.
     * @param increment
     *            The increment.
     */
    public native void setIncrement(int field, int increment);

    /**
     * Causes this (modal) screen to be drawn to the UI and take control of focus at the
     * top of the UI event stack. This call does not return until the screen is removed.
     * 
     * @return The result of the modal dialog.
     */
    public native boolean doModal();

    /**
     * Causes this (modal) screen to be drawn to the UI and take control of focus at the
     * top of the UI event stack. User specified style applied. This call does not return
     * until the screen is removed.
     * 
     * @param styles
     *            The styles supported for this invocation
     * @param rect
     *            The area of the dialog
     * @return The result of the modal dialog.
     */
    public abstract boolean doModal(int styles, XYRect rect);

    /**
     * Causes this (modal) screen to be drawn to the UI and take control of focus at the
     * top of the UI event stack. This call does not return until the screen is removed.
     * 
     * @param styles
     *            The styles supported for this invocation.
     * @return The result of the modal dialog.
     */
    public native boolean doModal(int styles);

    /**
     * Copies date field values from src Calendar to dst Calendar.
     * 
     * @param src
     *            The source Calendar object
     * @param dst
     *            The destination Calendar ojbect
     */
    public static native void cloneCalendar(Calendar src, Calendar dst);

    /**
     * Clone a Calendar object.
     * 
     * @param src
     *            The Calendar to clone
     * @return The cloned calendar
     */
    public static native Calendar cloneCalendar(Calendar src);
}
