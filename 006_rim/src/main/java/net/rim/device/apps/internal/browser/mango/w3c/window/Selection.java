/*
 * Declares a text selection described by anchor and focus points, each a node plus an integer
 * offset, and held as a list of DOM ranges that can be added, removed or cleared.
 */
package net.rim.device.apps.internal.browser.mango.w3c.window;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;

public interface Selection {
	public Node getAnchorNode();

	public int getAnchorOffset();

	public Node getFocusNode();

	public int getFocusOffset();

	public boolean getIsCollapsed();

	public int getRangeCount();

	/**
	 * Read ranges by index together with getRangeCount; unlike addRange and removeRange, this
	 * accessor declares DOMException.
	 */
	public Range getRangeAt(int index) throws DOMException;

	public void collapse(Node parentNode, int offset) throws DOMException,
			RangeException;

	public void collapseToStart() throws DOMException, RangeException;

	public void collapseToEnd() throws DOMException, RangeException;

	public void selectAllChildren(Node parentNode) throws DOMException,
			RangeException;

	public void addRange(Range range);

	public void removeRange(Range range);

	public void removeAllRanges();

	public void deleteFromDocument() throws DOMException;

}
