package net.rim.device.api.io;

import java.io.IOException;

/**
 * Thrown on BlackBerry to indicate that the browser operation has been cancelled.
 *  
 */
public class IOCancelledException extends IOException
{
	public IOCancelledException()
	{
		// Passing null leaves the detail message null.
		super((String) null);
	}

	public IOCancelledException(String message)
	{
		super(message);
	}
}
