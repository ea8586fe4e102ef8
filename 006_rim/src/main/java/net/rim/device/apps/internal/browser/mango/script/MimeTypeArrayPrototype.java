/*
 * Builds the script prototype with item and namedItem for a MIME type array. Both resolve the
 * receiver through toMimeTypeArray, which unwraps the bound MimeTypeArray, and wrap the lookup
 * result as a script object.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.MimeTypeArray;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * Internal script object
 */

final class MimeTypeArrayPrototype extends HostObject // SYNC PROTOTYPE!
{
  /**
   * Non-binding receivers cause a script TypeError before any cast is tried.
   */
  static MimeTypeArray toMimeTypeArray(ESObject o) throws ThrownValue
  {
    if (o instanceof ECMABinding)
    {
      return (MimeTypeArray) ((ECMABinding) o).getBoundObject();
    }
    throw ThrownValue.typeError("This is of an invalid type");
  }

  protected final int getNumInitialFields()
  {
    // Returns 2, one for each function registered in the constructor.
    return 2;
  }

  MimeTypeArrayPrototype(JavaScriptEngine engine, ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);

    String className = JavaScriptConstants.PROTOTYPE_NAMES[2];
    // Methods

    addFunction(new HostMethod(engine, className, JavaScriptConstants.item, 1)
    {
      @Override
      final long execute() throws Exception
      {
        // The index argument is coerced to a 32-bit integer, while namedItem below coerces its
        // argument to a string.
        return JavaScriptEngine.makeObjectValue(toMimeTypeArray(getThis()).item(JavaScriptEngine.toInt32(getParm(0))));
      }
    });

    addFunction(new HostMethod(engine, className, JavaScriptConstants.namedItem, 1)
    {
      @Override
      final long execute() throws Exception
      {
        return JavaScriptEngine.makeObjectValue(toMimeTypeArray(getThis()).namedItem(JavaScriptEngine.toString(getParm(0))));
      }
    });
  }
}
