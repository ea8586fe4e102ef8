/*
 * Declares a Persistable set of map styles. It holds one base Style plus two keyed registries, one
 * keyed by any Object id and one by Class. Each registry has add, remove, remove-all and get.
 * generateStyle takes a Mappable and returns a Style. Every method is native.
 */
package net.rim.device.api.lbs.maps.view;

import net.rim.device.api.lbs.maps.model.Mappable;
import net.rim.device.api.util.Persistable;

public class StyleSet implements Persistable {
    public StyleSet() {
    }

    public native Style getBaseStyle();

    public native void setBaseStyle(Style style);

    public native void addIdBasedStyle(Object id, Style style);

    public native void removeIdBasedStyle(Object id);

    public native void removeAllIdBasedStyles();

    public native Style getIdBasedStyle(Object id);

    public native void addClassBasedStyle(Class clazz, Style style);

    public native void removeClassBasedStyle(Class clazz);

    public native void removeAllClassBasedStyles();

    public native Style getClassBasedStyle(Class clazz);

    public native Style generateStyle(Mappable mappable);
}
