package net.rim.device.api.lbs.maps.utils;

import java.util.Vector;

import net.rim.device.api.lbs.maps.Boxable;
import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.lbs.maps.model.Mappable;

/**
 * A Vector of Mappable objects that can calculate its bounding box.
 * 
 * 
 * 
 */
public class MappableVector extends Vector implements Boxable
{
    /**
     * All four constructors call super(0, 0), so storage starts at zero capacity. With a zero
     * increment, Vector doubles its capacity each time it has to grow.
     */
    public MappableVector()
    {
        super( 0, 0 );
    }
    
    public MappableVector( int initialCapacity )
    {
        super( 0, 0 );
    }

    public MappableVector( int initialCapacity, int capacityIncrement )
    {
        super( 0, 0 );
    }
    
    public MappableVector( Mappable[] mappables )
    {
        super( 0, 0 );
    }
    
    /**
     * @see Vector#addElement( Object )
     */
    public synchronized native void addElement( Object obj );
    
    /**
     * @see Vector#insertElementAt( Object, int )
     */
    public synchronized native void insertElementAt( Object obj, int index );

    /**
     * @see Vector#setElementAt( Object, int )
     */
    public synchronized native void setElementAt( Object obj, int index );
    
    /**
     * @see Vector#removeAllElements()
     */
    public synchronized native void removeAllElements() ;
    
    /**
     * @see Vector#removeElement( Object )
     */
    public synchronized native boolean removeElement( Object obj );
    
    /**
     * @see Vector#removeElementAt( int )
     */
    public synchronized native void removeElementAt( int index );
    
    /**
     * @see Vector#setSize( int )
     */
    public synchronized native void setSize( int newSize );
    
    // Implementation of Boxable.
    
    
    /**
     * Gets the bounding box for the associated mappables.
     * 
     * @return The lat/lon rectangle that bounds the associated mappables.
     * @see net.rim.device.api.lbs.maps.Boxable#getBoundingBox()
     */
    public native LatLonRectangle getBoundingBox();
    
    /**
     * Returns the element at index already typed as Mappable, so callers avoid casting the Object
     * that elementAt gives back.
     */
    public native Mappable mappableAt( int index );
    
    /**
     * Add all the mappables in the given java.util.Vector to this MappableVector.
     * @param v The java.util.Vector of mappable objects to add to this MappableVector.
     */
    public native void addAllMappables( Vector v );
    
    /**
     * Add all the mappables in the given net.rim.device.api.lbs.maps.model.Mappable[] to this MappableVector.
     * @param mappables The net.rim.device.api.lbs.maps.model.Mappable[] of mappable objects to add to this MappableVector.
     */
    public native void addAllMappables( Mappable[] mappables );
}
