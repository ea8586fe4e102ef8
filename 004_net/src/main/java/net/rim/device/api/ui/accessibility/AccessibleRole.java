package net.rim.device.api.ui.accessibility;

/**
 * Specifies the semantic role of a field or Manager.
 * 
 * @see net.rim.device.api.ui.accessibility.AccessibleState
 */
public interface AccessibleRole {
    
    /** Role constant for unknown fields */
    public static final int UNKNOWN         = 0;
    
    /** Role constant for screen fields */
    public static final int SCREEN          = 1; 
        
    /** Role constant for text fields */
    public static final int TEXT_FIELD      = 2;
    
    /** Role constant for menu items */
    public static final int MENU_ITEM       = 3;
    
    /** Role constant for menus */
    public static final int MENU            = 4;
    
    /** Role constant for home screen icons: */
    public static final int APP_ICON        = 5;
    
    /** Role constant for standard buttons: */
    public static final int PUSH_BUTTON     = 6;
    
    /** Role constant for dialogs: */
    public static final int DIALOG          = 7;
    
    /** Role constant for check boxes: */
    public static final int CHECKBOX        = 8;
        
    /** Role constant for date fields: */
    public static final int DATE            = 9;
    
    /** Role constant for password fields: */
    public static final int PASSWORD        = 10; 
        
    /** Role constant for radio buttons: */
    public static final int RADIO_BUTTON    = 11;
    
    /** Role constant for combo boxes: */
    public static final int COMBO           = 12; 
    
    /** Role constant for choice fields: */
    public static final int CHOICE          = 13; 
    
    /** Role constant for standard active hyperlinks: */
    public static final int HYPERLINK       = 14;
    
    /** Role constant for icons: */
    public static final int ICON            = 15;
    
    /** Role constant for static fields: */
    public static final int LABEL           = 16; 
    
    /** Role constant for a status gauge field: */
    public static final int GAUGE           = 17;  
        
    /** Role constant for hint popups: */
    public static final int HINT_POPUP      = 18;
        
    /** Role constant for specialized charting or graphing views: */
    public static final int CHART           = 19;
                
    /** Role constant of miscellaneous symbol fields: */
    public static final int SYMBOL          = 22;

    /** Role constant for images: */
    public static final int BITMAP          = 23;
        
    /** Role constant separators or horizontal ruler fields: */
    public static final int SEPARATOR       = 24;
    
    /** Role constant for lists: */
    public static final int LIST            = 25; 
    
    /** Role constant for trees: */
    public static final int TREE_FIELD      = 26;
    
    /** Role constant for a panel */
    public static final int PANEL           = 27; 
    
    /** Role constant for date fields */
    public static final int DATE_FIELD      = 28;
    
    /** Role constant for tables */
    public static final int TABLE           = 29;

    /** Role constant used for navigational tabs */
    public static final int TAB             = 30;
    
    /** Role constant used for group boxes. */
    public static final int GROUP_BOX       = 31;
    
}
