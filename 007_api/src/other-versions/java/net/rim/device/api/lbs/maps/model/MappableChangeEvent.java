package net.rim.device.api.lbs.maps.model;

/**
 * This is the mappable change event data container class, that is used to
 * carry the old and new state of a mappable item.
 */
public class MappableChangeEvent {

	/**
	 * Get the old (original) state of the mappable that has changed.
	 * 
	 * @return The old state of the Mappable.
	 */
	public native Mappable getOldState();

	/**
	 * Set the old state of the Mappable that has changed.
	 * 
	 * @param oldState
	 *            The old state of the Mappable.
	 */
	public native void setOldState(final Mappable oldState);

	/**
	 * Get the new state of the Mappable that has been changed.
	 * 
	 * @return The current new state of the Mappable.
	 */
	public native Mappable getNewState();

	/**
	 * Set the new state of the Mappable that has been changed.
	 * 
	 * @param newState
	 *            The new state of the mappable.
	 */
	public native void setNewState(final Mappable newState);
}
