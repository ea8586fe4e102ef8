package net.rim.device.apps.internal.browser.mango.api;

/**
 * A factory for getting localized strings that appear in the content.
 */
public interface RimLocalizer {
    
    /**
     * Keys for getString, numbered 1 to 5. Each key must stay distinct so that it selects exactly
     * one string.
     */
    public static final int SUBMIT_BUTTON_LABEL = 1;
    
    public static final int RESET_BUTTON_LABEL = 2;
    
    public static final int MISSING_REQUIRED_INPUT = 3;
    
    public static final int FILE_UPLOAD_FIELD_LABEL = 4;
    
    public static final int INCORRECT_INPUT_FORMAT = 5;
    
    /**
     * Returns a localized string via a key index.
     * 
     * @param key The key corresponding to a localized string.
     * @return The localized string.
     */
    public String getString(final int key);
    
}
