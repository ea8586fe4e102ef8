/*
 * Fieldset element as seen by the browser's DOM and script engine. It reports fixed
 * replaced-object values: empty status text, render type 12, no URI, and a load that does nothing.
 * It also adds one script property, form. enumerateCustomFields lists form after the superclass's
 * fields, autogen_getField returns the owning form as an object value, and autogen_putField
 * refuses writes to it. Every other property name falls through to FormItemImpl.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLFieldSetElement;

final class FieldSetElementImpl extends FormItemImpl
                                implements RimReplacedObject, DeprecatedElement, HTMLFieldSetElement
{
    /**
     * Constructor
     */
    FieldSetElementImpl( final DocumentImpl document, final String namespaceURI, final int tagIndex, final boolean caseSensitive )
    {
        super( document, namespaceURI, tagIndex, caseSensitive );
    }

    /**
     * Return always empty status text.
     */
    public final String getStatusText()
    {
        return "";
    }

    /**
     * Return the render type of the fieldset, always 12.
     */
    public final int getRenderType()
    {
        return 12;
    }

    public final String getUri()
    {
        return null;
    }

    public final void load()
    {
    }

    /**
     * Lists custom fields.
     */
    protected final void enumerateCustomFields( final Vector list )
    {
        super.enumerateCustomFields( list );

        list.addElement( JavaScriptConstants.form );
    }

    /**
     * Get a named field from this object
     */
    protected final long autogen_getField( final String propName ) throws ThrownValue
    {
        // The match uses reference equality, so only the same String instance as
        // JavaScriptConstants.form is caught. An equal but distinct string goes to the superclass
        // instead.
        if ( propName == JavaScriptConstants.form )
        {
            return JavaScriptEngine.makeObjectValue( getForm() );
        }

        return super.autogen_getField( propName );
    }

    /**
     * Sets a field value in this object.
     */
    protected final boolean autogen_putField( final String propName, final long jsValue ) throws ThrownValue
    {
        // The write is dropped here and never reaches the superclass, so script cannot replace
        // form.
        if ( propName == JavaScriptConstants.form )
        {
            // Read-only
            return false;
        }

        return super.autogen_putField( propName, jsValue );
    }
}
