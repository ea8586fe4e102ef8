/*
 * Represents a CDATA section node: a text node that reports the CDATA node type and the
 * "#cdata-section" name, and clones itself by copying its current data into the target document.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Node;

final class CDATASectionImpl extends TextImpl
	implements CDATASection
{
	CDATASectionImpl(DocumentImpl owner, String text) {
		super(owner, 20, text);
	}

	protected final Node cloneNodeImpl(DocumentImpl targetDocument, int depth) {
		return cloneInto(new CDATASectionImpl(targetDocument, getData()), depth);
	}

	public final short getNodeType() {
		return CDATA_SECTION_NODE;
	}

	public final String getNodeName() {
		return "#cdata-section";
	}
}
