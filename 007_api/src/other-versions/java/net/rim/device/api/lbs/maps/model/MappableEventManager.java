package net.rim.device.api.lbs.maps.model;

/**
 * The MappableEventManager is the central point where mappable events are
 * generated and handled. Any object that would like to listen for and react to
 * changes in a mappable should register with the MappableEventManager. When a
 * change is made to the mappable, the change object should broadcast a
 * MappableChangeEvent to be picked up by all listeners.
 * 
 * @see net.rim.device.api.lbs.maps.model.MappableChangeEvent
 */
public class MappableEventManager {

	/**
	 * Registers the MappableEventListener to receive events when the mappable
	 * changes.
	 * 
	 * @param listener
	 *            The MappableEventListener that will listen for updates.
	 */
	public native void addListener(final MappableEventListener listener);

	/**
	 * Unregisters the MappableEventListener from receiving events when the
	 * mappable changes.
	 * 
	 * @param listener
	 *            The MappableEventListener that will be unregistered for
	 *            updates.
	 */
	public native void removeListener(final MappableEventListener listener);

	/**
	 * Unregisters all previously registered MappableEventListeners.
	 */
	public native void removeAllListeners();

	/**
	 * Triggers a MappableEvent and notifies all previously registered
	 * MappableEventListener objects.
	 * 
	 * @param event
	 *            The MappableChangeEvent that contains data to be transmitted
	 *            to each of the listeners.
	 */
	public native void triggerEvent(final MappableChangeEvent event);

}
