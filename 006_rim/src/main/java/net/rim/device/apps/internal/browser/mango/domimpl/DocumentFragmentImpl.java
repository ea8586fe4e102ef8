/*
 * Document fragment node that answers CSS selector queries over its own subtree through
 * CSSCascadeHelper, and clones itself with cloneInto into a target document.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSCascadeHelper;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import net.rim.device.apps.internal.browser.mango.w3c.NodeSelector;

class DocumentFragmentImpl extends NodeImpl
	implements DocumentFragment, NodeSelector
{
	DocumentFragmentImpl(DocumentImpl owner) {
		super(owner, 26);
	}

	protected Node cloneNodeImpl(DocumentImpl targetDocument, int depth) {
		return cloneInto(new DocumentFragmentImpl(targetDocument), depth);
	}

	public final short getNodeType() {
		return Node.DOCUMENT_FRAGMENT_NODE;
	}

	public final String getNodeName() {
		return "#document-fragment";
	}

	public Element querySelector(String selectors) throws DOMException
	{
		CSSCascadeHelper helper = new CSSCascadeHelper(); 
		// The vector is pooled and recycled in the finally block, so the single match is read out
		// before returning; with false the helper adds at most one element, as the assert checks.
		Vector output = ObjectCache.getVector();
		try {
			helper.querySelectors(getDocumentInternal(), this, selectors, output, false);
			assert output.size() <= 1;
			return output.isEmpty() ? null : (Element)output.elementAt(0);
		} finally {
			ObjectCache.recycle(output);
		}
	} 

	public NodeList querySelectorAll(String selectors) throws DOMException
	{
		CSSCascadeHelper helper = new CSSCascadeHelper();
		// A fresh vector is used here because the StaticNodeList keeps it as its backing store; a
		// pooled one would be reused after recycling.
		Vector output = new Vector();
		helper.querySelectors(getDocumentInternal(), this, selectors, output, true);
		return new StaticNodeList(this, output);
	}
}
