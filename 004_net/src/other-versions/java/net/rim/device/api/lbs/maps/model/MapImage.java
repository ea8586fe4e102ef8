/*
 * Map marker carrying a bitmap, thumbnail and image URI. The constructors and setters keep nothing
 * and the getters return null, so an image passed in is never returned.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.system.Bitmap;

public class MapImage extends MapMarker {
    public MapImage() {
    }
    public MapImage(MapPoint point, String imageURI) {
    }
    /**
     * The double pair is latitude then longitude, the same order as the other two-coordinate
     * constructors.
     */
    public MapImage(double latitude, double longitude, Bitmap image) {
    }
    public MapImage(double latitude, double longitude, String imageURI) {
    }
    public Bitmap getImage() {
        return null;
    }
    public void setImage(Bitmap image) {
    }
    public void setThumbnail(Bitmap thumbnail) {
    }
    public Bitmap getThumbnail() {
        return null;
    }
    public void setImageURI(String imageURI) {
    }
    public String getImageURI() {
        return null;
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
}
