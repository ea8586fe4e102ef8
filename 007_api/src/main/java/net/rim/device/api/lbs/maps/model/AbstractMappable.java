package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.command.Command;
import net.rim.device.api.util.Persistable;

/**
 * An abstract base class implementing the Mappable interface.
 * <p>
 * This class also supports the ability to attach a StyleId to a mappable to
 * identify which style within a style definition should be used.
 * 
 * @see net.rim.device.api.lbs.maps.model.Mappable
 */
public abstract class AbstractMappable implements Mappable, Persistable {
	/**
	 * Creates a new AbstractMappable object.
	 */
	public AbstractMappable() {
	}

	/**
	 * Creates a new AbstractMappable object.
	 * 
	 * @param item
	 *            <code>AbstractMappable</code> to copy.
	 */
	public AbstractMappable(final AbstractMappable item) {
	}

	/**
	 * @see net.rim.device.api.lbs.maps.model.Mappable#getCommandsByType()
	 */
	public native Command[] getCommandsByType();

	/**
	 * @see net.rim.device.api.lbs.maps.model.Mappable#match(Object)
	 */
	public native int match(Object queryItem);

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public native int hashCode();

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public native boolean equals(Object o);
	
	/**
	 * @see net.rim.device.api.lbs.maps.model.Mappable#isClusterable()
	 */
	public native boolean isClusterable();

	/**
	 * @see net.rim.device.api.lbs.maps.model.Mappable#getStyleId()
	 */
	public native Object getStyleId();

	/**
	 * Sets the style id of this mappable.
	 * 
	 * @param styleId the style id to use.
	 */
	public native void setStyleId(Object styleId);
}
