package javax.microedition.lcdui;

import net.rim.device.api.ui.container.FlowFieldManager;

/**
 * Package-private, member-less subclass of the platform FlowFieldManager.
 */
class MIDPLayoutManager extends FlowFieldManager {
}
