package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParseException;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParser;
import net.rim.device.apps.internal.browser.mango.platform.HashSet;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.vm.Array;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ElementTraversal;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.html2.HTMLAnchorElement;
import org.w3c.dom.html2.HTMLAppletElement;
import org.w3c.dom.html2.HTMLButtonElement;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLFormElement;
import org.w3c.dom.html2.HTMLFrameElement;
import org.w3c.dom.html2.HTMLImageElement;
import org.w3c.dom.html2.HTMLInputElement;
import org.w3c.dom.html2.HTMLMapElement;
import org.w3c.dom.html2.HTMLMetaElement;
import org.w3c.dom.html2.HTMLObjectElement;
import org.w3c.dom.html2.HTMLOptGroupElement;
import org.w3c.dom.html2.HTMLOptionElement;
import org.w3c.dom.html2.HTMLParamElement;
import org.w3c.dom.html2.HTMLSelectElement;
import org.w3c.dom.html2.HTMLTextAreaElement;

/**
 * Internal representation of style rule (CSSStyleRule)
 */
class StyleRuleImpl extends AbstractCSSRule implements StyleChangeListener, CSSStyleRule
{   
    private static String universalSelector = "*";

    // holds the actual character data with selectors, backing the string (in effect).
    private CharacterArrayWrapper selectorChars; // buffer containing selectors

    // holds the offsets to the selectors in selectorChars.
    private int[] selectorOffsets;

    /**
     * The style rule's declaration
     */
    private CSSStyleDeclarationImpl declaration;

    StyleRuleImpl(CSSStyleSheetImpl parentSheet,
                  CSSRule parentRule,
                  CharacterArrayWrapper selectorChars,
                  int[] selectorOffsets)
    {
        super(CSSRule.STYLE_RULE, parentSheet, parentRule);
        if (selectorChars == null)
            throw new IllegalArgumentException();
        this.selectorChars = selectorChars;
        this.selectorOffsets = selectorOffsets;
        declaration = new CSSStyleDeclarationImpl(this);
    }

    final int getSelectorCount()
    {
        return selectorOffsets.length;
    }

    final CharacterArrayWrapper getCharBuffer()
    {
        return selectorChars;
    }

    final int getSelectorOffset(int index)
    {
        return selectorOffsets[index];
    }

    /**
     * Match a single selector.
     *
     * @param selChars        The character array containing the selector.  This is the full selector buffer.
     * @param offset          The start offset of the selector to check.
     * @param elementNode     The element node to check.
     * @param key             The index set key, marked when a dynamic pseudo class is met.
     * @param htmlFactory     The document of the element.
     * @param specialTemp     A hash table to be used as temporary storage for result-irrelevant data (caching).
     * @param selectPseudo    Indicates that only a single simple selector should be matched.  This is used
     *                        in recursive calls for nested ':not' pseudo selectors.
     * @param cssStylesheet   The stylesheet to which the selector belongs.  This is used to resolve prefixes.
     * @param interEleSet     Used to store nodes from inter-element operations.
     *
     * @return The offset of the first character after the end of the current selector, negated if the
     *         selector does not match.
     */
    static int matchSelector(char[] selChars,
                             int offset,
                             StyleElementNode elementNode,
                             IndexSetKey key,
                             RimDocument htmlFactory,
                             Hashtable specialTemp,
                             boolean selectPseudo,
                             CSSStyleSheetImpl cssStylesheet,
                             HashSet interEleSet /* in */,
                             int endOfFullSelector)
    {
        Element element = elementNode.element;
        int origOffset = offset;
        int chlen = selChars.length;
        String selectorNS = null;
        boolean negate = false;
        for (; offset < chlen; ) {
            boolean denied = false;
            char ch = selChars[offset++];
            switch(ch) {
                case '\u0000':
                    // Universal namespace prefix
                    selectorNS = universalSelector;
                    break;
                case '\u0001':
                    // Namespace selector. The next selector string is the namespace prefix.
                    selectorNS = CSSParser.readString(selChars, offset);
                    offset += CSSParser.paramLength(selChars, offset);
                    break;
                case '\u0003':
                    if (offset != endOfFullSelector) {
                        boolean ignoreCase = !htmlFactory.isCaseSensitive();
                        String paramStr = CSSParser.readTag(selChars, offset, ignoreCase);
                        denied = !StringUtils.areEqual(element.getLocalName(),
                                                       paramStr,
                                                       ignoreCase);
                    }
                    offset += CSSParser.paramLength(selChars, offset);
                    /**
                     * The following falls through from the tag case.
                     * If the selector namespace is set, it is compared against
                     * the element's namespace.
                     */
                case '\u0002':
                    // Check namespace
                    if (offset != endOfFullSelector && !denied && selectorNS != universalSelector) {
                        // We have a namespace selector.  Check against the element's namespace.
                        String resolvedNS = cssStylesheet.resolvePrefix(selectorNS);
                        // If selectorNS is null and the name space prefix is specified, resolvedNS must not be null.
                        assert selectorNS == null || selectorNS.length() == 0 || resolvedNS != null;
                        if (resolvedNS != null) {
                            resolvedNS = resolvedNS.length() == 0 ? null : resolvedNS;
                            String elementNS = element.getNamespaceURI();
                            denied = !StringUtils.areEqual(resolvedNS, elementNS, false);
                        }
                    }
                    selectorNS = null; // reset the selector namespace
                    break;
                case '\u0010': {
                    String paramStr = CSSParser.readAttribute(selChars, offset);
                    if (selectorNS != null && selectorNS.length() != 0) {
                        if (selectorNS == universalSelector) {
                            // Fine.  The [*|attr] namespace doesn't actually need to resolve.
                            NamedNodeMap attMap = element.getAttributes();
                            boolean ignoreCase = !htmlFactory.isCaseSensitive();
                            denied = true;
                            for (int i = attMap.getLength() - 1; i >= 0; i--) {
                                Node attr = attMap.item(i);
                                if (StringUtils.areEqual(paramStr, attr.getLocalName(), ignoreCase)) {
                                    denied = false;
                                    break;
                                }
                            }
                        } else {
                            // Check the element's namespace
                            String elementNS = cssStylesheet.resolvePrefix(selectorNS);
                            assert elementNS != null;
                            denied = !element.hasAttributeNS(elementNS, paramStr);
                        }
                    } else {
                        denied = !element.hasAttribute(paramStr);
                    }
                    selectorNS = null; // reset the selector namespace
                    offset += CSSParser.paramLength(selChars, offset);
                    break;
                }
                case '\u0011':
                case '\u0012':
                case '\u0013':
                case '\u0014':
                case '\u0015':
                case '\u0016': {
                    String paramStr = CSSParser.readAttribute(selChars, offset);
                    int pos = offset + CSSParser.paramLength(selChars, offset);
                    boolean ignoreCase;
                    // Case insensitive documents and the 'lang' attribute of HTML elements decide
                    // the case handling by the attribute.
                    if (!htmlFactory.isCaseSensitive()
                        || element instanceof HTMLElement && Strings.ATTRIBUTESLC.get(132).equals(paramStr)) {
                        switch (Strings.getAttributeIndex(paramStr, false)) {
                            case 80: case 84: case 87: case 88: case 90: case 99: case 100: case 103:
                            case 104: case 110: case 112: case 113: case 120: case 123: case 125:
                            case 129: case 131: case 135: case 147: case 148: case 149: case 150:
                            case 151: case 152: case 153: case 154: case 155: case 156: case 157:
                            case 158: case 159: case 160: case 161: case 162: case 163: case 164:
                            case 165: case 166: case 167: case 174: case 181: case 182: case 185:
                            case 189: case 191: case 193:
                                // These attribute values are compared case insensitively
                                ignoreCase = true;
                                break;
                            case 81: case 82: case 85: case 86: case 89: case 91: case 97: case 98:
                            case 101: case 102: case 105: case 106: case 109: case 114: case 115:
                            case 116: case 117: case 118: case 119: case 121: case 126: case 128:
                            case 130: case 132: case 133: case 134: case 139: case 140: case 141:
                            case 143: case 144: case 145: case 146: case 168: case 169: case 170:
                            case 173: case 175: case 176: case 177: case 178: case 187: case 188:
                            case 190: case 192: case 194: case 196:
                                // These attribute values are compared case sensitively
                                ignoreCase = false;
                                break;
                            case 83: case 92: case 93: case 94: case 95: case 96: case 108: case 111:
                            case 122: case 124: case 127: case 136: case 137: case 138: case 171:
                            case 172: case 179: case 180: case 183: case 184: case 186: case 195:
                            case 197: case 198:
                                // These attribute values are compared case insensitively
                                ignoreCase = true;
                                break;
                            case 142:
                                // Case sensitive only on these element types
                                if ((element instanceof HTMLFormElement)
                                    || (element instanceof HTMLImageElement)
                                    || (element instanceof HTMLInputElement)
                                    || (element instanceof HTMLSelectElement)
                                    || (element instanceof HTMLButtonElement)
                                    || (element instanceof HTMLMapElement)
                                    || (element instanceof HTMLFrameElement)
                                    || (element instanceof HTMLObjectElement)) {
                                    ignoreCase = false;
                                } else if ((element instanceof HTMLAnchorElement)
                                           || (element instanceof HTMLMetaElement)
                                           || (element instanceof HTMLAppletElement)
                                           || (element instanceof HTMLParamElement)) {
                                    ignoreCase = true;
                                } else
                                    ignoreCase = true;
                                break;
                            default:
                                // unrecognized attributes are compared case insensitively
                                ignoreCase = true;
                        }
                    } else {
                        ignoreCase = false;
                    }
                    if (selectorNS != null && selectorNS.length() != 0) {
                        if (selectorNS == universalSelector) {
                            NamedNodeMap attMap = element.getAttributes();
                            boolean caseSensitive = htmlFactory.isCaseSensitive();
                            denied = true;
                            for (int i = attMap.getLength() -1; i >= 0; i--) {
                                Node attrNode = attMap.item(i);
                                if (StringUtils.areEqual(paramStr, attrNode.getLocalName(), !caseSensitive)
                                    && CSSParser.attributeSelectorMatches(ch,
                                                                          attrNode.getNodeValue(),
                                                                          selChars,
                                                                          pos,
                                                                          ignoreCase)) {
                                    // Found enough when a matching attribute is discovered
                                    denied = false;
                                    break;
                                }
                            }
                        } else {
                            String elementNS = cssStylesheet.resolvePrefix(selectorNS);
                            assert elementNS != null;
                            denied = !CSSParser.attributeSelectorMatches(ch,
                                                                         element.getAttributeNS(elementNS, paramStr),
                                                                         selChars,
                                                                         pos,
                                                                         ignoreCase);
                        }
                    } else {
                        denied = !CSSParser.attributeSelectorMatches(ch,
                                                                     element.getAttribute(paramStr),
                                                                     selChars,
                                                                     pos,
                                                                     ignoreCase);
                    }
                    selectorNS = null; // reset the selector namespace
                    offset = pos + CSSParser.paramLength(selChars, pos);
                    break;
                }
                case '\u0017':
                    if (offset != endOfFullSelector) {
                        // The class selector has a param
                        int htmlMode = htmlFactory.getCompatibilityMode();
                        boolean ignoreCase = (htmlMode != 2);
                        String classStr = elementNode.classValue;
                        if (classStr == null)
                            denied = true;
                        else if (elementNode.multiClass == true) {
                            denied = true;
                            Vector tokens = elementNode.classTokens;
                            for (int i = tokens.size() - 1; i >= 0; i--) {
                                String token = (String) tokens.elementAt(i);
                                if (CSSParser.stringEquals(token, selChars, offset, ignoreCase)) {
                                    denied = false;
                                    break;
                                }
                            }
                        } else {
                            if (!CSSParser.stringEquals(classStr, selChars, offset, ignoreCase))
                                denied = true;
                        }
                    }
                    offset += CSSParser.paramLength(selChars, offset);
                    break;
                case '\u0018':
                    if (offset != endOfFullSelector) {
                        // The id selector has a param
                        boolean ignoreCase = (htmlFactory.getCompatibilityMode() != 2);
                        String idValue = elementNode.idValue;
                        if (idValue == null
                            || !CSSParser.stringEquals(idValue, selChars, offset, ignoreCase))
                            denied = true;
                    }
                    offset += CSSParser.paramLength(selChars, offset);
                    break;
                case ')':
                    // Parameterised selector that never matches
                    offset += CSSParser.paramLength(selChars, offset);
                    denied = true;
                    break;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                    // Pseudo elements always match
                    break;
                case '@':
                    denied = !(element instanceof HTMLAnchorElement)
                             || !element.hasAttribute(Strings.ATTRIBUTESLC.get(125));
                    break;
                case 'A':
                    denied = true;
                    break;
                case 'B':
                    // Dynamic pseudo class; the key is marked and the result depends on the element's state
                    key.hasDynamicPseudoClass = true;
                    negate = !elementNode.matchesDynamicState();
                    break;
                case 'C':
                case 'D':
                    denied = true;
                    break;
                case 'E': {
                    // Special language selector pseudo class
                    String language = getLanguageAttribute(element, specialTemp, htmlFactory);
                    denied = !(CSSParser.stringLength(selChars, offset) != 0
                             && CSSParser.attributeSelectorMatches('\u0013',
                                                                   language,
                                                                   selChars,
                                                                   offset,
                                                                   false));
                    offset += CSSParser.paramLength(selChars, offset);
                    break;
                }
                case 'F':
                    // First element child, text nodes ignored
                    denied = !matchEdgeChild(element, true, true);
                    break;
                case 'G':
                    // Last element child, text nodes ignored
                    if (interEleSet != null)
                        addParentToSet(element, interEleSet);
                    denied = !matchEdgeChild(element, false, true);
                    break;
                case 'H':
                    // Matches if the location's fragment names the element's id or the anchor's name.
                    if (elementNode.idValue != null
                        || element instanceof HTMLAnchorElement
                           && element.hasAttribute(Strings.ATTRIBUTESLC.get(142))) {
                        Document doc = element.getOwnerDocument();

                        try {
                            DocumentWindow w = (DocumentWindow) doc;
                            String hashStr = w.getParentWindow().getLocation().getHash();
                            if (hashStr != null) {
                                int len = hashStr.length() - 1;

                                if (elementNode.idValue != null && len == elementNode.idValue.length()
                                    && hashStr.endsWith(elementNode.idValue)) {
                                    break;
                                }
                                if (element instanceof HTMLAnchorElement) {
                                    HTMLAnchorElement anchor = (HTMLAnchorElement) element;
                                    String name = anchor.getName();
                                    if (len == name.length() && hashStr.endsWith(name)) {
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // treated as no match
                        }
                    }
                    denied = true;
                    break;
                case 'I':
                    // Fall through to disabled
                case 'J':
                    boolean isDisabled = false;
                    if (element instanceof HTMLInputElement) {
                        HTMLInputElement input = (HTMLInputElement) element;
                        isDisabled = input.getDisabled();
                    } else if (element instanceof HTMLTextAreaElement) {
                        HTMLTextAreaElement textarea = (HTMLTextAreaElement) element;
                        isDisabled = textarea.getDisabled();
                    } else if (element instanceof HTMLSelectElement) {
                        HTMLSelectElement select = (HTMLSelectElement) element;
                        isDisabled = select.getDisabled();
                    } else if (element instanceof HTMLButtonElement) {
                        HTMLButtonElement button = (HTMLButtonElement) element;
                        isDisabled = button.getDisabled();
                    } else if (element instanceof HTMLOptionElement) {
                        HTMLOptionElement option = (HTMLOptionElement) element;
                        isDisabled = option.getDisabled();
                    } else if (element instanceof HTMLOptGroupElement) {
                        HTMLOptGroupElement optgroup = (HTMLOptGroupElement) element;
                        isDisabled = optgroup.getDisabled();
                    } else {
                        denied = true;
                        break;
                    }
                    denied = isDisabled != (ch == 'J');
                    break;
                case 'K': {
                    if (!(element instanceof HTMLInputElement)
                        || !((HTMLInputElement) element).getChecked()) {
                        denied = true;
                        break;
                    }

                    // Only input types 3 and 4 can match
                    HTMLInputElement input = (HTMLInputElement) element;
                    String typeStr = input.getType();
                    int tokenId = Strings.getInputType(typeStr);

                    denied = (3 != tokenId) && (4 != tokenId);
                    break;
                }
                case 'L': {
                    Document document = element.getOwnerDocument();
                    denied = (document == null || document.getDocumentElement() != element);
                    break;
                }
                case 'M':
                    // First of its type
                    denied = !matchNthChild(element, 0, 1, false, true, htmlFactory.isCaseSensitive());
                    break;
                case 'N':
                    // Last of its type
                    if (interEleSet != null)
                        addParentToSet(element, interEleSet);
                    denied = !matchNthChild(element, 0, 1, true, true, htmlFactory.isCaseSensitive());
                    break;
                case 'O':
                    // Only element child
                    if (interEleSet != null)
                        addParentToSet(element, interEleSet);
                    denied = !matchOnlyOfType(element, false, htmlFactory.isCaseSensitive());
                    break;
                case 'P':
                    // Only element of its type
                    if (interEleSet != null)
                        addParentToSet(element, interEleSet);
                    denied = !matchOnlyOfType(element, true, htmlFactory.isCaseSensitive());
                    break;
                case 'Q':
                    if (interEleSet != null)
                        interEleSet.add(element);
                    denied = !isEmptyNode(element, 1);
                    break;
                case 'R':
                    // Intentional fall through
                case 'S':
                    if (interEleSet != null)
                        addParentToSet(element, interEleSet);
                case 'T':
                    // Intentional fall through
                case 'U': {
                    // Get the 'a'
                    int a = (int) selChars[offset++] << 16;
                    a |= (int) selChars[offset++];
                    // Get the 'b'
                    int b = (int) selChars[offset++] << 16;
                    b |= (int) selChars[offset++];
                    denied = !matchNthChild(element,
                                            a,
                                            b,
                                            (ch == 'R' || ch == 'S'),
                                            (ch == 'R' || ch == 'T'),
                                            htmlFactory.isCaseSensitive());
                    break;
                }
                case 'V':
                    // This is a more complicated match situation
                    if ((offset = matchSelector(selChars,
                                                offset,
                                                elementNode,
                                                key,
                                                htmlFactory,
                                                specialTemp,
                                                true,
                                                cssStylesheet,
                                                interEleSet /* in */,
                                                endOfFullSelector)) < 0) {
                        // The selector did not match the element.  Ensure
                        // that the denied flag is not set.
                        offset = -offset;
                    } else {
                        // The negative selector succeeded, which means
                        // that the full result will be negative.
                        denied = true;
                    }
                    break;
                case 'W':
                    // First element child, non-whitespace text not allowed before it
                    denied = !matchEdgeChild(element, true, false);
                    break;
                case 'X':
                    // Last element child, non-whitespace text not allowed after it
                    if (interEleSet != null)
                        addParentToSet(element, interEleSet);
                    denied = !matchEdgeChild(element, false, false);
                    break;
                default:
                    // Any other code ends the current selector unless it starts it
                    if (offset - 1 != origOffset) {
                        if (negate)
                            return -(offset - 1);
                        return offset - 1;
                    }
                    break;
            }
            if (denied)
                return -offset;
            // If we had a namespace prefix, we need to now match the type selector
            // Thus, we only break the loop here if no namespace prefix was seen.
            if (selectPseudo && selectorNS == null) {
                if (negate)
                    return -offset;
                return offset;
            }
        }
        assert false;
        return -1;
    }

    private static void addParentToSet(Element element, HashSet interEleSet)
    {
        Node parent = element.getParentNode();
        if (parent instanceof Element) {
            interEleSet.add(parent);
        }
    }

    /**
     * Check selector:
     *     'nth-child(an+b)' when (fromLast == false) && (ofType == false)
     *     'nth-last-child(an+b)' when (fromLast == true) && (ofType == false)
     *     'nth-of-type(an+b)' when (fromLast == false) && (ofType == true)
     *     'nth-last-of-type(an+b)' when (fromLast == true) && (ofType == true)
     *
     * @param element     The element to check
     * @param a           The coefficient 'a'
     * @param b           The base 'b'
     * @param caseSensitive flag which indicates whether or not we are case sensitive
     */
    private static boolean matchNthChild(Element element,
                                         int a,
                                         int b,
                                         boolean fromLast,
                                         boolean ofType,
                                         boolean caseSensitive)
    {
        boolean ignoreCase = !caseSensitive;
        Element startPos = element;
        Node parent = element.getParentNode();
        int count = -1;
        // Get zero based position of the element among its (same typed) sibling elements:
        if (parent instanceof ElementTraversal) {
            int index = 0;
            for (Element child = ((ElementTraversal)parent).getFirstElementChild();
                 child != null;
                 child = ((ElementTraversal)child).getNextElementSibling()) {
                if (child == startPos) {
                    count = index;
                    break;
                }
                /**
                 * If 'nth-child', just add the position.  If 'nth-of-type', we
                 * must have a match for "LocalName" and "NamespaceURI".
                 */
                if (ofType) {
                    if (StringUtils.areEqual(child.getLocalName(), startPos.getLocalName(), ignoreCase)
                        && StringUtils.areEqual(child.getNamespaceURI(), startPos.getNamespaceURI(), false)) {
                        ++index;
                    }
                } else {
                    ++index;
                }
            }
        }
        if (count < 0) {
            return false;
        }

        // Counting from the last; i.e. 2nd last, 3rd last etc.
        if (fromLast) {
            startPos = element;
            parent = element.getParentNode();
            int size = 0;
            if (parent instanceof ElementTraversal) {
                if (!ofType) {
                    size = ((ElementTraversal)parent).getChildElementCount();
                } else {
                    for (Element child = ((ElementTraversal)parent).getFirstElementChild();
                         child != null;
                         child = ((ElementTraversal)child).getNextElementSibling()) {
                        if (StringUtils.areEqual(child.getLocalName(), startPos.getLocalName(), ignoreCase)
                            && StringUtils.areEqual(child.getNamespaceURI(), startPos.getNamespaceURI(), false))
                            ++size;
                    }
                }
            } else {
                size = -1;
            }
            // Zero based position counted from the end
            count = size - 1 - count;
        }
        count -= (b - 1);
        if (a != 0) {
            if (count / a < 0) {
                return false;
            }
            count %= a;
        }
        return count == 0;
    }

    /**
     * Returns whether a node is empty; i.e. has no element children and no non-empty text
     *
     * @param node     The node to check for matching 'empty'
     * @param level    The nesting depth of entity references
     *
     * @return true if node is empty false otherwise
     */
    private static boolean isEmptyNode(Node node, int level)
    {
        Node child = node.getFirstChild();
        while (child != null) {
            if (child instanceof Element
                || (child instanceof Text && ((Text)child).getLength() > 0)) {
                return false;
            }
            /**
             * Entity references nested deeper than 13 levels are treated as empty.
             */
            if (child instanceof EntityReference
                && level <= 13
                && !isEmptyNode(child, level + 1)) {
                return false;
            }
            child = child.getNextSibling();
        }
        return true;
    }

    private static boolean matchEdgeChild(Node element, boolean first, boolean pseudoClass)
    {
        Node parent = element.getParentNode();
        if (!(parent instanceof ElementTraversal)) {
            return false;
        }

        // When looking for the first element, scan from the parent's first child;
        // otherwise scan the siblings following the element.
        Node child;
        if (first) {
            child = parent.getFirstChild();
        } else {
            child = element.getNextSibling();
        }
        while (child != null) {
            Node nextChild;
            if (pseudoClass == false && child instanceof Text) {
                // Found a text node which is not allowed.
                if (!StringUtils.isWhitespace(((Text)child).getData())) {
                    return false;
                }
            }
            if (child instanceof Element) {
                // Found an element, check whether this is the correct element.
                if (first && child == element) {
                    return true;
                } else {
                    return false;
                }
            }
            nextChild = child.getNextSibling();
            child = nextChild;
        }
        return true;
    }

    /**
     * @param element       The element to check
     * @param checkType     if true only sibling elements with the same local name and namespace are
     *                      considered; otherwise all sibling elements are.
     * @param caseSensitive flag which indicates whether or not we are case sensitive
     */
    private static boolean matchOnlyOfType(Element element, boolean checkType, boolean caseSensitive)
    {
        Node parent = element.getParentNode();
        if (!(parent instanceof ElementTraversal)) {
            return false;
        }
        for (Element child = ((ElementTraversal)parent).getFirstElementChild();
             child != null;
             child = ((ElementTraversal)child).getNextElementSibling()) {
            if (child != element && (!checkType ||
                                     ((StringUtils.areEqual(child.getLocalName(), element.getLocalName(), !caseSensitive)
                                       && StringUtils.areEqual(child.getNamespaceURI(), element.getNamespaceURI(), false)))))
                return false;
        }
        return true;
    }

    private static void markAncestors(Node descendant,
                                      Node topParent,
                                      Hashtable hash,
                                      Object ele)
    {
        while (descendant != topParent && descendant != null) {
            hash.put(descendant, ele);
            descendant = descendant.getParentNode();
        }
    }

    private static String getLanguageAttribute(Node ele, Hashtable markedAncestors, RimDocument htmlFactory)
    {
        final String langAttr = Strings.ATTRIBUTESLC.get(132);
        Attr rootLang = null;

        assert ele != null;
        Node ancestor = ele;
        while (ancestor != null) {
            Object markedAttr;
            if ((markedAttr = markedAncestors.get(ancestor)) != null) {
                // Found the root of a marked hierarchy.  Just use this value
                if (markedAttr instanceof Attr) {
                    rootLang = (Attr) markedAttr;
                }
                break;
            }

            if (ancestor instanceof Element) {
                rootLang = ((Element) ancestor).getAttributeNode(langAttr);
                if (rootLang != null) {
                    markedAncestors.put(ancestor, rootLang);
                    break;
                }
            }

            ancestor = ancestor.getParentNode();
        }
        // Marked the element and ancestors as we come back
        markAncestors(ele, ancestor, markedAncestors, rootLang != null ? (Object) rootLang : "");
        return rootLang != null ? rootLang.getValue() : htmlFactory.getDocumentEncoding().determineLocale(0);
    }

    private static String appendSeparator(StringBuffer buf , String namespace)
    {
        if (namespace != null)
            buf.append(namespace).append('|');
        return null;
    }

    /**
     *  Appends the text of the selector starting at offset to buf.
     *  Returns the offset after the selector.
     */
    private static int appendSelectorText(StringBuffer buf,
                                          char[] selectorChars,
                                          int offset,
                                          boolean caseSensitive,
                                          boolean selectPseudo)
    {
        int startOffset = offset;
        int chlen = selectorChars.length;
        String selectorNS = null;
        for (; offset < chlen; ) {
            char ch = selectorChars[offset++];
            switch(ch) {
                case '\u0000':
                    selectorNS = universalSelector;
                    break;
                case '\u0001':
                    selectorNS = CSSParser.readString(selectorChars, offset);
                    offset += CSSParser.paramLength(selectorChars, offset);
                    break;
                case '\u0002':
                    selectorNS = appendSeparator(buf, selectorNS);
                    buf.append('*');
                    break;
                case '\u0003':
                    // The tag selector has a param
                    selectorNS = appendSeparator(buf, selectorNS);
                    buf.append(CSSParser.readTag(selectorChars, offset, !caseSensitive));
                    offset += CSSParser.paramLength(selectorChars, offset);
                    break;
                case '\u0004':
                    // if this is not the first
                    if (offset - 1 > startOffset)
                        buf.append(' ');
                    // descendant combinator.
                    break;
                case '\u0005':
                    // child combinator.
                    buf.append(" > ");
                    break;
                case '\u0006':
                    // sibling preceding combinator.
                    buf.append(" ~ ");
                    break;
                case '\u0007':
                    // sibling following combinator.
                    buf.append(" + ");
                    break;
                case '\u0010':
                    buf.append('[');
                    selectorNS = appendSeparator(buf, selectorNS);
                    buf.append(CSSParser.readAttribute(selectorChars, offset)).append(']');
                    offset += CSSParser.paramLength(selectorChars, offset);
                    break;
                case '\u0011':
                case '\u0012':
                case '\u0013':
                case '\u0014':
                case '\u0015':
                case '\u0016':
                    buf.append('[');
                    selectorNS = appendSeparator(buf, selectorNS);
                    buf.append(CSSParser.readAttribute(selectorChars, offset));
                    int pos = offset + CSSParser.paramLength(selectorChars, offset);
                    switch (ch) {
                        case '\u0011':
                            buf.append('=');
                            break;
                        case '\u0012':
                            buf.append("~=");
                            break;
                        case '\u0013':
                            buf.append("|=");
                            break;
                        case '\u0014':
                            buf.append("^=");
                            break;
                        case '\u0015':
                            buf.append("$=");
                            break;
                        case '\u0016':
                            buf.append("*=");
                            break;
                    }
                    buf.append(CSSParser.readString(selectorChars, pos)).append(']');
                    offset = pos + CSSParser.paramLength(selectorChars, pos);
                    break;
                case '\u0017':
                    // The class selector has a param
                    buf.append('.').append(CSSParser.readString(selectorChars, offset));
                    offset += CSSParser.paramLength(selectorChars, offset);
                    break;
                case '\u0018':
                    // The id selector has a param
                    buf.append('#').append(CSSParser.readString(selectorChars, offset));
                    offset += CSSParser.paramLength(selectorChars, offset);
                    break;
                case '0':
                    buf.append(":first-line");
                    break;
                case '1':
                    buf.append(":first-letter");
                    break;
                case '2':
                    buf.append(":before");
                    break;
                case '3':
                    buf.append(":after");
                    break;
                case '4':
                    buf.append("::selection");
                    break;
                case 'E':
                    // Special :lang(string) pseudo class
                    buf.append(":lang(").append(CSSParser.readString(selectorChars, offset)).append(')');
                    offset += CSSParser.paramLength(selectorChars, offset);
                    break;
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                    // Special pseudo classes with extra params.
                    buf.append(':').append(CSSUtilities.PSEUDO_CLASSES[ch - 64]).append('(');
                    // Get the 'a'
                    int a = (int) selectorChars[offset++] << 16;
                    a |= (int) selectorChars[offset++];
                    // Get the 'b'
                    int b = (int) selectorChars[offset++] << 16;
                    b |= (int) selectorChars[offset++];
                    buf.append(a).append('n');
                    if (b >= 0)
                        buf.append('+');
                    buf.append(b).append(')');
                    break;
                case 'V':
                    // This is a more complicated match situation
                    buf.append(":not(");
                    offset = appendSelectorText(buf,
                                                selectorChars,
                                                offset,
                                                caseSensitive,
                                                true);
                    buf.append(')');
                    break;
                case '\uffff':
                    return offset;
                default:
                    if (ch >= '@'
                        && ch < 'Y') {
                        buf.append(':');
                        try {
                            // Named pseudo class.
                            buf.append(CSSUtilities.PSEUDO_CLASSES[ch - 64]);
                        } catch (Exception e) {
                            // No name for this code.  Just put
                            // question marks in the string instead.
                            buf.append("???");
                        }
                    } else {
                        // Unknown selector code
                        buf.append("???");
                    }
            }
            if (selectPseudo && selectorNS == null)
                return offset;
        }
        assert false;
        return -1;
    }

    /**
     *  Replaces this rule's selector offsets with the given set,
     *  appending their characters to the selector buffer.
     */
    final void appendSelectors(CharacterArrayWrapper selectorChars, int[] selectorOffsets)
    {
        int count = selectorOffsets.length;
        this.selectorOffsets = Array.J2SE_resize(this.selectorOffsets, count);
        int offset;
        synchronized (this.selectorChars) {
            offset = CSSParser.length(selectorChars.getChars());
            char[] newBuffer;
            int base = CSSParser.length(newBuffer = CSSParser.ensureFreeSpace(this.selectorChars.getChars(), offset));
            for (int i = count - 1; i >= 0; i--)
                this.selectorOffsets[i] = base + selectorOffsets[i];
            // And append the characters to the character array
            System.arraycopy(selectorChars.getChars(), 0, newBuffer, base, offset);
            this.selectorChars.setChars(newBuffer);
        }
    }

    /**
     * Retrieves the textual representation of the rule.
     */
    public String getCssText()
    {
        //we're using the cached StringBuffer because it optimizes the operations,
        //However to use it multiple times it will be necessary to use recycling methods
        StringBuffer buf = ObjectCache.getStringBuffer();
        try {
            buf.append(getSelectorText()).append(" { ").append(declaration.getCssText()).append(" }");
            return buf.toString();
        } finally {
            ObjectCache.recycle(buf);
        }
    }

    /**
     * Retrieves the selector associated with the rule.
     */
    public String getSelectorText()
    {
        //we're using the cached StringBuffer because it optimizes the operations,
        //However to use it multiple times it will be necessary to use recycling methods
        StringBuffer buf = ObjectCache.getStringBuffer();
        try {
            char[] characters = selectorChars.getChars();
            for (int i = 0, offsetCount = selectorOffsets.length; i < offsetCount; i++) {
                if (i > 0)
                    buf.append(", ");
                appendSelectorText(buf,
                                   characters,
                                   selectorOffsets[i],
                                   ((CSSStyleSheetImpl) (getParentStyleSheet())).isCaseSensitive(),
                                   false);
            }
            return buf.toString();
        } finally {
            ObjectCache.recycle(buf);
        }
    }

    /**
     * Replaces the current selector with the selector specified.
     */
    public void setSelectorText(String selectorText)
    throws DOMException
    {
        CSSStyleSheetImpl sheet = (CSSStyleSheetImpl)getParentStyleSheet();
        try {
            StyleSheetParser.getInstance(sheet.isCaseSensitive(), sheet.isLenient()).parseSelectors(selectorText, this);
            sheet.fireStyleChange(EventTypes.STYLECHANGE_SELECTORCHANGED, sheet, this);
        } catch (CSSParseException e) {
            // Don't do anything if there is an error
        }
    }

    /**
     * The actual DOM result style set requested.
     */
    public CSSStyleDeclaration getStyle()
    {
        return declaration;
    }

    public void styleChanged(CSSStyleDeclaration style)
    {
        DomStyleSheet sheet = (DomStyleSheet) getParentStyleSheet();
        sheet.fireStyleChange(EventTypes.STYLECHANGE_STYLECHANGED,
                sheet,
                this);
    }

    protected void enumerateCustomFields(Vector fieldNames)
    {
        super.enumerateCustomFields(fieldNames);
        fieldNames.addElement(JavaScriptConstants.selectorText);
        fieldNames.addElement(JavaScriptConstants.style);
    }

    protected long autogen_getField(String jsName) throws ThrownValue
    {
        switch (jsName.length()) {
            case 5:
                if (jsName == JavaScriptConstants.style)
                    return JavaScriptEngine.makeObjectValue(getStyle());
                break;
            case 12:
                if (jsName == JavaScriptConstants.selectorText)
                    return JavaScriptEngine.makeStringValue(getSelectorText());
                break;
        }
        return super.autogen_getField(jsName);
    }

    protected boolean autogen_putField(String fieldName, long value) throws ThrownValue
    {
        try {
            switch (fieldName.length()) {
                case 5:
                    if (fieldName == JavaScriptConstants.style)
                        return false;
                    break;
                case 12:
                    if (fieldName == JavaScriptConstants.selectorText) {
                        setSelectorText(JavaScriptEngine.toString(value));
                        return false;
                    }
                    break;
            }
        } catch (DOMException e) {
            throw JavaScriptEngine.wrapException(e, this);
        }
        return super.autogen_putField(fieldName, value);
    }
}
