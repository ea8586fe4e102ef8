package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLBaseElement, with the members this browser engine calls or implements.
 */
public interface HTMLBaseElement extends HTMLElement
{
  String getHref();
  String getTarget();
}
