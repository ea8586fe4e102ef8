package net.rim.device.apps.internal.browser.mango.domimpl.style;

import org.w3c.dom.Element;

/**
 * A listener that monitors the cascade of CSS properties.
 */
public interface CascadeListener {
    /**
     * Called when a node's style has been updated.
     * 
     * @param node
     *            the node's style has been updated.
     * 
     * @param oldComposite
     *            the node's previous style.
     * 
     * @param newComposite
     *            the node's new style.
     */
    public void styleUpdated(Element node, CSSWeightedStyleDeclaration oldComposite,
            CSSWeightedStyleDeclaration newComposite);

    /**
     * Called when a node has a style attached to it.
     * 
     * @param node
     *            the node that has had a style attached to it.
     * 
     * @param composite
     *            the spawned style.
     */
    public void styleAdded(Element node, CSSWeightedStyleDeclaration composite);
}
