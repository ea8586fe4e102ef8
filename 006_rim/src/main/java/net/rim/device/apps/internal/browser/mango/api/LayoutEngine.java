/*
 * Declares a layout engine that lays out a DOM Document and exposes CSS and RIM style views.
 */
package net.rim.device.apps.internal.browser.mango.api;

import org.w3c.dom.Document;
import org.w3c.dom.css.ViewCSS;

public interface LayoutEngine {
    void abort();

    void reset();

    String getRequiredDOMFeatures();

    void layout(Document document);

    ViewCSS getViewCss();
    
    RimStyleView getStyleView();
}
