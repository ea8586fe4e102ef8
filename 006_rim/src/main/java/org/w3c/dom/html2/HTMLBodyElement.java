package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLBodyElement, with the members this browser engine calls or implements.
 */
public interface HTMLBodyElement extends HTMLElement
{
  String getLink();
}
