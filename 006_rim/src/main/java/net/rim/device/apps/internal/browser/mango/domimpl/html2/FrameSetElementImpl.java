/*
 * Frameset element node that exposes its column and row layout attributes to the DOM and to
 * script. As a RimReplacedObject it reports no status text and no URI, and its load does nothing,
 * so the frameset itself fetches no content. AbstractFrameElement.load reads this element's
 * attribute 92 directly to decide borders for its child frames. Script access goes through
 * enumerateCustomFields and the autogen field methods, which handle cols and rows and pass every
 * other name to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLFrameSetElement;

final class FrameSetElementImpl extends HtmlElementImpl2 implements RimReplacedObject, HTMLFrameSetElement
{
  FrameSetElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(owner, namespaceURI, tagIndex, caseSensitive);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameSetElement#getCols()
   */
  public final String getCols()
  {
    return getCachedAttribute(107);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameSetElement#setCols(String)
   */
  public final void setCols(String newValue)
  {
    setAttributeIndexed(107, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameSetElement#getRows()
   */
  public final String getRows()
  {
    return getCachedAttribute(171);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameSetElement#setRows(String)
   */
  public final void setRows(String newValue)
  {
    setAttributeIndexed(171, newValue);
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getStatusText()
   */
  @Override
  public final String getStatusText()
  {
    return null;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getRenderType()
   */
  @Override
  public final int getRenderType()
  {
    // This fixed render type differs from the 2 that AbstractFrameElement returns for frames.
    return 14;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getUri()
   */
  @Override
  public final String getUri()
  {
    return null;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#load()
   */
  @Override
  public final void load()
  {
    // empty
  }


  /**
   * @see net.rim.device.apps.internal.browser.mango.api.PrototypedObject#enumerateCustomFields(Vector)
   */
  @Override
  protected final void enumerateCustomFields(Vector names)
  {
    super.enumerateCustomFields(names);

    names.addElement(JavaScriptConstants.cols);
    names.addElement(JavaScriptConstants.rows);
  }

  /**
   * Both names have four characters, so the first character picks the branch and == against the
   * JavaScriptConstants instances confirms it. Any other name, or an equal but different String
   * instance, goes to the superclass.
   */
  @Override
  protected final long autogen_getField(String name) throws ThrownValue
  {
    switch (name.length()) {
      case 4:
        switch (name.charAt(0)) {
          case 'c':
            if (name == JavaScriptConstants.cols) {
              return JavaScriptEngine.makeStringValue(getCols());
            }
            break;
          case 'r':
            if (name == JavaScriptConstants.rows) {
              return JavaScriptEngine.makeStringValue(getRows());
            }
            break;
        }
        break;
    }
    return super.autogen_getField(name);
  }

  /**
   * Writes convert the script value with toString and store it. cols calls setAttributeIndexed
   * directly and rows goes through setRows; both write the same indexed attributes their getters
   * read. Handled names return false.
   */
  @Override
  protected final boolean autogen_putField(String name, long value) throws ThrownValue
  {
    switch (name.length()) {
      case 4:
        switch (name.charAt(0)) {
          case 'c':
            if (name == JavaScriptConstants.cols) {
              String s = JavaScriptEngine.toString(value);
              setAttributeIndexed(107, s);
              return false;
            }
            break;
          case 'r':
            if (name == JavaScriptConstants.rows) {
              String s = JavaScriptEngine.toString(value);
              setRows(s);
              return false;
            }
            break;
        }
        break;
    }
    return super.autogen_putField(name, value);
  }
}
