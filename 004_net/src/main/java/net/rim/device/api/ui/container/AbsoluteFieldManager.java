package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * Children keep the x and y the caller gives through add, insert or setPosChild; this manager does
 * not place fields itself. Positions are measured from the content origin, so (0, 0) is the
 * top-left of the content area.
 */
public class AbsoluteFieldManager extends Manager
{

   /** 
    * Constructs an AbsoluteFieldManager
    */
   public AbsoluteFieldManager()
   {
      // Both scroll directions are turned off, so a child placed beyond this manager's extent
      // cannot be scrolled into view.
      super( NO_VERTICAL_SCROLL | NO_HORIZONTAL_SCROLL);
   }
   
   /**
    * Adds the field and places it at the given position, the same way
    * setPosChild does.
    * @param field The field to be added.
    * @param x Horizontal position of the specified field relative to the content starting horizontal position.
    * @param y Vertical position of the specified field relative to the content starting vertical position. 
    */
   public native void add (Field field, int x, int y);

   /**
    * Inserts the field and places it at the given position, the same way
    * setPosChild does.
    * @param field The field to be added.
    * @param index The index of the field.
    * @param x Horizontal position of the specified field relative to the content starting horizontal position.
    * @param y Vertical position of the specified field relative to the content starting vertical position. 
    */
   public native void insert (Field field, int index, int x, int y);
   
   /**
    * Gets the preferred height for this Manager
    * @see net.rim.device.api.ui.Field#getPreferredHeight()
    */
   public native int getPreferredHeight();
   
   /**
    * Gets the preferred width for this Manager
    * @see net.rim.device.api.ui.Field#getPreferredWidth()
    */
   public native int getPreferredWidth();
   
   /**
    * Gets the field to focus on
    * @param direction to look for focus
    * @param axialPosition starting position to look
    */
   protected native int nextFocus(int direction, int axialPosition);

   /**
    * Set the position on the specified field
    * @param field The field to position.
    * @param x Horizontal position of the specified field relative to the content starting horizontal position.
    * @param y Vertical position of the specified field relative to the content starting vertical position. 
    */
   public native void setPosChild(Field field, int x, int y);

   /**
    * Sets the position of the field in this fieldManager
    * @param width Maximum width corresponding to the available space for the field manager.
    * @param height Maximum height corresponding to the available space for the field manager.
    * @see net.rim.device.api.ui.Manager#sublayout(int,int)
    */
   protected native void sublayout(int width, int height);
   
}
