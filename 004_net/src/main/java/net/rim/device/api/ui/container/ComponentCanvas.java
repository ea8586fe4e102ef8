package net.rim.device.api.ui.container;

/**
 * Two resize paths: resize waits for the next repaint on the normal thread, while
 * resizeImmediately applies the new size at once.
 */
public class ComponentCanvas extends AbsoluteFieldManager
{

   /**
    * Construct a ComponentCanvas with the specified width and height
    * @param width The prefered width of the managed component
    * @param height The prefered height of the managed component
    */
   public ComponentCanvas(int width, int height)
   {
      // AbsoluteFieldManager takes no size argument and always turns off both scroll directions.
      super();
   }
   
   /**
    * Synchronously resize all components managed by this class.  
    * @param width Maximum width corresponding to the available space for this manager.
    * @param height Maximum height corresponding to the available space for this manager.
    * @see net.rim.device.api.ui.Manager#sublayout(int, int)
    */
   protected native void sublayout(int width, int height);
   
   
   /**
    * Redraw the component now.
    * @param newWidth the new width for the componenet
    * @param newHeight the new height for the component
    */
   public native void resizeImmediately(int newWidth, int newHeight);
   
   
   /**
    * Redraws the component on the next repaint on the normal thread.
    * @param newWidth the new width for the componenet
    * @param newHeight the new height for the component
    */
   public native void resize(int newWidth, int newHeight);
   

}
