package org.w3c.dom.html2;

/**
 * DOM Level 2 HTML interface HTMLPreElement, with the members this browser engine calls or implements.
 */
public interface HTMLPreElement extends HTMLElement
{
}
