/*
 * Builds the script prototype through which JavaScript calls insertRule and deleteRule on a CSS
 * media rule. Each host method passes its receiver to toCSSMediaRule, which unwraps the Java
 * object bound to an ECMABinding. It then converts the script arguments and forwards the call to
 * that rule.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.css.CSSMediaRule;

/**
 * Internal script object
 */

final class CSSMediaRulePrototype extends HostObject // SYNC PROTOTYPE!
{
  /**
   * A receiver that is not an ECMABinding becomes a script TypeError, so calling these methods on
   * a plain object fails inside the script.
   */
  static CSSMediaRule toCSSMediaRule(ESObject o) throws ThrownValue
  {
    if (o instanceof ECMABinding)
    {
      return (CSSMediaRule) ((ECMABinding) o).getBoundObject();
    }
    throw ThrownValue.typeError("This is of an invalid type");
  }

  /**
   * Returns 2, the number of functions the constructor registers.
   */
  protected final int getNumInitialFields()
  {
    return 2;
  }

  CSSMediaRulePrototype(JavaScriptEngine engine, ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);

    String className = JavaScriptConstants.PROTOTYPE_NAMES[31];
    // Methods

    addFunction(new HostMethod(engine, className, JavaScriptConstants.insertRule, 2)
    {
      @Override
      final long execute() throws Exception
      {
        return JavaScriptEngine.makeIntegerValue(toCSSMediaRule(getThis()).insertRule(JavaScriptEngine.toString(getParm(0)),
          JavaScriptEngine.toInt32(getParm(1))));
      }
    });

    addFunction(new HostMethod(engine, className, JavaScriptConstants.deleteRule, 1)
    {
      @Override
      final long execute() throws Exception
      {
        toCSSMediaRule(getThis()).deleteRule(JavaScriptEngine.toInt32(getParm(0)));
        return Value.DEFAULT;
      }
    });
  }
}
