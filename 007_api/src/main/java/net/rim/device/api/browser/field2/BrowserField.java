package net.rim.device.api.browser.field2;

import java.util.Hashtable;

import javax.microedition.io.InputConnection;

import net.rim.device.api.browser.field.RenderingOptions;
import net.rim.device.api.browser.field2.debug.BrowserFieldDebugger;
import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.script.Scriptable;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.XYRect;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A Manager that shows web content; navigation, scripting, cookies and history are all reached
 * through the native methods below.
 */
public final class BrowserField extends Manager {
    public BrowserField() {
        // Manager takes a long of style bits, and 0L requests none.
        super(0L);
    }
    
    /**
     * The config is not passed to Manager here, and the style is 0L as in the no-argument
     * constructor.
     */
    public BrowserField(BrowserFieldConfig config) {
        super(0L);
    }

    /**
     * Sets the backgroundColor of the BrowserField
     * @param color Color to set background to. Only color to support alpha is 0x000000FF.
     * All other values will default to 0xFFFFFFFF.
     */
    native public void setBackground(int color);
    
    /**
     * Searches for node that overlaps x,y position in current document.
     *
     * x and y are relative to top, left of the view port.
     *
     * Example:
     *
     * To find node under top left of view port:
     *
     * <code>
     * Node node = browserField.getTopmostNode(browserField.getHorizontalScroll(), browserField.getVerticalScroll());
     * </code>
     *
     * @param x x position relative to top, left of the view port
     * @param y y position relative to top, left of the view port
     */
    native public Node getTopmostNode(int x, int y);

    /**
     * Find absolute position of a <code>Node</code>.
     *
     * Position is absolute based to top, left of layout box.
     *
     * Example:
     *
     * Convert relative coordinate position (x',y') to absolute coordinate
     * position (x,y):
     *
     * <code>
     * XYRect rect = getNodePosition(node);
     *
     * x = rect.x + x';
     *
     * y = rect.y + y';
     *
     * </code>
     *
     * Example:
     *
     * To set horizontal and vertical scroll position to the top, left of
     * <code>Node</code>;
     *
     * <code>
     * XYRect rect = getNodePosition(node);
     *
     * setHorizontalScroll(rect.x);
     *
     * setVerticalScroll(rect.y);
     * </code>
     */
    native public XYRect getNodePosition(Node node);

    /**
     * Sets focus on <code>Node</code>
     *
     * <code>net.rim.device.api.browser.field2.BrowserField.setFocus()</code>
     * should not be called in events raised by
     * <code>net.rim.device.api.browser.field.BrowserField</code>
     * It can cause undesired behavior.
     *
     * If <code>Node</code> has focus, calling
     * <code>net.rim.device.api.browser.field2.BrowserField.setFocus()</code>
     * with parameter <b>focus</b> equal to <b>true</b> will have no effect.
     * <code>
     * node.setAttribute("onfocus", "this.style.backgroundColor='cyan';", false);
     * node.setTextContent("Ajax match:", false);
     * browserField.setFocus(node, true);
     * </code>
     *
     * This has an effect because the focus needs to be set twice. In this
     * example the same result could be achieved by only using the first call
     * with parameter <b>focus</b> value equal to <b>true</b>:
     *
     * First call:
     * <code>
     * boolean successful = browserField.setFocus(node, true);
     *
     * if (!successful) {
     *     boolean successful = browserField.setFocus(node, true);
     * }
     *
     * if (!successful) {
     *     boolean successful = browserField.setFocus(node, true);
     * }
     * </code>
     *
     * Second call:
     * <code>
     * boolean successful = browserField.setFocus(node, true);
     *
     * if (!successful) {
     *     boolean successful = browserField.setFocus(node, true);
     * }
     *
     * if (!successful) {
     *     boolean successful = browserField.setFocus(node, true);
     * }
     * </code>
     *
     * Trying once may fail because:
     *
     * 1. <code>
     * net.rim.device.api.browser.field2.BrowserField.setFocus()</code>
     * sends the "focus" event asynchronously to the Browser's renderer thread.
     *
     * 2. Nodes in other frames may already have input focus, that would be
     * replaced when browserField updates all state after handling the "focus"
     * event sent from <code>net.rim.device.api.browser.field2.BrowserField.setFocus()
     * </code>.
     * @return <b>true</b> When the focus was successfully changed
     *         <b>false</b> Otherwise
     */
    native public boolean setFocus(Node node, boolean focus);

    /**
     * Sets hover on <code>Node</code>.
     *
     * Clearing hover on <code>Node</code> with parameter <b>hover</b> equal to <b>false</b>:
     *
     * <code>
     * boolean successful = browserField.setHover(node, false);
     *
     * if (!successful) {
     *     boolean successful = browserField.setHover(node, false);
     * }
     *
     * if (!successful) {
     *     boolean successful = browserField.setHover(node, false);
     * }
     * </code>
     *
     * into following:
     *
     * <code>
     * browserField.setHover(node, false);
     * </code>
     *
     * Setting hover on <code>Node</code> with parameter <b>hover</b> equal to <b>true</b>:
     *
     * <code>
     * boolean successful = browserField.setHover(node, true);
     *
     * if (!successful) {
     *     boolean successful = browserField.setHover(node, true);
     * }
     * </code>
     *
     * into following:
     * <code>
     * boolean successful = browserField.setHover(node, true);
     * </code>
     *
     * Trying once may fail because:
     *
     * net.rim.device.api.browser.field2.BrowserField.setHover() sends the "mouseover"
     * event asynchronously to the Browser's renderer thread.
     *
     * 2. Nodes in other frames may already be hovered, that would be replaced
     * when browserField updates all states after handling the "mouseover" event
     * sent from <code>net.rim.device.api.browser.field2.BrowserField.setHover()</code>.
     * @return <b>true</b> When the hover was successfully changed
     *         <b>false</b> Otherwise.
     */
    native public boolean setHover(Node node, boolean hover);

    /**
     * Test if <code>Node</code> has a CSS ":hover" style rule.
     * @return <b>true</b> when <code>Node</code> has ":hover" style
     *         <b>false</b> Otherwise
     *
     * @param node The <code>Node</code> to check for ":hover" style
     */
    native public boolean hasHoverStyle(Node node);

    /**
     * Registers a listener; getListeners returns the current set as an array.
     */
    native public void addListener(BrowserFieldListener listener);

    /**
     * Counterpart of addListener; takes the same listener instance that was added.
     */
    native public void removeListener(BrowserFieldListener listener);

    /**
     * Gets the collection of listeners registered with the web browser control
     * @return An array containing registered listener objects
     */
    native public BrowserFieldListener[] getListeners();

    /**
     * Returns object that is a bridge between BrowserField connection process,
     * and BrowserApplication
     * @return Connection manager used to connect and disconnect BrowserField
     *         to current application.
     */
    native public BrowserFieldConnectionManager getConnectionManager();

    /**
     * BrowserFieldConfig describes its properties as initialization values, so changing them on
     * the returned object after construction may have no effect.
     */
    native public BrowserFieldConfig getConfig();

    native public BrowserFieldCookieManager getCookieManager();

    native public BrowserFieldController getController();

    native public BrowserFieldErrorHandler getErrorHandler();

    /**
     * Pairs with getDebugger, which returns what was set here.
     */
    native public void setDebugger(BrowserFieldDebugger debugger);

    native public BrowserFieldDebugger getDebugger();

    native public BrowserFieldHistory getHistory();

    native public ScriptEngine getScriptEngine();

    /**
     * Takes script source as a String; the result comes back as a plain Object and must be cast by
     * the caller.
     */
    native public Object executeScript(String data);

    /**
     * Declared to throw Exception, so every caller has to catch or declare it.
     */
    native public void extendScriptEngine(String name, Scriptable entity) throws Exception;

    native public Document getDocument();

    native public String getDocumentUrl();

    native public String getDocumentTitle();

    /**
     * Simplest of three forms; the next adds POST data and extra headers, and the last takes a
     * prepared BrowserFieldRequest.
     */
    native public void requestContent(String url);

    native public void requestContent(String url, byte[] postData, Hashtable additionalHeaders);

    native public void requestContent(BrowserFieldRequest request);

    native public RenderingOptions getRenderingOptions();

    /**
     * Shows content that is already in memory; url is passed alongside it rather than fetched.
     */
    native public void displayContent(String data, String url);

    native public void displayContent(byte[] data, String mimeType, String url);

    /**
     * Reads the content from an open InputConnection instead of a String or byte array.
     */
    native public void displayContent(InputConnection streamConnection, String uri);

    /**
     * Zoom is a float scale, read back with getZoomScale.
     */
    native public void setZoomScale(float scale);

    native public float getZoomScale();

    /**
     * back and forward return a boolean instead of throwing, so check it to know whether history
     * moved.
     */
    native public boolean back();

    native public boolean forward();

    native public void refresh();

    /**
     * Adds to the Hashtable passed in; the boolean chooses whether the MDS headers are added as
     * well.
     */
    native public void addStandardRequestHeaders(Hashtable headers, boolean includeMdsHeaders);

    /**
     * Manager requires this layout hook, and here it throws AbstractMethodError whenever layout
     * runs.
     */
    protected void sublayout(int width, int height) {
        throw new AbstractMethodError();
    }

}
