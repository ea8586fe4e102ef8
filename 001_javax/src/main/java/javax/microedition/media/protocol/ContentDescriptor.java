/*
 * Wraps a content-type string, which the native getContentType reads back.
 */
package javax.microedition.media.protocol;

public class ContentDescriptor
{
  public ContentDescriptor(String contentType)
  {
  }

  public native String getContentType();
}
