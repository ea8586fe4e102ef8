package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLFormElement, with the members this browser engine calls or implements.
 */
public interface HTMLFormElement extends HTMLElement
{
  HTMLCollection getElements();
  void submit();
  void reset();
}
