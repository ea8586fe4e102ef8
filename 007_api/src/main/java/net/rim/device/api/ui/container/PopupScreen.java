package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.accessibility.AccessibleContext;

/**
 * A class that allows drawing with transparent or non-transparent
 * background for menus. The PopupScreen is suitable for pop up style screens
 * with a transparent look.
 *
 */
public class PopupScreen extends Screen {
  /**
   * Sizes the screen's content within the space the display offers. The popup may be smaller than
   * the full screen.
   */
  protected native void sublayout(int width, int height);

  /**
   * Draws the popup background, which may be transparent or opaque, before its fields.
   */
  protected native void paint(Graphics g);

  /**
   * Create a new PopupScreen with the specified Manager.
   * @param manager The <code>Manager</code> that will be used by this Screen.
   * @param style Determines the style of the <code>Screen</code>.  Setting the style allows you to specify specific properties for a <code>Screen</code>.
   */ 
  public PopupScreen(Manager manager, long style) {
    // Screen is given null in this body.
    super(null);
  }

  /**
   * Create a new PopupScreen with the specified Manager and style of FIELD_HCENTER | FIELD_VCENTER.
   * @param manager The <code>Manager</code> that will be used by this Screen
   */ 
  public PopupScreen(Manager manager) {
    // Screen is given null in this body as well.
    super(null);
  }

 /**
  * Returns the AccessibleContext that the PopupScreen associates with the current thread. 
  * A PopupScreen's AccessibleContext represents itself within the accessibility infrastructure.
  * 
  * @return Accessible context
  */
  public native AccessibleContext getAccessibleContext();
}
