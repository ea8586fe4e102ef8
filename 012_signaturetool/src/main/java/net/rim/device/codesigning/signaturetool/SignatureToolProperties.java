package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * SignatureTool's Settings. This have methods to store and retrieve the user settings for the SignatureTool.
 */

public class SignatureToolProperties {

  /**
   * File name to hold options
   */
  private static final String SETTINGS_FILE_NAME = "sigtool.set";

  /**
   * File header for settings file. 
   */
  private static final String SETTINGS_HEADER = Resources.getString("SIGNATURE_SETTINGS_HEADER");

  /**
   * Proxy enabled option string
   */
  private static final String PROXY_ENABLED_OPTION = "proxyEnabled";

  /**
   * Proxy host option string
   */
  private static final String PROXY_HOST_OPTION = "proxyHost";

  /**
   * Proxy port option string
   */
  private static final String PROXY_PORT_OPTION = "proxyPort";

  /**
   * Number of Threads option string
   */
  private static final String NUM_THREADS_OPTION = "numThreads";

  /**
   * Singleton instance
   */
  private static SignatureToolProperties _instance = null;

  /**
   * Settings
   */
  private Properties _properties = new Properties();

  /**
   * Property file status. Whether loaded or not.
   */
  private boolean _isLoaded;

  /*
   * Create a <code>SignatureToolProperties</code>
   */
  protected SignatureToolProperties() {
    // A settings file that exists but cannot be parsed is deleted, so the next store() writes a
    // fresh one instead of failing on it again.
    File settingsFile = getSettingsFile();

    InputStream in = null;
    // canRead() is false for a missing file, which leaves isLoaded() false and the properties
    // empty.
    if (settingsFile.canRead()) {
      try {
        in = new FileInputStream(settingsFile);
        _properties.load(in);
        _isLoaded = true;
        in.close();

      } catch (Exception e) {
        try {
          if (in != null) {
            in.close();
          }
        } catch (IOException ioe) {
        }
        // A failed load may leave some keys already in _properties. Only the file is removed;
        // those keys stay.
        settingsFile.delete();
        _isLoaded = false;
      }
    } else {
      _isLoaded = false;
    }
  }

  /**
   * Obtain an instance of the <code>SignatureToolProperties</code> object.
   *
   * @return Instance of the <code>SignatureToolProperties</code> object
   */
  public static SignatureToolProperties getInstance() {
    // Created on first call; every later call returns the same instance with the same in-memory
    // values.
    if (_instance == null) {
      _instance = new SignatureToolProperties();
    }
    return _instance;
  }

  /**
   * Check if the property file has been loaded.
   *
   * @return <code>true</code> if loaded, <code>false</code> otherwise.
   */
  public boolean isLoaded() {
    return _isLoaded;
  }

  /**
   * Returns the value of the specified property.
   *
   * @param property - Name of property to retrieve
   * @return A reference that addresses the requested property
   */
  public String getProperty(String property) {
    return _properties.getProperty(property);
  }

  /**
   * Assigns a value to the specified property
   *
   * @param property - name of property
   * @param value - value to assign to this property
   */
  public void setProperty(String property, String value) {
    _properties.setProperty(property, value);
  }

  /**
   * Removes the value of the specified property.
   *
   * @param property - name of property to remove value for
   */
  public void removeProperty(Object property) {
    _properties.remove(property);
  }

  /**
   * Update settings file
   */
  public void store() {
    File settingsFile = getSettingsFile();
    // First, make sure that the file exists (if it did before this,
    // but has been deleted since, don't want just creating a new file to
    // generate an exception.)
    try {
      if (!settingsFile.exists())
        settingsFile.createNewFile();
    } catch (IOException ioe) {
    }

    OutputStream out = null;
    try {
      if (!settingsFile.exists())
        settingsFile.createNewFile();
      out = new FileOutputStream(settingsFile);

      // Any IOException is swallowed. Callers are not told when settings were not saved, and the
      // in-memory values stay as they were.
      _properties.store(out, SETTINGS_HEADER);
    } catch (FileNotFoundException fnfe) {
      /*
       * This is thrown when we try to create a new file as a directory.
       */
    } catch (IOException ioe) {
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Retrieve the file to contain the properties (options)
   * 
   * @return The file to contain the properties (options)
   */
  private File getSettingsFile() {
    // The file sits beside the application's class path entry, for example "C:\tool" +
    // "\sigtool.set".
    String filePath = Utility.getHomePath().concat(File.separator + SETTINGS_FILE_NAME);

    return new File(filePath);
  }

  /**
   * Set proxy host
   * 
   * @param host - Name of proxy host
   */
  public void setProxyHost(String host) {
    // A null or blank host removes the key, so getProxyHost() then returns null. A non-blank host
    // is stored untrimmed, spaces included.
    if (host == null || host.trim().equals("")) {
      removeProperty(PROXY_HOST_OPTION);
    } else {
      setProperty(PROXY_HOST_OPTION, host);
    }
  }

  /**
   * Retrieve the proxy host
   *
   * @return The proxy host
   */
  public String getProxyHost() {
    return getProperty(PROXY_HOST_OPTION);
  }

  /**
   * Set proxy port
   * 
   * @param port - Proxy port
   */
  public void setProxyPort(String port) {
    // Same rule as the host: null or blank removes the key. Otherwise the text is stored as given,
    // with no check that it is a number.
    if (port == null || port.trim().equals("")) {
      removeProperty(PROXY_PORT_OPTION);
    } else {
      setProperty(PROXY_PORT_OPTION, port);
    }
  }

  /**
   * Retrieve the proxy port
   *
   * @return The proxy port
   */
  public String getProxyPort() {
    return getProperty(PROXY_PORT_OPTION);
  }

  /**
   * Set proxy enabled
   * 
   * @param enabled - <code>true</code> for enabled, <code>false</code> otherwise.
   */
  public void setProxyEnabled(boolean enabled) {
    if (enabled) {
      setProperty(PROXY_ENABLED_OPTION, "true");
    } else {
      setProperty(PROXY_ENABLED_OPTION, "false");
    }
  }

  /**
   * Retrieve the proxy enabled property
   *
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean getProxyEnabled() {
    String isEnabled = getProperty(PROXY_ENABLED_OPTION);
    // Only the exact string "true" counts. A missing key, "TRUE" or "yes" all give false.
    if (isEnabled != null && isEnabled.equals("true")) {
      return true;
    }
    return false;
  }

  /**
   * Set number of threads
   * 
   * @param numThreads - Number of threads used for parallel processing
   */
  public void setNumThreads(String numThreads) {
    // Null or blank removes the key. The value is kept as text and not checked to be a number.
    if (numThreads == null || numThreads.trim().equals("")) {
      removeProperty(NUM_THREADS_OPTION);
    } else {
      setProperty(NUM_THREADS_OPTION, numThreads);
    }
  }

  /**
   * Retrieve number of threads
   *
   * @return Number of threads used for parallel processing
   */
  public String getNumThreads() {
    return getProperty(NUM_THREADS_OPTION);
  }
}
