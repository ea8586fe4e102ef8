/*
 * Implements the img element for the DOM, for script, and for the renderer as a replaced object. A
 * render type is computed from window options at construction and whenever the attribute read by
 * getSrc changes. It becomes 3 once an image loads or a load event arrives, and that event also
 * fires a subtree mutation. Width and height prefer the laid-out box, then the attribute, then the
 * decoded image size. Script property access picks a branch by name length and first letter, calls
 * the accessors, and passes other names to HtmlElementImpl2.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.XYRect;
import net.rim.device.apps.internal.browser.mango.api.ImageProvider;
import net.rim.device.apps.internal.browser.mango.api.ImageUnavailableException;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.api.RimStyleData;
import net.rim.device.apps.internal.browser.mango.api.RimStyleView;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5ImageElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Document;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.html2.HTMLImageElement;
import org.w3c.dom.views.AbstractView;

final class ImageElement extends HtmlElementImpl2
  implements RimReplacedObject, HTML5ImageElement, HTMLImageElement
{
  /**
   * Only 3 and 4 are assigned here. getComplete is true only at 3, and getStatusText brackets the
   * alt text only at 4.
   */
  private int renderType;

  ImageElement(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
  {
    super(document, namespaceURI, tagIndex, caseSensitive);
    // Set in the constructor so the value is defined before any event or attribute change.
    this.renderType = computeRenderType();
  }

  private int computeRenderType()
  {
    Window window = getDocumentInternal().getParentWindow();
    int i;
    // Both options 5 and 7 must be exactly Boolean.FALSE to give 4. A null option, a TRUE option,
    // or a window that is not a RimOptionProvider all give 3.
    if (((window instanceof RimOptionProvider)) && (Boolean.FALSE.equals(((RimOptionProvider)window).getBooleanOption(5))) && (Boolean.FALSE.equals(((RimOptionProvider)window).getBooleanOption(7))))
      i = 4;
    else
      i = 3;
    return i;
  }

  @Override
  public final boolean dispatchEvent(Event event)
    throws EventException
  {
    String str = event.getType();
    // The event is dispatched first, so listeners see the load before the render type changes, and
    // super's result is returned in every case.
    boolean handled = super.dispatchEvent(event);
    // Only the first load event after a non-3 state changes anything; a later load while already 3
    // does nothing. The mutation goes through super.dispatchEvent, so it skips this override and
    // cannot re-enter the load check.
    if ((EventTypes.HTML_LOAD.equalsType(str)) && (this.renderType != 3))
    {
      this.renderType = 3;
      MutationEvent mutationEvent = (MutationEvent)getDocumentInternal().createEvent(2, true);
      EventTypes.EventInfo info = EventTypes.MUT_SUBTREE;
      // No related node, values or attribute name are supplied, and the change kind is 0.
      mutationEvent.initMutationEvent(info.getType(), info.canBubble(), info.isCancelable(), null, null, null, null, (short)0);
      super.dispatchEvent(mutationEvent);
    }
    return handled;
  }

  @Override
  protected final void attributeModified(String name, String value)
  {
    super.attributeModified(name, value);
    // Index 181 is the attribute that getSrc and setSrc use. Any change to it first recomputes the
    // render type, which can take a completed image out of state 3. A null or whitespace-only
    // value, such as "  ", skips loading. A non-blank value is resolved against the base, and only
    // a successful load sets 3.
    if (StringUtils.areEqual(name, Strings.ATTRIBUTESLC.get(181), !isCaseSensitive()))
    {
      this.renderType = computeRenderType();
      if ((value != null) && (value.trim().length() > 0) && (loadImage(resolveAgainstBase(value))))
        this.renderType = 3;
    }
  }

  public final String getName()
  {
    return getCachedAttribute(142);
  }

  public final void setName(String value)
  {
    setAttributeIndexed(142, value);
  }

  public final String getAlign()
  {
    return getCachedAttribute(85);
  }

  public final void setAlign(String value)
  {
    setAttributeIndexed(85, value);
  }

  public final String getAlt()
  {
    return getCachedAttribute(87);
  }

  public final void setAlt(String value)
  {
    setAttributeIndexed(87, value);
  }

  public final String getBorder()
  {
    return getCachedAttribute(92);
  }

  public final void setBorder(String value)
  {
    setAttributeIndexed(92, value);
  }

  public final int getHeight()
  {
    // The fallback order is visible style box, then the attribute, then the decoded image, then 0.
    // Example: with no layout, no attribute and a 40-pixel-tall image, the result is 40; if the
    // image is unavailable, it is 0.
    int i = getStyleSize(false);
    if (i >= 0)
      return i;
    if (hasAttribute(124))
      return getIntAttribute(124);
    i = getImageSize(false);
    return i < 0 ? 0 : i;
  }

  @Override
  public final void setHeight(int value)
  {
    setIntAttribute(124, value);
  }

  public final int getHspace()
  {
    return getIntAttribute(127);
  }

  public final void setHspace(int value)
  {
    setIntAttribute(127, value);
  }

  public final boolean getIsMap()
  {
    return hasAttributeByIndex(130);
  }

  public final void setIsMap(boolean value)
  {
    setBooleanAttribute(130, value);
  }

  public final String getLongDesc()
  {
    return getUrlAttribute(135);
  }

  public final void setLongDesc(String value)
  {
    setAttributeIndexed(135, value);
  }

  @Override
  public final String getSrc()
  {
    return getUrlAttribute(181);
  }

  public final void setSrc(String value)
  {
    setAttributeIndexed(181, value);
  }

  public final String getUseMap()
  {
    return getCachedAttribute(191);
  }

  public final void setUseMap(String value)
  {
    setAttributeIndexed(191, value);
  }

  public final int getVspace()
  {
    return getIntAttribute(197);
  }

  public final void setVspace(int value)
  {
    setIntAttribute(197, value);
  }

  public final int getWidth()
  {
    int i = getStyleSize(true);
    if (i >= 0)
      return i;
    if (hasAttribute(198))
      return getIntAttribute(198);
    i = getImageSize(true);
    return i < 0 ? 0 : i;
  }

  // Size of the decoded image, or -1 if it is not available.
  private int getImageSize(boolean wantWidth)
  {
    // An empty source never requests an image; -1 tells the caller to fall back.
    String str = getSrc();
    if (str.length() <= 0)
      return -1;
    Document ownerDocument = getOwnerDocument();
    // Images are available only when the owner document is an ImageProvider.
    if (!(ownerDocument instanceof ImageProvider))
      return -1;
    ImageProvider provider = (ImageProvider)ownerDocument;
    try
    {
      EncodedImage image = provider.getImage(null, str, 0);
      if (image == null)
        return -1;
      return wantWidth ? image.getWidth() : image.getHeight();
    }
    catch (ImageUnavailableException e)
    {
    }
    return -1;
  }

  // Size of the laid-out inner box, or -1 if the element is not visible.
  private int getStyleSize(boolean wantWidth)
  {
    // Needs a RimStyleView default view and style data for this element; otherwise the result is
    // -1.
    AbstractView view = getDocumentInternal().getDefaultView();
    if ((view instanceof RimStyleView))
    {
      RimStyleData styleData = ((RimStyleView)view).getLatestStyleData(this);
      if (styleData != null)
      {
        XYRect rect = ObjectCache.getXYRect();
        try
        {
          // The visible box only decides whether the element shows; getInnerBox then overwrites
          // the same rect with the size returned.
          styleData.getVisibleBox(rect);
          if (!rect.isEmpty())
          {
            styleData.getInnerBox(rect);
            return wantWidth ? rect.width : rect.height;
          }
        }
        finally
        {
          // The rect is borrowed from ObjectCache and returned here on every path, including the
          // early return, so it must not be kept.
          ObjectCache.recycle(rect);
        }
      }
    }
    return -1;
  }

  @Override
  public final void setWidth(int value)
  {
    setIntAttribute(198, value);
  }

  @Override
  public final boolean getComplete()
  {
    return this.renderType == 3;
  }

  @Override
  public final String getStatusText()
  {
    String str = getAlt();
    // At render type 4 the alt text is wrapped in brackets, so an alt of "Logo" becomes "[Logo]".
    // The buffer is recycled only after toString has copied the text out.
    if (this.renderType == 4)
    {
      StringBuffer buffer = ObjectCache.getStringBuffer();
      buffer.append('[').append(str).append(']');
      str = buffer.toString();
      ObjectCache.recycle(buffer);
    }
    return str;
  }

  @Override
  public final int getRenderType()
  {
    return this.renderType;
  }

  @Override
  public final String getUri()
  {
    // The attribute at index 181 is tried first, and the one at 207 only when that resolves to
    // empty; if both are empty the result is null.
    String str = getResolvedAttribute(181);
    if (str.length() == 0)
      str = getResolvedAttribute(207);
    return str.length() == 0 ? null : str;
  }

  @Override
  public final void load()
  {
    // Only a successful load sets 3; a failed load leaves the render type as it was.
    if (loadImage(getUri()))
      this.renderType = 3;
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.name);
    fields.addElement(JavaScriptConstants.align);
    fields.addElement(JavaScriptConstants.alt);
    fields.addElement(JavaScriptConstants.border);
    fields.addElement(JavaScriptConstants.height);
    fields.addElement(JavaScriptConstants.hspace);
    fields.addElement(JavaScriptConstants.isMap);
    fields.addElement(JavaScriptConstants.longDesc);
    fields.addElement(JavaScriptConstants.src);
    fields.addElement(JavaScriptConstants.useMap);
    fields.addElement(JavaScriptConstants.vspace);
    fields.addElement(JavaScriptConstants.width);
    fields.addElement(JavaScriptConstants.complete);
  }

  @Override
  protected final long autogen_getField(String field)
    throws ThrownValue
  {
    // The dispatch works as in the other elements, with reference equality on the constants.
    // "height" and "hspace" share length 6 and the letter 'h', so both are tested in one branch.
    switch (field.length())
    {
    case 3:
      switch (field.charAt(0))
      {
      case 'a':
        if (field == JavaScriptConstants.alt)
          return JavaScriptEngine.makeStringValue(getAlt());
        break;
      case 's':
        if (field == JavaScriptConstants.src)
          return JavaScriptEngine.makeStringValue(getSrc());
        break;
      }
      break;
    case 4:
      if (field == JavaScriptConstants.name)
        return JavaScriptEngine.makeStringValue(getName());
      break;
    case 5:
      switch (field.charAt(0))
      {
      case 'a':
        if (field == JavaScriptConstants.align)
          return JavaScriptEngine.makeStringValue(getAlign());
        break;
      case 'i':
        if (field == JavaScriptConstants.isMap)
          return JavaScriptEngine.makeBooleanValue(getIsMap());
        break;
      case 'w':
        if (field == JavaScriptConstants.width)
          return JavaScriptEngine.makeIntegerValue(getWidth());
        break;
      }
      break;
    case 6:
      switch (field.charAt(0))
      {
      case 'b':
        if (field == JavaScriptConstants.border)
          return JavaScriptEngine.makeStringValue(getBorder());
        break;
      case 'h':
        if (field == JavaScriptConstants.height)
          return JavaScriptEngine.makeIntegerValue(getHeight());
        if (field == JavaScriptConstants.hspace)
          return JavaScriptEngine.makeIntegerValue(getHspace());
        break;
      case 'u':
        if (field == JavaScriptConstants.useMap)
          return JavaScriptEngine.makeStringValue(getUseMap());
        break;
      case 'v':
        if (field == JavaScriptConstants.vspace)
          return JavaScriptEngine.makeIntegerValue(getVspace());
        break;
      }
      break;
    case 8:
      switch (field.charAt(0))
      {
      case 'c':
        if (field == JavaScriptConstants.complete)
          return JavaScriptEngine.makeBooleanValue(getComplete());
        break;
      case 'l':
        if (field == JavaScriptConstants.longDesc)
          return JavaScriptEngine.makeStringValue(getLongDesc());
        break;
      }
      break;
    }
    // Unknown names, or equal strings that are not the constant instance, go to HtmlElementImpl2.
    return super.autogen_getField(field);
  }

  @Override
  protected final boolean autogen_putField(String field, long value)
    throws ThrownValue
  {
    // Width and height writes only set the attribute. Reads still prefer the laid-out box, so
    // while the image is visible a script may read back a different number than it wrote.
    switch (field.length())
    {
    case 3:
      switch (field.charAt(0))
      {
      case 'a':
        if (field == JavaScriptConstants.alt)
        {
          setAlt(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 's':
        if (field == JavaScriptConstants.src)
        {
          setSrc(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      }
      break;
    case 4:
      if (field == JavaScriptConstants.name)
      {
        setName(JavaScriptEngine.toString(value));
        return false;
      }
      break;
    case 5:
      switch (field.charAt(0))
      {
      case 'a':
        if (field == JavaScriptConstants.align)
        {
          setAlign(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 'i':
        if (field == JavaScriptConstants.isMap)
        {
          setIsMap(JavaScriptEngine.toBoolean(value));
          return false;
        }
        break;
      case 'w':
        if (field == JavaScriptConstants.width)
        {
          setWidth(JavaScriptEngine.toInt32(value));
          return false;
        }
        break;
      }
      break;
    case 6:
      switch (field.charAt(0))
      {
      case 'b':
        if (field == JavaScriptConstants.border)
        {
          setBorder(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 'h':
        if (field == JavaScriptConstants.height)
        {
          setHeight(JavaScriptEngine.toInt32(value));
          return false;
        }
        if (field == JavaScriptConstants.hspace)
        {
          setHspace(JavaScriptEngine.toInt32(value));
          return false;
        }
        break;
      case 'u':
        if (field == JavaScriptConstants.useMap)
        {
          setUseMap(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 'v':
        if (field == JavaScriptConstants.vspace)
        {
          setVspace(JavaScriptEngine.toInt32(value));
          return false;
        }
        break;
      }
      break;
    case 8:
      switch (field.charAt(0))
      {
      case 'c':
        // Writes to complete are consumed without effect and never reach super.
        if (field == JavaScriptConstants.complete)
          return false;
        break;
      case 'l':
        if (field == JavaScriptConstants.longDesc)
        {
          setLongDesc(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      }
      break;
    }
    // Any name not handled above is passed to HtmlElementImpl2 for the write.
    return super.autogen_putField(field, value);
  }
}
