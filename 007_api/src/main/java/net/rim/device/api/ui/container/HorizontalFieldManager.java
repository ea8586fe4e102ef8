package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;

/**
 * A class that displays its contents horizontally.
 * Any UI component can be placed within this container.
 * The contents are displayed left to right.
 * The width and height of the HorizontalManager are individually dictated
 * by the size of the contents.
 * The height will be as much as the largest child field in the set is tall.
 * If this height exceeds what is available, then the HorizontalFieldManager will be limited to the size available.
 *
 */
public class HorizontalFieldManager extends Manager {

  /**
   * Create a new HorizontalFieldManager object.
   * @see Field 
   */
  public HorizontalFieldManager() {
    // Manager is built with style 0L here.
    super(0L);
  }

  /**
   * Create a new HorizontalFieldManager object with MANAGE_FOCUS unset.
   * @param style Set to MANAGE_FOCUS to enable the managed focus style
   * @see Field
   */
  public HorizontalFieldManager(long style) {
    // Manager is built with style 0L in this body as well.
    super(0L);
  }

  /**
   * The manager will layout its children from right to left when the text writing
   * direction is right to left (for example, Arabic or Hebrew language) and the
   * manager is not set with VERTICAL_SCROLLBAR style enabled.
   * Use this style to enable right to left layout explicitly when developing applications
   * in a foreign language with a right to left writing direction and
   * the manager is child of another manager such as a VerticalFieldManager.
   * This enables right to left layout even when the VerticalFieldManager specifies an
   * opposite layout direction, for example, in its constructor.
   */
  public static final int LOCALE_AWARE_LAYOUT = 2097152;

  /**
   * Determine the next focusable field given the style direction.
   * Return FIELD_NONE if there are no focusable children in the direction 
   * requested.
   *
   * @param direction The direction of focus motion.  This will either be
   * FOCUS_FORWARD or FOCUS_BACKWARD
   * @param sourceY The y location of the field that is currently in focus.
   * 
   * @return FIELD_NONE, or the index of the next field that should be in focus.
   * 
   * @see Field
   */
  protected native int nextFocus(int direction, int sourceY);

  /**
   * Get the preferred height of this HorizontalFieldManager.  This will
   * return the preferred height to be able to display all child fields in the set.
   * 
   * @return The Preferred height.
   * @see Field
   */
  public native int getPreferredHeight();

  /**
   * Get the preferred width of this HorizontalFieldManager.  This will
   * return the preferred width to be able to display all child fields in the set.
   * @return The Preferred width.
   */
  public native int getPreferredWidth();

  /**
   * Paints children left to right, in the same order sublayout placed them.
   */
  protected native void subpaint(Graphics graphics);

  /**
   * x and y are in this manager's coordinates; the result is the index of a child field.
   */
  public native int getFieldAtLocation(int x, int y);

  /**
   * Places children left to right, or right to left when LOCALE_AWARE_LAYOUT applies, the writing
   * direction is right to left and VERTICAL_SCROLLBAR is not set. The height is the tallest child,
   * capped at the height available. For example, children 30, 45 and 20 pixels tall with 40
   * available give 40.
   */
  protected native void sublayout(int width, int height);
}
