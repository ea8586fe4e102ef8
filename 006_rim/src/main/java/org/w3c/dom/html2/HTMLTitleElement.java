package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLTitleElement, with the members this browser engine calls or implements.
 */
public interface HTMLTitleElement extends HTMLElement
{
  String getText();
  void setText(String text);
}
