package net.rim.device.apps.internal.browser.mango.w3c.window;

import org.w3c.dom.Document;

/**
 * The element a framed Window sits in, as returned by Window.getFrameElement. It gives access to
 * the inner document and window.
 */
public interface EmbeddingElement {
	
	/**
	 * Retrieves a reference to the document contained in this
	 * element.
	 */
	public Document getContentDocument();
	
	/**
	 * Retrieves a reference to the window of the element.
	 */
	public Window getContentWindow();

	/**
	 * Sets a reference to the window of the element.
	 */
	public void setContentWindow(Window window);

}
