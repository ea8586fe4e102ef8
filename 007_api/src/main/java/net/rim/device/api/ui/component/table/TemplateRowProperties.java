package net.rim.device.api.ui.component.table;

/**
 * This class is an utility class for data in the TemplateRows. You can specify
 * the height of the rows in pixels or percentage of the screen's height.
 */
public class TemplateRowProperties {

  /**
   * These start at 3, so a row height style never equals a column width style value of 0 or 1.
   */
  public static final int PIXEL_HEIGHT = 3;
  public static final int PERCENTAGE_HEIGHT = 4;

  public native int getHeight();

  public native int getHeightStyle();

  public native void setHeight(int height);

  public native void setHeightStyle(int heightStyle, int scale);

  public TemplateRowProperties(int height) {
  }

  public TemplateRowProperties(int height, int heightStyle) {
  }
}
