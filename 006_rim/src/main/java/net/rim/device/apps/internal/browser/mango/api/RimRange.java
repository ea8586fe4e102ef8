/*
 * Builds a DocumentFragment from a markup string in the context of a range.
 */
package net.rim.device.apps.internal.browser.mango.api;

import org.w3c.dom.DocumentFragment;

public interface RimRange {
    
    public DocumentFragment createContextualFragment(String tagSoup);
}
