/*
 * Keeps an ordered list of Window objects and exposes it to scripts as a frame collection that can
 * be read by position or by window name. addWindow and removeWindow maintain the list, and reset
 * empties it and unbinds the script object. Scripts reach the list through requestFieldValue,
 * autogen_getField and autogen_getElement, where a frame name takes precedence over ordinary
 * fields. Only length is listed as a field, and writes to it are refused.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.NamedFrameMap;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * @see NamedFrameMap
 */
final class WindowFrameMap extends PrototypedObject implements NamedFrameMap {

	/**
	 * Kept in insertion order; item indexes into it directly and getNamedItem searches it from the
	 * end.
	 */
	private Vector windows;

	WindowFrameMap(
		final PrototypedObject parent
	) {
		super(7, parent.getGlobalObject());
		this.windows = new Vector();
	}

	final void addWindow(
		final Window window
	) {
		this.windows.addElement(window);
	}

	final boolean removeWindow(
		final Window window
	) {
		// Returns false when the window was not in the list; only the first matching element is
		// removed.
		return this.windows.removeElement(window);
	}

	final void reset() {
		this.windows.removeAllElements();
		this.unbindScriptObject();
	}

	public final int getLength() {
		return this.windows.size();
	}

	public final Window item(
		final int index
	) {
		// Out-of-range indexes, including negatives, give null rather than an exception, and
		// autogen_getElement turns that null into UNDEFINED.
		if (index < 0 || index >= this.windows.size()) {
			return null;
		}
		return (Window) this.windows.elementAt(index);
	}

	public final Window getNamedItem(
		final String windowName
	) {
		Window result;
		// Searching backwards means that with two windows named "main" at positions 0 and 2, the
		// one at 2, which was added later, is returned.
		for (int i = this.windows.size() - 1; i >= 0; i--) {
			if ((result = this.item(i)).getName().equals(windowName)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * A frame with the requested name takes precedence over the standard
	 * field lookup, which is used only when no such frame exists.
	 */
	public final long requestFieldValue(
		final String id
	) throws ThrownValue {
		final Window result;
		if ((result = this.getNamedItem(id)) != null) {
			return JavaScriptEngine.makeObjectValue(result);
		}
		return super.requestFieldValue(id);
	}

	protected final void enumerateCustomIndexes(
		final Vector names
	) {
		for (int l = this.getLength(), i = 0; i < l; i++) {
			names.addElement(Integer.toString(i));
		}
	}

	protected final void enumerateCustomFields(
		final Vector names
	) {
		super.enumerateCustomFields(names);
		names.addElement(JavaScriptConstants.length);
	}

	protected final long autogen_getField(
		final String id
	) throws ThrownValue {
		if (id == JavaScriptConstants.length) {
			return JavaScriptEngine.makeIntegerValue(this.getLength());
		}
		return super.autogen_getField(id);
	}

	protected final boolean autogen_putField(
		final String id,
		final long value
	) throws ThrownValue {
		if (id == JavaScriptConstants.length) {
			return false;
		}
		return super.autogen_putField(id, value);
	}

	protected final long autogen_getElement(
		final long index
	) throws ThrownValue {
		Window result;
		// An integer key selects by position, string, fragmented-string and char keys select by
		// window name, and other key types go to the superclass.
		switch (Value.getType(index)) {
		case 0:
			result = this.item(Value.getIntegerValue(index));
			break;
		case 5:
			result = this.getNamedItem(Value.getStringValue(index));
			break;
		case 7:
			result = this.getNamedItem(Value
				.getFragmentedStringValue(index).toString());
			break;
		case 8:
			result = this.getNamedItem(String.valueOf(Value.getCharValue(index)));
			break;
		default:
			return super.autogen_getElement(index);
		}
		return (result == null)
			? Value.UNDEFINED
			: JavaScriptEngine.makeObjectValue(result);
	}
}
