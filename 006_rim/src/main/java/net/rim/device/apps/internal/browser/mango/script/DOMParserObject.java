/*
 * Implements DOMParser.parseFromString for scripts by turning the source string into bytes and
 * asking the owning RimWindow to build a Document from them. parseDocument sets up an
 * EncodingHelper with UTF-8 as the allowed charset, the platform's microedition.encoding as the
 * default implied charset, and the caller's MIME type as the content type. When parsing gives null
 * or throws IOException, errorDocument parses a small parsererror XML document that holds the
 * message, and that document is returned in place of the failed result.
 */
package net.rim.device.apps.internal.browser.mango.script;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.w3c.DOMParser;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;

final class DOMParserObject extends PrototypedObject implements DOMParser
{
  public DOMParserObject(Window window)
  {
    // The window must be a RimWindow because parseDocument calls its buildDocument; any other
    // window is rejected with IllegalArgumentException.
    super(114, window);
    if (window instanceof RimWindow)
    {
      this.window = (RimWindow) window;
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }

  private RimWindow window;

  // Begin DOMParser implementation

  @Override
  public final Document parseFromString(String source, String mimeType)
  {
    try
    {
      Document document;

      if ((document = parseDocument(source, mimeType)) != null)
      {
        return document;
      }
      return errorDocument("Unexpected error during parse");
    }
    catch (IOException e)
    {
      // The exception text becomes the parsererror message.
      return errorDocument(e.toString());
    }
  }

  // End DOMParser implementation

  private Document errorDocument(String message)
  {
    try
    {
      return parseDocument("<parsererror xmlns=\"http://www.mozilla.org/newlayout/xml/parsererror.xml\">" + message
        + "</parsererror>", Strings.M_TEXT_XML);
    }
    catch (IOException e)
    {
      throw new RuntimeException(e.toString());
    }
  }

  private Document parseDocument(String source, String mimeType) throws IOException
  {
    EncodingHelper encodingHelper = new EncodingHelper();

    // Allowed character set: UTF-8
    encodingHelper.setCharset(1, Strings.CHARSET_UTF8);
    // Set encoding of default implied character set.
    encodingHelper.setCharset(8, System.getProperty("microedition.encoding"));
    // Initialize Content-Type header
    encodingHelper.setContentType(0, mimeType);

    try
    {
      ByteArrayInputStream input = new ByteArrayInputStream(encodingHelper.unwrapString(source, 0, true));

      return window.buildDocument(input, encodingHelper, null);
    }
    catch (UnsupportedEncodingException e)
    {
      // Ignore
    }
    // Reached when the encoding is unsupported; parseFromString then returns an error document
    // instead.
    return null;
  }
}
