/*
 * Adds no fields or methods; it only hands Names.object and the given prototype to HostObject.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

final class EmptyPrototypeFive extends HostObject {
    
    EmptyPrototypeFive(final ESObject function_prototype) {
        super(Names.object, function_prototype);
    }
}
