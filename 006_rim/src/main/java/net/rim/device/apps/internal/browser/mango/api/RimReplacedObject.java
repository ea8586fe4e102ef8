/*
 * Describes an object drawn in place of ordinary content: its source URI, its status text, a
 * RENDER_ type code, and a load trigger.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface RimReplacedObject {
    
    public static final int RENDER_SUBTREE = 1;
    
    public static final int RENDER_DOCUMENT = 2;
    
    public static final int RENDER_IMAGE = 3;
    
    public static final int RENDER_STATUS = 4;
    
    /**
     * The codes skip 5 and 9, and RENDER_NONE is declared out of order at 0, so a new code must
     * not reuse any listed value.
     */
    public static final int RENDER_BUTTON = 6;
    
    public static final int RENDER_TEXTBOX = 7;
    
    public static final int RENDER_RADIO = 8;
    
    public static final int RENDER_NONE = 0;
    
    public static final int RENDER_CHECKBOX = 10;
    
    public static final int RENDER_SELECT = 11;
    
    public static final int RENDER_FIELDSET = 12;
    
    public static final int RENDER_LEGEND = 13;
    
    public static final int RENDER_FRAMESET = 14;
    
    public static final int RENDER_FILE_UPLOAD = 15;
    
    public static final int RENDER_CANVAS = 16;
    
    public static final int RENDER_DATETIME = 17;
    
    public static final int RENDER_COLOR = 18;
    
    public static final int RENDER_RANGE = 19;
    
    public String getUri();
    
    public String getStatusText();
    
    public int getRenderType();
    
    /**
     * Its return type is void, so any load result must be read through the other getters.
     */
    public void load();
    
}
