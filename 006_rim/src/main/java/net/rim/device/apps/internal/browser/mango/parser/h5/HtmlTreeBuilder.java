/*
 * Builds a DOM tree from HTML tokens with an insertion-mode state machine: the tokenizer calls
 * dispatchToken once per token, and processToken switches on insertionMode and the token type to
 * create elements, text and comments and to move between modes. All modes share the open-element
 * stack, the active formatting list, the current form and head elements and the two character
 * buffers, so a nested processToken call made between pushMode and popMode can reprocess a token
 * under another mode's rules against the same tree state. Many handlers synthesize extra start or
 * end tokens and then retry the original token with continue. Script end tags run scripts in step
 * with the tokenizer's insertion point and pause state, and DOM growth spends two budgets that
 * trigger incremental layout suggestions. End of file throws a shared abort exception in the modes
 * that stop there.
 */
package net.rim.device.apps.internal.browser.mango.parser.h5;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.MangoException;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.RimFormItem;
import net.rim.device.apps.internal.browser.mango.api.RimScriptNode;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.IntStack;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.html2.HTMLFormElement;
import org.w3c.dom.html2.HTMLHeadElement;

/**
 * Document-tree construction engine for the HTML5 parser. The tokenizer drives
 * this class by feeding it tokens; the builder decides how each token reshapes
 * the DOM and the insertion mode.
 */
class HtmlTreeBuilder {
    /** Sentinel placed in the active-formatting list to mark a scoping boundary. */
    private static final Object scopeMarker = new Object();

    /** Thrown on end of file in the insertion modes that stop parsing there. */
    private static final RuntimeException abortError = new ParseAbortException();

    // Core state shared across tokens -------------------------------------

    /** Receiver for incremental layout notifications. */
    private final DynamicHtmlParser layoutListener;

    /** Tokenizer, whose state flags and insertion point are driven here. */
    private final HtmlTokenizer scriptController;

    /** DOM document being constructed. */
    private final Document _document;

    /** Same document, typed for RIM-specific DOM extensions. */
    private final RimDocument richDocument;

    /** Context element for fragment parsing, or null for full-document parsing. */
    private final Element contextElement;

    /** True when scripting is enabled. */
    private final boolean scriptingEnabled;

    /** Cached test for a non-null {@link #contextElement}. */
    private final boolean hasContextElement;

    /** Receives the attributes of meta elements in the head, or null. */
    private final CharsetSniffer charsetSniffer;

    // Current and helper states of the parsing state machine --------------

    /** Current insertion mode. */
    private int insertionMode;

    /** Saved mode, restored when a text-only element (e.g. script) ends. */
    private int originalInsertionMode;

    /** Mode to restore when exiting foreign (MathML) content. */
    private int foreignReturnMode;

    /** Stack of pushed insertion modes for "jumping back" transitions. */
    private IntStack modeStack;

    /** Nesting depth of currently executing script elements. */
    private int scriptNestingDepth;

    /** External script that has been inserted but not yet executed. */
    private RimScriptNode pendingScript;

    /** Set when a start tag requests that one leading newline be dropped. */
    private boolean skipLeadingNewline;

    /** Cleared once a token means a frameset is no longer allowed. */
    private boolean framesetOk;

    /** Stack of currently-open elements, with insertion-location support. */
    private OpenElementStack openElements;

    /** Formatting elements (and markers) currently in scope. */
    private Vector activeFormatting;

    /** Holds the non-whitespace part of a character token while its whitespace is inserted. */
    private StringBuffer pendingCharacters;

    /** Second buffer, used while the first one is held by a nested call. */
    private StringBuffer spareCharacters;

    /** The current open form element, at most one at a time. */
    private HTMLFormElement currentForm;

    /** The single head element; reused when reopening the head. */
    private HTMLHeadElement headElement;

    /** Mutations remaining before an incremental layout is triggered. */
    private int layoutCountdown;

    /** Character budget remaining before an incremental layout is triggered. */
    private int textCountdown;

    /**
     * Sets up an empty builder in the initial insertion mode with both layout budgets full. For
     * fragment parsing it also primes the tokenizer from the context element's tag index, creates
     * the root element, derives the starting mode from the context, and adopts the nearest form
     * ancestor of the context as the current form.
     */
    HtmlTreeBuilder(DynamicHtmlParser layoutListener, HtmlTokenizer scriptController,
            Document _document, Element contextElementValue, boolean scriptingEnabled,
            CharsetSniffer charsetSniffer) {
        this.layoutListener = layoutListener;
        this.scriptController = scriptController;
        this._document = _document;
        this.contextElement = contextElementValue;
        this.richDocument = (RimDocument) _document;
        this.scriptingEnabled = scriptingEnabled;
        this.hasContextElement = contextElementValue != null;
        this.charsetSniffer = charsetSniffer;
        // Mode 4 is the initial mode of processToken, where a DOCTYPE, a comment or leading
        // whitespace is expected before anything else.
        insertionMode = 4;
        modeStack = new IntStack();
        framesetOk = true;
        openElements = new OpenElementStack();
        activeFormatting = new Vector();
        pendingCharacters = new StringBuffer();
        spareCharacters = new StringBuffer();
        // A layout suggestion fires after 512 element insertions or 8192 flushed characters,
        // whichever budget runs out first; each firing adds a fresh 512 and 8192 to both counters.
        layoutCountdown = 512;
        textCountdown = 8192;

        // The work below is done only for fragment parsing; a full document gets its root element
        // later, when the before-html mode meets the first token that needs one.
        if (contextElementValue != null) {
            // Fragment parsing: set the tokenizer state for the context element
            // and create the root html element.
            switch (Strings.getTagIndex(contextElementValue.getNodeName(), false)) {
                // The tokenizer state depends on the context element, because the fragment's first
                // characters are read as if they followed that element's start tag. These flag
                // values match the ones the in-head and in-body handlers pass for the same tag
                // indices: 4 for 49, 62, 75, 81, 100 and 143, 6 for 70, and 2 for 87 and 91.
                case 49:
                case 62:
                case 75:
                case 81:
                case 100:
                case 143:
                    scriptController.setFlags(4);
                    break;

                case 63:
                    // With scripting off, in-body rules parse this element's content as ordinary
                    // markup, so the tokenizer stays in its default state (flags 0); with
                    // scripting on it gets the same flags as the text-only elements above.
                    scriptController.setFlags(scriptingEnabled ? 4 : 0);
                    break;

                case 70:
                    scriptController.setFlags(6);
                    break;

                case 87:
                case 91:
                    scriptController.setFlags(2);
                    break;

                // Any other context leaves the tokenizer in its default state.
                default:
                    scriptController.setFlags(0);
                    break;
            }

            // The root element (index 47) is appended straight to the document and becomes entry 0
            // of the open-element stack. resetInsertionMode relies on this: when its walk reaches
            // entry 0 it examines contextElement in place of this root.
            insertElement(47, null, null, _document);
            // Picks the starting mode from the context element's tag index. For example, a context
            // of index 84 starts in table mode 12 and one of 92 in row mode 16, while one of 86 or
            // 89 ends up in body, because cell mode is chosen only for elements below the context.
            resetInsertionMode();

            // Recover the current form element, if any.
            for (Node ancestor = contextElementValue; ancestor != null; ancestor = ancestor.getParentNode()) {
                // The first HTMLFormElement found, starting with the context element itself,
                // becomes currentForm, so form-associated elements in the fragment are linked to
                // it by insertElement. The return just ends the constructor, since nothing follows
                // the loop.
                if (ancestor instanceof HTMLFormElement) {
                    currentForm = (HTMLFormElement) ancestor;
                    return;
                }
            }
        }
    }

    /**
     * Records the DOCTYPE on the document and then sets its compatibility mode. The mode is quirks
     * when the force-quirks flag is set or the name is not HTML in any letter case; otherwise it
     * depends on which DoctypeRegistry list the public and system identifiers fall in. When no
     * test matches, the compatibility mode is left as it was.
     */
    private void processDoctype(String name, String publicIdentifier, String systemIdentifier,
            boolean forceQuirks) {
        try {
            // Missing identifiers are passed as empty strings. A DOMException from setDocumentType
            // is swallowed, so an unusable DOCTYPE does not stop the parse, and mode selection
            // below runs either way.
            richDocument.setDocumentType(name, (publicIdentifier == null) ? "" : publicIdentifier,
                    (systemIdentifier == null) ? "" : systemIdentifier, null, null, null);
        } catch (DOMException de) {
            // Ignored.
        }

        // Determine the document compatibility mode.
        if (forceQuirks || !"HTML".equalsIgnoreCase(name)) {
            // Returning here skips the identifier checks, so quirks mode set for a bad name cannot
            // be turned into limited quirks below.
            setQuirksMode();
            return;
        }

        final DoctypeRegistry registry = DoctypeRegistry.getInstance();

        // The public-identifier tests run in this order and only the first match acts; once an
        // earlier branch has set a mode, the later ones are not consulted.
        if (publicIdentifier != null) {
            if (registry.isKnownDoctype(publicIdentifier)) {
                setQuirksMode();
            } else if (registry.isLegacyDoctype(publicIdentifier)) {
                setQuirksMode();
            } else if (registry.isXhtml1Doctype(publicIdentifier)) {
                setLimitedQuirksMode();
            } else if (registry.isHtml401Doctype(publicIdentifier)) {
                // For public identifiers in this list the system identifier decides: without one
                // the document gets quirks mode, with one it gets limited quirks mode.
                if (systemIdentifier == null) {
                    setQuirksMode();
                } else {
                    setLimitedQuirksMode();
                }
            }
        }

        // This test runs even after a public-identifier match, so a matching system identifier can
        // raise limited quirks chosen above to full quirks. The reverse cannot happen, because
        // nothing after this point sets limited quirks.
        if (systemIdentifier != null) {
            if (registry.isIbmXhtmlSystemId(systemIdentifier)) {
                setQuirksMode();
                return;
            }
        }
    }

    /**
     * Creates an HTML element with no namespace. A non-negative tag index uses the RimDocument
     * factory and ignores tagName, while an unknown tag (index below zero) is created by its name.
     */
    private Element createElement(int tagIndex, String tagName) {
        if (tagIndex >= 0) {
            return richDocument.createElement(tagIndex);
        }

        try {
            // If the DOM rejects the name, the fallback is an element literally named invalid, so
            // every start tag still yields an element that can be pushed on the stack and later
            // popped.
            return _document.createElement(tagName);
        } catch (DOMException de) {
            return _document.createElement("invalid");
        }
    }

    /**
     * Creates and inserts an element, pushing it onto the open-element stack.
     * @param tagIndex known-tag index if non-negative, -1 otherwise.
     * @param tagName element name, consulted only when the index is negative.
     * @param attributes attributes to apply to the element, or null for none.
     * @param parent parent to insert into; if null, the insertion location
     *        is taken from the open-elements stack.
     */
    private Element insertElement(int tagIndex, String tagName,
            AttributeList attributes, Node parent) {
        // The element is created and given its attributes before it joins the tree, so the parent
        // never holds it without its attributes.
        Element element = createElement(tagIndex, tagName);

        if (attributes != null) {
            attributes.applyTo(element);
        }

        // Mark any inserted script elements as parser-inserted.
        if (element instanceof RimScriptNode) {
            ((RimScriptNode) element).setParserInserted();
        }

        // A null next sibling makes insertBefore append at the end of the parent.
        Node nextSibling = null;

        // Callers pass the document node for the root element and null everywhere else. With null,
        // the open-element stack supplies both parent and next sibling, which is how foster
        // parenting after updateInsertionPoint(true) changes where the element goes.
        if (parent == null) {
            parent = openElements.getInsertionParent();
            nextSibling = openElements.getInsertionChild();
        }

        parent.insertBefore(element, nextSibling);
        // The stack records the tag index beside the element, so type checks such as currentType,
        // typeAt and isTypeInScope need no node names. Unknown tags are pushed with index -1.
        openElements.push(element, tagIndex);

        // Set the form element on form-associated elements.
        if ((element instanceof RimFormItem) && (currentForm != null) && !element.hasAttribute("form")) {
            ((RimFormItem) element).setFormElement(currentForm);
        }

        // Trigger incremental layout if necessary after a certain number of modified nodes.
        if (--layoutCountdown <= 0) {
            // Each element insertion spends one unit of the mutation budget. Example: with
            // layoutCountdown at 1, this insertion drops it to 0, the suggestion fires,
            // layoutCountdown becomes 512 and textCountdown grows by 8192, so the character budget
            // is extended rather than reset.
            layoutListener.fireLayoutSuggest();
            layoutCountdown += 512;
            textCountdown += 8192;
        }

        return element;
    }

    /**
     * Creates a namespaced element for foreign content, lowercasing the qualified name first. A
     * DOMException, for example on an illegal name, yields an element named invalid in a namespace
     * named invalid, so the caller always gets an element to push.
     */
    private Element createNamespacedElement(String namespaceUri, String qualifiedName) {
        assert namespaceUri != null;

        try {
            String lowered = StringUtils.lowerCase(qualifiedName);
            return _document.createElementNS(namespaceUri, lowered);
        } catch (DOMException de) {
            return _document.createElementNS("invalid", "invalid");
        }
    }

    /**
     * Inserts a start tag as a foreign element at the stack's insertion location and pushes it. A
     * null namespace hands the work to insertElement, which also links form-associated elements
     * and flags scripts as parser-inserted; this namespaced path does neither.
     */
    private void insertForeignElement(String namespaceUri, String qualifiedName, int tagIndex,
            AttributeList attributes) {
        if (namespaceUri == null) {
            insertElement(tagIndex, qualifiedName, attributes, null);
            return;
        }

        Element element = createNamespacedElement(namespaceUri, qualifiedName);

        if (attributes != null) {
            attributes.applyTo(element);
        }

        // With no parent parameter, foreign elements go to the stack's insertion location, which
        // also follows foster parenting.
        openElements.getInsertionParent().insertBefore(element,
                openElements.getInsertionChild());
        openElements.push(element, tagIndex);

        // Trigger incremental layout if necessary after a certain number of modified nodes.
        if (--layoutCountdown <= 0) {
            // Same budget rule as insertElement: each element spends one mutation, and a
            // suggestion refills both counters.
            layoutListener.fireLayoutSuggest();
            layoutCountdown += 512;
            textCountdown += 8192;
        }
    }

    /**
     * Appends a run of characters at the current insertion location, merging it into a preceding
     * text node when there is one, so adjacent character tokens produce a single Text node. An
     * empty segment returns before any work and leaves the character budget untouched.
     */
    private void flushCharacters(StringBuffer segment) {
        if (segment.length() == 0) {
            return;
        }

        Element parent = openElements.getInsertionParent();
        Node nextSibling = openElements.getInsertionChild();

        // When a next sibling is set, as in the foster-parenting case, the node checked for
        // merging is the one just before that sibling rather than the parent's last child; with no
        // next sibling the text goes at the end of the parent.
        Node previousSibling = (nextSibling == null) ? parent.getLastChild()
                : nextSibling.getPreviousSibling();

        // Example: a parent whose last child is the text ab, receiving the segment cd, ends with
        // one node abcd instead of two sibling text nodes.
        if (previousSibling instanceof Text) {
            // Merge the segment into the adjacent preceding text node.
            ((Text) previousSibling).appendData(segment.toString());
        } else {
            parent.insertBefore(_document.createTextNode(segment.toString()), nextSibling);
        }

        // Trigger incremental layout if necessary after a certain number of modified characters.
        textCountdown -= segment.length();

        // Characters spend the second budget. Example: with textCountdown at 100, a 150-character
        // segment drives it to -50, a suggestion fires and the counter becomes 8142, so the
        // overshoot is carried into the next round.
        if (textCountdown <= 0) {
            layoutListener.fireLayoutSuggest();
            layoutCountdown += 512;
            textCountdown += 8192;
        }
    }

    /**
     * Inserts a comment into the document.
     * @param value comment text.
     * @param parent parent to insert into; if null, the default insertion
     *        location is used.
     */
    private void insertComment(StringBuffer value, Node parent) {
        // With a null parent the comment goes to the stack's insertion location, which follows
        // foster parenting. Callers pass the document node for comments outside the root and the
        // root element for comments after the body.
        Node nextSibling = null;

        if (parent == null) {
            parent = openElements.getInsertionParent();
            nextSibling = openElements.getInsertionChild();
        }

        // toString makes a new String, so the caller may reuse or clear the StringBuffer
        // afterwards.
        parent.insertBefore(_document.createComment(value.toString()), nextSibling);
    }

    /** Rewrite the MathML "definitionurl" attribute to "definitionURL". */
    private static void adjustDefinitionUrl(AttributeList attributes) {
        // Example: a list holding definitionurl=x ends holding definitionURL=x and no lowercase
        // entry; a list without that attribute is left as it is.
        String value;
        if ((value = attributes.removeByName("definitionurl")) != null) {
            attributes.put("definitionURL", value);
        }
    }

    /** Apply the namespaces prescribed for foreign xlink, xml and xmlns attributes. */
    private static void adjustForeignAttributes(AttributeList attributes) {
        // Each call names an attribute that may appear on a foreign start tag and the namespace
        // URI it must carry. The MathML and foreign-content paths call this right after
        // adjustDefinitionUrl, before insertForeignElement applies the attributes to the new
        // element.
        attributes.setNamespaceUri("xlink:actuate", "http://www.w3.org/1999/xlink");
        attributes.setNamespaceUri("xlink:arcrole", "http://www.w3.org/1999/xlink");
        attributes.setNamespaceUri("xlink:href", "http://www.w3.org/1999/xlink");
        attributes.setNamespaceUri("xlink:role", "http://www.w3.org/1999/xlink");
        attributes.setNamespaceUri("xlink:show", "http://www.w3.org/1999/xlink");
        attributes.setNamespaceUri("xlink:title", "http://www.w3.org/1999/xlink");
        attributes.setNamespaceUri("xlink:type", "http://www.w3.org/1999/xlink");
        attributes.setNamespaceUri("xml:base", Strings.NS_XML);
        attributes.setNamespaceUri("xml:lang", Strings.NS_XML);
        attributes.setNamespaceUri("xml:space", Strings.NS_XML);
        attributes.setNamespaceUri("xmlns", Strings.NS_XMLNS);
        attributes.setNamespaceUri("xmlns:xlink", Strings.NS_XMLNS);
    }

    /**
     * Inserts a start tag, switches the tokenizer to the supplied state flags,
     * and enters the text insertion mode, saving the mode to return to.
     */
    private Element insertElementInMode(int tagIndex, String qualifiedName,
            AttributeList attributes, Node parent, int flags) {
        // The element goes to the stack's insertion location, so the characters that text mode
        // appends next land inside it.
        Element element = insertElement(tagIndex, qualifiedName, attributes, null);

        // The flags move the tokenizer into the state that reads this element's contents as text;
        // the values are passed through from the caller unchanged.
        scriptController.setFlags(flags);
        // The base mode, not the current one, is saved because this may run inside a nested call.
        // When in body forwards a start tag to in-head rules with pushMode(7), insertionMode is 7
        // for the moment, yet text mode must later return to in body. Example: a mode stack of
        // [10] while in mode 7 saves 10.
        originalInsertionMode = getBaseInsertionMode();
        // Mode 11 is text mode. The caller's popMode then finds a mode other than the one it
        // pushed, so it keeps 11 and clears the mode stack.
        insertionMode = 11;
        return element;
    }

    /**
     * Reconstructs the active formatting elements (elements that were closed
     * by the adoption-agency algorithm and are needed again).
     */
    private void reconstructActiveFormatting() {
        // An empty list has nothing to reopen.
        int len = activeFormatting.size();
        if (len == 0) {
            return;
        }

        // The newest entry is checked first. If it is a marker or an element still open, nothing
        // is rebuilt, since every entry after the last marker is taken to be open.
        int i = len;
        Object entry = activeFormatting.elementAt(--i);

        if (entry == scopeMarker || openElements.contains(entry)) {
            return;
        }

        // Walk back until we find a scope marker or an in-stack entry.
        do {
            // The post-decrement moves i down one place on each pass. When i was already 0 it
            // becomes -1 and the walk stops with no marker found, so the rebuild loop starts at
            // entry 0.
            if (i-- <= 0) {
                break;
            }

            entry = activeFormatting.elementAt(i);

            // Stopping here leaves i on the first marker or still-open entry, and the rebuild loop
            // starts just after it.
            if (entry == scopeMarker || openElements.contains(entry)) {
                break;
            }
        } while (true);

        // Recreate and re-insert the missing entries.
        while (++i < len) {
            // Example: with list [marker, b-element, i-element] and neither element on the stack,
            // the walk back stops at the marker in entry 0; then entry 1 and entry 2 are cloned in
            // that order, so the new i-element ends up nested inside the new b-element.
            entry = activeFormatting.elementAt(i);

            assert entry != scopeMarker;

            // cloneNode(false) copies the element and its attributes but none of its children, so
            // only the formatting wrapper is reopened.
            Element element = (Element) ((Element) entry).cloneNode(false);

            // Each clone is appended to the current element, which after the first pass is the
            // previous clone, so the clones nest in list order.
            Element parent = openElements.currentElement();
            parent.appendChild(element);
            // The tag index is recomputed from the clone's name, since the list stores only
            // elements and not their stack types.
            openElements.push(element, Strings.getTagIndex(element.getNodeName(), false));
            // Putting the clone into the list means later reconstruction and the adoption agency
            // work with the element that is actually open, not the one closed earlier.
            activeFormatting.setElementAt(element, i);
        }
    }

    /** Removes everything from the active formatting list up to and including the topmost marker. */
    private void clearFormattingToMarker() {
        // Searches from the end, so only the most recent marker counts, and setSize(i) drops the
        // marker along with every entry after it. Example: [marker, b, marker, i] becomes [marker,
        // b].
        for (int i = activeFormatting.size() - 1; i >= 0; --i) {
            if (activeFormatting.elementAt(i) == scopeMarker) {
                activeFormatting.setSize(i);
                return;
            }
        }

        // Reaching here means there was no marker, which callers treat as impossible; with
        // assertions off the list is left unchanged.
        assert false;
    }

    /** Pops elements with implied end tags, stopping at one of type exceptType. */
    private void generateImpliedEndTags(int exceptType) {
        // Keeps popping while the current element's tag index is in the listed set, and stops at
        // the first other type or at exceptType; -1 exempts nothing. Example: a stack ending in 57
        // then 66, with exceptType 57, pops the 66 and stops at the 57.
        for (;;) {
            int currentType;
            switch (currentType = openElements.currentType()) {
                case 26:
                case 32:
                case 57:
                case 66:
                case 67:
                case 68:
                case 133:
                case 134:
                    if (currentType == exceptType) {
                        return;
                    }

                    openElements.pop();
                    continue;

                default:
                    return;
            }
        }
    }

    /**
     * Recomputes the insertion mode from the open-element stack. It walks from the current element
     * downward, and the first element whose tag index decides a mode sets it; at the bottom entry,
     * the fragment context element stands in for the root. It runs after a table or select is
     * closed, and in the constructor for fragments.
     */
    private void resetInsertionMode() {
        boolean reachedContext = false;
        int i = openElements.size() - 1;

        Element nodeElement = openElements.elementAt(i);
        int nodeType = openElements.typeAt(i);

        // Pending nested-mode bookkeeping is discarded because the mode computed here replaces
        // whatever a caller pushed; a later popMode finds the stack empty and returns without
        // touching the new mode.
        modeStack.removeAllElements();

        while (true) {
            // Entry 0 is the root this builder created, and the assertion ties reaching it to
            // fragment parsing. From here on, reachedContext makes the default case settle on in
            // body rather than step below entry 0.
            if (i == 0) {
                assert hasContextElement;
                reachedContext = true;
                nodeType = Strings.getTagIndex((nodeElement = contextElement).getNodeName(), false);
            }

            // MathML content resumes in foreign-content mode.
            if ("http://www.w3.org/1998/Math/MathML".equals(nodeElement.getNamespaceURI())) {
                // The return mode is in body (10), whatever lies further down the stack.
                insertionMode = 20;
                foreignReturnMode = 10;
                return;
            }

            switch (nodeType) {
                // Indices 17 and 45 break out of the switch to the in-body assignment that follows
                // it.
                case 17:
                    break;

                case 20:
                    insertionMode = 13;
                    return;

                case 25:
                    assert hasContextElement;
                    insertionMode = 14;
                    return;

                case 38:
                    assert hasContextElement;
                    insertionMode = 22;
                    return;

                case 45:
                    assert hasContextElement;
                    break;

                // For an index-47 element the head decides: with no head element yet the mode is
                // before head (6), otherwise after head (9). headElement is still null when the
                // constructor calls this, so a fragment with this context starts in mode 6.
                case 47:
                    assert hasContextElement;
                    if (headElement == null) {
                        insertionMode = 6;
                        return;
                    }
                    insertionMode = 9;
                    return;

                case 76:
                    assert hasContextElement;
                    insertionMode = 18;
                    return;

                case 84:
                    insertionMode = 12;
                    return;

                case 85:
                case 88:
                case 90:
                    insertionMode = 15;
                    return;

                // A cell element below the context gives cell mode 17. At the context itself it
                // falls through to the default case, where reachedContext selects in body.
                case 86:
                case 89:
                    if (!reachedContext) {
                        insertionMode = 17;
                        return;
                    }
                    // FALL THROUGH

                default:
                    // For tags that do not decide a mode, the walk moves one entry down the stack;
                    // once the context element has been examined, the answer is in body.
                    if (reachedContext) {
                        assert hasContextElement;
                        insertionMode = 10;
                        return;
                    }

                    nodeElement = openElements.elementAt(--i);
                    nodeType = openElements.typeAt(i);
                    continue;

                case 92:
                    insertionMode = 16;
                    return;
            }

            // Reached only through the break for index 17 or 45.
            insertionMode = 10;
            return;
        }
    }

    /** Returns the number of leading whitespace characters in the string. */
    private static int leadingWhitespaceLength(StringBuffer segment) {
        // Counts tab, line feed, form feed and space from the start; carriage return does not
        // count. Example: a buffer holding line feed, tab, space, x, y returns 3, and an empty or
        // all-whitespace buffer returns its full length.
        int i = 0;
        int limit = segment.length();

        while (i < limit) {
            switch (segment.charAt(i)) {
                case '\t':
                case '\n':
                case '\f':
                case ' ':
                    ++i;
                    continue;

                default:
                    return i;
            }
        }

        return i;
    }

    /**
     * Removes the leading whitespace in place and returns what is left, so a result of 0 tells the
     * caller the token was pure whitespace and can be dropped. Example: three spaces then ab
     * leaves ab and returns 2.
     */
    private int stripLeadingWhitespace(StringBuffer segment) {
        // Strips leading whitespace, returning the remaining length.

        segment.delete(0, leadingWhitespaceLength(segment));
        return segment.length();
    }

    /** Moves everything after the leading whitespace of source into destination. */
    private void splitLeadingWhitespace(StringBuffer source, StringBuffer destination) {
        // Requires an empty destination. Afterwards the source holds only its leading whitespace
        // and the destination holds everything from the first other character on. Example: two
        // spaces then ab x leaves the two spaces in the source and ab x in the destination; an
        // all-whitespace source leaves the destination empty.
        assert destination.length() == 0;

        int limit = source.length();
        int stop = leadingWhitespaceLength(source);

        // The tail is copied before the delete below removes it from the source.
        for (int i = stop; i < limit; ++i) {
            destination.append(source.charAt(i));
        }

        source.delete(stop, limit);
    }

    /**
     * Replaces the contents of to with those of from and empties from. Callers use it to put the
     * non-whitespace remainder back into the token's buffer, so the retried token carries only
     * that text.
     */
    private static void moveText(StringBuffer from, StringBuffer to) {
        to.setLength(0);

        int limit = from.length();
        for (int i = 0; i < limit; ++i) {
            to.append(from.charAt(i));
        }

        from.setLength(0);
    }

    /**
     * Returns the mode that was current before the outermost pushMode, because entry 0 of the mode
     * stack is the first mode pushed; with no nesting it is the current mode. Example: in row mode
     * 16 forwarding to table rules pushes 16, then table rules forwarding to body push 12, giving
     * stack [16, 12] and base 16.
     */
    private int getBaseInsertionMode() {
        if (modeStack.isEmpty())
            return insertionMode;
        return modeStack.elementAt(0).intValue();
    }

    /**
     * Saves the current mode on the mode stack and switches to the given one, so the nested
     * processToken call that follows applies that mode's rules.
     */
    private void pushMode(int mode) {
        modeStack.push(this.insertionMode);
        this.insertionMode = mode;
    }

    /**
     * Ends a nested call started by pushMode(mode). If the nested handling left insertionMode
     * equal to mode, the saved mode is restored; if it switched to another mode, that switch
     * stands and the whole stack is cleared, so enclosing popMode calls stop at the empty check.
     * Example: caption mode 13 pushes 10, and body rules that leave 10 bring 13 back; if body
     * rules entered select-in-table mode 19 instead, 19 is kept.
     */
    private void popMode(int mode) {
        // An empty stack means an inner popMode or resetInsertionMode has already cleared it, and
        // the mode they left stays.
        if (modeStack.isEmpty()) {
            return;
        }

        int lastIndex = modeStack.pop().intValue();

        if (this.insertionMode == mode) {
            this.insertionMode = lastIndex;
            return;
        }

        modeStack.removeAllElements();
    }

    /** Classifies a tag: 1 formatting, 2 special, 3 scoping, 0 any other. */
    private static int tagCategory(int tagIndex) {
        // The adoption agency uses this to find the furthest block, the end-tag fallback uses it
        // to decide which elements may be stepped over, and in body uses it to stop the list-item
        // scan.
        switch (tagIndex) {
            case 5:
            case 11:
            case 15:
            case 23:
            case 33:
            case 35:
            case 48:
            case 73:
            case 77:
            case 79:
            case 80:
            case 93:
            case 94:
            case 130:
                return 1;

            case 8:
            case 10:
            case 12:
            case 13:
            case 16:
            case 17:
            case 18:
            case 21:
            case 24:
            case 25:
            case 26:
            case 29:
            case 30:
            case 31:
            case 32:
            case 34:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 49:
            case 50:
            case 51:
            case 53:
            case 57:
            case 58:
            case 60:
            case 61:
            case 62:
            case 63:
            case 65:
            case 68:
            case 69:
            case 70:
            case 71:
            case 75:
            case 76:
            case 81:
            case 85:
            case 87:
            case 88:
            case 90:
            case 91:
            case 92:
            case 95:
            case 99:
            case 100:
            case 101:
            case 102:
            case 104:
            case 106:
            case 107:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 117:
            case 128:
            case 137:
            case 139:
            case 142:
                return 2;

            case 9:
            case 19:
            case 20:
            case 47:
            case 64:
            case 84:
            case 86:
            case 89:
            case 98:
                return 3;

            default:
                return 0;
        }
    }

    /**
     * Compatibility mode 2 is what this builder calls quirks mode; only the initial mode and
     * processDoctype call this.
     */
    private void setQuirksMode() {
        richDocument.setCompatibilityMode(2);
    }

    /**
     * Compatibility mode 1 is what this builder calls limited quirks mode, set only from
     * processDoctype.
     */
    private void setLimitedQuirksMode() {
        richDocument.setCompatibilityMode(1);
    }

    /**
     * Central dispatcher: processes a single token under the current
     * insertion mode. Token types: 1 DOCTYPE, 2 start tag, 3 end tag,
     * 4 comment, 5 characters, 6 end of file.
     */
    private void processToken(
            int type,
            String qNameOrDoctypeName, // tag or DOCTYPE name
            String doctypePublicId,    // null except for a DOCTYPE token
            String doctypeSystemId,    // null except for a DOCTYPE token
            boolean forceQuirks,       // force-quirks flag of a DOCTYPE, self-closing flag of a start tag
            int qNameType,             // tag index for end and start tags
            AttributeList attributes,  // attributes supplied with a start tag
            StringBuffer characters) { // characters or comment data

        // A token may need to be processed more than once; "continue" retries it.
        int redo = 10;
        // Each pass handles the token under the current insertionMode. A handler that changes the
        // mode, or synthesizes other tokens first, uses continue to run the same token again;
        // every other path returns.
        while (true) {
            // The counter allows nine passes; the tenth returns without processing, so a cycle of
            // retries cannot hang the parser.
            if (--redo == 0) {
                assert false; // Prevent infinite loops
                return;
            }

            // Modes 4 to 25 are the states named in the case comments below. Any other value
            // reaches the default, which keeps retrying until the redo limit ends the call.
            switch (insertionMode) {

                case 4: // initial
                    switch (type) {
                        // The DOCTYPE is recorded and the compatibility mode set, and the next
                        // token is then expected in before html.
                        case 1:
                            processDoctype(qNameOrDoctypeName,
                                    doctypePublicId,
                                    doctypeSystemId,
                                    forceQuirks);
                            insertionMode = 5;
                            return;

                        // Comments before the root go straight onto the document node.
                        case 4:
                            insertComment(characters, _document);
                            return;

                        case 5:
                            // Leading whitespace is removed from the buffer itself. A token that
                            // was all whitespace is dropped; otherwise the remainder is
                            // reprocessed below without its whitespace. Example: three spaces then
                            // x continues as x.
                            if (stripLeadingWhitespace(characters) == 0) {
                                return;
                            }
                            break;

                        default:
                            break;
                    }
                    // Anything other than a DOCTYPE, a comment or whitespace means the DOCTYPE was
                    // missing, so the document goes into quirks mode before moving to before html
                    // and retrying.
                    setQuirksMode();
                    insertionMode = 5;
                    continue;

                case 5: { // before html
                    switch (type) {
                        // A DOCTYPE after the initial mode is ignored.
                        case 1:
                            return;

                        case 2:
                            // A start tag of index 47 becomes the root, appended to the document
                            // with the tag's attributes.
                            if (qNameType == 47) {
                                insertElement(qNameType,
                                        qNameOrDoctypeName,
                                        attributes,
                                        _document);
                                insertionMode = 6;
                                return;
                            }
                            break;

                        case 4:
                            insertComment(characters, _document);
                            return;

                        case 5:
                            // Whitespace before the root is dropped in place, as in the initial
                            // mode.
                            if (stripLeadingWhitespace(characters) == 0) {
                                return;
                            }
                            break;

                        default:
                            break;
                    }
                    // Anything else
                    insertElement(47, qNameOrDoctypeName, null, _document);
                    // Any other token gets an implied root with no attributes and is then retried
                    // in before head; the name argument passed above is ignored because the index
                    // is known.
                    insertionMode = 6;
                    continue;
                }

                case 6: // before head
                    switch (type) {
                        case 1:
                            return;

                        case 2:
                            switch (qNameType) {
                                case 45:
                                    // The head start tag is inserted at the current insertion
                                    // location and kept in headElement, which after-head mode
                                    // later pushes back onto the stack so late head content can be
                                    // put in it.
                                    headElement = (HTMLHeadElement) insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    insertionMode = 7;
                                    return;

                                case 47:
                                    // A repeated index-47 start tag goes to in-body rules, which
                                    // copy onto the root any attributes it lacks; pushMode and
                                    // popMode around the call bring this mode back.
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                default:
                                    break;
                            }
                            break;

                        case 3:
                            // Only end tags of index 17, 18, 45 and 47 count as anything else and
                            // imply a head; all other end tags are ignored here.
                            switch (qNameType) {
                                case 17:
                                case 18:
                                case 45:
                                case 47:
                                    break;

                                default:
                                    return;
                            }
                            break;

                        case 4:
                            // Comments go to the current insertion location, which is the root at
                            // this point.
                            insertComment(characters, null);
                            return;

                        case 5:
                            // Whitespace is dropped; non-whitespace characters fall through and
                            // imply a head.
                            if (stripLeadingWhitespace(characters) == 0) {
                                return;
                            }
                            break;

                        default:
                            break;
                    }
                    // Anything else
                    processToken(2,
                            null,
                            null,
                            null,
                            false,
                            45,
                            null,
                            null);
                    // The synthetic start tag of index 45 inserts a head and moves to in head,
                    // where the original token is then reprocessed.
                    continue;

                case 7: // in head
                    inHead:
                    switch (type) {
                        case 1:
                            return;

                        case 2: {
                            switch (qNameType) {
                                // These start tags break out of the inner switch to the shared
                                // code after it, which inserts the element and pops it at once, so
                                // it never gets children.
                                case 12:
                                case 58:
                                case 106:
                                    break;

                                case 63:
                                    // With scripting disabled this element is parsed as markup and
                                    // has its own mode 8. With scripting enabled it falls through
                                    // and is handled like the two text-only elements below.
                                    if (!scriptingEnabled) {
                                        insertElement(qNameType,
                                                qNameOrDoctypeName,
                                                attributes,
                                                null);
                                        insertionMode = 8;
                                        return;
                                    }
                                    // FALL THROUGH

                                case 62:
                                case 81:
                                    // The text-only elements switch the tokenizer and enter text
                                    // mode; the fall-through into the next case only returns.
                                    insertElementInMode(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null,
                                            4);
                                    // FALL THROUGH

                                case 45:
                                    // A second start tag of index 45 inside the head is ignored.
                                    return;

                                case 47:
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                case 61:
                                    // Start tags of index 61 have their attributes offered to the
                                    // charset sniffer before they are inserted and popped like the
                                    // other void head elements.
                                    if (charsetSniffer != null) {
                                        charsetSniffer.sniffMetaCharset(attributes);
                                    }
                                    break;

                                case 75: {
                                    // Index 75 enters text mode with tokenizer flags 4.
                                    // setExecuted is applied only when a context element exists,
                                    // and only to RimScriptNode instances; both branches then
                                    // return the same way.
                                    Element elt = insertElementInMode(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null,
                                            4);
                                    // Scripts in fragments are never run.
                                    if (hasContextElement &&
                                            elt instanceof RimScriptNode) {
                                        ((RimScriptNode) elt).setExecuted();
                                        return;
                                    }
                                    return;
                                }

                                // Index 91 also enters text mode, but with tokenizer flags 2
                                // instead of 4.
                                case 91:
                                    insertElementInMode(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null,
                                            2);
                                    return;

                                default:
                                    // Unlisted start tags close the head and are retried in after
                                    // head.
                                    break inHead;
                            }
                            // Shared path for the void head elements: insert, then pop at once.
                            insertElement(qNameType,
                                    qNameOrDoctypeName,
                                    attributes,
                                    null);
                            openElements.pop();
                            return;
                        }

                        case 3:
                            // End tags of index 17, 18 and 47 count as anything else, an end tag
                            // for the head closes it, and every other end tag is ignored.
                            switch (qNameType) {
                                case 17:
                                case 18:
                                case 47:
                                    break inHead; // "Anything else"

                                case 45:
                                    // The code expects the head to be current here; the pop
                                    // removes whatever is on top and the mode becomes after head.
                                    assert openElements.currentType() == 45;
                                    openElements.pop();
                                    insertionMode = 9;
                                    break;

                                default:
                                    break;
                            }
                            return;

                        case 4:
                            insertComment(characters, null);
                            return;

                        case 5:
                            // Insert the leading whitespace and keep the rest.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            // Example: a token of two spaces then abc flushes the two spaces into
                            // the head, moves abc back into characters and falls to anything else,
                            // which closes the head and retries abc in after head.
                            flushCharacters(characters);
                            if (pendingCharacters.length() != 0) {
                                moveText(pendingCharacters, characters);
                                break;
                            }
                            // A token that was all whitespace ends here, fully inserted.
                            return;

                        default:
                            break;
                    }
                    // Anything else
                    processToken(3,
                            null,
                            null,
                            null,
                            false,
                            45,
                            null,
                            null);
                    // The synthetic end tag for index 45 pops the head and sets after head, where
                    // the original token is retried.
                    continue;

                case 8: // in head noscript
                    inHeadNoscript:
                    switch (type) {
                        case 1:
                            return;

                        case 2:
                            switch (qNameType) {
                                // Nested start tags of index 45 or 63 are ignored.
                                case 45:
                                case 63:
                                    break;

                                case 47:
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                // These start tags are handled with in-head rules; popMode then
                                // brings back mode 8 unless the in-head handler switched modes.
                                case 58:
                                case 61:
                                case 62:
                                case 81:
                                    pushMode(7);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(7);
                                    break;

                                default:
                                    break inHeadNoscript;
                            }
                            return;

                        case 3:
                            switch (qNameType) {
                                // An end tag of index 18 falls to anything else, which closes the
                                // index-63 element and retries the token in head.
                                case 18:
                                    break inHeadNoscript;

                                // The index-63 end tag pops that element and returns to in head;
                                // the assertions record that the head is expected directly below
                                // it.
                                case 63:
                                    assert openElements.currentType() == 63;
                                    openElements.pop();
                                    assert openElements.currentType() == 45;
                                    insertionMode = 7;
                                    break;

                                default:
                                    break;
                            }
                            return;

                        case 5:
                            // Only the leading whitespace stays in characters, to be inserted
                            // under in-head rules by the shared block below; the non-whitespace
                            // part waits in pendingCharacters.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            // FALL THROUGH

                        case 4: {
                            // The nested call needs its own buffer for split text.
                            StringBuffer savedCharacters = pendingCharacters;
                            // Without this swap the nested in-head call would split into the
                            // buffer that still holds this token's remainder, breaking
                            // splitLeadingWhitespace's empty-destination precondition and mixing
                            // the two texts.
                            pendingCharacters = spareCharacters;
                            pushMode(7);
                            processToken(type,
                                    null,
                                    null,
                                    null,
                                    false,
                                    -1,
                                    null,
                                    characters);
                            popMode(7);
                            pendingCharacters = savedCharacters;
                            // Comments, and character tokens with nothing left after the
                            // whitespace, are finished here; otherwise the remainder becomes the
                            // token and is retried after the index-63 element is closed.
                            if (type != 5 || pendingCharacters.length() <= 0) {
                                return;
                            }
                            moveText(pendingCharacters, characters);
                            break;
                        }

                        default:
                            break;
                    }
                    // Anything else
                    processToken(3,
                            null,
                            null,
                            null,
                            false,
                            63,
                            null,
                            null);
                    // The synthetic end tag of index 63 pops that element and switches to in head,
                    // where the token is reprocessed.
                    continue;

                case 9: // after head
                    afterHead:
                    switch (type) {
                        case 1:
                            return;

                        case 2:
                            switch (qNameType) {
                                // These head-content start tags arriving after the head closed
                                // still go into the head: it is pushed back on the stack, the tag
                                // runs under in-head rules, and the head is removed again.
                                case 12:
                                case 58:
                                case 61:
                                case 62:
                                case 75:
                                case 81:
                                case 91:
                                    // Reopen the head and process the token
                                    // using the "in head" insertion mode.
                                    openElements.push(headElement, 45);
                                    pushMode(7);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(7);
                                    // The head is removed by identity wherever it now sits, so
                                    // later content goes back among the root's children.
                                    openElements.removeElement(headElement);
                                    assert headElement != null;
                                    break;

                                case 17:
                                    // An explicit body start tag rules out a frameset from here on
                                    // and moves to in body.
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    framesetOk = false;
                                    insertionMode = 10;
                                    return;

                                case 38:
                                    // A start tag of index 38 after the head is inserted and
                                    // switches to in-frameset mode 22.
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    insertionMode = 22;
                                    return;

                                case 45:
                                    // Ignored
                                    break;

                                case 47:
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                default:
                                    break afterHead;
                            }
                            return;

                        case 3:
                            // End tags of index 17, 18 and 47 fall to anything else; all others
                            // are ignored.
                            switch (qNameType) {
                                case 17:
                                case 18:
                                case 47:
                                    break;

                                default:
                                    return;
                            }
                            break;

                        case 4:
                            insertComment(characters, null);
                            return;

                        case 5:
                            // Same split as in head: the whitespace goes into the root, and the
                            // rest implies a body.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            flushCharacters(characters);
                            if (pendingCharacters.length() != 0) {
                                moveText(pendingCharacters, characters);
                                break;
                            }
                            return;

                        default:
                            break;
                    }
                    // Anything else
                    processToken(2,
                            null,
                            null,
                            null,
                            false,
                            17,
                            null,
                            null);
                    // The synthetic body start tag set framesetOk to false, but an implied body
                    // does not rule out a frameset, so the flag is set back to true before the
                    // token is retried in body.
                    framesetOk = true;
                    continue;

                case 10: // in body
                    switch (type) {
                        // A DOCTYPE in body is ignored; the break leads to the return after the
                        // switch.
                        case 1:
                            break;

                        case 2:
                            switch (qNameType) {
                                // Index 5 is the tag the scan below identifies by a one-letter
                                // node name that lowercases to a.
                                case 5: {
                                    // Close any open "a" element first.
                                    Object entry;
                                    // The scan runs from the newest entry back to the last marker,
                                    // and OR-ing in 0x20 folds an ASCII capital to lower case, so
                                    // A and a both match. The synthetic end tag runs the adoption
                                    // agency for index 5, and the element is then removed from
                                    // both lists in case that run left it there; the scan goes on
                                    // with the next older entry.
                                    for (int i = activeFormatting.size() - 1; i >= 0 &&
                                            (entry = activeFormatting.elementAt(i)) != scopeMarker; i--) {
                                        String tagName = ((Node) entry).getNodeName();
                                        if (tagName.length() == 1 &&
                                                (tagName.charAt(0) | 0x20) == 97) {
                                            processToken(3,
                                                    null,
                                                    null,
                                                    null,
                                                    false,
                                                    5,
                                                    null,
                                                    null);
                                            activeFormatting.removeElement(entry);
                                            openElements.removeElement((Element) entry);
                                        }
                                    }
                                    // After the scan, the new element takes the shared formatting
                                    // path below the inner switch: reconstruct, insert and add to
                                    // the active formatting list.
                                    break;
                                }

                                case 70:
                                    // Index 70 also switches the tokenizer to flags 6 and is then
                                    // treated like the block elements that follow.
                                    scriptController.setFlags(6);
                                    // FALL THROUGH

                                case 8:
                                case 16:
                                case 21:
                                case 29:
                                case 30:
                                case 31:
                                case 34:
                                case 60:
                                case 65:
                                case 68:
                                case 95:
                                case 101:
                                case 102:
                                case 107:
                                case 110:
                                case 111:
                                case 112:
                                case 113:
                                case 114:
                                case 128:
                                case 137: {
                                    // Each of these start tags first closes an index-68 element in
                                    // scope with a synthetic end tag, then inserts itself and
                                    // stays open.
                                    if (openElements.isTypeInScope(68)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }

                                case 19:
                                    // A nested index-19 start tag first closes the open one and
                                    // retries, so these elements never nest directly; on the retry
                                    // the old one is out of scope and the case falls through.
                                    if (openElements.isTypeInScope(19)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                19,
                                                null,
                                                null);
                                        continue;
                                    }
                                    // FALL THROUGH

                                case 9:
                                case 64:
                                case 98: {
                                    // These elements reopen formatting, insert themselves, open a
                                    // new formatting scope by pushing a marker and rule out a
                                    // frameset; the marker stops reconstruction from reaching
                                    // formatting elements opened outside them.
                                    reconstructActiveFormatting();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    activeFormatting.addElement(scopeMarker);
                                    framesetOk = false;
                                    return;
                                }

                                case 10:
                                case 13:
                                case 18:
                                case 50:
                                case 51:
                                case 99:
                                case 104:
                                case 116:
                                case 139:
                                case 142:
                                    // These void elements reopen formatting and rule out a
                                    // frameset, then share the insert-and-pop step with indices 69
                                    // and 138, which skip both.
                                    reconstructActiveFormatting();
                                    framesetOk = false;
                                    // FALL THROUGH

                                case 69:
                                case 138: {
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    openElements.pop();
                                    return;
                                }

                                case 11:
                                case 15:
                                case 23:
                                case 33:
                                case 35:
                                case 48:
                                case 73:
                                case 77:
                                case 79:
                                case 80:
                                case 93:
                                case 94:
                                    // Formatting tags break to the shared formatting path after
                                    // the switch.
                                    break;

                                case 12:
                                case 58:
                                case 61:
                                case 62:
                                case 75:
                                case 81:
                                case 91:
                                case 106:
                                    // Process the token using the rules for
                                    // the "in head" insertion mode.
                                    pushMode(7);
                                    // Head-content tags seen in body are processed by in-head
                                    // rules at the current insertion location.
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(7);
                                    return;

                                case 17:
                                    // A body start tag inside the body only adds attributes that
                                    // stack entry 1 lacks, and only when that entry has index 17;
                                    // otherwise it is ignored.
                                    if (openElements.size() > 1 && openElements.typeAt(1) == 17) {
                                        attributes.applyMissingTo(openElements.elementAt(1));
                                        return;
                                    }
                                    return;

                                case 20:
                                case 24:
                                case 25:
                                case 37:
                                case 45:
                                case 85:
                                case 86:
                                case 88:
                                case 89:
                                case 90:
                                case 92:
                                    // Ignored
                                    return;

                                case 26:
                                case 32:
                                case 57: {
                                    // Starting a list item rules out a frameset, then scans down
                                    // the stack: index 57 closes the nearest open 57, while 26 and
                                    // 32 close the nearest 26 or 32. The scan stops without
                                    // closing anything at the first special or scoping element
                                    // other than 8, 30 and 68. Example: a new 26 with 32 on top of
                                    // the stack closes that 32 before it is inserted.
                                    framesetOk = false;
                                    for (int i = openElements.size() - 1; i >= 0; i--) {
                                        int nodeType = openElements.typeAt(i);
                                        if (qNameType == 57 && nodeType == 57 ||
                                                qNameType != 57 && (nodeType == 26 || nodeType == 32)) {
                                            processToken(3,
                                                    null,
                                                    null,
                                                    null,
                                                    false,
                                                    nodeType,
                                                    null,
                                                    null);
                                            break;
                                        }
                                        if (tagCategory(nodeType) > 1 && nodeType != 8 && nodeType != 30 &&
                                                nodeType != 68) {
                                            break;
                                        }
                                    }
                                    // As with block elements, an index-68 element in scope is then
                                    // closed and the new item inserted.
                                    if (openElements.isTypeInScope(68)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }

                                case 36:
                                    // A form start tag is ignored while currentForm is set, so the
                                    // parser never opens a form inside another; otherwise the new
                                    // element becomes currentForm and later form-associated
                                    // elements link to it.
                                    if (currentForm == null) {
                                        if (openElements.isTypeInScope(68)) {
                                            processToken(3,
                                                    null,
                                                    null,
                                                    null,
                                                    false,
                                                    68,
                                                    null,
                                                    null);
                                        }
                                        currentForm = (HTMLFormElement) insertElement(qNameType,
                                                qNameOrDoctypeName,
                                                attributes,
                                                null);
                                        return;
                                    }
                                    return;

                                case 38:
                                    // A frameset start tag acts only when stack entry 1 is the
                                    // body (index 17) and framesetOk is still true. The body is
                                    // then detached from its parent, every element above the root
                                    // is dropped from the stack, and the frameset is inserted
                                    // under the root in mode 22.
                                    if (openElements.size() >= 2 &&
                                            openElements.typeAt(1) == 17) {
                                        if (framesetOk) {
                                            // Replace the body with the frameset.
                                            Element body;
                                            if ((body = openElements.elementAt(1)).getParentNode() != null) {
                                                body.getParentNode().removeChild(body);
                                            }
                                            // setSize(1) keeps only the root at entry 0.
                                            openElements.setSize(1);
                                            insertElement(qNameType,
                                                    qNameOrDoctypeName,
                                                    attributes,
                                                    null);
                                            insertionMode = 22;
                                            return;
                                        }
                                        return;
                                    }
                                    // A stack without the body at entry 1 is tied to fragments by
                                    // the assertion, and the token is ignored.
                                    assert hasContextElement;
                                    return;

                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                case 44: {
                                    // Start tags of indices 39 to 44 close an index-68 element in
                                    // scope, then pop the current element if it is itself one of
                                    // 39 to 44, so these never nest directly. Example: with 40
                                    // current, a 42 start tag pops 40 and inserts 42 as its
                                    // sibling.
                                    if (openElements.isTypeInScope(68)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                    }
                                    switch (openElements.currentType()) {
                                        case 39:
                                        case 40:
                                        case 41:
                                        case 42:
                                        case 43:
                                        case 44: {
                                            openElements.pop();
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }

                                case 46: {
                                    // Index 46 is inserted and popped at once, like a void
                                    // element, and rules out a frameset.
                                    if (openElements.isTypeInScope(68)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    openElements.pop();
                                    framesetOk = false;
                                    return;
                                }

                                case 47:
                                    // Attributes the root lacks are copied onto it from this
                                    // repeated root start tag.
                                    attributes.applyMissingTo(openElements.elementAt(0));
                                    return;

                                case 143:
                                    // Index 143 reconstructs formatting first and then, like index
                                    // 49, rules out a frameset and enters text mode with tokenizer
                                    // flags 4.
                                    reconstructActiveFormatting();
                                    // FALL THROUGH

                                case 49: {
                                    framesetOk = false;
                                    insertElementInMode(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null,
                                            4);
                                    return;
                                }

                                case 53:
                                    // With no open form, this start tag expands into synthetic
                                    // tokens processed in body: a form start tag carrying a copy
                                    // of the first attribute of index 84, an index-46 element, an
                                    // index-68 element, an index-55 element, the prompt text, an
                                    // index-51 element with the remaining attributes, empty text,
                                    // the closing end tags, another index-46 element and the form
                                    // end tag. With a form already open the tag is ignored.
                                    if (currentForm == null) {
                                        processToken(2,
                                                null,
                                                null,
                                                null,
                                                false,
                                                36,
                                                attributes.copyFirstAttribute(84),
                                                null);
                                        processToken(2,
                                                null,
                                                null,
                                                null,
                                                false,
                                                46,
                                                null,
                                                null);
                                        processToken(2,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                        processToken(2,
                                                null,
                                                null,
                                                null,
                                                false,
                                                55,
                                                null,
                                                null);
                                        StringBuffer prompt = new StringBuffer();
                                        // The prompt comes from the attribute of index 167 when
                                        // present, and otherwise from the fixed English sentence.
                                        String value = attributes.getValue(167);
                                        prompt.append(value == null
                                                ? "This is a searchable index. Insert your search keywords here: "
                                                : value);
                                        processToken(5,
                                                null,
                                                null,
                                                null,
                                                false,
                                                -1,
                                                null,
                                                prompt);
                                        // The attributes used above (indices 142, 84 and 167) are
                                        // removed so they do not reach the index-51 element, which
                                        // instead gets name set to isindex.
                                        attributes.removeAttribute(142);
                                        attributes.removeAttribute(84);
                                        attributes.removeAttribute(167);
                                        attributes.put("name", "isindex");
                                        processToken(2,
                                                null,
                                                null,
                                                null,
                                                false,
                                                51,
                                                attributes,
                                                null);
                                        // An empty character token: in body it still reconstructs
                                        // active formatting, while flushCharacters returns early
                                        // for zero length.
                                        prompt.setLength(0);
                                        processToken(5,
                                                null,
                                                null,
                                                null,
                                                false,
                                                -1,
                                                null,
                                                prompt);
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                55,
                                                null,
                                                null);
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                        processToken(2,
                                                null,
                                                null,
                                                null,
                                                false,
                                                46,
                                                null,
                                                null);
                                        // The form end tag clears currentForm, which the synthetic
                                        // form start tag set at the beginning of this sequence.
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                36,
                                                null,
                                                null);
                                        return;
                                    }
                                    return;

                                case 63:
                                    // With scripting disabled this element's content is parsed as
                                    // markup under reconstructed formatting; with scripting
                                    // enabled it falls through and, like index 100, enters text
                                    // mode with flags 4.
                                    if (!scriptingEnabled) {
                                        reconstructActiveFormatting();
                                        insertElement(qNameType,
                                                qNameOrDoctypeName,
                                                attributes,
                                                null);
                                        return;
                                    }
                                    // FALL THROUGH

                                case 100: {
                                    insertElementInMode(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null,
                                            4);
                                    return;
                                }

                                case 66:
                                case 67: {
                                    // Start tags of index 66 and 67 close an index-67 element in
                                    // scope before inserting, so an open 67 never contains a new
                                    // 66 or 67; formatting is reconstructed after that close.
                                    if (openElements.isTypeInScope(67)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                67,
                                                null,
                                                null);
                                    }
                                    reconstructActiveFormatting();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }

                                case 71:
                                case 117: {
                                    // The flag makes dispatchToken drop one line feed at the start
                                    // of the next token it receives if that token is characters.
                                    // It is set before the synthetic end tag, which goes straight
                                    // to processToken and so does not clear it.
                                    skipLeadingNewline = true;
                                    if (openElements.isTypeInScope(68)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    framesetOk = false;
                                    return;
                                }

                                case 76: {
                                    // Opening index 76 reconstructs formatting, inserts and rules
                                    // out a frameset.
                                    reconstructActiveFormatting();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    framesetOk = false;
                                    // The base mode is checked because in the table modes this
                                    // start tag arrives through pushMode(10), where insertionMode
                                    // reads 10. Example: cell mode 17 forwards it to body rules,
                                    // the base mode is 17, so the mode becomes 19, and popMode(10)
                                    // then keeps 19 and clears the mode stack.
                                    switch (getBaseInsertionMode()) {
                                        case 12:
                                        case 13:
                                        case 14:
                                        case 15:
                                        case 16:
                                        case 17:
                                            insertionMode = 19;
                                            return;

                                        default:
                                            insertionMode = 18;
                                            return;
                                    }
                                }

                                case 84: {
                                    // A table start tag closes an index-68 element in scope,
                                    // inserts the table, rules out a frameset and enters table
                                    // mode 12.
                                    if (openElements.isTypeInScope(68)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                68,
                                                null,
                                                null);
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    framesetOk = false;
                                    insertionMode = 12;
                                    return;
                                }

                                case 87: {
                                    // Index 87 drops one leading line feed like 71 and 117, but
                                    // enters text mode with tokenizer flags 2.
                                    skipLeadingNewline = true;
                                    insertElementInMode(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null,
                                            2);
                                    framesetOk = false;
                                    return;
                                }

                                // Index 115 is handled exactly as index 50 by rewriting the token
                                // and retrying; the name becomes null because insertElement
                                // ignores it for known indices.
                                case 115:
                                    // Retry under another tag.
                                    qNameType = 50;
                                    qNameOrDoctypeName = null;
                                    continue;

                                case 120:
                                    // Starts foreign content: formatting is reconstructed,
                                    // attributes are adjusted and the element is created in the
                                    // MathML namespace.
                                    reconstructActiveFormatting();
                                    adjustDefinitionUrl(attributes);
                                    adjustForeignAttributes(attributes);
                                    insertForeignElement("http://www.w3.org/1998/Math/MathML",
                                            qNameOrDoctypeName,
                                            qNameType,
                                            attributes);
                                    // For start tags the forceQuirks argument carries the
                                    // self-closing flag, so a self-closing element is popped at
                                    // once and the mode stays as it was.
                                    if (forceQuirks) {
                                        openElements.pop();
                                        return;
                                    }
                                    // On entering foreign mode, the mode to return to is the base
                                    // mode, so a tag forwarded from a table mode returns there
                                    // rather than to in body; when already in mode 20 the saved
                                    // return mode is kept.
                                    if (insertionMode != 20) {
                                        foreignReturnMode = getBaseInsertionMode();
                                        insertionMode = 20;
                                        return;
                                    }
                                    return;

                                case 130:
                                    // Index 130 is a formatting element that does not nest: an
                                    // open one in scope is closed by its end tag and formatting
                                    // reconstructed again before the new one is inserted and
                                    // listed.
                                    reconstructActiveFormatting();
                                    if (openElements.isTypeInScope(130)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                130,
                                                null,
                                                null);
                                        reconstructActiveFormatting();
                                    }
                                    activeFormatting.addElement(insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null));
                                    return;

                                case 133:
                                case 134: {
                                    // When index 135 is in scope, implied end tags are generated
                                    // with no exception and the stack is cut back so it ends at
                                    // the index-135 element found by indexOfMarker; the new
                                    // element then goes inside it.
                                    if (openElements.isTypeInScope(135)) {
                                        generateImpliedEndTags(-1);
                                        openElements.setSize(openElements.indexOfMarker(135) + 1);
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }

                                default: {
                                    // All other start tags, including unknown ones with index -1,
                                    // are ordinary elements: formatting is reconstructed and the
                                    // element stays open. The assertion checks that no formatting,
                                    // special or scoping tag reaches this default.
                                    assert tagCategory(qNameType) == 0 : "Tag " + qNameType;
                                    reconstructActiveFormatting();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }
                            }
                            // Formatting element
                            reconstructActiveFormatting();
                            activeFormatting.addElement(insertElement(qNameType,
                                    qNameOrDoctypeName,
                                    attributes,
                                    null));
                            return;

                        case 3:
                            switch (qNameType) {
                                // End tags of formatting elements close the formatting element
                                // even when other elements were opened inside it, moving and
                                // cloning nodes so the tree stays properly nested.
                                case 5:
                                case 11:
                                case 15:
                                case 23:
                                case 33:
                                case 35:
                                case 48:
                                case 73:
                                case 77:
                                case 79:
                                case 80:
                                case 93:
                                case 94:
                                case 130: {
                                    // Adoption agency algorithm.
                                    int outerLoopCounter = 100;
                                    // The outer loop is bounded: the hundredth pass throws
                                    // MangoException(3) instead of going on.
                                    while (true) {
                                        if (--outerLoopCounter == 0) {
                                            throw new MangoException(3);
                                        }

                                        // Find the last formatting element with
                                        // this tag after the last marker.
                                        Element formattingElement = null;
                                        int bookmark;
                                        Object activeElement;
                                        // The scan runs from the newest entry back to the last
                                        // marker, and bookmark ends one past the matched element's
                                        // index. Example: list [marker, b, i] with an end tag
                                        // matching b sets bookmark to 2 at i=2, then stops at i=1
                                        // on the match with bookmark still 2.
                                        for (int i = (bookmark = activeFormatting.size()) - 1; i >= 0 &&
                                                (activeElement = activeFormatting.elementAt(i)) != scopeMarker; i--) {
                                            if (Strings.getTagIndex(((Node) activeElement).getNodeName(),
                                                    false) == qNameType) {
                                                formattingElement = (Element) activeElement;
                                                break;
                                            }
                                            bookmark = i;
                                        }

                                        // With no matching formatting element after the last
                                        // marker, the loop is left and the method returns, so the
                                        // end tag has no effect.
                                        if (formattingElement == null) {
                                            break;
                                        }

                                        // A listed element that is no longer open is just dropped
                                        // from the list.
                                        if (!openElements.contains(formattingElement)) {
                                            activeFormatting.removeElement(formattingElement);
                                            return;
                                        }

                                        // An open element that is not in scope is left alone and
                                        // the end tag has no effect.
                                        if (!openElements.isElementInScope(formattingElement)) {
                                            break;
                                        }

                                        assert formattingElement != null &&
                                                openElements.isElementInScope(formattingElement);

                                        // The furthest block is the topmost special
                                        // element below the formatting element.
                                        Element furthestBlock = null;
                                        int blockIndex = -1;
                                        Element nodeElement;
                                        // Walks from the top of the stack down to the formatting
                                        // element. Each special or scoping element seen replaces
                                        // the candidate, so the one kept is the nearest above the
                                        // formatting element, and blockIndex records its stack
                                        // position for the inner loop.
                                        for (int i = openElements.size() - 1; i >= 0 &&
                                                (nodeElement = openElements.elementAt(i)) != formattingElement; i--) {
                                            switch (tagCategory(openElements.typeAt(i))) {
                                                case 0:
                                                case 1:
                                                    break;

                                                default:
                                                    furthestBlock = nodeElement;
                                                    blockIndex = i;
                                                    break;
                                            }
                                        }

                                        // With no such element the stack is popped back to the
                                        // formatting element through popTo and the element leaves
                                        // the active list; no nodes move.
                                        if (furthestBlock == null) {
                                            openElements.popTo(formattingElement);
                                            activeFormatting.removeElement(formattingElement);
                                            return;
                                        }

                                        // The common ancestor is the element directly below the
                                        // formatting element on the stack; the rebuilt chain is
                                        // attached there.
                                        Element commonAncestor = openElements.elementAt(
                                                openElements.indexOfElement(formattingElement) - 1);

                                        Element lastNode = furthestBlock;

                                        while (true) {
                                            // Walks down from the furthest block toward the
                                            // formatting element. An element not in the active
                                            // formatting list is removed from the stack and
                                            // skipped; removal shifts only the entries above it,
                                            // so the next --blockIndex still reaches the next
                                            // lower element.
                                            Element node = openElements.elementAt(--blockIndex);

                                            int index;
                                            if ((index = activeFormatting.indexOf(node)) < 0) {
                                                openElements.removeElement(node);
                                                continue;
                                            }

                                            // Reaching the formatting element ends the walk.
                                            if (node == formattingElement) {
                                                break;
                                            }

                                            // The bookmark moves to just after the first listed
                                            // element met above the furthest block, so the new
                                            // formatting element is later inserted beside it in
                                            // the list.
                                            if (lastNode == furthestBlock) {
                                                bookmark = index + 1;
                                            }

                                            // An element that already has children is replaced by
                                            // a shallow clone in both the list and the stack, so
                                            // nodes already placed under it stay there; a
                                            // childless one is reused as it is.
                                            if (node.getFirstChild() != null) {
                                                Element clone = (Element) node.cloneNode(false);
                                                activeFormatting.setElementAt(clone, index);
                                                openElements.setElementAt(clone, blockIndex);
                                                node = clone;
                                            }

                                            // lastNode, which starts as the furthest block, is
                                            // moved under node, building a chain that is finally
                                            // attached to the common ancestor.
                                            node.appendChild(lastNode);
                                            lastNode = node;
                                        }

                                        // If the common ancestor has one of the table-structure
                                        // indices 84, 85, 88, 90 or 92, the chain is placed
                                        // through the stack's foster-parenting insertion point,
                                        // whose parent updateInsertionPoint(true) returns;
                                        // otherwise it is appended to the ancestor.
                                        switch (Strings.getTagIndex(commonAncestor.getNodeName(), false)) {
                                            case 84:
                                            case 85:
                                            case 88:
                                            case 90:
                                            case 92: {
                                                openElements.updateInsertionPoint(true)
                                                        .insertBefore(lastNode, openElements.getInsertionChild());
                                                break;
                                            }

                                            default: {
                                                commonAncestor.appendChild(lastNode);
                                                break;
                                            }
                                        }

                                        // A shallow clone of the formatting element takes over all
                                        // children of the furthest block and becomes its only
                                        // child, so the formatting applies inside the block.
                                        Element newElement = (Element) formattingElement.cloneNode(false);

                                        while (furthestBlock.getFirstChild() != null) {
                                            newElement.appendChild(furthestBlock.getFirstChild());
                                        }

                                        furthestBlock.appendChild(newElement);

                                        // The clone takes the bookmark position in the list and
                                        // the place just above the furthest block on the stack,
                                        // while the old element leaves both; the outer loop then
                                        // repeats to handle further misnesting.
                                        activeFormatting.insertElementAt(newElement, bookmark);
                                        activeFormatting.removeElement(formattingElement);
                                        openElements.removeElement(formattingElement);
                                        openElements.insertAt(newElement,
                                                Strings.getTagIndex(newElement.getNodeName(), false),
                                                openElements.indexOfElement(furthestBlock) + 1);
                                    }
                                    return;
                                }

                                // End tags for block-like elements generate implied end tags and
                                // pop the stack through the matching element; if none is in scope
                                // the tag is ignored. pop() returns the tag index of the removed
                                // element, which ends the empty loop.
                                case 8:
                                case 16:
                                case 21:
                                case 29:
                                case 30:
                                case 31:
                                case 34:
                                case 60:
                                case 65:
                                case 71:
                                case 95:
                                case 101:
                                case 102:
                                case 107:
                                case 110:
                                case 111:
                                case 112:
                                case 113:
                                case 114:
                                case 117:
                                case 128:
                                case 137:
                                    if (openElements.isTypeInScope(qNameType)) {
                                        generateImpliedEndTags(-1);
                                        while (openElements.pop() != qNameType) {
                                        }
                                    }
                                    return;

                                // Same as the block case, plus clearing the active formatting list
                                // back to the marker that the matching start tag pushed.
                                case 9:
                                case 19:
                                case 64:
                                case 98:
                                    if (openElements.isTypeInScope(qNameType)) {
                                        generateImpliedEndTags(-1);
                                        while (openElements.pop() != qNameType) {
                                        }
                                        clearFormattingToMarker();
                                        return;
                                    }
                                    return;

                                case 17:
                                    // A body end tag switches to after body without popping
                                    // anything, so the body stays open for late content; it is
                                    // ignored when hasMarkerType(17) reports false.
                                    if (openElements.hasMarkerType(17)) {
                                        insertionMode = 21;
                                        return;
                                    }
                                    return;

                                case 18:
                                    // This end tag is turned into a start tag of index 18, which
                                    // in body is inserted and popped at once, so the end tag
                                    // yields an empty element.
                                    processToken(2,
                                            null,
                                            null,
                                            null,
                                            false,
                                            18,
                                            null,
                                            null);
                                    return;

                                case 26:
                                case 32:
                                case 57:
                                case 68:
                                    // An index-68 end tag with none in scope first creates an
                                    // empty one through a synthetic start tag and retries, which
                                    // then closes it; end tags for 26, 32 and 57 out of scope are
                                    // ignored. In scope, implied end tags stop at the element's
                                    // own type and the stack is popped through it.
                                    if (!openElements.isTypeInScope(qNameType)) {
                                        if (qNameType == 68) {
                                            processToken(2,
                                                    null,
                                                    null,
                                                    null,
                                                    false,
                                                    68,
                                                    null,
                                                    null);
                                            continue;
                                        }
                                        return;
                                    }
                                    generateImpliedEndTags(qNameType);
                                    while (openElements.pop() != qNameType) {
                                    }
                                    return;

                                case 36: {
                                    // currentForm is cleared even when the form cannot be closed,
                                    // so later elements stop linking to it. When the form is in
                                    // scope, implied end tags are generated and the form is
                                    // removed from the stack by identity, which can leave elements
                                    // above it open.
                                    HTMLFormElement savedCurrentForm = currentForm;
                                    currentForm = null;
                                    if (savedCurrentForm != null &&
                                            openElements.isElementInScope(savedCurrentForm)) {
                                        generateImpliedEndTags(-1);
                                        openElements.removeElement(savedCurrentForm);
                                        return;
                                    }
                                    return;
                                }

                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                case 44:
                                    // An end tag in this group closes whichever group element is
                                    // innermost, matching any of 39 to 44 and not only its own
                                    // index; with none in scope it is ignored. Example: an end tag
                                    // of 41 closes an open 43.
                                    if (!openElements.isTypeInScope(39) &&
                                            !openElements.isTypeInScope(40) &&
                                            !openElements.isTypeInScope(41) &&
                                            !openElements.isTypeInScope(42) &&
                                            !openElements.isTypeInScope(43) &&
                                            !openElements.isTypeInScope(44)) {
                                        return;
                                    }

                                    generateImpliedEndTags(-1);

                                    for (int t = openElements.pop(); t != 39 && t != 40 && t != 41 &&
                                            t != 42 && t != 43 && t != 44; t = openElements.pop()) {
                                    }
                                    return;

                                case 47:
                                    // The root end tag first acts as a body end tag. If that left
                                    // the mode at in body, which the assertion ties to fragments,
                                    // it is ignored; otherwise it is retried in after body, which
                                    // for a full document moves to mode 24.
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            17,
                                            null,
                                            null);
                                    if (insertionMode == 10) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    continue;

                                default: {
                                    // Any other end tag.
                                    int i = openElements.size() - 1;
                                    // Walks down the stack for a matching element: known tags
                                    // match by index, unknown ones (index below zero) by
                                    // case-insensitive name. A non-matching element of formatting
                                    // or ordinary category is stepped over, while a special or
                                    // scoping one stops the walk and the end tag is ignored.
                                    while (i >= 0) {
                                        int nodeType = openElements.typeAt(i);
                                        boolean matches = (qNameType >= 0) ? (nodeType == qNameType)
                                                : openElements.elementAt(i).getNodeName()
                                                .equalsIgnoreCase(qNameOrDoctypeName);
                                        if (!matches) {
                                            if (tagCategory(nodeType) <= 1) {
                                                i--;
                                                continue;
                                            }
                                            return;
                                        }
                                        // On a match, implied end tags are generated and the stack
                                        // is cut to size i, which removes the match and everything
                                        // above it. Example: a stack of six entries with the match
                                        // at i=4 keeps four; if implied end tags already brought
                                        // the size to i or less, nothing more is removed.
                                        generateImpliedEndTags(-1);
                                        if (openElements.size() > i) {
                                            openElements.setSize(i);
                                            return;
                                        }
                                        break;
                                    }
                                    return;
                                }
                            }

                        case 4:
                            // Comments go to the current insertion location; the break reaches the
                            // return after the switch.
                            insertComment(characters, null);
                            break;

                        case 5:
                            // Character tokens first reopen closed formatting elements so the text
                            // lands inside them, then append at the insertion location.
                            reconstructActiveFormatting();
                            flushCharacters(characters);
                            // Any character that is not whitespace rules out a frameset. Example:
                            // a token of two spaces leaves framesetOk true, while two spaces then
                            // x clears it.
                            if (framesetOk &&
                                    leadingWhitespaceLength(characters) < characters.length()) {
                                framesetOk = false;
                                return;
                            }
                            return;

                        case 6:
                            // End of file in body throws the shared abortError instance instead of
                            // returning.
                            throw abortError;

                        default:
                            // An unknown token type is retried until the redo limit stops it.
                            continue;
                    }
                    return;

                case 11: // text
                    switch (type) {
                        case 3: {
                            // The index-75 end tag pops the element, restores the saved mode and
                            // then runs it as a script: one without a src attribute at once, one
                            // with src through pendingScript.
                            if (qNameType == 75) {
                                assert openElements.currentType() == 75;
                                Element element = openElements.currentElement();
                                openElements.pop();
                                insertionMode = originalInsertionMode;
                                // Every script run from here is bracketed by markInsertionPoint
                                // and resetInsertionPoint on the tokenizer, and by the nesting
                                // counter.
                                scriptController.markInsertionPoint();
                                // The nesting counter rises for each script run from here, and
                                // when it falls back to zero the tokenizer is unpaused, so only
                                // the outermost run unpauses it.
                                scriptNestingDepth++;
                                if (element instanceof RimScriptNode) {
                                    // A script with a src attribute is stored as pendingScript
                                    // instead of run; the assertion states that no other may
                                    // already be pending.
                                    if (element.hasAttribute("src")) {
                                        assert pendingScript == null;
                                        pendingScript = (RimScriptNode) element;
                                    } else {
                                        ((RimScriptNode) element).execute();
                                    }
                                }
                                if (--scriptNestingDepth == 0) {
                                    scriptController.setPaused(false);
                                }
                                scriptController.resetInsertionPoint();
                                // A pending script asks the tokenizer to pause. When
                                // setPaused(true) returns true the method returns and
                                // pendingScript stays set, visible through hasPendingScript;
                                // otherwise pending scripts run here one at a time, each bracketed
                                // like the inline case, and a run that leaves a new pendingScript
                                // is picked up by the next pass.
                                if (pendingScript != null) {
                                    if (scriptController.setPaused(true)) {
                                        return;
                                    }
                                    while (pendingScript != null) {
                                        scriptController.markInsertionPoint();
                                        RimScriptNode script = pendingScript;
                                        // pendingScript is cleared before execute, so a script
                                        // stored while this one runs can become the next pending
                                        // one without tripping the assertion in the src branch.
                                        pendingScript = null;
                                        assert scriptNestingDepth == 0;
                                        scriptNestingDepth++;
                                        script.execute();
                                        assert scriptNestingDepth == 1;
                                        if (--scriptNestingDepth == 0) {
                                            scriptController.setPaused(false);
                                        }
                                        scriptController.resetInsertionPoint();
                                    }
                                }
                                return;
                            }
                            // Any other end tag in text mode closes the current text-only element
                            // and returns to the saved mode.
                            openElements.pop();
                            insertionMode = originalInsertionMode;
                            return;
                        }

                        case 5:
                            // Character data in text mode is appended with no whitespace handling
                            // or formatting reconstruction.
                            flushCharacters(characters);
                            return;

                        case 6: {
                            Element element;
                            // At end of file an unclosed index-75 element that is a RimScriptNode
                            // is marked executed, then the current element is popped and the
                            // end-of-file token is reprocessed in the saved mode.
                            if (openElements.currentType() == 75 &&
                                    (element = openElements.currentElement()) instanceof RimScriptNode) {
                                ((RimScriptNode) element).setExecuted();
                            }
                            openElements.pop();
                            insertionMode = originalInsertionMode;
                            continue;
                        }

                        default:
                            // Only end tags, characters and end of file are expected in text mode;
                            // anything else is dropped after the assertion.
                            assert false;
                            break;
                    }
                    return;

                case 12: { // in table
                    switch (type) {
                        case 1:
                            return;

                        case 2:
                            switch (qNameType) {
                                // An index-20 start tag clears the stack back to the table
                                // context, pushes a formatting marker, inserts itself and enters
                                // caption mode 13.
                                case 20: {
                                    openElements.popUntilTableOrMarker();
                                    activeFormatting.addElement(scopeMarker);
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    insertionMode = 13;
                                    return;
                                }

                                case 24:
                                    // An index-24 start tag implies a column group: a synthetic
                                    // index-25 start tag enters mode 14, where this tag is
                                    // retried.
                                    processToken(2,
                                            null,
                                            null,
                                            null,
                                            false,
                                            25,
                                            null,
                                            null);
                                    continue;

                                case 25: {
                                    openElements.popUntilTableOrMarker();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    insertionMode = 14;
                                    return;
                                }

                                case 51:
                                    // An index-51 start tag whose attribute of index 190 equals
                                    // Strings.getInputType(1), ignoring case, is inserted in the
                                    // table and popped at once; any other falls to the
                                    // foster-parenting path below.
                                    if (Strings.getInputType(1).equalsIgnoreCase(attributes.getValue(190))) {
                                        insertElement(qNameType,
                                                qNameOrDoctypeName,
                                                attributes,
                                                null);
                                        openElements.pop();
                                        return;
                                    }
                                    break;

                                case 75:
                                case 81:
                                    // These two start tags use in-head rules at the table's
                                    // insertion location.
                                    pushMode(7);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(7);
                                    return;

                                case 84: {
                                    // A table start tag inside a table first tries to close the
                                    // current table. If the stack size did not change, nothing was
                                    // closed, which the assertion ties to fragments, and the tag
                                    // is ignored; otherwise it is retried in the mode the close
                                    // selected.
                                    int size = openElements.size();
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            84,
                                            null,
                                            null);
                                    if (openElements.size() == size) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    continue;
                                }

                                case 85:
                                case 88:
                                case 90: {
                                    // Table sections clear the stack back to the table context and
                                    // enter table-body mode 15.
                                    openElements.popUntilTableOrMarker();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    insertionMode = 15;
                                    return;
                                }

                                case 86:
                                case 89:
                                case 92:
                                    // A row or cell start tag with no section implies one: a
                                    // synthetic index-85 start tag enters mode 15 and the tag is
                                    // retried there.
                                    processToken(2,
                                            null,
                                            null,
                                            null,
                                            false,
                                            85,
                                            null,
                                            null);
                                    continue;

                                default:
                                    break;
                            }
                            break;

                        case 3:
                            switch (qNameType) {
                                case 17:
                                case 20:
                                case 24:
                                case 25:
                                case 47:
                                case 85:
                                case 86:
                                case 88:
                                case 89:
                                case 90:
                                case 92:
                                    // Ignored
                                    return;

                                case 84:
                                    // A table end tag pops through the table when
                                    // isTypeBeforeMarker finds one and recomputes the mode from
                                    // what remains; otherwise it is ignored.
                                    if (openElements.isTypeBeforeMarker(qNameType)) {
                                        while (openElements.pop() != qNameType) {
                                        }
                                        resetInsertionMode();
                                        return;
                                    }
                                    return;

                                default:
                                    break;
                            }
                            break;

                        case 4:
                            insertComment(characters, null);
                            return;

                        case 5:
                            // Unless isLastTableProcessed reports true, leading whitespace is
                            // inserted directly in the table and only the remainder goes on to the
                            // foster-parenting path; when it reports true, the whole token goes
                            // there.
                            if (!openElements.isLastTableProcessed()) {
                                splitLeadingWhitespace(characters, pendingCharacters);
                                flushCharacters(characters);
                                if (pendingCharacters.length() != 0) {
                                    moveText(pendingCharacters, characters);
                                    break;
                                }
                                return;
                            }
                            break;

                        case 6:
                            throw abortError;

                        default:
                            break;
                    }

                    // Anything else: process in body, foster parenting when
                    // the current node is a table element.
                    boolean fosterParent = false;
                    // Foster parenting is switched on only when the current element is itself one
                    // of the table-structure indices 84, 85, 88, 90 or 92; otherwise the normal
                    // insertion location is used.
                    switch (openElements.currentType()) {
                        case 84:
                        case 85:
                        case 88:
                        case 90:
                        case 92:
                            fosterParent = true;
                            break;

                        default:
                            break;
                    }
                    if (fosterParent) {
                        // While this setting is on, every element, text or comment the nested
                        // in-body call inserts with a null parent goes to the foster location the
                        // stack computes.
                        openElements.updateInsertionPoint(true);
                    }
                    // The whole token, including DOCTYPE identifiers and characters, is forwarded
                    // to in-body rules.
                    pushMode(10);
                    processToken(type,
                            qNameOrDoctypeName,
                            doctypePublicId,
                            doctypeSystemId,
                            forceQuirks,
                            qNameType,
                            attributes,
                            characters);
                    popMode(10);
                    if (fosterParent) {
                        // The foster location is switched off again after the nested call.
                        openElements.updateInsertionPoint(false);
                        return;
                    }
                    return;
                }

                case 13: // in caption
                    switch (type) {
                        case 2:
                            switch (qNameType) {
                                case 20:
                                case 24:
                                case 25:
                                case 85:
                                case 86:
                                case 88:
                                case 89:
                                case 90:
                                case 92:
                                    // These start tags end the caption first. If the mode is still
                                    // 13 the caption was not closed, which the assertion ties to
                                    // fragments, and the tag is ignored; otherwise it is retried
                                    // in table mode.
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            20,
                                            null,
                                            null);
                                    if (insertionMode == 13) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    continue;

                                default:
                                    // Other start tags use in-body rules; every branch of this
                                    // case returns or retries, so control never reaches the
                                    // end-tag case below.
                                    pushMode(10);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(10);
                                    return;
                            }

                        case 3:
                            switch (qNameType) {
                                case 17:
                                case 24:
                                case 25:
                                case 85:
                                case 86:
                                case 88:
                                case 89:
                                case 90:
                                case 92:
                                    // Ignored
                                    return;

                                case 20:
                                    // A caption end tag closes the caption when it is found before
                                    // a marker: implied end tags, pop through it, drop formatting
                                    // entries back to the caption's marker, then table mode. The
                                    // inline loop works like clearFormattingToMarker but does
                                    // nothing when no marker exists.
                                    if (openElements.isTypeBeforeMarker(qNameType)) {
                                        generateImpliedEndTags(-1);
                                        while (openElements.pop() != qNameType) {
                                        }
                                        for (int i = activeFormatting.size() - 1; i >= 0; --i) {
                                            if (activeFormatting.elementAt(i) == scopeMarker) {
                                                activeFormatting.setSize(i);
                                                break;
                                            }
                                        }
                                        insertionMode = 12;
                                        return;
                                    }
                                    return;

                                case 84:
                                    // A table end tag inside a caption closes the caption first,
                                    // then is retried in table mode, where it closes the table.
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            20,
                                            null,
                                            null);
                                    if (insertionMode == 13) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    continue;

                                default:
                                    pushMode(10);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(10);
                                    return;
                            }

                        default:
                            break;
                    }
                    // Comments, characters, DOCTYPE and end of file use in-body rules.
                    pushMode(10);
                    processToken(type,
                            qNameOrDoctypeName,
                            doctypePublicId,
                            doctypeSystemId,
                            forceQuirks,
                            qNameType,
                            attributes,
                            characters);
                    popMode(10);
                    return;

                case 14: // in column group
                    switch (type) {
                        case 1:
                            return;

                        case 2:
                            switch (qNameType) {
                                case 24: {
                                    // Index 24 is inserted and popped at once.
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    openElements.pop();
                                    return;
                                }

                                case 47:
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                default:
                                    break;
                            }
                            break;

                        case 3:
                            switch (qNameType) {
                                case 24:
                                    // Ignored
                                    return;

                                case 25: {
                                    // When the root is current, no column group is open, which the
                                    // assertion ties to fragments, and the end tag is ignored;
                                    // otherwise the column group is popped and table mode resumes.
                                    if (openElements.currentType() == 47) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    assert openElements.currentType() == 25;
                                    openElements.pop();
                                    insertionMode = 12;
                                    return;
                                }

                                default:
                                    break;
                            }
                            break;

                        case 4:
                            insertComment(characters, null);
                            return;

                        case 5:
                            // Whitespace stays in the column group; the rest closes it and is
                            // retried.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            flushCharacters(characters);
                            if (pendingCharacters.length() != 0) {
                                moveText(pendingCharacters, characters);
                                break;
                            }
                            return;

                        case 6:
                            // End of file with only the root open throws abortError; otherwise it
                            // closes the column group and is retried.
                            if (openElements.currentType() == 47) {
                                throw abortError;
                            }
                            break;

                        default:
                            break;
                    }
                    // Anything else
                    processToken(3,
                            null,
                            null,
                            null,
                            false,
                            25,
                            null,
                            null);
                    // If the column group could not be closed the mode stays 14, which the
                    // assertion ties to fragments, and the token is dropped instead of being
                    // retried.
                    if (insertionMode == 14) {
                        assert hasContextElement;
                        return;
                    }
                    continue;

                case 15: // in table body
                    switch (type) {
                        case 2:
                            switch (qNameType) {
                                case 20:
                                case 24:
                                case 25:
                                case 85:
                                case 88:
                                case 90:
                                    // These start tags close the open section: the stack is
                                    // cleared back to a section, a synthetic end tag names
                                    // whatever is then current, and the tag is retried in table
                                    // mode. When no element of index 85, 90 or 88 is before the
                                    // marker, the tag is ignored.
                                    if (!openElements.isTypeBeforeMarker(85) &&
                                            !openElements.isTypeBeforeMarker(90) &&
                                            !openElements.isTypeBeforeMarker(88)) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    openElements.popUntilSpecialScope();
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            openElements.currentType(),
                                            null,
                                            null);
                                    continue;

                                case 86:
                                // A synthetic index-92 start tag enters row mode 16, where this
                                // cell tag is retried.
                                case 89:
                                    // Missing row
                                    processToken(2,
                                            null,
                                            null,
                                            null,
                                            false,
                                            92,
                                            null,
                                            null);
                                    continue;

                                case 92: {
                                    // A row start tag clears the stack back to the section,
                                    // inserts the row and enters row mode.
                                    openElements.popUntilSpecialScope();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    insertionMode = 16;
                                    return;
                                }

                                default:
                                    // Other start tags use in-table rules.
                                    pushMode(12);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(12);
                                    return;
                            }

                        case 3:
                            switch (qNameType) {
                                case 17:
                                case 20:
                                case 24:
                                case 25:
                                case 47:
                                case 86:
                                case 89:
                                case 92:
                                    // Ignored
                                    return;

                                case 84:
                                    // A table end tag closes the open section first, as above, and
                                    // is then retried in table mode, where it closes the table.
                                    if (!openElements.isTypeBeforeMarker(85) &&
                                            !openElements.isTypeBeforeMarker(90) &&
                                            !openElements.isTypeBeforeMarker(88)) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    openElements.popUntilSpecialScope();
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            openElements.currentType(),
                                            null,
                                            null);
                                    continue;

                                case 85:
                                case 88:
                                case 90:
                                    // A section end tag pops back through the section when one of
                                    // that index is before the marker and returns to table mode;
                                    // otherwise it is ignored.
                                    if (openElements.isTypeBeforeMarker(qNameType)) {
                                        openElements.popUntilSpecialScope();
                                        openElements.pop();
                                        insertionMode = 12;
                                        return;
                                    }
                                    return;

                                default:
                                    pushMode(12);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(12);
                                    return;
                            }

                        default:
                            break;
                    }
                    // Everything else in a section uses in-table rules.
                    pushMode(12);
                    processToken(type,
                            qNameOrDoctypeName,
                            doctypePublicId,
                            doctypeSystemId,
                            forceQuirks,
                            qNameType,
                            attributes,
                            characters);
                    popMode(12);
                    return;

                case 16: // in row
                    switch (type) {
                        case 2:
                            switch (qNameType) {
                                case 20:
                                case 24:
                                case 25:
                                case 85:
                                case 88:
                                case 90:
                                case 92:
                                    // Table-structure start tags end the row first. If the row
                                    // could not be closed (mode still 16) the tag is dropped;
                                    // otherwise it is retried in table-body mode.
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            92,
                                            null,
                                            null);
                                    if (insertionMode == 16) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    continue;

                                case 86:
                                case 89: {
                                    // A cell start tag clears the stack back to the row, inserts
                                    // the cell, enters cell mode 17 and pushes a marker, so
                                    // formatting opened outside the cell is not reconstructed
                                    // inside it.
                                    openElements.popUntilMarkerOrCell();
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    insertionMode = 17;
                                    activeFormatting.addElement(scopeMarker);
                                    return;
                                }

                                default:
                                    pushMode(12);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(12);
                                    return;
                            }

                        case 3:
                            switch (qNameType) {
                                case 17:
                                case 20:
                                case 24:
                                case 25:
                                case 47:
                                case 86:
                                case 89:
                                    // Ignored
                                    return;

                                case 84:
                                    // A table end tag ends the row and is retried.
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            92,
                                            null,
                                            null);
                                    if (insertionMode == 16) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    continue;

                                case 85:
                                case 88:
                                case 90:
                                    // A section end tag first ends the row, but only when such a
                                    // section is before the marker; otherwise it is ignored.
                                    if (openElements.isTypeBeforeMarker(qNameType)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                92,
                                                null,
                                                null);
                                        continue;
                                    }
                                    return;

                                case 92: {
                                    // A row end tag clears the stack back to the row, pops it and
                                    // returns to table-body mode.
                                    if (!openElements.isTypeBeforeMarker(qNameType)) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    openElements.popUntilMarkerOrCell();
                                    assert openElements.currentType() == 92;
                                    openElements.pop();
                                    insertionMode = 15;
                                    return;
                                }

                                default:
                                    pushMode(12);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(12);
                                    return;
                            }

                        default:
                            break;
                    }
                    // Other tokens use in-table rules.
                    pushMode(12);
                    processToken(type,
                            qNameOrDoctypeName,
                            doctypePublicId,
                            doctypeSystemId,
                            forceQuirks,
                            qNameType,
                            attributes,
                            characters);
                    popMode(12);
                    return;

                case 17: // in cell
                    switch (type) {
                        case 2:
                            switch (qNameType) {
                                case 20:
                                case 24:
                                case 25:
                                case 85:
                                case 86:
                                case 88:
                                case 89:
                                case 90:
                                case 92:
                                    // Close the current cell and retry.
                                    if (openElements.isTypeBeforeMarker(86)) {
                                        assert !openElements.isTypeBeforeMarker(89);
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                86,
                                                null,
                                                null);
                                        continue;
                                    }
                                    if (openElements.isTypeBeforeMarker(89)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                89,
                                                null,
                                                null);
                                        continue;
                                    }
                                    assert hasContextElement;
                                    return;

                                default:
                                    // Other start tags use in-body rules inside the cell.
                                    pushMode(10);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(10);
                                    return;
                            }

                        case 3:
                            switch (qNameType) {
                                case 17:
                                case 20:
                                case 24:
                                case 25:
                                case 47:
                                    // Ignored
                                    return;

                                case 84:
                                case 85:
                                case 88:
                                case 90:
                                case 92:
                                    // A table-part end tag acts only when its element is before
                                    // the marker; the assertion allows the section indices 85, 88
                                    // and 90 to be missing even in a full document. When the
                                    // element is present, the open cell is closed and the tag
                                    // retried.
                                    if (!openElements.isTypeBeforeMarker(qNameType)) {
                                        assert hasContextElement || qNameType == 85 || qNameType == 88 ||
                                                qNameType == 90;
                                        return;
                                    }
                                    if (openElements.isTypeBeforeMarker(86)) {
                                        assert !openElements.isTypeBeforeMarker(89);
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                86,
                                                null,
                                                null);
                                        continue;
                                    }
                                    assert openElements.isTypeBeforeMarker(89);
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            89,
                                            null,
                                            null);
                                    continue;

                                case 86:
                                case 89:
                                    // A cell end tag closes the cell: implied end tags, pop
                                    // through it, clear formatting back to the cell's marker, then
                                    // row mode. With no such cell before the marker the tag is
                                    // ignored.
                                    if (openElements.isTypeBeforeMarker(qNameType)) {
                                        generateImpliedEndTags(-1);
                                        while (openElements.pop() != qNameType) {
                                        }
                                        clearFormattingToMarker();
                                        insertionMode = 16;
                                        assert openElements.currentType() == 92;
                                    }
                                    return;

                                default:
                                    pushMode(10);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(10);
                                    return;
                            }

                        default:
                            break;
                    }
                    // Comments, characters and other tokens use in-body rules.
                    pushMode(10);
                    processToken(type,
                            qNameOrDoctypeName,
                            doctypePublicId,
                            doctypeSystemId,
                            forceQuirks,
                            qNameType,
                            attributes,
                            characters);
                    popMode(10);
                    return;

                case 18: // in select
                    switch (type) {
                        // A DOCTYPE is ignored; the break reaches the return after the switch.
                        case 1:
                            break;

                        case 2:
                            switch (qNameType) {
                                case 47:
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                // Index 51 or 87 start tags close the select and are retried in
                                // whatever mode resetInsertionMode picks.
                                case 51:
                                case 87:
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            76,
                                            null,
                                            null);
                                    continue;

                                case 66:
                                case 67: {
                                    // A new 66 or 67 closes a current 67 first, and a new 66 also
                                    // closes a current 66, so these never nest directly; the new
                                    // element is then inserted.
                                    if (openElements.currentType() == 67) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                67,
                                                null,
                                                null);
                                    }
                                    if (qNameType == 66 && qNameType == openElements.currentType()) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                66,
                                                null,
                                                null);
                                    }
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }

                                case 75:
                                    pushMode(7);
                                    // Index 75 start tags use in-head rules, entering text mode;
                                    // the token type is passed as the literal 2, the same as this
                                    // branch's type.
                                    processToken(2,
                                            null,
                                            null,
                                            null,
                                            false,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(7);
                                    return;

                                case 76:
                                    // A nested select start tag acts as a select end tag and
                                    // closes the open select; the tag itself is not inserted.
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            76,
                                            attributes,
                                            null);
                                    return;

                                default:
                                    // All other start tags are ignored in select.
                                    return;
                            }

                        case 3:
                            switch (qNameType) {
                                case 66:
                                    // An index-66 end tag while a 67 is current and a 66 lies just
                                    // below it closes the 67 first, so the check after the switch
                                    // can pop the 66.
                                    if (openElements.currentType() == 67 &&
                                            openElements.typeAt(openElements.size() - 2) == 66) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                67,
                                                null,
                                                null);
                                    }
                                    break;

                                case 67:
                                    break;

                                case 76:
                                    // A select end tag pops through the select and resets the
                                    // mode; with none before the marker, which the assertion ties
                                    // to fragments, it is ignored.
                                    if (!openElements.isTypeBeforeMarker(qNameType)) {
                                        assert hasContextElement;
                                        return;
                                    }
                                    while (openElements.pop() != qNameType) {
                                    }
                                    resetInsertionMode();
                                    return;

                                default:
                                    return;
                            }
                            // For 66 and 67 end tags the element is popped only if it is now
                            // current; otherwise the tag has no effect.
                            if (openElements.currentType() == qNameType) {
                                openElements.pop();
                                return;
                            }
                            return;

                        case 4:
                            // Comments go to the insertion location, and the break reaches the
                            // return.
                            insertComment(characters, null);
                            break;

                        case 5:
                            // Characters in select are appended directly.
                            flushCharacters(characters);
                            return;

                        case 6:
                            throw abortError;

                        default:
                            // Any other token type is ignored.
                            return;
                    }
                    return;

                case 19: // in select in table
                    switch (type) {
                        case 2:
                            switch (qNameType) {
                                case 20:
                                case 84:
                                case 85:
                                case 86:
                                case 88:
                                case 89:
                                case 90:
                                case 92:
                                    // Table-structure start tags close the select and are retried
                                    // in the reset mode.
                                    processToken(3,
                                            null,
                                            null,
                                            null,
                                            false,
                                            76,
                                            null,
                                            null);
                                    continue;

                                default:
                                    // Other start tags use in-select rules under mode 18.
                                    pushMode(18);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(18);
                                    return;
                            }

                        case 3:
                            switch (qNameType) {
                                case 20:
                                case 84:
                                case 85:
                                case 86:
                                case 88:
                                case 89:
                                case 90:
                                case 92:
                                    // Table-structure end tags close the select and retry only
                                    // when their element is before the marker; otherwise they are
                                    // ignored.
                                    if (openElements.isTypeBeforeMarker(qNameType)) {
                                        processToken(3,
                                                null,
                                                null,
                                                null,
                                                false,
                                                76,
                                                null,
                                                null);
                                        continue;
                                    }
                                    return;

                                default:
                                    pushMode(18);
                                    processToken(type,
                                            qNameOrDoctypeName,
                                            doctypePublicId,
                                            doctypeSystemId,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            characters);
                                    popMode(18);
                                    return;
                            }

                        default:
                            break;
                    }
                    // Comments, characters and end of file use in-select rules.
                    pushMode(18);
                    processToken(type,
                            qNameOrDoctypeName,
                            doctypePublicId,
                            doctypeSystemId,
                            forceQuirks,
                            qNameType,
                            attributes,
                            characters);
                    popMode(18);
                    return;

                case 20: { // foreign content
                    switch (type) {
                        case 1:
                            return;

                        case 2:
                            // Start tags are examined only when the current element is foreign,
                            // that is, has a namespace; with an HTML current element they break
                            // out to the nested processing at the end of this mode.
                            if (!isCurrentNodeHtml()) {
                                String namespaceURI = openElements.currentElement().getNamespaceURI();
                                int currentType = openElements.currentType();
                                // While the current element is a MathML element of index 123 to
                                // 127, start tags other than 122 and 118 are not made foreign but
                                // go to the return mode's rules.
                                if ("http://www.w3.org/1998/Math/MathML".equals(namespaceURI)
                                        && (currentType == 123 || currentType == 125 || currentType == 124
                                                || currentType == 126 || currentType == 127)
                                        && qNameType != 122 && qNameType != 118) {
                                    break;
                                }
                                // Start tags in this list end foreign content: the break leads to
                                // popping the foreign elements and retrying in the return mode.
                                switch (qNameType) {
                                    case 11:
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 21:
                                    case 23:
                                    case 26:
                                    case 30:
                                    case 31:
                                    case 32:
                                    case 33:
                                    case 39:
                                    case 40:
                                    case 41:
                                    case 42:
                                    case 43:
                                    case 44:
                                    case 45:
                                    case 46:
                                    case 48:
                                    case 50:
                                    case 57:
                                    case 60:
                                    case 61:
                                    case 65:
                                    case 68:
                                    case 71:
                                    case 73:
                                    case 77:
                                    case 78:
                                    case 79:
                                    case 80:
                                    case 82:
                                    case 83:
                                    case 84:
                                    case 93:
                                    case 94:
                                    case 95:
                                    case 96:
                                    case 99:
                                    case 117:
                                    case 130:
                                    case 135:
                                        break;

                                    case 35:
                                        // Index 35 stays foreign only when none of the attributes
                                        // of index 106, 119 and 179 is present; with any of them
                                        // it ends foreign content like the list above.
                                        if (attributes.getValue(106) == null && attributes.getValue(119) == null
                                                && attributes.getValue(179) == null) {
                                            adjustDefinitionUrl(attributes);
                                            adjustForeignAttributes(attributes);
                                            insertForeignElement(openElements.currentElement().getNamespaceURI(),
                                                    qNameOrDoctypeName,
                                                    qNameType,
                                                    attributes);
                                            if (forceQuirks) {
                                                openElements.pop();
                                                return;
                                            }
                                            return;
                                        }
                                        break;

                                    default:
                                        // Any other start tag becomes a foreign element in the
                                        // current element's namespace, and the self-closing flag
                                        // carried in forceQuirks pops it at once.
                                        adjustDefinitionUrl(attributes);
                                        adjustForeignAttributes(attributes);
                                        insertForeignElement(openElements.currentElement().getNamespaceURI(),
                                                qNameOrDoctypeName,
                                                qNameType,
                                                attributes);
                                        if (forceQuirks) {
                                            openElements.pop();
                                            return;
                                        }
                                        return;
                                }
                                // An HTML tag ends the foreign content.
                                while (!isCurrentNodeHtml()) {
                                    // Foreign elements are popped until an HTML element is
                                    // current, and the tag is then retried in the mode that was
                                    // active before foreign content began.
                                    openElements.pop();
                                }
                                insertionMode = foreignReturnMode;
                                continue;
                            }
                            break;

                        case 4:
                            insertComment(characters, null);
                            return;

                        case 5:
                            // Characters are appended as they are, and any non-whitespace rules
                            // out a frameset, as in body but without reconstructing formatting.
                            flushCharacters(characters);
                            if (framesetOk && leadingWhitespaceLength(characters) < characters.length()) {
                                framesetOk = false;
                                return;
                            }
                            return;

                        case 6:
                            // End of file pops the foreign elements, returns to the saved mode and
                            // is retried there.
                            while (!isCurrentNodeHtml()) {
                                openElements.pop();
                            }
                            insertionMode = foreignReturnMode;
                            continue;

                        default:
                            break;
                    }
                    // Everything else, including end tags and start tags under an HTML element,
                    // runs under the return mode's rules. Afterwards, if the mode is still 20 but
                    // hasNamespaceInScope reports false, foreign content ends.
                    int returnMode = foreignReturnMode;
                    pushMode(returnMode);
                    processToken(type,
                            qNameOrDoctypeName,
                            null,
                            null,
                            forceQuirks,
                            qNameType,
                            attributes,
                            null);
                    popMode(returnMode);
                    if (insertionMode == 20 && !openElements.hasNamespaceInScope()) {
                        insertionMode = foreignReturnMode;
                        return;
                    }
                    return;
                }

                case 21: // after body
                    switch (type) {
                        case 1:
                            return;

                        case 2:
                            // A root start tag after the body goes to in-body rules, which copy
                            // attributes onto the root.
                            if (qNameType == 47) {
                                pushMode(10);
                                processToken(type,
                                        null,
                                        null,
                                        null,
                                        forceQuirks,
                                        qNameType,
                                        attributes,
                                        null);
                                popMode(10);
                                return;
                            }
                            break;

                        case 3:
                            if (qNameType == 47) {
                                // A root end tag in a full document moves to after-after-body mode
                                // 24; in a fragment it is ignored.
                                if (!hasContextElement) {
                                    insertionMode = 24;
                                    return;
                                }
                                return;
                            }
                            break;

                        case 4:
                            // Comments after the body become the last child of the root at stack
                            // entry 0, not of the body.
                            insertComment(characters, openElements.elementAt(0));
                            return;

                        case 5:
                            // Whitespace is processed by in-body rules, using the spare buffer as
                            // in head noscript; any non-whitespace remainder falls to anything
                            // else.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            if (characters.length() > 0) {
                                // Insert the whitespace in body, using the
                                // spare buffer for the nested call.
                                StringBuffer savedCharacters = pendingCharacters;
                                pendingCharacters = spareCharacters;
                                pushMode(10);
                                processToken(5,
                                        null,
                                        null,
                                        null,
                                        false,
                                        -1,
                                        null,
                                        characters);
                                popMode(10);
                                pendingCharacters = savedCharacters;
                            }
                            if (pendingCharacters.length() != 0) {
                                moveText(pendingCharacters, characters);
                                break;
                            }
                            return;

                        case 6:
                            throw abortError;

                        default:
                            break;
                    }
                    // Anything else: Switch to in body
                    insertionMode = 10;
                    // Anything else goes back to in body and is retried there; the body never left
                    // the stack, so content resumes inside it.
                    continue;

                case 22: // in frameset
                    switch (type) {
                        case 1:
                            break;

                        case 2:
                            switch (qNameType) {
                                case 37: {
                                    // Index 37 is inserted and popped at once inside a frameset.
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    openElements.pop();
                                    return;
                                }

                                case 38: {
                                    // A nested index-38 element stays open, so framesets can nest.
                                    insertElement(qNameType,
                                            qNameOrDoctypeName,
                                            attributes,
                                            null);
                                    return;
                                }

                                case 47:
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                case 62:
                                    // Index 62 uses in-head rules.
                                    pushMode(7);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(7);
                                    return;

                                default:
                                    // Other start tags are ignored.
                                    return;
                            }

                        case 3:
                            // A frameset end tag pops the current element unless it is the root;
                            // in a full document, once the current element is no longer a
                            // frameset, the mode becomes after frameset.
                            if (qNameType == 38) {
                                if (openElements.currentType() == 47) {
                                    assert hasContextElement;
                                    return;
                                }
                                openElements.pop();
                                if (!hasContextElement && openElements.currentType() != 38) {
                                    insertionMode = 23;
                                    return;
                                }
                                return;
                            }
                            // FALL THROUGH

                        default:
                            // Other end tags and unknown token types are ignored; a DOCTYPE breaks
                            // to the return after the switch.
                            return;

                        case 4:
                            insertComment(characters, null);
                            break;

                        case 5:
                            // Only whitespace is inserted; any non-whitespace remainder is put
                            // back in characters but never inserted, so it is dropped.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            flushCharacters(characters);
                            if (pendingCharacters.length() != 0) {
                                moveText(pendingCharacters, characters);
                            }
                            return;

                        case 6:
                            throw abortError;
                    }
                    return;

                case 23: // after frameset
                    switch (type) {
                        case 1:
                            break;

                        case 2:
                            switch (qNameType) {
                                case 47:
                                    // A root start tag goes to in-body rules.
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                case 62:
                                    pushMode(7);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(7);
                                    return;

                                default:
                                    return;
                            }

                        case 3:
                            // The root end tag moves to after-after-frameset mode 25; other end
                            // tags are ignored.
                            if (qNameType == 47) {
                                insertionMode = 25;
                                return;
                            }
                            // FALL THROUGH

                        default:
                            return;

                        case 4:
                            insertComment(characters, null);
                            break;

                        case 5:
                            // As in frameset mode, only the whitespace is inserted.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            flushCharacters(characters);
                            if (pendingCharacters.length() != 0) {
                                moveText(pendingCharacters, characters);
                            }
                            return;

                        case 6:
                            throw abortError;
                    }
                    return;

                case 24: // after after body
                case 25: // after after frameset
                    switch (type) {
                        case 1:
                            // A DOCTYPE goes to in-body rules, which ignore it.
                            pushMode(10);
                            processToken(1,
                                    qNameOrDoctypeName,
                                    doctypePublicId,
                                    doctypeSystemId,
                                    forceQuirks,
                                    -1,
                                    null,
                                    null);
                            popMode(10);
                            return;

                        case 2:
                            switch (qNameType) {
                                case 47:
                                    pushMode(10);
                                    processToken(type,
                                            null,
                                            null,
                                            null,
                                            forceQuirks,
                                            qNameType,
                                            attributes,
                                            null);
                                    popMode(10);
                                    return;

                                case 62:
                                    // Index 62 uses in-head rules only after a frameset; in mode
                                    // 24 it falls to anything else.
                                    if (insertionMode == 25) {
                                        pushMode(7);
                                        processToken(type,
                                                null,
                                                null,
                                                null,
                                                forceQuirks,
                                                qNameType,
                                                attributes,
                                                null);
                                        popMode(7);
                                        return;
                                    }
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 4:
                            // Comments here are appended to the document node, after the root.
                            insertComment(characters, _document);
                            return;

                        case 5:
                            // Whitespace uses in-body rules with the spare buffer; any remainder
                            // falls to anything else.
                            splitLeadingWhitespace(characters, pendingCharacters);
                            if (characters.length() > 0) {
                                StringBuffer savedCharacters = pendingCharacters;
                                pendingCharacters = spareCharacters;
                                pushMode(10);
                                processToken(5,
                                        null,
                                        null,
                                        null,
                                        false,
                                        -1,
                                        null,
                                        characters);
                                popMode(10);
                                pendingCharacters = savedCharacters;
                            }
                            if (pendingCharacters.length() != 0) {
                                moveText(pendingCharacters, characters);
                                break;
                            }
                            return;

                        case 6:
                            throw abortError;

                        default:
                            break;
                    }
                    // After the body, anything else goes back to in body and is retried; after a
                    // frameset it is ignored.
                    if (insertionMode == 24) {
                        insertionMode = 10;
                        continue;
                    }
                    return;

                default:
                    // An unknown mode retries until the redo counter ends the call.
                    continue;
            }
        }
    }

    /** Drops a newline that directly follows a start tag that asked for it, then processes the token. */
    final void dispatchToken(int type, String qNameOrDoctypeName,
            String doctypePublicId, String doctypeSystemId, boolean forceQuirks,
            int qNameType,
            AttributeList attributes, StringBuffer characters) {
        // The flag covers only the next token: it is cleared whatever that token is, and at most
        // one leading line feed is removed. Example: characters line feed then abc become abc,
        // while a start tag arriving first only clears the flag.
        if (skipLeadingNewline) {
            if (type == 5 && characters.length() > 0 &&
                    characters.charAt(0) == '\n') {
                characters.deleteCharAt(0);
            }
            skipLeadingNewline = false;
        }
        // Tokens from the tokenizer enter the state machine here; nested and synthetic tokens call
        // processToken directly and bypass the newline rule.
        processToken(type,
                qNameOrDoctypeName,
                doctypePublicId,
                doctypeSystemId,
                forceQuirks,
                qNameType, attributes, characters);
    }

    /** Returns true if the builder is in the foreign-content insertion mode. */
    final boolean isInForeignContent() {
        // True only in mode 20. Nested calls made from foreign content switch insertionMode for
        // their duration, so this reads false during them.
        if (insertionMode == 20) {
            return true;
        }
        return false;
    }

    /** Checks if the current node is in the HTML namespace. */
    final boolean isCurrentNodeHtml() {
        // createElement gives HTML elements no namespace, so a null namespace URI marks an HTML
        // element, while the namespaced path in insertForeignElement always passes a non-null
        // namespace; the open-element stack must not be empty.
        if (openElements.currentElement().getNamespaceURI() == null) {
            return true;
        }
        return false;
    }

    /** Checks if there is a pending script. */
    final boolean hasPendingScript() {
        // True while a script with a src attribute, stored by the text-mode end-tag handler, has
        // not yet been taken out to run.
        if (pendingScript != null) {
            return true;
        }
        return false;
    }
}
