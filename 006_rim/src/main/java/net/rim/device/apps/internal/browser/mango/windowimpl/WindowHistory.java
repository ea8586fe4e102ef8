package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.History;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * @see History
 */
final class WindowHistory extends PrototypedObject implements History {

	private BaseWindow window;
	private Vector entries;
	/**
	 * -1 while the list is empty; otherwise the position of the current entry in entries.
	 */
	private int index;

	/**
	 * Creates a new instance of WindowHistory associated with the given
	 * BaseWindow.
	 */
	WindowHistory(
		final BaseWindow window
	) {
		super(8, window);
		this.window = window;
		this.entries = new Vector();
		this.index = -1;
	}

	/**
	 * @see PrototypedObject#unbindScriptObject()
	 */
	public final void unbindScriptObject() {
		Object entry;
		// Each WindowLocation entry is unbound along with this object. Other Location types are
		// left as they are.
		for (int i = this.entries.size() - 1; i >= 0; i--) {
			if ((entry = this.entries.elementAt(i)) instanceof WindowLocation) {
				((WindowLocation) entry).unbindScriptObject();
			}
		}
		super.unbindScriptObject();
	}

	/**
	 * Adds the location to the history list. If the location is already
	 * in the list, it becomes the current entry. Otherwise the entries after
	 * the current one are discarded and the location is appended as the new
	 * current entry.
	 * 
	 * @param location The Location object to add as the current location.
	 */
	final void addLocation(
		final Location location
	) {
		final int index;
		// indexOf uses equals(). A location already present only moves the pointer, and the
		// entries after it are kept.
		if ((index = this.entries.indexOf(location)) >= 0) {
			this.index = index; // adjust current pointer
			return;
		} else {
			// Example: with entries [A, B, C] and index 0, adding D sets index 1. setSize(1)
			// leaves [A], and the append gives [A, D] with index 1.
			this.index++; // adjust current pointer
			if (this.index < this.entries.size()) {
				this.entries.setSize(this.index); // discard forward
			}
		}
		this.entries.addElement(location);
	}

	/**
	 * Returns The number of URLs in the history list.
	 * 
	 * @return The number of URLs in the history list.
	 */
	public final int getLength() {
		return this.entries.size();
	}

	/**
	 * Returns The URL of the current location in the history.
	 * 
	 * @return The URL of the current location in the history, or an empty
	 *         string if there is none.
	 */
	public final String getCurrent() {
		// When index is -1 there is no current entry, so the result is "".
		return (this.index >= 0)
			? ((Location) this.entries.elementAt(this.index)).getHref()
			: "";
	}

	/**
	 * Moves one entry back; the jump itself is left to the window.
	 * @see net.rim.device.apps.internal.browser.mango.w3c.window.History#back()
	 */
	public final void back() {
		this.go(-1);
	}

	/**
	 * Moves one entry forward; the jump itself is left to the window.
	 * @see net.rim.device.apps.internal.browser.mango.w3c.window.History#forward()
	 */
	public final void forward() {
		this.go(+1);
	}

	/**
	 * Moves the current entry by delta if the target is in range and
	 * signals the jump to the window, with a null location if it is not.
	 * @see net.rim.device.apps.internal.browser.mango.w3c.window.History#go(int)
	 */
	public final void go(
		final int delta
	) {
		Location location = null;
		// Example: with 3 entries at index 2, go(-2) moves to 0. go(+1) targets 3, which is out of
		// range, so the index is unchanged.
		final int index = this.index + delta; // verify action is valid
		if (index >= 0 && index < this.entries.size()) {
			this.index = index; // update pointer
			location = ((Location) this.entries.elementAt(this.index));
		}
		// The window is told of every jump, even an out-of-range one, and then gets a null
		// location.
		this.window.historyJump(delta, location);
	}

	protected final void enumerateCustomFields(
		final Vector names
	) {
		super.enumerateCustomFields(names);
		names.addElement(JavaScriptConstants.length);
		names.addElement(JavaScriptConstants.current);
	}

	protected final long autogen_getField(
		final String id
	) throws ThrownValue {
		switch (id.length()) {
		case 6:
			if (id == JavaScriptConstants.length) {
				return JavaScriptEngine.makeIntegerValue(this.getLength());
			}
			break;
		case 7:
			if (id == JavaScriptConstants.current) {
				return JavaScriptEngine.makeStringValue(this.getCurrent());
			}
			break;
		}
		return super.autogen_getField(id);
	}

	protected final boolean autogen_putField(
		final String id,
		final long value
	) throws ThrownValue {
		// length and current are read-only; the write is refused.
		switch (id.length()) {
		case 6:
			if (id == JavaScriptConstants.length) {
				return false;
			}
			break;
		case 7:
			if (id == JavaScriptConstants.current) {
				return false;
			}
			break;
		}
		return super.autogen_putField(id, value);
	}

}
