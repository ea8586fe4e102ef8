package net.rim.device.apps.internal.browser.mango.api;

import java.io.InputStream;

import net.rim.device.api.io.http.HttpHeaders;
import net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;

public interface RimWindow extends Window {
    
    /**
     * Factors for adjustZoom, numbered 1 to 6.
     */
    public static final int ZOOM_IN = 1;
    
    public static final int ZOOM_OUT = 2;
    
    public static final int ZOOM_BLOCK = 3;
    
    public static final int ZOOM_ORIGINAL = 4;
    
    public static final int ZOOM_NORMAL = 5;
    
    public static final int ZOOM_ORIGSCALE = 6;
    
    
    /**
     * View modes for getViewMode and setViewMode. setViewMode is documented for WIDE and NARROW
     * only.
     */
    public static final int VIEW_MODE_AUTO = 0;
    
    public static final int VIEW_MODE_WIDE = 1;
    
    public static final int VIEW_MODE_NARROW = 2;
    
    
    /**
     * Navigation modes occupy the low 16 bits of the value used by getNavigationMode and
     * setNavigationMode. The request flag is bit 16, just above NAVIGATION_MODE_MASK.
     */
    public static final int NAVIGATION_MODE_POINTER = 1;
    
    public static final int NAVIGATION_MODE_PAN = 3;
    
    /**
     * Equals 0xFFFF. Masking strips the request flag, so 0x10002 & NAVIGATION_MODE_MASK gives 2,
     * which is NAVIGATION_MODE_CARET.
     */
    public static final int NAVIGATION_MODE_MASK = 65535;
    
    /**
     * Bit 16, combined with a mode to request that mode. For example, NAVIGATION_MODE_PAN |
     * NAVIGATION_REQUEST_FLAG is 0x10003. Passing a mode without this bit cancels an outstanding
     * request.
     */
    public static final int NAVIGATION_REQUEST_FLAG = 0x10000;
    
    public static final int NAVIGATION_MODE_CARET = 2;
    
    public static final int NAVIGATION_MODE_MUTABLE = 0;
    
    /**
     * Same value as NAVIGATION_MODE_MASK, so it fills the whole mode field and stays distinct from
     * every smaller mode after masking.
     */
    public static final int NAVIGATION_MODE_NONE = 65535;
    
    public static final int NAVIGATION_MODE_LINKNAV = 4;
    
    
    /**
     * Modes for suspend. SUSPEND_SAFELY is 0 and SUSPEND_FORCE is 1.
     */
    public static final int SUSPEND_SAFELY = 0;
    
    public static final int SUSPEND_FORCE = 1;
    
    
    /**
     * Ids for getInterface, numbered 1 to 6 in no declared order. Keep them distinct.
     */
    public static final int INTERFACE_CARET_LOCATION = 2;
    
    public static final int INTERFACE_TEXT_SELECTOR = 1;
    
    public static final int INTERFACE_LAYOUT_ENGINE = 3;
    
    public static final int INTERFACE_LOCALIZER = 6;
    
    public static final int INTERFACE_SCRIPT_ENGINE = 4;
    
    public static final int INTERFACE_DRAWING_SURFACE = 5;
    
    
    /**
     * Add a frame to this Window, retrieving its contents from the provided
     * URI.
     */
    public Window createFrame(EmbeddingElement element, String uri,
            String name, String frameId, DataSource context);
    
    /**
     * Destroy a frame within this Window.
     */
    public void destroyFrame(EmbeddingElement element);
    
    /**
     * Opens the specified URI, either by POST or GET.
     */
    public Window open(String uri, String client, byte[] postContent,
            EncodingHelper eh, String enctype, String boundary, boolean replace,
            HttpHeaders headers);
    
    /**
     * Delay a redirect operation for this window.
     */
    public void delayRedirect(final String location, String event);
    
    /**
     * Make a web request in the context of this Window.
     */
    public FetchRequest makeFetchRequest();
    
    /**
     * Register a source of data for this Window.
     */
    public void registerDataSource(final DataSource source,
            final boolean backgroundProtected);
    
    /**
     * Build the DOM Document for this Window.
     * @param inputStream
     * @param eh
     * @param internal
     */
    public Document buildDocument(InputStream inputStream, EncodingHelper eh,
            final Object internal);
    
    /**
     * Returns true if the browser is in auto width mode.
     * 
     * @return true if auto width mode.
     */
    public boolean isLayoutWidthAuto();
    
    /**
     * Gets the browser page layout width.
     */
    public int getLayoutWidth();
    
    /**
     * Gets the browser page layout height (without scrollbars).
     */
    public int getLayoutHeight();
    
    /**
     * Get the current setting for scale of fit to screen
     * 
     * @return scale value
     */
    public float getScale();
    
    /**
     * Allows an external source for the document location to be recorded in
     * the page state.
     * 
     * @param locationHref
     */
    public void updateLocation(final String locationHref);
    
    /**
     * Sets the size of this window if it is contained by an IFRAME
     * element.
     * @param width The requested window width.
     * @param height The requested window height.
     * @param widthType Indicates whether the specified width
     *                  was specified as pixels or percent.
     */
    public void setInnerSize(final int width, final int height,
            boolean widthType);
    
    /**
     * Gets the browser page view mode.
     */
    public int getViewMode();
    
    /**
     * sets the browser mode to either VIEW_MODE_WIDE or VIEW_MODE_NARROW
     * 
     * @param mode
     */
    public void setViewMode(final int mode);
    
    /**
     * @param factor one of ZOOM_IN, ZOOM_OUT, ZOOM_BLOCK, ZOOM_NORMAL,
     * ZOOM_ORIGINAL
     * 
     * modifies the scale of rendering the content and doing required layouts
     * based on the requested factor. Any return value of 'true' implies that
     * a new layout and view for the content is required to happen. Any result
     * of 'false' implies no new view is required.
     */
    public boolean adjustZoom(final int factor);
    
    /**
     * Indicates whether hover is enabled.
     * 
     * @return true if this nav has hover enabled
     */
    public boolean isHoverEnabled();
    
    /**
     * Returns the UI view for the full documents contents.
     */
    public RimUiView getFullDocumentView();
    
    /**
     * Register listeners here. Pass the same listener object to removeWindowListener to unregister
     * it.
     */
    public void addWindowListener(WindowListener l);
    
    public void removeWindowListener(WindowListener l);
    
    /**
     * @return the cookie of its owner document
     */
    public String getDocumentCookie(Document doc);
    
    /**
     * Set the specified cookie to the owner document of this window
     * @param doc the current doc this window associates with
     * @param cookieString
     */
    public void setDocumentCookie(final Document doc, final String cookieString);
    
    /**
     * Get the current content navigation mode
     * 
     * @return A copy of the request flag and the current content navigation
     * mode. The mode is encoded as the lowest 16 bits of the integer and the
     * request flag (if present) as the NAVIGATION_REQUEST_FLAG bit.
     */
    public int getNavigationMode();
    
    /**
     * Set the current content navigation mode
     * 
     * @param mode An encoded integer representing the current desired
     * navigation mode. Omission of the NAVIGATION_REQUEST_FLAG bit indicates
     * that the caller would like to cancel any outstanding request for this
     * navigation mode.
     */
    public void setNavigationMode(final int mode);
    
    /**
     * Ensures that the region defined by the parameters is visible in the
     * browser.
     * 
     * @param top The top of the area to bring into view.
     * @param left The left of the area to bring into view.
     * @param right The right of the area to bring into view.
     * @param bottom The bottom of the area to bring into view.
     */
    public void makeAreaVisible(final int top, final int left, final int right,
            final int bottom);
    
    /**
     * Suspends the window objects. Action based on the parameter: SUSPEND_SAFELY:
     * attempts to gracefully suspend this window SUSPEND_FORCE: forces this
     * window to shutdown.
     * 
     * @param mode
     */
    public void suspend(final int mode);
    
    /**
     * Resumes a suspended window.
     */
    public void resume();
    
    /**
     * Get the orientation with which this Window was created.
     */
    public int getOrientation();
    
    /**
     * Get an associated embedded interface. The id parameters are
     * defined above.
     */
    public Object getInterface(int id);
}
