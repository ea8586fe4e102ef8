/*
 * Declares what every geospatial map element shares: a name, a description, a parent folder link,
 * and node-level and hierarchical comparison.
 */
package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.Mappable;

public interface GsElement extends Mappable {
    String getName();
    String getDescription();
    GsFolder getParent();
    void setParent(GsFolder folder);
    boolean equalsNode(GsElement n);
    boolean equalsHierarchically(GsElement n);
}
