/*
 * Script-visible plugin collection whose reported length is zero. It offers a length property that
 * ignores writes, and element lookup by index or name that yields undefined when no plugin is
 * found.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Plugin;
import net.rim.device.apps.internal.browser.mango.w3c.window.PluginArray;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

final class WindowPluginArray extends PrototypedObject implements PluginArray {
    WindowPluginArray(PrototypedObject parent) {
        super(3, parent.getGlobalObject());
    }

    public final void unbindScriptObject() {
        super.unbindScriptObject();
    }

    /**
     * The number of plugins supported by the browser.
     */
    public final int getLength() {
        return 0;
    }

    public final Plugin item(int index) {
        // stub
        return null;
    }

    public final Plugin namedItem(String name) {
        // stub
        return null;
    }

    // numeric enumerated properties
    protected final void enumerateCustomIndexes(Vector indexes) {
        // Indexes are enumerated as the strings "0" through length-1, so a length of 0 adds none.
        int n = this.getLength();
        for (int i = 0; i < n; i++) {
            indexes.addElement(Integer.toString(i));
        }
    }

    protected final void enumerateCustomFields(Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        fieldNames.addElement(JavaScriptConstants.length);
    }

    protected final long autogen_getField(String name) throws ThrownValue {
        if (name == JavaScriptConstants.length) {
            return JavaScriptEngine.makeIntegerValue(this.getLength());
        }
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue {
        // A write to length is absorbed here and never reaches the superclass.
        if (name == JavaScriptConstants.length) {
            return false;
        }
        return super.autogen_putField(name, value);
    }

    protected final long autogen_getElement(long index) throws ThrownValue {
        Plugin plugin;
        // Look up by position for numbers, by name for any string form
        switch (Value.getType(index)) {
            default:
                return super.autogen_getElement(index);
            case 0:
                plugin = this.item(Value.getIntegerValue(index));
                break;
            case 5:
                plugin = this.namedItem(Value.getStringValue(index));
                break;
            case 7:
                plugin = this.namedItem(Value.getFragmentedStringValue(index).toString());
                break;
            case 8:
                plugin = this.namedItem(String.valueOf(Value.getCharValue(index)));
                break;
        }
        // A null lookup result becomes undefined rather than a null object value.
        return (plugin == null ? Value.UNDEFINED : JavaScriptEngine.makeObjectValue(plugin));
    }
}
