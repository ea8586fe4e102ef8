/*
 * Fixed list of nodes backed by the vector it is given, exposed to the DOM as a NodeList and to
 * script as an indexed object with a length. It never adds or removes nodes itself.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class StaticNodeList extends PrototypedObject
	implements NodeList
{
	private final Vector nodes;

	StaticNodeList(PrototypedObject parent, Vector list) {
		super(13, parent.getGlobalObject());
		nodes = list;
	}

	public final Node item(int idx) {
		// Out-of-range indexes, including negative ones, give null rather than an exception.
		return (idx >= 0 && idx < nodes.size()) ? (Node) nodes.elementAt(idx) : null;
	}

	public final int getLength() {
		return nodes.size();
	}

	// BROWSER EXTENSIONS !!!
	//--------------------------------------------------

	protected final void enumerateCustomIndexes(Vector values) {
		// Lists each index as a decimal string from "0" to "n-1", so script enumeration sees every
		// element.
		for(int ctr = 0, len = getLength(); ctr < len; ctr++)
			values.addElement(Integer.toString(ctr));
	}

	protected final void enumerateCustomFields(Vector names) {
		super.enumerateCustomFields(names);
		names.addElement(JavaScriptConstants.length);
	}

	protected final long autogen_getField(String name)
			throws ThrownValue
	{
		if(name == JavaScriptConstants.length)
			return JavaScriptEngine.makeIntegerValue(getLength());
		else
			return super.autogen_getField(name);
	}

	protected final boolean autogen_putField(String name, long value)
			throws ThrownValue
	{
		// Writes to length are absorbed without altering the list.
		if(name == JavaScriptConstants.length)
			return false;
		else
			return super.autogen_putField(name, value);
	}

	protected final long autogen_getElement(long index)
			throws ThrownValue
	{
		// Type 0 is an integer index
		if(Value.getType(index) != 0)
			return super.autogen_getElement(index);
		else {
			// A null item, which means an out-of-range index, becomes the script undefined value.
			Node node = item(Value.getIntegerValue(index));
			return node == null ? Value.UNDEFINED : JavaScriptEngine.makeObjectValue(node);
		}
	}
}
