/*
 * Lookup interface for configuration values keyed by the integer O_ constants, with one getter per
 * result type: Object, int, Boolean or String. A caller must pick the getter that matches the
 * option's type, since the id alone carries no type.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface RimOptionProvider {
    
    public static final int CUSTOM_OPTION_THRESHOLD = 32000;
    
    /**
     * All option ids here are distinct, so a new one must avoid every listed value; decimal and
     * hexadecimal literals are mixed, so compare them numerically, for example 0x7CF7 falls
     * between 0x7CF6 and 0x7CF8.
     */
    public static final int O_USER_AGENT = 24;
    
    public static final int O_MAX_NODE_COUNT = 0x4273;
    
    public static final int O_MINIMUM_UI_HEIGHT = 0x7CF5;
    
    public static final int O_BACKGROUND_COLOR = 0x7CF6;
    
    public static final int O_VIEWPORT_WIDTH = 0x7CF8;
    
    public static final int O_USE_AVAILABLE_WIDTH = 0x7CF9;
    
    public static final int O_AUTOMATIC_VIEWPORT_WIDTH = 0x7CFA;
    
    public static final int O_SCALE_FONT_SIZE = 0x7CFB;
    
    public static final int O_PREFERRED_LAYOUT_WIDTH = 0x7CFC;
    
    public static final int O_USER_SCALABLE = 0x7CFE;
    
    public static final int O_INITIAL_SCALE = 0x7CFF;
    
    public static final int O_EMBEDDED = 0x426C;
    
    public static final int O_MAX_FRAME_DEPTH = 0x426A;
    
    public static final int O_ASYNC_JS = 0x426D;
    
    public static final int O_FORCED_CHARSET = 0x4271;
    
    public static final int O_FALLBACK_CHARSET = 0x4272;
    
    public static final int O_DEFAULT_FONT_FACE = 31;
    
    public static final int O_DEFAULT_FONT_SIZE = 32;
    
    public static final int O_NORMALIZE_FONT_FACE = 50;
    
    public static final int O_NORMALIZE_FONT_SIZE = 51;
    
    public static final int O_MINIMUM_FONT_SIZE = 35;
    
    public static final int O_SYNC_CASCADE = 0x426E;
    
    public static final int O_ASYNC_CSS_FETCH = 0x7CF7;
    
    public static final int O_SYNC_LAYOUT = 0x4270;
    
    public static final int O_ALLOW_CS_XHR = 0x426B;
    
    public static final int O_IMAGES = 5;
    
    public static final int O_ANIMATION_COUNT = 12;
    
    public static final int O_BACKGROUND_IMAGES = 4;
    
    public static final int O_JAVASCRIPT = 2;
    
    public static final int O_JAVASCRIPT_TIMEOUT = 46;
    
    public static final int O_JAVASCRIPT_LOCATION_ENABLED = 16;
    
    public static final int O_POPUPS = 13;
    
    public final static int O_IMAGE_PLACEHOLDERS = 7;
    
    public static final int O_CONTENT_LOCATION = 49;
    
    /**
     * The result is a plain Object, so the caller must cast it to the type the option holds.
     */
    public Object getObjectOption(int option);
    
    public int getIntOption(int option);
    
    /**
     * Returns the wrapper type Boolean rather than boolean, so a caller that unboxes it must
     * handle a possible null.
     */
    public Boolean getBooleanOption(int option);
    
    public String getStringOption(int option);
}
