/*
 * A persistable map element that holds other GsElements by index, which makes it the branch node
 * that point, line, marker, image and polygon elements can be placed in. Its children and its own
 * parent link are reached through getElementAt, elements and getParent. Only the constructors have
 * Java bodies: the three-argument one sets the name, then the description, then adds the children.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.lbs.maps.model.AbstractMappable;
import net.rim.device.api.util.Persistable;

public class GsFolder extends AbstractMappable implements GsElement, Persistable {

    /**
     * Sets none of name, description or contents; callers fill them through the setters.
     */
    public GsFolder() {
    }

    /**
     * Passes a null element array on, so addElements receives null.
     */
    public GsFolder(String n, String d) {
        this(n, d, null);
    }

    /**
     * Calls the no-argument constructor first, then sets name and description before adding e, so
     * children are added to a folder that already carries its name.
     */
    public GsFolder(String n, String d, GsElement[] e) {
        this();
        setName(n);
        setDescription(d);
        addElements(e);
    }

    public native String getName();

    public native void setName(String s);

    public native String getDescription();

    public native void setDescription(String s);

    public native GsFolder getParent();

    public native void setParent(GsFolder f);

    /**
     * addElement takes one child; addElements takes an array and is the path the constructors use.
     */
    public native void addElement(GsElement n);

    public native void addElements(GsElement[] n);

    public native LatLonRectangle getBoundingBox();

    public native boolean isClusterable();

    public native void insertElementAt(GsElement subElement, int index);

    public native void removeAllElements();

    public native boolean removeElement(GsElement subElement);

    public native void removeElementAt(int index);

    public native void setElementAt(GsElement subElement, int index);

    public native GsElement getElementAt(int index);

    public native int size();

    public native GsElementEnumeration elements();

    public native int hashCode();

    public native boolean equalsNode(GsElement e);

    public native boolean equalsHierarchically(GsElement e);

    public native boolean equals(Object o);
}
