package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLUListElement;

/**
 * HTML UL Element Implementation.
 *
 */
final class HTMLUListElementImpl extends HtmlElementImpl2 implements DeprecatedElement,
                                                                     HTMLUListElement
{
    //
    // Package-Private Constructors
    //

    /**
     * Create a new UL node.
     *
     * @param owner     The owner document.
     * @param namespaceURI The element namespace URI.
     * @param tagIndex The element tag index.
     * @param caseSensitive True if case sensitive.
     */
    HTMLUListElementImpl(DocumentImpl owner,
                         String namespaceURI,
                         int tagIndex,
                         boolean caseSensitive) {

        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    //
    // HTMLUListElement Methods
    //

    /**
     * The compact rendering element.
     */
    public final boolean getCompact() {
        // True whenever the attribute is present, whatever its value.
        return hasAttributeByIndex(109);
    }

    /**
     * The compact rendering element.
     *
     * @param compact The compact rendering hint.
     */
    public final void setCompact(boolean compact) {
        // The flag maps to the attribute being present or absent, matching getCompact().
        setBooleanAttribute(109, compact);
    }

    /**
     * The style of bullet.
     */
    public final String getType() {
        return getCachedAttribute(190);
    }

    /**
     * The style of bullet.
     *
     * @param type The new type style of the list.
     */
    public final void setType(String type) {
        setAttributeIndexed(190, type);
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
         enumFields.addElement(JavaScriptConstants.compact);
         enumFields.addElement(JavaScriptConstants.type);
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
         // Names are compared by reference against the JavaScriptConstants instances. A string
         // that is equal but not that instance falls through to the superclass. The length switch
         // only narrows the candidates.
         switch(name.length()) {
             case 7: 
                 if (name==JavaScriptConstants.compact) {
                     return JavaScriptEngine.makeBooleanValue(getCompact());
                 }
                 break;
             case 4: 
                 if (name==JavaScriptConstants.type) {
                     return JavaScriptEngine.makeStringValue(getType());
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
             case 7: 
                 if (name==JavaScriptConstants.compact) {
                     // Any script value is coerced to a boolean, so a non-empty string makes the
                     // attribute present.
                     setCompact(JavaScriptEngine.toBoolean(val));
                     // Returns false after handling the name. Only unhandled names reach the
                     // superclass.
                     return false;
                 }
                 break;
             case 4: 
                 if (name==JavaScriptConstants.type) {
                     setType(JavaScriptEngine.toString(val));
                     return false;
                 }
                 break;
         }
         return super.autogen_putField(name,val);
     }
}
