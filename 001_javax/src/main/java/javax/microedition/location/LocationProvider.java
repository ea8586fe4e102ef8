/*
 * Abstract base for location sources: the static getInstance returns a provider that matches a
 * Criteria. Subclasses such as DefaultLocationProvider report state, return one location within a
 * timeout, register a periodic listener and reset. The static methods return the last known
 * location and add or remove proximity listeners, each tied to coordinates and a radius.
 */
package javax.microedition.location;

public abstract class LocationProvider
{
  /**
   * State codes for getState, numbered 1 to 3.
   */
  public static final int AVAILABLE = 1;
  public static final int TEMPORARILY_UNAVAILABLE = 2;
  public static final int OUT_OF_SERVICE = 3;

  protected LocationProvider()
  {
  }

  public abstract int getState();

  public static native LocationProvider getInstance(Criteria criteria)
          throws LocationException;

  public abstract Location getLocation(int timeout)
          throws LocationException, InterruptedException;

  public abstract void setLocationListener(LocationListener listener, int interval, int timeout, int maxAge);

  public abstract void reset();

  public static native Location getLastKnownLocation();

  public static native void addProximityListener(ProximityListener listener, Coordinates coordinates, float proximityRadius)
          throws LocationException;

  public static native void removeProximityListener(ProximityListener listener);
}
