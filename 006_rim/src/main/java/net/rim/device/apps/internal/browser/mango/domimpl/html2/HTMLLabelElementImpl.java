/*
 * Backs a label element on top of FormItemImpl, storing its access key and target-control id as
 * indexed attributes. These, plus the owning form, are exposed to script. Reads dispatch on name
 * length and then compare references with JavaScriptConstants strings. The form property is
 * read-only from script.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLLabelElement;

final class HTMLLabelElementImpl extends FormItemImpl
  implements HTMLLabelElement
{
  HTMLLabelElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(document, namespaceURI, tagIndex, caseSensitive);
  }

  public final String getAccessKey()
  {
    return getCachedAttribute(83);
  }

  public final void setAccessKey(String accessKey)
  {
    setAttributeIndexed(83, accessKey);
  }

  @Override
  public final String getHtmlFor()
  {
    return getCachedAttribute(120);
  }

  public final void setHtmlFor(String htmlFor)
  {
    setAttributeIndexed(120, htmlFor);
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    super.enumerateCustomFields(fields);
    // form is listed here rather than by the superclass, and is served by the inherited getForm().
    fields.addElement(JavaScriptConstants.form);
    fields.addElement(JavaScriptConstants.accessKey);
    fields.addElement(JavaScriptConstants.htmlFor);
  }

  @Override
  protected final long autogen_getField(String name)
    throws ThrownValue
  {
    // Lengths 4, 9 and 7 pick form, accessKey and htmlFor. The == tests compare references, so
    // only the JavaScriptConstants instances match; any other string goes to the superclass.
    switch (name.length())
    {
    case 4:
      if (name == JavaScriptConstants.form)
      {
        return JavaScriptEngine.makeObjectValue(getForm());
      }
      break;
    case 9:
      if (name == JavaScriptConstants.accessKey)
      {
        return JavaScriptEngine.makeStringValue(getAccessKey());
      }
      break;
    case 7:
      if (name == JavaScriptConstants.htmlFor)
      {
        return JavaScriptEngine.makeStringValue(getHtmlFor());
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
      if (name == JavaScriptConstants.form)
      {
        // Assigning form from script is ignored: nothing is stored, yet false is returned just as
        // for a handled write.
        return false;
      }
      break;
    case 9:
      if (name == JavaScriptConstants.accessKey)
      {
        // Writes straight to index 83 after string conversion, as setAccessKey does.
        String text = JavaScriptEngine.toString(value);
        HTMLLabelElementImpl self = this;
        self.setAttributeIndexed(83, text);
        return false;
      }
      break;
    case 7:
      if (name == JavaScriptConstants.htmlFor)
      {
        // Same pattern for index 120, matching setHtmlFor.
        String text = JavaScriptEngine.toString(value);
        HTMLLabelElementImpl self = this;
        self.setAttributeIndexed(120, text);
        return false;
      }
      break;
    }
    return super.autogen_putField(name, value);
  }
}
