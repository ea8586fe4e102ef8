/*
 * Abstract factory for SAX parsers: newInstance returns a factory, and newSAXParser builds a
 * parser from it. The namespace-awareness and validation flags each have a native setter and a
 * matching getter. Subclasses must implement parser creation and access to named features.
 */
package javax.xml.parsers;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public abstract class SAXParserFactory
{
  protected SAXParserFactory()
  {
  }

  public static native SAXParserFactory newInstance();

  public abstract SAXParser newSAXParser()
          throws ParserConfigurationException, SAXException;

  public native void setNamespaceAware(boolean awareness);

  public native boolean isNamespaceAware();

  public native void setValidating(boolean validating);

  public native boolean isValidating();

  /**
   * An unknown feature name raises SAXNotRecognizedException, and a known but unsupported feature
   * raises SAXNotSupportedException.
   */
  public abstract void setFeature(String name, boolean value)
          throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException;

  public abstract boolean getFeature(String name)
          throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException;
}
