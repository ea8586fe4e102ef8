/*
 * Provides a plugin object for scripts that has no data: name, filename and description read as
 * empty strings, length is zero, and every index or name lookup finds no MIME type. Script
 * property reads go through autogen_getField and writes to those four fields are refused by
 * autogen_putField. Element access maps integer and string keys onto item and namedItem, and other
 * key types and unknown fields are left to PrototypedObject.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.MimeType;
import net.rim.device.apps.internal.browser.mango.w3c.window.Plugin;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * An empty Plugin: its name, filename and description are empty strings, it
 * holds no MIME types and its properties are read-only.
 */
final class EmptyPlugin extends PrototypedObject implements Plugin {

	EmptyPlugin(
		final PrototypedObject parent
	) {
		// Only the parent's global object is passed on; the parent itself is not stored.
		super(1, parent.getGlobalObject());
	}

	public final String getDescription() {
		return "";
	}

	public final String getFilename() {
		return "";
	}

	public final String getName() {
		return "";
	}

	public final int getLength() {
		return 0;
	}

	public final MimeType item(final int index) {
		return null;
	}

	public final MimeType namedItem(
		final String fileSuffix
	) {
		return null;
	}

	protected final void enumerateCustomIndexes(
		final Vector names
	) {
		// getLength always returns zero here, so no index names are ever added.
		for (int l = this.getLength(), i = 0; i < l; i++) {
			names.addElement(Integer.toString(i));
		}
	}

	protected final void enumerateCustomFields(
		final Vector names
	) {
		super.enumerateCustomFields(names);
		names.addElement(JavaScriptConstants.description);
		names.addElement(JavaScriptConstants.filename);
		names.addElement(JavaScriptConstants.name);
		names.addElement(JavaScriptConstants.length);
	}

	protected final long autogen_getField(
		final String id
	) throws ThrownValue {
		// Switching on length first narrows the candidates; for example "filename" has length 8
		// and can only match the filename constant. The == test needs id to be the same String
		// instance as the JavaScriptConstants field, so an equal but separate string falls through
		// to super.
		switch (id.length()) {
		case 4:
			if (id == JavaScriptConstants.name) {
				return JavaScriptEngine.makeStringValue(this.getName());
			}
			break;
		case 6:
			if (id == JavaScriptConstants.length) {
				return JavaScriptEngine.makeIntegerValue(this.getLength());
			}
			break;
		case 8:
			if (id == JavaScriptConstants.filename) {
				return JavaScriptEngine
					.makeStringValue(this.getFilename());
			}
			break;
		case 11:
			if (id == JavaScriptConstants.description) {
				return JavaScriptEngine
					.makeStringValue(this.getDescription());
			}
			break;
		}
		return super.autogen_getField(id);
	}

	protected final boolean autogen_putField(
		final String id,
		final long value
	) throws ThrownValue {
		switch (id.length()) {
		case 4:
			if (id == JavaScriptConstants.name) {
				// Returning false rejects the write, keeping name read-only; ids not matched here
				// go to the superclass.
				return false;
			}
			break;
		case 6:
			if (id == JavaScriptConstants.length) {
				return false;
			}
			break;
		case 8:
			if (id == JavaScriptConstants.filename) {
				return false;
			}
			break;
		case 11:
			if (id == JavaScriptConstants.description) {
				return false;
			}
			break;
		}
		return super.autogen_putField(id, value);
	}

	protected final long autogen_getElement(
		final long index
	) throws ThrownValue {
		MimeType result;
		// Integer keys go to item, and string, fragmented-string and char keys go to namedItem;
		// both return null here, so these keys always yield UNDEFINED.
		switch (Value.getType(index)) {
		case 0:
			result = this.item(Value.getIntegerValue(index));
			break;
		case 5:
			result = this.namedItem(Value.getStringValue(index));
			break;
		case 7:
			result = this.namedItem(Value
				.getFragmentedStringValue(index).toString());
			break;
		case 8:
			result = this.namedItem(String.valueOf(Value.getCharValue(index)));
			break;
		default:
			return super.autogen_getElement(index);
		}
		return (result == null)
			? Value.UNDEFINED
			: JavaScriptEngine.makeObjectValue(result);
	}

}
