/*
 * Implements the div element, exposing a single align property stored at indexed attribute 85 to
 * both DOM callers and script. Script reads and writes compare the property name by identity
 * against JavaScriptConstants.align and pass every other name to HtmlElementImpl2.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLDivElement;

/**
 * DOM implementation for <code>HTMLDivElement</code>.
 */
final class DivElementImpl extends HtmlElementImpl2 implements DeprecatedElement, HTMLDivElement
    {
    DivElementImpl( DocumentImpl documentImpl, String namespaceURI, int tagIndex, boolean caseSensitive )
        {
        super( documentImpl, namespaceURI, tagIndex, caseSensitive );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLDivElement#getAlign()
     */
    public final String getAlign()
        {
        return getCachedAttribute( 85 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLDivElement#setAlign(java.lang.String)
     */
    public final void setAlign( String align )
        {
        setAttributeIndexed( 85, align );
        }
    

	/**
	 * Adds align after the superclass names, matching the one name the dispatch methods below
	 * handle.
	 */
	protected final void enumerateCustomFields(Vector fields) 
		{
		super.enumerateCustomFields(fields);
		fields.addElement(JavaScriptConstants.align);
		}
		
	
	protected final long autogen_getField(String name) throws ThrownValue 
		{
		// With only one property there is no length switch; the reference comparison matches only
		// the constant's own String instance.
		if (name == JavaScriptConstants.align)
			return JavaScriptEngine.makeStringValue(getAlign());
		return super.autogen_getField(name);
		}
	

	protected final boolean autogen_putField(String name, long value) throws ThrownValue 
		{
		if (name == JavaScriptConstants.align)
			{
			// Converts the script value to a string and stores it through setAlign, then returns
			// false without consulting the superclass.
			setAlign(JavaScriptEngine.toString(value));
			return false;
			}
		return super.autogen_putField(name, value);
		}
    }
