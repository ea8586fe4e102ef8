/*
 * Backs a canvas element. When the owning document runs script and a UI view is available, the
 * constructor asks that view for a CanvasView. The context, data URL and render type calls all
 * depend on whether that view exists. Height and width are stored as integer attributes with fixed
 * defaults.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.api.CanvasView;
import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.api.RimUiView;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTMLCanvasElement;

import org.w3c.dom.DOMException;

final class HTMLCanvasElementImpl extends HtmlElementImpl2
  implements HTMLCanvasElement, RimReplacedObject
{
  /**
   * Null when the document runs without script or getUiView() returned null at construction. It is
   * assigned only in the constructor, so such a canvas stays without a context for its whole life.
   */
  private CanvasView canvasView;

  HTMLCanvasElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(document, namespaceURI, tagIndex, caseSensitive);
    if (document.isWithScript()) {
      RimUiView uiView;
      if ((uiView = getUiView()) != null)
        this.canvasView = uiView.createCanvasView(this);
    }
  }

  @Override
  public final Object getContext()
  {
    // The no-argument form always throws DOMException code 9, so callers must pass a context id.
    throw new DOMException((short)9, "Missing argument.");
  }

  @Override
  public final Object getContext(String contextId)
  {
    if (this.canvasView == null) {
      // Without a canvas view both this and toDataURL return null instead of throwing.
      return null;
    }
    return this.canvasView.getGraphicsContext(contextId);
  }

  @Override
  public final String toDataURL()
  {
    if (this.canvasView == null) {
      return null;
    }
    return this.canvasView.toDataURL();
  }

  @Override
  public final int getHeight()
  {
    // Falls back to 150 when attribute 124 is absent; getWidth likewise falls back to 300 for
    // attribute 198.
    return getIntAttributeOrDefault(124, 150);
  }

  @Override
  public final void setHeight(int height)
  {
    setIntAttribute(124, height);
  }

  @Override
  public final int getWidth()
  {
    return getIntAttributeOrDefault(198, 300);
  }

  @Override
  public final void setWidth(int width)
  {
    setIntAttribute(198, width);
  }

  @Override
  public final String getStatusText()
  {
    return null;
  }

  @Override
  public final void load()
  {
  }

  @Override
  public final String getUri()
  {
    return null;
  }

  @Override
  public final int getRenderType()
  {
    // Reports 16 while a canvas view exists and 1 otherwise.
    if (this.canvasView != null) {
      return 16;
    }
    return 1;
  }
}
