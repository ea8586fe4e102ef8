/*
 * Shared base for frame-like elements. It exposes the frame attributes through cached,
 * URL-resolved or indexed accessors. As a replaced object it tells the renderer which URI to load
 * and which window features to use. Once a Window is attached through setContentWindow, a change
 * to the attribute at index 181 re-navigates that window, and getContentDocument hands out that
 * window's document. isWithinFrameDepthLimit guards both navigation paths, attributeModified and
 * getUri, so nesting past the configured depth yields no navigation. load turns the scrolling,
 * border, margin and resize settings into a comma-separated string for
 * HtmlDocumentImpl.openReplacedFrame.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

abstract class AbstractFrameElement extends HtmlElementImpl2 implements RimReplacedObject, EmbeddingElement
{
  /**
   * Window this frame displays into. It is null until setContentWindow is called, and while it is
   * null, attribute changes trigger no navigation.
   */
  private Window contentWindow;
  /**
   * Placeholder document that getContentDocument builds lazily while the content window has no
   * document of its own. It is dropped once a real one appears.
   */
  private Document contentDocument;

  AbstractFrameElement(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(owner, namespaceURI, tagIndex, caseSensitive);
  }

  /**
   * Walks up the parent windows from the owner document's window to decide whether another nested
   * frame may load. Option 17002 gives the limit; a negative value means no limit, and an owner
   * window that is not a RimOptionProvider is never limited. The walk takes at most limit-1 parent
   * steps and succeeds only if it reaches a window that is its own parent. Example with limit 3:
   * if the parent of window w is top, and top's parent is top, the steps go w to top, then top to
   * top, so the result is true. A chain w to p to top uses up both steps and returns false. A
   * limit of 0 or 1 always returns false.
   */
  private boolean isWithinFrameDepthLimit()
  {
    Window ancestor = this.getDocumentInternal().getParentWindow();
    if (ancestor instanceof RimOptionProvider) {
      int maxFrameDepth = ((RimOptionProvider) ancestor).getIntOption(17002);
      if (maxFrameDepth < 0) {
        return true;
      }
      while (--maxFrameDepth > 0) {
        // The left operand is read before the assignment runs, so this compares the current window
        // with its parent and then moves up one level.
        if (ancestor == (ancestor = ancestor.getParent())) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * @see HtmlElementImpl2#attributeModified(String, String)
   */
  @Override
  protected void attributeModified(String name, String newValue)
  {
    super.attributeModified(name, newValue);

    // Navigation happens only on a non-empty change to the attribute at index 181 (the one getSrc
    // reads), on a frame that already has a window, within the depth limit. The length test
    // rejects other names before the table lookup, and the comparison honours the element's case
    // sensitivity.
    if (name.length() == 3 && // caching optim
        StringUtils.areEqual(name, Strings.ATTRIBUTESLC.get(181), !this.isCaseSensitive()) &&
        contentWindow != null && newValue != null && newValue.length() > 0 &&
        isWithinFrameDepthLimit())
    {
      // The value is resolved against the document base before it reaches the window, so relative
      // values navigate correctly.
      contentWindow.setLocation(resolveAgainstBase(newValue));
    }
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getFrameBorder()
   */
  public String getFrameBorder()
  {
    return getCachedAttribute(122);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#setFrameBorder(String)
   */
  public void setFrameBorder(String newValue)
  {
    setAttributeIndexed(122, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getLongDesc()
   */
  public String getLongDesc()
  {
    return getUrlAttribute(135);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#setLongDesc(String)
   */
  public void setLongDesc(String newValue)
  {
    setAttributeIndexed(135, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getMarginHeight()
   */
  public String getMarginHeight()
  {
    return getCachedAttribute(136);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#setMarginHeight(String)
   */
  public void setMarginHeight(String newValue)
  {
    setAttributeIndexed(136, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getMarginWidth()
   */
  public String getMarginWidth()
  {
    return getCachedAttribute(137);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#setMarginWidth(String)
   */
  public void setMarginWidth(String newValue)
  {
    setAttributeIndexed(137, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getName()
   */
  public String getName()
  {
    return getCachedAttribute(142);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#setName(String)
   */
  public void setName(String newValue)
  {
    setAttributeIndexed(142, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getScrolling()
   */
  public String getScrolling()
  {
    return getCachedAttribute(176);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#setScrolling(String)
   */
  public void setScrolling(String newValue)
  {
    setAttributeIndexed(176, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getSrc()
   */
  public String getSrc()
  {
    return getUrlAttribute(181);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#setSrc(String)
   */
  public void setSrc(String newValue)
  {
    setAttributeIndexed(181, newValue);
  }

  /**
   * @see org.w3c.dom.html2.HTMLFrameElement#getContentDocument()
   */
  @Override
  public Document getContentDocument()
  {
    // A window that already has its own document wins. The placeholder is discarded at that point
    // so it is never returned afterwards.
    if (contentWindow != null) {
      Document domDocument = (Document) contentWindow.getDocument();
      if (domDocument != null) {
        contentDocument = null;
        return domDocument;
      }
    }

    // Without a real document, a placeholder HtmlDocumentImpl bound to the content window is
    // created once and reused. With no window at all, the result is null unless a placeholder was
    // built earlier.
    if (contentDocument == null) {
      if (contentWindow != null) {
        contentDocument = new HtmlDocumentImpl((HTMLDOMImplementation) this.getDocumentInternal().getImplementation(),
                                               contentWindow, false);
      }
    }

    return contentDocument;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement#getContentWindow()
   */
  @Override
  public Window getContentWindow()
  {
    return contentWindow;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement#setContentWindow(Window)
   */
  @Override
  public void setContentWindow(Window contentWindow)
  {
    this.contentWindow = contentWindow;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getStatusText()
   */
  @Override
  public String getStatusText()
  {
    // Status text is the URL-resolved form of the attribute at index 135, not its raw text.
    return this.getLongDesc();
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getRenderType()
   */
  @Override
  public int getRenderType()
  {
    return 2;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#getUri()
   */
  @Override
  public String getUri()
  {
    // Past the nesting limit, no URI is reported.
    if (!isWithinFrameDepthLimit()) {
      return null;
    }

    String uri = this.getResolvedAttribute(181);
    DocumentImpl owner = this.getDocumentInternal();

    // An empty value, a detached element or a value equal to the owner document's own URI all
    // yield null, so a frame never reports its containing page as its URI.
    if (uri.length() == 0 || owner == null || uri.equals(owner.getDocumentURI())) {
      return null;
    }
    return uri;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.RimReplacedObject#load()
   */
  @Override
  public void load()
  {
    // Without an owner document there is nowhere to open the frame, so loading does nothing.
    HtmlDocumentImpl document = (HtmlDocumentImpl) getDocumentInternal();
    if (document == null) {
      return;
    }

    // A pooled buffer collects the feature string, and the finally block returns it to ObjectCache
    // even when a step throws. Example: an iframe whose scrolling equals Strings.V_NO, with margin
    // width "5" and no margin height, yields W_SCROLLBARS=0,W_BORDERS=0,W_MARGINW=5,W_RESIZABLE=0.
    // The keys are the values of those Strings constants.
    StringBuffer size = ObjectCache.getStringBuffer();
    try {
      if (Strings.V_NO.equals(getScrolling())) {
        size.append(Strings.W_SCROLLBARS).append('=').append('0');
      }

      String frameBorder = null;

      // For plain frames, the enclosing frameset's attribute 92 overrides the frame's own border
      // setting. The frame's own value is used only when the parent's value is missing or empty.
      if (this instanceof FrameElementImpl) {
        Node parent = this.getParentNode();
        if (parent instanceof FrameSetElementImpl) {
          frameBorder = ((FrameSetElementImpl) parent).getCachedAttribute(92);
        }
        if (frameBorder == null || frameBorder.length() == 0) {
          frameBorder = getFrameBorder();
        }
      }

      // Iframes always get borders switched off. Other frames get them switched off only when the
      // chosen value equals Strings.V_0 exactly, or equals Strings.V_NO ignoring case.
      if (this instanceof IFrameElementImpl ||
        Strings.V_0.equals(frameBorder) ||
        Strings.V_NO.equalsIgnoreCase(frameBorder))
      {
        size.append(',').append(Strings.W_BORDERS).append('=').append('0');
      }

      // A margin is passed only when its attribute parses as a whole number. A non-numeric value
      // throws NumberFormatException and the option is left out.
      try {
        String marginWidth = this.getMarginWidth();
        if (marginWidth.length() > 0) {
          int marginw = Integer.parseInt(marginWidth);
          size.append(',').append(Strings.W_MARGINW).append('=').append(marginw);
        }
      } catch (NumberFormatException e) {
        // default
      }

      try {
        String marginHeight = this.getMarginHeight();
        if (marginHeight.length() > 0) {
          int marginh = Integer.parseInt(marginHeight);
          size.append(',').append(Strings.W_MARGINH).append('=').append(marginh);
        }
      } catch (NumberFormatException e) {
        // default
      }

      // Resizing is disabled for every iframe, and for other frames whenever the attribute at
      // index 144 is present, whatever its value.
      if (this instanceof IFrameElementImpl || hasAttribute(Strings.ATTRIBUTESLC.get(144))) {
        size.append(',').append(Strings.W_RESIZABLE).append('=').append('0');
      }

      document.openReplacedFrame(this, null, getName(), size.toString());
    } finally {
      ObjectCache.recycle(size);
    }
  }
}
