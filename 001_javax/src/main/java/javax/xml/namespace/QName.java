/*
 * XML qualified name made of a namespace URI, a local part and a prefix. The shorter constructors
 * leave out the prefix, or the prefix and the namespace. valueOf builds a QName from its string
 * form.
 */
package javax.xml.namespace;

public class QName
{
  public QName(String namespaceURI, String localPart, String prefix)
  {
  }

  public QName(String namespaceURI, String localPart)
  {
  }

  public QName(String localPart)
  {
  }

  public native String getNamespaceURI();

  public native String getLocalPart();

  public native String getPrefix();

  public native boolean equals(Object other);

  public native int hashCode();

  public native String toString();

  public static native QName valueOf(String qNameAsString);
}
