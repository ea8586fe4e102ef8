package net.rim.device.api.io.transport;

import net.rim.device.api.io.transport.options.TransportTypeOptions;

/**
 * This class opens connections to web and remote servers.
 * 
 * The ConnectionFactory class opens connections using the most appropriate
 * transport with a best effort policy. The virtual look and feel of the
 * ConnectionFactory is intended to remove the details of any particular
 * transport and of the device's installed transports, both at runtime and over
 * time, from a developer who uses the ConnectionFactory API to open
 * connections.
 *  
 *  
 */

public class ConnectionFactory
{

	/**
	 * Not final, so these are read at run time rather than inlined as constants, any code can
	 * reassign them, and a switch cannot use them as case labels.
	 */
	public static int ACCESS_READ;

	public static int ACCESS_WRITE;

	public static int ACCESS_READ_WRITE;

	public native int getConnectionMode();

	public native void setConnectionMode(int connectionMode);

	public native boolean isTimeoutSupported();

	public native void setTimeoutSupported(boolean timeoutSupported);

	public native long getConnectionTimeout();

	public native void setConnectionTimeout(long connectionTimeout);

	public native boolean isEndToEndRequired();

	public native void setEndToEndRequired(boolean endToEndRequired);

	public native boolean isEndToEndDesired();

	public native void setEndToEndDesired(boolean endToEndDesired);

	public native long getTimeLimit();

	public native void setTimeLimit(long timeLimit);

	public native int getAttemptsLimit();

	public native void setAttemptsLimit(int attemptsLimit);

	public native long getRetryFactor();

	public native void setRetryFactor(long retryFactor);

	public native ConnectionAttemptListener getConnectionAttemptListener();

	public native void setConnectionAttemptListener(ConnectionAttemptListener listener);

	public native TransportTypeOptions getTransportTypeOptions(int transportType);

	public native void setTransportTypeOptions(int transportType, TransportTypeOptions options);

	public native int[] getPreferredTransportTypes();

	public native void setPreferredTransportTypes(int[] transportTypes);

	public native int[] getDisallowedTransportTypes();

	public native void setDisallowedTransportTypes(int[] transportTypes);

	public native ConnectionDescriptor getConnection(String url);

	public native ConnectionDescriptor getConnection(String url, int transportType, String uid);
}
