/*
 * Exposes a list element's extra boolean property to scripts. The property is backed by the
 * presence of the attribute at index 109: reading it tests whether that attribute exists, and
 * writing it goes through setBooleanAttribute. The script hooks handle only that one name and pass
 * every other field to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLDListElement;

final class DListElementImpl
extends HtmlElementImpl2
implements DeprecatedElement, HTMLDListElement
{

    //--------------------- Methods
    
    DListElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super(owner, namespaceURI, tagIndex, caseSensitive);
    }
    
    public final boolean getCompact() {
        return this.hasAttributeByIndex(109);
    }
    
    public final void setCompact(boolean compact) {
        this.setBooleanAttribute(109, compact);
    }
    
    @Override
    protected final void enumerateCustomFields(Vector fields) {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.compact);
    }
    
    @Override
    protected final long autogen_getField(String field) throws ThrownValue
    {
        // Field names are compared by reference, so a lookup matches only when the engine passes
        // the same String instance as the constant.
        if (field == JavaScriptConstants.compact) {
            return JavaScriptEngine.makeBooleanValue(this.getCompact());
        }
        return super.autogen_getField(field);
    }

    @Override
    protected final boolean autogen_putField(String field, long value) throws ThrownValue
    {
        // The script value is converted with JavaScriptEngine.toBoolean before being stored;
        // unmatched names fall through to the superclass.
        if (field == JavaScriptConstants.compact) {
            this.setCompact(JavaScriptEngine.toBoolean(value));
            return false;
        }
        return super.autogen_putField(field, value);
    }

}
