package org.w3c.dom.html2;

import org.w3c.dom.Node;

/**
 * DOM Level 2 HTML interface HTMLCollection, with the members this browser engine calls or implements.
 */
public interface HTMLCollection
{
  int getLength();
  Node item(int index);
  Node namedItem(String name);
}
