/*
 * A persistable multi-segment map line built from a MapPoint array, carrying a name, description
 * and parent folder so it can be placed in a GsFolder.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.MapPolyLine;
import net.rim.device.api.util.Persistable;

public class GsPolyLine extends MapPolyLine implements GsElement, Persistable {

    public GsPolyLine() {
    }

    /**
     * The point array goes to MapPolyLine as given; name and description are set afterwards.
     */
    public GsPolyLine(MapPoint[] s, String n, String d) {
        super(s);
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
