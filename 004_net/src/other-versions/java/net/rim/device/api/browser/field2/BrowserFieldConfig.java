package net.rim.device.api.browser.field2;

/**
 * A configuration class for BrowserField.
 */
public class BrowserFieldConfig {

  /**
   * The boolean to disable auto-focus.
   * Default: <code>false</code>
   */
  public static final String DISABLE_AUTO_FOCUS = "DISABLE_AUTO_FOCUS";

  /**
   * The <code>IDefaultHttpHeaders</code> headers to be sent with each HTTP request to enable centralized
   * configuration of attributes such as device ID, IMEI, etc.
   * Default: <code>null</code>
   */
  public static final String HTTP_HEADERS = "HTTP_HEADERS";

  /**
   * The user agent string to send to server.
   * Default: <code>null</code>
   */
  public static final String USER_AGENT = "USER_AGENT";

  /**
   * The boolean to determine whether the Web Inspector is enabled.
   * Default: <code>false</code>
   */
  public static final String ENABLE_WEB_INSPECTOR = "ENABLE_WEB_INSPECTOR";

  /**
   * The boolean to determine whether persistent cookies will be supported.
   * Default: <code>true</code>
   */
  public static final String ENABLE_COOKIES = "ENABLE_COOKIES";

  /**
   * The {@link ICookieManager} to manage the persistence of cookies.
   * Default: Instance of default {@link ICookieManager}
   */
  public static final String COOKIE_MANAGER = "COOKIE_MANAGER";

  /**
   * The {@link IBrowserFieldController} for this BrowserField; the controller is a centralized point of determining how
   * BrowserFields perform their state-specific work at runtime.
   * Default: Instance of default {@link IBrowserFieldController}
   */
  public static final String CONTROLLER = "CONTROLLER";

  /**
   * The {@link IConnectionManager} to handle the opening of connections from requests.
   * Default: Instance of default {@link IConnectionManager}
   */
  public static final String CONNECTION_MANAGER = "CONNECTION_MANAGER";

  /**
   * The {@link IErrorHandler} to handle any errors that occur in the handling of requests.
   * Default: Instance of default {@link IErrorHandler}
   */
  public static final String ERROR_HANDLER = "ERROR_HANDLER";

  /**
   * The boolean to allow cross-site XHR.
   * Default: <code>false</code>
   */
  public static final String ALLOW_CS_XHR = "ALLOW_CS_XHR";

  /**
   * The boolean to allow pinch zooming for device Browser Field.
   * Default: <code>true</code>
   */
  public static final String USER_SCALABLE = "USER_SCALABLE";

  /**
   * The starting device scale for Device Browser Field.
   * Default: {@link Display#getWidth()}
   */
  public static final String INITIAL_SCALE = "INITIAL_SCALE";

  /**
   * The virtual viewport width to be used when pinch zooming for device Browser Field.
   * Default: <code>null</code>
   */
  public static final String VIEWPORT_WIDTH = "VIEWPORT_WIDTH";

  /**
   * Either to enable javascript.
   * Default: <code>true</code>
   */
  public static final String JAVASCRIPT_ENABLED = "JAVASCRIPT_ENABLED";

  /**
   * The timeout for javascript execution in ms.
   * Default: <code>30000</code>
   */
  public static final String JAVASCRIPT_TIMEOUT = "JAVASCRIPT_TIMEOUT";

  /**
   * The property for setting the navigation mode for the browser field.
   * Default: <code>NAVIGATION_MODE_POINTER</code>
   */
  public static final String NAVIGATION_MODE = "NAVIGATION_MODE";

  /**
   * A boolean indicating whether MDS transcoding is enabled.
   * Default: <code>true</code>
   */
  public static final String MDS_TRANSCODING_ENABLED = "MDS_TRANSCODING_ENABLED";

  /**
   * A boolean indicating whether the Google Gears are enabled.
   * Default: <code>false</code>
   */
  public static final String ENABLE_GEARS = "ENABLE_GEARS";

  /**
   * Property key for setProperty, getProperty and propertyExists. Like every key in this class,
   * its string value equals its constant name. Properties are looked up by that exact text, so
   * renaming the constant is harmless, but changing the string makes values stored under the old
   * text unreachable. setProperty throws IllegalArgumentException for an unsupported config type,
   * so a value of the wrong type is rejected rather than stored.
   */
  public static final String CONNECTION_FACTORY = "CONNECTION_FACTORY";

  /**
   * Navigation Mode - Normal navigation. No effect on navigation.
   */
  public static Integer NAVIGATION_MODE_NONE;

  /**
   * Navigation Mode - Device has a physical directional pad (aka D-Pad aka Roller Ball).
   */
  public static Integer NAVIGATION_MODE_CARET;

  /**
   * Navigation Mode - Device has a pointing device such as a touchscreen. Most BlackBerry devices require this setting
   * to view web sites properly (and is typically the default).
   */
  public static Integer NAVIGATION_MODE_POINTER;

  /**
   * Navigation Mode - PC Browsing mode. Enables arrow keys to move around the display.
   */
  public static Integer NAVIGATION_MODE_NODE;

  /**
   * A method to set config properties supported by browser field.
   *
   * @param id Configuration property string.
   * @param value Object value.
   * @throws IllegalArgumentException for unsupported config type.
   */
  public native void setProperty(String id, Object value) throws IllegalArgumentException;

  /**
   * A method to get the object value for a configuration property.
   *
   * @param id Configuration property string.
   * @return value Object value; <code>null</code> if id does not map to a value.
   */
  public native Object getProperty(String id);

  /**
   * A method to determine whether a configuration property exists.
   *
   * @param id Configuration property string.
   * @return value Boolean representing whether the object exists.
   */
  public native boolean propertyExists(String id);
}
