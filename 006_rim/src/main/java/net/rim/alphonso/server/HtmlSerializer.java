/*
 * Serializes a DOM node and its subtree back to HTML markup, adding each element's computed CSS as
 * extra attributes. serialize finds the node's document, builds a TreeWalker rooted at the node,
 * and hands it to either the compact print walk or the indented writeIndentedTree walk. Both walks
 * write a node, descend to its first child, and at a leaf close elements while climbing back to
 * the next sibling. appendOpenTag and appendStyle, shared by both walks, write the tag, its
 * specified attributes and the style attributes, while escapeText escapes text and attribute
 * values.
 */
package net.rim.alphonso.server;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.html2.HTMLScriptElement;
import org.w3c.dom.html2.HTMLStyleElement;
import org.w3c.dom.ls.LSException;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

final class HtmlSerializer {
    /**
     * Line break written before each tag and text line in pretty output and before the IOException
     * marker; compact output never uses it.
     */
    private String lineSeparator = "\n";

    /**
     * Append an escaped version of the provided text, escaping tags and quotation marks
     */
    private static void escapeText(StringBuffer sb, String text) {
        // Used for both text content and attribute values, so quotes are escaped too; for example
        // a<"b" becomes a&lt;&quot;b&quot;.
        for (int pos = 0, end = text.length(); pos < end; pos++) {
            char c;
            // The apostrophe is written as the numeric reference &#39;; every other character,
            // including non-ASCII ones, is copied unchanged.
            switch (c = text.charAt(pos)) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '\'': sb.append("&#39;"); break;
            case '\"': sb.append("&quot;"); break;
            default: sb.append(c); break;
            }
        }
    }
    
    /**
     * Write a non-pretty-printed tree to a string buffer
     */
    private static void print(StringBuffer sb, TreeWalker walker, ViewCSS viewCSS) {
        // The walker's current node moves along with node, so each firstChild, nextSibling or
        // parentNode call is relative to the node just written.
        for (Node node = walker.getCurrentNode(), nextNode; node != null; node = nextNode) {
            if (node instanceof Element) {
                appendOpenTag(sb, (Element) node, viewCSS);
                sb.append('>');
            } else if (node instanceof CDATASection) {
                sb.append("<![CDATA[").append(node.getNodeValue()).append("]]>");
            } else if (node instanceof Text) {
                Node parent = node.getParentNode();
                // Script and style contents are copied unescaped, since HTML parsers read them as
                // raw text and would not decode entities there; text anywhere else goes through
                // escapeText.
                if (parent instanceof HTMLScriptElement || parent instanceof HTMLStyleElement) {
                    sb.append(node.getNodeValue());
                } else {
                    escapeText(sb, node.getNodeValue());
                }
            } else if (node instanceof Comment) {
                sb.append("<!--").append(node.getNodeValue()).append("-->");
            } else if (node instanceof EntityReference) {
                sb.append('&').append(node.getNodeName()).append(';');
            } else if (node instanceof DocumentType) {
                final DocumentType type = (DocumentType) node;
                sb.append("<!DOCTYPE ").append(type.getName());
                final String publicId = type.getPublicId();
                final String systemId = type.getSystemId();
                final String internalSubset = type.getInternalSubset();
                // SYSTEM is written only when there is no public identifier; for example public id
                // X and system id Y give <!DOCTYPE html PUBLIC "X" "Y">, while system id Y alone
                // gives <!DOCTYPE html SYSTEM "Y">.
                if (publicId != null) sb.append(" PUBLIC \"").append(type.getPublicId()).append('"');
                if (systemId != null) {
                    if (publicId == null) sb.append(" SYSTEM");
                    sb.append(" \"").append(type.getSystemId()).append('"');
                }
                if (internalSubset != null) sb.append(" [").append(type.getInternalSubset()).append(']');
                sb.append('>');
            }
            // Walk next to child node, or to sibling node using parents if necessary
            nextNode = (node instanceof EntityReference) ? null : walker.firstChild();
            if (nextNode == null) {
                nextNode = node;
                // The first pass closes the leaf itself if it is an element, so an empty p element
                // becomes <p></p>; each time there is no next sibling the walker moves to the
                // parent, which the next pass closes. It stops at the first sibling found, or with
                // nextNode null once parentNode returns null at the walker root, which ends the
                // outer loop.
                do {
                    // Contents of element are done, close the tag
                    if (nextNode instanceof Element) sb.append("</").append(nextNode.getNodeName()).append('>');
                } while ((nextNode = walker.nextSibling()) == null && (nextNode = walker.parentNode()) != null);
            }
        }
    }
    
    /**
     * Append the beginning tag for an element
     */
    private static void appendOpenTag(StringBuffer sb, Element elem, ViewCSS viewCSS) {
        sb.append('<').append(elem.getNodeName());
        NamedNodeMap attrs = elem.getAttributes();
        if (attrs != null) {
            // Attributes are written from the last index to the first, so their order is the
            // reverse of the NamedNodeMap order.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr attr = (Attr) attrs.item(i);
                // Only specified attributes are serialized, so default
                // attribute values are lost in the process.
                if (attr.getSpecified()) {
                    sb.append(' ').append(attr.getNodeName()).append("=\"");
                    escapeText(sb, attr.getValue());
                    sb.append('"');
                }
            }
        }
        
        // Append the computed styles for hover, the pseudo-elements and the element itself
        appendStyle(sb, "hover", viewCSS, elem);
        // Each of the five pseudo-element codes 48 to 52 is mapped to its name by
        // CSSUtilities.getPseudoElement and written as its own attribute.
        for (int pClass = 48; pClass < 53; pClass++) {
            appendStyle(sb, CSSUtilities.getPseudoElement(pClass), viewCSS, elem);
        }
        // The null pseudo-element asks for the element's own computed style, written last.
        appendStyle(sb, null, viewCSS, elem);
    }
    
    private static void appendStyle(StringBuffer sb, String pseudoElement, ViewCSS viewCSS, Element elem) {
        // A null computed style writes nothing. Otherwise the attribute name is the pseudo-element
        // name followed by style, so "hover" gives hoverstyle="..." and null gives style="...",
        // with the CSS text escaped like any attribute value.
        CSSStyleDeclaration styleDeclaration = viewCSS.getComputedStyle(elem, pseudoElement);
        if (styleDeclaration != null) {
            sb.append(' ');
            if (pseudoElement != null) sb.append(pseudoElement);
            sb.append("style=\"");
            escapeText(sb, styleDeclaration.getCssText());
            sb.append('"');
        }
    }

    /**
     * Write a pretty-printed tree to a string buffer
     */
    private void writeIndentedTree(StringBuffer sb, TreeWalker walker, ViewCSS viewCSS) {
        // Holds one space per open element that has children; it grows when such a tag opens and
        // shrinks when its end tag is written.
        StringBuffer indent = new StringBuffer();
        for (Node node = walker.getCurrentNode(), nextNode; node != null; node = nextNode) {
            // The first child is fetched before writing so that a childless element can be closed
            // as <x .../> at once instead of getting a separate end tag.
            nextNode = walker.firstChild();
            if (node instanceof Element) {
                sb.append(lineSeparator).append(indent);
                appendOpenTag(sb, (Element) node, viewCSS);
                // A self-closed element does not grow the indent, and the climb loop below writes
                // no end tag for it because nextNode is still null on that first pass.
                if (nextNode == null) {
                    sb.append("/>");
                } else {
                    sb.append('>');
                    indent.append(' ');
                }
            } else if (node instanceof CDATASection) {
                appendIndentedLines(sb, "<![CDATA[" + node.getNodeValue() + "]]>", indent);
            } else if (node instanceof Text) {
                Node parentNode = node.getParentNode();
                String nodeText;
                if (parentNode instanceof HTMLScriptElement || parentNode instanceof HTMLStyleElement) {
                    nodeText = node.getNodeValue();
                } else {
                    StringBuffer escaped = new StringBuffer();
                    escapeText(escaped, node.getNodeValue());
                    nodeText = escaped.toString();
                }
                appendIndentedLines(sb, nodeText, indent);
            } else if (node instanceof Comment) {
                appendIndentedLines(sb, "<!--" + node.getNodeValue() + "-->", indent);
            } else if (node instanceof EntityReference) {
                sb.append('&').append(node.getNodeName()).append(';');
            } else if (node instanceof DocumentType) {
                final DocumentType type = (DocumentType) node;
                StringBuffer typeSb = new StringBuffer();
                typeSb.append("<!DOCTYPE ").append(type.getName());
                final String publicId = type.getPublicId();
                final String systemId = type.getSystemId();
                final String internalSubset = type.getInternalSubset();
                if (publicId != null) typeSb.append(" PUBLIC \"").append(type.getPublicId()).append('"');
                if (systemId != null) {
                    if (publicId == null)typeSb.append(" SYSTEM");
                    typeSb.append(" \"").append(type.getSystemId()).append('"');
                }
                if (internalSubset != null) typeSb.append(" [").append(type.getInternalSubset()).append(']');
                typeSb.append('>');
                appendIndentedLines(sb, typeSb.toString(), indent);
            }
            
            // Only ancestors reached through parentNode get an end tag here, each after removing
            // one space from the indent so it lines up with its open tag.
            if (nextNode == null) {
                // Contents of element are done, close the tag
                do {
                    if (nextNode instanceof Element) {
                        indent.setLength(indent.length() - 1);
                        sb.append(lineSeparator).append(indent)
                            .append("</").append(((Element) nextNode).getNodeName()).append('>');
                    }
                } while ((nextNode = walker.nextSibling()) == null && (nextNode = walker.parentNode()) != null);
            }
        }
    }
    
    /**
     * Append a string of text to a string buffer, preserving indentation
     */
    private void appendIndentedLines(StringBuffer sb, String strings, StringBuffer indent) {
        // Text that is empty or only whitespace writes nothing, so whitespace between tags does
        // not turn into blank lines.
        if (strings.trim().length() == 0) return;
        try {
            final BufferedReader reader = new BufferedReader(new StringReader(strings));
            String lineStr = reader.readLine();
            while (lineStr != null) {
                // Empty lines are dropped and every other line starts on a new line at the current
                // indent; with an indent of two spaces, the text a, blank line, b becomes two
                // lines, each two spaces in, with the blank line gone.
                if (lineStr.length() <= 0) {
                    lineStr = reader.readLine();
                    continue;
                }
                sb.append(lineSeparator).append(indent).append(lineStr);
                lineStr = reader.readLine();
            }
        } catch (EOFException eof) {
        } catch (IOException e) {
            sb.append(lineSeparator).append("[ERROR: Unexpected IOException]");
            e.printStackTrace();
        }
    }

    /**
     * Serialize a node from the document, with indentation and line breaks if requested
     */
    public final String serialize(Node node, ViewCSS viewCSS, boolean prettyFormat) throws DOMException, LSException {
        StringBuffer sb = new StringBuffer();
        // getOwnerDocument returns null for a Document, so a Document node is used directly; a
        // node whose document does not support traversal cannot be walked and gives an LSException
        // with SERIALIZE_ERR.
        final Document document = (node instanceof Document) ? (Document) node : node.getOwnerDocument();
        if (!(document instanceof DocumentTraversal)) {
            throw new LSException(LSException.SERIALIZE_ERR, null);
        }
        // SHOW_ALL with no filter lets the walker visit every node type, and the walk stays within
        // the given subtree because that node is the walker's root; false turns off entity
        // reference expansion.
        TreeWalker walker = ((DocumentTraversal) document).createTreeWalker(node, NodeFilter.SHOW_ALL, null, false);
        if (prettyFormat) {
            writeIndentedTree(sb, walker, viewCSS);
        } else {
            print(sb, walker, viewCSS);
        }
        return sb.toString();
    }
}
