/*
 * Gives a labelled map marker a GsElement identity, with a name, a description and a containing
 * folder, so markers can be grouped in GsFolder trees. A marker's position comes either from a
 * MapPoint or from a raw latitude and longitude pair. Its label is passed separately from its
 * name. Every other method is native.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapMarker;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

/**
 * As a MapMarker it can be handed to map code directly, and as a GsElement it can be put into a
 * folder through GsFolder.addElement or insertElementAt.
 */
public class GsMarker extends MapMarker implements GsElement, Persistable
{
    /**
     * @see MapMarker#MapMarker().
     */
    public GsMarker()
    {
    }

    /**
     * @see MapMarker#MapMarker(MapPoint,String,String,String)
     */
    public GsMarker( MapPoint location,
                     String label,
                     String name,
                     String description )
    {
    }

    /**
     * @see MapMarker#MapMarker(double,double,String,String,String)
     */
    public GsMarker( double latitude,
                     double longitude,
                     String label,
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
     * Native override of Object.equals that accepts any Object. It must agree with the native
     * hashCode, so that two equal markers hash alike when they are stored in hash-based
     * collections.
     */
    public native boolean equals( Object object );
}
