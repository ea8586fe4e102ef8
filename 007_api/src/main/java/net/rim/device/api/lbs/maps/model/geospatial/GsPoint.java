/*
 * Turns a single geographic point into a GsElement. Because GsPoint extends MapPoint, the same
 * object can also be passed wherever a MapPoint is expected. Examples are the start or finish of a
 * GsLine, or an entry in a GsPolyLine or GsPolygon point array.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

/**
 * The constructors mirror those of MapPoint. A point starts either from an existing MapPoint or
 * from a latitude and longitude given directly, and in both cases takes a name and a description.
 */
public class GsPoint extends MapPoint implements GsElement, Persistable
{
    /**
     * @see MapPoint#MapPoint().
     */
    public GsPoint()
    {
    }

    /**
     * @see MapPoint#MapPoint(MapPoint,String,String)
     */
    public GsPoint( MapPoint point,
                    String name,
                    String description )
    {
    }

    /**
     * @see MapPoint#MapPoint(double,double,String,String)
     */
    public GsPoint( double latitude,
                    double longitude,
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
     * Native override of Object.equals, kept paired with the native hashCode. It is separate from
     * equalsNode and equalsHierarchically, which compare against a GsElement.
     */
    public native boolean equals( Object object );
}
