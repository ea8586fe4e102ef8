/*
 * Table caption node with a single align attribute. It is reachable through the DOM accessors and,
 * via enumerateCustomFields and the autogen field methods, as the script property align.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLTableCaptionElement;

final class TableCaptionElementImpl extends HtmlElementImpl2 implements HTMLTableCaptionElement
{
  TableCaptionElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(owner, namespaceURI, tagIndex, caseSensitive);
  }

  /**
   * @see org.w3c.dom.html2.HTMLTableCaptionElement#getAlign()
   */
  public final String getAlign()
  {
    return getCachedAttribute(85);
  }

  /**
   * @see org.w3c.dom.html2.HTMLTableCaptionElement#setAlign(String)
   */
  public final void setAlign(String newValue)
  {
    setAttributeIndexed(85, newValue);
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.PrototypedObject#enumerateCustomFields(Vector)
   */
  @Override
  protected final void enumerateCustomFields(Vector names)
  {
    super.enumerateCustomFields(names);

    names.addElement(JavaScriptConstants.align);
  }

  /**
   * With only one own property, no length dispatch is needed. A single == test against
   * JavaScriptConstants.align decides, and every other name goes to the superclass.
   */
  @Override
  protected final long autogen_getField(String name) throws ThrownValue
  {
    if (name == JavaScriptConstants.align) {
      return JavaScriptEngine.makeStringValue(getAlign());
    }
    return super.autogen_getField(name);
  }

  /**
   * A handled write converts the value with toString, stores it under the same index getAlign
   * reads, and returns false. Other names return whatever the superclass returns.
   */
  @Override
  protected final boolean autogen_putField(String name, long value) throws ThrownValue
  {
    if (name == JavaScriptConstants.align) {
      String newAlign = JavaScriptEngine.toString(value);
      setAttributeIndexed(85, newAlign);
    } else {
      return super.autogen_putField(name, value);
    }

    return false;
  }
}
