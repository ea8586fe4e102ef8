package org.w3c.dom.html2;

import org.w3c.dom.DOMException;

/**
 * DOM Level 2 HTML interface HTMLTableRowElement, with the members this browser engine calls or implements.
 */
public interface HTMLTableRowElement extends HTMLElement
{
  HTMLElement insertCell(int index) throws DOMException;
  void deleteCell(int index) throws DOMException;
}
