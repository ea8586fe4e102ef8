/*
 * Map item that has a bounding box, a clustering flag and a style id.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.lbs.maps.Boxable;

public interface Mappable extends Boxable {
    public boolean isClusterable();
    public Object getStyleId();
}
