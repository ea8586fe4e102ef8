/*
 * Builds the script prototype that lets JavaScript call initCustomEventNS on a custom event. The
 * host method unwraps the CustomEvent bound to its ECMABinding receiver, converts five script
 * arguments and returns the engine's default value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * Internal script object
 */

final class CustomEventPrototype extends HostObject // SYNC PROTOTYPE!
{
  protected final int getNumInitialFields()
  {
    return 1;
  }

  CustomEventPrototype(JavaScriptEngine engine, ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);

    String className = JavaScriptConstants.PROTOTYPE_NAMES[116];
    // Methods

    addFunction(new HostMethod(engine, className, JavaScriptConstants.initCustomEventNS, 5)
    {
      @Override
      final long execute() throws Exception
      {
        ESObject T = getThis();
        // Arguments are converted in order: the first by the three-argument toString with 1 and 0,
        // the second by toString and then rejectMangoType, the third and fourth to booleans, and
        // the fifth to an object.
        if (T instanceof ECMABinding)
        {
          ((CustomEvent) ((ECMABinding) T).getBoundObject()).initCustomEventNS(JavaScriptEngine.toString(1, 0,
            getParm(0)), JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(1))), JavaScriptEngine
            .toBoolean(getParm(2)), JavaScriptEngine.toBoolean(getParm(3)), JavaScriptEngine.toObject(getParm(4)));
          return Value.DEFAULT;
        }
        throw ThrownValue.typeError("This is of an invalid type");
      }
    });
  }
}
