/*
 * Wraps a multi-segment map line, built from an ordered MapPoint array, as a GsElement so it can
 * be named, described and held in a GsFolder. Its element and equality methods are native.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.MapPolyLine;
import net.rim.device.api.util.Persistable;

/**
 * The points array may hold GsPoint instances, because GsPoint extends MapPoint. Persistable lets
 * instances be kept in the device persistent store.
 */
public class GsPolyLine extends MapPolyLine implements GsElement, Persistable
{
    /**
     * @see MapPolyLine#MapPolyLine().
     */
    public GsPolyLine()
    {
    }

    /**
     * @see MapPolyLine#MapPolyLine(MapPoint[],String,String)
     */
    public GsPolyLine( MapPoint[] points,
                       String name,
                       String description )
    {
    }

    /**
     * @see GsElement#getName()
     */
    public native String getName();

    /**
     * @see GsElement#setName(String)
     */
    public native void setName( String name );

    /**
     * @see GsElement#getDescription()
     */
    public native String getDescription();

    /**
     * @see GsElement#setDescription(String)
     */
    public native void setDescription( String description );

    /**
     * @see GsElement#getParent()
     */
    public native GsFolder getParent();

    /**
     * @see GsElement#setParent(GsFolder)
     */
    public native void setParent( GsFolder parent );

    /**
     * @see GsElement#hashCode()
     */
    public native int hashCode();

    /**
     * @see GsElement#equalsNode(GsElement)
     */
    public native boolean equalsNode( GsElement object );

    /**
     * @see GsElement#equalsHierarchically(GsElement)
     */
    public native boolean equalsHierarchically( GsElement object );

    /**
     * Native override of Object.equals. It must stay consistent with the native hashCode, so equal
     * polylines give equal hash codes.
     */
    public native boolean equals( Object object );
}
