/*
 * A persistable polygon built on MapComplexPolygon, so besides its outline it can carry holes
 * given as MapSimplePolygon arrays; GsElement adds name, description, parent and comparisons.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapComplexPolygon;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.MapSimplePolygon;
import net.rim.device.api.util.Persistable;

public class GsPolygon extends MapComplexPolygon implements GsElement, Persistable {

    public GsPolygon() {
    }

    /**
     * Outline only, without holes.
     */
    public GsPolygon(MapPoint[] s, String n, String d) {
        super(s);
        setName(n);
        setDescription(d);
    }

    /**
     * Outline and holes go together to MapComplexPolygon before name and description are set.
     */
    public GsPolygon(MapPoint[] s, MapSimplePolygon[] holes, String n, String d) {
        super(s, holes);
        setName(n);
        setDescription(d);
    }

    public native String getName();

    public native void setName(String name);

    public native String getDescription();

    public native void setDescription(String s);

    public native GsFolder getParent();

    public native void setParent(GsFolder f);

    public native int hashCode();

    public native boolean equalsNode(GsElement e);

    public native boolean equalsHierarchically(GsElement e);

    public native boolean equals(Object o);
}
