/*
 * Keeps each form control linked to a single owning FormElement and listed in that form's item
 * list. Changes to attribute 209 and changes to the element's ancestors both lead to
 * resolveFormOwner. It keeps the current form while that form is still an ancestor, otherwise uses
 * the form named by the id in attribute 209, and otherwise uses the nearest FormElement ancestor.
 * setFormElement then moves the registration from the old form to the new one. Subclasses also get
 * a form-control data mutation event and storage for an activated button point.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.api.ui.XYPoint;
import net.rim.device.apps.internal.browser.mango.api.RimFormItem;
import net.rim.device.apps.internal.browser.mango.api.events.DataMutationEvent;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLFormElement;

// Implements common functionality for all of HTML Form Items
abstract class FormItemImpl extends HtmlElementImpl2 implements RimFormItem
{
    /**
     * The owning form, kept in step with that form's item list by setFormElement, so it should be
     * changed only through that method.
     */
    private FormElement formElement; 
    /**
     * The point last given to activateButtonPoint; it is null until that call and is stored as
     * given.
     */
    private XYPoint activeButtonPoint;    
        
    FormItemImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);        
    }

    // Override this method so we can process special attributes.
    @Override
    protected void attributeModified(String localNameLC, String value)
    {
        super.attributeModified(localNameLC, value);
        
        // Attribute names match regardless of case unless the element is case sensitive.
        boolean ignoreCase = !this.isCaseSensitive();
        if (StringUtils.areEqual(localNameLC, 
                                 Strings.ATTRIBUTESLC.get(117),
                                 ignoreCase)) 
        {
            // Passes true when the attribute was removed (value null) and false when it was set.
            setFocusState(value == null);
        }
        else if (StringUtils.areEqual(localNameLC,
                                      Strings.ATTRIBUTESLC.get(168),
                                      ignoreCase)) 
        {
            setHoverState(value == null);
        }                
        else if (StringUtils.areEqual(localNameLC,
                                      Strings.ATTRIBUTESLC.get(209),
                                      ignoreCase)) 
        {
            // Any change to attribute 209 picks the owner again; a removal (null) falls back to
            // the ancestor rules.
            resolveFormOwner(value);
        }
    }
    
    // Override this method to reset the form element.
    @Override
    protected void ancestorsModified() {
        super.ancestorsModified();
        // Stays null when attribute 209 is absent, so only the ancestor rules apply after the tree
        // changes.
        String ownerId = null;
        if (hasAttribute(209)) {
            ownerId = getCachedAttribute(209);
        }
        resolveFormOwner(ownerId);
    }
    
    /**
     * Resolve the form element owner for this element.
     * @param ownerId the possible form owner id
     */
    private void resolveFormOwner(String ownerId) {
        // Without an owner id, if the current form is still an ancestor, it is kept.
        if (formElement != null && ownerId == null) {
            // Check if the current formElement is still valid
            Node n = getParentNode();
            // Walks up from the parent; if the current form is still an ancestor, nothing changes
            // and no re-registration happens.
            while (n != null) {
                if (n == formElement) return;
                n = n.getParentNode();
            }
        }
        
        FormElement owner = null;
        if (ownerId != null) {
            // An id that names no element, or an element that is not a FormElement, leaves owner
            // null and falls through to the ancestor search.
            Element elem = getDocumentInternal().getElementById(ownerId);
            if (elem instanceof FormElement) {
                owner = (FormElement) elem;
            }
        }
        
        // lookup for the parent form element
        if (owner == null) {
            // The nearest FormElement ancestor wins, so an item inside nested forms belongs to the
            // innermost one.
            Node n = getParentNode();
            while (n != null) {
                if (n instanceof FormElement) {
                    owner = (FormElement) n;
                    break;
                }
                n = n.getParentNode();
            }
        }
        // A null owner detaches the item from its previous form.
        setFormElement(owner);
    }
    
    /**
     * Dispatch a form control data mutation event.
     */
    protected final void dispatchFormControlMutation()
    {
        EventTypes.EventInfo evinfo = EventTypes.DATAMUTATION_FORMCONTROL;
        
        // The event is created by the owner document and then given the DATAMUTATION_FORMCONTROL
        // type, bubble and cancel settings, with both remaining arguments null.
        DataMutationEvent evt = (DataMutationEvent) 
            getDocumentInternal().createEvent(10, true);
        evt.initDataMutationEvent(evinfo.getType(), 
                                  evinfo.canBubble(), 
                                  evinfo.isCancelable(), 
                                  null,
                                  null);
        dispatchEvent(evt);
    }
    
// HTMLFormElement supporting methods for subclasses
    
    public HTMLFormElement getForm()
    {
        return formElement;         
    }

    @Override
    public boolean getDisabled()
    {
        // Default for subclasses that do not override it: the item is never reported as disabled.
        return false;
    }
    
    @Override
    public boolean hasNameAttribute() { return hasAttribute(142); }

// RimFormItem implementation

    @Override
    public void activateButtonPoint(XYPoint point)
    {
        activeButtonPoint = point;
    }
    
    @Override
    public XYPoint getActiveButtonPoint()
    {
        return activeButtonPoint;
    }

// Missing values

    @Override
    public void setFilename(String filename){ }
    
// Internals
    
    @Override
    public void setFormElement(Element formElem){
        // Any other Element type is ignored and the current form is kept.
        if (formElem == null || formElem instanceof FormElement) {
            // Setting the same form again does nothing, so an item is never added to a form twice.
            if (formElem != formElement) {
                // Remove from previous parent first.
                if (formElement != null) {
                    // Removing first keeps the item in at most one form's list.
                    formElement.removeFormItem(this);
                }
                formElement = (FormElement)formElem;
                // And add to current parent
                if (formElement != null && !(this instanceof OptionElementImpl)) {
                    // OptionElementImpl items still get the form reference but are never added to
                    // the form's item list.
                    formElement.addFormItem(this);                    
                }
            }
        }
    }
    
}
