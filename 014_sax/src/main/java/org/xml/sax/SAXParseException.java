/*
 * A SAXException subtype built from a message and a Locator, reporting document identifiers and
 * position through native getters.
 */
package org.xml.sax;

public
class SAXParseException extends SAXException
{
  public
  SAXParseException(String message, Locator locator)
  {
  }
  
  /**
   * These getters are declared native, so their bodies come from outside Java.
   */
  public native String
  getPublicId()
  ;
  
  public native String
  getSystemId()
  ;
  
  public native int
  getLineNumber()
  ;
  
  public native int
  getColumnNumber()
  ;
}
