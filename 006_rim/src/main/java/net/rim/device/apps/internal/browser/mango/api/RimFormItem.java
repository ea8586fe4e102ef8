package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.ui.XYPoint;

import org.w3c.dom.Element;

/**
 * Form-control side of an element. setFormElement links it to its Element, and the active button
 * point it holds is used when rendering.
 */
public interface RimFormItem {
    
    /**
     * Returns the disabled attribute of the form element
     */
    public boolean getDisabled();
    
    /**
     * Returns the true if the form element has a non-null NAME attribute
     */
    public boolean hasNameAttribute();
    
    /**
     * Called when the file upload field has a file selected, or the
     * filename is removed by the user.
     */
    public void setFilename(String filename);
    
    /**
     * Sets the form element of which this is the RimFormItem
     * 
     * @param formElement the Element
     */
    public void setFormElement(Element formElement);
    
    /**
     * Sets the visual button point active for the purposes of rendering
     * @param point the point 
     */
    public void activateButtonPoint(XYPoint point);
    
    /**
     * Gets the visual button point which is active for rendering
     * @return the active point
     */
    public XYPoint getActiveButtonPoint();
}
