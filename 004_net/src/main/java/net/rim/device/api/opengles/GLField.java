package net.rim.device.api.opengles;

import javax.microedition.khronos.opengles.GL;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * GLField
 * 
 */
public abstract class GLField extends Field {
    
    /**
     * Each option is a single distinct bit, so they can be ORed together for the options argument
     * of the two-argument constructor. VGField uses the same bit values.
     */
    public static final long DISABLE_SURFACE_SYNC_HINT    = 0x40000L;
    
    public static final long MIXED_MODE_RENDERING    = 0x80000L;
    
    public static final long TRANSPARENT     = 0x100000L;
    
    //********* Version and error status definitions *********
    
    public static final int VERSION_1_1               = 1; 
    /**
     * The values are 1 and 4, not consecutive, and match GLUtils. Keep the two classes in step.
     * VGField's VERSION_1_1 is 2, so the GL and VG version constants are not interchangeable.
     */
    public static final int VERSION_2_0               = 4;
    
    /**
     * Error codes run 1 to 11 with no zero code, numbered the same as in VGField.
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
    protected abstract void initialize (GL gl);    
    /**
     * Subclasses must supply initialize and render. The native hooks here are not final and may be
     * overridden, unlike the frame-rate methods below.
     */
    protected native void update();
    protected abstract void render( GL gl );        
    protected native int getPreferredColorBufferSize();
    protected native int getPreferredDepthBufferSize();
    protected native void sizeChanged( GL gl, int width, int height);
    protected native void errorOccurred( int errorStatus, int errorCause );
    
    /**
     * Sets the rate at which the GLField refreshes itself. 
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
    protected GLField ( int style ) {
    }
    
    /**
     * Constructor that takes style args and optional options bitfield. 
     * @see GLField
     * @see Field
     * 
     * */
    protected GLField ( int style, long options ) {
    }
    

//***********Native GL Callbacks** **************
    protected native void onDisplay();
    protected native void onUndisplay();
    protected native void onVisibilityChange(boolean visible);
    protected native void onObscured();
    protected native void onExposed();


//***************** Draw methods *********************
    protected native void paint(Graphics graphics);
    
   
}
