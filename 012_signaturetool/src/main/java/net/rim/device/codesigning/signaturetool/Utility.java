package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

import javax.swing.JOptionPane;

/**
 * Utility class
 */

public class Utility {

  /**
   * File name for the database file to store key information
   */
  public static String DATABASE_FILE_NAME = "sigtool.db";

  /**
   * File name for the CSK file.
   */
  public static String CSK_FILE_NAME = "sigtool.csk";

  /**
   * Minimum Password length
   */
  private static final int MIN_PASSWORD_LENGTH = 8;

  /**
   * Current date
   */
  private static final Date currentDate = new Date();

  /**
   * PRNG used to generate salt values and temp directory names
   */
  private static Random random = new SecureRandom();

  /**
   * ARC4 source used to strengthen salt values
   */
  private static ARC4PseudoRandomSource arc4 = null;

  /**
   * random is declared above this block. Static initializers run in textual order, so moving it
   * below would leave it null here.
   */
  private static final String[] INTERNAL_KEYS;
  static {
    // Seed the ARC4 source with random bytes.
    byte[] randomBuffer = new byte[256];
    // Seeds the ARC4 source with 256 bytes from SecureRandom.
    random.nextBytes(randomBuffer);
    arc4 = new ARC4PseudoRandomSource(randomBuffer);

    // The internal signer IDs.
    INTERNAL_KEYS = new String[] { "3", "RBA", "RCI", "RRTT" };
  }

  /**
   * File name size
   */
  public static final int FILE_NAME_SIZE = 8;

  /**
   * The file is a csi file.
   */
  public static final int CSI_FILE = 1;

  /**
   * The file is a cod file.
   */
  public static final int COD_FILE = 2;

  /**
   * The file is a cso file.
   */
  public static final int CSO_FILE = 3;

  /**
   * The file type is unknown or can't be determined.
   */
  public static final int UNKNOWN_FILE = 4;

  /**
   * The file is an actually a directory.
   */
  public static final int DIRECTORY = 5;

  /**
   * List of all temporary directories added to Temp
   */
  private static String _tempDirectories[] = new String[0];

  /**
   * Converts an int to an char converted to hex.
   *
   * @param v - Integer to convert to char
   * @return The char converted from hex
   */
  private static char intToHexChar(int v) {
    // Callers mask to 0..15 first, so the 'x' branch is not reached from the printers here.
    if (0 <= v && v < 10) {
      return (char)(v + (int)'0');
    } else if (10 <= v && v < 16) {
      return (char)(v - 10 + (int)'a');
    } else {
      return 'x';
    }
  }

  /**
   * Print a byte array in hex with 16 bytes to a line
   *
   * @param byteData - Data to print
   */
  public static void printByteArray(byte[] byteData) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < byteData.length; i++) {
      if (i != 0 && i % 16 == 0) {
        sb.append('\r');
        sb.append('\n');
      }
      // The byte is sign-extended to an int before the shift, so the mask is needed. Example: byte
      // -1 becomes 0xffffffff; >>> 4 then & 0xf gives 15, printed as 'f'.
      sb.append(intToHexChar((byteData[i] >>> 4) & 0xf));
      sb.append(intToHexChar(byteData[i] & 0xf));
      sb.append(' ');
    }
    print(sb.toString());
  }

  /**
   * Print a byte array in hex with 16 bytes to a line
   *
   * @param threadID - ID to add to the start of each line
   * @param byteData - Data to print
   */
  public static void printByteArray(int threadID, byte[] byteData) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < byteData.length; i++) {
      if (i == 0) {
        sb.append('[');
        sb.append(threadID);
        sb.append(']');
        sb.append(' ');
      } else if (i != 0 && i % 16 == 0) {
        sb.append('\r');
        sb.append('\n');
        sb.append('[');
        sb.append(threadID);
        sb.append(']');
        sb.append(' ');
      }
      sb.append(intToHexChar((byteData[i] >>> 4) & 0xf));
      sb.append(intToHexChar(byteData[i] & 0xf));
      sb.append(' ');
    }
    print(sb.toString());
  }

  /**
   * Returns a value indicating what type of file a particular file is.
   *
   * @param fileName - The file
   * @return The file type
   */
  public static int getFileType(String fileName) {
    // lastIndexOf matches the extension anywhere in the name, not only at the end, so "a.cod.bak"
    // is a COD_FILE. The checks run in this order: csi, cod, cso. Only all-lower or all-upper case
    // is recognised, so ".Cod" is unknown. The directory test runs only when no extension matched.
    if (fileName.lastIndexOf(".csi") != -1) {
      return CSI_FILE;
    } else if (fileName.lastIndexOf(".CSI") != -1) {
      return CSI_FILE;
    } else if (fileName.lastIndexOf(".cod") != -1) {
      return COD_FILE;
    } else if (fileName.lastIndexOf(".COD") != -1) {
      return COD_FILE;
    } else if (fileName.lastIndexOf(".cso") != -1) {
      return CSO_FILE;
    } else if (fileName.lastIndexOf(".CSO") != -1) {
      return CSO_FILE;
    } else if (new File(fileName).isDirectory()) {
      return DIRECTORY;
    } else {
      return UNKNOWN_FILE;
    }
  }

  /**
   * Obtain the absolute path of the directory this application is stored in
   *
   * @return The current load path
   */
  public static String getHomePath() {
    // Everything up to the last ';' in the parent path is dropped. For example, "C:\x;C:\tool"
    // becomes "C:\tool".
    String classPath = System.getProperty("java.class.path");
    if (classPath == null) {
      classPath = ".";
    }

    //Breaks if a path contains an ;
    File f = new File(classPath);
    try {
      // If canonicalisation fails, the path is used as given.
      f = f.getCanonicalFile();
    } catch (IOException ioe) {
    }

    String homePath = f.getParent();
    if (homePath != null) {
      int i = homePath.indexOf(";");
      while (i != -1) {
        homePath = homePath.substring(i + 1);
        i = homePath.indexOf(";");
      }
      print("Homepath: " + homePath);
    }
    // This can be null when the class path has no parent directory.
    return homePath;
  }

  /**
   * Obtain the database file name.
   *
   * @return The database file name
   */
  public static String getDatabaseFile() {
    return getHomePath().concat(
                                File.separator + DATABASE_FILE_NAME);
  }

  /**
   * Obtain the CSK file name.
   *
   * @return The CSK file name
   */
  public static String getCSKFile() {
    return getHomePath().concat(File.separator + CSK_FILE_NAME);
  }

  /**
   * Generate an 8 byte salt value
   *
   * @return An 8 byte salt value
   */
  public static byte[] generateSalt() {
    // Fresh random bytes are XORed with the next 8 bytes of the shared ARC4 keystream.
    byte[] salt = new byte[8];
    random.nextBytes(salt);

    // Run the salt through ARC4 to remove the salt's bias and strengthen it
    arc4.xorBytes(salt, 0, 8);

    return salt;
  }

  /**
   * Obtain the minimum password length
   *
   * @return Minimum password length
   */
  public static int getMinPasswordLength() {
    return MIN_PASSWORD_LENGTH;
  }

  /**
   * Obtain a temporary file name used as scratch storage. The file is placed in an existing temp directory where the
   * name is free, or else in a new temp directory with a randomly generated 8-letter name.
   *
   * @param fileName - Name of the temporary file
   * @return Temporary file name.
   */
  public static String getTempFileName(String fileName) {
    // The first known temp directory where fileName does not exist yet is reused. Only when every
    // one already holds that name is a new directory made.
    int numDirs = _tempDirectories.length;

    // See if a temp file in an existing temp dir works
    String existingTempFileName;
    int i;
    for (i = 0; i < numDirs; i++) {
      existingTempFileName = _tempDirectories[i] + File.separatorChar + fileName;
      File existingTempFile = new File(existingTempFileName);

      if (!existingTempFile.exists()) {
        return existingTempFile.getAbsolutePath();
      }
    }

    // No existing temp files can be used; make a new directory
    String newTempDir = createRandomFileName();
    // The name is relative, so the directory is created under the current working directory.
    File newDir = new File(newTempDir);
    newDir.mkdir();

    // Check if the temp dir was successfully created
    if (!newDir.isDirectory()) {
      print("Unable to create a temp directory necessary for this application.");
      print("Directory is: " + newTempDir + ".");
      JOptionPane.showMessageDialog(
                                    null,
                                    Resources.getString("Utility.UNABLE_TO_CREATE_TEMP_DIRECTORY") +
                                    Resources.getString("Utility.DIRECTORY_COLON") + newTempDir + ".\n\n" +
                                    Resources.getString("Utility.EXITING_DOTS"));
      // This is reached after the user has been shown the error. The exception stops the caller.
      throw new IllegalArgumentException();
    }

    // Create a temp file with the correct name
    File newTempFile = new File(newTempDir + File.separator + fileName);

    // Check if the file was properly created
    if (!newDir.exists()) {
      print("Unable to create a temp file necessary for this application.");
      print("File is: " + newTempFile + ".");
      JOptionPane.showMessageDialog(
                                    null,
                                    Resources.getString("Utility.UNABLE_TO_CREATE_TEMP_FILE") +
                                    Resources.getString("Utility.FILE_COLON") + newTempFile + ".\n\n" +
                                    Resources.getString("Utility.EXITING_DOTS"));
      throw new IllegalArgumentException();
    }

    // The file was easily created, so add the temp dir onto the array of temp dirs
    String newTmp[] = new String[numDirs + 1];
    System.arraycopy(_tempDirectories, 0, newTmp, 0, numDirs);
    newTmp[numDirs] = newTempDir;
    _tempDirectories = newTmp;

    // Only the path is returned; the file itself is not created here.
    return newTempFile.getAbsolutePath();
  }

  /**
   * Create a 8 letter directory name
   *
   * @return The directory name
   */
  private static String createRandomFileName() {
    byte[] fileBytes = new byte[FILE_NAME_SIZE];

    for (int i = 0; i < FILE_NAME_SIZE; i++) {
      int nextByte = 0;
      while (nextByte == 0) {
        // Bytes 65..90 and 97..122 are ASCII 'A'..'Z' and 'a'..'z'. Other values are drawn again,
        // so all 8 characters are letters.
        byte newByte = (byte)random.nextInt();

        // Only use actual letters.  Don't do fancy expressions (too time consuming.)
        if ((newByte >= 65 && newByte <= 90) || (newByte >= 97 && newByte <= 122)) {
          fileBytes[i] = newByte;
          nextByte = 1;
        }
      }
    }

    return new String(fileBytes);
  }

  /**
   * Print to the console output
   *
   * @param s - String to print
   */
  public static void print(String s) {
    if (CommandLineFlags.debug) {
      // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS : ");
      Date date = new Date();
      System.out.println(dateFormat.format(date) + s);
      // Write to the log file
      LogFile.print(dateFormat.format(date) + s);
    }
  }

  /**
   * Print to the console output with thread number info
   *
   * @param threadID - ID of thread this printing is on
   * @param s - String to print
   */
  public static void print(int threadID, String s) {
    if (CommandLineFlags.debug) {
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS : ");
      Date date = new Date();
      StringBuffer sb = new StringBuffer();

      sb.append(dateFormat.format(date));
      sb.append('[');
      sb.append(threadID);
      sb.append(']');
      sb.append(' ');
      sb.append(s);

      System.out.println(sb);

      // Write to the log file
      LogFile.print(sb.toString());
    }
  }

  /**
   * Prints the start of the SignatureTool in the console output
   */
  public static void printStart() {
    // Unlike print(), this always writes, whatever the debug flag is.
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS : ");
    Date date = new Date();
    System.out.println(dateFormat.format(date) + "SignatureTool Started");
    // Write to the log file
    LogFile.print(dateFormat.format(date) + "SignatureTool Started");
  }

  /**
   * Prints the end of the SignatureTool in the console output
   */
  public static void printStop() {
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS : ");
    Date date = new Date();
    System.out.println(dateFormat.format(date) + "SignatureTool Stopped");
    // Write to the log file
    LogFile.print(dateFormat.format(date) + "SignatureTool Stopped");
  }

  /**
   * Close the SignatureTool by removing the CSK file if no keys are registered and deleting any temp directories
   * that have been created
   */
  public static void close() {
    // The CSK file is removed before the temp files, and the log is closed last.
    removeCSKFile();
    removeTempFiles();
    LogFile.close();
  }

  /**
   * Delete database files
   */
  public static void deleteFiles() {
    (new File(getDatabaseFile())).delete();
    (new File(getCSKFile())).delete();
  }

  /**
   * Delete the CSK file if there are no registered keys in the database file or the database file can't be read
   */
  private static void removeCSKFile() {
    FileInputStream dbin = null;
    try {
      // Any property at all in the database keeps the CSK file. A missing or unreadable database
      // leads to deletion.
      dbin = new FileInputStream(getDatabaseFile());
      Properties props = new Properties();
      props.load(dbin);

      // Make sure there are no signer IDs registered.  If there are, then
      // do not remove the CSK file.
      if (props.propertyNames().hasMoreElements()) {
        return;
      }
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } finally {
      try {
        dbin.close();
      } catch (Exception e) {
      }
    }

    // Remove the csk file.
    File cskFile = new File(getCSKFile());
    // deleteOnExit retries at JVM exit if the immediate delete fails.
    cskFile.delete();
    cskFile.deleteOnExit();
  }

  /**
   * Delete all temp files from the file system that have been used by this application.
   */
  private static void removeTempFiles() {
    int numDirs = _tempDirectories.length;
    File theTempDir;
    boolean delState;
    for (int i = 0; i < numDirs; i++) {
      // Only the files directly inside each temp directory are removed. Directory deletion fails
      // if anything else remains.
      theTempDir = new File(_tempDirectories[i]);
      if (theTempDir != null) {
        File files[] = theTempDir.listFiles();
        if (files != null) {
          for (int j = 0; j < files.length; j++) {
            files[j].delete();
          }
        }
      }
      if (theTempDir != null) {
        delState = theTempDir.delete();
        print("Directory deletion status: " + delState);
      }
    }
  }

  /**
   * Obtain the version string
   * 
   * @return The version string
   */
  public static String getVersionInformation() {
    StringBuffer buff = new StringBuffer();
    buff.append(Resources.getString("SignatureTool.VERSION"));
    buff.append("\r\n");

    return buff.toString();
  }

  /**
   * Remove a signer from the database file.
   * 
   * @param signerID - The ID of the signer to remove
   * @throws IOException if there is an error reading/writing to the file system
   */
  public static void removeSignerFromDB(String signerID) throws IOException {
    // The input is closed before the output is opened, since FileOutputStream truncates the file.
    // The whole file is rewritten even if signerID was absent.
    FileInputStream dbin = new FileInputStream(getDatabaseFile());
    Properties props = new Properties();
    try {
      props.load(dbin);
    } finally {
      dbin.close();
    }

    FileOutputStream dbout = new FileOutputStream(getDatabaseFile());
    props.remove(signerID);
    try {
      props.store(dbout,
                  Resources.getString("CSIFileModeHelper.DATABASE_FILE_REQUESTING_SIGNATURES"));
    } finally {
      dbout.close();
    }
  }

  /**
   * Check if a key is registered with in the database file by checking the internal keys list
   *
   * @return The key's registration status. <code>true</code> if it is registered, <code>false</code> otherwise.
   */
  public static boolean checkIfInternalKeyRegistered() {
    File dbFile = new File(getDatabaseFile());
    Properties props = new Properties();

    FileInputStream dbin = null;
    try {
      dbin = new FileInputStream(dbFile);
      props.load(dbin);

      // Lookup here is by exact, case-sensitive key, unlike isInternalKey().
      for (int i = 0; i < INTERNAL_KEYS.length; ++i) {
        // If this internal key is present, then a key has already been registered.
        if (checkIfKeyRegistered(props, INTERNAL_KEYS[i])) {
          return true;
        }
      }

      // At this point, no keys have been registered with the database.
      return false;
    } catch (FileNotFoundException e) {
      return false;
    } catch (IOException e) {
      return false;
    } finally {
      try {
        dbin.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Check if a key is registered with in the database file
   *
   * @param csiFile - The file name to check
   * @return The key's registration status. <code>true</code> if it is registered, <code>false</code> otherwise.
   */
  public static boolean checkIfKeyRegistered(File csiFile) {
    File dbFile = new File(getDatabaseFile());
    Properties props = new Properties();
    Properties csiProperties = new Properties();

    FileInputStream dbin = null;
    FileInputStream csiIn = null;
    try {
      dbin = new FileInputStream(dbFile);
      props.load(dbin);

      // A missing database or CSI file, or a read error, gives false rather than an exception.
      csiIn = new FileInputStream(csiFile);
      csiProperties.load(csiIn);

      return checkIfKeyRegistered(props, csiProperties.getProperty("SignerID"));
    } catch (FileNotFoundException e) {
      return false;
    } catch (IOException e) {
      return false;
    } finally {
      try {
        if (dbin != null)
          dbin.close();
        if (csiIn != null)
          csiIn.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Check if a signer ID is registered in the given properties.
   *
   * @param props - The properties loaded from the database file
   * @param signerId - The signer ID to look up
   * @return <code>true</code> if the properties contain a matching signer ID. <code>false</code> otherwise.
   */
  private static boolean checkIfKeyRegistered(Properties props, String signerId) {

    String entry = signerId == null ? null : props.getProperty(signerId);
    if (entry == null) {
      return false;
    }

    return true;
  }

  /**
   * Check a signerID to see if it is one of the internal signer IDs
   * 
   * @param signerID - The signerID to check
   * @return <code>true</code> if the signerID is an internal signer ID, <code>false</code> otherwise.
   */
  public static boolean isInternalKey(String signerID) {
    for (int i = 0; i < INTERNAL_KEYS.length; ++i) {
      // The match ignores case. A null signerID matches nothing and gives false.
      if (INTERNAL_KEYS[i].equalsIgnoreCase(signerID)) {
        return true;
      }
    }

    return false;
  }
}
