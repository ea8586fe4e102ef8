package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Prototype for the DocumentType DOM class.
 */
final class DocumentTypePrototype extends HostObject {

    /**
     * Create instance of a DocumentType prototype object.
     *
     * @param nodePrototype
     *            Node prototype
     */
    DocumentTypePrototype(ESObject nodePrototype) {
        // Adds no members; DocumentType objects resolve everything through nodePrototype.
        super(Names.object, nodePrototype);
    }

}
