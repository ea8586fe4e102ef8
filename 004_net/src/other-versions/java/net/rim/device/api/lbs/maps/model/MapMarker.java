/*
 * Map point with an icon URI and an XYPoint anchor offset. The constructors and setters keep
 * nothing and the getters return null.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.ui.XYPoint;
import net.rim.device.api.util.Persistable;

public class MapMarker extends MapPoint implements Persistable {
    public MapMarker() {
    }
    public MapMarker(double latitude, double longitude) {
    }
    public MapMarker(String description) {
    }
    public MapMarker(double latitude, double longitude, String description) {
    }
    public String getIconUri() {
        return null;
    }
    public void setIconUri(String iconUri) {
    }
    /**
     * Returns null, so code adding this offset to a position must null-check it first.
     */
    public XYPoint getAnchorOffset() {
        return null;
    }
    public void setAnchorOffset(XYPoint anchorOffset) {
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
}
