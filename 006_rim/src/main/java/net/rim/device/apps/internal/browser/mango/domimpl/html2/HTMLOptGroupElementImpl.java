package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLOptGroupElement;

/**
 * HTML Option Group Element Implementation.
 *
 */
final class HTMLOptGroupElementImpl
    extends HtmlElementImpl2
    implements HTMLOptGroupElement {

    /**
     * Package-private constructor.
     * @param owner The owner document.
     * @param namespaceURI The element namespace URI.
     * @param tagIndex The element tag index.
     * @param caseSensitive True if case sensitive.
     */
    HTMLOptGroupElementImpl(
        final DocumentImpl owner,
        final String namespaceURI,
        final int tagIndex,
        final boolean caseSensitive) {

        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Pass a change of the children on to the enclosing select element
     * or option group.
     */
    @Override
    protected final void childrenModified() {
        // The own update runs first, then the enclosing select or group is told. Through nested
        // groups this climbs until it reaches a select; any other parent ends the chain.
        super.childrenModified();
        final Node parent  = getParentNode();
        if (parent instanceof SelectElementImpl) {
            final SelectElementImpl parentSelect = (SelectElementImpl)parent;
            parentSelect.childrenModified();
        } else if (parent instanceof HTMLOptGroupElementImpl) {
            final HTMLOptGroupElementImpl parentGroup =
                    (HTMLOptGroupElementImpl)parent;
            parentGroup.childrenModified();
        }
    }

    //
    // HTMLOptGroupElement Methods
    //

    /**
     * If true, the group of options is disabled.
     */
    @Override
    public final boolean getDisabled() {
        // True whenever the attribute is present, whatever its value.
        return hasAttributeByIndex(117);
    }

    /**
     * If true, the group of options is disabled.
     *
     * @param disabled Whether the option group will be disabled.
     */
    public final void setDisabled(boolean disabled) {
        // The flag maps to the attribute being present or absent, matching getDisabled().
        setBooleanAttribute(117, disabled);
    }

    /**
     * The label for this group.
     */
    public final String getLabel() {
        return getCachedAttribute(131);
    }

    /**
     * The label for this group.
     *
     * @param label The new label.
     */
    public final void setLabel(String label) {
        setAttributeIndexed(131, label);
    }

    //
    // ElementImpl Methods
    //

    /** 
     * Enumerate custom properties for this node.
     * 
     * @param enumFields <code>Vector</code> of <code>String</code> names 
     */
     @Override
     protected final void enumerateCustomFields(Vector enumFields) {
         super.enumerateCustomFields(enumFields);
         // Must list the same names that autogen_getField and autogen_putField handle.
         enumFields.addElement(JavaScriptConstants.disabled);
         enumFields.addElement(JavaScriptConstants.label);
     }
     
     /**
      * Return the value of the custom JavaScript property specified by name
      * for this node.
      * 
      * @param name <code>String</code>
      * @exception ThrownValue if an exception is thrown 
      */
     @Override
     protected final long autogen_getField(String name) throws ThrownValue {
         // Names are compared by reference against the JavaScriptConstants instances. An equal
         // string that is a different instance falls through to the superclass.
         switch(name.length()) {
             case 8: 
                 if (name==JavaScriptConstants.disabled) {
                     return JavaScriptEngine.makeBooleanValue(getDisabled());
                 }
                 break;
             case 5: 
                 if (name==JavaScriptConstants.label) {
                     return JavaScriptEngine.makeStringValue(getLabel());
                 }
                 break;
         }
         return super.autogen_getField(name);
     }
     
     /**
      * Set the value of the custom JavaScript property specified by name
      * for this node.
      * 
      * @param name <code>String</code>
      * @param val <code>long</code>
      * @exception ThrownValue if an exception is thrown 
      */
     @Override
     protected final boolean autogen_putField(String name,long val)
         throws ThrownValue {
         
         switch(name.length()) {
             case 8: 
                 if (name==JavaScriptConstants.disabled) {
                     // Any script value is coerced to a boolean before it becomes the attribute's
                     // presence.
                     setDisabled(JavaScriptEngine.toBoolean(val));
                     // Returns false after handling the name. Only unhandled names reach the
                     // superclass.
                     return false;
                 }
                 break;
             case 5: 
                 if (name==JavaScriptConstants.label) {
                     setLabel(JavaScriptEngine.toString(val));
                     return false;
                 }
                 break;
         }
         return super.autogen_putField(name,val);
     }
}
