/*
 * Sets up an empty script prototype of class Names.object over the supplied prototype, adding no
 * functions.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Internal script object
 */
final class RangeListPrototype extends HostObject // SYNC PROTOTYPE!
{
  RangeListPrototype(ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);
  }
}
