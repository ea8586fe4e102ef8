package net.rim.device.api.io.transport;

import net.rim.device.api.servicebook.ServiceRecord;

/**
 * This class encapsulates the service record to record the actual transport
 * type and service used to open a particular connection.
 * 
 *  
 */
public class TransportDescriptor
{

	/**
	 * Only the transport type and service record are given here; uid and cid have setters but no
	 * constructor argument.
	 */
	public TransportDescriptor(int transportType, ServiceRecord serviceRecord)
	{
	}

	public native int getTransportType();

	public native void setTransportType(int transportType);

	public native String getUid();

	public native void setUid(String uid);

	public native String getCid();

	public native void setCid(String cid);
}
