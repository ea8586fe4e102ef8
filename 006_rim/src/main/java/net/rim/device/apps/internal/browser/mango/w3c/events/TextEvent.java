package net.rim.device.apps.internal.browser.mango.w3c.events;

import org.w3c.dom.events.UIEvent;
import org.w3c.dom.views.AbstractView;

/**
 * The TextInput Events provide a specific contextual information associated with Text Input
 * devices
 */
public interface TextEvent extends UIEvent
{
    /**
     * Getter for the data member.
     * @return The data for the event
     */
    public String getData();
    
    /**
     * Initialises the TextEvent
     * @param type The type of the event
     * @param bubbles Can the event bubble up through the nodes
     * @param callable Can the default action be cancelled
     * @param view The view of the event
     * @param data Data associated with the event
     */
    public void initTextEvent(String type, boolean bubbles,
                              boolean callable, AbstractView view, String data);
    
    /**
     * Initialises the TextEvent for namespaces
     * @param namespaceURI The namespace of the event
     * @param type The type of the event
     * @param bubbles Can the event bubble up through the nodes
     * @param callable Can the default action be cancelled
     * @param view The view of the event
     * @param data Data associated with the event
     */
    public void initTextEventNS(String namespaceURI, String type, boolean bubbles,
                                boolean callable, AbstractView view, String data);
}
