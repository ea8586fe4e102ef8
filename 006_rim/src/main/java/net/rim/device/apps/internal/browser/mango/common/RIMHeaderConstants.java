/*
 * Gathers the x-rim- HTTP header names, plus a few of their values, as shared string constants.
 * Any class can read them through the interface or by implementing it. OFFLINE_HEADERS puts five
 * of the names into one array.
 */
package net.rim.device.apps.internal.browser.mango.common;

/**
 * RIM specific header values
 *
 */
public interface RIMHeaderConstants {
    /**
     * The array is ordered alphabetically, so a search or merge over it can rely on that order.
     */
    public static final String[] OFFLINE_HEADERS = {
        "x-rim-next-target",
        "x-rim-queue-id",
        "x-rim-request-date",
        "x-rim-request-id",
        "x-rim-request-title"
    };
    
    /**
     * Header names are written in lowercase. HTTP compares field names case-insensitively, so a
     * matching header in another case still refers to the same field.
     */
    public static final String AUTHENTICATE = "x-rim-authenticate";
    public static final String AUTO_MATCH = "x-rim-auto-match";
    public static final String DEFAULT_CHARSET = "x-rim-default-charset";
    public static final String FORCE_CHARSET = "x-rim-force-charset";
    public static final String GW_PROPERTIES = "x-rim-gw-properties";
    public static final String IMAGE_ORIGINAL_SIZE = "x-rim-image-original-size";
    public static final String INLINE_IMAGES = "x-rim-image-threshold";
    public static final String ORIGINAL_ENCODING = "x-rim-original-encoding";
    public static final String PROXY_ENCODING = "x-rim-proxy-encoding";
    public static final String TRANSCODE_CONTENT = "x-rim-transcode-content";
    public static final String TRANSCODE_ALL = "*/*";
    public static final String TRANSCODE_NONE = "none";
    public static final String REQUEST_PRIORITY = "x-rim-request-priority";
    /**
     * No value, fetch data from any bearer
     */
    public static final String FETCH_BEARER = "x-rim-fetch-bearer";
    
    public static final String BSM_SESSSION = "x-rim-bsm-session";
    public static final String BSM_SESSSION_NONE = "none";  // no value
    public static final String BSM_SESSSION_ID = "x-rim-bsm-id";  // string BSM session id
    public static final String IMAGE_SETTING = "x-rim-img-setting";
    /** 
     * Used to store the multipart encoding to be used by OutputConnection.
     * See MultipartEncodingConstants for poss. values. 
     */
    public static final String RIM_ACCEPT_ENCODING = "x-rim-accept-encoding";
}
