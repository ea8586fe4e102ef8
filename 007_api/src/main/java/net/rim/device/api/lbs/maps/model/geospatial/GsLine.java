/*
 * Makes a straight map line, defined by a start and a finish MapPoint, usable as a GsElement so it
 * can be named, described and placed in a GsFolder. Every method other than the constructors is
 * native and runs in the platform runtime.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapLine;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

/**
 * Persistable is the platform marker that lets instances be kept in the device persistent store.
 */
public class GsLine extends MapLine implements GsElement, Persistable
{
    /**
     * @see MapLine#MapLine().
     */
    public GsLine()
    {
    }

    /**
     * @see MapLine#MapLine(MapPoint,MapPoint,String,String)
     */
    public GsLine( MapPoint start,
                   MapPoint finish,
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
     * Accepts any Object, unlike equalsNode and equalsHierarchically, which take a GsElement. Keep
     * it consistent with the native hashCode when either one changes.
     */
    public native boolean equals( Object object );
}
