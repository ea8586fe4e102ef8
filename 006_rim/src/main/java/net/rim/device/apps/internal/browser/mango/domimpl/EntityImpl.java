/*
 * Represents an entity declared in a document type: a DOM node with a name, a public id, a system
 * id and a notation name, all fixed at construction, plus a link to the owning document type set
 * later through setOwner. That link decides where the entity sorts against other nodes: at its
 * position in the owner's entity map, or last when unlinked. Cloning builds a fresh entity for
 * another document, while adoption is always refused. Script code can read the three identifiers
 * through the field hooks but cannot assign them.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The Entity class defines methods for a given entity.
 */
final class EntityImpl extends NodeImpl implements Entity {
    private final String publicIdValue;
    private final String _systemId;
    private final String notationName;
    /**
     * Not final and not set by the constructor: stays null until setOwner is called, and
     * getCompareIndex depends on it.
     */
    private DocumentTypeImpl owner;

    EntityImpl(final DocumentImpl ownerDocument, final String name,
            final String publicId, final String systemId,
            final String notationName) {
        super(ownerDocument, 23, name);
        publicIdValue = publicId;
        _systemId = systemId;
        this.notationName = notationName;
    }

    protected final Node cloneNodeImpl(final DocumentImpl newDocument,
            final int cloneType) {
        // The copy gets the same name and identifiers in newDocument but no owner, so it sorts
        // last until setOwner links it; cloneInto receives the copy together with cloneType.
        return cloneInto(new EntityImpl(newDocument, getNodeName(), publicIdValue, _systemId, notationName), cloneType);
    }

    protected final boolean adoptImpl(final DocumentImpl fromDocument) {
        // Entities are never adopted.
        return false;
    }

    protected final int getCompareIndex() {
        if (owner == null) {
            // Disconnected objects sort to end.
            return Integer.MAX_VALUE;
        }
        final NamedNodeMap entities = owner.getEntities();
        // The cast requires the owner's entity map to be a NamedNodeMapImpl2. Adding the map index
        // to Integer.MIN_VALUE orders linked entities by their map position: index 0 gives
        // -2147483648 and index 2 gives -2147483646.
        return Integer.MIN_VALUE + ((NamedNodeMapImpl2) entities).indexOf(this);
    }

    final void setOwner(final DocumentTypeImpl doctype) {
        owner = doctype;
    }

    final DocumentTypeImpl getOwner() {
        return owner;
    }

    public final short getNodeType() {
        return Node.ENTITY_NODE;
    }

    public final String getPublicId() {
        return publicIdValue;
    }

    public final String getSystemId() {
        return _systemId;
    }

    public final String getNotationName() {
        return notationName;
    }

     /**
      * This and the next two getters return null unconditionally; no encoding or version data is
      * kept for an entity.
      */
     public final String getInputEncoding() {
        return null;
    }

    public final String getXmlEncoding() {
        return null;
    }

    public final String getXmlVersion() {
        return null;
    }

    protected final void enumerateCustomFields(final Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        // Appended after the superclass's names, in the order publicId, systemId, notationName.
        String[] constants = new String[] { JavaScriptConstants.publicId, JavaScriptConstants.systemId,
                JavaScriptConstants.notationName };

        for (int i = 0; i < constants.length; i++) {
            fieldNames.addElement(constants[i]);
        }
    }

    protected final long autogen_getField(final String name) throws ThrownValue {
        // Dispatch narrows by length and, for the two eight-character names, by first letter, then
        // compares by reference, so only the exact constant instances match; anything else falls
        // to the superclass.
        switch (name.length()) {
            case 8:
                switch(name.charAt(0)) {
                    case 'p':
                        if (name == JavaScriptConstants.publicId) {
                            // The stored id is passed on as it is, null included.
                            return JavaScriptEngine.makeStringValue(getPublicId());
                        }
                        break;
                    case 's':
                        if (name == JavaScriptConstants.systemId) {
                            return JavaScriptEngine.makeStringValue(getSystemId());
                        }
                        break;
                }
                break;
            case 12:
                if (name == JavaScriptConstants.notationName) {
                    return JavaScriptEngine.makeStringValue(getNotationName());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(final String name, long value) throws ThrownValue {
        // Same dispatch as autogen_getField; the three identifier names are read-only, so a write
        // returns false and stores nothing.
        switch (name.length()) {
            case 8:
                switch (name.charAt(0)) {
                    case 'p':
                        if (name == JavaScriptConstants.publicId) {
                            return false;
                        }
                        break;
                    case 's':
                        if (name == JavaScriptConstants.systemId) {
                            return false;
                        }
                        break;
                }
                break;
            case 12:
                if (name == JavaScriptConstants.notationName) {
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
