/*
 * Implements a form text area whose default value is the element's text content and whose current
 * value is a separate string kept in _value once set. Until setValue stores something, reading the
 * value falls back to the text content with line breaks normalised. The selection offsets are
 * filled in lazily from the value's length. DOM setters write indexed attributes, while script
 * goes through autogen_getField and autogen_putField, which narrow by name length and first
 * character, check identity, and pass unmatched names to FormItemImpl.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5TextAreaElement;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLTextAreaElement;

/**
 * Keeping the current value apart from the child text means setValue leaves getDefaultValue
 * unchanged, and setDefaultValue leaves an already set value unchanged.
 */
final class TextAreaElementImpl extends FormItemImpl implements RimReplacedObject, HTMLTextAreaElement, HTML5TextAreaElement
    {
    // Replaced contents
    private String _value;

    // Selection range
    private int selectionStart = -1;
    /**
     * Both offsets start at -1, meaning unset; the first call to getSelectionStart or
     * getSelectionEnd replaces both with the value's length, giving a collapsed selection at the
     * end.
     */
    private int selectionEnd = -1;

    
    /**
     * Creates a new TextAreaElementImpl with the specified document and tag.
     */
    TextAreaElementImpl( DocumentImpl documentImpl, String namespaceURI, int tagIndex, boolean caseSensitive )
        {
        super( documentImpl, namespaceURI, tagIndex, caseSensitive );
        }

    
    // /////////////////////////////////////////////////////////////////////////
    // //////////////// HTMLTextAreaElement Implementation ////////////////////
    // /////////////////////////////////////////////////////////////////////////
    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getDefaultValue()
     */
    public final String getDefaultValue()
        {
        // Returns the text data as stored, without the line-break normalisation that getValue
        // applies.
        return getTextData();
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setDefaultValue(java.lang.String)
     */
    public final void setDefaultValue( String value )
        {
        // Replaces the text content; getValue shows the change only while _value is still null.
        replaceText( value );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getAccessKey()
     */
    public final String getAccessKey()
        {
        return getCachedAttribute( 83 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setAccessKey(java.lang.String)
     */
    public final void setAccessKey( String accessKey )
        {
        setAttributeIndexed( 83, accessKey );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getCols()
     */
    public final int getCols()
        {
        // cols, rows and tabIndex are read as integers; setCols and the cols branch of
        // autogen_putField both write index 107.
        return getIntAttribute( 107 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setCols(int)
     */
    public final void setCols( int cols )
        {
        setIntAttribute( 107, cols );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getDisabled()
     */
    public final boolean getDisabled()
        {
        // Presence of the attribute alone decides the result, whatever its text; getReadOnly works
        // the same way with index 168.
        return hasAttributeByIndex( 117 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setDisabled(boolean)
     */
    public final void setDisabled( boolean disabled )
        {
        setBooleanAttribute( 117, disabled );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getName()
     */
    public final String getName()
        {
        return getCachedAttribute( 142 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setName(java.lang.String)
     */
    public final void setName( String name )
        {
        setAttributeIndexed( 142, name );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getReadOnly()
     */
    public final boolean getReadOnly()
        {
        return hasAttributeByIndex( 168 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setReadOnly(boolean)
     */
    public final void setReadOnly( boolean readOnly )
        {
        setBooleanAttribute( 168, readOnly );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getRows()
     */
    public final int getRows()
        {
        return getIntAttribute( 171 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setRows(int)
     */
    public final void setRows( int rows )
        {
        setIntAttribute( 171, rows );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getTabIndex()
     */
    public final int getTabIndex()
        {
        return getIntAttribute( 186 );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setTabIndex(int)
     */
    public final void setTabIndex( int tabIndex )
        {
        setIntAttribute( 186, tabIndex );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getType()
     */
    public final String getType()
        {
        // Fixed string; the type branch of autogen_putField discards writes, so it cannot change.
        return "textarea";
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#getValue()
     */
    public final String getValue()
        {
        // Null means setValue has not run yet, so the text data is returned with line breaks
        // normalised; the result is recomputed on every call and is not stored in _value.
        if( _value == null )
            {
            String rawValue = getTextData();
            return StringUtils.normalizeLinebreaks( rawValue );
            }
        return _value;
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#setValue(java.lang.String)
     */
    public final void setValue( String value )
        {
        // Null is stored as the empty string, so once any value is set _value never returns to
        // null and getValue stops following the text data.
        if( value == null )
            {
            value = "";
            }
        // check if the new value is equal to the old _value
        if( value.equals( _value ) )
            {
            return;
            }
        _value = value;
        // changing the value causes a FormControl Mutation Event
        dispatchFormControlMutation();
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#blur()
     */
    public final void blur()
        {
        setActiveState( false );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#focus()
     */
    public final void focus()
        {
        setActiveState( true );
        }


    /* (non-Javadoc)
     * @see org.w3c.dom.html2.HTMLTextAreaElement#select()
     */
    public final void select()
        {
        // Selects the whole current value; for a value "abc" this calls setSelectionRange(0, 3).
        setSelectionRange( 0, getValue().length() );
        }


	/**
	 * Sets the selection range; ignored if either bound is negative.
	 */
	public final void setSelectionRange(int start, int end)
		{
		// The OR of the two ints is negative exactly when either has its sign bit set, so one test
		// rejects a negative bound; for example start 2 and end -1 give -1 and the call is
		// ignored.
		if ((start | end) >= 0)
			{
			// A reversed range collapses onto end: start 5 with end 2 becomes 2..2. Bounds past
			// the value's length are passed on unchanged.
			if (end < start)
				start = end;
			selectionStart = start;
			selectionEnd = end;
			// The stored offsets are updated before selectRange is called, so the getters report
			// the new range afterwards.
			selectRange(start, end);
			}
		}


	public final int getSelectionStart()
		{
		// An unset offset sets both ends to the value's length; for "hello" both read 5 until a
		// range is set. getSelectionEnd applies the same rule.
		if (selectionStart < 0)
			{
			int len = getValue().length();
			selectionStart = len;
			selectionEnd = len;
			}
		return selectionStart;
		}


	public final int getSelectionEnd()
		{
		if (selectionEnd < 0)
			{
			int len = getValue().length();
			selectionStart = len;
			selectionEnd = len;
			}
		return selectionEnd;
		}


	public final void setSelectionStart(int si)
		{
		// Keeps the current end, which may first be filled in from the value's length; a new start
		// past that end collapses the range onto the end.
		setSelectionRange(si, getSelectionEnd());
		}


	public final void setSelectionEnd(int si)
		{
		// Keeps the current start; a new end below it pulls the start down to the new end.
		setSelectionRange(getSelectionStart(), si);
		}


    // /////////////////////////////////////////////////////////////////////////
    // ///////////////// RimReplacedObject Implementation /////////////////////
    // /////////////////////////////////////////////////////////////////////////
    /**
     * Returns the status text for the Replaced Content.
     */
    public final String getStatusText()
        {
        // No status text is provided
        return "";
        }


    /* (non-Javadoc)
     * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#load()
     */
    public final void load()
        {
        // Nothing to load
        }


    /* (non-Javadoc)
     * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getRenderType()
     */
    public final int getRenderType()
        {
        return 7;
        }


    /* (non-Javadoc)
     * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getUri()
     */
    public final String getUri()
        {
        return null;
        }
    

	/**
	 * Adds thirteen names after the superclass names, one for each property handled by the two
	 * dispatch methods below.
	 */
	protected final void enumerateCustomFields(Vector fields) 
		{
		super.enumerateCustomFields(fields);
		fields.addElement(JavaScriptConstants.defaultValue);
		fields.addElement(JavaScriptConstants.form);
		fields.addElement(JavaScriptConstants.accessKey);
		fields.addElement(JavaScriptConstants.cols);
		fields.addElement(JavaScriptConstants.disabled);
		fields.addElement(JavaScriptConstants.name);
		fields.addElement(JavaScriptConstants.readOnly);
		fields.addElement(JavaScriptConstants.rows);
		fields.addElement(JavaScriptConstants.tabIndex);
		fields.addElement(JavaScriptConstants.type);
		fields.addElement(JavaScriptConstants.value);
		fields.addElement(JavaScriptConstants.selectionStart);
		fields.addElement(JavaScriptConstants.selectionEnd);
		}
		
	
	/**
	 * Narrows by length and then first character; for example "readOnly" has length 8 and starts
	 * with 'r', so only the readOnly check runs and its boolean is wrapped by makeBooleanValue.
	 * Integers, strings, booleans and the form object each get their own make...Value wrapper.
	 */
	protected final long autogen_getField(String name) throws ThrownValue 
		{
		switch (name.length())
			{
			case 4: // cols form name rows type
				switch (name.charAt(0))
					{
					case 'c': // cols
						if (name == JavaScriptConstants.cols)
							return JavaScriptEngine.makeIntegerValue(getCols());
						break;
					case 'f': // form
						if (name == JavaScriptConstants.form)
							return JavaScriptEngine.makeObjectValue(getForm());
						break;
					case 'n': // name
						if (name == JavaScriptConstants.name)
							return JavaScriptEngine.makeStringValue(getName());
						break;
					case 'r': // rows
						if (name == JavaScriptConstants.rows)
							return JavaScriptEngine.makeIntegerValue(getRows());
						break;
					case 't': // type
						if (name == JavaScriptConstants.type)
							return JavaScriptEngine.makeStringValue(getType());
						break;
					}
				break;
			case 5: // value
				if (name == JavaScriptConstants.value)
					return JavaScriptEngine.makeStringValue(getValue());
				break;
			case 8: // disabled readOnly tabIndex
				switch (name.charAt(0))
					{
					case 'd': // disabled
						if (name == JavaScriptConstants.disabled)
							return JavaScriptEngine.makeBooleanValue(getDisabled());
						break;
					case 'r': // readOnly
						if (name == JavaScriptConstants.readOnly)
							return JavaScriptEngine.makeBooleanValue(getReadOnly());
						break;
					case 't': // tabIndex
						if (name == JavaScriptConstants.tabIndex)
							return JavaScriptEngine.makeIntegerValue(getTabIndex());
						break;
					}
				break;
			case 9: // accessKey
				if (name == JavaScriptConstants.accessKey)
					return JavaScriptEngine.makeStringValue(getAccessKey());
				break;
			case 12: // defaultValue selectionEnd
				switch (name.charAt(0))
					{
					case 'd': // defaultValue
						if (name == JavaScriptConstants.defaultValue)
							return JavaScriptEngine.makeStringValue(getDefaultValue());
						break;
					case 's': // selectionEnd
						if (name == JavaScriptConstants.selectionEnd)
							return JavaScriptEngine.makeIntegerValue(getSelectionEnd());
						break;
					}
				break;
			case 14: // selectionStart
				if (name == JavaScriptConstants.selectionStart)
					return JavaScriptEngine.makeIntegerValue(getSelectionStart());
				break;
			}
		return super.autogen_getField(name);
		}
	

	/**
	 * Each matched property converts the script value with toInt32, toString or toBoolean to fit
	 * its type, stores it and returns false; unmatched names return FormItemImpl's result.
	 */
	protected final boolean autogen_putField(String name, long value) throws ThrownValue 
		{
		switch (name.length())
			{
			case 4: // cols form name rows type
				switch (name.charAt(0))
					{
					case 'c': // cols
						if (name == JavaScriptConstants.cols)
							{
							setIntAttribute(107, JavaScriptEngine.toInt32(value));
							return false;
							}
						break;
					case 'f': // form
						// Writes to form, and to type below, are accepted and discarded: nothing
						// is stored and the superclass is not consulted.
						if (name == JavaScriptConstants.form)
							return false;
						break;
					case 'n': // name
						if (name == JavaScriptConstants.name)
							{
							setName(JavaScriptEngine.toString(value));
							return false;
							}
						break;
					case 'r': // rows
						if (name == JavaScriptConstants.rows)
							{
							setRows(JavaScriptEngine.toInt32(value));
							return false;
							}
						break;
					case 't': // type
						if (name == JavaScriptConstants.type)
							return false;
						break;
					}
				break;
			case 5: // value
				if (name == JavaScriptConstants.value)
					{
					// Goes through setValue, so the null handling, the equality check and the
					// mutation event all apply to script writes.
					setValue(JavaScriptEngine.toString(value));
					return false;
					}
				break;
			case 8: // disabled readOnly tabIndex
				switch (name.charAt(0))
					{
					case 'd': // disabled
						if (name == JavaScriptConstants.disabled)
							{
							setBooleanAttribute(117, JavaScriptEngine.toBoolean(value));
							return false;
							}
						break;
					case 'r': // readOnly
						if (name == JavaScriptConstants.readOnly)
							{
							setReadOnly(JavaScriptEngine.toBoolean(value));
							return false;
							}
						break;
					case 't': // tabIndex
						if (name == JavaScriptConstants.tabIndex)
							{
							setTabIndex(JavaScriptEngine.toInt32(value));
							return false;
							}
						break;
					}
				break;
			case 9: // accessKey
				if (name == JavaScriptConstants.accessKey)
					{
					setAttributeIndexed(83, JavaScriptEngine.toString(value));
					return false;
					}
				break;
			case 12: // defaultValue selectionEnd
				switch (name.charAt(0))
					{
					case 'd': // defaultValue
						if (name == JavaScriptConstants.defaultValue)
							{
							// Writing defaultValue replaces the text content, which changes the
							// reported value only while no value has been set.
							replaceText(JavaScriptEngine.toString(value));
							return false;
							}
						break;
					case 's': // selectionEnd
						if (name == JavaScriptConstants.selectionEnd)
							{
							// Script offsets go through setSelectionEnd and setSelectionRange, so
							// a negative converted number is ignored and a reversed pair
							// collapses.
							setSelectionEnd(JavaScriptEngine.toInt32(value));
							return false;
							}
						break;
					}
				break;
			case 14: // selectionStart
				if (name == JavaScriptConstants.selectionStart)
					{
					setSelectionStart(JavaScriptEngine.toInt32(value));
					return false;
					}
				break;
			}
		return super.autogen_putField(name, value);
		}
    }
