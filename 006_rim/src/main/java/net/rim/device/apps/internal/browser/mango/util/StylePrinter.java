/*
 * Dumps a DOM document as an indented, tag-like text listing of its element and text nodes,
 * showing each element's id, class and computed CSS styles. The public print() builds a TreeWalker
 * rooted at the document that shows only elements and text, then hands it to the static print.
 * That method walks depth-first by moving the walker itself: firstChild to descend, then
 * nextSibling and parentNode to climb back. The ViewCSS supplies the computed styles, and the
 * one-argument constructor takes it from the document's default view.
 */
package net.rim.device.apps.internal.browser.mango.util;

import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;
import org.w3c.dom.views.DocumentView;

public class StylePrinter {
    private Document document;
    private ViewCSS viewCss;

    public StylePrinter(Document document) {
        // The casts assume the document implements DocumentView and its default view implements
        // ViewCSS; otherwise a ClassCastException is thrown.
        this(document, (ViewCSS)((DocumentView)document).getDefaultView());
    }
    public StylePrinter(Document document, ViewCSS viewCss) {
        this.document = document;
        this.viewCss = viewCss;
    }

    public String print() {
        StringBuffer out = new StringBuffer();
        TreeWalker walker = ((DocumentTraversal)document).createTreeWalker(
            document, NodeFilter.SHOW_ELEMENT | NodeFilter.SHOW_TEXT, null, false);
        print(out, walker, viewCss);
        return out.toString();
    }

    @Override
    public String toString() {
        return print();
    }

    /**
     * With pseudo "hover" this appends ` hoverstyle="..."`; with null it appends a plain `
     * style="..."`; it appends nothing when no computed style is returned.
     */
    private static void appendComputedStyle(StringBuffer out, String pseudo, ViewCSS viewCss, Element element) {
        CSSStyleDeclaration style = viewCss.getComputedStyle(element, pseudo);
        if (style != null) {
           out.append(' ');
           if (pseudo != null) out.append(pseudo);
           out.append("style=\"").append(style.getCssText()).append('"');
        }
    }

    /**
     * The walker is moved as a side effect, and output starts at its current node; the indent
     * grows by one space for each open element.
     */
    public static void print(StringBuffer out, TreeWalker walker, ViewCSS viewCss) {
        StringBuffer indent = new StringBuffer();
        Node current = walker.getCurrentNode();
        Node newcur = null;
        while (current != null) {
            // Calling firstChild before printing decides whether the element self-closes, and a
            // non-null result is also the next node to visit.
            newcur = walker.firstChild();
            if (current instanceof Element) {
                out.append('\n').append(indent);
                Element element = (Element)current;
                out.append('<').append(element.getTagName());
                out.append(" id=\"")
                   .append(element.getAttribute("id"))
                   .append("\" class=\"")
                   .append(element.getAttribute("class"))
                   .append("\"");
                appendComputedStyle(out, "hover", viewCss, element);
                // pseudo-element codes 48..52, then 53 for no pseudo-element
                for (int p = 48; p <= 53; p++) {
                    // Code 53 maps to null, so the last style appended is the element's own
                    // computed style with no pseudo-element.
                    appendComputedStyle(out, (p == 53) ? null : CSSUtilities.getPseudoElement(p), viewCss, element);
                }
                if (newcur == null) {
                    out.append("/>");
                } else {
                    out.append('>');
                    indent.append(' ');
                }
            } else if (current instanceof Text) {
                out.append('\n').append(indent).append("#text[").append(((Text)current).getNodeValue()).append(']');
            }

            if (newcur == null) {
                // climb back up, closing each parent element left behind
                do {
                    // On the first pass newcur is null, so nothing closes; on later passes it
                    // holds a parent just reached by parentNode with all its children printed, so
                    // its indent is dropped and its closing tag is written.
                    if (newcur instanceof Element) {
                        indent.setLength(indent.length() - 1);
                        out.append('\n').append(indent).append("</").append(((Element)newcur).getTagName()).append('>');
                    }
                } while ((newcur = walker.nextSibling()) == null && (newcur = walker.parentNode()) != null);
            }
            current = newcur;
        }
    }
}
