package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Runtime type.
 */

final class DefaultObjectPrototype extends HostObject {

    /**
     * Creates the type; it adds no script methods of its own.
     * @param proto the prototype passed on to the superclass.
     */

    DefaultObjectPrototype(final ESObject proto) {
        // This type adds no functions, so unlike its siblings it does not override
        // getNumInitialFields.
        super(Names.object, proto);
    }
}
