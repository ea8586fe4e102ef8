/*
 * Represents an area as a GsElement built on MapComplexPolygon. The area has an outer boundary
 * given as a MapPoint array and, through the four-argument constructor, an array of inner
 * MapSimplePolygon shapes. MapSimplePolygon is imported only for that constructor's signature.
 * Naming, description, the parent link and equality are all native.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapComplexPolygon;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.MapSimplePolygon;
import net.rim.device.api.util.Persistable;

/**
 * Extends the complex polygon type rather than a simple one, so this single class covers both the
 * boundary-only form and the boundary-plus-inner form.
 */
public class GsPolygon extends MapComplexPolygon implements GsElement, Persistable
{
    /**
     * @see MapComplexPolygon#MapComplexPolygon().
     */
    public GsPolygon()
    {
    }

    /**
     * @see MapComplexPolygon#MapComplexPolygon(MapPoint[],String,String)
     */
    public GsPolygon( MapPoint[] bounds,
                      String name,
                      String description )
    {
    }

    /**
     * @see MapComplexPolygon#MapComplexPolygon(MapPoint[],MapSimplePolygon[],String,String)
     */
    public GsPolygon( MapPoint[] bounds,
                      MapSimplePolygon[] inner,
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
     * Native override of Object.equals that takes any Object. It is paired with the native
     * hashCode above, and a change to either one must keep equal polygons hashing alike.
     */
    public native boolean equals( Object object );
}
