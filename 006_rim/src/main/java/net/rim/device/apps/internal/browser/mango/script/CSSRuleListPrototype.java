/*
 * Builds the script prototype that exposes a CSS rule list's item method. The method unwraps the
 * Java list bound to its ECMABinding receiver and returns the indexed rule wrapped as a script
 * object.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.css.CSSRuleList;

/**
 * Internal script object
 */
final class CSSRuleListPrototype extends HostObject // SYNC PROTOTYPE!
{
  protected final int getNumInitialFields()
  {
    return 1;
  }

  CSSRuleListPrototype(JavaScriptEngine engine, ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);

    String className = JavaScriptConstants.PROTOTYPE_NAMES[28];
    // Methods

    addFunction(new HostMethod(engine, className, JavaScriptConstants.item, 1)
    {
      @Override
      final long execute() throws Exception
      {
        ESObject T = getThis();

        // A receiver without a binding skips to the TypeError below; with one, the index argument
        // is first converted to a 32-bit integer.
        if (T instanceof ECMABinding)
        {
          return JavaScriptEngine.makeObjectValue(((CSSRuleList) ((ECMABinding) T).getBoundObject()).item(JavaScriptEngine
            .toInt32(getParm(0))));
        }

        throw ThrownValue.typeError("This is of an invalid type");
      }
    });
  }
}
