package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLImageElement, with the members this browser engine calls or implements.
 */
public interface HTMLImageElement extends HTMLElement
{
  void setHeight(int height);
  String getSrc();
  void setWidth(int width);
}
