/*
 * Backs a pre element whose only own property is an integer width, stored at attribute index 198
 * and exposed to script under the width name.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLPreElement;

final class HTMLPreElementImpl extends HtmlElementImpl2
  implements HTMLPreElement, DeprecatedElement
{
  HTMLPreElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(document, namespaceURI, tagIndex, caseSensitive);
  }

  public final int getWidth()
  {
    return getIntAttribute(198);
  }

  public final void setWidth(int width)
  {
    setIntAttribute(198, width);
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.width);
  }

  @Override
  protected final long autogen_getField(String name)
    throws ThrownValue
  {
    // There is a single candidate, so no length dispatch is needed; the == test compares
    // references with JavaScriptConstants.width.
    if (name == JavaScriptConstants.width)
    {
      return JavaScriptEngine.makeIntegerValue(getWidth());
    }
    return super.autogen_getField(name);
  }

  @Override
  protected final boolean autogen_putField(String name, long value)
    throws ThrownValue
  {
    if (name == JavaScriptConstants.width)
    {
      // Script values are coerced with toInt32 and stored as an integer attribute, returning false
      // without consulting the superclass.
      setWidth(JavaScriptEngine.toInt32(value));
      return false;
    }
    return super.autogen_putField(name, value);
  }
}
