/*
 * Represents a button form control as a DOM element and exposes its attributes to the script
 * engine. Each getter and setter reads or writes one attribute by its table index, and getType
 * falls back to "submit" when that attribute is absent. Script reads and writes of properties
 * arrive through autogen_getField and autogen_putField. These pick a branch by the name's length
 * and then its first letter, call the matching accessor, and pass every other name to
 * FormItemImpl. Changing the attribute that getValue reads also fires a form control mutation.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLButtonElement;

final class ButtonElement extends FormItemImpl
  implements HTMLButtonElement
{
  ButtonElement(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(document, namespaceURI, tagIndex, caseSensitive);
  }

  @Override
  protected final void attributeModified(String name, String value)
  {
    super.attributeModified(name, value);
    // The length test skips the string comparison for any name that is not five characters long.
    // Index 193 is the same attribute that getValue and setValue use. The comparison ignores case
    // when the element is not case sensitive.
    if ((name.length() == 5) && (StringUtils.areEqual(name, Strings.ATTRIBUTESLC.get(193), !isCaseSensitive())))
      dispatchFormControlMutation();
  }

  public final String getAccessKey()
  {
    return getCachedAttribute(83);
  }

  public final void setAccessKey(String value)
  {
    setAttributeIndexed(83, value);
  }

  @Override
  public final boolean getDisabled()
  {
    // Only the presence of the attribute decides the result; its text is never looked at.
    return hasAttributeByIndex(117);
  }

  public final void setDisabled(boolean value)
  {
    setBooleanAttribute(117, value);
  }

  @Override
  public final String getName()
  {
    return getCachedAttribute(142);
  }

  public final void setName(String value)
  {
    setAttributeIndexed(142, value);
  }

  public final int getTabIndex()
  {
    return getIntAttribute(186);
  }

  public final void setTabIndex(int value)
  {
    setIntAttribute(186, value);
  }

  @Override
  public final String getType()
  {
    // A missing type attribute yields "submit", while a present but empty one returns its cached
    // text unchanged.
    return hasAttribute(190) ? getCachedAttribute(190) : "submit";
  }

  @Override
  public final String getValue()
  {
    return getCachedAttribute(193);
  }

  public final void setValue(String value)
  {
    setAttributeIndexed(193, value);
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    // Calling super first puts the inherited field names ahead of these seven in the list.
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.form);
    fields.addElement(JavaScriptConstants.accessKey);
    fields.addElement(JavaScriptConstants.disabled);
    fields.addElement(JavaScriptConstants.name);
    fields.addElement(JavaScriptConstants.tabIndex);
    fields.addElement(JavaScriptConstants.type);
    fields.addElement(JavaScriptConstants.value);
  }

  @Override
  protected final long autogen_getField(String field)
    throws ThrownValue
  {
    // Names match by reference equality, so a field must be the same String instance as its
    // JavaScriptConstants entry; an equal but distinct string falls through to super. Example:
    // "tabIndex" has length 8 and starts with 't', so it reaches the getTabIndex branch.
    switch (field.length())
    {
    case 4:
      switch (field.charAt(0))
      {
      case 'f':
        if (field == JavaScriptConstants.form)
          return JavaScriptEngine.makeObjectValue(getForm());
        break;
      case 'n':
        if (field == JavaScriptConstants.name)
          return JavaScriptEngine.makeStringValue(getName());
        break;
      case 't':
        if (field == JavaScriptConstants.type)
          return JavaScriptEngine.makeStringValue(getType());
        break;
      }
      break;
    case 9:
      if (field == JavaScriptConstants.accessKey)
        return JavaScriptEngine.makeStringValue(getAccessKey());
      break;
    case 8:
      switch (field.charAt(0))
      {
      case 'd':
        if (field == JavaScriptConstants.disabled)
          return JavaScriptEngine.makeBooleanValue(getDisabled());
        break;
      case 't':
        if (field == JavaScriptConstants.tabIndex)
          return JavaScriptEngine.makeIntegerValue(getTabIndex());
        break;
      }
      break;
    case 5:
      if (field == JavaScriptConstants.value)
        return JavaScriptEngine.makeStringValue(getValue());
      break;
    }
    // Unknown names, and names whose length and letter match but whose instance differs, go to
    // FormItemImpl.
    return super.autogen_getField(field);
  }

  @Override
  protected final boolean autogen_putField(String field, long value)
    throws ThrownValue
  {
    // The dispatch matches autogen_getField; each handled branch converts the script value with
    // the JavaScriptEngine conversion that fits the setter's type.
    switch (field.length())
    {
    case 4:
      switch (field.charAt(0))
      {
      case 'f':
        // A write to form returns without changing anything and never reaches super, so the
        // assignment has no effect.
        if (field == JavaScriptConstants.form)
          return false;
        break;
      case 'n':
        if (field == JavaScriptConstants.name)
        {
          setName(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 't':
        // A write to type is ignored the same way; the type can only change through the attribute
        // itself.
        if (field == JavaScriptConstants.type)
          return false;
        break;
      }
      break;
    case 9:
      if (field == JavaScriptConstants.accessKey)
      {
        setAccessKey(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    case 8:
      switch (field.charAt(0))
      {
      case 'd':
        if (field == JavaScriptConstants.disabled)
        {
          setDisabled(JavaScriptEngine.toBoolean(value));
          return false;
        }
        break;
      case 't':
        if (field == JavaScriptConstants.tabIndex)
        {
          setTabIndex(JavaScriptEngine.toInt32(value));
          return false;
        }
        break;
      }
      break;
    case 5:
      if (field == JavaScriptConstants.value)
      {
        setValue(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    }
    // Any name not handled above is passed to FormItemImpl for the write.
    return super.autogen_putField(field, value);
  }
}
