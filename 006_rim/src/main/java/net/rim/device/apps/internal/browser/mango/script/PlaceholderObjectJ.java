/*
 * Host object with no fields or methods of its own, only the given prototype.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

final class PlaceholderObjectJ extends HostObject { 
    PlaceholderObjectJ(ESObject prototype) {
        super(Names.object, prototype);
    }
}
