/*
 * Empty host prototype: class Names.object, parent set from the argument, and no host methods
 * added.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Internal script object
 */
final class FramePrototype extends HostObject // SYNC PROTOTYPE!
{
  FramePrototype(ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);
  }
}
