/*
 * A window with no screen or user, built on BaseWindow. It answers the engine's option queries
 * from values fixed at construction and fetches through ImmediateFetchRequest using its two given
 * data sources. Frames become child windows of this same class that carry the same settings.
 * Navigation, new windows, dialogs, scrolling, painting and cookies are stubs that do nothing or
 * return fixed values, and any attempt to change the location throws.
 */
package net.rim.alphonso.server;

import java.io.InputStream;
import java.util.Vector;

import net.rim.alphonso.app.J2SEHttpConnection;
import net.rim.device.api.io.http.HttpHeaders;
import net.rim.device.api.ui.XYRect;
import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.PaintContext;
import net.rim.device.apps.internal.browser.mango.api.Parser;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimStyleData;
import net.rim.device.apps.internal.browser.mango.api.RimStyleView;
import net.rim.device.apps.internal.browser.mango.api.RimUiView;
import net.rim.device.apps.internal.browser.mango.api.WindowListener;
import net.rim.device.apps.internal.browser.mango.parser.ParserFactory;
import net.rim.device.apps.internal.browser.mango.util.DOMImplementationSourceImpl;
import net.rim.device.apps.internal.browser.mango.util.DefaultActionPerformer;
import net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.apps.internal.browser.mango.windowimpl.BaseWindow;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.views.DocumentView;

public class ServerLayoutWindowStub extends BaseWindow implements RimOptionProvider, RimStyleView {
	
	private Document _document;
	private DataSource primarySource, secondarySource;
	private boolean allowFrames, denyFrames;
	private int layoutMode, layoutFlags;
	private Location windowLocation;
	
	public ServerLayoutWindowStub(String name, Window parent, String location, DataSource primarySource, DataSource secondarySource, boolean allowFrames, boolean denyFrames, int layoutMode, int layoutFlags) {
		// The user agent is read once here, so a later J2SEHttpConnection.setUserAgent does not
		// change what BaseWindow was given.
		super(name, null, parent, J2SEHttpConnection.getUserAgentString(), new Vector());
		this.windowLocation = makeLocation(this, location);
		this.primarySource = primarySource;
		this.secondarySource = secondarySource;
		this.allowFrames = allowFrames;
		this.denyFrames = denyFrames;
		// Denying frames only counts when frames are allowed. For example, allowFrames false with
		// denyFrames true stores denyFrames false.
		if (!this.allowFrames) this.denyFrames = false;
		this.layoutMode = layoutMode;
		this.layoutFlags = layoutFlags;
	}

    /**
     * Until this is called _document is null, so getDocument returns null.
     */
    final void setDocument(Document document) {
        _document = document;
    }
    
    public void updateLocation(String uri) { }
    
    /**
     * This delegates to setLocation(String), which always throws, so any navigation through a
     * Location fails.
     */
    protected void setLocation(Location loc) {
        setLocation(loc.toString());
    }
    
    public Window createFrame(EmbeddingElement parentElt, String frameUri, String name, String uriSpec, DataSource dataSource) {
        // The child gets this window as parent and copies its sources, frame flags and layout
        // values, so every frame answers options the same way.
        return new ServerLayoutWindowStub(frameUri, this, uriSpec, primarySource, secondarySource, allowFrames, denyFrames, layoutMode, layoutFlags);
    }
    
    public void destroyFrame(EmbeddingElement parentElt) {
        // Only the element's link to the child is cleared; the child window itself is not closed.
        parentElt.setContentWindow(null);
    }
    
    public void setLocation(String urlString) { throw new RuntimeException("Not allowed"); }

	/**
	 * Fixed values: scale is always 1 and scroll offsets are always 0.
	 */
	public float getScale() { return 1.0f; }
	public int getPageXOffset() { return 0; }
	public int getPageYOffset() { return 0; }
	
	// RimOptionProvider
	public Object getObjectOption(int option) { return null; }
	/**
	 * Only two ids are known here. For example, 46 returns the layoutMode passed to the
	 * constructor, and any other id, such as 47, returns -1.
	 */
	public int getIntOption(int option) {
		switch (option) {
		case 46 : return layoutMode;
		case 17011 : return layoutFlags;
		default : return -1;
		}
	}
	
	/**
	 * With allowFrames false, the constructor has already forced denyFrames false, so option 17005
	 * then answers true. Ids not listed get null, not false.
	 */
	public Boolean getBooleanOption(int option) {
		if (option == 2) {
			return allowFrames;
		} else if (option == 17005) {
			return !denyFrames;
		} else if (option == 31991) {
			return Boolean.TRUE;
		} else {
			return null;
		}
	}
	public String getStringOption(int option) {
		// The string is read on each call, so unlike the one passed to BaseWindow it follows later
		// setUserAgent calls.
		if (option == 24) {
			return J2SEHttpConnection.getUserAgentString();
		} else {
			return null;
		}
	}
    
    public FetchRequest makeFetchRequest() {
        // Jobs run on the calling thread. Both sources are added, primary first.
        FetchRequest req = new ImmediateFetchRequest(this);
        req.addDataSource(primarySource);
        req.addDataSource(secondarySource);
        return req;
    }

	/**
	 * The cast throws if the document set here does not implement DocumentView.
	 */
	public DocumentView getDocument() { return (DocumentView)_document; }
	public Window open(String uri, String name, byte[] postData, EncodingHelper encodingHelper, String contentType, String method, boolean redirect, HttpHeaders requestHeaders) { return null; }
	public void delayRedirect(String uri, String referer) { }
	/**
	 * Sources are fixed at construction; a source registered later is ignored.
	 */
	public void registerDataSource(DataSource dataSource, boolean isPrimary) { }
	/**
	 * Parses a fragment or response (innerHTML, DOMParser, XMLHttpRequest) into a new document of
	 * this window, with the element given as parse context. Null when the type has no parser.
	 */
	public Document buildDocument(InputStream inputStream, EncodingHelper encodingHelper, Object eventTarget) {
		// Any exception, whether from choosing a parser, parsing or finishing, makes the result
		// null.
		try {
			Parser parser = ParserFactory.createParser(null, this, encodingHelper.determineContentType(0));
			// A fresh DOM implementation is built for each call, bound to this window.
			Document doc = parser.parse(null, inputStream, encodingHelper, new DOMImplementationSourceImpl(this, new DefaultActionPerformer()).getDOMImplementation("HTML 2.0 Traversal 2.0 StyleSheets 2.0"), eventTarget);
			// finishParse runs before the document is returned.
			parser.finishParse();
			return doc;
		} catch (Exception e) {
			return null;
		}
	}
    /**
     * The layout size is reported as a fixed zero.
     */
    public boolean isLayoutWidthAuto() { return false; }
    public int getLayoutWidth() { return 0; }
    public int getLayoutHeight() { return 0; }
    public void setInnerSize(int width, int height, boolean skipDoLayout) {	}
    public int getViewMode() { return 0; }
    public void setViewMode(int mode) { }
    public boolean adjustZoom(int zoom) { return false; }
    /**
     * Hover is always reported as enabled, although the view itself is a stub.
     */
    public boolean isHoverEnabled() { return true; }
    public RimUiView getFullDocumentView() { return null; }
    public void addWindowListener(WindowListener listener) { }
    public void removeWindowListener(WindowListener listener) { }
    /**
     * No cookie is kept: reads give an empty string and writes are dropped.
     */
    public String getDocumentCookie(Document doc) { return ""; }
    public void setDocumentCookie(Document doc, String cookie) { }
    public void setNavigationMode(int mode) { }
    public int getNavigationMode() { return 0; }
    public void makeAreaVisible(int x, int y, int width, int height) { }	
	public void suspend(int operation) { }
	public void resume() { }	
	public int getOrientation() { return 0; }
	/** Only the script engine id (4) answers: this window is the monitor its scripts run under. */
	public Object getInterface(int interfaceType) { return interfaceType == INTERFACE_SCRIPT_ENGINE ? this : null;  }
	/**
	 * Null even for windows made by createFrame, since no frame element is stored.
	 */
	public EmbeddingElement getFrameElement() { return null; }
	/**
	 * No overload of open makes a window; each returns null.
	 */
	public Window open(String uri) { return null; }
	public Window open(String uri, String name) { return null; }
	public Window open(String uri, String name, String windowFeatures) { return null; }
	public Window open(String uri, String name, String windowFeatures, boolean replaceHistory) { return null; }
	/**
	 * This is fixed in the constructor and never replaced, since updateLocation does nothing and
	 * setLocation throws.
	 */
	public Location getLocation() { 
		return windowLocation;
	}
	public void stop() { }
	public void close() { }
	/**
	 * Reports open even after close, which does nothing.
	 */
	public boolean getClosed() { return false; }
	public void setStatus(String statusTxt) { }
	public int getInnerWidth() { return 0; }
	public int getInnerHeight() { return 0; }
	public void setInnerWidth(int width) { }
	public void setInnerHeight(int height) { }
	public void resizeBy(int xdelta, int ydelta) { }
	public void resizeTo(int width, int height) { }
	public void scroll(int x, int y) { }
	public void scrollTo(int x, int y) { }
	public void scrollBy(int xdelta, int ydelta) { }
	public void moveBy(int xdelta, int ydelta) { }
	public void moveTo(int x, int y) { }
	public void alert(String message) { }
	/**
	 * Dialogs resolve at once with no user: confirm is false, and prompt gives an empty string or
	 * the given default.
	 */
	public boolean confirm(String message) { return false; }
	public String prompt(String message) { return ""; }
	public String prompt(String message, String defaultMsg) { return defaultMsg; }
	public boolean find(String text) { return false; }
	public boolean find(String text, boolean caseSensitive, boolean backward) { return false; }
	public void back() { }
	public void forward() { }
	public void home() { }	
	public void focus() { }
	public void blur() { }
	public void print() { }
	/**
	 * This window supplies no computed style or style data for any node.
	 */
	public CSSStyleDeclaration getComputedStyle(Element element, String pseudoElement) { return null; }
    public RimStyleData getComputedStyleData(Node node) { return null; }
    public RimStyleData getLatestStyleData(Node node) { return null; }
    /**
     * Nothing is drawn or captured, and the document bounds are left untouched.
     */
    public void paint(PaintContext pc, XYRect dirtyRect, boolean forceRepaint) { }
    public void captureImage(PaintContext pc, XYRect maxUnscaledSize) { }
    public RimStyleData getTopmostNodeStyleAt(int x, int y) { return null; }
    public RimStyleData getNearestHoverNodeStyleAt(int x, int y, int hoverRadius) { return null; }
    public void getDocumentBounds(XYRect rect) { }
    public boolean isForegroundCopyable() { return false; }
    public String getDebugTree() { return null; }
}
