package net.rim.device.api.io.transport;

import net.rim.device.api.servicebook.ServiceRecord;

/**
 * Represents a service book transport
 */

public class TransportDescriptor
{
    /** 
     * TransportDescriptor must be initialized during
     * construction.   TransportDescriptor is invalid if it uses an
     * existing Uid, Cid, and transport type but a different ID than
     * the service record
     */
    public TransportDescriptor(int transport, ServiceRecord sr) {}
    
    /**
     * @return  The transport type
     */
    public native int getTransportType();

    /**
     * Set the transport type.  This allows applications to change the transport type
     * so that the same transport can be referenced by a different name.
     */
    public native void setTransportType(int transport);
    
    /**
     * @return  the recordUid of the servicebook service record for this transport. 
     */
    public native String getUid();
    
    /**
     * Set the recordUid.(Used internally) Applications should not call this directly.
     */
    public native void setUid(String uid);
    
    /**
     * Some authorized users can use the Certificate ID (CID) instead of a password. This setting overrides
     * the password field when the transport is used.
     */
    public native String getCid();
    
    /**
     * Note that this has no effect on the corresponding "global CID" in the OptionsService.
     */
    public native void setCid(String cid);
    
    /**
     * Equality is not based on service book id so a transport descriptor can be
     * re-used to refer to the same underlying transport.
     * 
     * @param x: Another Transport
     * @return true if x is equivalent (equal) to this Transport, false otherwise 
     */
    public native boolean equals(Object x);
    
    /**
     * @return the uid of the TransportDescriptor
     */
    public native String toString();
}
