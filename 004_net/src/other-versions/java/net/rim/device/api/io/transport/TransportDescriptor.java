/*
 * Pairs a transport type with a service record and uid and cid strings, though the constructor and
 * setters keep nothing and the getters return 0 or null.
 */
package net.rim.device.api.io.transport;

import net.rim.device.api.servicebook.ServiceRecord;

public class TransportDescriptor {
    public TransportDescriptor(int transportType, ServiceRecord serviceRecord) {
    }
    public int getTransportType() {
        return 0;
    }
    public void setTransportType(int transportType) {
    }
    public String getUid() {
        return null;
    }
    public void setUid(String uid) {
    }
    public String getCid() {
        return null;
    }
    public void setCid(String cid) {
    }
    /**
     * Returns false for any argument, so equality-based lookups such as Vector.contains never find
     * a descriptor.
     */
    public boolean equals(Object o) {
        return false;
    }
    public String toString() {
        return null;
    }
}
