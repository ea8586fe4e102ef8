/*
 * Comment node holding character data under the fixed node name "#comment"; cloning builds a new
 * comment with the same data in the target document, then applies cloneInto.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;

final class CommentImpl extends CharacterDataImpl implements Comment {

	CommentImpl(DocumentImpl document, String data) {
		super(document, 19, data);
	}

	@Override
	protected final Node cloneNodeImpl(DocumentImpl document, int deep) {
		CommentImpl clone = new CommentImpl(document, getData());
		return cloneInto(clone, deep);
	}

	@Override
	public final short getNodeType() {
		return COMMENT_NODE;
	}

	@Override
	public final String getNodeName() {
		return "#comment";
	}

}
