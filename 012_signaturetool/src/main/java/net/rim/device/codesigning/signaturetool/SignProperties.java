package net.rim.device.codesigning.signaturetool;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * A Properties map that can add a "Signature" entry computed over its own contents.
 */
public class SignProperties extends Properties{
		/**
		 * The lock is static, so signing is serialized across all instances.
		 */
		private static Object _lock = new Object();
		
		/**	This method calculates a DSA signature over all keys and their
		 *	values, taken in sorted key order, and then sets it as the
		 *	property "Signature".
		 */
		public void sign(PrivateKey key) {
			
			synchronized( _lock) {
						try {
					
								// int index
								int index = 0;
					
								// Items is an array of the keys that will be sorted
								int length = size();	// number of entries in hashtable (Properties)
								String[] items = new String[length];
				
								Enumeration enumeratepgmr = keys();
								
								// Add each key to the array
								while (enumeratepgmr.hasMoreElements()) {
									items[index++] = (String)enumeratepgmr.nextElement();
								}//while
					
								// Sort the keys so the signed order is deterministic
								Arrays.sort(items);
					
								// Get a DSA signature engine
								Signature signature_engine = Signature.getInstance("DSA");
					
								// Init the signature
								signature_engine.initSign(key);
					
								// Update the signature
								for (int i = 0; i < length; i++) {
									signature_engine.update(items[i].getBytes());
									signature_engine.update( getProperty( items[i] ).getBytes() );
									} // for each item

								// Extract the signature
								byte sigBytes[] = signature_engine.sign();
								
								// The DER signature is converted to flat form before Base64. A
								// null result is handled like the other fatal failures.
								byte[] sigToB64 = FlattenSignature.derEncodedToFlat( sigBytes);
								if( sigToB64 == null) {
									Utility.printByteArray( sigBytes);
									JOptionPane.showMessageDialog(	null,
									Resources.getString( "SIGNATURE_EXCEPTION_WHEN_SIGNING") );
									// print to log file
									Utility.print(Resources.getString( "SIGNATURE_EXCEPTION_WHEN_SIGNING"));
									Utility.close();
									System.exit( -1 );
								}								
								byte b64[] = Base64.encode(sigToB64);
				
								// Set the properties for signature
								setProperty( "Signature", new String(b64) );
							} // try
				
							// If these exceptions occur, print warnings to window and to file, then exit.
							catch (java.security.NoSuchAlgorithmException nsae) {
								// Every failure shows a dialog, logs, closes Utility and exits
								// with -1, so sign() never returns after an error.
								JOptionPane.showMessageDialog(	null,
								Resources.getString( "SHA_DIGEST_UNAVAILABLE" )  );
			
								// print to log file
								Utility.print( Resources.getString( "SHA_DIGEST_UNAVAILABLE") );
								Utility.close();
								System.exit(-1);
							}
							catch( InvalidKeyException ike) {
								JOptionPane.showMessageDialog(	null,
								Resources.getString( "PRIVATE_KEY_INVALID" )  );
								// print to log file
								Utility.print( Resources.getString("PRIVATE_KEY_INVALID" ));
								Utility.close();
								System.exit(-1);
							}				
							catch( SignatureException se) {
								JOptionPane.showMessageDialog(	null,
								Resources.getString( "SIGNATURE_EXCEPTION_WHEN_SIGNING") );
								// print to log file
								Utility.print(Resources.getString( "SIGNATURE_EXCEPTION_WHEN_SIGNING"));
								Utility.close();
								System.exit( -1 );
							}
					}
		} // sign
	}
