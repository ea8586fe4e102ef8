package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import net.rim.device.api.util.IntEnumeration;
import net.rim.device.api.util.IntHashtable;
import net.rim.device.api.util.StringCaseInsensitiveHashtable;
import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.MangoException;
import net.rim.device.apps.internal.browser.mango.api.NoCopyByteArrayInputStream;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.SparseBitSet;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParseException;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParser;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;
import net.rim.device.apps.internal.browser.mango.platform.HashSet;
import net.rim.device.apps.internal.browser.mango.platform.IntVector;
import net.rim.device.apps.internal.browser.mango.platform.Platform;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.internal.util.InterruptibleThread;
import net.rim.vm.Array;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSImportRule;
import org.w3c.dom.css.CSSMediaRule;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.html2.HTMLAnchorElement;
import org.w3c.dom.html2.HTMLBodyElement;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.MediaList;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

public class CSSCascadeHelper {

    static final class RuleCollector {

        /**
         * Collects the selectors of style sheets into rule indexes.
         */

        private static CSSStyleRuleFilter acceptAllFilter = new CSSStyleRuleFilter() {

            @Override
            public final boolean accept(CSSStyleRule rule) {
                return true;
            }
        };

        private static Hashtable sheetRuleCache = new Hashtable();

        private CSSStyleRuleFilter filter = acceptAllFilter;

        final void setFilter(CSSStyleRuleFilter filter) {
            this.filter = filter;
        }

        final void collect(String mediatype, Vector stylesheets, int base, DocumentRuleIndex ruleIndex) {
            /*
             * Sheets from base onward are indexed once and cached per sheet; the others are
             * collected directly into the document index.
             */

            for (int s = stylesheets.size() - 1; s >= 0; s--) {
                CSSStyleSheetImpl sheet = (CSSStyleSheetImpl)stylesheets.elementAt(s);

                if (s >= base) {
                    RuleIndex cachedRules = (RuleIndex)sheetRuleCache.get(sheet);
                    if (cachedRules == null) {
                        cachedRules = new RuleIndex(true, true);
                        sheetRuleCache.put(sheet, cachedRules);
                        collectSheet(sheet, mediatype, cachedRules);
                    } else if (sheet.isDirty()) {
                        cachedRules.clear(); // Clear out any old data.
                        cachedRules = new RuleIndex(true, true);
                        sheetRuleCache.put(sheet, cachedRules);
                        collectSheet(sheet, mediatype, cachedRules);
                    }

                    mergeInto(ruleIndex, cachedRules);
                } else {
                    collectSheet(sheet, mediatype, ruleIndex);
                }

                if (s == base) {
                    ruleIndex.documentRuleStart = ruleIndex.ruleWeights.size();
                }
            }
        }

        static void mergeInto(DocumentRuleIndex output, RuleIndex parsedRules) {
            /*
             * Appends an already parsed RuleIndex to the output, shifting its source offsets,
             * keys and rule numbers so they fit the output's context.
             */
            int s = output.ruleSources.size();

            int offset = s << 22;

            Vector tRules = parsedRules.rules;
            Vector ourRules = output.rules;
            for (int i = 0, size = tRules.size(); i < size; i++) {
                ourRules.addElement(tRules.elementAt(i));
            }

            Vector tRuleSources = parsedRules.ruleSources;
            Vector ourRuleSources = output.ruleSources;
            for (int i = 0, size = tRuleSources.size(); i < size; i++) {
                ourRuleSources.addElement(tRuleSources.elementAt(i));
            }

            Vector tRuleSourceIndexes = parsedRules.ruleSourceIndexes;
            Vector ourRuleSourceIndexes = output.ruleSourceIndexes;
            for (int i = 0, size = tRuleSourceIndexes.size(); i < size; i++) {
                ourRuleSourceIndexes.addElement(tRuleSourceIndexes.elementAt(i));
            }

            int base = output.ruleOffsets.size();
            IntVector tRuleOffsets = parsedRules.ruleOffsets;
            IntVector ourRuleOffsets = output.ruleOffsets;
            for (int i = 0, size = tRuleOffsets.size(); i < size; i++) {
                ourRuleOffsets.addElement(tRuleOffsets.elementAt(i).intValue() + offset);
            }

            IntVector tRuleWeights = parsedRules.ruleWeights;
            IntVector ourRuleWeights = output.ruleWeights;
            for (int i = 0, size = tRuleWeights.size(); i < size; i++) {
                ourRuleWeights.addElement(tRuleWeights.elementAt(i));
            }

            IntVector tRuleFlags = parsedRules.ruleFlags;
            IntVector ourRuleFlags = output.ruleFlags;
            for (int i = 0, size = tRuleFlags.size(); i < size; i++) {
                ourRuleFlags.addElement(tRuleFlags.elementAt(i));
            }

            IntHashtable tKeyIndex = parsedRules.keyIndex;
            IntHashtable ourKeyIndex = output.keyIndex;

            StyleWordCache ourPrimaryKeys = output.primaryKeys;
            StyleWordCache ourSecondarykeys = output.secondaryKeys;
            IntEnumeration keys = tKeyIndex.keys();
            while (keys.hasMoreElements()) {
                final int tKey = keys.nextElement();
                int key = tKey;
                if (key != -1) {
                    // The top two bits tell which word cache a key belongs to.
                    switch (key & 0xc0000000) {
                        case -2147483648:
                        case -1073741824: {
                            key = ourSecondarykeys.resolveHandle(s, key);
                            break;
                        }
                        case 0: {
                            break;
                        }
                        case 1073741824: {
                            key = ourPrimaryKeys.resolveHandle(s, key);
                            break;
                        }
                        default: {
                            throw new IllegalArgumentException();
                        }
                    }
                }

                final IntVector tSelectorIDs = (IntVector)tKeyIndex.get(tKey);

                IntVector mySelectorIDs = (IntVector)ourKeyIndex.get(key);
                if (mySelectorIDs == null) {
                    mySelectorIDs = new IntVector();
                    ourKeyIndex.put(key, mySelectorIDs);
                }

                for (int i = 0, size = tSelectorIDs.size(); i < size; i++) {
                    mySelectorIDs.addElement(tSelectorIDs.elementAt(i).intValue() + base);
                }
            }

            StringCaseInsensitiveHashtable tAttrNames = parsedRules.attributeNames;
            StringCaseInsensitiveHashtable ourAttrNames = output.attributeNames;
            Enumeration attrEnum = tAttrNames.keys();
            while (attrEnum.hasMoreElements()) {
                String attrName = (String)attrEnum.nextElement();
                ourAttrNames.put(attrName, ourAttrNames);
            }
        }

        private void collectSheet(CSSStyleSheetImpl sheet, String mediatype, RuleIndex ruleIndex) {
            collectRules(ruleIndex.ruleSources.size(), null, (CSSRuleListImpl)sheet.getCssRules(), mediatype, ruleIndex, true, sheet.hasNamespace());
        }

        private void collectRules(final int sStart, CharacterArrayWrapper wrapper, CSSRuleListImpl rules, String mediatype, RuleIndex ruleIndex, boolean checkEmpty, boolean hasNamespace) {

            Vector ruleSources = ruleIndex.ruleSources;
            Vector ruleSourceIndexes = ruleIndex.ruleSourceIndexes;
            int sourceIndex = sStart;
            char[] sourceChars = wrapper == null ? null : wrapper.getChars();
            CSSRule r;
            for (int i = 0, rc = rules.getLength(); i < rc; i++) {
                r = rules.item(i);
                switch (r.getType()) {
                    case CSSRule.STYLE_RULE: {
                        StyleRuleImpl bRule = (StyleRuleImpl)r;
                        int selector;

                        final boolean emptyRule = (checkEmpty && bRule.getStyle().getLength() == 0);
                        if (emptyRule || (selector = bRule.getSelectorCount()) == 0) {
                            break;
                        }

                        if (!filter.accept(bRule)) {
                            // Rule was excluded by filter
                            break;
                        }

                        CharacterArrayWrapper ruleSource = bRule.getCharBuffer();

                        if (wrapper == null) {
                            wrapper = ruleSource;
                            ruleSources.addElement(wrapper);
                            ruleSourceIndexes.addElement(rules.getStyleSheet());
                            sourceChars = wrapper.getChars();
                        } else if (wrapper != ruleSource) {
                            ruleSources.addElement(wrapper);
                            ruleSourceIndexes.addElement(rules.getStyleSheet());
                            sourceIndex = ruleSources.size();
                            wrapper = ruleSource;
                            ruleSources.addElement(wrapper);
                            ruleSourceIndexes.addElement(rules.getStyleSheet());
                            sourceChars = wrapper.getChars();
                        }

                        // Scan the encoded selector data of each selector of the rule.
                        for (int selectorIndex = 0; selectorIndex < selector; selectorIndex++) {
                            StringCaseInsensitiveHashtable attrNames = ruleIndex.attributeNames;

                            IntHashtable ruleSelectorIndex = ruleIndex.keyIndex;
                            IntVector ruleOffsets = ruleIndex.ruleOffsets;
                            IntVector ruleWeights = ruleIndex.ruleWeights;
                            IntVector ruleFlags = ruleIndex.ruleFlags;
                            Vector rules1 = ruleIndex.rules;

                            StyleWordCache primaryKeys = ruleIndex.primaryKeys;
                            StyleWordCache secondaryKeys = ruleIndex.secondaryKeys;

                            char[] source = sourceChars;
                            char event;
                            int offset = bRule.getSelectorOffset(selectorIndex);
                            final int sourceLen = source.length;

                            int ruleIdCount = 0;
                            int ruleClsCount = 0;
                            int ruleTagCount = 0;
                            boolean keepNegation = false;

                            int ruleIndx = ruleWeights.size();

                            int tagKey = -1;
                            int identifier = -1;
                            int tStart = -1;
                            int pStart = -1;
                            int ruleWeight = hasNamespace ? 33554432 : 16777216;

                            boolean firstSelector = true;
                            int last = 0;
                            int previous = 0;
                            boolean specialPseudo = false;
                            boolean unindexed = false;
                            boolean isNot = false;
                            char pseudoElement = '\uffff';
                            SCAN: while (offset < sourceLen) {
                                String attr = null;
                                event = source[offset++];
                                switch (event) {
                                    case '\u0001':
                                        offset += CSSParser.paramLength(source, offset);
                                        // fall through
                                    case '\0':
                                        ruleWeight = 33554432;
                                        keepNegation = true;
                                        last = 5;
                                        break;

                                    case '\u0002':
                                        last = 4;
                                        break;

                                    case '\u0003':
                                        if (!isNot && identifier == -1) {
                                            int paramLength = CSSParser.paramLength(source, offset);
                                            tagKey = primaryKeys.getOrAddTagged(sourceIndex, offset);
                                            tStart = offset;
                                            offset += paramLength;
                                        } else {
                                            ruleWeight = 33554432;
                                            offset += CSSParser.paramLength(source, offset);
                                        }
                                        last = 1;
                                        ruleTagCount++;
                                        break;

                                    case '\u0004':
                                    case '\u0005':
                                    case '\u0006':
                                    case '\u0007':
                                        if (pStart == -1) {
                                            pStart = offset;
                                            break;
                                        }
                                        // fall through
                                    case '\uffff': {
                                        ruleOffsets.addElement(sourceIndex << 22 | pStart);

                                        int flags;
                                        if (ruleWeight == 16777216) {
                                            flags = StyleCascade.computeFlags(ruleWeight, firstSelector, previous, specialPseudo, event, -1);
                                            ruleWeights.addElement(flags);
                                        } else {
                                            int idx;
                                            if (!keepNegation && !hasNamespace) {
                                                idx = tStart - pStart;
                                            } else {
                                                idx = -1;
                                            }
                                            flags = StyleCascade.computeFlags(ruleWeight, firstSelector, previous, specialPseudo, event, idx);
                                            ruleWeights.addElement(flags);
                                        }
                                        rules1.addElement(r);

                                        if (!unindexed && (flags & 0xc000000) == 0) {
                                            if (identifier == -1) {
                                                identifier = tagKey;
                                            }
                                            IntVector ruleIds = (IntVector)ruleSelectorIndex.get(identifier);
                                            if (ruleIds == null) {
                                                ruleIds = new IntVector();
                                                ruleSelectorIndex.put(identifier, ruleIds);
                                            }
                                            ruleIds.addElement(ruleIndx);
                                        } else {
                                            unindexed = false;
                                        }

                                        if (event == '\uffff') {
                                            // End of the selector: store its specificity counts.
                                            int res = (ruleIdCount & 0xff) << 16 | (ruleClsCount & 0xff) << 8 | ruleTagCount & 0xff;
                                            ruleFlags.addElement(pseudoElement == '\uffff' ? res : res | (char)(pseudoElement - 47) << 24);
                                            break SCAN;
                                        }

                                        ruleFlags.addElement(-1);
                                        ruleIndx++;

                                        tagKey = -1;
                                        identifier = -1;
                                        tStart = -1;
                                        pStart = offset;
                                        ruleWeight = hasNamespace ? 33554432 : 16777216;
                                        firstSelector = false;
                                        previous = 0;
                                        last = 0;
                                        specialPseudo = false;
                                        pseudoElement = '\uffff';
                                        break;
                                    }

                                    case '\u0010':
                                        ruleWeight = 33554432;
                                        attr = CSSParser.readAttribute(source, offset);
                                        offset += CSSParser.paramLength(source, offset);
                                        last = 6;
                                        break;

                                    case '\u0011':
                                    case '\u0012':
                                    case '\u0013':
                                    case '\u0014':
                                    case '\u0015':
                                    case '\u0016': {
                                        ruleWeight = 33554432;
                                        attr = CSSParser.readAttribute(source, offset);
                                        int valueOffset = offset + CSSParser.paramLength(source, offset);
                                        offset = valueOffset + CSSParser.paramLength(source, valueOffset);
                                        last = 6;
                                        break;
                                    }

                                    case '\u0017':
                                        if (!isNot && identifier == -1) {
                                            int paramLength = CSSParser.paramLength(source, offset);
                                            identifier = secondaryKeys.getOrAddIdentifier(sourceIndex, offset);
                                            tStart = offset;
                                            if (tagKey != -1) {
                                                ruleWeight = 33554432;
                                            }
                                            offset += paramLength;
                                        } else {
                                            ruleWeight = 33554432;
                                            offset += CSSParser.paramLength(source, offset);
                                        }
                                        ruleClsCount++;
                                        last = 2;
                                        break;

                                    case '\u0018':
                                        if (!isNot && identifier == -1) {
                                            int paramLength = CSSParser.paramLength(source, offset);
                                            identifier = secondaryKeys.getOrAddProperty(sourceIndex, offset);
                                            tStart = offset;
                                            if (tagKey != -1) {
                                                ruleWeight = 33554432;
                                            }
                                            offset += paramLength;
                                        } else {
                                            ruleWeight = 33554432;
                                            offset += CSSParser.paramLength(source, offset);
                                        }
                                        ruleIdCount++;
                                        last = 3;
                                        break;

                                    case ')':
                                        ruleWeight = 33554432;
                                        offset += CSSParser.paramLength(source, offset);
                                        last = 14;
                                        break;

                                    case '0':
                                    case '1':
                                    case '2':
                                    case '3':
                                    case '4':
                                        pseudoElement = event;
                                        ruleWeight = 33554432;
                                        ruleTagCount++;
                                        last = 14;
                                        break;

                                    case '@':
                                        ruleWeight = 33554432;
                                        attr = Strings.ATTRIBUTESLC.get(125);
                                        last = 11;
                                        break;

                                    case 'A':
                                    case 'C':
                                    case 'D':
                                        if (!isNot) {
                                            unindexed = true;
                                        }
                                        ruleWeight = 33554432;
                                        ruleClsCount++;
                                        last = 11;
                                        break;

                                    case 'B':
                                    case 'G':
                                    case 'L':
                                    case 'M':
                                    case 'N':
                                    case 'O':
                                    case 'P':
                                    case 'Q':
                                    case 'W':
                                    case 'X':
                                        ruleWeight = 33554432;
                                        ruleClsCount++;
                                        last = 11;
                                        break;

                                    case 'E':
                                        ruleWeight = 33554432;
                                        attr = Strings.ATTRIBUTESLC.get(132);
                                        offset += CSSParser.paramLength(source, offset);
                                        last = 13;
                                        break;

                                    case 'F':
                                        specialPseudo = true;
                                        ruleWeight = 33554432;
                                        ruleClsCount++;
                                        last = 11;
                                        break;

                                    case 'H':
                                        ruleWeight = 33554432;
                                        attrNames.put("__mango_target__", attrNames);
                                        attr = Strings.ATTRIBUTESLC.get(142);
                                        last = 7;
                                        break;

                                    case 'I':
                                    case 'J':
                                        last = 11;
                                        ruleWeight = 33554432;
                                        attr = Strings.ATTRIBUTESLC.get(117);
                                        break;

                                    case 'K':
                                        ruleWeight = 33554432;
                                        attrNames.put(Strings.ATTRIBUTESLC.get(190), attrNames);
                                        attr = Strings.ATTRIBUTESLC.get(98);
                                        last = 11;
                                        break;

                                    case 'R':
                                    case 'S':
                                    case 'T':
                                    case 'U':
                                        ruleWeight = 33554432;
                                        offset += 4;
                                        ruleClsCount++;
                                        last = 10;
                                        break;

                                    case 'V':
                                        // Negation applies to the next simple selector.
                                        ruleWeight = 33554432;
                                        isNot = true;
                                        continue SCAN;

                                    default:
                                        last = 0;
                                        ruleWeight = 33554432;
                                        assert false : "Invalid selector data [" + (int) event + "]";
                                        offset = sourceLen;
                                        break;
                                }

                                if (previous == 0) {
                                    previous = last;
                                } else if (previous == 4) {
                                    previous = last;
                                } else {
                                    previous = 8;
                                }

                                if (attr != null) {
                                    attrNames.put(attr, attrNames);
                                    ruleClsCount++;
                                }

                                if (keepNegation) {
                                    keepNegation = false;
                                    continue;
                                }

                                if (isNot) {
                                    isNot = false;
                                }
                            }
                        }
                        break;
                    }
                    case CSSRule.IMPORT_RULE: {
                        // Imported sheets are only collected before any style rule has
                        // picked up a source wrapper.
                        if (wrapper == null) {
                            CSSImportRule importRule = (CSSImportRule)r;
                            CSSStyleSheetImpl stylesheet = (CSSStyleSheetImpl)importRule.getStyleSheet();
                            if (stylesheet != null) {
                                if (mediaMatches(mediatype, importRule.getMedia())) {
                                    collectSheet(stylesheet, mediatype, ruleIndex);

                                    sourceIndex = ruleSources.size();
                                }

                            }
                        }
                        break;
                    }
                    case CSSRule.MEDIA_RULE: {
                        final CSSMediaRule media = (CSSMediaRule)r;
                        if (mediaMatches(mediatype, media.getMedia())) {
                            collectRules(sourceIndex, wrapper, (CSSRuleListImpl)media.getCssRules(), mediatype, ruleIndex, checkEmpty, hasNamespace);

                            // Invalidate the current source so that the next rule that needs
                            // one creates a new entry.
                            sourceIndex = ruleSources.size();
                            wrapper = null;
                            sourceChars = null;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            if (wrapper != null && sourceIndex == ruleSources.size()) {
                ruleSources.addElement(wrapper);
                ruleSourceIndexes.addElement(rules.getStyleSheet());
            }
        }
    }

    private static final CSSStyleSheetImpl defaultSheet = new CSSStyleSheetImpl(null, false, false, null);

    private static final CSSStyleSheetImpl quirksSheet = new CSSStyleSheetImpl(null, false, true, null);

    private static final CSSStyleSheetImpl noscriptSheet = new CSSStyleSheetImpl(null, false, false, null);

    private static final CSSStyleSheetImpl pluginSheet = new CSSStyleSheetImpl(null, false, false, null);

    private static final CSSStyleSheetImpl accessibilitySheet = new CSSStyleSheetImpl(null, false, false, null);

    private static final CSSStyleSheetImpl caretSheet = new CSSStyleSheetImpl(null, false, false, null);

    // Attribute names whose change always requires a new cascade.
    private static final StringCaseInsensitiveHashtable cascadeAttributes = new StringCaseInsensitiveHashtable();

    private Hashtable styleCache = new Hashtable();

    private Hashtable sharedStyles = new Hashtable();

    private Vector previousSheets = new Vector();

    private Hashtable nodeStyles;

    private Hashtable parentStyleCache = new Hashtable();

    private Stack recycledStyles = new Stack();

    private boolean quirksMode;

    private PrototypedObject documentObject;

    static {
        try {
            EncodingHelper helper = new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_RIM_CSS);

            loadStyleSheet(defaultSheet, helper, new String[] { "DefaultHtml.css", "Safari3Html.css" }); //$NON-NLS-1$ //$NON-NLS-2$
            loadStyleSheet(quirksSheet, helper, new String[] { "QuirksHtml.css" }); //$NON-NLS-1$
            loadStyleSheet(noscriptSheet, helper, new String[] { "noscript.css" }); //$NON-NLS-1$
            loadStyleSheet(pluginSheet, helper, new String[] { "plugin.css" }); //$NON-NLS-1$
            loadStyleSheet(accessibilitySheet, helper, new String[] { "accessibility.css" }); //$NON-NLS-1$
            loadStyleSheet(caretSheet, helper, new String[] { "caret.css" }); //$NON-NLS-1$
        } catch (FileNotFoundException fne) {
            // Only thrown when CSS files aren't found.
        } catch (Exception e) {
            e.printStackTrace();
        }

        AttributeToCssMapper.registerAttributeNames(cascadeAttributes);
        cascadeAttributes.put(Strings.ATTRIBUTESLC.get(129), cascadeAttributes);
        cascadeAttributes.put(Strings.ATTRIBUTESLC.get(100), cascadeAttributes);
        cascadeAttributes.put(Strings.ATTRIBUTESLC.get(184), cascadeAttributes);
        cascadeAttributes.put(Strings.ATTRIBUTESLC.get(183), cascadeAttributes);
    }

    private static void loadStyleSheet(CSSStyleSheetImpl tSheet, EncodingHelper helper, final String[] filePaths) throws IOException {
        if (filePaths.length == 0) {
            return;
        }

        byte[] allRawParseData = new byte[0];
        for (int i = 0; i < filePaths.length; i++) {
            InputStream s;

            File f = new File(filePaths[i] + ".bin");
            if (f.exists()) {
                s = new FileInputStream(f);
            } else {
                s = CSSCascadeHelper.class.getResourceAsStream('/' + filePaths[i] + ".bin");
            }

            if (s != null) {
                if (allRawParseData.length > 0) {
                    final int separator = s.read();
                    assert separator == 0x03;
                }
                final byte[] read = NoCopyByteArrayInputStream.streamToBytes(s, null);
                s.close();
                final int offset = allRawParseData.length;
                allRawParseData = Array.J2SE_resize(allRawParseData, offset + read.length);
                System.arraycopy(read, 0, allRawParseData, offset + read.length - read.length, read.length);
            }
        }

        if (allRawParseData.length > 0) {
            tSheet.parseBytes(allRawParseData, helper, filePaths[0]);
        }
    }

    static boolean hasAuthorOrigin(final int flags) {
        if ((flags & 0xe000000) == 33554432) {
            return true;
        }
        return false;
    }

    static boolean isImportant(final int flags) {
        return (flags & 0x2000000) != 0;
    }

    private static boolean mediaMatches(String mediaType, MediaList mediaList) {
        if (mediaList == null) {
            return true;
        } else {
            int ml;

            if ((ml = mediaList.getLength()) == 0) {
                return true;
            }

            if (!(mediaList instanceof StyleMediaList)) {
                return false;
            }

            StyleMediaList sml = (StyleMediaList)mediaList;
            while (ml-- > 0) {
                MediaQuery q;
                q = sml.getMediaQuery(ml);
                if (q.matches(mediaType)) {
                    return true;
                }
            }

            return false;
        }
    }

    private static void applyRule(CascadedStyle style, StyleRuleImpl rule, int pseudoElement, int weight, int origin) {
        style.pseudoDeclaration(pseudoElement).applyAll((CSSStyleDeclarationImpl)rule.getStyle(), weight, origin);
    }

    private static RimOptionProvider getOptionProvider(RimDocument document) {
        if (document instanceof DocumentWindow) {
            Window window = ((DocumentWindow)document).getParentWindow();
            if (window instanceof RimOptionProvider) {
                return (RimOptionProvider)window;
            }
        }
        return null;
    }

    private void clearCaches() {
        parentStyleCache.clear();
        styleCache.clear();
        sharedStyles.clear();
    }

    private CascadedStyle newStyleForDocument() {
        return obtainStyle(documentObject);
    }

    final CascadedStyle obtainStyle(PrototypedObject scope) {
        if (!recycledStyles.empty()) {
            CascadedStyle r = (CascadedStyle)recycledStyles.pop();
            r.removeAll();
            r.adoptGlobalObject(scope);
            return r;
        }
        return new CascadedStyle(quirksMode, scope, this);
    }

    final void recycleStyle(CascadedStyle s) {
        recycledStyles.push(s);
    }

    static final class SubtreeNodeFilter implements NodeFilter {
        /*
         * Restricts a tree walk to the ancestors of the target until the target is entered, then
         * accepts elements and notes when the target is met.
         */
        boolean scopeOpen;

        boolean targetReached;

        private Node scopeRoot;

        private Node scopeTarget;

        private Hashtable ancestors = new Hashtable();

        SubtreeNodeFilter(Document doc, Node target) {
            if (target == null) {
                scopeOpen = true;
                scopeTarget = doc.getDocumentElement();
                scopeRoot = scopeTarget;
                return;
            }

            ancestors.put(target, target);
            scopeTarget = target;
            Node a = scopeTarget.getParentNode();
            if (a == null) {
                scopeOpen = true;
                scopeRoot = scopeTarget;
                return;
            }

            do {
                ancestors.put(a, target);
                scopeRoot = a;
            } while ((a = a.getParentNode()) != null);
        }

        @Override
        public final short acceptNode(Node node) {
            if (scopeOpen) {
                if (node == scopeTarget) {
                    targetReached = true;
                    return NodeFilter.FILTER_ACCEPT;
                } else if (node instanceof Element) {
                    return NodeFilter.FILTER_ACCEPT;
                } else {
                    return NodeFilter.FILTER_SKIP;
                }
            }

            Object root = ancestors.get(node);
            if (root == null) {
                return NodeFilter.FILTER_REJECT;
            } else {
                if (root instanceof Element) {
                    if (root == node) {
                        scopeOpen = true;
                    }
                    return NodeFilter.FILTER_ACCEPT;
                } else {
                    return NodeFilter.FILTER_SKIP;
                }
            }
        }
    }

    private static final MangoException abortException = new MangoException(-1);

    private DocumentRuleIndex ruleIndex;

    private Document lastDocument;

    private HashSet affectedParents;

    private RuleCollector ruleCollector;

    static class RuleIndex {
        IntHashtable keyIndex = new IntHashtable();

        IntVector ruleOffsets = new IntVector();

        IntVector ruleWeights = new IntVector();

        IntVector ruleFlags = new IntVector();

        Vector rules = new Vector();

        StyleWordCache primaryKeys, secondaryKeys;

        Vector ruleSources = new Vector(); // List of CharacterArrayWrapper objects

        Vector ruleSourceIndexes = new Vector(); // Owner of each source, parallel to ruleSources

        StringCaseInsensitiveHashtable attributeNames = new StringCaseInsensitiveHashtable();

        void clear() {
            ruleSources = null;
            ruleSourceIndexes = null;
            attributeNames = null;
            keyIndex = null;
            ruleOffsets = null;
            ruleWeights = null;
            ruleFlags = null;
            rules = null;
            primaryKeys = null;
            secondaryKeys = null;
        }

        RuleIndex(boolean verbatimPrimaryKeys, boolean verbatimSecondaryKeys) {
            primaryKeys = new StyleWordCache(ruleSources, verbatimPrimaryKeys);
            secondaryKeys = new StyleWordCache(ruleSources, verbatimSecondaryKeys);

        }
    }

    final static class DocumentRuleIndex extends RuleIndex {
        int documentRuleStart;

        @Override
        final void clear() {
            super.clear();
            documentRuleStart = 0;
        }

        final boolean mentionsAttribute(String name) {
            if (attributeNames != null) {
                return attributeNames.containsKey(name);
            }
            return false;
        }

        DocumentRuleIndex(boolean verbatimPrimaryKeys, boolean verbatimSecondaryKeys) {
            super(verbatimPrimaryKeys, verbatimSecondaryKeys);
        }
    }

    private String styleAttributeName = Strings.ATTRIBUTESLC.get(184);

    private String hrefAttributeName = Strings.ATTRIBUTESLC.get(125);

    private CSSPropertyValue bodyLinkColor;

    public CSSCascadeHelper() {
        ruleCollector = new RuleCollector();
    }

    public CSSCascadeHelper(CSSStyleRuleFilter filter) {
        ruleCollector = new RuleCollector();
        ruleCollector.setFilter(filter);
    }

    public boolean attrChangeRequiresCascade(String name) {
        if (cascadeAttributes.containsKey(name)) {
            return true;
        }
        if (ruleIndex == null) {
            return false;
        }
        return ruleIndex.mentionsAttribute(name);
    }

    public boolean fragmentChangeRequiresCascade() {
        if (ruleIndex == null) {
            return false;
        }
        return ruleIndex.mentionsAttribute("__mango_target__");
    }

    public Element getAffectedParent(Node subject) {
        Node parent;

        if ((parent = subject.getParentNode()) != null && isAffectedParent(parent)) {
            assert parent instanceof Element;
            return (Element)parent;
        } else {
            return null;
        }
    }

    public boolean isAffectedParent(Node parent) {
        HashSet parents;
        if ((parents = affectedParents) != null && parents.contains(parent)) {
            return true;
        }
        return false;
    }

    public static CSSWeightedStyleDeclaration makeEmptyStyle(final Element subject) {
        return new CompactStyleDeclaration(subject instanceof PrototypedObject ? (PrototypedObject)subject : null, true);
    }

    public void getCascadedStyles(String mediaType, Document document, HashSet scope, Element subject, Hashtable computeCache) {
        getCascadedStyles(mediaType, document, scope, subject, computeCache, null, null);
    }

    private void cascadeTree(TreeWalker treeWalker, Hashtable scope, Element subject, Hashtable styleCache, RimDocument document, boolean recascade, HashSet changeSet, HashSet initialNames, CascadeListener listener) {

        IndexSetKey steslh = new IndexSetKey();

        Integer[] saw = ruleIndex.ruleOffsets.toArray(new Integer[0]);
        int starts[] = new int[saw.length];
        for (int i = 0; i < saw.length; i++) {
            starts[i] = saw[i].intValue();
        }
        Integer[] saw2 = ruleIndex.ruleWeights.toArray(new Integer[0]);
        int starts2[] = new int[saw2.length];
        for (int i = 0; i < saw2.length; i++) {
            starts2[i] = saw2[i].intValue();
        }

        StyleCascade gah = new StyleCascade(document, affectedParents, ruleIndex);
        gah.load(ruleIndex.keyIndex, starts, starts2);

        int defaultFount = 16;

        // The option provider may override the default font size.
        RimOptionProvider opts = getOptionProvider(document);
        if (opts != null) {
            int optionFount = opts.getIntOption(32);
            if (optionFount >= 0) {
                defaultFount = optionFount;
            }
        }

        Element scopeRoot = null;
        int scopeStatus = 0;
        InterruptibleThread ts = InterruptibleThread.getCurrent();
        StyleElementNode sen = new StyleElementNode(ruleIndex.primaryKeys, ruleIndex.secondaryKeys, initialNames);
        IntVector pendingUpdate = new IntVector();
        boolean producingOutput = true;
        pendingUpdate.addElement(0);

        Node n = treeWalker.getCurrentNode();
        Element el = (Element)n;
        while (el != null) {
            n = treeWalker.firstChild();

            if (ts != null) {
                ts.throwIfInterrupted();
            }
            if (scopeStatus == 0) {
                assert scopeRoot == null;
                Object isChanged = scope.get(el);
                if (isChanged == el) {
                    scopeRoot = el;
                    scopeStatus = -1;
                } else if (isChanged == null) {
                    if (n != null) {
                        n = null;
                        treeWalker.parentNode();
                    }
                }
            }

            steslh.reset();
            sen.update(el, n);

            if (producingOutput) {
                gah.cascadeNormal(sen, steslh);
            } else {
                gah.cascadeImportant(sen, steslh);
            }

            boolean patched = false;
            CompactStyleDeclaration prev = (CompactStyleDeclaration)styleCache.get(el);
            if (prev == null || scopeStatus != 0) {
                CascadedStyle styles = newStyleForDocument();
                Hashtable coreStyles = this.styleCache;
                final int fontst = defaultFount;
                final IndexSetKey selectorsLoHi = steslh;
                if (styles != null) {
                    final Element el2 = sen.element;
                    boolean inline = false;
                    if (el2 instanceof ElementCSSInlineStyle && el2.hasAttribute(styleAttributeName)) {
                        CSSStyleDeclarationImpl ck = (CSSStyleDeclarationImpl)((ElementCSSInlineStyle)el2).getStyle();
                        if (ck.getLength() > 0) {
                            styles.applyAll(ck, 83886080, 33554432);
                            inline = true;
                        }
                    }
                    // Styles with an inline part are not shared through the cache.
                    boolean cache = !inline;
                    SparseBitSet nuBs = selectorsLoHi.getIndexSet();
                    if (nuBs.getNumSet() > 0) {
                        CascadedStyle cached = cache ? (CascadedStyle)coreStyles.get(selectorsLoHi) : null;
                        if (cached != null) {
                            styles.assignFrom(cached);
                        } else {
                            applyMatchedRules(sen, styles, selectorsLoHi);
                            if (cache) {
                                final IndexArrayKey np = new IndexArrayKey();
                                np.copyFrom(selectorsLoHi);
                                CascadedStyle copy = styles.copy();
                                copy.setReadOnly();
                                coreStyles.put(np, copy);
                            }
                        }
                    }

                    if (el2 instanceof HTMLBodyElement) {
                        this.bodyLinkColor = CSSPropertyFactory.buildStandaloneColor(((HTMLBodyElement)el2).getLink());
                    } else if (el2 instanceof HTMLAnchorElement) {
                        if (el2.hasAttribute(hrefAttributeName) && this.bodyLinkColor != null) {
                            styles.putIfHigherPriority('"', this.bodyLinkColor, 67108864);
                        }
                    }

                    styles.applyElementAttributes(el2, 67108864);
                    Node parentNode = el2.getParentNode();

                    CascadedStyle parentStyles;
                    if (parentNode == null) {
                        parentStyles = null;
                    } else if ((parentStyles = (CascadedStyle) parentStyleCache.get(parentNode)) == null) {
                        CSSWeightedStyleDeclaration st = (CSSWeightedStyleDeclaration) nodeStyles
                                .get(parentNode);
                        if (st != null) {
                            if (st instanceof CompactStyleDeclaration) {
                                CascadedStyle bKo = newStyleForDocument();
                                bKo.copyFrom((CompactStyleDeclaration) st);
                                parentStyles = bKo;
                            } else if (st instanceof CascadedStyle) {
                                parentStyles = ((CascadedStyle) st).copy();
                            } else {
                                throw new IllegalArgumentException();
                            }
                            parentStyles.setReadOnly();
                            parentStyleCache.put(parentNode, parentStyles);
                        }
                    }

                    styles.cascade(parentStyles, fontst, 0, el2 instanceof RimReplacedObject);
                }
                if (!recascade || !styles.equals(prev)) {
                    patched = true;
                    CompactStyleDeclaration superSmall = (CompactStyleDeclaration)sharedStyles.get(styles);
                    if (superSmall == null) {
                        superSmall = new CompactStyleDeclaration(documentObject);
                        superSmall.populateFrom(styles, this);
                        sharedStyles.put(superSmall, superSmall);
                    }
                    styleCache.put(el, superSmall);
                    if (listener != null) {
                        if (prev == null) {
                            listener.styleAdded(el, superSmall);
                        } else {
                            listener.styleUpdated(el, prev, superSmall);
                        }
                    }
                } else if (!gah.inheritPending && !scope.containsKey(el) && n != null && pendingUpdate
                        .lastElement().intValue() == 0) {
                    // Unchanged style with nothing pending below: skip the children.
                    n = null;
                    treeWalker.parentNode();
                }
                if (n != null) {
                    parentStyleCache.put(el, styles);
                } else {
                    recycledStyles.push(styles);
                }
            }

            pendingUpdate.addElement((pendingUpdate.lastElement().intValue() == 1 || patched || gah.inheritPending || scope.get(el) == el) ? 1
                    : 0);

            if (patched && changeSet != null) {
                changeSet.add(el);
            }

            // Early exit check
            if (el == subject) {
                throw abortException;
            }

            if (n == null) {
                if (el == scopeRoot) {
                    assert scopeStatus == -1;
                    scopeStatus = 1;
                    scopeRoot = null;
                }
                do {
                    pendingUpdate.setSize(pendingUpdate.size() - 1);
                    if ((n = treeWalker.nextSibling()) != null) {
                        producingOutput = false;
                        break;
                    }
                    if ((n = treeWalker.parentNode()) != null)  {
                        Node c = n;
                        CascadedStyle parentStyle = (CascadedStyle)parentStyleCache.remove(c);
                        if (parentStyle != null) {
                            recycleStyle(parentStyle);
                        }
                    }
                    gah.popFrame();
                    if (n == scopeRoot) {
                        assert scopeStatus == -1 || n == null;
                        scopeStatus = 1;
                        scopeRoot = null;
                    } else if (scopeStatus > 0) {
                        scopeStatus--;
                    }
                } while (n != null);
            } else if (scopeStatus > 0) {
                producingOutput = true;
                scopeStatus++;
            } else {
                producingOutput = true;
            }
            el = (Element) n;
        }
    }

    private void applyMatchedRules(StyleElementNode eti, CascadedStyle cs, IndexSetKey fsk) {
        StyleRuleImpl r;
        int matches, fsTags;
        Vector rules = ruleIndex.rules;
        IntVector ruleFlags = ruleIndex.ruleFlags;
        SparseBitSet indices = fsk.getIndexSet();
        int documentStart = ruleIndex.documentRuleStart;
        cs.importantFlag = fsk.important;
        int end;
        // Rules of the document's own sheets come first and get the author origin.
        for (end = indices.getNumSet() - 1; end >= 0 && (matches = indices.getIndex(end)) >= documentStart; end--) {
            r = (StyleRuleImpl)rules.elementAt(matches);
            fsTags = ruleFlags.elementAt(matches).intValue();
            applyRule(cs, r, (char)(fsTags >>> 24), fsTags & 0xffffff | 0x4000000, 33554432);
        }
        for (; end >= 0; end--) {
            matches = indices.getIndex(end);
            r = (StyleRuleImpl)rules.elementAt(matches);
            fsTags = ruleFlags.elementAt(matches).intValue();
            applyRule(cs, r, (char)(fsTags >>> 24), fsTags & 0xffffff, 0);
        }
    }

    /**
     * Adds the elements that match the selector list q to results, walking the document from the
     * root of scopeRoot. Unless matchAll is set, the search stops at the first match.
     */
    public void querySelectors(RimDocument doc, Node scopeRoot, String q, Vector results, boolean matchAll) throws DOMException {
        CSSStyleSheetImpl sel = new CSSStyleSheetImpl(null, false, false, null);
        StyleSheetParser parser = StyleSheetParser.getInstance(doc.isCaseSensitive(), doc.getCompatibilityMode() == 2);

        final StyleRuleImpl rule = new StyleRuleImpl(sel, null, new CharacterArrayWrapper(new char[] { '\0' }), new int[0]);

        try {
            parser.parseSelectors(q, rule);
        } catch (CSSParseException cpe) {
            throw new DOMException(DOMException.SYNTAX_ERR, "Error parsing selector");
        }

        CSSRuleListImpl ruleList = new CSSRuleListImpl(sel, null);
        ruleList.addRule(rule);

        // This could concievably be cached
        DocumentRuleIndex ruleIndex = new DocumentRuleIndex(doc.isCaseSensitive(), !quirksMode);

        RuleIndex selIndex = new RuleIndex(doc.isCaseSensitive(), doc.getCompatibilityMode() != 2);
        ruleCollector.collectRules(selIndex.ruleSources.size(), null, ruleList, null, selIndex, false, false);
        RuleCollector.mergeInto(ruleIndex, selIndex);

        SubtreeNodeFilter filter = new SubtreeNodeFilter((Document)doc, scopeRoot);
        TreeWalker treeWalker = ((DocumentTraversal)doc).createTreeWalker(filter.scopeRoot, NodeFilter.SHOW_ALL, filter, false);

        // This information would concievably be cached
        IndexSetKey steslh = new IndexSetKey();
        StyleElementNode sen = new StyleElementNode(ruleIndex.primaryKeys, ruleIndex.secondaryKeys, null);
        Integer[] saw = ruleIndex.ruleOffsets.toArray(new Integer[0]);
        int starts[] = new int[saw.length];
        for (int i = 0; i < saw.length; i++) {
            starts[i] = saw[i].intValue();
        }
        Integer[] saw2 = ruleIndex.ruleWeights.toArray(new Integer[0]);
        int starts2[] = new int[saw2.length];
        for (int i = 0; i < saw2.length; i++) {
            starts2[i] = saw2[i].intValue();
        }
        StyleCascade gah = new StyleCascade(doc, affectedParents, ruleIndex);
        gah.load(ruleIndex.keyIndex, starts, starts2);

        InterruptibleThread ts = InterruptibleThread.getCurrent();
        boolean producingOutput = true;
        Node current = treeWalker.getCurrentNode();
        Node n;
        while (current != null) {
            n = treeWalker.firstChild();

            if (ts != null) {
                ts.throwIfInterrupted();
            }

            steslh.reset();

            if (current instanceof Element) {
                sen.update((Element) current, n);

                if (producingOutput) {
                    gah.cascadeNormal(sen, steslh);
                } else {
                    gah.cascadeImportant(sen, steslh);
                }

                if (filter.scopeOpen && steslh.getIndexSet().getNumSet() > 0) {
                    // Add the element to the output vector
                    results.addElement(current);
                    if (!matchAll) {
                        return;
                    }
                }
            }

            if (filter.targetReached) {
                break;
            }

            if (n == null) {
                do {
                    n = treeWalker.nextSibling();

                    if (filter.targetReached) {
                        return;
                    }

                    if (n != null) {
                        producingOutput = false;
                        break;
                    }

                    if ((n = treeWalker.parentNode()) == null || filter.targetReached) {
                        return;
                    }

                    gah.popFrame();
                } while (n != null);
            } else {
                producingOutput = true;
            }
            current = n;
        }
    }

    public void clear() {
        lastDocument = null;
        if (ruleIndex != null) {
            ruleIndex.clear();
        }
    }

    public void getCascadedStyles(String mediaType, Document document, HashSet scopedChanges, Element subject, Hashtable computeCache, HashSet initialNameSet, CascadeListener listener) {
        boolean recascade = scopedChanges != null;
        RimDocument rimDocument = (RimDocument)document;
        EncodingHelper documentEncoding = rimDocument.getDocumentEncoding();
        String namespaceToInject = Strings.isHtml5Type(documentEncoding.determineContentType(0)) ? null : Strings.NS_XHTML;

        accessibilitySheet.setDefaultNamespace(namespaceToInject);
        pluginSheet.setDefaultNamespace(namespaceToInject);
        caretSheet.setDefaultNamespace(namespaceToInject);
        noscriptSheet.setDefaultNamespace(namespaceToInject);
        quirksSheet.setDefaultNamespace(namespaceToInject);
        defaultSheet.setDefaultNamespace(namespaceToInject);

        if (lastDocument != document) {
            lastDocument = document;

            affectedParents = new HashSet();

            ruleIndex = new DocumentRuleIndex(rimDocument.isCaseSensitive(), rimDocument.getCompatibilityMode() != 2);

            Vector sheets = ObjectCache.getVector();

            RimOptionProvider options = getOptionProvider(rimDocument);
            boolean enabled = options == null || !Boolean.FALSE.equals(options.getBooleanOption(2));

            try {
                DocumentStyle sheetList = (DocumentStyle)document;
                boolean quirks = rimDocument.getCompatibilityMode() == 2;

                // The list of all source sheets should be iterated in reverse order.
                StyleSheetList styleSheetList = sheetList.getStyleSheets();
                for (int i = styleSheetList.getLength() - 1; i >= 0; i--) {
                    StyleSheet sheet = styleSheetList.item(i);
                    if (sheet == null) {
                        continue;
                    }

                    if (sheet.getDisabled()) {
                        continue; // Not enabled so we shouldn't use it.
                    }

                    if (!Strings.isCSSType(sheet.getType())) {
                        continue; // We only need to worry about css sheets.
                    }

                    if (!mediaMatches(mediaType, sheet.getMedia())) {
                        continue; // Media doesn't match
                    }

                    sheets.addElement(sheet);
                }

                int editpoint = sheets.size();

                if (Platform.hasScreenReader()) {
                    sheets.addElement(accessibilitySheet);
                }

                if (sheetList instanceof DocumentWindow) {
                    DocumentWindow win = (DocumentWindow)sheetList;
                    Window parent = win.getParentWindow();

                    if (parent != null && parent != parent.getParent()) {
                        // Only add the plugin sheet if this window is not the top window.
                        sheets.addElement(pluginSheet);
                    }

                    if (parent instanceof RimWindow) {
                        RimWindow rwindow = (RimWindow)parent;
                        if ((rwindow.getNavigationMode() & 0xffff) == 2) {
                            sheets.addElement(caretSheet);
                        }
                    }
                }

                if (!enabled) {
                    sheets.addElement(noscriptSheet);
                }

                if (quirks) {
                    sheets.addElement(quirksSheet);
                }

                sheets.addElement(defaultSheet);

                if (recascade) {
                    // A recascade is only possible when the sheet list is unchanged.
                    boolean dirty = false;
                    if (sheets.size() < previousSheets.size()) {
                        dirty = true;
                    } else {
                        int o = previousSheets.size() - 1;
                        for (int l = sheets.size() - 1; l >= editpoint; l--, o--) {
                            CSSStyleSheetImpl ss = (CSSStyleSheetImpl)sheets.elementAt(l);
                            if (o < 0 || ss != previousSheets.elementAt(o)) {
                                dirty = true;
                                break;
                            }
                        }
                        if (!dirty) {
                            for (int l = editpoint - 1; l >= 0; l--, o--) {
                                CSSStyleSheetImpl ss = (CSSStyleSheetImpl)sheets.elementAt(l);
                                if (o >= 0 && (ss != previousSheets.elementAt(o) || ss.isDirty())) {
                                    dirty = true;
                                    break;
                                }
                            }
                        }
                    }
                    previousSheets.setSize(0);
                    for (int i = 0; i < sheets.size(); i++) {
                        CSSStyleSheetImpl s = (CSSStyleSheetImpl)sheets.elementAt(i);
                        s.setDirty(false);
                        previousSheets.addElement(s);
                    }
                    recascade = !dirty;
                }

                ruleCollector.collect(mediaType, sheets, editpoint, ruleIndex);
            } finally {
                ObjectCache.recycle(sheets);
            }
        }

        Hashtable scope = new Hashtable();
        Element el;
        if (scopedChanges == null) {
            for (Node n = el = document.getDocumentElement(); n != null; n = n.getParentNode()) {
                scope.put(n, el);
            }
        } else {
            for (Enumeration e = scopedChanges.elements(); e.hasMoreElements();) {
                Node changed = (Node)e.nextElement();
                if (changed instanceof Element) {
                    scope.put(changed, changed);
                    Node n = changed.getParentNode();
                    while (n != null && !scope.containsKey(n)) {
                        scope.put(n, changed);
                        n = n.getParentNode();
                    }
                }
            }
        }

        if (!scope.containsKey(document)) {
            return;
        }

        TreeWalker treeWalker = ((DocumentTraversal)document).createTreeWalker(document.getDocumentElement(), NodeFilter.SHOW_ELEMENT, null, false);

        try {
            documentObject = (rimDocument instanceof PrototypedObject) ? (PrototypedObject)rimDocument : null;
            quirksMode = rimDocument.getCompatibilityMode() == 2;
            nodeStyles = computeCache;

            cascadeTree(treeWalker, scope, subject, computeCache, rimDocument, recascade, scopedChanges, initialNameSet, listener);

        } catch (MangoException ex) {
            if (ex != abortException) {
                throw ex;
            }
        } finally {
            clearCaches();
        }
    }
}
