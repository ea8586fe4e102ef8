package net.rim.device.apps.internal.browser.mango.w3c.events;

import org.w3c.dom.events.UIEvent;
import org.w3c.dom.views.AbstractView;

/**
 * A key press or release, with the key identifier, its location on the keyboard and the modifier
 * keys held at the time.
 */
public interface KeyboardEvent extends UIEvent
{
    /**
     * Returns true if the named modifier (for example "Control" or "CapsLock") was held.
     */
    public boolean getModifierState(String keyIdentifier);

    /**
     * Initialises the keyboard event; modifiers is a space separated list of modifier names.
     */
    public void initKeyboardEvent(String type, boolean canBubble, boolean cancelable,
                                  AbstractView view, String keyIdentifier, int keyLocation,
                                  int keyCode, String modifiers);

    /**
     * Initialises the keyboard event for namespaces.
     */
    public void initKeyboardEventNS(String namespaceURI, String type, boolean canBubble,
                                    boolean cancelable, AbstractView view, String keyIdentifier,
                                    int keyLocation, int keyCode, String modifiers);
}
