/*
 * Wraps a NamedFrameMap so scripts can read frames by name or index. The NamedFrameMap methods
 * delegate to the wrapped map. requestFieldValue resolves a property read as length, toString, a
 * named frame, then a numeric index, and raises a same-origin violation for anything else;
 * notifyFieldChanged refuses writes.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.api.script.ScriptableFunction;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.NamedFrameMap;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;

final class NamedFrameMapObject extends RedirectedObject implements NamedFrameMap
{
  /**
   * One shared function, built from the object constant between square brackets, serves toString
   * for every instance.
   */
  private static final ScriptableFunction TO_STRING_FUNCTION = new ConstantFunction('['
    + JavaScriptConstants.object + ']');
  private NamedFrameMap frameMap;

  NamedFrameMapObject(NamedFrameMap frameMap, ESObject prototype)
  {
    super(JavaScriptConstants.PROTOTYPE_NAMES[7], prototype);
    this.frameMap = frameMap;
  }

  // 	Begin NamedFrameMap implementation

  @Override
  public final int getLength()
  {
    return frameMap.getLength();
  }

  @Override
  public final Window item(int index)
  {
    return frameMap.item(index);
  }

  @Override
  public final Window getNamedItem(String name)
  {
    return frameMap.getNamedItem(name);
  }

  // End NamedFrameMap implementation

  public final long requestFieldValue(String fieldName) throws ThrownValue
  {
    Window item;

    // Names are compared by reference, so they must be the interned constant strings to match.
    if (fieldName == JavaScriptConstants.length)
    {
      return JavaScriptEngine.makeIntegerValue(getLength());
    }
    else if (fieldName == JavaScriptConstants.toString)
    {
      return JavaScriptEngine.makeObjectValue(TO_STRING_FUNCTION);
    }
    // A frame map consists of frames
    if ((item = getNamedItem(fieldName)) != null)
    {
      return JavaScriptEngine.makeObjectValue(item);
    }
    try
    {
      // A field such as "2" yields item(2); a name that is not a decimal integer falls through to
      // the violation.
      return JavaScriptEngine.makeObjectValue(item(Integer.parseInt(fieldName)));
    }
    catch (NumberFormatException e)
    {
    }
    throw JavaScriptEngine.sameOriginViolation();
  }

  public final boolean notifyFieldChanged(String name, long value) throws ThrownValue
  {
    // Writes to length are ignored by returning false; all other writes throw.
    if (name == JavaScriptConstants.length)
    {
      // Read-only property
      return false;
    }
    throw JavaScriptEngine.sameOriginViolation();
  }
}
