/*
 * Implements a CSS style sheet that serves both as the DOM and script-visible sheet object and as
 * the handler the CSS parser calls while reading sheet text. parseSheet reuses a cached
 * ParsedCSSStyleSheet for identical sheet bytes, or builds one by handing it to the parser, then
 * plays it back onto this object. The handler callbacks build the rule list: top-level rules go
 * into cssRules, and rules opened inside an @media block go into that media rule's own list.
 * currentRule and ruleStack track the nesting, and importAllowed keeps @import limited to the
 * start of the sheet. Rule edits fire style-change events through fireStyleChange.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ProcessedObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParser;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.DocumentHandler;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSMediaRule;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.css.CSSStyleSheet;

public class CSSStyleSheetImpl extends DomStyleSheet implements DocumentHandler, CSSStyleSheet {

    /**
     * The import rule that loaded this sheet; sheets made through the public constructor pass null
     * here.
     */
    private final AbstractCSSRule ownerRule;
    private final CSSRuleListImpl cssRules;

    private final boolean _caseSensitive;
    private final boolean lenient;
    private boolean importAllowed;

    // Stack of CSSRules.
    private Stack ruleStack;

    /**
     * Innermost rule still open during parsing; null means new rules belong at the top level of
     * cssRules.
     */
    private CSSRule currentRule;
    /**
     * Set by dataBlobs; startSelector passes it to the next style rule and properties loads
     * declarations from declarationBlob.
     */
    private CharacterArrayWrapper selectorBlob;
    private CharacterArrayWrapper declarationBlob;
    private Hashtable namespaces;
    private String defaultNamespace;

    public CSSStyleSheetImpl(Node ownerNode, boolean caseSensitive, boolean lenient,
            PrototypedObject prototypedObject) {
        this(ownerNode, null /* sheetParent */, null /* ownerRule */, null /* url */, null /* mediaList */,
                caseSensitive, lenient, prototypedObject);
    }

    private CSSStyleSheetImpl(Node ownerNode, CSSStyleSheetImpl sheetParent, AbstractCSSRule ownerRule, String url,
            StyleMediaList mediaList, boolean caseSensitive, boolean lenient, PrototypedObject prototypedObject) {

        super(Strings.M_CSS, ownerNode, sheetParent, url, null, mediaList, prototypedObject, 44);

        this.ownerRule = ownerRule;
        this.cssRules = new CSSRuleListImpl(this, ownerRule);
        _caseSensitive = caseSensitive;
        this.lenient = lenient;
    }

    // Accesor methods.

    final boolean isLenient() {
        return lenient;
    }

    final boolean isCaseSensitive() {
        return _caseSensitive;
    }

    // Delegated methods.
    final void importSheet(ImportRuleImpl rule, String href, String[] media) {
        CSSStyleSheetImpl sheet;
        // The child sheet inherits case sensitivity and leniency, and uses this sheet as both its
        // parent and its prototype object.
        sheet = new CSSStyleSheetImpl(null /* ownerNode */, this /* sheetParent */, rule, href,
                new StyleMediaList(this, media), this._caseSensitive, this.lenient, this);

        // The rule is linked to its sheet before the fetch, so it still has a sheet, left empty,
        // when no fetch happens.
        rule.setStyleSheet(sheet);

        Window win = getGlobalObject();
        // When the global object is not a RimWindow, the imported sheet is never loaded.
        if (!(win instanceof RimWindow)) {
            return;
        }
        RimWindow rimWin = (RimWindow) win;
        EncodingHelper helper = new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_CSS);

        CSSFetcher.fetch(rimWin, href, helper, sheet);
    }

    final void setDefaultNamespace(String value) {
        defaultNamespace = value;
    }

    private void parseSheet(Object sheetData, EncodingHelper encodingHelper, String base) {
        byte[] sheetBytes;
        if (sheetData instanceof byte[]) {
            sheetBytes = (byte[]) sheetData;
        } else {
            // A String is turned into bytes only to form the cache key; when encodingHelper is
            // null the parser reads the String itself.
            sheetBytes = ((String) sheetData).getBytes();
        }

        // Identical sheet bytes map to one parsed result, so the same text is parsed only once.
        Object processedObject = ProcessedObjectCache.getProcessedObject(sheetBytes);

        ParsedCSSStyleSheet sheet;

        if (processedObject instanceof ParsedCSSStyleSheet) {
            sheet = (ParsedCSSStyleSheet) processedObject;
        } else {
            sheet = new ParsedCSSStyleSheet();
            try {
                // Without an encoding helper the content type is fixed to the CSS type; with one,
                // the helper decides it.
                if (encodingHelper == null) {
                    CSSParser parser = CSSParser.makeCSSParser(sheet, base, this._caseSensitive, lenient,
                            Strings.M_CSS);
                    parser.parseStyleSheet((String) sheetData);
                } else {
                    CSSParser parser = CSSParser.makeCSSParser(sheet, base, this._caseSensitive, lenient,
                            encodingHelper.determineContentType(4));
                    parser.parseStyleSheet(sheetBytes, encodingHelper);
                }
            } catch (UnsupportedOperationException uoe) {
            } finally {
                // Stored in finally, so an UnsupportedOperationException still leaves whatever was
                // recorded before the failure in the cache.
                ProcessedObjectCache.putProcessedObject(sheetBytes, sheet);
            }
        }

        // Replays the recorded result onto this sheet, which rebuilds cssRules through the handler
        // callbacks below, then announces the whole sheet as changed.
        sheet.playback(this);
        fireStyleChange(EventTypes.STYLECHANGE_SHEETCHANGED, this, null);
    }

    // Public interface.
    public void parseFrom(String sheetString, String base) {
        parseSheet(sheetString, null, base);
    }

    public void parseFrom(byte[] sheetBytes, EncodingHelper encodingHelper, String base) {
        parseSheet(sheetBytes, encodingHelper, base);
    }

    /**
     * Parses with this sheet as the direct handler, bypassing the cache and firing no
     * sheet-changed event; encodingHelper must be non-null.
     */
    final void parseBytes(byte[] sheetBytes, EncodingHelper encodingHelper, String base) {
        try {
            CSSParser parser = CSSParser.makeCSSParser(this, base, this._caseSensitive, lenient,
                    encodingHelper.determineContentType(4));
            parser.parseStyleSheet(sheetBytes, encodingHelper);
        } catch (UnsupportedOperationException uoe) {
        }
    }

    public CSSRule getOwnerRule() {
        return ownerRule;
    }

    public CSSRuleList getCssRules() {
        return cssRules;
    }

    /**
     * The event is fired after insertion and carries the rule now at the returned index.
     */
    public int insertRule(String rule, int index) throws DOMException {
        final int inserted = cssRules.insertRule(rule, index);
        fireStyleChange(EventTypes.STYLECHANGE_RULEADDED, this, cssRules.item(inserted));
        return inserted;
    }

    public void deleteRule(int index) throws DOMException {
        // An out-of-range index is ignored silently rather than raising a DOMException.
        if (index < 0 || index >= cssRules.getLength()) {
            return;
        }

        final CSSRule rule = cssRules.item(index);
        // Fired before removal so listeners still see the rule while it is in the list.
        fireStyleChange(EventTypes.STYLECHANGE_RULEREMOVED, this, rule);

        cssRules.deleteRule(index);
    }

    /**
     * Clears earlier rules and namespace state; the asserts expect endDocument to have reset the
     * parse state of any previous run.
     */
    public void startDocument(String source) {
        cssRules.removeAllElements();
        importAllowed = true;

        assert (ruleStack == null);

        assert (currentRule == null);
        assert (selectorBlob == null);
        assert (declarationBlob == null);
        namespaces = null;
        defaultNamespace = null;
    }

    public void endDocument(String source) {
        // Every @media and selector must have been closed by now; the stack is then dropped so the
        // next startDocument sees null.
        assert (ruleStack == null || ruleStack.empty());
        ruleStack = null;

        currentRule = null;
        selectorBlob = null;
        declarationBlob = null;
    }

    public void unknownAtRule(String atText) {
    }

    public void charset(String encoding) {
        // Added straight to the top-level list even when inside a block, with the open rule given
        // as its parent.
        cssRules.addRule(new CharsetRuleObject(this, currentRule, encoding));
    }

    public void importStyle(String uri, String[] mediaList) {
        // Once any other rule or property has been seen, or isImportAllowed refuses the URI, the
        // @import is dropped without a rule object.
        if (importAllowed && isImportAllowed(uri)) {
            final ImportRuleImpl rule = new ImportRuleImpl(this);

            // The fetch starts before the rule joins the list.
            importSheet(rule, uri, mediaList);
            cssRules.addRule(rule);
        }
    }

    public void namespace(String prefix, String namespace) {
        NamespaceRuleImpl rule = new NamespaceRuleImpl(this, prefix, namespace);
        cssRules.addRule(rule);

        // A null prefix sets the default namespace; a repeated prefix overwrites its earlier URI.
        if (prefix != null) {
            if (namespaces == null) {
                namespaces = new Hashtable();
            }
            namespaces.put(prefix, namespace);
        } else {
            defaultNamespace = namespace;
        }
    }

    public boolean hasNamespace() {
        if (defaultNamespace != null || namespaces != null) {
            return true;
        }
        return false;
    }

    public boolean startMedia(String[] mediaStrings) {
        // Always returns true, and closes the window for @import.
        importAllowed = false;
        pushRule(new MediaRuleImpl(this, currentRule, new StyleMediaList(this, mediaStrings)));

        return true;
    }

    private void pushRule(CSSRule rule) {
        if (currentRule != null) {
            if (ruleStack == null) {
                ruleStack = new Stack();
            }

            ruleStack.push(currentRule);

            CSSMediaRule mediaRule;
            CSSRuleList cssRuleList;
            if ((currentRule instanceof CSSMediaRule) && ((cssRuleList = (mediaRule = (CSSMediaRule) currentRule)
                    .getCssRules()) instanceof CSSRuleListImpl)) {
                ((CSSRuleListImpl) cssRuleList).addRule(rule);
            }
        } else {
            cssRules.addRule(rule);
        }
        currentRule = rule;
    }

    public void endMedia(String[] mediaStrings) {
        // Restores the enclosing rule; with nothing stacked the parser is back at top level.
        currentRule = ((ruleStack == null || ruleStack.empty()) ? null : (CSSRule) ruleStack.pop());
    }

    public void dataBlobs(CharacterArrayWrapper selectorBlob, CharacterArrayWrapper declarationBlob) {
        this.selectorBlob = selectorBlob;
        this.declarationBlob = declarationBlob;
    }

    public String resolvePrefix(String prefix) {
        if (prefix == null) {
            // A null prefix resolves to the default namespace, which may itself be null.
            return defaultNamespace;
        }
        if (namespaces == null) {
            return null;
        }
        return (String) namespaces.get(prefix);
    }

    public void startSelector(int[] selectorIndices) {
        importAllowed = false;
        // Uses the selector blob from the latest dataBlobs call.
        pushRule(new StyleRuleImpl(this, currentRule, selectorBlob, selectorIndices));
    }

    public void endSelector() {
        assert (currentRule instanceof StyleRuleImpl);
        // Same unwinding as endMedia: returns to the enclosing media rule or to top level.
        currentRule = ((ruleStack == null || ruleStack.empty()) ? null : (CSSRule) ruleStack.pop());
    }

    public void properties(char[] propertyNames, int[] propertyIndices, boolean[] priorities) {
        importAllowed = false;
        // Declarations are accepted only inside a style rule; anywhere else this throws
        // IllegalStateException.
        if (currentRule instanceof CSSStyleRule) {
            final CSSStyleDeclaration style = ((CSSStyleRule) currentRule).getStyle();

            ((CSSStyleDeclarationImpl) style).load(propertyNames, propertyIndices, declarationBlob, priorities);
        } else {
            throw new IllegalStateException();
        }
    }

    public void unknownProperty(String propertyName, char[] propertyArgs, boolean priority) {
        importAllowed = false;

        if (currentRule instanceof CSSStyleRule) {
            // Names that SP_NAMES does not map, shown by a negative result, are dropped without
            // effect.
            if (CSSUtilities.SP_NAMES.get(propertyName) < 0) {
                return;
            }

            // A one-entry property list whose single char is the id mapped from the name, with its
            // value starting at index 0 of the data built below.
            char[] name = new char[] { (char) CSSUtilities.SP_NAMES.get(propertyName) };
            int[] indices = new int[] { 0 };
            boolean[] priorities = new boolean[] { priority };

            // Ensures at least one spare slot for the shift below.
            char[] args = CSSParser.ensureFreeSpace(propertyArgs, 1);

            // With a value of length n, the text moves to slots 1..n, slot 0 holds n and the last
            // slot holds n+1; for n = 3 this gives [3, a, b, c, …, 4].
            int length = CSSParser.length(args);
            System.arraycopy(args, 0, args, 1, length);
            args[0] = (char) length;
            args[args.length - 1] = (char) (length + 1);

            CharacterArrayWrapper data = new CharacterArrayWrapper(args);

            final CSSStyleDeclaration style = ((CSSStyleRule) currentRule).getStyle();
            ((CSSStyleDeclarationImpl) style).load(name, indices, data, priorities);
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Exposes the two script-visible names after the inherited ones.
     */
    protected void enumerateCustomFields(Vector targetVector) {
        super.enumerateCustomFields(targetVector);

        targetVector.addElement(JavaScriptConstants.ownerRule);
        targetVector.addElement(JavaScriptConstants.cssRules);
    }

    protected long autogen_getField(String fieldName) throws ThrownValue {
        // Switching on length first is a cheap filter ("ownerRule" has 9 chars, "cssRules" 8); the
        // == test then only matches the very same string instance as the constant.
        switch (fieldName.length()) {
        case 9:
            // Implements { ownerRule }
            if (fieldName == JavaScriptConstants.ownerRule) {
                return JavaScriptEngine.makeObjectValue(getOwnerRule());
            }
            break;
        case 8:
            // Implements { cssRules }
            if (fieldName == JavaScriptConstants.cssRules) {
                return JavaScriptEngine.makeObjectValue(getCssRules());
            }
            break;
        }

        return super.autogen_getField(fieldName);
    }

    protected boolean autogen_putField(String fieldName, long value) throws ThrownValue {
        switch (fieldName.length()) {
        case 9:
            // Implements { ownerRule }
            if (fieldName == JavaScriptConstants.ownerRule) {
                // Returning false for both names makes them read-only from script; any other name
                // falls through to the superclass.
                return false;
            }
            break;
        case 8:
            // Implements { cssRules }
            if (fieldName == JavaScriptConstants.cssRules) {
                return false;
            }
            break;
        }

        return super.autogen_putField(fieldName, value);
    }
}
