/*
 * Implements the HTML body element on top of HtmlElementImpl2. Each DOM getter and setter reads or
 * writes one indexed attribute, and the background getter goes through getUrlAttribute instead of
 * the cached-attribute path. Script access comes through autogen_getField and autogen_putField.
 * They narrow the property name by length and first character, check it by identity against the
 * JavaScriptConstants name, convert between engine long values and strings, and pass unmatched
 * names to the superclass. Load-event listeners are kept on the owning document, not on the
 * element, both when set and when read.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.html2.HTMLBodyElement;

/**
 * DOM implementation for <code>HTMLBodyElement</code>.
 */
final class BodyElementImpl extends HtmlElementImpl2 implements HTMLBodyElement
    {
    /**
     * Passes every argument straight to HtmlElementImpl2; the body keeps no state of its own.
     */
    BodyElementImpl( DocumentImpl documentImpl, String namespaceURI, int tagIndex, boolean caseSensitive )
        {
        super( documentImpl, namespaceURI, tagIndex, caseSensitive );
        }
    
    
    /**
     * Sets the event listener for the specified event type.  Load events are routed to the document,
     * so that load handlers declared in &lt;BODY&gt; tags act as window handlers.
     */
    protected final void setEventListener( String eventType, EventListener l )
        {
        // getEventListener uses the same EventTypes.isLoadEvent test, so a load listener stored
        // here is found only by asking the document; changing the test in one override without the
        // other would make the listener unreachable.
        if( EventTypes.isLoadEvent( eventType ) )
            {
            getDocumentInternal().setEventListener( eventType, l );
            }
        else
            {
            super.setEventListener( eventType, l );
            }
        }


    /**
     * Returns the event listener for the specified event type.  Load events are read from the document.
     */
    protected final EventListener getEventListener( String eventType )
        {
        if( EventTypes.isLoadEvent( eventType ) )
            {
            return getDocumentInternal().getEventListener( eventType );
            }
        else
            {
            return super.getEventListener( eventType );
            }
        }
    

    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#getALink()
     */
    public final String getALink()
        {
        // Index 86 is shared with setALink and the aLink branch of autogen_putField, so all three
        // must use the same index.
        return getCachedAttribute( 86 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#setALink(java.lang.String)
     */
    public final void setALink( String aLink )
        {
        setAttributeIndexed( 86, aLink );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#getBackground()
     */
    public final String getBackground()
        {
        // Unlike the other getters this reads through getUrlAttribute, while setBackground stores
        // the raw string at the same index 90.
        return getUrlAttribute( 90 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#setBackground(java.lang.String)
     */
    public final void setBackground( String background )
        {
        setAttributeIndexed( 90, background );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#getBgColor()
     */
    public final String getBgColor()
        {
        return getCachedAttribute( 91 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#setBgColor(java.lang.String)
     */
    public final void setBgColor( String bgcolor )
        {
        setAttributeIndexed( 91, bgcolor );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#getLink()
     */
    public final String getLink()
        {
        return getCachedAttribute( 134 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#setLink(java.lang.String)
     */
    public final void setLink( String link )
        {
        setAttributeIndexed( 134, link );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#getText()
     */
    public final String getText()
        {
        return getCachedAttribute( 188 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#setText(java.lang.String)
     */
    public final void setText( String text )
        {
        setAttributeIndexed( 188, text );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#getVLink()
     */
    public final String getVLink()
        {
        return getCachedAttribute( 196 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLBodyElement#setVLink(java.lang.String)
     */
    public final void setVLink( String vlink )
        {
        setAttributeIndexed( 196, vlink );
        }
    

    /**
     * Returns <b>null</b>.
     */
    protected final Node getOffsetParentNode()
        {
        return null;
        }

    
	/**
	 * The superclass names come first, then the six body properties; these six are exactly the
	 * names the two dispatch methods below handle.
	 */
	protected final void enumerateCustomFields(Vector fields) 
		{
		super.enumerateCustomFields(fields);
		fields.addElement(JavaScriptConstants.aLink);
		fields.addElement(JavaScriptConstants.background);
		fields.addElement(JavaScriptConstants.bgColor);
		fields.addElement(JavaScriptConstants.link);
		fields.addElement(JavaScriptConstants.text);
		fields.addElement(JavaScriptConstants.vLink);
		}
		
	
	/**
	 * Length and then first character narrow the name to at most one candidate before any
	 * comparison; for example "vLink" has length 5 and starts with 'v', so only the vLink check
	 * runs, and its string is wrapped by makeStringValue.
	 */
	protected final long autogen_getField(String name) throws ThrownValue 
		{
		switch (name.length())
			{
			case 4: // link text
				switch (name.charAt(0))
					{
					case 'l': // link
						// The == test compares references, so it matches only when the name is the
						// very String instance held by the constant; an equal but distinct string
						// falls through to the superclass.
						if (name == JavaScriptConstants.link)
							return JavaScriptEngine.makeStringValue(getLink());
						break;
					case 't': // text
						if (name == JavaScriptConstants.text)
							return JavaScriptEngine.makeStringValue(getText());
						break;
					}
				break;
			case 5: // aLink vLink
				switch (name.charAt(0))
					{
					case 'a': // aLink
						if (name == JavaScriptConstants.aLink)
							return JavaScriptEngine.makeStringValue(getALink());
						break;
					case 'v': // vLink
						if (name == JavaScriptConstants.vLink)
							return JavaScriptEngine.makeStringValue(getVLink());
						break;
					}
				break;
			case 7: // bgColor
				if (name == JavaScriptConstants.bgColor)
					return JavaScriptEngine.makeStringValue(getBgColor());
				break;
			case 10: // background
				if (name == JavaScriptConstants.background)
					return JavaScriptEngine.makeStringValue(getBackground());
				break;
			}
		// Every unmatched name ends here, including ones that reach a length case but no inner
		// branch; for example "title" has length 5 and starts with 't', so it matches neither
		// branch and comes here.
		return super.autogen_getField(name);
		}
	

	/**
	 * Mirrors the dispatch of autogen_getField. Each matched property converts the script value
	 * with JavaScriptEngine.toString, stores it and returns false. Unmatched names return whatever
	 * the superclass returns.
	 */
	protected final boolean autogen_putField(String name, long value) throws ThrownValue 
		{
		switch (name.length())
			{
			case 4: // link text
				switch (name.charAt(0))
					{
					case 'l': // link
						if (name == JavaScriptConstants.link)
							{
							setLink(JavaScriptEngine.toString(value));
							return false;
							}
						break;
					case 't': // text
						if (name == JavaScriptConstants.text)
							{
							setText(JavaScriptEngine.toString(value));
							return false;
							}
						break;
					}
				break;
			case 5: // aLink vLink
				switch (name.charAt(0))
					{
					case 'a': // aLink
						if (name == JavaScriptConstants.aLink)
							{
							// Writes index 86 directly, the same slot setALink writes, so the
							// effect equals calling the setter; bgColor and background below do
							// the same with 91 and 90.
							setAttributeIndexed(86, JavaScriptEngine.toString(value));
							return false;
							}
						break;
					case 'v': // vLink
						if (name == JavaScriptConstants.vLink)
							{
							setVLink(JavaScriptEngine.toString(value));
							return false;
							}
						break;
					}
				break;
			case 7: // bgColor
				if (name == JavaScriptConstants.bgColor)
					{
					setAttributeIndexed(91, JavaScriptEngine.toString(value));
					return false;
					}
				break;
			case 10: // background
				if (name == JavaScriptConstants.background)
					{
					setAttributeIndexed(90, JavaScriptEngine.toString(value));
					return false;
					}
				break;
			}
		return super.autogen_putField(name, value);
		}
    }
