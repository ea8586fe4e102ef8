/*
 * Logs its start, fills a local 20-byte array from java.util.Random, then logs its end.
 */
package net.rim.device.codesigning.signaturetool;

import java.util.Random;

public final class SecureRandomThread extends Thread {
	public void run() {
		Utility.print("SecureRandomThread-start");
		// generate a block of random bytes
		byte[] randomBytes = new byte[20];
		Random random = new Random();
		random.nextBytes(randomBytes);
		Utility.print("SecureRandomThread-end");
	}
}
