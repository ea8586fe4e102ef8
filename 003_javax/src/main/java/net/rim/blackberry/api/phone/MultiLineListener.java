/*
 * Declares an abstract listener implementing PhoneListener whose callbacks are all native methods
 * with no Java body, so subclasses inherit behaviour provided outside the Java code. Line events
 * such as preferred-line results receive a line number, while call events receive a call id.
 */
package net.rim.blackberry.api.phone;

/**
 * This is the multi-line's listener abstract class, in order to listen the new
 * notification of the multi-line.
 */
public abstract class MultiLineListener implements PhoneListener {

	public native void setPreferredLineSuccess(int line);

	public native void setPreferredLineFailure(int line);

	public native void activeLineAvailabilityChanged(int line);
	public native void refreshAvailableList();
	public native void callInitiated(int callId);
	public native void callIncoming(int callId);
	public native void callWaiting(int callId);
	public native void preSwitchingConditionFailure(int line);
	public native void callAdded(int callId);
	public native void callAnswered(int callId);
	public native void callRemoved(int callId);
	public native void callConnected(int callId);
	public native void conferenceCallDisconnected(int callId);
	public native void callDisconnected(int callId);
	 
	public native void callHeld(int callId);
	public native void callResumed(int callId);
	public native void callConferenceCallEstablished(int callId);
	public native void callDirectConnectConnected(int callId);
	public native void callDirectConnectDisconnected(int callId);
	public native void callEndedByUser(int callId);
	/**
	 * The only callback taking two arguments: the call id plus an int named system.
	 */
	public native void callFailed(int callId, int system);}
