/*
 * Declares a date and time picker that callers get from the static native createInstance
 * factories, seeded from a Calendar and optionally a style with starting field or date and time
 * patterns. Callers bound it with setMinimumDate and setMaximumDate, show it with a doModal
 * overload, and read the chosen value through getDateTime.
 */
package net.rim.device.api.ui.picker;

import java.util.Calendar;

import net.rim.device.api.i18n.DateFormatSymbols;
import net.rim.device.api.ui.XYRect;

public abstract class DateTimePicker
{
  private static DateFormatSymbols _symbols;
  
  public static native DateTimePicker createInstance(Calendar instance);

  public static native DateTimePicker createInstance(Calendar instance, int style, int currentField);

  public static native DateTimePicker createInstance(Calendar instance, String datePattern, String timePattern);

  public static native DateTimePicker createInstance();

  /**
   * Writes into a destination the caller supplies, while the one-argument overload returns a
   * Calendar instead.
   */
  public static native void cloneCalendar(Calendar source, Calendar destination);

  public static native Calendar cloneCalendar(Calendar source);

  public native boolean doModal();

  public abstract boolean doModal(int x, XYRect instance);

  public native boolean doModal(int offset);

  public abstract Calendar getDateTime();

  public abstract void reset();

  public abstract void setDateTime(Calendar instance);

  public native void setIncrement(int field, int increment);

  public abstract void setMaximumDate(Calendar date);

  public abstract void setMinimumDate(Calendar date);
}
