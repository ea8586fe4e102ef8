/*
 * Basefont element node that exposes three attributes to the DOM and to script. The DOM accessors
 * read and write indexed attributes; getSize and setSize go through the integer attribute helpers.
 * enumerateCustomFields advertises the same three property names. autogen_getField and
 * autogen_putField map script reads and writes of those names onto the attributes and pass every
 * other name to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLBaseFontElement;

final class BaseFontElementImpl extends HtmlElementImpl2 implements HTMLBaseFontElement
{
  BaseFontElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(owner, namespaceURI, tagIndex, caseSensitive);
  }

  /**
   * @see org.w3c.dom.html2.HTMLBaseFontElement#getColor()
   */
  public final String getColor()
  {
    return getCachedAttribute(106);
  }

  /**
   * @see org.w3c.dom.html2.HTMLBaseFontElement#setColor(String)
   */
  public final void setColor(String newValue)
  {
    setAttributeIndexed(106, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLBaseFontElement#getFace()
   */
  public final String getFace()
  {
    return getCachedAttribute(119);
  }

  /**
   * @see org.w3c.dom.html2.HTMLBaseFontElement#setFace(String)
   */
  public final void setFace(String newValue)
  {
    setAttributeIndexed(119, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLBaseFontElement#getSize()
   */
  public final int getSize()
  {
    return getIntAttribute(179);
  }

  /**
   * @see org.w3c.dom.html2.HTMLBaseFontElement#setSize(int)
   */
  public final void setSize(int newValue)
  {
    setIntAttribute(179, newValue);
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.PrototypedObject#enumerateCustomFields(Vector)
   */
  @Override
  protected final void enumerateCustomFields(Vector names)
  {
    super.enumerateCustomFields(names);

    names.addElement(JavaScriptConstants.color);
    names.addElement(JavaScriptConstants.face);
    names.addElement(JavaScriptConstants.size);
  }

  /**
   * Dispatches first on name length and first character, then confirms with == against the
   * JavaScriptConstants strings. Only those exact String instances match; an equal but distinct
   * string falls through to the superclass. Example: "face" has length 4 and starts with 'f', so
   * it reaches the getFace branch.
   */
  @Override
  protected final long autogen_getField(String name) throws ThrownValue
  {
    switch (name.length()) {
      case 4:
        switch (name.charAt(0)) {
          case 's':
            if (name == JavaScriptConstants.size) {
              return JavaScriptEngine.makeIntegerValue(getSize());
            }
            break;
          case 'f':
            if (name == JavaScriptConstants.face) {
              return JavaScriptEngine.makeStringValue(getFace());
            }
            break;
        }
        break;
      case 5:
        if (name == JavaScriptConstants.color) {
          return JavaScriptEngine.makeStringValue(getColor());
        }
        break;
    }
    return super.autogen_getField(name);
  }

  /**
   * Uses the same dispatch as autogen_getField. A handled name converts the script value (toInt32
   * for size, toString for the others), stores it under the index its getter reads, and returns
   * false without calling the superclass.
   */
  @Override
  protected final boolean autogen_putField(String name, long value) throws ThrownValue
  {
    switch (name.length()) {
      case 4:
        switch (name.charAt(0)) {
          case 's':
            if (name == JavaScriptConstants.size) {
              setSize(JavaScriptEngine.toInt32(value));
              return false;
            }
            break;
          case 'f':
            if (name == JavaScriptConstants.face) {
              String s = JavaScriptEngine.toString(value);
              setAttributeIndexed(119, s);
              return false;
            }
            break;
        }
        break;
      case 5:
        if (name == JavaScriptConstants.color) {
          String s = JavaScriptEngine.toString(value);
          setAttributeIndexed(106, s);
          return false;
        }
        break;
    }
    return super.autogen_putField(name, value);
  }
}
