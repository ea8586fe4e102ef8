package net.rim.device.api.openvg;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * VGField
 * 
 */
public abstract class VGField extends Field {
    
    /**
     * Same single-bit option values as GLField, so they combine with OR in the options argument of
     * the two-argument constructor.
     */
    public static final long DISABLE_SURFACE_SYNC_HINT    = 0x40000L;
    public static final long MIXED_MODE_RENDERING    = 0x80000L;
    public static final long TRANSPARENT     = 0x100000L;
    
    //********* Version and error status definitions *********
    
    public static final int VERSION_1_1               = 2; 
    
    /**
     * Codes 1 to 11 match GLField's numbering. VERSION_1_1 above is 2 here but 1 in GLField, so
     * version values must not be mixed between the two fields.
     */
    public static final int ERROR_CREATE_CONTEXT      = 1;
    public static final int ERROR_CREATE_SURFACE      = 2;    
    public static final int ERROR_MAKE_CURRENT        = 3;    
    public static final int ERROR_GET_DISPLAY         = 4;
    public static final int ERROR_INIT_DISPLAY        = 5;   
    public static final int ERROR_CHOOSE_CONFIG       = 6;
    public static final int ERROR_NO_CONFIGS          = 7;    
    public static final int ERROR_WAIT_NATIVE         = 8;
    public static final int ERROR_WAIT_CLIENT         = 9; 
    public static final int ERROR_SWAP_BUFFERS        = 10;
    public static final int ERROR_COPY_BUFFERS        = 11;

    //************* Methods available to be overridden **************
    protected abstract void initialize (VG g);    
    /**
     * Unlike GLField there is no getPreferredDepthBufferSize. initialize and render are abstract,
     * and the native hooks stay overridable because they are not final.
     */
    protected native void update();
    protected abstract void render( VG g );        
    protected native int getPreferredColorBufferSize();
    protected native void sizeChanged( VG g, int width, int height);
    protected native void errorOccurred( int errorStatus, int errorCause );
    
    /**
     * Sets the rate at which the VGField refreshes itself. 
     * @param frameRate The target frame rate.
     */    
    public final native void setTargetFrameRate(int frameRate);
    
    /**
     * The target framerate to aim for. Note that due to device limitations , the actual 
     * frameRate may be lower than this.     
     */
    public final native int getTargetFrameRate();    
    
    /**
     * The actual framerate being achieved.
     */
    public final native int getCurrentFrameRate();

    /**
     * Constructor that applies styles to a field.
     * @see Field#USE_ALL_HEIGHT
     * @see Field#USE_ALL_WIDTH
     * @see Field#FIELD_HCENTER
     * @see Field#FIELD_LEFT
     * @see Field#FIELD_BOTTOM
     * @see Field#FIELD_RIGHT
     * @see Field#FIELD_BOTTOM
     * @see Field#FOCUSABLE
     * @see Field#NON_FOCUSABLE
     */
    protected VGField ( int style ) {
    }
    
    
    /**
     * Constructor that takes style args and optional options bitfield. 
     * @see VGField
     * @see Field
     * 
     * */
    protected VGField ( int style, long options ) {
    }
    

    //***********Native VG Callbacks** **************
        protected native void onDisplay();
        protected native void onUndisplay();
        protected native void onVisibilityChange(boolean visible);
        protected native void onObscured();
        protected native void onExposed();


    //***************** Draw methods *********************
        protected native void paint(Graphics graphics);        
}
