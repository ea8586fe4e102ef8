package net.rim.device.api.ui.component.table;

/**
 * This class is an utility class for data in the TemplateRows. You can specify
 * the width of the columns in pixels or percentage of the screen's width.
 */
public class TemplateColumnProperties {

  /**
   * PIXEL_WIDTH reads the width as pixels. PERCENTAGE_WIDTH reads it as a share of the screen
   * width, so 50 means half the screen.
   */
  public static final int PIXEL_WIDTH = 0;
  public static final int PERCENTAGE_WIDTH = 1;

  public native int getWidth();

  public native int getWidthStyle();

  public native void setWidth(int width);

  public native void setWidthStyle(int widthStyle, int scale);

  public TemplateColumnProperties(int width) {
  }

  public TemplateColumnProperties(int width, int widthStyle) {
  }

}
