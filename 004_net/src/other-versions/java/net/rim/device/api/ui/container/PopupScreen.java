package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.accessibility.AccessibleContext;

/**
 * The caller's manager holds the fields. paint runs after that manager has drawn them, so the
 * border is drawn over their edges.
 */
public class PopupScreen extends Screen
{

   /** 
    * Creates a PopupScreen with the provided manager.
    */
   public PopupScreen(Manager manager)
   {
      // Screen receives the manager without any style bits.
      super( manager );
   }

   /** 
    * Creates a PopupScreen with the provided manager using the specified style.
    */
   public PopupScreen(Manager manager, long style)
   {
      // The style is a long of OR-ed bits and goes to Screen unchanged.
      super( manager, style );
   }

   /**
    * @see net.rim.device.api.ui.Manager#sublayout(int,int)
    */
   protected native void  sublayout(int width, int height);
   
   /**
    * Draw a screen border. This method is called after the manager has painted all of the contained
    * fields.
    * @param graphics Graphics context.
    * @see net.rim.device.api.ui.Field#paint(Graphics)
    */
   protected native void paint(Graphics graphics);   

   /* 
    * @see net.rim.device.api.ui.Screen#getAccessibleContext()
    */   
   public native AccessibleContext getAccessibleContext();

}
