package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * A manager that defines it's content at specific positions within this manager.
 * This AbsoluteFieldManager can be used to assist in the creation of CustomFields
 * (Fields that draw their content directly on a graphics context).
 * When an AbsoluteFieldManager is added to a custom field's drawing method, it can be used the
 * same way as any stock Field.  Drawing, focus, event handling all are maintained.
 * It is up to you to position the set of Fields inside the AbsoluteFieldManager it's own clipping rectangle, or they will draw over each other.
 *
 */
public class AbsoluteFieldManager extends Manager {


  /**
   * Manager is built with style 0L here, so no style bits are set on this manager.
   */
  public AbsoluteFieldManager() {
    super(0L);
  }

  /**
   * x and y place the field inside this manager. Nothing keeps children from overlapping, so the
   * caller must choose positions that keep them apart.
   */
  public native void add(Field field, int x, int y);

  public native void insert(Field field, int index, int x, int y);

  public native void setPosChild(Field field, int x, int y);

  protected native void sublayout(int width, int height);

  protected native int nextFocus(int direction, int sourceX);

  public native int getPreferredWidth();

  public native int getPreferredHeight();
}
