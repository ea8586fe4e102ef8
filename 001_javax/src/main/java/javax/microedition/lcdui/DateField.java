/*
 * Form item for a date, time or combined value, chosen by an int mode. Both constructors ignore
 * the label, mode and time zone.
 */
package javax.microedition.lcdui;

import java.util.Date;
import java.util.TimeZone;

public class DateField extends Item {
    public static final int DATE = 1;

    public static final int TIME = 2;

    /**
     * Equals DATE | TIME, since 1 | 2 = 3.
     */
    public static final int DATE_TIME = 3;

    public DateField(String label, int mode) {
        
    }

    public DateField(String label, int mode, TimeZone timeZone) {
    }

    public native Date getDate();

    public native void setDate(Date date);

    public native int getInputMode();

    public native void setInputMode(int mode);

    public native void setLabel(String label);

    public native String getLabel();
}
