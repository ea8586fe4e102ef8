/*
 * Backs a paragraph's align property with the cached attribute at index 85 and binds it to scripts
 * as a string. getAlign reads through getCachedAttribute and setAlign writes through
 * setAttributeIndexed, while the script hooks convert between engine values and strings for that
 * single name.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLParagraphElement;

//--------------------- Simple text-like Elements

final class ParagraphElementImpl
  extends HtmlElementImpl2
  implements DeprecatedElement, HTMLParagraphElement
{

  //--------------------- Constructors

  ParagraphElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive) {
    super(owner, namespaceURI, tagIndex, caseSensitive);
  }


  //--------------------- Methods

  public final String getAlign() {
    return this.getCachedAttribute(85);
  }

  public final void setAlign(String align) {
    this.setAttributeIndexed(85, align);
  }

  @Override
  protected final void enumerateCustomFields(Vector fields) {
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.align);
  }

  @Override
  protected final long autogen_getField(String field) throws ThrownValue
  {
    // This is a reference comparison against the constant, so a name that is equal in content but
    // is a different instance falls through to the superclass.
    if (field == JavaScriptConstants.align) {
      return JavaScriptEngine.makeStringValue(this.getAlign());
    }
    return super.autogen_getField(field);
  }

  @Override
  protected final boolean autogen_putField(String field, long value) throws ThrownValue
  {
    if (field == JavaScriptConstants.align) {
      // JavaScriptEngine.toString converts the assigned value before the attribute is set, and
      // false is then returned without consulting the superclass.
      this.setAlign(JavaScriptEngine.toString(value));
      return false;
    }
    return super.autogen_putField(field, value);
  }
}
