package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Prototype for the CharacterData DOM class.
 */
final class CharacterDataPrototype extends HostObject {

    /**
     * Create instance of prototype.
     * 
     * @param nodePrototype
     *            Node prototype object
     */
    CharacterDataPrototype(ESObject nodePrototype) {
        // Adds no members of its own; everything resolves through nodePrototype.
        super(Names.object, nodePrototype);
    }

}
