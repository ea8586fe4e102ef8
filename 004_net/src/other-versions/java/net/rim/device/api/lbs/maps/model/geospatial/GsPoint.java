/*
 * A persistable map point with name, description and parent folder; because it extends MapPoint it
 * can be passed wherever a MapPoint is expected, including this class's own MapPoint constructor.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

public class GsPoint extends MapPoint implements GsElement, Persistable {

    public GsPoint() {
    }

    /**
     * Passes l to MapPoint's MapPoint constructor, then sets name and description.
     */
    public GsPoint(MapPoint l, String n, String d) {
        super(l);
        setName(n);
        setDescription(d);
    }

    public GsPoint(double lat, double lon, String n, String d) {
        super(lat, lon);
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
