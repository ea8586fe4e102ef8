/*
 * A SAXException subtype with a single constructor that takes a message string.
 */
package org.xml.sax;

public
class SAXNotRecognizedException extends SAXException
{
  public
  SAXNotRecognizedException(String message)
  {
  }
}
