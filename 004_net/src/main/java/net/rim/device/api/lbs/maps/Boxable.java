/*
 * Contract for any object that can report a latitude-longitude bounding rectangle.
 */
package net.rim.device.api.lbs.maps;

public interface Boxable {
    public LatLonRectangle getBoundingBox();
}
