package net.rim.device.api.ui.extension.container;

import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.container.MainScreen;

/**
 * Pass rotation as one of the ROTATE_ constants. They are not angle / 90: ROTATE_180_DEGREES is 3
 * and ROTATE_90_DEGREES is 6.
 */
public class ZoomScreen extends MainScreen
{

   /** Specifies that an image with an orientation of 0 degrees is to be drawn. */
    public final static int ROTATE_0_DEGREES = 0x1;
    
   /** Specifies that an image with an orientation of 180 degrees is to be drawn. */
    public final static int ROTATE_180_DEGREES = 0x3;
    
   /** 
    * Specifies that an image with an orientation of 90 degrees clockwise 
    * is to be drawn. 
    */
    public final static int ROTATE_90_DEGREES = 0x6;
    
   /** 
    * Specifies that an image with an orientation of 270 degrees clockwise 
    * is to be drawn. 
    */
    public final static int ROTATE_270_DEGREES = 0x8;
   
   /**
    * No rotation argument is taken here.
    */
   public ZoomScreen( EncodedImage image )
   {
      // MainScreen is built with its default style in both constructors.
      super();
   }
   
   /**
    * rotation takes one of the ROTATE_ constants.
    */
   public ZoomScreen( EncodedImage image, int rotation )
   {
      super();
   }
   
   /**
    * Position and zoom are set together as floats, but getX and getY read back ints.
    */
   public native void setViewableArea(float x, float y, float zoomScale);
   
   public native void zoomedOutNearToFit();
   
   /**
    * Returns an int, so a fractional x given to setViewableArea is not seen here.
    */
   public native int getX();
   
   public native int getY();
   
   /**
    * Same float scale as the zoomScale argument of setViewableArea.
    */
   public native float getZoomLevel();

   
}
