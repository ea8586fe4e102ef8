/*
 * Maps an hr element's four properties onto indexed attributes and exposes them to script. Getters
 * read cached attribute strings, and the no-shade flag is simply whether attribute 145 is present.
 * The script hooks dispatch on name length and first character, then do an identity check against
 * the JavaScriptConstants strings, falling back to the superclass for anything else.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLHRElement;

final class HTMLHRElementImpl extends HtmlElementImpl2
  implements HTMLHRElement, DeprecatedElement
{
  HTMLHRElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(document, namespaceURI, tagIndex, caseSensitive);
  }

  public final String getAlign()
  {
    return getCachedAttribute(85);
  }

  public final void setAlign(String align)
  {
    setAttributeIndexed(85, align);
  }

  public final boolean getNoShade()
  {
    // True whenever attribute 145 is present, whatever its value; setNoShade hands the flag to
    // setBooleanAttribute for the same index.
    return hasAttributeByIndex(145);
  }

  public final void setNoShade(boolean noShade)
  {
    setBooleanAttribute(145, noShade);
  }

  public final String getSize()
  {
    return getCachedAttribute(179);
  }

  public final void setSize(String size)
  {
    setAttributeIndexed(179, size);
  }

  public final String getWidth()
  {
    return getCachedAttribute(198);
  }

  public final void setWidth(String width)
  {
    setAttributeIndexed(198, width);
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    // Adds the four script-visible names after those of the superclass, so enumeration lists
    // inherited fields first.
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.align);
    fields.addElement(JavaScriptConstants.noShade);
    fields.addElement(JavaScriptConstants.size);
    fields.addElement(JavaScriptConstants.width);
  }

  @Override
  protected final long autogen_getField(String name)
    throws ThrownValue
  {
    // Length narrows the candidates: 4 can only be size, 7 only noShade, and 5 either align or
    // width, split by first letter. The == tests compare references, so only the exact String
    // instances from JavaScriptConstants match. An equal but separate string falls through to the
    // superclass.
    switch (name.length())
    {
    case 4:
      if (name == JavaScriptConstants.size)
      {
        return JavaScriptEngine.makeStringValue(getSize());
      }
      break;
    case 7:
      if (name == JavaScriptConstants.noShade)
      {
        return JavaScriptEngine.makeBooleanValue(getNoShade());
      }
      break;
    case 5:
      switch (name.charAt(0))
      {
      case 'a':
        if (name == JavaScriptConstants.align)
        {
          return JavaScriptEngine.makeStringValue(getAlign());
        }
        break;
      case 'w':
        if (name == JavaScriptConstants.width)
        {
          return JavaScriptEngine.makeStringValue(getWidth());
        }
        break;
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
      if (name == JavaScriptConstants.size)
      {
        setSize(JavaScriptEngine.toString(value));
        // Each handled write stores the converted value and returns false; unhandled names go to
        // the superclass.
        return false;
      }
      break;
    case 7:
      if (name == JavaScriptConstants.noShade)
      {
        setNoShade(JavaScriptEngine.toBoolean(value));
        return false;
      }
      break;
    case 5:
      switch (name.charAt(0))
      {
      case 'a':
        if (name == JavaScriptConstants.align)
        {
          // Same effect as setAlign: the script value is converted to a string and stored at index
          // 85.
          String text = JavaScriptEngine.toString(value);
          HTMLHRElementImpl self = this;
          self.setAttributeIndexed(85, text);
          return false;
        }
        break;
      case 'w':
        if (name == JavaScriptConstants.width)
        {
          setWidth(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      }
      break;
    }
    return super.autogen_putField(name, value);
  }
}
