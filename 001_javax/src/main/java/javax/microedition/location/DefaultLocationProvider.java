package javax.microedition.location;

import net.rim.device.api.system.GlobalEventListener;

/**
 * Package-private concrete provider that also receives device-wide events through
 * GlobalEventListener.
 */
class DefaultLocationProvider extends LocationProvider
        implements GlobalEventListener
{
}
