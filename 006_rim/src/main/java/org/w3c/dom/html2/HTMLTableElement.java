package org.w3c.dom.html2;

import org.w3c.dom.DOMException;

/**
 * DOM Level 2 HTML interface HTMLTableElement, with the members this browser engine calls or implements.
 */
public interface HTMLTableElement extends HTMLElement
{
  HTMLElement createTHead();
  void deleteTHead();
  HTMLElement createTFoot();
  void deleteTFoot();
  HTMLElement createCaption();
  void deleteCaption();
  HTMLElement insertRow(int index) throws DOMException;
  void deleteRow(int index) throws DOMException;
}
