/*
 * Package-private class that implements the platform's RecordStoreManagerProxy and declares no
 * members.
 */
package javax.microedition.rms;

import net.rim.device.internal.rms.RecordStoreManagerProxy;

class RecordStoreManager
        implements RecordStoreManagerProxy
{
}
