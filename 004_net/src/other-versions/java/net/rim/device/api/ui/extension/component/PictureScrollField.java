package net.rim.device.api.ui.extension.component;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;

/**
 * Listeners see CONTEXT_CHANGE_SELECTION, value 23, as the context when a change comes from moving
 * to another item. USE_PREFERRED_HEIGHT (1) and USE_ALL_HEIGHT (2) are separate bits given to
 * setStyle. setData replaces the whole entry array and selects selectedIndex. updateImage and
 * setForegroundAlpha address entries by the same index. getPreferredHeight is final, so subclasses
 * cannot change the reported height. The lens shrink is a float and round-trips through
 * setLensShrink and getLensShrink.
 */
public class PictureScrollField extends Field
{
   /**
    * Context value used for telling listener that the change
    * was caused by switching items.
    */
   public static final int CONTEXT_CHANGE_SELECTION = 23;
   
   /**
    * Highlighting styles for the selected image.
    */
   public static class HighlightStyle
   {
      /**
       * Highlight styles are passed to setHighlightStyle as plain codes 0 to 8, one code per call.
       */
      public static final int NO_HIGHLIGHT = 0;
      public static final int ILLUMINATE = 1;
      public static final int ILLUMINATE_WITH_ROUND_BORDER = 2;
      public static final int ILLUMINATE_WITH_SQUARE_BORDER = 3;
      public static final int SQUARE_BORDER = 4;
      public static final int MAGNIFY_LENS = 5;
      public static final int SHRINK_LENS = 6;
      /**
       * These are codes, not bit flags. ILLUMINATE | MAGNIFY_LENS is 1 | 5 = 5, which is
       * MAGNIFY_LENS alone; the combined style needs 7.
       */
      public static final int ILLUMINATE_WITH_MAGNIFY_LENS = 7;
      public static final int ILLUMINATE_WITH_SHRINK_LENS = 8;
   }
   
   /**
    * Style value: the field uses its preferred height.
    */
   public static final int USE_PREFERRED_HEIGHT = 0x01;
   
   /**
    * Style value: the field uses all of the available height.
    */
   public static final int USE_ALL_HEIGHT = 0x02;

   /**
    * Each entry in the scroll field and it's values are provided with this class.
    */
   public static class ScrollEntry
   {
      /**
       * Empty entry to be used in the PictureScrollField
       */
      public ScrollEntry()
      {
      }
      
      /**
       * Entry to be used in the PictureScrollField
       * 
       * @param picture
       *           The image for this entry
       * @param label
       *           A label for this entry (Optional)
       * @param callout
       *           A label for the selected image (Optional)
       */
      public ScrollEntry( Bitmap picture, String label, String callout )
      {
      }

      /**
       * @return the picture of this entry
       */
      public native Bitmap getPicture();
      
      /**
       * @param picture
       *           the picture to set for this entry
       */
      public native void setPicture( Bitmap picture );
 
      /**
       * @return the label to be shown in the label list of this entry.
       */
      public native String getLabel();

      /**
       * @param label
       *           the String to be shown in the label list of this entry.
       */
      public native void setLabel( String label );

      /**
       * @return The callout to be shown when this entry is selected.
       */
      public native String getCallout();

      /**
       * @param string
       *           The callout to be shown when this entry is selected.
       */
      public native void setCallout( String string );
   }

   /**
    * Default constructor.
    */
   public PictureScrollField()
   {
   }

   /**
    * Parameterized constructor for PictureScrollField
    * 
    * @param preferredWidth
    *       The preferred width of this field
    * @param preferredHeight
    *       The preferred height of this field
    */
   public PictureScrollField( int preferredWidth, int preferredHeight )
   {
      // Field's no-argument constructor supplies the default style.
      super();
   }  
   
   /**
    * Set the style of the Picture Scroll Field
    * @param style
    */
   public native void setStyle( int style );

   /**
    * Getter for the index of the image currently in the immediate foreground.
    *   
    * @return the index of the current image
    */
   public native int getCurrentImageIndex();

   /**
    * @return
    *       the amount of reduction of the
    *       high resolution image images.
    */
   public native float getLensShrink();

   /**
    * @return
    *       vertical space, in pixels, at the top of the rendered image.
    */
   public native int getPaddingImageTop();

   /**
    * @return The preferred height of this PictureScrollField
    * @see net.rim.device.api.ui.Field#getPreferredHeight()
    */
   public final native int getPreferredHeight();

   /**
    * @see net.rim.device.api.ui.Field#getPreferredWidth()
    */
   public native int getPreferredWidth();   

   /**
    * @return
    *       true if the lens is centered.
    */
   public native boolean hasCenteredLens();

   /**
    * @return
    *       true if the last tap event occurred on an image that was not previously
    *       selected.
    */
   public native boolean isLastTapOnNewImage();

   /**
    * @return
    *       true if the last tap event occurred on an image that was previously
    *       selected.
    */
   public native boolean isLastTapOnFocusedImage();

   /**
    * Select the image nearest to the given x position.
    * 
    * @param x
    */
   public native void selectImageAtCoordinate( int x );   

   /**
    * @param b
    */
   public native void setCenteredLens( boolean b );

   /**
    * Set the data for this field object.
    * 
    * @param data
    *           new data set for the control.
    * @param selectedIndex
    *           the index that should be the default selection.
    */
   public native void setData( ScrollEntry [] data, int selectedIndex );

   /**
    * Replace the displayed image at the specified index. 
    * @param picture
    * @param index
    */
   public native void updateImage( Bitmap picture, int index );   

   /**
    * @param colorResource
    *           the color to use when drawing the highlight border.
    */
   public native void setHighlightBorderColor( int colorResource );

   /**
    * Set the style used to highlight the selected image.
    * @see HighlightStyle
    * @param highlightingStyle
    */
   public native void setHighlightStyle( int highlightingStyle );

   /**
    * @param individualPadding
    */
   public native void setLabelSliderPadding( int individualPadding );

   /**
    * Determine the visibility of the labels on the side of the scrolling picture widget.
    * @param visible
    */
   public native void setLabelsVisible( boolean visible );

   /**
    * Set the amount of reduction of the high-resolution images.
    * 
    * @param shrinkPercentage
    */
   public native void setLensShrink( float shrinkPercentage );

   /**
    * @param color
    */
   public native void setTextColor( int color );
   
   /**
    * Set the padding that is applied to scaling region.
    * 
    * @param paddingImageTop
    */
   public native void setPaddingImageTop( int paddingImageTop );

   /**
    * Set the padding that is applied to scaling region.
    * 
    * @param paddingImageBottom
    */
   public native void setPaddingImageBottom( int paddingImageBottom );   

   /**
    * Handles touch events for this field.
    * 
    * The return value is whether or not the event has been handled.
    * 
    * @param message
    *           The TouchEvent to process
    */
   protected native boolean touchEvent( TouchEvent message );   

   /**
    * Set the horizontal distance between images.  
    * @param imageDistanceValue
    */
   public native void setImageDistance( int imageDistanceValue );

   /**
    * Whether or not to show the scroll bar image. 
    * @param scrollbarVisible
    */
   public native void setScrollbarVisible( boolean scrollbarVisible );

   /**
    * Set the size of the scaling region of the images.
    * 
    * @param scalingRegion
    */
   public native void setScalingRegion( int scalingRegion );   

   /**
    * Increase or decrease an image's foreground color alpha transparency.
    * @param alpha
    * @param index
    */
   public native void setForegroundAlpha( int alpha, int index );

   /**
    * Not implemented; always throws AbstractMethodError.
    * @param controlWidth
    *       The specified maximum width the field should be laid out.
    * @param controlHeight
    *       The specified maximum height the field should be laid out.
    * @see net.rim.device.api.ui.Field#layout(int, int)
    */
    protected void layout( int controlWidth, int controlHeight )
    {
       // AbstractMethodError is an Error, not an Exception, so a layout pass that reaches this
       // body is not stopped by catch (Exception). Anything that lays out this field must run an
       // override.
       throw new AbstractMethodError();
    }
    
    /**
     * Not implemented; always throws AbstractMethodError.
     * @param graphics
     *          the Graphics object used to draw on the control.
     */
   protected void paint( Graphics graphics ) 
   {
      // Same rule as layout: drawing this field must go through an override, or the paint pass
      // ends with an Error.
      throw new AbstractMethodError();
   }
   
}
