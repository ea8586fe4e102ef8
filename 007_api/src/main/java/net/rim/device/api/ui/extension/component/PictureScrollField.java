package net.rim.device.api.ui.extension.component;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;

/** 
 * The PictureScrollField is a vertically scrolling gallery of images.
 * The PictureScrollField supports grouping images by using labels.
 * Callout text can be specified for each image in order to provide
 * extra information (like "None","1","2","3 or more" for number of missed 
 * calls).
 * 
 * Update the PictureScrollField by calling the setData method.
 * 
 *
 */
public class PictureScrollField extends Field {

  /**
   * Represents a single image entry. A ScrollEntry includes a picture, a label
   * text and a callout text.
   * 
   * The label is shown as a header and a callout text is 
   * displayed on the bottom of the image.
   *
   */
  static public class ScrollEntry {

    /**
    * Constructs a ScrollEntry with specified picture, label and callout string.
    * @param picture The Bitmap containing the picture that needs to be scrolled.
    * @param label The String to be used as the label. 
    * Two consecutive images with the same label will be grouped together, 
    * else a label is shown when a group of images with the same label ends.
    * @param callout The String to be used as the callout text.
    */
    public ScrollEntry(Bitmap picture, String label, String callout) {
      // noop
    }

    /**
     * Constructs a ScrollEntry with null values.
     * 
     */
    public ScrollEntry() {
      // noop
    }

    /**
     * Gets the Bitmap containing the picture that can be scrolled.
     * @return returns a Bitmap of the picture.
     */
    public native Bitmap getPicture();

    /**
     * Sets the Bitmap containing the picture that can be scrolled.
     * @param picture picture to be set as a Bitmap.
     */
    public native void setPicture(Bitmap picture);

    /**
     * Gets the label as a String.
     * @return String containing the label.
     */
    public native String getLabel();

    /**
     * Sets the label as a String.
     * @param label label to be set as a String.
     */
    public native void setLabel(String label);

    /**
     * Gets the callout text as a String.
     * @return String containing the callout text.
     */
    public native String getCallout();

    /**
     * Sets the callout text as a String.
     * @param callout callout text to be set as a String.
     */
    public native void setCallout(String callout);

  }

  /**
    * Hightlight Available Style for PictureScrollField
    */
   public static class HighlightStyle
  {    
      /**
       * Highlight styles are the consecutive values 0 to 8, and only one applies at a time.
       * NO_HIGHLIGHT is 0, so a zero style draws no highlight. The border color set by
       * setHighlightBorderColor matters only for the styles that draw a border: 2, 3 and 4. The
       * lens shrink is not used with MAGNIFY_LENS, which is 5.
       */
      public static final int NO_HIGHLIGHT                 = 0;
      public static final int ILLUMINATE                 = 1;
      public static final int ILLUMINATE_WITH_ROUND_BORDER     = 2;
      public static final int ILLUMINATE_WITH_SQUARE_BORDER    = 3;
      public static final int SQUARE_BORDER                 = 4;
      /**
       * The lens styles 5 to 8 change the drawn size of pictures. The ILLUMINATE_WITH_ variants
       * add illumination on top of a border or lens.
       */
      public static final int MAGNIFY_LENS                 = 5;
      public static final int SHRINK_LENS                 = 6;
      public static final int ILLUMINATE_WITH_MAGNIFY_LENS     = 7;
      public static final int ILLUMINATE_WITH_SHRINK_LENS     = 8;
   }
   
   // Height style constants.
   public static final int USE_PREFERRED_HEIGHT  = 1;
   /**
    * getPreferredHeight is final, so a subclass cannot override it to change height. It is based
    * on the field's style.
    */
   public static final int USE_ALL_HEIGHT        = 2;
   
   /**
    * This context occurs when the selected item for the menu item 
    * should be updated to perform a command 
    * (when navigation key is used to move to new images).
    * The selected item can be retrieved using the Ui public API  
    * Ui.getUiEngine().getActiveScreen().getLeafFieldWithFocus(), 
    * where the returned Field is the PictureScrollField field.
    * @see Ui#getUiEngine() 
    * @see UiEngine#getActiveScreen() 
    * @see Screen#getLeafFieldWithFocus() 
    */
   public static final int CONTEXT_CHANGE_SELECTION     =  23;

  //  The runtime application should use the interface that is included in the documentation.
  public PictureScrollField() 
  {
  }

  //  The runtime application should use the interface that is included in the documentation.
  public PictureScrollField(int highlightStyle, int width) 
  {
  }

  //  The runtime application should use the interface that is included in the documentation.
  protected void paint(Graphics graphics) {
    // This body always throws AbstractMethodError, so a subclass that calls super.paint fails at
    // that call.
    throw new AbstractMethodError();
  }

  /**
   * Returns the index of the currently selected entry. 
   * Returns -1 if no images are shown.
   * @return the index of the currently selected entry.
   */
  public native int getCurrentImageIndex();

  /**
   * Returns the shrink amount applied to all pictures in the 
   * ScrollField. Not used if the highlight style is set to 
   * HighlightStyle.MAGNIFY_LENS.
   * Not used for FOCUSED pictures.
   * @return shrink amount (between 0.0f - 1.0f) 0.0 represents no shrink and 
   * 1.0 represents a full shrink in which the picture is drawn with 
   * a width and height of 0.
   * @see #setLensShrink
   */
  public native float getLensShrink();

  /**
   * 
   * returns the top internal padding of the PictureScrollField. Padding decides 
   * the space between the top of PictureScrollField and the 
   * first image being scrolled 
   * @return int containing the top internal padding value for the
   * PictureScrollField.
   * @see #setPaddingImageTop
   */
  public native int getPaddingImageTop();

  /**
   * Determine the appropriate height of this manager based on the PictureScrollField style
   */
  public final native int getPreferredHeight();

  /**
   * Determine the appropriate width of this manager based on the PictureScrollField style
   */
  public native int getPreferredWidth();

  /**
   * Returns whether the image lens is drawn at the center of the image.
   * By default the images are drawn so that the lens is at the top of the 
   * PictureScrollField.
   * @return true if the drawing is centered and false if the drawing
   * is not centered.
   * @see #setCenteredLens
   */
  public native boolean hasCenteredLens();

  /**
   * Returns whether the last tap "click" was on a new image.
   * @return true if last tap "click" was on a new image.
   */
  public native boolean isLastTapOnNewImage();

  /**
   * Returns whether the last tap "click" was on a focused image.
   * @return true if last tap "click" was on a focused image.
   */
  public native boolean isLastTapOnFocusedImage();

  /**
   * Per the Field contract, returns true when the touch is consumed.
   */
  protected native boolean touchEvent(TouchEvent message);

  /**
   * Sets the image at the specified coordinate to the selected image. 
   * If multiple PictureScrollFields are fit on a single screen then this 
   * method enables changing the currently selected image for each 
   * PictureScrollField without setting focus on the field. For example, to 
   * have two different images selected at the same time:
   * <pre>
   * field1.selectImageAtCoordinate(0);
   * field2.selectImageAtCoordinate(0);
   * </pre>
   * @param coordinateX The coordinate of the image; taken from the X axis.
   */
  public native void selectImageAtCoordinate(int coordinateX);

  /**
   * Controls whether the image lens is drawn at the center of the image.
   * By default the images are drawn so that the lens is at the top of the 
   * PictureScrollField.
   * @param centered the new value of centeredLens.  This will take effect
   * on the next update.
   * @see #hasCenteredLens
   */
  public native void setCenteredLens(boolean centered);

  /**
   * Sets the array of image entries.
   * The array must not be null. This method also should not be called from 
   * within the application event thread because the setData retrieves the 
   * Bitmaps associated with the entries and converts them to a format suitable 
   * for drawing. To avoid losing frames the application should run this code 
   * in a background thread.
   * @param data the array of image entries to be set
   * @param currentImageIndex the index of the entry to be selected, 
   * selection will NOT be tracking the previous.     
   * If it is not a valid index an exception will be thrown. 
   * Valid indices are numbers between 0.. (data.length-1)..
   * @see #getCurrentImageIndex
   */   
  public native void setData(ScrollEntry[] data, int currentImageIndex);

  /**
   * Sets the updated image Bitmap for the entry at row.
   * This method also should NOT be called from the application event thread 
   * because it retrieve the Bitmap associated with the entry and converts it 
   * to a format suitable for drawing. To avoid losing frames the application 
   * should run this code in a background thread.
   * @param picture the image to be set as the picture for the entry at row.
   * @param row the index of the entry that contains the image to be replaced.
   */
  public native void updateImage(Bitmap picture, int row);

  //  The runtime application should use the interface that is included in the documentation.
  protected void layout(int width, int height) {
    // This body always throws AbstractMethodError, so a subclass that calls super.layout fails at
    // that call.
    throw new AbstractMethodError();
  }

  //  The runtime application should use the interface that is included in the documentation.
  public native void setStyle(int style);

  /**
   * Sets the border color to the specified color. Only for use with a 
   * highlight style that draws the border
   * @param color color of the border
   */
  public native void setHighlightBorderColor(int color);

  //  The runtime application should use the interface that is included in the documentation.
  public native void setHighlightStyle(int style);

  /**
   * Sets the padding between the label and images.
   *
   * @param padding Number of pixels to pad between the label and image.
   */
  public native void setLabelSliderPadding(int padding);

  /**
   * Sets whether the label text is visible or not.
   * @param visible if true, the label is visible; otherwise, the label is not 
   * visible.
   */
  public native void setLabelsVisible(boolean visible);

  /**
   * Sets the amount of shrink to apply to all pictures in the 
   * PictureScrollField. Not used if the highlight style is set to 
   * HighlightStyle.MAGNIFY_LENS. Not used for FOCUSED picture.
   *
   * @param lensShrink shrink amount (between 0.0f - 1.0f) where 
   * 0.0 represents no shrink and 1.0 represents a full shrink in 
   * which the picture is drawn with a width and  height of 0.
   * @see #getLensShrink
   */
  public native void setLensShrink(float lensShrink);

  // 	The runtime application should use the interface that is included in the documentation.
  public native void setTextColor(int color);

  /**
   * Sets the top internal padding of the PictureScrollField. The padding 
   * decides the space between the top of PictureScrollField and the first image 
   * being scrolled.
   * @param padding the new value of padding.
   * @see #getPaddingImageTop
   */
  public native void setPaddingImageTop(int padding);

  /**
   * Sets the bottom internal padding of the PictureScrollField. Padding decides 
   * the space between the last image and bottom of PictureScrollField 
   * @param padding the new value of padding.
   */
  public native void setPaddingImageBottom(int padding);

  /**
   * sets the distance between images
   * @param imageDistance the new value of image distance.  (vertical distance between images)
   */
  public native void setImageDistance(int imageDistance);

  /**
   * Controls whether the scrollbar is visible
   * @param scrollbarVisible true for visible, false for invisible
   */
  public native void setScrollbarVisible(boolean scrollbarVisible);

  /**
   * Set the scaling region of the pictures
   * @param region Maps to one of the defines in display.h
   *
   */
  public native void setScalingRegion(int region);

  /**
   * Sets the foreground alpha of the selected image index between 0 and 255
   * @param index
   * @param alpha
   */
  public native void setForegroundAlpha(int index, int alpha);

}
