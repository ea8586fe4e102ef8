package net.rim.device.api.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Control;
import javax.microedition.media.Controllable;

import net.rim.device.api.input.InputHelperBase;
import net.rim.device.api.ui.TouchEvent;

/**
 * The class Canvas is the base class for user interface (UI) components. 
 * Applications that need to define a low-level UI can extend this class. 
 * A Canvas has a functionality that is similar to a Screen, except it allows 
 * defining the graphics of the UI. A Canvas can receive various user input events 
 * such as key presses and pointer drags and can be controlled by the use of its addCommand(Command) method. 
 * By extending a Canvas, the application can draw any contents.
 * <p>
 * When a Canvas is visible on the display, the application may receive repaint events 
 * at a recurring time interval. Due to hardware behavior, these repaint events can occur less often
for some devices depending on flash/redraw rates and display configuration.
The programmer can request that the implementation deliver a repaint event by making a call to the repaint() method of Canvas. The application should not depend on these events occurring at precise real-time intervals. To minimize impact on power consumption during repaint, as well as for future extensions, the event delivery mechanism has explicit knowledge of rectangular regions and therefore can deliver these events to a Graphics context anywhere within the bounds of the Canvas.
 */
abstract public class BlackBerryCanvas extends Canvas implements Controllable {
    /**
     * The constructor is protected and the class is abstract, so instances exist only as
     * subclasses, as with Canvas. getControls and getControl implement Controllable: by that
     * contract, getControls returns an empty array when there are no controls, and getControl
     * returns null for an unsupported type.
     */
    protected BlackBerryCanvas()
    {
        
    }
    /**
     * Touch input arrives here as a TouchEvent, in addition to the pointer callbacks inherited
     * from Canvas. A subclass that overrides both may see one gesture reported through each path.
     */
    public native void touchEvent(TouchEvent event);
    /**
     * Gets the media-related <code>Control</code>s of the object.
     *
     * @return array of controls.
     */
    public native Control[] getControls();
    
    /**
     * Gets the control of the given type.
     *
     * @param controlType Type of Control.
     * @return Control.
     */
    public native Control getControl(String controlType);
    
    /**
     * The helper is set on this canvas instance and replaces any helper set earlier.
     */
    public native void setInputHelper(InputHelperBase helper);
}
