package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Host object without functions of its own.
 */

final class FallbackScriptObject extends HostObject {

    /**
     * Adds nothing itself; all members come from HostObject and p.
     */
    FallbackScriptObject(ESObject p) {
        super(Names.object, p);
    }
}
