/*
 * Prototype host object made from the object class name and the given prototype; the constructor
 * adds no members.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

final class EmptyPrototype extends HostObject
{
    EmptyPrototype(ESObject prototypeObject)
    {
        super(Names.object, prototypeObject);
    }
}
