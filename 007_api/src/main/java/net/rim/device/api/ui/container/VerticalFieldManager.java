package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;

/**
 * A class that allows its contents to be displayed vertically.
 * Any UI component can be placed within this container.
 * The contents will be displayed from top to bottom in the order they are placed.
 * The width and height of the VerticalFieldManager are individually dictated
 * by the size of the contents.
 * The width is as much as the largest child field in the set is wide.
 * If this width exceeds what is available, then the VerticalFieldManager will be limited to the size available.
 * The height will be as much as the sum of the height of all fields.
 * If this height exceeds what is available, then the VerticalFieldManager will be limited to the size available.
 *
 */
public class VerticalFieldManager extends Manager {

  /**
   * Create a new VerticalFieldManager object.
   * @see Field 
   */
  public VerticalFieldManager() {
    // Manager is built with style 0L here.
    super(0L);
  }

  /**
   * Create a new VerticalFieldManager object with MANAGE_FOCUS unset.
   *
   * @param style Set to MANAGE_FOCUS to enable the managed focus style
   * @see Field
   */
  public VerticalFieldManager(long style) {
    // Manager is built with style 0L in this body as well.
    super(0L);
  }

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
   * Get the preferred height of this VerticalFieldManager.  This will
   * return the preferred height to be able to display all child fields in the set.
   * 
   * @return The Preferred height.
   * @see Field
   */
  public native int getPreferredHeight();

  /**
   * Get the preferred width of this VerticalFieldManager.  This will
   * return the preferred width to be able to display all child fields in the set.
   * @return The Preferred width.
   */
  public native int getPreferredWidth();

  /**
   * Paints children top to bottom, in the order they were added.
   */
  protected native void subpaint(Graphics graphics);

  /**
   * x and y are in this manager's coordinates; the result is the index of a child field.
   */
  public native int getFieldAtLocation(int x, int y);

  /**
   * Stacks children top to bottom in insertion order. The height is the sum of the child heights,
   * capped at the available height. For example, children 20, 30 and 25 tall give 75, and only 60
   * when 60 is available. The width is the widest child, capped at the width available.
   */
  protected native void sublayout(int width, int height);
}
