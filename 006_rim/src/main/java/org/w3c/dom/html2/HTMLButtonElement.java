package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLButtonElement, with the members this browser engine calls or implements.
 */
public interface HTMLButtonElement extends HTMLElement
{
  HTMLFormElement getForm();
  boolean getDisabled();
  String getName();
  String getType();
  String getValue();
}
