package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;

/**
 * Interface for classes to be notified of interesting events that
 * correspond to
 * {@link net.rim.device.apps.internal.browser.mango.w3c.window.Window}
 * events.
 */

public interface WindowListener {

    /** Called when a new document load is about to be initiated */
    public void startingLoad(Window window, String url);

    /** Called as soon as a new Document instance is associated with a window */
    public void documentCreated(Window window, Document doc);

    /** Called after the complete document has been loaded */
    public void finishingLoad(Window window, String url);

    /** Called just before the load event fires in a document */
    public void documentPreLoad(Window window, EventTypes.EventInfo ei);

    /** Called when <code>load</code> event has fired in a document */
    public void documentReady(Window window, EventTypes.EventInfo ei);

    /** Called when a frame is created */
    public void frameCreated(Window window, Window frame);

    /** Called when document unloading has been initiated */
    public void documentUnloading(Window window, Document doc);

    /** Called when the window is closing */
    public void windowClosing(Window window);
}
