/*
 * Enumeration that GsFolder.elements returns; nextGsElement gives items typed as GsElement beside
 * the Object-typed nextElement.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import java.util.Enumeration;

public class GsElementEnumeration implements Enumeration {

    public native boolean hasMoreElements();

    public native Object nextElement();

    public native GsElement nextGsElement();
}
