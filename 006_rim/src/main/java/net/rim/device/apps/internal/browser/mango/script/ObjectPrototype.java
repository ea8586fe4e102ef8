package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Prototype for object objects.
 */
final class ObjectPrototype extends HostObject
{
    /**
     * Class constructor
     * @param parent Parent object
     */
    ObjectPrototype(ESObject parent)
    {
        // The prototype carries no functions or fields of its own.
        super(Names.object, parent);
    }
}
