package org.w3c.dom.html2;

import org.w3c.dom.Element;

/**
 * DOM Level 2 HTML interface HTMLElement, with the members this browser engine calls or implements.
 */
public interface HTMLElement extends Element
{
}
