package net.rim.device.apps.internal.browser.mango.domimpl.style;

import org.w3c.dom.css.CSSStyleDeclaration;

/**
 * Listener notified when a CSS style changes.
 */
public interface StyleChangeListener {
    /**
     * Called with the style declaration which changed.
     */
    public void styleChanged(CSSStyleDeclaration style);
}
