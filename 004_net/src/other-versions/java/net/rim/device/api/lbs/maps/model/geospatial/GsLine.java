/*
 * A persistable straight map line between two points that also carries a name, description and
 * parent folder, so it can be placed inside a GsFolder.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapLine;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

public class GsLine extends MapLine implements GsElement, Persistable {

    public GsLine() {
    }

    /**
     * MapLine receives start s and end e; n becomes the name and d the description.
     */
    public GsLine(MapPoint s, MapPoint e, String n, String d) {
        super(s,e);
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
