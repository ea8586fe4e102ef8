/*
 * Gives frame elements a boolean resize flag, held as the presence of the attribute at index 144,
 * and binds ten frame properties to script field names. enumerateCustomFields lists the names,
 * autogen_getField converts each getter's result into an engine value, and autogen_putField
 * converts an engine value and calls the matching setter. Both hooks first narrow the name by its
 * length and, where two names share a length, by its first character. Only then do they make a
 * reference comparison with the constant, and anything unmatched goes to AbstractFrameElement.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLFrameElement;

final class FrameElementImpl
  extends AbstractFrameElement
  implements HTMLFrameElement
{

  //--------------------- Constructors

  FrameElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive) {
    super(owner, namespaceURI, tagIndex, caseSensitive);
  }

  //--------------------- Methods

  public final boolean getNoResize() {
    return this.hasAttributeByIndex(144);
  }
  public final void setNoResize(boolean noResize) {
    this.setBooleanAttribute(144, noResize);
  }

  @Override
  protected final void enumerateCustomFields(Vector fields) {
    // The superclass names are added first and this element's ten names after them, so inherited
    // fields stay ahead of the frame ones in the list.
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.frameBorder);
    fields.addElement(JavaScriptConstants.longDesc);
    fields.addElement(JavaScriptConstants.marginHeight);
    fields.addElement(JavaScriptConstants.marginWidth);
    fields.addElement(JavaScriptConstants.name);
    fields.addElement(JavaScriptConstants.noResize);
    fields.addElement(JavaScriptConstants.scrolling);
    fields.addElement(JavaScriptConstants.src);
    fields.addElement(JavaScriptConstants.contentDocument);
    fields.addElement(JavaScriptConstants.contentWindow);
  }

  @Override
  protected final long autogen_getField(String field) throws ThrownValue
  {
    // Worked trace: for "noResize" the length is 8 and charAt(0) is 'n', and only then is the
    // single reference test made; "longDesc" shares length 8 but takes the 'l' branch.
    switch (field.length()) {
    case 3:
      if (field == JavaScriptConstants.src) {
        return JavaScriptEngine.makeStringValue(this.getSrc());
      }
      break;
    case 4:
      if (field == JavaScriptConstants.name) {
        return JavaScriptEngine.makeStringValue(this.getName());
      }
      break;
    case 8:
      switch (field.charAt(0)) {
      case 'l':
        if (field == JavaScriptConstants.longDesc) {
          return JavaScriptEngine.makeStringValue(this.getLongDesc());
        }
        break;
      case 'n':
        if (field == JavaScriptConstants.noResize) {
          return JavaScriptEngine.makeBooleanValue(this.getNoResize());
        }
        break;
      }
      break;
    case 9:
      if (field == JavaScriptConstants.scrolling) {
        return JavaScriptEngine.makeStringValue(this.getScrolling());
      }
      break;
    // frameBorder and marginWidth are both 11 characters long, so the first letter, 'f' or 'm',
    // picks which constant to compare.
    case 11:
      switch (field.charAt(0)) {
      case 'f':
        if (field == JavaScriptConstants.frameBorder) {
          return JavaScriptEngine.makeStringValue(this.getFrameBorder());
        }
        break;
      case 'm':
        if (field == JavaScriptConstants.marginWidth) {
          return JavaScriptEngine.makeStringValue(this.getMarginWidth());
        }
        break;
      }
      break;
    case 12:
      if (field == JavaScriptConstants.marginHeight) {
        return JavaScriptEngine.makeStringValue(this.getMarginHeight());
      }
      break;
    case 13:
      if (field == JavaScriptConstants.contentWindow) {
        // contentWindow and contentDocument are returned as object values, unlike the other fields
        // here, which are strings or, for noResize, a boolean.
        return JavaScriptEngine.makeObjectValue(this.getContentWindow());
      }
      break;
    case 15:
      if (field == JavaScriptConstants.contentDocument) {
        return JavaScriptEngine.makeObjectValue(this.getContentDocument());
      }
      break;
    }
    return super.autogen_getField(field);
  }

  @Override
  protected final boolean autogen_putField(String field, long value) throws ThrownValue
  {
    switch (field.length()) {
    case 3:
      // Each string field is converted with JavaScriptEngine.toString before its setter runs;
      // noResize alone goes through toBoolean.
      if (field == JavaScriptConstants.src) {
        this.setSrc(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    case 4:
      if (field == JavaScriptConstants.name) {
        this.setName(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    case 8:
      switch (field.charAt(0)) {
      case 'l':
        if (field == JavaScriptConstants.longDesc) {
          this.setLongDesc(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 'n':
        if (field == JavaScriptConstants.noResize) {
          this.setNoResize(JavaScriptEngine.toBoolean(value));
          return false;
        }
        break;
      }
      break;
    case 9:
      if (field == JavaScriptConstants.scrolling) {
        this.setScrolling(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    case 11:
      switch (field.charAt(0)) {
      case 'f':
        if (field == JavaScriptConstants.frameBorder) {
          this.setFrameBorder(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 'm':
        if (field == JavaScriptConstants.marginWidth) {
          this.setMarginWidth(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      }
      break;
    case 12:
      if (field == JavaScriptConstants.marginHeight) {
        this.setMarginHeight(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    case 13:
      // contentWindow and contentDocument are read-only from script: the assignment returns false
      // without changing anything and without reaching the superclass.
      if (field == JavaScriptConstants.contentWindow) {
        return false;
      }
      break;
    case 15:
      if (field == JavaScriptConstants.contentDocument) {
        return false;
      }
      break;
    }
    // A name that matched no branch is handed to the superclass, and that includes a name whose
    // length or first letter matched but whose reference differed.
    return super.autogen_putField(field, value);
  }
}
