/*
 * Creates a script prototype of class Names.object, chained to the supplied prototype, that adds
 * no host functions.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Internal script object
 */
final class NavigatorPrototype2 extends HostObject // SYNC PROTOTYPE!
{
  NavigatorPrototype2(ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);
  }
}
