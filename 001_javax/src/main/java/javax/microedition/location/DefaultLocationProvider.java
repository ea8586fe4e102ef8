/*
 * Package-private concrete LocationProvider that also implements the platform's
 * GlobalEventListener. It overrides each of the four abstract provider methods with a native one.
 */
package javax.microedition.location;

import net.rim.device.api.system.GlobalEventListener;

class DefaultLocationProvider extends LocationProvider
        implements GlobalEventListener
{
  public native int getState();

  public native Location getLocation(int timeout)
          throws LocationException, InterruptedException;

  public native void setLocationListener(LocationListener listener, int interval, int timeout, int maxAge);

  public native void reset();
}
