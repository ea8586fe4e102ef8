package org.w3c.dom.html2;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * DOM Level 2 HTML interface HTMLDocument, with the members this browser engine calls or implements.
 */
public interface HTMLDocument extends Document
{
  String getDomain();
  HTMLCollection getForms();
  void open();
  void close();
  void write(String text);
  void writeln(String text);
  NodeList getElementsByName(String elementName);
}
