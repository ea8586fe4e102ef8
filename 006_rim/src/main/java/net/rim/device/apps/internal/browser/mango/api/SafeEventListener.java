package net.rim.device.apps.internal.browser.mango.api;

import org.w3c.dom.events.EventListener;

/**
 * The SafeEventListener may be used by listeners to 
 * distinguish between critical internal eventlisteners
 * and third-party listeners.
 */
public interface SafeEventListener extends EventListener {
    
}
