/*
 * Declares an invocation type drawn from three int constants, plus an ApplicationDescriptor and an
 * Application, each of the three read and written only through native accessor pairs.
 */
package net.rim.device.api.invocation;

import net.rim.device.api.system.Application;
import net.rim.device.api.system.ApplicationDescriptor;

public class ListenerInvocationProperties {
	public static final int INVOCATION_IN_CLIENT_PROCESS = 0;
	/**
	 * Each constant is the previous one plus one, so the values run 0, 1 and 2.
	 */
	public static final int INVOCATION_IN_CLIENT_APPLICATION = INVOCATION_IN_CLIENT_PROCESS + 1;
	public static final int INVOCATION_IN_PROXY_PROCESS = INVOCATION_IN_CLIENT_APPLICATION + 1;

	public ListenerInvocationProperties() {
	}

	public ListenerInvocationProperties(ApplicationDescriptor applicationDescriptor) {
	}

	public ListenerInvocationProperties(Application application) {
	}

	public ListenerInvocationProperties(int invocationType) {
	}

	public native int getType();
	public native void setType(int type);
	public native ApplicationDescriptor getApplicationDescriptor();
	public native void setApplicationDescriptor(ApplicationDescriptor clientDescriptor);
	public native Application getApplication();
	public native void setApplication(Application application);

}
