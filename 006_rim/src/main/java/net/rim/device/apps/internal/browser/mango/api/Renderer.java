/*
 * Contract for rendering a DOM Document into a UI view, with reset and abort controls.
 */
package net.rim.device.apps.internal.browser.mango.api;

import org.w3c.dom.Document;

public interface Renderer {
    
    public void reset();
    
    public void abort();
    
    public String getRequiredDOMFeatures();
    
    public void render(Document document);
    
    public RimUiView getUiView();
    
}
