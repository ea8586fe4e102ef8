/*
 * Holds the requirements passed to LocationProvider.getInstance when a provider is chosen. Each
 * requirement has a getter and a setter: horizontal and vertical accuracy, response time, power
 * use, cost, speed and course, altitude and address info. An equals method is also declared. All
 * methods are native, and the class declares no constructor, so it gets the implicit no-argument
 * one.
 */
package javax.microedition.location;

public class Criteria
{
  /**
   * Values for setPreferredPowerConsumption: NO_REQUIREMENT is 0, and the levels run from 1 for
   * low to 3 for high.
   */
  public static final int NO_REQUIREMENT = 0;
  public static final int POWER_USAGE_LOW = 1;
  public static final int POWER_USAGE_MEDIUM = 2;
  public static final int POWER_USAGE_HIGH = 3;

  public native int getPreferredPowerConsumption();

  public native boolean isAllowedToCost();

  public native int getVerticalAccuracy();

  public native int getHorizontalAccuracy();

  public native int getPreferredResponseTime();

  public native boolean isSpeedAndCourseRequired();

  public native boolean isAltitudeRequired();

  public native boolean isAddressInfoRequired();

  public native void setHorizontalAccuracy(int accuracy);

  public native void setVerticalAccuracy(int accuracy);

  public native void setPreferredResponseTime(int time);

  public native void setPreferredPowerConsumption(int level);

  public native void setCostAllowed(boolean costAllowed);

  public native void setSpeedAndCourseRequired(boolean speedAndCourseRequired);

  public native void setAltitudeRequired(boolean altitudeRequired);

  public native void setAddressInfoRequired(boolean addressInfoRequired);

  public native boolean equals(Object other);
}
