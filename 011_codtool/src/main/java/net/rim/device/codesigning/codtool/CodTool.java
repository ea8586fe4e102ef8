package net.rim.device.codesigning.codtool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.jar.JarOutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.security.auth.x500.X500Principal;

import sun.security.util.DerInputStream;
import sun.security.util.DerValue;
import sun.security.x509.NetscapeCertTypeExtension;

/**
 * Command line tool for creating signed cods using key pairs stored
 * in JDK keystore files.
 */
public class CodTool {

	private static String usage = 
"\nBlackBerry COD Tool - version 1.0.0\n\n" + 
"Usage:\n" +
"   blackberry-codtool -help\n" + 
"   blackberry-codtool -sign -alias <alias> -keyname <keyname> [<options>] <cod-file>\n" +
"   blackberry-codtool -verify -keyname <keyname> <cod-file>\n" + 
"\nWhere:\n" + 
"   <alias>                   - name of key in local keystore\n" + 
"   <cod-file>                - input/output cod file\n" + 
"   <keyname>                 - name of the key (max 4 characters)\n" +
"<options> are:\n" + 
"   -keypass <password>       - password for private key\n" + 
"   -keystore <url>           - keystore location (default is \"$HOME/.keystore\")\n" + 
"   -signedcod < file>>        - name of signed cod\n" + 
"   -storepass <password>     - password for keystore integrity\n" + 
"   -storetype <type>         - keystore type (default is JKS)\n" + 
"\nExample:\n" + 
"\nYou have developed 'myfile.cod' containing a JSR-177 application.  For the SATSA\n" + 
"Appendix A (SATA) access control, you must sign the application.  You have the private\n" + 
"key and certificate(s) in 'keystore.jks', a file in Java KeyStore (JKS) format, and\n" + 
"protected with password 'jkspassword'.  In the JKS file, your key is called 'mykeninjks'.\n"  +
"Run this command:\n" + 
"\n      java -jar CodTool.jar -sign -keyname SATA -keystore keystore.jks -storetype jks\n" +
"      -storepass jkspassword -alias mykeyinjks myfile.cod\n" + 
"\nFor Gemalto access control, you would use a different key name (SATG).\n" + 
"Run this command:\n" +
"\n      java -jar CodTool.jar -sign -keyname SATG -keystore keystore.jks -storetype jks\n" +
"      -storepass jkspassword -alias mykeyinjks myfile.cod\n"; 

	// The number of milliseconds in six months.
	private final static long CERT_EXPIRY_WINDOW_MS = 1000l*60l*60l*24l*30l*6l;
	// The size of the streaming buffer for signing a COD.
	private final static int BUFFER_SIZE = 0x10000;

	// The corresponding command name provided by the user
	private String command = null;
	// The name of the COD file
	private String codFile = null;
	// The name of the signed COD file
	private String signedCodFile = null;
	// The keystore URL
	private String keystorePath = null;
	// The keystore type
	private String storeType = KeyStore.getDefaultType();
	// Alias associated with the digital signature
	private String alias = null;
	// keyName associated with the digital signature
	private String keyName = null;
	// Password to the keystore
	private char[] storePass = null;
	// Password to entry in keystore
	private char[] keyPass = null;
	// Debug flag
	private boolean debug = false;
	// The loaded keystore
	private KeyStore keyStore;
	// Certificate chain for signing private key
	private X509Certificate[] signerChain;
	// Private key for signing
	private PrivateKey privateKey;

	// Whether or not the signing certificate has expired
	private boolean expired = false;
	// Whether or not the signing certificate will expire
	// inside grace window
	private boolean expiringSoon = false;
	// Whether or not the signing certificate is not yet valid
	private boolean notYetValid = false;
	// Whether or not the key usage extension of the
	// signing certificate disallows signing
	private boolean keyUsageInvalid = false;
	// Whether or not the extended key usage extension of the
	// signing certificate disallows signing
	private boolean extKeyUsageInvalid = false;
	// Whether or not the Netscape certificate type extension
	// disallows signing
	private boolean netscapeInvalid = false;

	/**
	 * Replaced for each archive entry, so after the loop it holds the last entry's CodFile.
	 */
	private CodFile signature;

    /**
	 * Private constructor; the tool is run through main.
	 */
	private CodTool(){
	}
	
	/**
	 * Main method, invokes CodTool and performs any necessary clean up
	 * and presentation of errors.
	 * 
	 * @param args command line arguments passed to the tool
	 */
    public static void main(String[] args){
		int status = -1;

		try {
			CodTool tool = new CodTool();
			tool.run(args);
			status = 0;
		} catch (IllegalStateException e){
			internalError(e.getMessage());
		} catch (Exception e){
			error(e.getMessage());
		}

		// error and internalError exit on their own with 1 or 2, so this line is reached only
		// after success, with status 0.
		System.exit(status);
	}

	/**
	 * Reads the arguments and calls command specific method to complete a 
	 * given command.
	 * 
	 * @param args command line arguments passed to the tool
     * @throws Exception
	 */
    private void run(String[] args) throws Exception {
		// If user didn't provide arguments, print usage and exit
		if (args.length == 0) {
			// printUsage exits, so args[0] below is never read from an empty array.
			printUsage();
		}
		// Get corresponding command
		command = args[0];
		// Check which command the user gave and process it
		try {
			if (command.equals("-sign")){
				sign(args);
			} else if (command.equals("-verify")){
				verify(args);
			} else if (command.equals("-help")){
				// Any argument after -help fails; fail exits on the first one.
				for (int i = 1; i < args.length; i++){
					fail("Illegal option for "+command+": "+args[i]);
				}
				printUsage();
			} else {
				fail("Illegal command: "+command);
			}
		} finally {
			// Clear password data, for security purposes
			if (storePass != null) {
				Arrays.fill(storePass, ' ');
				storePass = null;
			}
			if (keyPass != null) {
				Arrays.fill(keyPass, ' ');
				keyPass = null;
			}
		}
	}

	/**
	 * Prints out usage information to the user.
	 */
    private void printUsage(){
		System.out.println(usage);
		// Exits with 0, so -help and an empty argument list end here.
		System.exit(0);
	}

	/**
	 * Prints fatal messages and exit.
	 */
    private static void fail(String message){
		// Exit status -1 keeps argument errors apart from error (1) and internalError (2).
		System.err.print("Error: " + message);
		System.err.println();
		System.exit(-1);
	}
	
	/**
	 * Prints non-fatal messages.
	 */
    private static void warn(String message){
		System.out.println("codtool warning: "+message);
	}

	/**
	 * Prints fatal messages and quits.
	 */
    private static void internalError(String message){
		// Used only for IllegalStateException escaping run; exit status 2.
		System.out.println("codtool internal error: "+message);
		System.exit(2);
	}

	/**
	 * Prints fatal messages and quits.
	 */
    private static void error(String message){
		System.out.println("codtool error: "+message);
		System.exit(1);
	}

	/**
	 * Prints fatal messages and exit.  Stack trace is printed if debug
	 * flag is set (-debug).
	 */
    private void reportError(String message, Exception e){
		// The stack trace is printed only when -debug was given.
		System.out.println("codtool error: " + message);
		if (debug){
			e.printStackTrace();
		}
		System.exit(1);
	}

	/**
	 * Loads the java keystore.
	 * 
	 * @param keyStorePath the full path to the java keystore
	 */
    private void loadKeyStore(String keyStorePath) {
		// Check if user provided a keystore, else look for the
		// default keystore
		if (keyStorePath == null) {
			keyStorePath = System.getProperty("user.home") +
						   File.separator + ".keystore";
		}
		try {
			// Load the keystore of storeType provided by the user
			keyStore = KeyStore.getInstance(storeType);

			URL keyURL;
			// Separators are turned into '/' before URL parsing. "C:\k\a.jks" becomes
			// "C:/k/a.jks", which is not a valid URL and so falls back to a file URL; a plain
			// relative path falls back the same way.
			String keyStoreString = keyStorePath.replace(File.separatorChar, '/');
			try {
				keyURL = new URL(keyStoreString);
			} catch (MalformedURLException e) {
				File kfile = new File(keyStoreString);
				keyURL = kfile.toURI().toURL();
			}
			InputStream is = null;
			try {
				is = keyURL.openStream();
				// storePass may be null when -storepass was not given; KeyStore.load then loads
				// without checking integrity.
				keyStore.load(is, storePass);
			} catch (FileNotFoundException e){
				// Rethrown so the outer handler reports it; the finally block still closes the
				// stream first.
				throw e;
			} finally {
				if (is != null) { is.close(); }
			}
		} catch (FileNotFoundException fileNotFoundException){
			error("keystore load: " + fileNotFoundException.getMessage());
		} catch (java.io.IOException ioException) {
			error("keystore load: " + ioException.getMessage());
		} catch (CertificateException certificateException){
			error("certificate exception: " + certificateException.getMessage());
		} catch (NoSuchAlgorithmException nsae){
			error("keystore load: " + nsae.getMessage());
		} catch (KeyStoreException kse){			
			error("unable to instantiate keystore class: " + kse.getMessage());
		}
	}

	/**
	 * Loads the provided key's certificate chain and private key from the
     * keystore.
	 * 
	 * @param aAlias the key alias from the keystore
	 */
    private void loadSigner(String aAlias) {

		Key key = null;
		try {
			Certificate[] certs = null;
			try {
				// KeyStoreException is treated like a missing chain through the null check below.
				certs = keyStore.getCertificateChain(aAlias);
			} catch (KeyStoreException e) {
			}
			if (certs == null) {
				error( new MessageFormat(
				"Certificate chain not found for: alias.  "+
				"alias must reference a valid KeyStore key entry "+
				"containing a private key and corresponding public key certificate chain."
														).format(
							new Object[] { aAlias, aAlias }));
			}
            // Copy the certificate chain from the keystore
			signerChain = new X509Certificate[certs.length];
			for (int i = 0; i < certs.length; i++) {                
				if (!(certs[i] instanceof X509Certificate)) {
					error("found non-X.509 certificate in signer's chain");
				}
				signerChain[i] = (X509Certificate) certs[i];
			}

			// For a key entry this is the first certificate of the stored chain, and it becomes
			// slot 0 of the reordered chain.
			X509Certificate certificate =(X509Certificate)
                keyStore.getCertificate(aAlias);

			// Check if the signer certificate will expire or has expired.
            // Proceed with signing but warn the user
			try {
				// Validity problems only set flags, which sign() turns into warnings; signing
				// still proceeds. The window is 180 days: 1000*60*60*24*30*6 = 15,552,000,000 ms
				// past now.
				certificate.checkValidity();
				// Certificate is not expired, check the expiry date
				if (certificate.getNotAfter().getTime() <
                    System.currentTimeMillis() + CERT_EXPIRY_WINDOW_MS){
					// Certificate will expire within the next
                    // six months, so warn user
					expiringSoon = true;
				}
			} catch (CertificateExpiredException cee) {
				expired = true;
			} catch (CertificateNotYetValidException cnve) {
				notYetValid = true;
			}
            // Check for code signing certificate
            checkCertificate(certificate, null);

            // Rebuilds the chain leaf first, so that each following certificate's subject equals
            // the previous one's issuer. For example, a stored [root, leaf, intermediate] becomes
            // [leaf, intermediate, root]. The result has the same length as the stored chain.
            X509Certificate[] reorderedCerts = 
                    new X509Certificate[signerChain.length];
			reorderedCerts[0] = certificate; 
			X500Principal subjectDN = certificate.getSubjectX500Principal();
            // IssuerDN of current cert
			X500Principal issuerDN = certificate.getIssuerX500Principal();
			final DistinguishedName subject = new DistinguishedName(
                    subjectDN.toString());
			final DistinguishedName issuer = new DistinguishedName(
                    issuerDN.toString());
			// A chain of a single certificate must be self-signed,
            // otherwise inform user of broken chain
			if (!subject.equals(issuer) && reorderedCerts.length == 1){
				// A one-certificate chain is accepted only if its subject and issuer compare equal
				// as DistinguishedName values built from their string forms.
				error("incomplete certificate chain");
			}

			// Construct the reordered chain
			for (int i = 1; i < reorderedCerts.length; i++) {
				for (int j = 0; j < signerChain.length; j++) {
					if (signerChain[j] == null){
						continue;
					}
                    // subjectDN of candidate cert
					final X500Principal tempSubjectDN = 
                        signerChain[j].getSubjectX500Principal();
					final DistinguishedName tempSubject = 
                        new DistinguishedName(tempSubjectDN.toString());
                    // SubjectDN of this cert matches issuerDN of current cert
					if (tempSubject.equals(new DistinguishedName(
                            issuerDN.toString()))){
						reorderedCerts[i] = signerChain[j];
						// Set issuerDN for the next iteration
						issuerDN = signerChain[j].getIssuerX500Principal();
						// A matched certificate is cleared so it cannot fill a later slot; the
						// null check above skips it.
						signerChain[j] = null;
						break;
					}
				}
				// No issuer found for the current cert
				if (reorderedCerts[i] == null){
					// Every slot after the leaf must be filled, so a gap or an unrelated extra
					// certificate in the stored chain stops the run.
					error("incomplete certificate chain");
				}
			}
            // Chain successfully built
			signerChain = reorderedCerts;
			
			// Retrieve the signers key which should be a private key
			if (keyPass == null) {
				// Without -keypass, the keystore password is also used as the key password.
				key = keyStore.getKey(aAlias, storePass);
			} else {
				key = keyStore.getKey(aAlias, keyPass);
			}
		} catch (NoSuchAlgorithmException nsae) {
			error(nsae.getMessage());
		} catch (UnrecoverableKeyException uke) { 
			error("unable to recover key from keystore");
		} catch (KeyStoreException kse) {
		}
		// Assign the signer's key
		if (!(key instanceof PrivateKey)) {
			// A null key also ends here, including when getKey threw KeyStoreException, which is
			// swallowed above.
			error(new MessageFormat(
				"key associated with alias not a private key"
				).format(new Object[] { aAlias }));
		} else {
			privateKey = (PrivateKey)key;
		}
	}

	/**
	 * Checks if the certificate supports the following requirements:
     * <li> Key usage must be digitalsignature if key usage is defined
     * <li> Extended Key Usage must be any or objsign if extended 
     *      key usage is defined
     * <li> Netscape end entity cert type (OID =2.16.840.1.113730.1.1) must be 
     *      objsign if is defined
     * 
     * If the invalid argument array is not null, only its entries are
     * updated. Otherwise, the warning flags of the tool are set.
	 *
	 * @param cert an X.509 certificate
	 * @param invalid boolean array with room for the results of the three
     * checks, or null to set the warning flags instead.
	 */
    private void checkCertificate(final X509Certificate cert, 
               boolean[] invalid)  {
		// All three slots are reset so the caller sees only this certificate's results. The tool
		// flags, by contrast, are only ever set to true here.
		if (invalid != null) {
			invalid[2] = false;
			invalid[1] = false;
			invalid[0] = false;
		}

        //@{ Check for the digital signature key usage
		final boolean[] keyUsage = cert.getKeyUsage();
        
		// If the key is used for something other than digital signature
		if (keyUsage != null &&
            (keyUsage.length < 1 || !keyUsage[0])) {
			// Check if the invalid array is null. If it is, 
            // the warning flag is set
            if (invalid != null) {
				// Set when KeyUsage is present but bit 0 (digitalSignature) is clear or the array
				// is empty. An absent extension is no finding.
				invalid[0] = true;
			} else {
				keyUsageInvalid = true;
			}
		}
        //@} 
        
		try {
            //@{ Check for extended key usage permissions
            // Get the extended key usage list
			final List extKeyUsageList= cert.getExtendedKeyUsage();
			if (extKeyUsageList != null) {
				// Passes if the list holds anyExtendedKeyUsage (2.5.29.37.0) or codeSigning
				// (1.3.6.1.5.5.7.3.3). An absent extension is no finding.
				if ( !(extKeyUsageList.contains("2.5.29.37.0")) &&
					 !(extKeyUsageList.contains("1.3.6.1.5.5.7.3.3"))) {
					 if (invalid != null) {
						 invalid[1] = true;
					 } else {
						 extKeyUsageInvalid = true;
					 }
				}
			}
            //@}
		} catch (CertificateParsingException cpe) {
            // We will not be able to check this. Proceed..
		}
        
		try {
			// Netscape extension to check for code signing 
            // purpose of the certificate
			final byte [] netscape_cert_type =
            	cert.getExtensionValue("2.16.840.1.113730.1.1");
			// A malformed extension raises IOException, which skips this check without setting a
			// flag.
			if (netscape_cert_type != null) {
				// Netscape stores the data in DER octet
                // string inside of the output octet string
				byte [] der_octect_noctect =
                	new DerInputStream(netscape_cert_type).getOctetString();
				// Get the bit string
				byte [] der_netscape_bitstring  =
                	new DerValue(der_octect_noctect).getUnalignedBitString().
                    										toByteArray();
				NetscapeCertTypeExtension nsext =
                	new NetscapeCertTypeExtension(der_netscape_bitstring);
                // Signature purpose means that the certificate can
				// be used for code signing
				final Boolean usage = (Boolean) nsext.get("object_signing");
				// If the extension does not allow code signing
				if (!usage.booleanValue()) {
					// Check if the warning flag needs to be set 
                    // or the invalid array is filled out
					if (invalid != null) {
						invalid[2] = true;
					} else {
						netscapeInvalid = true;
					}
				}
			}
		} catch (IOException ioexception) {
            // We will not be able to check this. Proceed..
		}        
	}

	/**
	 * Generates a random name for the temporary directory
	 *
	 * @return String random name of letters
	 */
    private static String randomName(){
		// Casting nextInt to byte keeps its low 8 bits: 0x12345641 gives 0x41 = 65 = 'A'. Only 52
		// of 256 values are letters, so a letter takes about five draws on average.
		Random r = new Random();
        // The name is 8 letters long
		final int length = 8;
		byte[] ba = new byte[length];
        // Generate each letter.
		for (int i = 0; i < ba.length; i++){
			boolean done = false;
			while (!done){
                // Get random char
				byte b = (byte) r.nextInt();                
				//A-Z or a-z
				if ( (b>=65 && b<=90) || (b>=97 && b<=122)){
					done = true;
					ba[i] = b;
				}
			}
		}
		return new String(ba);
	}

	/**
	 * Checks whether a file lies inside the given directory.
	 *
	 * @param dir the directory
	 * @param f the file to check
	 * @return true if f resolves to a location below dir
	 */
    private static boolean isWithin(File dir, File f) throws IOException {
		// The separator is appended so a sibling that shares the prefix is not counted as inside:
		// with dir "/w/abcd", the file "/w/abcdX/f" fails. Both sides are canonical, so ".."
		// segments and links are resolved before comparing. The directory itself also fails,
		// because it lacks the trailing separator.
		String base = dir.getCanonicalPath() + File.separator;
		return f.getCanonicalPath().startsWith(base);
	}

	/**
	 * Deletes the files in a directory and then the directory itself.
	 *
	 * @param dir the directory to remove
	 */
    private static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (int j = 0; j < files.length; j++) {
				files[j].delete();
			}
		}
		dir.delete();
	}

	/**
	 * Signs a given COD file with the locally hosted keys corresponding
	 * to the provided alias.
	 * 
	 * @param args command line arguments needed for signing
     * @throws Exception
	 */
    private void sign(String[] args) throws Exception {
		int i = 1;
		try {
			while (i < args.length) {
				if (args[i].equals("-keystore")){
					keystorePath = args[++i];
				} else if (args[i].equals("-storepass")){
					storePass = args[++i].toCharArray();
				} else if (args[i].equals("-keypass")){
					keyPass = args[++i].toCharArray();
				} else if (args[i].equals("-alias")){
					alias = args[++i];
				} else if (args[i].equals("-storetype")){
					storeType = args[++i];
				} else if (args[i].equals("-signedcod")) {
					signedCodFile = args[++i];
				} else if (args[i].equals("-keyname")) {
					keyName = args[++i];
				} else if (args[i].equals("-debug")) {
					debug = true;
				} else if ( (i+1) == args.length) {
					// Last argument is assumed to be the cod file
					codFile = args[i];
				} else {
					// A token that is not an option is taken as the cod file only when it is last;
					// anywhere else it fails.
					fail("Illegal option for "+command+": "+args[i]);
				}
				i++;
			}
		} catch (ArrayIndexOutOfBoundsException e){
			// A missing option value overruns args at ++i; stepping back reports the option name.
			// For example, "-sign -alias" reports "-alias".
			fail("Missing value for "+args[--i]);
		}

        //Check for cod file
		if (codFile == null){
			fail("No cod specified");
		}
        //Check for keyname
		if (keyName == null) {
			fail("No keyname specified");
		} else {
			// For example, "SATA" and "SATG" fit the 1 to 4 character limit.
			if ( (keyName.length()<1) || (keyName.length()>4) ) {
				fail("Keyname must be between 1 and 4 characters");
			}
		}
        //Check if COD is a zip archive.
		ZipFile cod = null;        
		// signed stays false only when codFile opens as a zip archive. Any other file, including
		// one that is missing or unreadable, takes the single-cod path below.
		boolean signed = false;
		try {    
			cod = new ZipFile(codFile);
		} catch (ZipException zipException) {
			signed = true;
		} catch (IOException ioException) {
			signed = true;
		}
        finally{
            try{
                // The probe archive is closed here and opened again for unpacking, if signing gets
                // that far.
                if (cod!=null) {cod.close();}
            }catch(Exception e){}
        }

		// Check for missing alias
		if (alias == null) {
			// The alias is checked only after the zip probe and before the keystore is read.
			fail("No alias specified");
		}

		try {
			// Read the keystore and get the chain and private key
			loadKeyStore(keystorePath);
			loadSigner(alias);

            // Notify user of certificate status
			if (expired) {
				warn("signer certificate has expired");
			}
			if (expiringSoon) {
				warn("signer certificate will expire within six months");
			}
			if (notYetValid) {
				warn("signer certificate is not yet valid");
			}
			if (keyUsageInvalid) {
				warn("signer certificate KeyUsage extension "+
                				"does not allow code signing");
			}
			if (extKeyUsageInvalid) {
				warn("signer certificate ExtendedKeyUsage extension "+
                				"does not allow code signing");
			}
			if (netscapeInvalid) {
				warn("signer certificate NetscapeCertType extension "+
                				"does not allow code signing");
			}
            // Cod is a zip archive, unpack the cod and then sign it
			if (!signed){
				File file = null;
				try {
					cod = new ZipFile(codFile);
					// Make a temporary directory with an unused
					// name in local directory
					String tempDir;
					// Names are drawn until one does not exist in the current working directory.
					do {
						tempDir = randomName();
						file = new File(tempDir);
					} while (file.exists());
					file.mkdir();
					if (!file.isDirectory()){
						error("cannot create temp directory");
					}
					// Unzip the file into the temporary directory
					Enumeration enumeration = cod.entries();
					// Enumerate through all the top level entries
					// in the cod and write them to the temp dir
					while (enumeration.hasMoreElements()) {
						ZipEntry entry = (ZipEntry) enumeration.nextElement();
						String tempFile = tempDir + File.separator + 
                                                  entry.getName();
						File outFile = new File(tempFile);
						// Entry names starting with ".." or resolving outside the temp directory,
						// such as "a/../../x", stop the run before anything is written for them.
						if (entry.getName().startsWith("..") ||
								!isWithin(file, outFile)) {
							deleteDir(file);
							error("cod contains invalid entries");
						}
						FileOutputStream outputStream = 
                            new FileOutputStream(outFile);
						InputStream inputStream = cod.getInputStream(entry);
						// 0x10000 gives a 65,536-byte copy buffer.
						byte[] dataBuffer = new byte[BUFFER_SIZE];
						int bytes;
                        // Write out the cod contents to a temp file 
						do {
							bytes = inputStream.read(dataBuffer);
							if (bytes == -1){
								break;
							}
							outputStream.write(dataBuffer,0,bytes);
						} while (true);
						inputStream.close();
						outputStream.close();
						// Load the signature file
						signature = new CodFile(debug, tempFile);
                        // Exit if it's already signed with the requested key
						if (signature.hasSigner(keyName)) {
							// Entries are checked one by one. An entry already carrying keyName
							// ends the run, even if earlier entries have been signed in the temp
							// directory.
							deleteDir(file);
							error("cod already signed.");
						} else {
                            // Compute the digest with the private key
							byte[] digest = signature.sign(privateKey);
							// Create new signature
							// component and write to temp file
							CertSigTrailerData sigFile = new CertSigTrailerData(debug, 
                                                         keyName);
							sigFile.setSignature(digest);

							// Add the signers certificate chain
							sigFile.setSigningCert(this.signerChain[0]);
							// The leaf goes in through its own call first, then the issuers follow
							// in the order built by loadSigner.
							for (int j = 1; j < this.signerChain.length; j++) 
                            {
								sigFile.addCertToChain(this.signerChain[j]);
							}
                            // Write the signature file.
							signature.addTrailer(sigFile);
						}
					}
					// Without -signedcod the archive is written beside the input and then
					// replaces it under the same name. The entries are already copied into the
					// temp directory at this point.
					boolean inPlace = signedCodFile == null;

					// Jar up the resulting files and delete the temp directory
					File[] files = file.listFiles();	
					File outputSignedCodFile = inPlace ?
                        new File(codFile + "." + tempDir) : new File(signedCodFile);
					FileOutputStream outputStream = 
                        new FileOutputStream(outputSignedCodFile);
					JarOutputStream jos = 
                        new JarOutputStream(outputStream);
					// STORED entries must have their size and CRC set before putNextEntry;
					// otherwise the zip stream rejects the entry.
					jos.setLevel(ZipOutputStream.STORED);
					// listFiles returns null if the directory cannot be read; the archive is then
					// written with no entries.
					if (files != null){
						for (int j = 0; j < files.length; j++) {
							// Adding files to Jar file
							FileInputStream fis = 
                                new FileInputStream(files[j]);
							ZipEntry jarEntry = 
                                new ZipEntry(files[j].getName());
							// The whole file is read into one array, and the CRC is computed over
							// exactly the bytes that are written.
							jarEntry.setMethod(ZipOutputStream.STORED);
							jarEntry.setSize(fis.available());
							byte[] bytes = new byte[ fis.available() ];
							int bytesread = fis.read( bytes );
							CRC32 crc32 = new CRC32();
							crc32.update( bytes, 0, bytesread );
							jarEntry.setCrc( crc32.getValue() );
							jos.putNextEntry (jarEntry);
							jos.write (bytes, 0, bytesread);
							fis.close();
						}
					}
					//Closing outputstreams and deleting the temp files
					jos.close();
					outputStream.close();
					if (inPlace) {
						cod.close();
						(new File(codFile)).delete();
						if (!outputSignedCodFile.renameTo(new File(codFile))) {
							throw new IOException("cannot replace " + codFile);
						}
						signedCodFile = codFile;
					}
					if (files != null) {
						for (int j = 0; j < files.length; j++) {
							files[j].delete();
						}
					}
					file.delete();
				} finally {
                    try{
                        if (cod!=null) {cod.close();}
                    }catch(Exception e){}
                    if (file != null) {
                        deleteDir(file);
                        // A partial archive written beside the input is removed while the
                        // input is still in place.
                        if (signedCodFile == null && new File(codFile).exists()) {
                            new File(codFile + "." + file.getName()).delete();
                        }
                    }
                }
			} else {
                // Cod is a single cod file. Copy the cod to signedCodFile
                // and then sign it with provided keyName
                if (signedCodFile == null) {
					// With no -signedcod, the single cod is signed in place.
					signedCodFile = codFile;
				} else {
					// Copy cod to new cod file
					File infile = new File(codFile);
					File outfile = new File(signedCodFile);
					if (!infile.exists()) {
						error(codFile + " not found");
					}
					if (!infile.canRead()) {
						error("no permission to read "+codFile);
					}
                    
					InputStream in = null;
					OutputStream out = null;
                    try {
						in = new FileInputStream(infile);
						out = new FileOutputStream(outfile);
						byte[] buf = new byte[1024];
						int len;
						// read returns -1 at end of file, which ends the copy.
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					} finally {
						if (in != null) {try { in.close(); } 
                        				catch (IOException e) {}}
						if (out != null) { try { out.close(); } 
                        				catch (IOException e) {}}
					}
				}
				//Load the signature file
				signature = new CodFile(debug, 
                												signedCodFile);
                // Exit if it's already signed with the requested key
                if (signature.hasSigner(keyName)) {
					error("cod already signed.");
				} else {
                    // Compute the digest with the private key
					byte[] digest = signature.sign(privateKey);
					// Create new signature component and write to temp file
					CertSigTrailerData sigFile = new CertSigTrailerData(debug, keyName);
					sigFile.setSignature(digest);

					// Add the signers certificate chain
					sigFile.setSigningCert(this.signerChain[0]);
					for (int j = 1; j < this.signerChain.length; j++) {
						sigFile.addCertToChain(this.signerChain[j]);
					}
                    // Write the signature file.
					signature.addTrailer(sigFile);				
				}
			}			
		} catch (Exception e) {
			// If a separate signed cod file was created, remove it since it failed; never the input cod
			File tempFile = signedCodFile == null || signedCodFile.equals(codFile) ? null : new File(signedCodFile);
			if (tempFile != null && tempFile.exists() && tempFile.canWrite()) {
				tempFile.delete();
			}
			// Rethrown so main reports it and exits with status 1.
			throw e;
		} 
		System.out.println("cod signed.");
	}

	/**
	 * Verifies a given COD file against the signature for the
	 * provided key name.
	 * 
	 * @param args command line arguments needed for verifying
     * @throws Exception
	 */
    private void verify(String[] args) throws Exception {
		int i = 1;
		try {
			while (i < args.length) {
				if (args[i].equals("-keyname")) {
					// In verify the key name comes only from -keyname; the last bare token is the
					// cod file.
					keyName = args[++i];
				} else if (args[i].equals("-debug")) {
					debug = true;
				} else if ( (i+1) == args.length) {
					// Last argument is assumed to be the cod file
					codFile = args[i];
				} else {
					fail("Illegal option for "+command+": "+args[i]);
				}
				i++;
			}
		} catch (ArrayIndexOutOfBoundsException e){
			fail("Missing value for "+args[--i]);
		}

        //Check for cod file
		if (codFile == null){
			fail("No cod specified");
		}
        //Check for keyname
		if (keyName == null) {
			fail("No keyname specified");
		} else {
			if ( (keyName.length()<1) || (keyName.length()>4) ) {
				fail("Keyname must be between 1 and 4 characters");
			}
		}

        //Check if COD is a zip archive.
		ZipFile cod = null;        
		boolean signed = false;
		try {    
			cod = new ZipFile(codFile);
		} catch (ZipException zipException) {
			signed = true;
		} catch (IOException ioException) {
			signed = true;
		}
        finally{
            try{
                if (cod!=null) {cod.close();}
			}catch(Exception e){}		
        }

        // Cod is a zip archive, unpack the cod 
        if (!signed){
            File file = null;
            try {
				cod = new ZipFile(codFile);
                // Make a temporary directory with an unused name in local directory
                String tempDir;
                do {
                    tempDir = randomName();
                    file = new File(tempDir);
                } while (file.exists());
                file.mkdir();
                if (!file.isDirectory()){
                    error("cannot create temp directory");
                }
                // Unzip the file into the temporary directory
                Enumeration enumeration = cod.entries();
                // Enumerate through all the top level entries
                // in the cod and write them to the temp dir
                while (enumeration.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) enumeration.nextElement();
                    String tempFile = tempDir + File.separator + 
                                              entry.getName();
                    File outFile = new File(tempFile);
                    if (entry.getName().startsWith("..") ||
                            !isWithin(file, outFile)) {
                        deleteDir(file);
                        error("cod contains invalid entries");
                    }
                    FileOutputStream outputStream = 
                        new FileOutputStream(outFile);
                    InputStream inputStream = cod.getInputStream(entry);
                    byte[] dataBuffer = new byte[BUFFER_SIZE];
                    int bytes;
                    // Write out the cod contents to a temp file 
                    do {
                        bytes = inputStream.read(dataBuffer);
                        if (bytes == -1){
                            break;
                        }
                        outputStream.write(dataBuffer,0,bytes);
                    } while (true);
                    inputStream.close();
                    outputStream.close();
                    // Load the signature file
                    signature = new CodFile(debug, tempFile);
                    // Check if its signed with requested key.
                    if (!signature.hasSigner(keyName)){
                        // Each entry must carry keyName and verify. The first entry that fails
                        // ends the check with its own message.
                        System.out.println("cod not signed.");
                        return;
                    }
                    // Check if cod verifies
                    if (!signature.verify(keyName)) {
                        System.out.println("cod not verified.");
                        return;
                    }
                }
                // Printed when every entry passed, which includes an archive with no entries.
                System.out.println("cod verified.");
                // Clean up the temp directory
                File[] files = file.listFiles();	
                if (files != null) {
                    for (int j = 0; j < files.length; j++) {
                        files[j].delete();
                    }
                }
                file.delete();
			} finally {
                try{
                    if (cod!=null) {cod.close();}
                }catch(Exception e){}
                if (file != null) {
                    deleteDir(file);
                }
            }
        }
        // Cod is a single cod file
        else{
            //Load the signature file
            signature = new CodFile(debug, codFile);
            // Check if its signed with requested key.
            if (!signature.hasSigner(keyName)){
              System.out.println("cod not signed.");
              return;
            }
            // Check if cod verifies
            if (signature.verify(keyName)) {
              System.out.println("cod verified.");
            }
            else {
              System.out.println("cod not verified.");
            }
        }        
    }
	private static final int SIZE = 8;
} //-- EOF class

//-- EOF file
