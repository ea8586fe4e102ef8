/*
 * Adapts the map model's image type to the geospatial element tree. A GsImage is drawn as a
 * MapImage but also carries the GsElement name, description and parent-folder link, so a GsFolder
 * can hold it next to the other Gs types. Every method except the constructors is native, so the
 * platform runtime supplies it rather than Java code.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapImage;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.system.Bitmap;

/**
 * Takes its bitmap and its MapPoint position from MapImage; the GsElement methods below are what
 * let a folder contain it.
 */
public class GsImage extends MapImage implements GsElement
{
    /**
     * @see MapImage#MapImage().
     */
    public GsImage()
    {
    }

    /**
     * @see MapImage#MapImage(Bitmap,MapPoint,String,String)
     */
    public GsImage( Bitmap image,
                    MapPoint point,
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
     * Native override of Object.equals, paired with the native hashCode above; equal instances
     * must report equal hash codes, so a change to one needs a matching change to the other.
     */
    public native boolean equals( Object object );
}
