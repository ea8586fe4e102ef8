package net.rim.device.apps.internal.browser.mango.api;

/**
 * This interface supplements the <code>HTMLElement</code> interface with
 * access to inner HTML and block-level information.
 */
public interface RimHTMLElement {
    
    /**
     * Sets the innerHTML of this element
     * @param innerHTML the innerHTML of the element
     */
    public void setInnerHTML(String innerHTML);
    
    /**
     * Returns the innerHTML string of this element
     */
    public String getInnerHTML();
    
    /**
     * Returns true if this is a block-level element
     */
    public boolean isBlockLevel();
}
