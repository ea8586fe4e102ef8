/*
 * Presents a CSS function value as a script object that implements the DOM Counter interface. It
 * reads the identifier, list style and separator from fixed positions in the function's argument
 * list. The constructor caches the argument list, its count and whether the function name equals
 * "counters" in any case, and the getters use only those cached values. Script reads of the three
 * names go to the getters, script writes to them are refused, and other names fall back to
 * PrototypedObject.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.css.Counter;

final class CounterObject
  extends PrototypedObject
  implements Counter
{
  private CSSPropertyValue arguments;
  /**
   * True when the function name is "counters" in any case. It moves the list style from argument 2
   * to argument 4 and is required before a separator can be returned.
   */
  private boolean isCounters;
  private int argCount;

  public final String getIdentifier()
  {
    // Stays null when there are no arguments or when argument 0 is not of type 2.
    String identifier = null;

    if (this.argCount > 0) {
      CSSPropertyValue v = this.arguments.get(0);
      if (v.getType() == 2) {
        identifier = v.getStringValue();
      }
    }

    return identifier;
  }

  public final String getListStyle()
  {
    String listStyle = null;

    // counters() carries the list style after the separator
    int argIdx = this.isCounters ? 4 : 2;

    // Example: a counters value with 5 arguments gives argIdx 4, and 5 > 4 passes; with only 3
    // arguments the result is null. The argument must be of type 1, and its defined value is
    // turned into a name through CSSUtilities.SV_NAMES.
    if (this.argCount > argIdx) {
      CSSPropertyValue v = this.arguments.get(argIdx);
      if (v.getType() == 1) {
        listStyle = CSSUtilities.SV_NAMES.get(v.getDefinedValue());
      }
    }

    return listStyle;
  }

  public final String getSeparator()
  {
    String separator = null;

    // Only counters has a separator, taken from argument 2 when that argument is of type 2; for
    // any other function name this returns null.
    if (!this.isCounters) {
      return null;
    }
    if (this.argCount > 2) {
      CSSPropertyValue v = this.arguments.get(2);
      if (v.getType() == 2) {
        separator = v.getStringValue();
      }
    }

    return separator;
  }

  CounterObject(PrototypedObject wrapped, CSSPropertyValue property)
  {
    super((short)43, wrapped.getGlobalObject());
    this.arguments = property.getArguments();
    this.isCounters = property.getName().equalsIgnoreCase("counters");
    this.argCount = this.arguments.getCount();
  }

  protected final void enumerateCustomFields(Vector fieldNames)
  {
    super.enumerateCustomFields(fieldNames);
    fieldNames.addElement(JavaScriptConstants.identifier);
    fieldNames.addElement(JavaScriptConstants.listStyle);
    fieldNames.addElement(JavaScriptConstants.separator);
  }

  protected final long autogen_getField(String fieldName)
    throws ThrownValue
  {
    // Dispatches on the name's length and then its first character, so only names of length 9 or
    // 10 are compared by reference against the constants; anything else goes straight to the
    // superclass.
    switch (fieldName.length()) {
    case 9:
      switch (fieldName.charAt(0)) {
      case 'l':
        if (fieldName == JavaScriptConstants.listStyle) {
          return JavaScriptEngine.makeStringValue(getListStyle());
        }
        return super.autogen_getField(fieldName);
      case 's':
        if (fieldName == JavaScriptConstants.separator) {
          return JavaScriptEngine.makeStringValue(getSeparator());
        }
        return super.autogen_getField(fieldName);
      }
      return super.autogen_getField(fieldName);
    case 10:
      if (fieldName == JavaScriptConstants.identifier) {
        return JavaScriptEngine.makeStringValue(getIdentifier());
      }
    }
    return super.autogen_getField(fieldName);
  }

  protected final boolean autogen_putField(String fieldName, long fieldValue)
    throws ThrownValue
  {
    // Mirrors the dispatch in autogen_getField. A match returns false without storing anything, so
    // listStyle, separator and identifier cannot be changed from script, while other names go to
    // the superclass.
    switch (fieldName.length()) {
    case 9:
      switch (fieldName.charAt(0)) {
      case 'l':
        if (fieldName == JavaScriptConstants.listStyle) {
          return false;
        }
        return super.autogen_putField(fieldName, fieldValue);
      case 's':
        if (fieldName == JavaScriptConstants.separator) {
          return false;
        }
        return super.autogen_putField(fieldName, fieldValue);
      }
      return super.autogen_putField(fieldName, fieldValue);
    case 10:
      if (fieldName == JavaScriptConstants.identifier) {
        return false;
      }
    }
    return super.autogen_putField(fieldName, fieldValue);
  }
}
