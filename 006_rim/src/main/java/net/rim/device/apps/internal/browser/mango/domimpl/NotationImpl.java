/*
 * Represents a notation declared in a document type: a DOM node carrying a name, a public id and a
 * system id fixed at construction, plus an owning document type attached later by setOwner. The
 * owner link determines the sort position through the owner's notation map, with unlinked
 * notations last. Clones are built afresh for the target document and adoption is always refused.
 * Script code reads publicId and systemId through the field hooks and cannot assign them.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;

/**
 * Implement Notation for declarations (<!NOTATION ... >) in DTD.
 */
final class NotationImpl extends NodeImpl implements Notation {
    private final String publicIdValue;
    private final String _systemId;
    /**
     * Null until setOwner runs; the constructor leaves it unset.
     */
    private DocumentTypeImpl owner;

    NotationImpl(final DocumentImpl ownerDocument, final String name,
            final String publicId, final String systemId) {
        super(ownerDocument, 22, name);
        publicIdValue = publicId;
        _systemId = systemId;
    }

    protected final Node cloneNodeImpl(final DocumentImpl newDocument,
            final int cloneType) {
        // The copy has the same name and ids but no owner, so it sorts last until it is attached.
        return cloneInto(new NotationImpl(newDocument, getNodeName(),
                publicIdValue, _systemId), cloneType);
    }

    protected final boolean adoptImpl(final DocumentImpl fromDocument) {
        // Notations are never adopted.
        return false;
    }

    protected final int getCompareIndex() {
        if (owner == null) {
            // Disconnected objects sort to end.
            return Integer.MAX_VALUE;
        }
        final NamedNodeMap notations = owner.getNotations();
        // Requires the notation map to be a NamedNodeMapImpl2; index 1 in that map yields
        // Integer.MIN_VALUE + 1, that is -2147483647, well ahead of a disconnected notation at
        // Integer.MAX_VALUE.
        return Integer.MIN_VALUE + ((NamedNodeMapImpl2) notations).indexOf(this);
    }

    final void setOwner(final DocumentTypeImpl doctype) {
        owner = doctype;
    }

    final DocumentTypeImpl getOwner() {
        return owner;
    }

    public final short getNodeType() {
        return Node.NOTATION_NODE;
    }

    public final String getPublicId() {
        return publicIdValue;
    }

    public final String getSystemId() {
        return _systemId;
    }

    protected final void enumerateCustomFields(final Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        // Appended after the superclass's names, publicId first.
        String[] constants = new String[] { JavaScriptConstants.publicId, JavaScriptConstants.systemId };

        for (int i = 0; i < constants.length; i++) {
            fieldNames.addElement(constants[i]);
        }
    }

    protected final long autogen_getField(final String name) throws ThrownValue {

        // Both names are eight characters long, so the first letter picks the candidate, and the
        // reference comparison admits only the constant instance itself; other names go to the
        // superclass.
        switch (name.length()) {
            case 8:
                switch(name.charAt(0)) {
                case 'p':
                    if (name == JavaScriptConstants.publicId) {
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
        }
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(final String name, long value) throws ThrownValue {
        // Both ids are read-only: writing either returns false without changing the node.
        switch (name.length()) {
            case 8:
                switch(name.charAt(0)) {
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
        }
        return super.autogen_putField(name, value);
    }
}
