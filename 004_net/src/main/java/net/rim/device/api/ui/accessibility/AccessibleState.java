package net.rim.device.api.ui.accessibility;

/**
 * Specifies the semantic states of a field or Manager, as bit flags.
 * 
 * @see net.rim.device.api.ui.accessibility.AccessibleRole
 */
public interface AccessibleState {
    
    /**
     * State constant indicating a field has no flags set
     */
    public static final int UNSET               = 0x00001;
    
    /** State constant for fields that are currently focused */
    public static final int FOCUSED             = 0x00002;
    
    /** State constant for fields that are currently selected */
    public static final int SELECTED            = 0x00004;
    
    /** State constant for fields that are currently active */
    public static final int ACTIVE              = 0x00008;
    
    /** State constant for buttons that are currently being pushed */
    public static final int PUSHED              = 0x00010;
    
    /** State constant for fields that are currently busy */
    public static final int BUSY                = 0x00020;
    
    /** State constant for fields that are currently checked */
    public static final int CHECKED             = 0x00040;
        
    /** State constant for fields that are editable */
    public static final int EDITABLE            = 0x00080;
    
    /** State constant for fields that are expandable */
    public static final int EXPANDABLE          = 0x00100;
    
    /** State constant for fields that are expanded */
    public static final int EXPANDED            = 0x00200;
    
    /** State constant for fields that are collapsed */
    public static final int COLLAPSED           = 0x00400;
    
    /** State constant for fields that are focusable */
    public static final int FOCUSABLE           = 0x00800;
    
    /** State constant for fields that are modal */
    public static final int MODAL               = 0x01000;
    
    /** State constant for fields that are currently being edited */
    public static final int EDITING             = 0x02000;
    
    /** State constant for fields that allow multiple selection */
    public static final int MULTI_SELECTABLE    = 0x04000;
    
    /** State constant for fields that can be selected */
    public static final int SELECTABLE          = 0x08000;
    
    /** State constant for fields that are oriented vertically */
    public static final int VERTICAL            = 0x20000;
    
    /** State constant for fields that are oriented horizontally */
    public static final int HORIZONTAL          = 0x40000;
    
    /** State constant for single-line fields. */
    public static final int SINGLE_LINE         = 0x80000;
    
    /** State constant for multi-line fields. */
    public static final int MULTI_LINE          = 0x100000;
    
    /** State constant for fields whose content is truncated. */
    public static final int TRUNCATED           = 0x200000;
        
    /**
     * State constant for fields that are available.
     */
    public final static int AVAILABLE           = 0x400000;
    
    /** State constant for fields with the mouse hovering over it */
    public static final int MOUSE_OVER          = 0x800000;
    
    /** State constant for fields that are disabled. */
    public final static int DISABLED            = 0x1000000;
    
}
