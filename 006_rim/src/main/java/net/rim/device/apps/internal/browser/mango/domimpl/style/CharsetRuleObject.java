/*
 * Exposes a CSS rule that holds only an encoding string, fixed by the constructor, both through
 * the CSSCharsetRule interface and as a script object. Script reads of encoding return that
 * string, script writes to it raise an error, and every other name is passed on to
 * AbstractCSSRule.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSCharsetRule;
import org.w3c.dom.css.CSSRule;

final class CharsetRuleObject
  extends AbstractCSSRule
  implements CSSCharsetRule
{
  private String _encoding;

  public final String getEncoding()
  {
    return this._encoding;
  }

  public final void setEncoding(String encoding)
    throws DOMException
  {
    // Every call throws a DOMException with code 7, so the encoding cannot change after
    // construction.
    throw new DOMException((short)7, null);
  }

  CharsetRuleObject(CSSStyleSheetImpl styleSheet, CSSRule parentRule, String encoding)
  {
    super((short)2, styleSheet, parentRule);
    this._encoding = encoding;
  }

  protected final void enumerateCustomFields(Vector fieldNames)
  {
    super.enumerateCustomFields(fieldNames);
    fieldNames.addElement(JavaScriptConstants.encoding);
  }

  protected final long autogen_getField(String fieldName)
    throws ThrownValue
  {
    // Names are compared by reference, so only the exact JavaScriptConstants.encoding instance
    // matches.
    if (fieldName == JavaScriptConstants.encoding) {
      return JavaScriptEngine.makeStringValue(getEncoding());
    }
    return super.autogen_getField(fieldName);
  }

  protected final boolean autogen_putField(String fieldName, long fieldValue)
    throws ThrownValue
  {
    try
    {
      if (fieldName == JavaScriptConstants.encoding) {
        // setEncoding throws, so a script write ends in the catch below, where wrapException turns
        // the DOMException into a ThrownValue for the script.
        setEncoding(JavaScriptEngine.toString(fieldValue));
        return false;
      }

    }
    catch (DOMException exception)
    {
      throw JavaScriptEngine.wrapException(exception, this);
    }
    return super.autogen_putField(fieldName, fieldValue);
  }
}
