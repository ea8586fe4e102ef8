/*
 * Turns a page's raw bytes into a DOM, works out the image-related CSS for it, and reports what it
 * finds: a serialized document with its computed style, the image URLs used by tags and styles, or
 * iframe sources. createDocument parses the bytes with a DocumentLoader, which can fetch or run
 * scripts, and then waits, up to a time limit, for pending fetches on the text source.
 * cascadeStyles then builds the ViewCSS that serialization and style-image collection read. The
 * instance state in _document and viewCss is shared, so calls must come in that order, and each
 * new createDocument clears the previous style. main is a command-line driver that fetches each
 * URL given, runs this pipeline, and can dump the DOM, style and images to files.
 */
package net.rim.alphonso.server;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;

import net.rim.alphonso.app.J2SEHttpConnection;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.ImageProvider;
import net.rim.device.apps.internal.browser.mango.api.ImageUnavailableException;
import net.rim.device.apps.internal.browser.mango.api.ScriptEngine;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.DebugLog;
import net.rim.device.apps.internal.browser.mango.common.DisplayUtilities;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSCascadeHelper;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSStyleRuleFilter;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.util.DocumentPrinter;
import net.rim.device.apps.internal.browser.mango.util.StylePrinter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.css.CSSValue;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.html2.HTMLIFrameElement;
import org.w3c.dom.html2.HTMLImageElement;
import org.w3c.dom.html2.HTMLInputElement;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.TreeWalker;
import org.w3c.dom.views.DocumentView;

public class ServerLayout
{

  static
  {
    // Give DisplayUtilities a fixed viewport size
    DisplayUtilities.dimension = new Dimension(1024, 768);
  }

  /**
   * Rule filter handed to CSSCascadeHelper in cascadeStyles, so only rules that can change which
   * images show count in the cascade.
   */
  static final class ImageRuleFilter implements CSSStyleRuleFilter
  {

    /**
     * Shared stateless instance; accept reads only the rule it is given, so one object serves
     * every cascade.
     */
    public static ImageRuleFilter instance = new ImageRuleFilter();

    /**
     * Accepts a rule only if its style declares at least one of background-image, display,
     * visibility or list-style-image. For example, a rule setting just color and font-size is
     * rejected, while one setting only display: none is kept. A rule with no style is rejected.
     */
    @Override
    public final boolean accept(CSSStyleRule rule)
    {
      CSSStyleDeclaration style = rule.getStyle();
      if (style == null)
      {
        return false;
      }
      //Checking for "display" and "visibility" covers the hide/show case
      if (style.getPropertyCSSValue("background-image") == null
          && style.getPropertyCSSValue("display") == null
          && style.getPropertyCSSValue("visibility") == null
          && style.getPropertyCSSValue("list-style-image") == null)
      {
        return false;
      }
      return true;
    }
  }

  /**
   * Convenience constructor that never runs scripts (runScripts is false) and passes a script
   * timeout of 10000.
   */
  public ServerLayout(ServerLayoutDataSource textSource,
                      DataSource imageSource,
                      int createTimeout,
                      int maxNodeCount,
                      boolean fetchScripts)
  {
    this(textSource, imageSource, createTimeout, maxNodeCount, fetchScripts, false, 10000);
  }

  /**
   * Only stores its settings; no document exists until createDocument is called, and the same
   * instance is reused for each later document.
   */
  public ServerLayout(ServerLayoutDataSource textSource,
                      DataSource imageSource,
                      int createTimeout,
                      int maxNodeCount,
                      boolean fetchScripts,
                      boolean runScripts,
                      int scriptTimeout)
  {
    this.textSource = textSource;
    this.imageSource = imageSource;
    this.createTimeout = createTimeout;
    this.maxNodeCount = maxNodeCount;
    this.fetchScripts = fetchScripts;
    this.runScripts = runScripts;
    this.scriptTimeout = scriptTimeout;
  }

  /**
   * Parses the bytes, cascades styles, then serializes without extra whitespace. Throws
   * ServerLayoutException from the cascade if loading left no document.
   */
  public String getDOMandStyle(byte[] data, String url, String mimeType, String charset) throws IOException, ServerLayoutException
  {
    createDocument(data, url, mimeType, charset);
    cascadeStyles();

    return serializeDocument(false);
  }

  /**
   * Parses and cascades like getDOMandStyle, then returns the src attribute of each iframe
   * element, in document order. If collect is false the returned Vector is empty.
   */
  public Vector getIFrames(byte[] data, String url, String mimeType, String charset, boolean collect) throws IOException, ServerLayoutException
  {
    createDocument(data, url, mimeType, charset);
    cascadeStyles();

    return collectIFrameUrls(collect);
  }

  /**
   * Returns the background-image and list-style-image URLs that the computed style of this one
   * element gives, with each URL listed once. It reuses the current style when present and
   * otherwise cascades the current document, which throws if there is none.
   */
  public Vector<String> getImages(Element elem) throws ServerLayoutException
  {
    Vector images = new Vector();
    if (viewCss == null)
    {
      cascadeStyles();
    }
    // Each element gets six passes. j below PS_ELT__END uses the pseudo-element CSSUtilities gives
    // for that code, and PS_ELT__END passes null, which asks for the element's own style.
    for (int j = CSSUtilities.PS_ELT__START; j <= CSSUtilities.PS_ELT__END; j++)
    {
      String pseudo = ((j == CSSUtilities.PS_ELT__END) ? null : CSSUtilities.getPseudoElement(j));
      CSSStyleDeclaration declStyle = viewCss.getComputedStyle(elem, pseudo);
      if (declStyle != null)
      {
        String display = declStyle.getPropertyValue("display");
        String visibility = declStyle.getPropertyValue("visibility");
        // An element or pseudo-element that is hidden or not displayed adds nothing; for example,
        // display none drops its background image even if one is set.
        if (!display.equals("none") &&
            !visibility.equals("hidden"))
        {
          String url = getUrlProperty(declStyle, "background-image");
          if (url != null && !images.contains(url))
          {
            images.addElement(url);
          }
          String listUrl = getUrlProperty(declStyle, "list-style-image");
          if (listUrl != null && !images.contains(listUrl))
          {
            images.addElement(listUrl);
          }
        }
      }
    }
    return images;
  }

  /**
   * Parses and cascades, then returns a two-slot array: slot 0 holds tag image URLs and slot 1
   * holds style image URLs. A slot is null when its flag is false.
   */
  public Vector[] getImages(byte[] data, String url, String mimeType, String charset, boolean collectTags, boolean collectStyle) throws IOException, ServerLayoutException
  {
    createDocument(data, url, mimeType, charset);
    cascadeStyles();

    return collectImageUrls(collectTags, collectStyle);
  }

  /**
   * Replaces the current document with one parsed from data. fetchScripts picks the engine: none
   * when false, a JavaScriptEngine when runScripts is also set, and a NonExecutingScriptEngine
   * otherwise. The call returns once the text source reports no pending fetches or createTimeout
   * milliseconds have passed since it started.
   */
  public void createDocument(byte[] data, String url, String mimeType, String charset) throws IOException
  {
    long timeStart = System.currentTimeMillis();
    // Both fields are cleared first, so a failed load leaves no stale document or style from an
    // earlier page.
    _document = null;
    viewCss = null;
    final DocumentLoader documentLoader = new DocumentLoader("HTML 2.0 Traversal 2.0 StyleSheets 2.0", mimeType, charset);
    ScriptEngine scriptEngine = null;
    if (fetchScripts)
    {
      if (runScripts)
      {
        scriptEngine = new JavaScriptEngine();
      }
      else
      {
        scriptEngine = new NonExecutingScriptEngine();
      }
    }
    try
    {
      if (scriptEngine != null)
      {
        documentLoader.setScriptEngine(scriptEngine);
      }
      // The window stub carries the text and image sources and the script and node limits into the
      // loader.
      _document = documentLoader.load(url, new ByteArrayInputStream(data),
                                      new ServerLayoutWindowStub("", null, url, textSource, imageSource, fetchScripts, runScripts, scriptTimeout, maxNodeCount), runScripts);
      //Wait for pending fetches to finish
      synchronized (textSource)
      {
        while (textSource.hasPendingFetches())
        {
          long currentTime = System.currentTimeMillis();
          // The deadline counts from the start of the call, so parsing time is included. For
          // example, with createTimeout 120000 and 30000 ms already spent, the wait is at most
          // 90000 ms. An interrupt simply loops back to recheck pending fetches.
          long timeLeft = (createTimeout - (currentTime - timeStart));
          if (timeLeft > 0)
          {
            try
            {
              textSource.wait(timeLeft);
            }
            catch (InterruptedException ex)
            {
            }
          }
          else
          {
            log("create document timed out");
            // On timeout the method returns normally, keeping whatever document the loader
            // produced.
            break;
          }
        }
      }
    }
    finally
    {
      // Resetting in finally runs the same cleanup for the engine whether the load succeeded or
      // threw.
      if (scriptEngine != null)
      {
        scriptEngine.reset();
      }
    }
  }

	/**
	 * Same load-and-wait sequence as the charset overload, but the DocumentLoader takes its
	 * character encoding from the given EncodingHelper instead of a charset name.
	 */
	public void createDocument(byte[] data, String url, String mimeType, EncodingHelper encodingHelper) throws IOException
  {
    long timeStart = System.currentTimeMillis();
    _document = null;
    viewCss = null;
    final DocumentLoader documentLoader = new DocumentLoader("HTML 2.0 Traversal 2.0 StyleSheets 2.0", mimeType, encodingHelper);
    ScriptEngine scriptEngine = null;
    if (fetchScripts)
    {
      if (runScripts)
      {
        scriptEngine = new JavaScriptEngine();
      }
      else
      {
        scriptEngine = new NonExecutingScriptEngine();
      }
    }
    try
    {
      if (scriptEngine != null)
      {
        documentLoader.setScriptEngine(scriptEngine);
      }
      _document = documentLoader.load(url, new ByteArrayInputStream(data),
                                      new ServerLayoutWindowStub("", null, url, textSource, imageSource, fetchScripts, runScripts, scriptTimeout, maxNodeCount), runScripts);
      //Wait for pending fetches to finish
      synchronized (textSource)
      {
        while (textSource.hasPendingFetches())
        {
          long currentTime = System.currentTimeMillis();
          long timeLeft = (createTimeout - (currentTime - timeStart));
          if (timeLeft > 0)
          {
            try
            {
              textSource.wait(timeLeft);
            }
            catch (InterruptedException ex)
            {
            }
          }
          else
          {
            log("create document timed out");
            break;
          }
        }
      }
    }
    finally
    {
      if (scriptEngine != null)
      {
        scriptEngine.reset();
      }
    }
  }

  /**
   * Builds viewCss from a cascade for the screen medium over the whole document, using only rules
   * that ImageRuleFilter accepts. viewCss is cleared first, so if the cascade throws it stays null
   * rather than keeping an older style. Requires createDocument to have left a document.
   */
  private void cascadeStyles() throws ServerLayoutException
  {
    viewCss = null;
    if (_document == null)
    {
      throw new ServerLayoutException("cannot cascade: document is null");
    }
    final Hashtable declarations = new Hashtable();
    final CSSCascadeHelper helper = new CSSCascadeHelper(ImageRuleFilter.instance);
    helper.getCascadedStyles(Strings.M_SCREEN, _document, null, null, declarations);
    viewCss = new ServerLayoutViewCSS((DocumentView) _document, declarations);
  }

  /**
   * Walks the document once in tree order, gathering src URLs from image tags into slot 0 and
   * computed-style image URLs into slot 1. Each list drops duplicates by string equality and keeps
   * first-seen order. A style is built on demand when style URLs are wanted and none exists yet.
   */
  private Vector[] collectImageUrls(boolean collectTags, boolean collectStyle) throws ServerLayoutException
  {
    if (collectStyle && viewCss == null)
    {
      cascadeStyles();
      if (viewCss == null)
      {
        throw new ServerLayoutException("cannot get style images: document has no style");
      }
    }
    // A slot left null marks a kind that was not requested, so callers must check the flag before
    // reading it.
    final Vector[] vectors = new Vector[2];
    if (collectTags)
    {
      vectors[0] = new Vector();
    }
    if (collectStyle)
    {
      vectors[1] = new Vector();
    }
    // With neither kind requested, the walk is skipped and both slots are null.
    if (!collectTags && !collectStyle)
    {
      return vectors;
    }
    // Show elements and text nodes
    final TreeWalker walker = ((DocumentTraversal) _document).createTreeWalker(_document, 5, null, false);
    // getNextNode yields the nodes in pre-order, and the loop ends when it returns null after the
    // last node. Text nodes are visited but skipped by the instanceof check.
    for (Node node = walker.getCurrentNode(); node != null; node = getNextNode(walker))
    {
      if (node instanceof Element)
      {
        Element elem = (Element) node;
        if (collectTags)
        {
          // Tag names are compared in lower case against entry 50 of Strings.TAGSLC, and matches
          // are cast to HTMLImageElement to read src.
          if (elem.getTagName().toLowerCase().equals(Strings.TAGSLC.get(50)))
          {
            final HTMLImageElement img = (HTMLImageElement) elem;
            final String url = img.getSrc();
            if (!vectors[0].contains(url))
            {
              vectors[0].addElement(url);
            }
          }
          else if (elem.getTagName().toLowerCase().equals(Strings.TAGSLC.get(51)))
          {
            final HTMLInputElement input = (HTMLInputElement) elem;
            // Input elements contribute their src only when Strings.getInputType maps their type
            // to code 7.
            if (Strings.getInputType(input.getType()) == 7)
            {
              final String url = input.getSrc();
              if (!vectors[0].contains(url))
              {
                vectors[0].addElement(url);
              }
            }
          }
        }
        if (collectStyle)
        {
          for (int j = CSSUtilities.PS_ELT__START; j <= CSSUtilities.PS_ELT__END; j++)
          {
            String pseudo = ((j == CSSUtilities.PS_ELT__END) ? null : CSSUtilities.getPseudoElement(j));
            CSSStyleDeclaration declStyle = viewCss.getComputedStyle(elem, pseudo);
            if (declStyle != null)
            {
              String display = declStyle.getPropertyValue("display");
              String visibility = declStyle.getPropertyValue("visibility");
              if (!display.equals("none") &&
                  !visibility.equals("hidden"))
              {
                final String url = getUrlProperty(declStyle, "background-image");
                if (url != null && !vectors[1].contains(url))
                {
                  vectors[1].addElement(url);
                }
                final String listImgUrl = getUrlProperty(declStyle, "list-style-image");
                if (listImgUrl != null && !vectors[1].contains(listImgUrl))
                {
                  vectors[1].addElement(listImgUrl);
                }
              }
            }
          }
        }
      }
    }
    return vectors;
  }

  /**
   * Lists iframe src attributes as written, without resolving them against the page URL; main does
   * that resolving itself. Returns an empty Vector when collectTags is false.
   */
  private Vector collectIFrameUrls(boolean collectTags) throws ServerLayoutException
  {
    final Vector vectors = new Vector();

    if (!collectTags)
    {
      return vectors;
    }

    // Elements named by entry 49 of Strings.TAGSLC, each cast to HTMLIFrameElement. Unlike the
    // image lists, this list keeps duplicates.
    final NodeList nodes = _document.getElementsByTagName(Strings.TAGSLC.get(49));
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Element node = (Element) nodes.item(i);
      HTMLIFrameElement iframe = (HTMLIFrameElement) node;
      vectors.add(iframe.getAttribute("src"));
    }

    return vectors;
  }

  /**
   * Advances the walker one step in document pre-order: first child, else next sibling, else climb
   * to the nearest ancestor that has a next sibling. Returns null when the walk reaches the end,
   * and the walker's current node moves along with each result.
   */
  private static Node getNextNode(TreeWalker treeWalker)
  {
    Node nextNode = treeWalker.firstChild();
    if (nextNode == null)
    {
      nextNode = treeWalker.nextSibling();
      if (nextNode == null)
      {
        // For example, after the last leaf of a body with no following siblings, the walker climbs
        // through its ancestors. parentNode returns null at the root, which ends the loop, so
        // nextNode is null.
        while ((nextNode = treeWalker.parentNode()) != null)
        {
          if ((nextNode = treeWalker.nextSibling()) != null)
          {
            return nextNode;
          }
        }
      }
    }
    return nextNode;
  }

  /**
   * Returns the address inside a url(...) value, or null when the property is absent, not a
   * primitive URI, the word none, or not wrapped in url( and ). For example, url(img/a.png) gives
   * img/a.png.
   */
  private static String getUrlProperty(CSSStyleDeclaration declStyle, String property)
  {
    CSSValue valueCss = declStyle.getPropertyCSSValue(property);
    if (valueCss == null)
    {
      return null;
    }
    if (valueCss.getCssValueType() != CSSValue.CSS_PRIMITIVE_VALUE)
    {
      return null;
    }
    CSSPrimitiveValue value = (CSSPrimitiveValue) valueCss;
    if (value.getPrimitiveType() != CSSPrimitiveValue.CSS_URI)
    {
      return null;
    }
    final String font = value.getStringValue();
    if (font.equals("none"))
    {
      return null;
    }
    // Taking the substring from index 4 up to length minus 1 strips the four characters url( and
    // the closing parenthesis.
    if (font.startsWith("url(") && font.charAt(font.length() - 1) == ')')
    {
      return font.subSequence(4, font.length() - 1).toString();
    }
    return null;
  }

  /**
   * Needs a cascaded style; HtmlSerializer combines each node with its computed style from
   * viewCss.
   */
  private String serializeDocument(boolean includeSpaces)
  {
    final HtmlSerializer serializer = new HtmlSerializer();
    return serializer.serialize(_document, viewCss, includeSpaces);
  }

  public Document getDocument()
  {
    return _document;
  }

	/**
	 * Writes the DOM as printed by DocumentPrinter to the url argument with _DOM.html appended.
	 * The includeSpaces argument is not used.
	 */
	private void dumpDom(String url, boolean includeSpaces)
  {
    final StringBuffer sb = new StringBuffer(url);
    sb.append("_DOM");
    sb.append(".html");
    final String fileName = sb.toString();
    log("dump DOM to: " + fileName);
    if (_document == null)
    {
      log("cannot dump DOM: document is null");
    }
    else
    {
			final DocumentPrinter dp = new DocumentPrinter(_document);
			final String dom = dp.printClean();
      writeFile(dom, fileName);
    }
  }

  /**
   * Writes style output to the url argument with _style.html appended. When no cascade has run,
   * the output comes from the StylePrinter alone; afterwards each walked node is printed with its
   * computed style from viewCss.
   */
  private void dumpStyle(String url)
  {
    final String fileName = url + "_style.html";
    log("dump style to: " + fileName);
    if (_document == null)
    {
      log("cannot dump style: document is null");
    }
    else
    {
      final StylePrinter stylePrinter = new StylePrinter(_document);
      String styleStr = null;
      if (viewCss == null)
      {
        styleStr = stylePrinter.print();
      }
      else
      {
        StringBuffer sb = new StringBuffer();
        StylePrinter.print(sb, ((DocumentTraversal) _document).createTreeWalker
                           (_document,
                           5,
                           null, false), viewCss);
        styleStr = sb.toString();
      }
      writeFile(styleStr, fileName);
    }
  }

  /**
   * Writes the serialized DOM with style to the filename with _DOM_style, then _pretty when
   * includeSpaces is set, then .html. Only logs when there is no document or no cascaded style.
   */
  private void dumpDomAndStyle(String filename, boolean includeSpaces)
  {
    final StringBuffer sb = new StringBuffer(filename);
    sb.append("_DOM_style");
    if (includeSpaces)
    {
      sb.append("_pretty");
    }
    sb.append(".html");
    final String fileName = sb.toString();
    log("dump DOM and style to: " + fileName);
    if (_document == null)
    {
      log("cannot dump DOM and style: document is null");
    }
    else if (viewCss == null)
    {
      log("cannot dump DOM and style: document has no style");
    }
    else
    {
      String domAndStyle = serializeDocument(includeSpaces);
      writeFile(domAndStyle, fileName);
    }
  }

  /**
   * Saves every tag image and style image as a PNG under a folder named by url, in img and style
   * subfolders. The document itself must act as the ImageProvider.
   */
  private void dumpImages(String url) throws ServerLayoutException
  {
    log("dump images to: " + url);
    if (!(_document instanceof ImageProvider))
    {
      log("cannot dump images: document not an ImageProvider");
      return;
    }
    final ImageProvider imageProvider = (ImageProvider) _document;
    final File rootFolder = new File(url);
    // An existing folder is removed first, so the dump holds only this page's images.
    if (rootFolder.exists())
    {
      deleteTree(rootFolder);
    }
    rootFolder.mkdirs();
    final File imgDir = new File(rootFolder, "img");
    imgDir.mkdirs();
    // Collects both kinds, which cascades styles if none exist yet.
    final Vector[] vectors = collectImageUrls(true, true);
    final Vector imgUrl = vectors[0];
    for (int i = 0; i < imgUrl.size(); i++)
    {
      saveImage(imageProvider, (String) imgUrl.elementAt(i), imgDir);
    }
    final File styleDir = new File(rootFolder, "style");
    styleDir.mkdirs();
    final Vector styleUrl = vectors[1];
    for (int i = 0; i < styleUrl.size(); i++)
    {
      saveImage(imageProvider, (String) styleUrl.elementAt(i), styleDir);
    }
  }

  /**
   * Depth-first delete: listFiles returns null for a plain file, so the recursion stops there and
   * the file is removed directly. Directories are emptied before they are deleted.
   */
  private static void deleteTree(File file)
  {
    final File[] children = file.listFiles();
    if (children != null)
    {
      for (int i = 0; i < children.length; i++)
      {
        deleteTree(children[i]);
      }
    }
    file.delete();
  }

  /**
   * Fetches one image from the provider and writes it as PNG. Failures are logged, not thrown, so
   * one bad image does not stop the rest.
   */
  private static void saveImage(ImageProvider imageProvider, String location, File folder)
  {
    try
    {
      EncodedImage encImage = imageProvider.getImage(null, location, 0);
      if (encImage == null)
      {
        log("image is null:      " + location);
      }
      else if (encImage.getImage() == null)
      {
        log("encoded image image is null: " + location);
      }
      else
      {
        // The MD5 suffix keeps long URLs that share their first 218 characters from mapping to the
        // same file name.
        final String fileName = toFileName(location, true) + ".png";
        final File target = new File(folder, fileName);
        // An existing target is left alone and logged, so the first image written under a name is
        // kept.
        if (target.exists())
        {
          log("file exists: " + target.toString());
          return;
        }
        ImageIO.write(encImage.getImage(), "png", target);
        log("file written: " + target.toString());
      }
    }
    catch (ImageUnavailableException ex)
    {
      log("image unavailable:  " + location);
    }
    catch (IOException ex)
    {
      log(ex.toString());
    }
  }

  /**
   * Writes the text with the platform default charset, replacing any existing file. Errors are
   * only logged.
   */
  private static void writeFile(String dom, String fileName)
  {
    try
    {
      FileOutputStream fileOutput = new FileOutputStream(fileName);
      fileOutput.write(dom.getBytes());
      fileOutput.close();
    }
    catch (Exception e)
    {
      log("Exception writing: " + fileName);
      log(e.toString());
    }
  }

  /**
   * Returns the hex form of the MD5 digest of the string's default-charset bytes, via
   * StringUtils.binaryToHex. Returns null if MD5 is unavailable.
   */
  private static String md5Hex(final String value)
  {
    try
    {
      final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(value.getBytes());
      final byte[] digest = messageDigest.digest();
      return StringUtils.binaryToHex(digest);
    }
    catch (NoSuchAlgorithmException ex)
    {
      return null;
    }
  }

  private static String toFileName(String val, boolean useMd5)
  {
    final int MAX_FILENAME_LENGTH = 220;
    String result = val.replace('/', '_').replace(':', '_').replace('?', '_').replace('&', '_').replace('%', '_').replace('=', '_').replace('[', '_').replace(']', '_');
    // Names of 220 or more characters are cut to their first 218. A 300-character URL therefore
    // keeps 218 characters before any MD5 suffix is added.
    if (result.length() > MAX_FILENAME_LENGTH - 1)
    {
      result = result.substring(0, MAX_FILENAME_LENGTH - 2);
    }
    if (useMd5)
    {
      // Append an MD5 hash of the original string to make sure the filename is unique
      result += ("_" + md5Hex(val));
    }
    return result;
  }

  static void log(String msg)
  {
    DebugLog.log("ServerLayout:" + msg);
  }

	/**
	 * Command-line driver. Options come first, then one or more URLs, and each URL is fetched,
	 * parsed, cascaded and optionally dumped or scanned for images and iframes. Log output goes
	 * through LoggerStream to standard error.
	 */
	public static void main(String[] args)
  {
    /* Option parsing */
    int argNum = 0;
    boolean useFirefox = false;
    boolean useIE = false;
    boolean waitForDebugger = false;
    boolean timedWaitForDebugger = false;
    boolean writeFiles = false;
    boolean fetchScripts = false;
    boolean runScripts = false;
    boolean fetchImages = false;
    boolean fetchIFrames = false;
    int scriptTimeout = 10000;
    int createDocumentTimeout = 120000;
    int maxNodeCount = Integer.MAX_VALUE;

    final LoggerStream loggerStream = new LoggerStream(new LoggerImpl(System.err));
    DebugLog.setLogSink(new PrintStream(loggerStream));

    // Parsing stops at the first argument that does not start with a dash, and later arguments are
    // taken as URLs. Unknown dash options are ignored, and if -ff and -ie are both given the later
    // one wins.
    for (; argNum < args.length; argNum++)
    {
      if (args[argNum].equals("-ff"))
      {
        useFirefox = true;
        useIE = false;
      }
      else if (args[argNum].equals("-ie"))
      {
        useFirefox = false;
        useIE = true;
      }
      else if (args[argNum].equals("-fim"))
      {
        fetchImages = true;
      }
      else if (args[argNum].equals("-fif"))
      {
        fetchIFrames = true;
      }
      else if (args[argNum].equals("-fjs"))
      {
        fetchScripts = true;
      }
      else if (args[argNum].equals("-rjs"))
      {
        // Running scripts implies fetching them, so -rjs sets both flags.
        fetchScripts = true;
        runScripts = true;
      }
      else if (args[argNum].equals("-jsto"))
      {
        // Each numeric option consumes the next argument. A missing or unparsable value logs an
        // error and ends main before any URL is processed.
        argNum++;
        if (argNum >= args.length)
        {
          log("Missing JavaScript Timeout");
          return;
        }
        try
        {
          scriptTimeout = Integer.parseInt(args[argNum]);
        }
        catch (NumberFormatException e)
        {
          log("Error parsing JavaScript Timeout: " + e.toString());
          return;
        }
      }
      else if (args[argNum].equals("-cdto"))
      {
        argNum++;
        if (argNum >= args.length)
        {
          log("Missing Create Document Timeout");
          return;
        }
        try
        {
          createDocumentTimeout = Integer.parseInt(args[argNum]);
        }
        catch (NumberFormatException e)
        {
          log("Error parsing Create Document Timeout: " + e.toString());
          return;
        }
      }
      else if (args[argNum].equals("-mnc"))
      {
        argNum++;
        if (argNum >= args.length)
        {
          log("Missing Max Node Count");
          return;
        }
        try
        {
          maxNodeCount = Integer.parseInt(args[argNum]);
        }
        catch (NumberFormatException e)
        {
          log("Error parsing Max Node Count: " + e.toString());
          return;
        }
      }
      else if (args[argNum].equals("-kw"))
      {
        waitForDebugger = true;
      }
      else if (args[argNum].equals("-tw"))
      {
        timedWaitForDebugger = true;
      }
      else if (args[argNum].equals("-wf"))
      {
        writeFiles = true;
      }
      else if (args[argNum].charAt(0) != '-')
      {
        break;
      }
    }

    if (fetchScripts)
    {
      log("JavaScript will be fetched");
    }
    else
    {
      log("JavaScript will not be fetched");
      // Without fetching there is nothing to run, so runScripts is forced off whatever options
      // were given.
      runScripts = false;
    }
    if (runScripts)
    {
      log("JavaScript will be run");
      log("JavaScript timeout: " + scriptTimeout);
    }
    else
    {
      log("JavaScript will not be run");
    }
    log("Create document timeout: " + createDocumentTimeout);
    log("Max node count: " + maxNodeCount);
    // Print out browser we are spoofing
    if (useFirefox)
    {
      log("User-Agent: Firefox");
      // The code passed to J2SEHttpConnection.setUserAgent sets the User-Agent string that
      // UrlFetcher later sends. With neither option, the default is kept.
      J2SEHttpConnection.setUserAgent(2);
    }
    else if (useIE)
    {
      log("User-Agent: Internet Explorer");
      J2SEHttpConnection.setUserAgent(3);
    }
    else
    {
      log("User-Agent: Alphonso");
    }

    if (fetchImages)
    {
      log("Images will be fetched");
    }

    if (fetchIFrames)
    {
      log("IFrames will be fetched");
    }

    // Used to debug problems
    if (waitForDebugger)
    {
      log("Attach debugger and then press Enter");
      try
      {
        // Wait for Enter
        System.in.read();
      }
      catch (IOException ex)
      {
        log("IOException");
      }
    }
    else if (timedWaitForDebugger)
    {
      int seconds = 10;
      log("Sleeping for " + seconds + " seconds, attach debugger");
      try
      {
        Thread.sleep(seconds * 1000);
      }
      catch (InterruptedException e)
      {
        log("Sleep interrupted");
      }
    }

    // One ServerLayout and its data sources serve every URL in turn; each createDocument replaces
    // the previous document.
    final TextDataSource textSource = new TextDataSource();
    final ImageDataSource imageSource = new ImageDataSource();
    ServerLayout serverLayout = new ServerLayout(textSource, imageSource, createDocumentTimeout, maxNodeCount, fetchScripts, runScripts, scriptTimeout);
    // Each URL is handled in its own try block, so a failure is logged with its stack trace and
    // the loop moves on to the next URL.
    for (; argNum < args.length; argNum++)
    {
      try
      {
        final String url = args[argNum];
        // The base name for all dumps of this page, without an MD5 suffix.
        String fileName = toFileName(url, false);
        log("Opening: " + url);
        final UrlFetcher url_load = new UrlFetcher();
        url_load.fetch(url);
        log("Creating document");
        serverLayout.createDocument(url_load.data, url_load.url,
                                    url_load.mimeType, url_load.charset);
        log("Done creating document");
        final Document doc = serverLayout.getDocument();
        if (doc == null)
        {
          throw new Exception("Document is null");
        }
        if (writeFiles)
        {
          // Dump the document before style cascade
          serverLayout.dumpDom(fileName + "_z_precascade", true /*includeSpaces*/);
          log("Done dump precascade DOM");
          serverLayout.dumpStyle(fileName + "_z_precascade");
          log("Done dump precascade style");
        }
        // Perform style cascade
        log("Start cascade");
        // Called explicitly here, in place of the public helpers, so the DOM and style can be
        // dumped both before and after the cascade.
        serverLayout.cascadeStyles();
        log("Done cascade");
        // Dump the document after style cascade
        if (writeFiles)
        {
          serverLayout.dumpDom(fileName, true /*includeSpaces*/);
          log("Done dump DOM");
          serverLayout.dumpStyle(fileName);
          log("Done dump style");
          serverLayout.dumpDomAndStyle(fileName, false /*includeSpaces*/);
          log("Done dump DOM and style");
          serverLayout.dumpDomAndStyle(fileName, true /*includeSpaces*/);
          log("Done dump DOM and style pretty");
        }
        if (fetchImages)
        {
          // Both slots are requested, so neither vector is null here.
          final Vector[] vectors = serverLayout.collectImageUrls(true, true);
          log("URLs of tag images: ");
          for (int j = 0; j < vectors[0].size(); j++)
          {
            log(vectors[0].elementAt(j).toString());
          }
          log("URLs of style images: ");
          for (int j = 0; j < vectors[1].size(); j++)
          {
            log(vectors[1].elementAt(j).toString());
          }
          if (writeFiles)
          {
            // Dump the images
            serverLayout.dumpImages(fileName);
            log("Done dump images");
          }
        }
        if (fetchIFrames)
        {
          final Vector vectors = serverLayout.collectIFrameUrls(true);
          log("URLs of tag iFrames: ");
          for (int j = 0; j < vectors.size(); j++)
          {
            log(vectors.elementAt(j).toString());

            if (fetchImages)
            {
              // Relative iframe sources are resolved against the final page URL that UrlFetcher
              // recorded. This step runs only when images are also being fetched.
              final String iFrameUrl = new URL(new URL(url_load.url), vectors.elementAt(j).toString()).toString();

              final UrlFetcher iframeFetcher = new UrlFetcher();
              iframeFetcher.fetch(iFrameUrl);
              // Loading the iframe replaces the layout's current document, but the outer iframe
              // list was already copied into vectors, so the loop can go on.
              serverLayout.createDocument(iframeFetcher.data, iframeFetcher.url,
                                          iframeFetcher.mimeType, iframeFetcher.charset);
              final Document iframeDoc = serverLayout.getDocument();

              if (iframeDoc == null)
              {
                throw new Exception("Document is null");
              }

              // Perform style cascade
              serverLayout.cascadeStyles();

              final Vector[] iframeVectors = serverLayout.collectImageUrls(true, true);
              log("URLs of tag images: ");
              for (int k = 0; k < iframeVectors[0].size(); k++)
              {
                log(iframeVectors[0].elementAt(k).toString());
              }
              log("URLs of style images: ");
              for (int k = 0; k < iframeVectors[1].size(); k++)
              {
                log(iframeVectors[1].elementAt(k).toString());
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        log(e.toString());
        e.printStackTrace();
      }
    }
	}

  /**
   * Fetches one URL over URLConnection, keeping the body bytes, the media type and charset from
   * Content-Type, and the final URL after redirects. The public fields are valid only after fetch
   * returns normally.
   */
  private static final class UrlFetcher
  {
    public String url;
    public String mimeType;
    public String charset;
    public byte[] data;

    /**
     * Sends the User-Agent chosen in main and reads the whole body into memory. The input stream
     * is closed in finally even when reading throws.
     */
    public final void fetch(String url) throws MalformedURLException, IOException
    {
      this.url = url;
      InputStream dataStream = null;
      try
      {
        final URL parsedUrl = new URL(this.url);
        final URLConnection connection = parsedUrl.openConnection();
        String userAgent = J2SEHttpConnection.getUserAgentString();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.connect();

        String contentType = connection.getContentType();
        String semiToken = ";";
        String equalToken = "=";
        final String charsetMarker = "charset" + equalToken;
        String myMimeType = null;
        String myCharset = null;
        // For example, text/html; charset="UTF-8" gives mimeType text/html and charset UTF-8. The
        // charset= prefix is matched without regard to case, and only the first match is used.
        if (contentType != null)
        {
          // Separate the parameters from the content type
          final int semiIndex = contentType.indexOf(';');
          myMimeType = contentType;
          if (semiIndex != -1)
          {
            myMimeType = contentType.substring(0, semiIndex);
          }
          // Retrieve charset
          final StringTokenizer tokenizer = new StringTokenizer(contentType, semiToken);
          // Parse out the charset parameter (if present)
          while (tokenizer.hasMoreTokens())
          {
            final String current = tokenizer.nextToken().trim();
            if (current.toLowerCase().startsWith(charsetMarker))
            {
              myCharset = current.substring(charsetMarker.length());
              if (myCharset.length() > 1 && myCharset.charAt(0) == '"' && myCharset.charAt(myCharset.length() - 1) == '"')
              {
                // Strip the leading and trailing quotes
                myCharset = myCharset.substring(1, myCharset.length() - 1);
              }
              break;
            }
          }
        }
        this.mimeType = myMimeType;
        this.charset = myCharset;

        byte[] tmpData;
        final int contentLength = connection.getContentLength();
        log("Content-Type Header: " + contentType);
        log("content type: " + this.mimeType);
        log("charset: " + this.charset);
        log("content length: " + contentLength);
        // Size the buffer from the content length when known
        final ByteArrayOutputStream baos = new ByteArrayOutputStream((contentLength > 0) ? contentLength : 8192);

        dataStream = connection.getInputStream();

        // Copy the response body into the ByteArrayOutputStream
        int readLength = 0;
        byte[] buffer = new byte[8192];
        // Reads in 8192-byte chunks until end of stream. The buffer starts at the content length
        // when known, or at 8192 when the length is unknown and reported as -1.
        while ((readLength = dataStream.read(buffer)) != -1)
        {
          baos.write(buffer, 0, readLength);
        }

        tmpData = baos.toByteArray();

        data = tmpData;
        // After redirects the page's own address is the one its relative links resolve against.
        this.url = connection.getURL().toString();
      }
      finally
      {
        try
        {
          if (dataStream != null)
          {
            dataStream.close();
          }
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  /**
   * Computed style from the last cascadeStyles call. It is null after createDocument and until a
   * cascade succeeds, and the collection and dump methods check for that.
   */
  private ViewCSS viewCss;
  /**
   * Milliseconds createDocument may spend in total, including the wait for pending fetches.
   */
  private int createTimeout;
  /**
   * Passed unchanged to each window stub; this class does not read it otherwise.
   */
  private int maxNodeCount;
  private boolean fetchScripts;
  private boolean runScripts;
  private int scriptTimeout;
  private ServerLayoutDataSource textSource;
  private DataSource imageSource;
  /**
   * The document from the most recent createDocument. It may be null if loading produced none, and
   * cascadeStyles throws in that case.
   */
  private Document _document;

  /**
   * Non-static inner class, so each instance is tied to a ServerLayout; it is created only inside
   * instance methods.
   */
  public class ServerLayoutException extends Exception
  {
    public ServerLayoutException(String message)
    {
      super(message);
    }
  }

  /**
   * OutputStream that gathers bytes into lines and hands each line to a Logger. main wraps it in a
   * PrintStream to serve as the DebugLog sink.
   */
  public static class LoggerStream extends OutputStream
  {
    private Logger logger;
    private ByteArrayOutputStream buffer;

    public LoggerStream(Logger logger)
    {
      this.logger = logger;
      this.buffer = new ByteArrayOutputStream();
    }

    /**
     * Hands the buffered bytes, decoded with the default charset, to the logger and then empties
     * the buffer. A flush with nothing buffered logs an empty string.
     */
    @Override
    public void flush() throws IOException
    {
      super.flush();
      logger.log(buffer.toString());
      buffer.reset();
    }

    /**
     * Byte 10 ends a line and is not kept, so writing ab followed by a newline logs ab.
     */
    @Override
    public void write(int b) throws IOException
    {
      // Flush on newline
      if (b == 10)
      {
        flush();
      }
      else
      {
        buffer.write(b);
      }
    }
  }

  /**
   * Logger that prints each message as one line and flushes at once, so output appears in order
   * even if the process stops.
   */
  public static class LoggerImpl implements Logger
  {
    private PrintStream out;

    public LoggerImpl(PrintStream out)
    {
      this.out = out;
    }

    @Override
    public void log(String message)
    {
      out.println(message);
      out.flush();
    }
  }

  /**
   * Single-method sink for complete log lines, used by LoggerStream.
   */
  public interface Logger
  {
    public void log(String message);
  }
}
