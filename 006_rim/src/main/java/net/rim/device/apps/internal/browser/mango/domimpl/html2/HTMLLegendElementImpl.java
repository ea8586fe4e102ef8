/*
 * Backs a legend element as a form item that is also a replaced object for rendering. It stores
 * the access key and alignment as indexed attributes, and exposes them and the owning form to
 * script. The replaced-object calls get fixed answers: render type 13, empty status text, no URI
 * and a load that does nothing.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLLegendElement;

final class HTMLLegendElementImpl extends FormItemImpl
  implements HTMLLegendElement, RimReplacedObject
{
  HTMLLegendElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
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

  public final String getAlign()
  {
    return getCachedAttribute(85);
  }

  public final void setAlign(String align)
  {
    setAttributeIndexed(85, align);
  }

  @Override
  public final String getStatusText()
  {
    // Always the empty string rather than null.
    return "";
  }

  @Override
  public final int getRenderType()
  {
    // Constant, whatever the element's attributes or state.
    return 13;
  }

  @Override
  public final void load()
  {
  }

  @Override
  public final String getUri()
  {
    return null;
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    super.enumerateCustomFields(fields);
    // form is added here rather than inherited, so it appears after the superclass fields.
    fields.addElement(JavaScriptConstants.form);
    fields.addElement(JavaScriptConstants.accessKey);
    fields.addElement(JavaScriptConstants.align);
  }

  @Override
  protected final long autogen_getField(String name)
    throws ThrownValue
  {
    // Lengths 4, 9 and 5 select form, accessKey and align. The == tests compare references against
    // JavaScriptConstants, so other string instances fall through to the superclass.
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
    case 5:
      if (name == JavaScriptConstants.align)
      {
        return JavaScriptEngine.makeStringValue(getAlign());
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
        // form is read-only from script: the write stores nothing but still returns false.
        return false;
      }
      break;
    case 9:
      if (name == JavaScriptConstants.accessKey)
      {
        // Equivalent to setAccessKey. The align branch below likewise matches setAlign at index
        // 85.
        String text = JavaScriptEngine.toString(value);
        HTMLLegendElementImpl self = this;
        self.setAttributeIndexed(83, text);
        return false;
      }
      break;
    case 5:
      if (name == JavaScriptConstants.align)
      {
        String text = JavaScriptEngine.toString(value);
        HTMLLegendElementImpl self = this;
        self.setAttributeIndexed(85, text);
        return false;
      }
      break;
    }
    return super.autogen_putField(name, value);
  }
}
