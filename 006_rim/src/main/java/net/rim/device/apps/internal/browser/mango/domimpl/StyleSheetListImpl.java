/*
 * Keeps an ordered, growable list of style sheets. Package code edits it through addSheet and
 * removeElementAt, and scripts read it as a list with a length property and integer subscripts.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

final class StyleSheetListImpl extends PrototypedObject implements
  StyleSheetList {

  final void addSheet(final StyleSheet s) {
    sheets.addElement(s);
  }

  /**
   * Returns -1 when the sheet is absent. That result is not a valid index for removeElementAt, so
   * callers must check it first.
   */
  final int indexOfSheet(final StyleSheet sheet) {
    return sheets.indexOf(sheet);
  }

  final void removeElementAt(final int i) {
    sheets.removeElementAt(i);
  }

  StyleSheetListImpl(final PrototypedObject proto) {
    super(107, proto.getGlobalObject());
  }

  public final int getLength() {
    return sheets.size();
  }

  /**
   * An out-of-range index gives null.
   */
  public final StyleSheet item(final int index) {
    if (index >= 0 && index < sheets.size()) {
      return (StyleSheet) sheets.elementAt(index);
    } else {
      return null;
    }
  }

  private Vector sheets = new Vector();

  /**
   * Publishes one index name per sheet, "0" through length-1.
   */
  protected final void enumerateCustomIndexes(final Vector names) {
    final int len = getLength();
    for (int k = 0; k < len; k++) {
      names.addElement(Integer.toString(k));
    }
  }

  protected final void enumerateCustomFields(final Vector names) {
    super.enumerateCustomFields(names);
    names.addElement(JavaScriptConstants.length);
  }

  protected final long autogen_getField(String name) throws ThrownValue {
    if (name == JavaScriptConstants.length) {
      return JavaScriptEngine.makeIntegerValue(getLength());
    }
    return super.autogen_getField(name);
  }

  /**
   * The length property answers false and stores nothing, because it always reflects the vector
   * size.
   */
  protected final boolean autogen_putField(String name, long v)
    throws ThrownValue {
    if (name == JavaScriptConstants.length) {
      return false;
    }
    return super.autogen_putField(name, v);
  }

  protected final long autogen_getElement(long index) throws ThrownValue {
    final StyleSheet o;
    // Only integer values index into the list
    switch (Value.getType(index)) {
    case 0: {
      o = item(Value.getIntegerValue(index));
      break;
    }
    default:
      return super.autogen_getElement(index);
    }
    // An index past the end reads as undefined.
    if (o == null) {
      return Value.UNDEFINED;
    }
    return JavaScriptEngine.makeObjectValue(o);
  }

}
