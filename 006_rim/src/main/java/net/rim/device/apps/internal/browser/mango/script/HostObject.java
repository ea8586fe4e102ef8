/*
 * Base for the script prototype objects: an ESObject that subclasses fill with host functions
 * through addFunction.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.HostFunction;
import net.rim.ecmascript.runtime.Value;

/**
 * Base class for host objects.
 */
class HostObject extends ESObject
{
  HostObject()
  {
  }

  HostObject(String objectClass, ESObject prototype)
  {
    super(objectClass, prototype);
  }

  void addFunction(HostFunction function)
  {
    // Each function becomes a field named by its getName, holding the function as an object value.
    addField(function.getName(), 0, Value.makeObjectValue(function));
  }
}
