package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLTextAreaElement, with the members this browser engine calls or implements.
 */
public interface HTMLTextAreaElement extends HTMLElement
{
  String getDefaultValue();
  boolean getDisabled();
  String getName();
  boolean getReadOnly();
  String getValue();
  void setValue(String value);
  void focus();
  void blur();
  void select();
}
