/*
 * Holds a node's character data as a possibly null string and implements the DOM edit operations
 * on it. appendData, insertData and deleteData all go through replaceData. replaceData checks
 * writability, bounds the range with clampEnd, splices the string and fires a mutation event with
 * the offset, removed count and inserted count. A null string reads as empty with length zero.
 * Script reads and writes of data and length go through autogen_getField and autogen_putField,
 * which pass other names to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

/**
 * Base implementation of character data nodes.
 */
abstract class CharacterDataImpl extends NodeImpl
	implements CharacterData
{
	CharacterDataImpl(DocumentImpl owner, int kind, String value) {
		super(owner, kind);
		data = value;
	}

	public String getNodeValue() {
		return this.getData();
	}

	public void setNodeValue(String value)
			throws DOMException
	{
		this.setData(value);
	}

	public String getData()
			throws DOMException
	{
		return data == null ? "" : data;
	}

	public void setData(String value)
			throws DOMException
	{
		this.assertNotReadOnly();
		String oldValue = data;
		data = value;
		this.fireMutationEvent(oldValue, value, 0, oldValue == null ? 0 : oldValue.length(),
				value == null ? 0 : value.length());
	}

	public int getLength() {
		return data == null ? 0 : data.length();
	}

	/**
	 * Validates start and count against the current length and returns the exclusive end, cut to
	 * the length. If start + count overflows int, the end is the length: start 2 and count
	 * Integer.MAX_VALUE on "hello" give 5.
	 */
	protected final int clampEnd(int start, int count) {
		int dataLen = data == null ? 0 : data.length();
		if(start < 0 || start > dataLen || count < 0)
			throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
		else if(start + count < 0)
			return dataLen;
		else
			return Math.min(start + count, dataLen);
	}

	public String substringData(int start, int count)
			throws DOMException
	{
		int end = clampEnd(start, count);
		return data == null ? "" : data.substring(start, end);
	}

	public void appendData(String value)
			throws DOMException
	{
		replaceData(getLength(), 0, value);
	}

	public void insertData(int start, String value)
			throws DOMException
	{
		replaceData(start, 0, value);
	}

	public void deleteData(int start, int count)
			throws DOMException
	{
		replaceData(start, count, null);
	}

	/**
	 * Example: "hello" with start 1, count 3 and with "EY" gives end 4, data "hEYo" and an event
	 * with offset 1, 3 removed and 2 inserted. An empty or null replacement only deletes; with
	 * null data nothing is deleted and no event fires.
	 */
	public void replaceData(int start, int count, String with)
			throws DOMException
	{
		this.assertNotReadOnly();

		int end = clampEnd(start, count);
		String oldValue = data;
		if(with == null || with.length() <= 0) {
			if(data != null) {
				data = data.substring(0, start) + data.substring(end);
				fireMutationEvent(oldValue, data, start, end - start, 0);
			}
		} else {
			// Null data has length 0, so clampEnd has already forced start to 0 and the new text
			// becomes the whole value.
			if(data == null)
				data = with;
			else
				data = data.substring(0, start) + with + data.substring(end);
			fireMutationEvent(oldValue, data, start, end - start, with.length());
		}
	}

	private String data;

	// BROWSER EXTENSIONS !!!
	//--------------------------------------------------

	protected void enumerateCustomFields(Vector names) {
		super.enumerateCustomFields(names);
		names.addElement(JavaScriptConstants.data);
		names.addElement(JavaScriptConstants.length);
	}

	protected long autogen_getField(String name)
			throws ThrownValue
	{
		try {
			// Names are matched by reference against the shared constants, with the length switch
			// as a cheap first filter; a DOMException is turned into a script exception.
			switch(name.length()) {
				case 4:
					if(name == JavaScriptConstants.data)
						return JavaScriptEngine.makeStringValue(this.getData());
					break;
				case 6:
					if(name == JavaScriptConstants.length)
						return JavaScriptEngine.makeIntegerValue(getLength());
					break;
			}
		}

		catch(DOMException ex) {
			throw JavaScriptEngine.wrapException(ex, this);
		}
		return super.autogen_getField(name);
	}

	protected boolean autogen_putField(String name, long value)
			throws ThrownValue
	{
		try {
			switch(name.length()) {
				case 4:
					if(name == JavaScriptConstants.data) {
						this.setData(JavaScriptEngine.toString(value));
						return false;
					}
					break;
				case 6:
					if(name == JavaScriptConstants.length)
						return false;
					break;
			}
		}

		catch(DOMException ex) {
			throw JavaScriptEngine.wrapException(ex, this);
		}
		return super.autogen_putField(name, value);
	}
}
