/*
 * Describes a map view by centre, rotation, pixel size and zoom. The constructors and setters keep
 * nothing and the getters return 0 or null, so no value set is read back.
 */
package net.rim.device.api.lbs.maps;

import net.rim.device.api.lbs.maps.model.MapPoint;

public class MapDimensions implements Boxable {
    public MapDimensions() {
    }
    public MapDimensions(int pixelWidth, int pixelHeight) {
    }
    /**
     * Takes the centre, then rotation, width, height and zoom; four of these are int, so a
     * misordered call still compiles.
     */
    public MapDimensions(MapPoint centre, int rotation, int pixelWidth, int pixelHeight, int zoom) {
    }
    public MapDimensions(MapDimensions source) {
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
    public MapPoint getCentre() {
        return null;
    }
    /**
     * Both spellings, getCenter and getCentre, return null.
     */
    public MapPoint getCenter() {
        return null;
    }
    public void setCentre(MapPoint centre) {
    }
    public void setCenter(MapPoint center) {
    }
    public int getRotation() {
        return 0;
    }
    public void setRotation(int rotation) {
    }
    public int getPixelWidth() {
        return 0;
    }
    public void setPixelWidth(int pixelWidth) {
    }
    public int getPixelHeight() {
        return 0;
    }
    public void setPixelHeight(int pixelHeight) {
    }
    public int getZoom() {
        return 0;
    }
    public void setZoom(int zoom) {
    }
    public LatLonRectangle getBoundingBox() {
        return null;
    }
}
