package net.rim.device.apps.internal.browser.mango.w3c.events;

import org.w3c.dom.events.Event;

/**
 * This interface is intended to provide an interface to mimic Custom Events.
 * 
 */
public interface CustomEvent extends Event
{
    /**
     * Gets the details or contents of the custom event.
     * @return The object build into the events details section
     */
    public Object getDetail();

    /**
     * Initialises the Custom event
     * @param namespaceURI The namespace of the event
     * @param ev The type of the event
     * @param canBubble Can the event bubble up through the nodes
     * @param cancelable Can the default action be cancelled
     * @param data The details of the event
     */
    public void initCustomEventNS(String namespaceURI, String ev, boolean canBubble, boolean cancelable, Object data);
}
