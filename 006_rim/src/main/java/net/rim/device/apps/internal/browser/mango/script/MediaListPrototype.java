/*
 * Builds the script prototype for media lists, exposing item, deleteMedium and appendMedium. Every
 * method fetches the Java MediaList bound to its receiver through toMediaList, converts the single
 * argument and forwards the call.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.stylesheets.MediaList;

/**
 * Internal script object
 */

final class MediaListPrototype extends HostObject // SYNC PROTOTYPE!
{
  /**
   * A receiver lacking an ECMABinding yields a script TypeError, which each of the three methods
   * propagates.
   */
  static MediaList toMediaList(ESObject o) throws ThrownValue
  {
    if (o instanceof ECMABinding)
    {
      return (MediaList) ((ECMABinding) o).getBoundObject();
    }
    throw ThrownValue.typeError("This is of an invalid type");
  }

  protected final int getNumInitialFields()
  {
    // Returns 3, the number of functions the constructor adds.
    return 3;
  }

  MediaListPrototype(JavaScriptEngine engine, ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);

    String className = JavaScriptConstants.PROTOTYPE_NAMES[108];
    // Methods

    addFunction(new HostMethod(engine, className, JavaScriptConstants.item, 1)
    {
      @Override
      final long execute() throws Exception
      {
        // item returns a medium name, so the result is wrapped as a string value rather than an
        // object.
        return JavaScriptEngine.makeStringValue(toMediaList(getThis()).item(JavaScriptEngine.toInt32(getParm(0))));
      }
    });

    addFunction(new HostMethod(engine, className, JavaScriptConstants.deleteMedium, 1)
    {
      @Override
      final long execute() throws Exception
      {
        toMediaList(getThis()).deleteMedium(JavaScriptEngine.toString(getParm(0)));
        // The two mutators return nothing, so each yields the engine's default value.
        return Value.DEFAULT;
      }
    });

    addFunction(new HostMethod(engine, className, JavaScriptConstants.appendMedium, 1)
    {
      @Override
      final long execute() throws Exception
      {
        toMediaList(getThis()).appendMedium(JavaScriptEngine.toString(getParm(0)));
        return Value.DEFAULT;
      }
    });
  }
}
