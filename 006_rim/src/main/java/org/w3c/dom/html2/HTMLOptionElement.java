package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLOptionElement, with the members this browser engine calls or implements.
 */
public interface HTMLOptionElement extends HTMLElement
{
  boolean getDefaultSelected();
  boolean getDisabled();
  boolean getSelected();
  void setSelected(boolean selected);
  String getValue();
  void setDefaultSelected(boolean defaultSelected);
  void setValue(String value);
}
