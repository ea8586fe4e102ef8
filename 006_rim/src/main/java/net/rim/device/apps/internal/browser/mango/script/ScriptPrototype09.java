/*
 * Creates an empty host object of the object class under the given parent, with no members.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

final class ScriptPrototype09 extends HostObject {
      
    ScriptPrototype09(ESObject parent) {
        super(Names.object, parent);
    }
}
