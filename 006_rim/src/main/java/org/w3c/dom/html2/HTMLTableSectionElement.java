package org.w3c.dom.html2;

import org.w3c.dom.DOMException;

/**
 * DOM Level 2 HTML interface HTMLTableSectionElement, with the members this browser engine calls or implements.
 */
public interface HTMLTableSectionElement extends HTMLElement
{
  HTMLCollection getRows();
  HTMLElement insertRow(int index) throws DOMException;
  void deleteRow(int index) throws DOMException;
}
