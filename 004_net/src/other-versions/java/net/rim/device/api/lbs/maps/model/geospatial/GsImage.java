/*
 * A named, described map image that can sit in a GsFolder: it extends MapImage for the bitmap and
 * position and implements GsElement for name, description, parent and comparisons.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapImage;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.system.Bitmap;

public class GsImage extends MapImage implements GsElement {

    public GsImage() {
    }

    /**
     * Hands the bitmap and location to MapImage, then stores name and description.
     */
    public GsImage(Bitmap b, MapPoint l, String n, String d) {
        super(b, l);
        setName(n);
        setDescription(d);
    }

    public native String getName();

    public native void setName(String name);

    public native String getDescription();

    public native void setDescription(String s);

    public native GsFolder getParent();

    public native void setParent(GsFolder parent);

    public native int hashCode();

    public native boolean equalsNode(GsElement e);

    public native boolean equalsHierarchically(GsElement e);

    public native boolean equals(Object o);
}
