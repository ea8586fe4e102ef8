package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLAnchorElement, with the members this browser engine calls or implements.
 */
public interface HTMLAnchorElement extends HTMLElement
{
  String getHref();
  String getName();
  String getTarget();
  void blur();
  void focus();
}
