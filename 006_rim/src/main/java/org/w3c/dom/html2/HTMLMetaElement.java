package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLMetaElement, with the members this browser engine calls or implements.
 */
public interface HTMLMetaElement extends HTMLElement
{
  String getContent();
  String getHttpEquiv();
}
