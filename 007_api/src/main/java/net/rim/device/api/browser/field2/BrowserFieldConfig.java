package net.rim.device.api.browser.field2;

/**
 * The configuration class allows developers to set properties that are common
 * to all BrowserFields. These properties are intended for the initialization
 * of the BrowserField object.
 */
public class BrowserFieldConfig {

    /**
     * Property names for setProperty and getProperty. Each constant's value is the key string that
     * is actually stored.
     */
    public static final String HTTP_HEADERS = "HTTP_HEADERS";
    public static final String USER_AGENT = "USER_AGENT";

    public static final String ENABLE_WEB_INSPECTOR = "ENABLE_WEB_INSPECTOR";
    public static final String ENABLE_COOKIES = "ENABLE_COOKIES";
    public static final String COOKIE_MANAGER = "COOKIE_MANAGER";
    /**
     * The key is "FIXED_LAYOUT_HEIGHT", without the USE_ prefix, so code that compares against the
     * literal must use the constant rather than its name.
     */
    public static final String USE_FIXED_LAYOUT_HEIGHT = "FIXED_LAYOUT_HEIGHT";
    public static final String CONTROLLER = "CONTROLLER";
    public static final String CONNECTION_MANAGER = "CONNECTION_MANAGER";
    public static final String ERROR_HANDLER = "ERROR_HANDLER";
    public static final String ALLOW_CS_XHR = "ALLOW_CS_XHR";


    public static final String USER_SCALABLE = "USER_SCALABLE";
    public static final String INITIAL_SCALE = "INITIAL_SCALE";
    public static final String VIEWPORT_WIDTH = "VIEWPORT_WIDTH";
    public static final String JAVASCRIPT_ENABLED = "JAVASCRIPT_ENABLED";
    public static final String JAVASCRIPT_TIMEOUT = "JAVASCRIPT_TIMEOUT";
    /**
     * The value for this key is one of the NAVIGATION_MODE_ Integer constants declared below.
     */
    public static final String NAVIGATION_MODE = "NAVIGATION_MODE";

    public static final String MDS_TRANSCODING_ENABLED = "MDS_TRANSCODING_ENABLED";

    public static final String ENABLE_GEARS = "ENABLE_GEARS";

    /**
     * This is used to set the HttpConnectionFactory. If set to an object that
     * extends HttpConnectionFactory that object is used when BrowserField
     * establishes HttpConnection, otherwise a default factory is used.
     */
    public static final String CONNECTION_FACTORY = "CONNECTION_FACTORY";

    /**
     * The navigation mode determines which type of navigation that is used. The
     * integer value for this property can be one of the following: 
     * NAVIGATION_MODE_NONE NAVIGATION_MODE_CARET NAVIGATION_MODE_POINTER 
     * NAVIGATION_MODE_NODE
     */
    public static Integer NAVIGATION_MODE_NONE;
    /**
     * These fields are not final and have no initializer here, so they hold null unless assigned.
     * Compare them with equals and check for null first.
     */
    public static Integer NAVIGATION_MODE_CARET;
    public static Integer NAVIGATION_MODE_POINTER;
    public static Integer NAVIGATION_MODE_NODE;

    /**
     * By default when focus is placed on a BrowserField it will automatically
     * place focus on the first available highlightable node in the page. This
     * value disables that behaviour.
     * If set to true then the browsercontent control takes focus and no nodes
     * are highlighted.
     * If set to false then default behavior is maintained
     */
    public static final String DISABLE_AUTO_FOCUS = "DISABLE_AUTO_FOCUS";
    
    // Attempting to use values of incorrect type or non-existent values will throw an exception. 
    native public void setProperty(String name, Object value) throws IllegalArgumentException;
    
    // Returns the property registered with a specific name
    native public Object getProperty(String name);
    
    // Returns true if a specified property exists
    native public boolean propertyExists(String name);
}
