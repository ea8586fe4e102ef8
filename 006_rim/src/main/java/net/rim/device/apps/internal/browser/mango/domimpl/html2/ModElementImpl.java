/*
 * HTMLModElement node that backs its two attributes for the DOM and for script. getCite returns
 * the attribute resolved as a URL through getUrlAttribute, while getDateTime returns the cached
 * text unchanged. The autogen field methods route cite and dateTime, told apart by their lengths
 * of four and eight, onto the same indexed attributes, and leave all other names to the
 * superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLModElement;

final class ModElementImpl extends HtmlElementImpl2 implements HTMLModElement
{
  ModElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(owner, namespaceURI, tagIndex, caseSensitive);
  }

  /**
   * @see org.w3c.dom.html2.HTMLModElement#getCite()
   */
  public final String getCite()
  {
    return getUrlAttribute(99);
  }

  /**
   * @see org.w3c.dom.html2.HTMLModElement#setCite(String)
   */
  public final void setCite(String newValue)
  {
    setAttributeIndexed(99, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLModElement#getDateTime()
   */
  public final String getDateTime()
  {
    return getCachedAttribute(113);
  }

  /**
   * @see org.w3c.dom.html2.HTMLModElement#setDateTime(String)
   */
  public final void setDateTime(String newValue)
  {
    setAttributeIndexed(113, newValue);
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.PrototypedObject#enumerateCustomFields(Vector)
   */
  @Override
  protected final void enumerateCustomFields(Vector names)
  {
    super.enumerateCustomFields(names);

    names.addElement(JavaScriptConstants.cite);
    names.addElement(JavaScriptConstants.dateTime);
  }

  /**
   * Length alone separates the two names; == then confirms the exact JavaScriptConstants instance.
   */
  @Override
  protected final long autogen_getField(String name) throws ThrownValue
  {
    switch (name.length()) {
      case 4:
        if (name == JavaScriptConstants.cite) {
          return JavaScriptEngine.makeStringValue(getCite());
        }
        break;
      case 8:
        if (name == JavaScriptConstants.dateTime) {
          return JavaScriptEngine.makeStringValue(getDateTime());
        }
        break;
    }
    return super.autogen_getField(name);
  }

  /**
   * Script values are converted with toString and stored raw. A later script read of cite
   * therefore goes through getUrlAttribute and returns the resolved form, not the string that was
   * written.
   */
  @Override
  protected final boolean autogen_putField(String name, long value) throws ThrownValue
  {
    switch (name.length()) {
      case 4:
        if (name == JavaScriptConstants.cite) {
          String newCite = JavaScriptEngine.toString(value);
          setAttributeIndexed(99, newCite);
          return false;
        }
        break;
      case 8:
        if (name == JavaScriptConstants.dateTime) {
          String newDate = JavaScriptEngine.toString(value);
          setAttributeIndexed(113, newDate);
          return false;
        }
        break;
    }

    return super.autogen_putField(name, value);
  }
}
