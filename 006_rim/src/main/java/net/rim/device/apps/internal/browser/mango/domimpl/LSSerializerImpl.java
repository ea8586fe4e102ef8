/*
 * Turns a DOM subtree into a string through writeToString, which walks it with a TreeWalker built
 * from the owner document and the optional filter. Depending on the configuration, one of three
 * walkers writes the markup into a pooled StringBuffer: pretty-printed, HTML5 fragment, or plain.
 * Each walker descends with firstChild; when a node has no child, it writes end tags while
 * climbing through nextSibling and parentNode until a sibling turns up or the walk root is passed.
 * The shared helpers handle escaping, start tags and doctypes, and the stream and URI outputs are
 * never written.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.ls.LSException;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.w3c.dom.ls.LSSerializerFilter;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

final class LSSerializerImpl implements LSSerializer {
	private DOMConfiguration config = new DOMConfigurationImpl();
	private String newLine = "\n";
	private LSSerializerFilter filter;

	/**
	 * Escapes markup characters and copies unchanged runs in bulk from chunkStart. Example: a<b&c
	 * becomes a&lt;b&amp;c. Quotes stay literal only in HTML text, and U+00A0 becomes &nbsp; only
	 * in HTML.
	 */
	private static void appendEscaped(StringBuffer out, String s, boolean html, boolean escapeQuotes) {
		// chunkStart marks the first character not yet copied; each escape flushes the plain run
		// before it.
		int chunkStart = 0, len = s.length();
		for (int i = 0; i < len; i++) {
			switch (s.charAt(i)) {
			case '"':
				if (!escapeQuotes && html) {
					break;
				}
				chunkStart = StringUtils.appendSubstring(out, s, chunkStart, i);
				out.append("&quot;");
				break;
			case '&':
				chunkStart = StringUtils.appendSubstring(out, s, chunkStart, i);
				out.append("&amp;");
				break;
			case '<':
				chunkStart = StringUtils.appendSubstring(out, s, chunkStart, i);
				out.append("&lt;");
				break;
			case '>':
				chunkStart = StringUtils.appendSubstring(out, s, chunkStart, i);
				out.append("&gt;");
				break;
			case '\u00A0':
				if (html) {
					chunkStart = StringUtils.appendSubstring(out, s, chunkStart, i);
					out.append("&nbsp;");
				}
				break;
			default:
				break;
			}
		}
		StringUtils.appendSubstring(out, s, chunkStart, len);
	}

	/**
	 * Writes "<name" and its attributes but not the closing ">", so callers can choose between ">"
	 * and "/>".
	 */
	private void appendStartTag(StringBuffer out, Element element, boolean html) {
		out.append('<').append(element.getNodeName());
		
		// If the element names a pending attribute, print only that one
		String pending;
		if (element instanceof ElementImpl && (pending = ((ElementImpl)element).getPendingAttributeName()) != null) {
			out.append(' ').append(pending).append("=\"");
			appendEscaped(out, element.getAttribute(pending), html, true);
			out.append('"');
			return;
		}
		
		NamedNodeMap attrs = element.getAttributes();
		if (attrs != null) {
			// Attributes are written last to first, and only those with getSpecified true, so
			// defaults are left out.
			for (int i = attrs.getLength() - 1; i >= 0; i--) {
				Attr attr = (Attr) attrs.item(i);
				if (attr.getSpecified()) {
					out.append(' ').append(attr.getNodeName()).append("=\"");
					appendEscaped(out, attr.getValue(), html, true);
					out.append('"');
				}
			}
		}
	}

	private static void appendEndTag(StringBuffer out, Node node) {
		if (node instanceof Element) {
			out.append("</").append(node.getNodeName()).append('>');
		}
	}

	/**
	 * HTML output writes only the name, as in <!DOCTYPE html>. Otherwise the public id, the system
	 * id (with SYSTEM only when there is no public id) and the internal subset follow when
	 * present.
	 */
	private static void appendDoctype(StringBuffer out, DocumentType doctype, boolean html) {
		out.append("<!DOCTYPE ").append(doctype.getName());
		if (!html) {
			String publicId = doctype.getPublicId();
			String systemId = doctype.getSystemId();
			String internal = doctype.getInternalSubset();
			if (publicId != null) {
				out.append(" PUBLIC \"").append(doctype.getPublicId()).append('"');
			}
			if (systemId != null) {
				if (publicId == null) {
					out.append(" SYSTEM");
				}
				out.append(" \"").append(doctype.getSystemId()).append('"');
			}
			if (internal != null) {
				out.append(" [").append(doctype.getInternalSubset()).append(']');
			}
		}
		out.append('>');
	}

	/**
	 * The walker's current node moves with each firstChild, nextSibling and parentNode call.
	 */
	private void serializeNodes(StringBuffer out, TreeWalker walker) {
		Node currentNode = walker.getCurrentNode();
		while (currentNode != null) {
			boolean skipChildren = false;
			
			switch (currentNode.getNodeType()) {
			case Node.CDATA_SECTION_NODE:
				out.append("<![CDATA[").append(currentNode.getNodeValue()).append("]]>");
				break;
			case Node.COMMENT_NODE:
				out.append("<!--").append(currentNode.getNodeValue()).append("-->");
				break;
			case Node.DOCUMENT_TYPE_NODE:
				appendDoctype(out, (DocumentType) currentNode, false);
				break;
			case Node.ELEMENT_NODE:
				appendStartTag(out, (Element) currentNode, false);
				out.append('>');
				break;
			case Node.ENTITY_REFERENCE_NODE:
				out.append('&').append(currentNode.getNodeName()).append(';');
				// the replacement text is not written out
				skipChildren = true;
				break;
			case Node.PROCESSING_INSTRUCTION_NODE:
				out.append("<?").append(currentNode.getNodeName()).append(' ').append(currentNode.getNodeValue())
						.append("?>");
				break;
			case Node.TEXT_NODE:
				appendEscaped(out, currentNode.getNodeValue(), false, false);
				break;
			default:
				break;
			}

			// Example for <a><b/></a>: at b there is no child, so </b> is written; nextSibling is
			// null, parentNode gives a, and </a> is written. parentNode returns null above the
			// walk root, which ends the walk.
			Node child = skipChildren ? null : walker.firstChild();
			if (child == null) {
				child = currentNode;
				do {
					appendEndTag(out, child);
				} while ((child = walker.nextSibling()) == null && (child = walker.parentNode()) != null);
			}
			currentNode = child;
		}
	}

	/**
	 * Text and CDATA are both written as text, and processing instructions end with ">" instead of
	 * "?>". Document and entity-reference nodes write nothing, though their children are still
	 * walked; any other node type throws INVALID_STATE_ERR.
	 */
	private void serializeHtml5Fragment(StringBuffer out, TreeWalker walker) {
		Node currentNode = walker.getCurrentNode();
		while (currentNode != null) {
			boolean childless = false;
	
			switch (currentNode.getNodeType()) {
			case Node.CDATA_SECTION_NODE:
			case Node.TEXT_NODE:
				final Node parent = currentNode.getParentNode();
				String value = currentNode.getNodeValue();

				// Text inside these parent elements is written unescaped
				boolean raw = false;
				// Text whose parent is one of the listed HTML tags is copied without escaping.
				if (parent instanceof HTMLElement) {
					switch (Strings.getTagIndex(parent.getNodeName(), false)) {
					case 49:
					case 62:
					case 63:
					case 70:
					case 75:
					case 81:
					case 100:
					case 143:
						raw = true;
					}
				}
				if (raw) {
					out.append(value);
				} else {
					appendEscaped(out, value, true, false);
				}
				break;
			case Node.COMMENT_NODE:
				out.append("<!--").append(currentNode.getNodeValue()).append("-->");
				break;
			case Node.DOCUMENT_NODE:
			case Node.ENTITY_REFERENCE_NODE:
				// Nothing
				break;
			case Node.DOCUMENT_TYPE_NODE:
				appendDoctype(out, (DocumentType) currentNode, true);
				break;
			case Node.ELEMENT_NODE:
				appendStartTag(out, (Element) currentNode, true);
				out.append('>');
				if (currentNode instanceof HTMLElement) {
					// For the listed HTML tags, the walker does not descend and no end tag is
					// written.
					switch (Strings.getTagIndex(currentNode.getNodeName(), false)) {
					// childless: neither children nor an end tag are written
					case 10:
					case 12:
					case 13:
					case 18:
					case 24:
					case 37:
					case 46:
					case 50:
					case 51:
					case 58:
					case 61:
					case 69:
					case 99:
					case 104:
					case 116:
					case 139:
					case 142:
						childless = true;
					}
				}
				break;
			case Node.PROCESSING_INSTRUCTION_NODE:
				out.append("<?").append(currentNode.getNodeName()).append(' ').append(currentNode.getNodeValue())
						.append('>');
				break;
			default:
				throw new DOMException(DOMException.INVALID_STATE_ERR, null);
			}
			
			Node child = childless ? null : walker.firstChild();
			if (child == null) {
				child = currentNode;
				do {
					// The first pass handles the childless node itself and skips its end tag;
					// ancestors reached later are closed as usual.
					if (childless) {
						childless = false;
					} else {
						appendEndTag(out, child);
					}
				} while ((child = walker.nextSibling()) == null && (child = walker.parentNode()) != null);
			}
			currentNode = child;
		}
	}

	private void serializePretty(StringBuffer out, TreeWalker walker) {
		// Grows by one space for each open element that has children.
		StringBuffer indent = new StringBuffer();
		Node child;
		for (Node currentNode = walker.getCurrentNode(); currentNode != null; currentNode = child) {
			// Called before the switch, so the walker already stands on the first child, and an
			// element with no child is written self-closed with "/>".
			child = walker.firstChild();
			switch (currentNode.getNodeType()) {
			case Node.CDATA_SECTION_NODE:
				appendIndentedLines(out, "<![CDATA[" + currentNode.getNodeValue() + "]]>", indent);
				break;
			case Node.COMMENT_NODE:
				appendIndentedLines(out, "<!--" + currentNode.getNodeValue() + "-->", indent);
				break;
			case Node.DOCUMENT_TYPE_NODE:
				appendDoctype(out, (DocumentType) currentNode, false);
				break;
			case Node.ELEMENT_NODE:
				out.append(newLine).append(indent);
				appendStartTag(out, (Element) currentNode, false);
				if (child == null) {
					out.append("/>");
				} else {
					out.append('>');
					indent.append(' ');
				}
				break;
			case Node.ENTITY_REFERENCE_NODE:
				out.append('&').append(currentNode.getNodeName()).append(';');
				break;
			case Node.TEXT_NODE:
				StringBuffer sb = ObjectCache.getStringBuffer();
				try {
					appendEscaped(sb, currentNode.getNodeValue(), false, false);
					appendIndentedLines(out, sb.toString(), indent);
				} finally {
					ObjectCache.recycle(sb);
				}
				break;
			default:
				break;
			}
			if (child == null) {
				do {
					// On the first pass child is still null, so nothing is closed; each ancestor
					// reached through parentNode gets an end tag on its own line after the indent
					// shrinks.
					if (child instanceof Element) {
						indent.setLength(indent.length() - 1);
						out.append(newLine).append(indent).append("</").append(((Element) child).getNodeName()).append('>');
					}
				} while ((child = walker.nextSibling()) == null && (child = walker.parentNode()) != null);
			}
		}
	}

	/**
	 * Whitespace-only values write nothing; each non-empty line starts a new line at the current
	 * indent.
	 */
	private void appendIndentedLines(StringBuffer out, String nodeValue, StringBuffer indent) {
		// Each non-empty line goes on its own indented line
		if (nodeValue.trim().length() == 0) {
			return;
		}
		try {
			BufferedReader br = new BufferedReader(new StringReader(nodeValue));
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				if (line.length() > 0) {
					out.append(newLine).append(indent).append(line);
				}
			}
		} catch (EOFException ex) {
		} catch (IOException ex) {
			// An IOException is reported inside the output text, and serialization goes on.
			out.append(newLine).append("[ERROR: Unexpected IOException]");
			ex.printStackTrace();
		}
	}

	@Override
	public final DOMConfiguration getDomConfig() {
		return config;
	}

	@Override
	public final String getNewLine() {
		return newLine;
	}

	@Override
	public final void setNewLine(String newLine) {
		// null resets the line separator to "\n".
		this.newLine = newLine == null ? "\n" : newLine;
	}

	@Override
	public final LSSerializerFilter getFilter() {
		return filter;
	}

	@Override
	public final void setFilter(LSSerializerFilter filter) {
		this.filter = filter;
	}

	@Override
	public final boolean write(Node node, LSOutput destination) throws LSException {
		// Always fails with SERIALIZE_ERR; only writeToString produces output.
		throw new LSException(LSException.SERIALIZE_ERR, null);
	}

	@Override
	public final boolean writeToURI(Node node, String uri) throws LSException {
		throw new LSException(LSException.SERIALIZE_ERR, null);
	}

	@Override
	public final String writeToString(Node node) throws DOMException, LSException {
		// The pooled buffer is turned into a string before the finally block recycles it.
		StringBuffer sb = ObjectCache.getStringBuffer();
		try {
			Document doc;
			// The walker needs a DocumentTraversal: the node itself when it is a Document,
			// otherwise its owner document; anything else fails with SERIALIZE_ERR.
			if (!((doc = node instanceof Document ? (Document) node : node.getOwnerDocument()) instanceof DocumentTraversal)) {
				throw new LSException(LSException.SERIALIZE_ERR, null);
			}
			// Without a filter every node type is shown; entity references are not expanded.
			TreeWalker tw = ((DocumentTraversal) doc).createTreeWalker(node, filter == null ? NodeFilter.SHOW_ALL
					: filter.getWhatToShow(), filter, false);
			// Pretty printing takes precedence over the HTML5 fragment setting.
			if (Boolean.TRUE.equals(config.getParameter(Strings.C_LS_PRETTY_PRINT))) {
				serializePretty(sb, tw);
				return sb.toString();
			}

			if (Boolean.TRUE.equals(config.getParameter(Strings.C_LS_HTML5_FRAGMENT))) {
				serializeHtml5Fragment(sb, tw);
			} else {
				serializeNodes(sb, tw);
			}
			return sb.toString();
		} finally {
			ObjectCache.recycle(sb);
		}
	}

}
