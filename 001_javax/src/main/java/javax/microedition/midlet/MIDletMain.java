/*
 * Package-private application class built on the platform's MIDlet application base and its
 * interfaces; it declares no members.
 */
package javax.microedition.midlet;

import net.rim.device.internal.lcdui.MIDletInterface;
import net.rim.device.internal.resource.CommonResource;
import net.rim.device.internal.ui.MIDletApplication;

class MIDletMain extends MIDletApplication
        implements MIDletInterface, CommonResource
{
}
