/*
 * Abstract base giving mappable defaults: isClusterable returns false, getStyleId and
 * getCommandsByType return null, match returns 0 and setStyleId discards its argument, so a style
 * id set here is never read back.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.command.Command;
import net.rim.device.api.util.Persistable;

public abstract class AbstractMappable implements Mappable, Persistable {
    public AbstractMappable() {
    }
    public AbstractMappable(AbstractMappable source) {
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
    public boolean isClusterable() {
        return false;
    }
    public Command[] getCommandsByType() {
        return null;
    }
    public int match(Object condition) {
        return 0;
    }
    public void setStyleId(Object styleId) {
    }
    public Object getStyleId() {
        return null;
    }
}
