package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLHeadElement, with the members this browser engine calls or implements.
 */
public interface HTMLHeadElement extends HTMLElement
{
}
