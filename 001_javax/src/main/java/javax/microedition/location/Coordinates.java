/*
 * Declares the Location API's point type of latitude, longitude and altitude, with accessors,
 * conversion between numbers and text, distance and azimuth. Every method except the constructor
 * is native, so the runtime supplies its body.
 */
package javax.microedition.location;

public class Coordinates
{
  /**
   * Output format codes for the outputType argument of convert(double, int).
   */
  public static final int DD_MM_SS = 1;
  public static final int DD_MM = 2;

  public Coordinates(double latitude, double longitude, float altitude)
  {
  }

  public native double getLatitude();

  public native double getLongitude();

  public native float getAltitude();

  public native void setLatitude(double latitude);

  public native void setLongitude(double longitude);

  public native void setAltitude(float altitude);

  public static native double convert(String coordinate);

  public static native String convert(double coordinate, int outputType);

  public native float distance(Coordinates to);

  public native float azimuthTo(Coordinates to);
}
