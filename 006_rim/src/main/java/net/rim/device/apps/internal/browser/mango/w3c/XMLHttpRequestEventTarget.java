package net.rim.device.apps.internal.browser.mango.w3c;

import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

/**
 * This interface works like the listener interface to define a standardised
 * way of registering for events.
 * 
 */
public interface XMLHttpRequestEventTarget extends EventTarget
{
    /**
     * Get the onload eventlistener
     * @return The listener
     */
    public EventListener getOnload();

    /**
     * Set the onload eventlistener
     * @param listener Assign the listener to the object.
     */
    public void setOnload(EventListener listener);
}
