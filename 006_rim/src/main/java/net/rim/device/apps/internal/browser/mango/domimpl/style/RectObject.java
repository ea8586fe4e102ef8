/*
 * Presents a CSS function value as a script object that implements the DOM Rect interface. The
 * constructor keeps the function's argument list. Each side getter wraps one entry of that list in
 * a new CSSPrimitiveValueImpl owned by this object, using positions 0, 2, 4 and 6 for top, right,
 * bottom and left. Script reads of the four side names return those wrappers as object values,
 * script writes to them are refused, and other names fall back to PrototypedObject.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.Rect;

final class RectObject
  extends PrototypedObject
  implements Rect
{
  /**
   * The getters read indexes 0 to 6 from this list without consulting its count.
   */
  private CSSPropertyValue arguments;

  public final CSSPrimitiveValue getTop()
  {
    // Each call builds a fresh wrapper, so two reads of the same side give two distinct objects.
    return new CSSPrimitiveValueImpl(this, this.arguments.get(0));
  }

  public final CSSPrimitiveValue getRight()
  {
    return new CSSPrimitiveValueImpl(this, this.arguments.get(2));
  }

  public final CSSPrimitiveValue getBottom()
  {
    return new CSSPrimitiveValueImpl(this, this.arguments.get(4));
  }

  public final CSSPrimitiveValue getLeft()
  {
    return new CSSPrimitiveValueImpl(this, this.arguments.get(6));
  }

  RectObject(PrototypedObject wrapped, CSSPropertyValue property)
  {
    super((short)42, wrapped.getGlobalObject());
    this.arguments = property.getArguments();
  }

  protected final void enumerateCustomFields(Vector fieldNames)
  {
    super.enumerateCustomFields(fieldNames);
    fieldNames.addElement(JavaScriptConstants.top);
    fieldNames.addElement(JavaScriptConstants.right);
    fieldNames.addElement(JavaScriptConstants.bottom);
    fieldNames.addElement(JavaScriptConstants.left);
  }

  protected final long autogen_getField(String fieldName)
    throws ThrownValue
  {
    // The switch pairs lengths 3, 4, 5 and 6 with top, left, right and bottom, so a single
    // reference comparison decides each name; a mismatch breaks out to the superclass.
    switch (fieldName.length()) {
    case 3:
      if (fieldName == JavaScriptConstants.top) {
        return JavaScriptEngine.makeObjectValue(getTop());
      }
      break;
    case 4:
      if (fieldName == JavaScriptConstants.left) {
        return JavaScriptEngine.makeObjectValue(getLeft());
      }
      break;
    case 5:
      if (fieldName == JavaScriptConstants.right) {
        return JavaScriptEngine.makeObjectValue(getRight());
      }
      break;
    case 6:
      if (fieldName == JavaScriptConstants.bottom) {
        return JavaScriptEngine.makeObjectValue(getBottom());
      }
    }
    return super.autogen_getField(fieldName);
  }

  protected final boolean autogen_putField(String fieldName, long fieldValue)
    throws ThrownValue
  {
    // Returning false for the four side names leaves them unchanged from script; every other name
    // is handled by the superclass.
    switch (fieldName.length()) {
    case 3:
      if (fieldName == JavaScriptConstants.top) {
        return false;
      }
      break;
    case 4:
      if (fieldName == JavaScriptConstants.left) {
        return false;
      }
      break;
    case 5:
      if (fieldName == JavaScriptConstants.right) {
        return false;
      }
      break;
    case 6:
      if (fieldName == JavaScriptConstants.bottom) {
        return false;
      }
    }
    return super.autogen_putField(fieldName, fieldValue);
  }
}
