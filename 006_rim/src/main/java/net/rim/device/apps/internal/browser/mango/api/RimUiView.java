package net.rim.device.apps.internal.browser.mango.api;

import org.w3c.dom.Node;
import org.w3c.dom.views.AbstractView;

/**
 * This interface extends the w3c <code>AbstractView</code>
 * interface and provides methods to provide access to browser extension host UI (e.g. BlackBerry Text Edit Fields
 * for a text node, etc.)
 */
public interface RimUiView extends AbstractView {
    
    /**
     * States for setState, where enabled switches the given state on or off. The values are
     * numbered 1 to 4.
     */
    public static final int STATE_FOCUSED = 1;
    
    public static final int STATE_ENABLED = 2;
    
    public static final int STATE_READONLY = 3;
    
    public static final int STATE_HOVER = 4;
    
    
    // defined drawable info
    public static final int DRAWSTYLE_ALL = -1;
    
    /**
     * DRAWSTYLE_ALL is -1, which has every bit set. Used as a mask, it therefore covers this flag
     * and any other.
     */
    public static final int DRAWSTYLE_TEXTFIELDS = 1;
    
    
    /*
     * Returns the platform specific UI field object. 
     * The descriptor of the return value is platform specific information 
     */
    public Object getUiField();
    
    public boolean select(Node node, int direction, int scope);
    
    /**
     * Changes one state of node. The boolean result reports the outcome to the caller.
     */
    public boolean setState(Node node, int state, boolean enabled);
    
    /**
     * Called to determine if the thread is a user-triggered thread or
     * a background thread.
     */
    public boolean isThreadUserTriggered();
    
    public CanvasView createCanvasView(final Node node);
}
