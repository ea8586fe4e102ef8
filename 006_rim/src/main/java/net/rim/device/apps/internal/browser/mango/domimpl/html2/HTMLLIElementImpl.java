/*
 * Backs a list-item element, storing its type as a string attribute and its value as an integer
 * attribute. Both are exposed to script through name-length dispatch with a reference comparison
 * against JavaScriptConstants, and unknown names pass to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLLIElement;

final class HTMLLIElementImpl extends HtmlElementImpl2
  implements HTMLLIElement
{
  HTMLLIElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(document, namespaceURI, tagIndex, caseSensitive);
  }

  public final String getType()
  {
    return getCachedAttribute(190);
  }

  public final void setType(String type)
  {
    setAttributeIndexed(190, type);
  }

  public final int getValue()
  {
    // Read through getIntAttribute on index 193; how absent or non-numeric text converts is
    // decided by that helper.
    return getIntAttribute(193);
  }

  public final void setValue(int value)
  {
    setIntAttribute(193, value);
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.type);
    fields.addElement(JavaScriptConstants.value);
  }

  @Override
  protected final long autogen_getField(String name)
    throws ThrownValue
  {
    // Length 4 can only be type and 5 only value. The == test compares references, so an equal
    // string that is not the JavaScriptConstants instance reaches the superclass.
    switch (name.length())
    {
    case 4:
      if (name == JavaScriptConstants.type)
      {
        return JavaScriptEngine.makeStringValue(getType());
      }
      break;
    case 5:
      if (name == JavaScriptConstants.value)
      {
        // Returned to script as an integer rather than the attribute text.
        return JavaScriptEngine.makeIntegerValue(getValue());
      }
      break;
    }
    return super.autogen_getField(name);
  }

  @Override
  protected final boolean autogen_putField(String name, long value)
    throws ThrownValue
  {
    switch (name.length())
    {
    case 4:
      if (name == JavaScriptConstants.type)
      {
        setType(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    case 5:
      if (name == JavaScriptConstants.value)
      {
        // Script values are coerced with toInt32 before being stored as an integer attribute.
        setValue(JavaScriptEngine.toInt32(value));
        return false;
      }
      break;
    }
    return super.autogen_putField(name, value);
  }
}
