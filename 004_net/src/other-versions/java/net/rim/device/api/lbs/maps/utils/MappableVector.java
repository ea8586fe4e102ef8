/*
 * Declares a java.util.Vector subclass that also implements Boxable. It overrides seven Vector
 * mutators as synchronized native methods. It adds a bounding-box getter, an indexed Mappable
 * accessor and two bulk adders that accept either a Vector or a Mappable array.
 */
package net.rim.device.api.lbs.maps.utils;

import java.util.Vector;

import net.rim.device.api.lbs.maps.Boxable;
import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.lbs.maps.model.Mappable;

public class MappableVector extends Vector implements Boxable {
    public MappableVector() {
    }

    public MappableVector(int initialCapacity) {
    }

    public MappableVector(int initialCapacity, int capacityIncrement) {
    }

    public MappableVector(Mappable[] mappables) {
    }

    /**
     * Each of the seven overridden mutators keeps the synchronized modifier, so a call holds this
     * vector's monitor, as java.util.Vector's own methods do. getBoundingBox, mappableAt and the
     * addAllMappables forms are not synchronized.
     */
    public synchronized native void addElement(Object obj);

    public synchronized native void insertElementAt(Object obj, int index);

    public synchronized native void setElementAt(Object obj, int index);

    public synchronized native void removeAllElements();

    public synchronized native boolean removeElement(Object obj);

    public synchronized native void removeElementAt(int index);

    public synchronized native void setSize(int newSize);

    public native LatLonRectangle getBoundingBox();

    public native Mappable mappableAt(int index);

    public native void addAllMappables(Vector vector);

    public native void addAllMappables(Mappable[] mappables);
}
