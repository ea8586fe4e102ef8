/*
 * Exposes a filtered node list to script code as an array-like object: numeric indexes map to
 * item(i) and a read-only length reports getLength(). Both are computed on each access, so they
 * follow whatever getLength and item return at that moment.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class NodeListImpl extends LiveNodeList implements NodeList {

     NodeListImpl(final NodeImpl contextNode, final LiveNodeFilter filter) {
        super(13, contextNode, filter);
    }

    /**
     * Adds the strings "0" up to length minus one, none for an empty list, without calling the
     * superclass.
     */
    protected final void enumerateCustomIndexes(final Vector indexNames) {
        final int length = getLength();
        for (int i = 0; i < length; i++) {
            indexNames.addElement(Integer.toString(i));
        }
    }

    protected final void enumerateCustomFields(final Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        fieldNames.addElement(JavaScriptConstants.length);
    }

    protected final long autogen_getField(final String name) throws ThrownValue {
        if (name == JavaScriptConstants.length) {
            return JavaScriptEngine.makeIntegerValue(getLength());
        } else {
            return super.autogen_getField(name);
        }
    }

    protected final boolean autogen_putField(final String name, long value) throws ThrownValue {
        // length is read-only: a write returns false and leaves the list as it is.
        if (name == JavaScriptConstants.length) {
            return false;
        } else {
            return super.autogen_putField(name, value);
        }
    }

    protected final long autogen_getElement(final long value) throws ThrownValue {
        // Only a value with type tag 0 is used as an index, read with getIntegerValue; an index
        // with no item, such as one past the end, gives undefined. Other values go to the
        // superclass.
        switch (Value.getType(value)) {
        case 0:
            {
                final Node item = item(Value.getIntegerValue(value));
                if (item == null) return Value.UNDEFINED;
                return JavaScriptEngine.makeObjectValue(item);
            }
        }
        return super.autogen_getElement(value);
    }
}
