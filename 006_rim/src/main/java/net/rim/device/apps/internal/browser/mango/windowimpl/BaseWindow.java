/*
 * Exposes a browser window to scripts as the script global object, and is the shared base for the
 * concrete window kinds that must supply the abstract location and scroll hooks. Property reads
 * and writes from scripts reach autogen_getField and autogen_putField, which match interned names
 * by length and a distinguishing character. Event handlers are not held by the window; they are
 * forwarded to whatever document getDocument returns at call time. Child frames live in a frame
 * map that is reset depth first. Names a script reads that are not otherwise defined are looked up
 * among frames, element IDs and forms, in that order.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.History;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.device.apps.internal.browser.mango.w3c.window.NamedFrameMap;
import net.rim.device.apps.internal.browser.mango.w3c.window.Navigator;
import net.rim.device.apps.internal.browser.mango.w3c.window.Screen;
import net.rim.device.apps.internal.browser.mango.w3c.window.Selection;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;
import net.rim.ecmascript.util.Misc;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.views.DocumentView;

/**
 * This is the root class for window implementations.
 */
public abstract class BaseWindow extends PrototypedObject implements RimWindow, Window, ViewCSS {

	// W3C window properties
	private BrowserNavigator navigator;
	private WindowScreen screen;
	private WindowHistory history;
	private WindowSelection selection;
	private WindowFrameMap frames;

	/**
	 * May hold null, because both the constructor and setName store whatever they are given;
	 * getName turns null into an empty string.
	 */
	private String _name;
	private Window opener;
	/**
	 * A null parent marks the top of the frame tree: isRootWindow tests for it, and getParent
	 * returns this window in its place.
	 */
	private Window parent;

	/**
	 * constructor
	 * @param name name of this window
	 * @param opener window that called open() or null
	 * @param parent parent window or null
	 * @param userAgent string
	 * @param mimeTypes vector of supported mime types
	 */
	protected BaseWindow(String name, Window opener, Window parent, String userAgent, Vector mimeTypes) {

		super(10, null);

		// this is the script window object
		setGlobalObject(this);

		// Each helper is given this window so it can call back into it; these private fields are
		// assigned only here and are never replaced afterwards.
		navigator = new BrowserNavigator(this, userAgent, mimeTypes);
		screen = new WindowScreen(this);
		history = new WindowHistory(this);
		selection = new WindowSelection(this);
		frames = new WindowFrameMap(this);

		this._name = name;
		this.opener = opener;
		this.parent = parent;
	}

	/**
	 * @return Location dependent on window type
	 */
	protected Location makeLocation(BaseWindow thisWindow, String url) {
		// This is the default factory; because it is protected and not final, a subclass can
		// override it to produce another Location for the url.
		return new WindowLocation(thisWindow, url);
	}

	/**
	 * Subclasses decide how a new location is applied; historyJump and scriptJump in this class
	 * both pass their location straight here.
	 */
	protected abstract void setLocation(Location location);

	/**
	 * Reset window and frames
	 */
	protected void reset() {
		// Walks from the last index down to 0 and resets each child, which in turn resets its own
		// frames first, while the child is still in the map. Only then is this window's map
		// cleared. Example: with frames [A, B], B is reset, then A, then frames.reset().
		for (int i = frames.getLength()-1; i >= 0 ; i--) {
			((BaseWindow)frames.item(i)).reset();
		}
		frames.reset();
	}

	/**
	 * Add frame
	 */
	protected void addFrame(BaseWindow window) {
		frames.addWindow(window);
	}

	/**
	 * Remove frame
	 */
	protected boolean removeFrame(BaseWindow window) {
		// Passes on the frame map's answer, so the caller learns whether the window was actually
		// found and removed.
		return frames.removeWindow(window);
	}

	//////////////////////////////////////////////////////////////////////////////
	//
	// Window History

	/**
	 * Add this location to the history
	 */
	protected void updateHistoryWith(Location location) {
		history.addLocation(location);
	}


	/**
	 * @return true if this is the root/top window
	 */
	protected boolean isRootWindow() {
		// Equivalent to parent == null; it is true only for a window constructed without a parent.
		return ((parent == null) ? true : false);
	}

	/**
	 * React to history jump by navigator
	 */
	protected void historyJump(int delta, Location location) {
		// In this base class, a history jump only applies the target location, through the
		// subclass's setLocation.
		setLocation(location);
	}

	/**
	 * React to script jumps
	 */
	protected void scriptJump(Location location, boolean replace) {
		// A script-driven jump takes the same path as a history jump here.
		setLocation(location);
	}

	//////////////////////////////////////////////////////////////////////////////
	//
	// Window interface

	/**
	 * Return name of this window
 	 * @return the name property
	 */
	public String getName() {
		// Scripts always receive a string for window.name, because autogen_getField wraps this
		// result with makeStringValue.
		return ( (_name == null) ? "" : _name );
	}

	public void setName(String name) {
		this._name = name;
	}

	/**
	 * window and self both resolve to this object, which the constructor also registered as the
	 * script global.
	 */
	public Window getWindow() {
		return this;
	}

	public Window getSelf() {
		return this;
	}

	public int getLength() {
		return frames.getLength();
	}

	public NamedFrameMap getFrames() {
		return frames;
	}

	public Window getOpener() {
		return opener;
	}

	public Window getParent() {
		// A root window reports itself as its own parent. That makes window.parent equal window at
		// the top, and it is the stop condition getTop depends on.
		return ((parent == null) ? this : parent);
	}

	public Window getTop() {
		// note the special-cased top-most value of parent is used by itself
		Window top = getSelf();
		// Climbs one getParent step at a time until a window is its own parent. Example: frame A
		// inside B inside root C gives A to B, then B to C, and C.getParent() returns C, so C is
		// returned.
		for(;;) {
			Window parent = top.getParent();
			if( parent==top ) {
				return top;
			}
			top = parent;
		}
	}

	public Navigator getNavigator() {
		return navigator;
	}

	public Screen getScreen() {
		return screen;
	}

	public History getHistory() {
		return history;
	}

	public Selection getSelection() {
		return selection;
	}

	/**
	 * Pixels the current document has been scrolled
	 * to the right by the window.
	 */
	protected abstract int getPageXOffset();

	/**
	 * Pixels the current document has been scrolled
	 * down by the window.
	 */
	protected abstract int getPageYOffset();


	/////////////////////////////////////////////////////////////////////////////////
	//
	// EventTarget

	public void addEventListener(String type, EventListener listener, boolean useCapture) {
		// Listeners are registered on the current document, not on the window. With no document,
		// or one that is not an EventTarget, the call does nothing. Capture requests for load-type
		// events are dropped before forwarding.
		DocumentView d = getDocument();
		if( d instanceof EventTarget ) {
			// don't allow capture of load and unload
			if( useCapture && EventTypes.isLoadEvent(type) ) return;
			((EventTarget)d).addEventListener(type, listener, useCapture);
		}
	}

	/**
	 * Mirrors addEventListener, including the dropped load-type capture case, so a registration
	 * that was never added is never asked to be removed.
	 */
	public void removeEventListener(String type, EventListener listener, boolean useCapture) {
		DocumentView d = getDocument();
		if( d instanceof EventTarget ) {
			// don't allow capture of load and unload
			if( useCapture && EventTypes.isLoadEvent(type) ) return;
			((EventTarget)d).removeEventListener(type, listener, useCapture);
		}
	}

	public boolean dispatchEvent(Event event) throws EventException {
		DocumentView d = getDocument();
		if( d instanceof EventTarget ) {
			return ((EventTarget)d).dispatchEvent(event);
		}
		// With no document, or one that is not an EventTarget, nothing is dispatched and false is
		// returned.
		return false;
	}

	/**
	 * Low-level interface to set the contexts event listener
	 *
	 * @param type event type string
	 * @param el EventListener object
	 */
	private void setEventListener(String type, EventListener el) {
		// Backs the on* properties through the document's per-type handler slot. If the current
		// document is not a RimDocument, the assignment is silently lost.
		DocumentView d = getDocument();
		if( d instanceof RimDocument ) {
			((RimDocument)d).setEventListener(type, el);
		}
	}

	/**
	 * Low-level interface to get the contexts event listener
	 *
	 * @param type The event type string.
	 * @return EventListener object or null
	 */
	private EventListener getEventListener(String type) {
		DocumentView d = getDocument();
		if( d instanceof RimDocument ) {
			return ((RimDocument)d).getEventListener(type);
		}
		// Returns null when the current document is not a RimDocument, so the on* getters then
		// wrap null.
		return null;
	}

	/**
	 * Return true if this window has an event listener registered with the type
	 * described by the EventInfo parameter
	 * @param info EventInfo describing this event type
	 * @return boolean indicating whether there is an event listener of the specified type
	 */
	protected final boolean hasEventListener(EventTypes.EventInfo info) {
		DocumentView d = getDocument();
		if( d instanceof RimDocument ) {
			// Answers from the current document by the type string in info; without a RimDocument
			// the answer is false.
			return ((RimDocument)d).hasEventListener(info.getType());
		}
		return false;
	}

	//////////////////////////////////////////////////////////////////////////////
	//
	// ESObject overrides

	/**
	 * Return a redirected object for this window
	 * @return new redirected object
	 */
	protected RedirectedObject makeRedirectedObject(ESObject obj) {
		// Each call builds a new WindowBindingObject around this window.
		return new WindowBindingObject(this);
	}

	/**
	 * Called to unbind this object and the script objects it owns.
	 */
	public void unbindScriptObject() {
		// Remove references to script objects
		selection.unbindScriptObject();
		// The owned helpers are unbound first. Then the binding object is told through clearWindow
		// to let go of this window, and only after that does the superclass drop the binding
		// itself.
		history.unbindScriptObject();
		navigator.unbindScriptObject();
		screen.unbindScriptObject();
		// Clear binding object reference
		RedirectedObject ro = getScriptObject();
		if( ro instanceof WindowBindingObject ) {
			((WindowBindingObject)ro).clearWindow();
		}
		super.unbindScriptObject();
	}

	/**
	 * Request the value of an unknown member:
	 *	-looks up named frame in the frame map
	 *	-then looks up element by ID in the document
	 *  -then looks up the name in the document's forms
	 * returns Value.DEFAULT if cannot be found
	 */
	public long requestUnknownField(String fieldName) throws ThrownValue {

		// look up window frames by name
		Window w = frames.getNamedItem(fieldName);
		// Frames are checked first, so a frame whose name matches an element ID wins over that
		// element.
		if( w != null ) {
			return JavaScriptEngine.makeObjectValue(w);
		}

		// window.doc.formName, window.doc.elementId
		Document d = (Document)getDocument();
		if( d != null ) {

			// Only reached when no frame has that name; any Document, HTML or not, is searched by
			// element ID.
			Element e = d.getElementById(fieldName);
			if( e != null ) {
				return JavaScriptEngine.makeObjectValue(e);
			}
			//
			// If this is an HTMLDocument then look up the name in its forms
			//
			if( d instanceof HTMLDocument ) {
				// The forms lookup's result is returned as is, even when nothing matched. So for
				// an HTMLDocument the Value.DEFAULT below is never reached.
				return ((PrototypedObject)((HTMLDocument)d).getForms()).requestFieldValue(fieldName);
			}
		}
		// Reached when there is no document, or when a non-HTML document has no element with that
		// ID.
		return Value.DEFAULT;
	}


	/**
	 * Request an element value when it is not already defined;
	 * integer keys look up frames by index
	 */
	public long requestElementValue(long key) throws ThrownValue {
		// Keys of type code 0 are treated as a frame index and converted with getIntegerValue.
		// Keys of any other type are left to the superclass.
		switch (Value.getType(key)) {
		case 0:
			return JavaScriptEngine.makeObjectValue(frames.item(Value.getIntegerValue(key)));
		default:
			return super.requestElementValue(key);
		}
	}

	/**
	 * Called when an element of this object is changed.
	 * @return false if normal field assignment can continue;  true if normal field assignment should not occur.
	 */
	public boolean notifyElementChanged(long key, long value) throws ThrownValue {
		// Only keys of type codes 5, 7 and 8 are turned into a string and tried as a window
		// property. The string is interned because autogen_putField compares names with ==, so an
		// equal but distinct string would match nothing. autogen_putField returns false when it
		// consumed the assignment, and that is inverted here into true to suppress normal storage.
		// Example: window.name = 'x' calls setName and stores no plain field. When it returns
		// true, control falls through to the superclass.
		switch (Value.getType(key)) {	
		case 5:
		case 7:
		case 8:
			// if the field is a direct property handled here, do not do normal field assignment
			if( !autogen_putField( Misc.stringIntern( Convert.toString(key) ), value ) )
				return true;
		}
		// run super
		return super.notifyElementChanged( key, value );
	}	

	protected void enumerateCustomFields(Vector fields) {
		// The superclass names come first, then every name that autogen_getField and
		// autogen_putField handle. A property added to either method should be listed here too, or
		// it will not show up when scripts enumerate the window.
		super.enumerateCustomFields(fields);

		// window frame properties
		fields.addElement(JavaScriptConstants.navigator);
		fields.addElement(JavaScriptConstants.screen);

		// window properties
		fields.addElement(JavaScriptConstants.name);
		fields.addElement(JavaScriptConstants.self);
		fields.addElement(JavaScriptConstants.window);
		fields.addElement(JavaScriptConstants.parent);
		fields.addElement(JavaScriptConstants.top);
		fields.addElement(JavaScriptConstants.opener);
		fields.addElement(JavaScriptConstants.frameElement);
		fields.addElement(JavaScriptConstants.length);
		fields.addElement(JavaScriptConstants.frames);
		fields.addElement(JavaScriptConstants.history);
		fields.addElement(JavaScriptConstants.innerWidth);
		fields.addElement(JavaScriptConstants.innerHeight);
		fields.addElement(JavaScriptConstants.location);
		fields.addElement(JavaScriptConstants.closed);
		fields.addElement(JavaScriptConstants.document);

		// phone orientation stuff
		fields.addElement(JavaScriptConstants.orientation);
		fields.addElement(JavaScriptConstants.pageXOffset);
		fields.addElement(JavaScriptConstants.pageYOffset);
		fields.addElement(JavaScriptConstants.scrollX);
		fields.addElement(JavaScriptConstants.scrollY);

		// event listeners
		fields.addElement(JavaScriptConstants.onabort);
		fields.addElement(JavaScriptConstants.onchange);
		fields.addElement(JavaScriptConstants.onclick);
		fields.addElement(JavaScriptConstants.onkeydown);
		fields.addElement(JavaScriptConstants.onkeypress);
		fields.addElement(JavaScriptConstants.onkeyup);
		fields.addElement(JavaScriptConstants.onload);
		fields.addElement(JavaScriptConstants.onmousedown);
		fields.addElement(JavaScriptConstants.onmousemove);
		fields.addElement(JavaScriptConstants.onmouseout);
		fields.addElement(JavaScriptConstants.onmouseover);
		fields.addElement(JavaScriptConstants.onmouseup);
		fields.addElement(JavaScriptConstants.onorientationchange);
		fields.addElement(JavaScriptConstants.onreset);
		fields.addElement(JavaScriptConstants.onresize);
		fields.addElement(JavaScriptConstants.onselect);
		fields.addElement(JavaScriptConstants.onsubmit);
		fields.addElement(JavaScriptConstants.onunload);
	}


	protected long autogen_getField(String name) throws ThrownValue {
		// Narrows first by name length, then by one character position that separates the names of
		// that length, and finally by identity with the interned constant. Example: scrollX and
		// onclick both have length 7, and charAt(6) gives 'X' or 'k'. Anything unmatched goes to
		// the superclass.
		switch (name.length()) {
		case 3:
			if (name == JavaScriptConstants.top) {
				return JavaScriptEngine.makeObjectValue(getTop());
			}
			break;
		case 4:
			switch (name.charAt(0)) {
			case 'n':
				if (name == JavaScriptConstants.name) {
					return JavaScriptEngine.makeStringValue(getName());
				}
				break;
			case 's':
				if (name == JavaScriptConstants.self) {
					return JavaScriptEngine.makeObjectValue(getSelf());
				}
				break;
			}
			break;
		case 6:
			switch (name.charAt(1)) {
			case 'a':
				if (name == JavaScriptConstants.parent) {
					return JavaScriptEngine.makeObjectValue(getParent());
				}
				break;
			case 'c':
				if (name == JavaScriptConstants.screen) {
					return JavaScriptEngine.makeObjectValue(getScreen());
				}
				break;
			case 'e':
				if (name == JavaScriptConstants.length) {
					return JavaScriptEngine.makeIntegerValue(getLength());
				}
				break;
			case 'i':
				if (name == JavaScriptConstants.window) {
					return JavaScriptEngine.makeObjectValue(getWindow());
				}
				break;
			case 'l':
				if (name == JavaScriptConstants.closed) {
					return JavaScriptEngine.makeBooleanValue(getClosed());
				}
				break;
			case 'n':
				if (name == JavaScriptConstants.onload) {
					// Every on* getter reads the handler currently held by the document for that
					// event type, so its value changes whenever the document does.
					return JavaScriptEngine.makeObjectValue(getEventListener("load"));
				}
				break;
			case 'p':
				if (name == JavaScriptConstants.opener) {
					return JavaScriptEngine.makeObjectValue(getOpener());
				}
				break;
			case 'r':
				if (name == JavaScriptConstants.frames) {
					return JavaScriptEngine.makeObjectValue(getFrames());
				}
				break;
			}
			break;
		case 7:
			switch (name.charAt(6)) {
			case 'X':
				if (name == JavaScriptConstants.scrollX) {
					// scrollX and pageXOffset, like scrollY and pageYOffset, read the same
					// abstract offset, so the two names always agree.
					return JavaScriptEngine.makeIntegerValue(getPageXOffset());
				}
				break;
			case 'Y':
				if (name == JavaScriptConstants.scrollY) {
					return JavaScriptEngine.makeIntegerValue(getPageYOffset());
				}
				break;
			case 'k':
				if (name == JavaScriptConstants.onclick) {
					return JavaScriptEngine.makeObjectValue(getEventListener("click"));
				}
				break;
			case 'p':
				if (name == JavaScriptConstants.onkeyup) {
					return JavaScriptEngine.makeObjectValue(getEventListener("keyup"));
				}
				break;
			case 't':
				if (name == JavaScriptConstants.onabort) {
					return JavaScriptEngine.makeObjectValue(getEventListener("abort"));
				}
				// onabort and onreset share length 7 and the last character 't', so both are
				// tested under one case.
				if (name == JavaScriptConstants.onreset) {
					return JavaScriptEngine.makeObjectValue(getEventListener("reset"));
				}
				break;
			case 'y':
				if (name == JavaScriptConstants.history) {
					return JavaScriptEngine.makeObjectValue(getHistory());
				}
				break;
			}
			break;
		case 8:
			switch (name.charAt(6)) {
			case 'a':
				if (name == JavaScriptConstants.onunload) {
					return JavaScriptEngine.makeObjectValue(getEventListener("unload"));
				}
				break;
			case 'c':
				if (name == JavaScriptConstants.onselect) {
					return JavaScriptEngine.makeObjectValue(getEventListener("select"));
				}
				break;
			case 'g':
				if (name == JavaScriptConstants.onchange) {
					return JavaScriptEngine.makeObjectValue(getEventListener("change"));
				}
				break;
			case 'i':
				if (name == JavaScriptConstants.onsubmit) {
					return JavaScriptEngine.makeObjectValue(getEventListener("submit"));
				}
				break;
			case 'n':
				if (name == JavaScriptConstants.document) {
					// Returned fresh on every read, so a script always sees the document current
					// at that moment.
					return JavaScriptEngine.makeObjectValue(getDocument());
				}
				break;
			case 'o':
				if (name == JavaScriptConstants.location) {
					return JavaScriptEngine.makeObjectValue(getLocation());
				}
				break;
			case 'z':
				if (name == JavaScriptConstants.onresize) {
					return JavaScriptEngine.makeObjectValue(getEventListener("resize"));
				}
				break;
			}
			break;
		case 9:
			switch (name.charAt(2)) {
			case 'k':
				if (name == JavaScriptConstants.onkeydown) {
					return JavaScriptEngine.makeObjectValue(getEventListener("keydown"));
				}
				break;
			case 'm':
				if (name == JavaScriptConstants.onmouseup) {
					return JavaScriptEngine.makeObjectValue(getEventListener("mouseup"));
				}
				break;
			case 'v':
				if (name == JavaScriptConstants.navigator) {
					return JavaScriptEngine.makeObjectValue(getNavigator());
				}
				break;
			}
			break;
		case 10:
			switch (name.charAt(2)) {
			case 'k':
				if (name == JavaScriptConstants.onkeypress) {
					return JavaScriptEngine.makeObjectValue(getEventListener("keypress"));
				}
				break;
			case 'm':
				if (name == JavaScriptConstants.onmouseout) {
					return JavaScriptEngine.makeObjectValue(getEventListener("mouseout"));
				}
				break;
			case 'n':
				if (name == JavaScriptConstants.innerWidth) {
					return JavaScriptEngine.makeIntegerValue(getInnerWidth());
				}
				break;
			}
			break;
		case 11:
			switch (name.charAt(7)) {
			case 'd':
				if (name == JavaScriptConstants.onmousedown) {
					return JavaScriptEngine.makeObjectValue(getEventListener("mousedown"));
				}
				break;
			case 'f':
				if (name == JavaScriptConstants.pageXOffset) {
					// pageXOffset and pageYOffset share length 11 and 'f' at index 7, so both are
					// tested under one case.
					return JavaScriptEngine.makeIntegerValue(getPageXOffset());
				}
				if (name == JavaScriptConstants.pageYOffset) {
					return JavaScriptEngine.makeIntegerValue(getPageYOffset());
				}
				break;
			case 'i':
				if (name == JavaScriptConstants.innerHeight) {
					return JavaScriptEngine.makeIntegerValue(getInnerHeight());
				}
				break;
			case 'm':
				if (name == JavaScriptConstants.onmousemove) {
					return JavaScriptEngine.makeObjectValue(getEventListener("mousemove"));
				}
				break;
			case 'o':
				if (name == JavaScriptConstants.onmouseover) {
					return JavaScriptEngine.makeObjectValue(getEventListener("mouseover"));
				}
				break;
			case 't':
				if (name == JavaScriptConstants.orientation) {
					return JavaScriptEngine.makeIntegerValue(getOrientation());
				}
				break;
			}
			break;
		case 12:
			if (name == JavaScriptConstants.frameElement) {
				return JavaScriptEngine.makeObjectValue(getFrameElement());
			}
			break;
		case 19:
			if (name == JavaScriptConstants.onorientationchange) {
				return JavaScriptEngine.makeObjectValue(getEventListener("orientationchange"));
			}
			break;
		}
		return super.autogen_getField(name);
	}

	/**
	 * @return false if the field was handled here
	 */
	protected boolean autogen_putField(String name, long value) throws ThrownValue {

		// Uses the same length-then-character dispatch as autogen_getField. A false result means
		// the assignment was consumed here; true, from the superclass call at the end, lets normal
		// field storage go ahead.
		switch (name.length()) {
		case 3:
			if (name == JavaScriptConstants.top) {
				// A read-only property returns false without storing anything, so the script's
				// assignment is discarded and later reads still come from the getter.
				return false;
			}
			break;
		case 4:
			switch (name.charAt(0)) {
			case 'n':
				if (name == JavaScriptConstants.name) {
					// The script value is converted to a string before it is stored as the window
					// name.
					setName(JavaScriptEngine.toString(value));
					return false;
				}
				break;
			case 's':
				if (name == JavaScriptConstants.self) {
					return false;
				}
				break;
			}
			break;
		case 6:
			switch (name.charAt(1)) {
			case 'a':
				if (name == JavaScriptConstants.parent) {
					return false;
				}
				break;
			case 'c':
				if (name == JavaScriptConstants.screen) {
					return false;
				}
				break;
			case 'e':
				if (name == JavaScriptConstants.length) {
					return false;
				}
				break;
			case 'i':
				if (name == JavaScriptConstants.window) {
					return false;
				}
				break;
			case 'l':
				if (name == JavaScriptConstants.closed) {
					return false;
				}
				break;
			case 'n':
				if (name == JavaScriptConstants.onload) {
					// Each on* write wraps the script value as an EventListener and replaces the
					// single handler for that type on the current document.
					setEventListener("load", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'p':
				if (name == JavaScriptConstants.opener) {
					return false;
				}
				break;
			case 'r':
				if (name == JavaScriptConstants.frames) {
					return false;
				}
				break;
			}
			break;
		case 7:
			switch (name.charAt(6)) {
			case 'X':
				if (name == JavaScriptConstants.scrollX) {
					return false;
				}
				break;
			case 'Y':
				if (name == JavaScriptConstants.scrollY) {
					return false;
				}
				break;
			case 'k':
				if (name == JavaScriptConstants.onclick) {
					setEventListener("click", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'p':
				if (name == JavaScriptConstants.onkeyup) {
					setEventListener("keyup", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 't':
				if (name == JavaScriptConstants.onabort) {
					setEventListener("abort", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				if (name == JavaScriptConstants.onreset) {
					setEventListener("reset", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'y':
				if (name == JavaScriptConstants.history) {
					return false;
				}
				break;
			}
			break;
		case 8:
			switch (name.charAt(6)) {
			case 'a':
				if (name == JavaScriptConstants.onunload) {
					setEventListener("unload", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'c':
				if (name == JavaScriptConstants.onselect) {
					setEventListener("select", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'g':
				if (name == JavaScriptConstants.onchange) {
					setEventListener("change", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'i':
				if (name == JavaScriptConstants.onsubmit) {
					setEventListener("submit", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'n':
				if (name == JavaScriptConstants.document) {
					return false;
				}
				break;
			case 'o':
				if (name == JavaScriptConstants.location) {
					// Assigning window.location navigates by setting the href on the existing
					// Location; the Location object itself is not replaced.
					getLocation().setScriptHref(JavaScriptEngine.toString(value));
					return false;
				}
				break;
			case 'z':
				if (name == JavaScriptConstants.onresize) {
					setEventListener("resize", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			}
			break;
		case 9:
			switch (name.charAt(2)) {
			case 'k':
				if (name == JavaScriptConstants.onkeydown) {
					setEventListener("keydown", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'm':
				if (name == JavaScriptConstants.onmouseup) {
					setEventListener("mouseup", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'v':
				if (name == JavaScriptConstants.navigator) {
					return false;
				}
				break;
			}
			break;
		case 10:
			switch (name.charAt(2)) {
			case 'k':
				if (name == JavaScriptConstants.onkeypress) {
					setEventListener("keypress", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'm':
				if (name == JavaScriptConstants.onmouseout) {
					setEventListener("mouseout", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'n':
				if (name == JavaScriptConstants.innerWidth) {
					return false;
				}
				break;
			}
			break;
		case 11:
			switch (name.charAt(7)) {
			case 'd':
				if (name == JavaScriptConstants.onmousedown) {
					setEventListener("mousedown", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'f':
				if (name == JavaScriptConstants.pageXOffset) {
					return false;
				}
				if (name == JavaScriptConstants.pageYOffset) {
					return false;
				}
				break;
			case 'i':
				if (name == JavaScriptConstants.innerHeight) {
					return false;
				}
				break;
			case 'm':
				if (name == JavaScriptConstants.onmousemove) {
					setEventListener("mousemove", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 'o':
				if (name == JavaScriptConstants.onmouseover) {
					setEventListener("mouseover", JavaScriptEngine.wrapEventListener(value));
					return false;
				}
				break;
			case 't':
				if (name == JavaScriptConstants.orientation) {
					return false;
				}
				break;
			}
			break;
		case 12:
			if (name == JavaScriptConstants.frameElement) {
				return false;
			}
			break;
		case 19:
			if (name == JavaScriptConstants.onorientationchange) {
				setEventListener("orientationchange", JavaScriptEngine.wrapEventListener(value));
				return false;
			}
			break;
		}
		// Names not matched above are offered to the superclass, whose answer decides whether
		// normal storage happens.
		return super.autogen_putField(name, value);
	}

}
