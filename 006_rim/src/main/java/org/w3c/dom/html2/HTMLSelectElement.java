package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLSelectElement, with the members this browser engine calls or implements.
 */
public interface HTMLSelectElement extends HTMLElement
{
  HTMLOptionsCollection getOptions();
  boolean getDisabled();
  String getName();
}
