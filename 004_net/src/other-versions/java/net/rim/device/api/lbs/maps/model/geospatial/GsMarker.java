/*
 * A persistable map marker that also carries a name, description and parent folder, so it can be
 * placed in a GsFolder; both constructors route through MapMarker's latitude, longitude and label
 * form.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapMarker;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

public class GsMarker extends MapMarker implements GsElement, Persistable {

    public GsMarker() {
    }

    /**
     * Reads latitude and longitude from l, so a null l throws NullPointerException; label serves
     * both as the marker label and as the description, and n becomes the name.
     */
    public GsMarker(MapPoint l, String i, String label, String n) {
        super(l.getLat(), l.getLon(), label);
        setName(n);
        setDescription(label);
    }

    /**
     * Same as the MapPoint form, but latitude and longitude are given directly.
     */
    public GsMarker(double lat, double lon, String i, String label, String n) {
        super(lat, lon, label);
        setName(n);
        setDescription(label);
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
