/*
 * Presents a multi-part CSS property value both as a DOM CSSValueList and as an array-like script
 * object. The constructor keeps only the parts whose type is 1 through 7, in their original order.
 * item, the numeric indexes and the length property all count only those kept parts. Script writes
 * to length are refused, and other names and non-integer indexes go to CSSValueImpl.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.css.CSSValue;
import org.w3c.dom.css.CSSValueList;

final class ValueListObject
  extends CSSValueImpl
  implements CSSValueList
{
  /**
   * Holds the kept CSSPropertyValue parts; only the constructor fills it.
   */
  private Vector values = new Vector();

  public final short getCssValueType()
  {
    return 2;
  }

  public final int getLength()
  {
    return this.values.size();
  }

  public final CSSValue item(int index)
  {
    // An out-of-range index, including a negative one, gives null instead of an exception.
    if ((index < 0) || (index >= this.values.size())) {
      return null;
    }
    CSSPropertyValue value = (CSSPropertyValue)this.values.elementAt(index);
    // A new wrapper is built on every call.
    return new CSSPrimitiveValueImpl(this, value);
  }

  ValueListObject(PrototypedObject owner, CSSPropertyValue value)
  {
    super((short)40, owner, value);

    // Example: parts of types 1, 0 and 3 give a length of 2, and item(1) wraps the third part.
    // Types outside 1 to 7 match no case and are dropped.
    int i = 0; for (int length = value.getCount(); i < length; i++) {
      CSSPropertyValue v = value.get(i);
      switch (v.getType()) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        this.values.addElement(v);
      }
    }
  }

  protected final void enumerateCustomIndexes(Vector indexes)
  {
    // Lists the indexes as the strings "0" up to length - 1, so enumeration shows each kept part.
    int i = 0; for (int length = getLength(); i < length; i++) {
      indexes.addElement(Integer.toString(i));
    }
  }

  protected final void enumerateCustomFields(Vector fieldNames)
  {
    super.enumerateCustomFields(fieldNames);
    fieldNames.addElement(JavaScriptConstants.length);
  }

  protected final long autogen_getField(String fieldName)
    throws ThrownValue
  {
    if (fieldName == JavaScriptConstants.length) {
      return JavaScriptEngine.makeIntegerValue(getLength());
    }
    return super.autogen_getField(fieldName);
  }

  protected final boolean autogen_putField(String fieldName, long fieldValue)
    throws ThrownValue
  {
    if (fieldName == JavaScriptConstants.length) {
      return false;
    }
    return super.autogen_putField(fieldName, fieldValue);
  }

  protected final long autogen_getElement(long index)
    throws ThrownValue
  {
    // When Value.getType reports 0, the index is read as an integer and resolved through item, and
    // an out-of-range index gives undefined; any other index type goes to the superclass.
    switch (Value.getType(index)) {
    case 0:
      CSSValue value = item(Value.getIntegerValue(index));
      if (value == null) {
        return Value.UNDEFINED;
      }
      return JavaScriptEngine.makeObjectValue(value);
    }

    return super.autogen_getElement(index);
  }
}
