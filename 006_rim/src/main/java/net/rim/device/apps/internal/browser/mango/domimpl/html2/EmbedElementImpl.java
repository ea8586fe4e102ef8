/*
 * Represents an embed element to both the DOM and the script engine. The src, type, width and
 * height properties are stored as indexed attributes, and script property reads and writes go
 * through autogen_getField and autogen_putField to those accessors. A content window is attached
 * from outside through setContentWindow. Once it is set, later changes to the src attribute
 * navigate that window, and getContentDocument exposes its document. getRenderType uses the src
 * and the declared or guessed MIME type to check whether a navigator plugin handles the content,
 * and load asks the owning document to open a replaced frame for this element.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.FileUtils;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTMLEmbedElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.Navigator;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Document;

final class EmbedElementImpl extends HtmlElementImpl2 implements RimReplacedObject,
        HTMLEmbedElement, EmbeddingElement {
    /**
     * Null until setContentWindow is called. While it is null, src changes navigate nothing and
     * getContentDocument returns null.
     */
    private Window contentWindow;
    /**
     * Placeholder document built for the content window while that window has no document of its
     * own.
     */
    private Document contentDocument;

    EmbedElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Runs the base handling first. Then, only when a content window is attached and the changed
     * attribute is the one at index 181 (the index getSrc reads), it navigates that window to the
     * new value resolved against the document base. The name comparison ignores case unless the
     * element is case sensitive, and null or blank values leave the window where it is.
     */
    protected final void attributeModified(String name, String value) {
        super.attributeModified(name, value);

        if (contentWindow != null && StringUtils.areEqual(name, Strings.ATTRIBUTESLC.get(181), !isCaseSensitive())
                && value != null && value.trim().length() > 0) {
            contentWindow.setLocation(resolveAgainstBase(value));
        }
    }

    public final String getSrc() {
        return getUrlAttribute(181);
    }

    public final void setSrc(String src) {
        setAttributeIndexed(181, src);
    }

    public final String getType() {
        return getCachedAttribute(190);
    }

    public final void setType(String type) {
        setAttributeIndexed(190, type);
    }

    public final String getWidth() {
        return getCachedAttribute(198);
    }

    public final void setWidth(String width) {
        setAttributeIndexed(198, width);
    }

    public final String getHeight() {
        return getCachedAttribute(124);
    }

    public final void setHeight(String height) {
        setAttributeIndexed(124, height);
    }

    /**
     * Prefers the window's own document. The locally built placeholder is dropped as soon as the
     * window supplies a document.
     */
    public final Document getContentDocument() {
        if (contentWindow == null) {
            return null;
        }

        Document contentDoc = (Document)contentWindow.getDocument();
        if (contentDoc != null) {
            contentDocument = null;
            return contentDoc;
        }

        // Until the window has a document, one HtmlDocumentImpl bound to the window is created and
        // reused on later calls, so callers see the same object each time.
        if (contentDocument == null) {
            contentDocument = new HtmlDocumentImpl(
                    (HTMLDOMImplementation)getDocumentInternal().getImplementation(),
                    contentWindow, false);
        }
        return contentDocument;
    }

    public final Window getContentWindow() {
        return contentWindow;
    }

    public final void setContentWindow(Window window) {
        contentWindow = window;
    }

    public final String getStatusText() {
        return "";
    }

    /**
     * Returns 0 when there is no src attribute. The MIME type is the normalized type attribute
     * when that attribute is present; otherwise it is guessed from the src value. An empty, image
     * or HTML type also gives 0.
     */
    public final int getRenderType() {
        if (!hasAttribute(181)) {
            return 0;
        }

        String type = null;
        if (hasAttribute(190)) {
            type = FileUtils.normalizeMimeType(getType());
        } else {
            // If no type is specified, try and guess the mime type.
            type = FileUtils.getMimeType(getSrc());
        }

        if (type == null || type.length() == 0
                || Strings.isImageType(type) || Strings.isHtmlType(type)) {
            return 0;
        }

        // Check to see if there is a plugin for the specified type
        Window window = getDocumentInternal().getParentWindow();
        // A document with no parent window, or a window with no navigator, falls through to 0. The
        // result is 2 only when the navigator lists the type among its mime types.
        Navigator nav = (window == null) ? null : window.getNavigator();
        if (nav != null && nav.getMimeTypes().namedItem(type) != null) {
            return 2;
        }

        return 0;
    }

    public final String getUri() {
        return getSrc();
    }

    /**
     * Does nothing when the element has no owning document. The cast requires the owner to be an
     * HtmlDocumentImpl.
     */
    public final void load() {
        HtmlDocumentImpl document = (HtmlDocumentImpl)getDocumentInternal();
        if (document != null) {
            document.openReplacedFrame(this, null, null, null);
        }
    }

    protected final void enumerateCustomFields(Vector v) {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.src); 
        v.addElement(JavaScriptConstants.type); 
        v.addElement(JavaScriptConstants.width); 
        v.addElement(JavaScriptConstants.height); 
    }

    /**
     * Dispatches on name length first, then compares the name by reference with the shared
     * constant, so only that exact String instance matches. Anything unmatched, including other
     * names of the same length, goes to the superclass.
     */
    protected final long autogen_getField(final String name) throws ThrownValue {
        switch (name.length()) {
          case 3:
            if (name == JavaScriptConstants.src) { 
                return JavaScriptEngine.makeStringValue(getSrc());
            }
            break;
          case 4:
            if (name == JavaScriptConstants.type) { 
                return JavaScriptEngine.makeStringValue(getType());
            }
            break;
          case 5:
            if (name == JavaScriptConstants.width) { 
                return JavaScriptEngine.makeStringValue(getWidth());
            }
            break;
          case 6:
            if (name == JavaScriptConstants.height) { 
                return JavaScriptEngine.makeStringValue(getHeight());
            }
            break;
        }
        return super.autogen_getField(name);
    }

    /**
     * Uses the same dispatch as autogen_getField. Each handled name converts the script value to a
     * string, stores it through its setter and returns false. Unhandled names are passed to the
     * superclass.
     */
    protected final boolean autogen_putField(final String name, final long value) throws ThrownValue {
        switch (name.length()) {
          case 3:
            if (name == JavaScriptConstants.src) { 
                setSrc(JavaScriptEngine.toString(value));
                return false;
            }
            break;
          case 4:
            if (name == JavaScriptConstants.type) { 
                setType(JavaScriptEngine.toString(value));
                return false;
            }
            break;
          case 5:
            if (name == JavaScriptConstants.width) { 
                setWidth(JavaScriptEngine.toString(value));
                return false;
            }
            break;
          case 6:
            if (name == JavaScriptConstants.height) { 
                setHeight(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        }
        return super.autogen_putField(name, value);
    }
}
