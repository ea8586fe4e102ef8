package org.w3c.dom.html2;

import org.w3c.dom.DOMException;

/**
 * DOM Level 2 HTML interface HTMLSelectElement, with the members this browser engine calls or implements.
 */
public interface HTMLSelectElement extends HTMLElement
{
  HTMLOptionsCollection getOptions();
  boolean getDisabled();
  String getName();
  void add(HTMLElement element, HTMLElement before) throws DOMException;
  void remove(int index);
  void blur();
  void focus();
}
