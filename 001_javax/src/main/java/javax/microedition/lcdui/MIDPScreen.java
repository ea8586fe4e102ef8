package javax.microedition.lcdui;

import net.rim.device.api.util.Comparator;

/**
 * Package-private platform Screen that also implements Comparator. Its sublayout throws
 * AbstractMethodError, so a layout pass that reaches it fails unless a subclass overrides it.
 */
class MIDPScreen extends net.rim.device.api.ui.Screen implements Comparator {

    protected void sublayout(int width, int height) {
        throw new AbstractMethodError();
    }

}
