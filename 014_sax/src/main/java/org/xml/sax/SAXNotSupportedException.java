/*
 * A SAXException subtype with a single constructor that takes a message string.
 */
package org.xml.sax;

public
class SAXNotSupportedException extends SAXException
{
  public
  SAXNotSupportedException(String message)
  {
  }
}
