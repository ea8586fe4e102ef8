/*
 * A GsFolder that also carries a StyleSet and offers decomposeAndAddToModel, which takes a
 * MapDataModel and optionally a layer name. Constructors chain from two to three to four
 * arguments, filling the missing ones with null, and only the four-argument one reaches GsFolder's
 * constructor.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapDataModel;
import net.rim.device.api.lbs.maps.view.StyleSet;
import net.rim.device.api.util.Persistable;

public class GsRoot extends GsFolder implements Persistable {

    /**
     * Runs only GsFolder's empty constructor; sets none of name, description, elements or style
     * set.
     */
    public GsRoot() {
    }

    public GsRoot(String n, String d) {
        this(n, d, null);
    }

    public GsRoot(String n, String d, GsElement[] e) {
        this(n, d, e, null);
    }

    /**
     * GsFolder sets name, description and elements first; the style set is applied last and is
     * null when reached from the shorter constructors.
     */
    public GsRoot(String n, String d, GsElement[] e, StyleSet st) {
        super(n, d, e);
        setStyleSet(st);
    }

    public native StyleSet getStyleSet();

    public native void setStyleSet(StyleSet style);

    public native GsFolder getParent();

    public native void setParent(GsFolder f);

    public native int hashCode();

    public native boolean equals(Object o);

    public native void decomposeAndAddToModel(MapDataModel model);

    public native void decomposeAndAddToModel(MapDataModel model, String layer);
}
