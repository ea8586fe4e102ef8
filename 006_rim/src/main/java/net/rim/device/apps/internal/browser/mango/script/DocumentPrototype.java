package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Prototype for the Document DOM class.
 */
final class DocumentPrototype extends HostObject {

    /**
     * Create instance of a Document prototype object.
     * 
     * @param objectPrototype
     *            Prototype object for object
     */
    DocumentPrototype(ESObject objectPrototype) {
        // Adds no functions or fields; all lookups continue to objectPrototype.
        super(Names.object, objectPrototype);
    }

}
