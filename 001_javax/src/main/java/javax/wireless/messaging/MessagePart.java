/*
 * One part of a multipart message: content bytes with a MIME type, content id, content location
 * and encoding, read back through native getters. The three constructors take the content as a
 * slice of an array, a whole array or an InputStream. Each constructor can throw
 * SizeExceededException, and the stream one can also throw IOException.
 */
package javax.wireless.messaging;

import java.io.IOException;
import java.io.InputStream;

public class MessagePart
{
  /**
   * offset and length select the slice of contents.
   */
  public MessagePart(byte[] contents, int offset, int length, String mimeType, String contentId, String contentLocation, String encoding)
          throws SizeExceededException
  {
  }

  public MessagePart(byte[] contents, String mimeType, String contentId, String contentLocation, String encoding)
          throws SizeExceededException
  {
  }

  public MessagePart(InputStream is, String mimeType, String contentId, String contentLocation, String encoding)
          throws IOException, SizeExceededException
  {
  }

  public native byte[] getContent();

  public native InputStream getContentAsStream();

  public native String getContentID();

  public native String getContentLocation();

  public native String getEncoding();

  public native int getLength();

  public native String getMIMEType();
}
