package javax.microedition.lcdui;

import net.rim.device.api.ui.container.VerticalFieldManager;

/**
 * Package-private, member-less subclass of the platform VerticalFieldManager.
 */
class MIDPEditField extends VerticalFieldManager {
}
