/*
 * Declares a browser window as both a DOM event target and an abstract view. It gives access to
 * its navigator, screen, location, history and frames, plus dialog, search, selection, scrolling,
 * sizing and navigation calls, several offered as overloads with optional arguments.
 */
package net.rim.device.apps.internal.browser.mango.w3c.window;

import org.w3c.dom.events.EventTarget;
import org.w3c.dom.views.AbstractView;

public interface Window extends EventTarget, AbstractView {

//	Properties	

	public Navigator getNavigator();
	public Screen getScreen();
	public String getName();
	public void setName(String name);
	public Window getWindow();
	public Window getSelf();
	public int getLength();
	public EmbeddingElement getFrameElement();
	public NamedFrameMap getFrames();
	/**
	 * Opener, parent and top return Window references, letting callers reach related windows from
	 * this one.
	 */
	public Window getOpener();
	public Window getParent();
	public Window getTop();

//	Methods

	public Window open(String URL);
	/**
	 * The four open overloads add name, feature string and replace flag one at a time; each
	 * returns a Window.
	 */
	public Window open(String URL, String name);
	public Window open(String URL, String name, String windowFeatures);
	public Window open(String URL, String name, String windowFeatures, boolean replace);
	/**
	 * Location is read as an object but written as a plain string through setLocation.
	 */
	public Location getLocation();
	public void setLocation(String string);
	public History getHistory();
	public void stop();
	public void close();
	public boolean getClosed();
	public void setStatus(String status);
	public int getInnerWidth();
	public int getInnerHeight();
	public void setInnerWidth(int width);
	public void setInnerHeight(int height);
	public void resizeBy(int width, int height);
	public void resizeTo(int width, int height);
	public void alert(String message);
	public boolean confirm(String message);
	public String prompt(String message);
	public String prompt(String message, String defaultValue);
	public boolean find(String target);
	public boolean find(String str, boolean caseSensitive, boolean backwards);
	public Selection getSelection();
	public void scroll(int x, int y);
	public void scrollTo(int x, int y);
	public void scrollBy(int x, int y);
	public void moveBy(int x, int y);
	public void moveTo(int x, int y);
	public void back();
	public void forward();
	public void home();
	public void print();
	public void focus();
	public void blur();

}
