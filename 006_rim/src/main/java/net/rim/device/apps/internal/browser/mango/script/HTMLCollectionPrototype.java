/*
 * Builds the script prototype that exposes an HTML collection's item and namedItem methods. Both
 * go through toHTMLCollection to get the Java collection bound to the receiver's ECMABinding, then
 * wrap the returned node as a script object.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLCollection;

/**
 * Internal script object
 */

final class HTMLCollectionPrototype extends HostObject // SYNC PROTOTYPE!
{
  /**
   * Receivers that are not ECMABinding instances raise a script TypeError rather than reaching the
   * cast.
   */
  static HTMLCollection toHTMLCollection(ESObject o) throws ThrownValue
  {
    if (o instanceof ECMABinding)
    {
      return (HTMLCollection) ((ECMABinding) o).getBoundObject();
    }
    throw ThrownValue.typeError("This is of an invalid type");
  }

  protected final int getNumInitialFields()
  {
    // Returns 2, matching the item and namedItem functions added in the constructor.
    return 2;
  }

  HTMLCollectionPrototype(JavaScriptEngine engine, ESObject prototypeObject)
  {
    super(Names.object, prototypeObject);

    String className = JavaScriptConstants.PROTOTYPE_NAMES[50];
    // Methods

    addFunction(new HostMethod(engine, className, JavaScriptConstants.item, 1)
    {
      @Override
      final long execute() throws Exception
      {
        // item takes a numeric index converted to a 32-bit integer; namedItem below takes its
        // argument as a string.
        return JavaScriptEngine.makeObjectValue(toHTMLCollection(getThis()).item(JavaScriptEngine.toInt32(getParm(0))));
      }
    });

    addFunction(new HostMethod(engine, className, JavaScriptConstants.namedItem, 1)
    {
      @Override
      final long execute() throws Exception
      {
        return JavaScriptEngine
          .makeObjectValue(toHTMLCollection(getThis()).namedItem(JavaScriptEngine.toString(getParm(0))));
      }
    });
  }
}
