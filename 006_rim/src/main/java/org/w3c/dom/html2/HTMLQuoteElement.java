package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLQuoteElement, with the members this browser engine calls or implements.
 */
public interface HTMLQuoteElement extends HTMLElement
{
}
