/*
 * Gives script an array-like, live list of a node's children. Every call to item or getLength asks
 * the parent node afresh, so the list follows later changes to the children. Index enumeration and
 * element access are built on those two methods, and length is a read-only property.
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

/**
 * Implements a "dynamic" NodeList over the children of a node.
 */
final class NodeListImpl2 
extends PrototypedObject
implements NodeList {
    /** The parent object. */
    private NodeImpl _parent;

    /**
     * Constructor for NodeListImpl2.
     * @param parent - see member _parent
     */
    NodeListImpl2(NodeImpl parent) {
        // The parent must be non-null, since its global object is read here.
        super(13, parent.getGlobalObject());
        _parent = parent;
    }

    public final Node item(int index) {
        return _parent.getNthChild(index);
    }
    
    public final int getLength() {
    	return _parent.getNumChildren();
    }

    protected final void enumerateCustomIndexes(Vector v)
    {
        // Lists the indexes as strings from 0 to length minus 1; three children give "0", "1" and
        // "2", and an empty parent gives none.
        for (int i = 0, l = getLength(); i < l; ++i)
            v.addElement(Integer.toString(i));
    }


    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.length);
    }



    // AUTOGEN BEGIN: NodeListImpl2 getField

    protected final long autogen_getField(String id)
    throws ThrownValue
    {
        // Compared by reference to the shared constant; other ids go to the superclass.
        if (id == JavaScriptConstants.length)
            return JavaScriptEngine.makeIntegerValue(getLength());
        return super.autogen_getField(id);
    }

    // AUTOGEN END: NodeListImpl2 getField
    // AUTOGEN BEGIN: NodeListImpl2 putField

    protected final boolean autogen_putField(String id, long v)
    throws ThrownValue
    {
        // length is read-only: a write is refused without changing the list.
        if (id == JavaScriptConstants.length)
            return false;
        return super.autogen_putField(id, v);
    }

    // AUTOGEN END: NodeListImpl2 putField
    // AUTOGEN BEGIN: NodeListImpl2 getElement

    protected final long autogen_getElement(long index)
    throws ThrownValue
    {
        // Only an index of value type 0 is served here, read as an integer; other index types go
        // to the superclass.
        switch (Value.getType(index)) {
        case 0: {
            Node n = item(Value.getIntegerValue(index));
            // When item gives no node, script sees undefined rather than null.
            if (n == null)
                return Value.UNDEFINED;
            return JavaScriptEngine.makeObjectValue(n);
            }
        }
        return super.autogen_getElement(index);
    }

    // AUTOGEN END: NodeListImpl2 getElement
}
