package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLInputElement, with the members this browser engine calls or implements.
 */
public interface HTMLInputElement extends HTMLElement
{
  String getDefaultValue();
  boolean getDefaultChecked();
  HTMLFormElement getForm();
  String getAccept();
  boolean getChecked();
  void setChecked(boolean checked);
  boolean getDisabled();
  String getName();
  boolean getReadOnly();
  String getSrc();
  String getType();
  String getValue();
  void setValue(String value);
  void blur();
  void focus();
  void select();
  void click();
}
