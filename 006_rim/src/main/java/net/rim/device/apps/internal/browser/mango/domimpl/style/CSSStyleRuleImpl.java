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

class CSSStyleRuleImpl extends CSSRuleBase implements StyleChangeListener, CSSStyleRule
{
    private static String WILDCARD = "*"; 

    private CharacterArrayWrapper chars;
    private int[] selectorOffsets;
    private CSSStyleDeclarationImpl declaration;


    /**
     * The selectors are stored in an encoded character array; each selector
     * starts at one of the given offsets.
     */
    CSSStyleRuleImpl( CSSStyleSheetImpl parentStyleSheet, CSSRule parentRule, 
                     CharacterArrayWrapper chars, int[] selectorOffsets ) {
        super((short) 1, parentStyleSheet, parentRule);
        
        if( chars == null ) {
            throw new IllegalArgumentException();
        }
        
        this.chars = chars;
        this.selectorOffsets = selectorOffsets;
        this.declaration = new CSSStyleDeclarationImpl(this);
    }
    
    final int getSelectorCount() {
        return selectorOffsets.length;
    }


    final CharacterArrayWrapper getSelectorChars() {
        return chars;
    }


    final int getSelectorOffset(int selectorId) {
        return selectorOffsets[selectorId];
    }
    

    /**
     * Finds the key in the hashtable that is possibly used by this selector.
     * Returns -2 or -3 for selectors that must be stored under their own keys.
     */
    static int getHashKey(final char[] chars, int offset) {
        int key = -1;
        
        while (offset < chars.length) {
            char token = chars[offset++];
            
            switch(token) {
            case '\0': continue;
            case '\u0001':
                offset += CSSParser.paramLength(chars, offset);
                continue;

            case '\u0002':
            { 
                // Certain token sequences following this one get a key of their own.
                if(chars.length > offset + 2 && 
                        (chars[offset] == '\u0004' ||
                        chars[offset] == '\u0005') && 
                        chars[offset + 1] == '\u0003' && 
                        chars[offset + 2] == '/') return -2; 
                if(chars.length > offset + 3 && 
                        chars[offset] == 'F' && 
                        chars[offset + 1] == '\u0007' && 
                        chars[offset + 2] == '\u0003' && 
                        chars[offset + 3] == '/') return -2;
                continue;
            }

            case '\u0003':
                String tag = CSSParser.readTag( chars, offset, false );
                key = StringUtils.hashCode( tag, 0, tag.length(), true );                
                offset += CSSParser.paramLength(chars, offset);
                continue;
                
            case '\u0017':
            case '\u0018':
                return CSSParser.hashCodeIgnoreCase(chars, offset);

            case 'A':
            case 'C':
            case 'D':
                return -3;

            case 'F':
                if(chars.length > offset + 2 && 
                        chars[offset] == '\u0007' && 
                        chars[offset + 1] == '\u0003' && 
                        chars[offset + 2] == '/') return -2;
                continue;

            default:
                return key;
            }
        }
        
        return key;
    }


    /**
     * Checks whether the selector at position <code>offset</code> in
     * <code>chars</code> matches the element and its context if applicable.
     * 
     * @param markers To hold the language value of ancestor nodes.
     * @param probe Whether to stop after the first simple selector.
     * @return The offset past the matched part of the selector, or the
     *         negated offset if the selector does not match.
     */
    static int matchSelector( final char[] chars, int offset, final Element element, 
            final StyleKey styleKey, String className, boolean possibleClass, Vector classes, 
            String idName, RimDocument document, Hashtable markers, 
            boolean probe, final CSSStyleSheetImpl styleSheet,
            HashSet parents ) {
        
        final int startOffset = offset;
        int length = chars.length;
        String namespace = null;

        while (offset < length) {
            char token = chars[offset++];
            boolean matched = true;

            switch (token) {
            case '\0': 
                namespace = WILDCARD;
                break;

            case '\u0001':
            {
                namespace = CSSParser.readString(chars, offset); 
                offset += CSSParser.paramLength(chars, offset); 
                break;
            }
                
            case '\u0003':
            {
                boolean ignoreCase = !document.isCaseSensitive();
                String tag = CSSParser.readTag(chars, offset, ignoreCase);
                matched = StringUtils.areEqual(element.getLocalName(),tag, ignoreCase);
                offset += CSSParser.paramLength(chars, offset);
            }
            // Fall through to check the namespace of the element.
            case '\u0002':
            {
                if (matched && namespace != WILDCARD) {
                    String uri = styleSheet.resolvePrefix(namespace);
                    assert namespace == null || namespace.length() == 0 || uri != null;
                    if (uri != null) {
                        matched = StringUtils.areEqual(uri.length() == 0 ? null : uri, element.getNamespaceURI(), false);
                    }
                }
                namespace = null;
                break;
            }

            case '\u0010':
            {
                String attribute = CSSParser.readAttribute(chars, offset);
                if(namespace != null && namespace.length() != 0) {
                    if(namespace == WILDCARD) {
                        NamedNodeMap attrs = element.getAttributes();
                        boolean ignoreCase = !document.isCaseSensitive();
                        
                        matched = false;
                        for(int i = attrs.getLength() - 1; i >= 0; i--) {
                            if(StringUtils.areEqual(attribute, attrs.item(i).getLocalName(), ignoreCase)) {
                                matched = true;
                                break;
                            }
                        }
                    } else {
                        String uri = styleSheet.resolvePrefix(namespace);
                        assert uri != null;
                        matched = element.hasAttributeNS(uri, attribute);
                    }
                } else {
                    matched = element.hasAttribute(attribute);
                }
                
                namespace = null;
                offset += CSSParser.paramLength(chars, offset);
                break;
            }

            case '\u0011':
            case '\u0012':
            case '\u0013':
            case '\u0014':
            case '\u0015':
            case '\u0016':
            {                
                String attribute = CSSParser.readAttribute(chars, offset);
                int valueOffset = offset + CSSParser.paramLength(chars, offset);
                
                /*
                 * Attribute values are compared case sensitively only for
                 * some attributes, and only when the document is not case
                 * sensitive or the attribute is the lang attribute of an
                 * HTML element.
                 */                
                boolean ignoreCase = true;
                if (!document.isCaseSensitive()
                        || element instanceof HTMLElement && Strings.ATTRIBUTESLC.get(132).equals(attribute)) {
                    int index = Strings.getAttributeIndex(attribute, false);
                    switch (index) {
                    case 80:
                    case 84:
                    case 87:
                    case 88:
                    case 90:
                    case 99:
                    case 100:
                    case 103:
                    case 104:
                    case 110:
                    case 112:
                    case 113:
                    case 120:
                    case 123:
                    case 125:
                    case 129:
                    case 131:
                    case 135:
                    case 147:
                    case 148:
                    case 149:
                    case 150:
                    case 151:
                    case 152:
                    case 153:
                    case 154:
                    case 155:
                    case 156:
                    case 157:
                    case 158:
                    case 159:
                    case 160:
                    case 161:
                    case 162:
                    case 163:
                    case 164:
                    case 165:
                    case 166:
                    case 167:
                    case 174:
                    case 181:
                    case 182:
                    case 185:
                    case 189:
                    case 191:
                    case 193:
                    case 83:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 96:
                    case 108:
                    case 111:
                    case 122:
                    case 124:
                    case 127:
                    case 136:
                    case 137:
                    case 138:
                    case 171:
                    case 172:
                    case 179:
                    case 180:
                    case 183:
                    case 184:
                    case 186:
                    case 195:
                    case 197:
                    case 198:
                        break;
                        
                    case 81:
                    case 82:
                    case 85:
                    case 86:
                    case 89:
                    case 91:
                    case 97:
                    case 98:
                    case 101:
                    case 102:
                    case 105:
                    case 106:
                    case 109:
                    case 114:
                    case 115:
                    case 116:
                    case 117:
                    case 118:
                    case 119:
                    case 121:
                    case 126:
                    case 128:
                    case 130:
                    case 132:
                    case 133:
                    case 134:
                    case 139:
                    case 140:
                    case 141:
                    case 143:
                    case 144:
                    case 145:
                    case 146:
                    case 168:
                    case 169:
                    case 170:
                    case 173:
                    case 175:
                    case 176:
                    case 177:
                    case 178:
                    case 187:
                    case 188:
                    case 190:
                    case 192:
                    case 194:
                    case 196:
                        ignoreCase = false;
                        break;
                        
                    case 142:
                        if (!(element instanceof HTMLFormElement)         &&
                            !(element instanceof HTMLImageElement)        &&
                            !(element instanceof HTMLInputElement)        &&
                            !(element instanceof HTMLSelectElement)       &&
                            !(element instanceof HTMLButtonElement)       &&
                            !(element instanceof HTMLMapElement)          &&
                            !(element instanceof HTMLFrameElement)        &&
                            !(element instanceof HTMLObjectElement)) {
                            if (!(element instanceof HTMLAnchorElement)   &&
                                !(element instanceof HTMLMetaElement)     &&
                                !(element instanceof HTMLAppletElement)   &&
                                !(element instanceof HTMLParamElement)) {
                                break;
                            }
                            break;
                        }
                        ignoreCase = false;
                        break;
                        
                    default:
                        break;
                    }
                }
                
                boolean ignoreCaseAttrValue = ignoreCase;
                
                // Attribute name matching is case insensitive in HTML. This is
                // false for XML.
                
                if(namespace != null && namespace.length() != 0) {
                    if(namespace == WILDCARD) {
                        NamedNodeMap attrs = element.getAttributes();
                        boolean ignoreCaseAttr = !document.isCaseSensitive();
                        
                        matched = false;
                        for(int i = attrs.getLength() - 1; i >= 0; i--) {
                            Node attr = attrs.item(i);
                            
                            if(StringUtils.areEqual(attribute, attr.getLocalName(), ignoreCaseAttr) &&
                                    CSSParser.attributeSelectorMatches(token, attr.getNodeValue(), chars, valueOffset, ignoreCaseAttrValue)) {
                                matched = true;
                                break;
                            }
                        }
                    } else {
                        String uri = styleSheet.resolvePrefix(namespace);
                        assert uri != null;
                        matched = CSSParser.attributeSelectorMatches(token, element.getAttributeNS(uri, attribute), chars, 
                                valueOffset, ignoreCaseAttrValue);
                    }
                } else {
                    matched = CSSParser.attributeSelectorMatches(token, element.getAttribute(attribute), chars, valueOffset, 
                            ignoreCaseAttrValue);
                }

                namespace = null;
                offset = valueOffset + CSSParser.paramLength(chars, valueOffset);
                break;
            }

            case '\u0017':
            {
                boolean ignoreCase;
                if (document.getCompatibilityMode() == 2) {
                    ignoreCase = true;
                } else {
                    ignoreCase = false;
                }
                               
                if (className == null) {
                    matched = false;
                } else if (possibleClass) {
                    // There are multiple classes.
                    matched = false;
                    for(int i = classes.size() - 1; i >= 0; --i) {
                        String c = (String) classes.elementAt(i);
                        if(CSSParser.stringEquals(c, chars, offset, !ignoreCase)) {
                            matched = true;
                            break;
                        }
                    }
                } else {
                    matched = CSSParser.stringEquals(className, chars, offset, !ignoreCase);
                }

                offset += CSSParser.paramLength(chars, offset);
                break;
            }
            
            case '\u0018':
            {
                boolean ignoreCase;
                if (document.getCompatibilityMode() == 2) {
                    ignoreCase = true;
                } else {
                    ignoreCase = false;
                }
                matched = idName != null && CSSParser.stringEquals(idName, chars, offset, !ignoreCase);
                offset += CSSParser.paramLength(chars, offset);
                break;
            }

            case ')':
                // A selector with a parameter that never matches.
                offset += CSSParser.paramLength(chars, offset);
                matched = false;
                break;

            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            {
                int value;
                int oldVal = styleKey.getPendingValue();
                
                if (oldVal < 0) {
                    value = token;
                } else {
                    assert (oldVal & 0xFF) == 0;
                    value = oldVal | token;
                }
                styleKey.setPendingValue(value);
                break;
            }
                
            case '@':
                matched = (element instanceof HTMLAnchorElement) && 
                        element.hasAttribute(Strings.ATTRIBUTESLC.get(125));
                break;

            case 'A':
                matched = false;
                break;

            case 'B':
                if (chars[offset] == '\uffff' && !probe) {
                    styleKey.setPendingValue(53);
                    break;
                }
                matched = false;
                break;
                
            case 'C':
            case 'D':
            {
                // The state is taken from the pending value of the style key.
                int pending = styleKey.getPendingValue();
                if (pending < 0) {
                    matched = false;
                    break;
                }
                if ((pending & (256 << (token - 64))) == 0) {
                    matched = false;
                }
                break;
            }
                
            case 'E':
            {
                String language = getLang(element, markers, document);
                int value = CSSParser.stringLength(chars, offset);
                
                matched = value != 0;
                if(matched) {
                    /*
                     * Use the same logic as is used to match attributes since
                     * the rules are similar, e.g. 'en-us' and 'en-gb' would
                     * match ':lang(en)'.
                     */
                    matched = CSSParser.attributeSelectorMatches(
                            '\u0013', language, chars, offset, false);
                }
                
                offset += CSSParser.paramLength(chars, offset);
                break;
            }

            case 'F':
                matched = matchSibling(element, true, true);
                break;

            case 'G':
                if(parents != null) {
                    recordParent(element, parents);
                }
                matched = matchSibling(element, false, true);
                break;

            case 'H':
            {
                // Matches when the location hash names this element.
                matched = false;
                if (idName != null || element instanceof HTMLAnchorElement
                        && element.hasAttribute(Strings.ATTRIBUTESLC.get(142))) {
                    Document ownerDocument = element.getOwnerDocument();
                    try {
                        String hash = ((DocumentWindow) ownerDocument).getParentWindow().getLocation().getHash();
                        if (hash != null) {
                            int hashLength = hash.length() - 1;
                            if (idName != null && hashLength == idName.length() && hash.endsWith(idName)) {
                                matched = true;
                            } else if (element instanceof HTMLAnchorElement) {
                                String name = ((HTMLAnchorElement) element).getName();
                                if (hashLength == name.length() && hash.endsWith(name)) {
                                    matched = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }

            case 'I':
            case 'J':
            {
                boolean disabled;
                if (element instanceof HTMLInputElement) {
                    disabled = ((HTMLInputElement) element).getDisabled();
                } else if (element instanceof HTMLTextAreaElement) {
                    disabled = ((HTMLTextAreaElement) element).getDisabled();
                } else if (element instanceof HTMLSelectElement) {
                    disabled = ((HTMLSelectElement) element).getDisabled();
                } else if (element instanceof HTMLButtonElement) {
                    disabled = ((HTMLButtonElement) element).getDisabled();
                } else if (element instanceof HTMLOptionElement) {
                    disabled = ((HTMLOptionElement) element).getDisabled();
                } else if (element instanceof HTMLOptGroupElement) {
                    disabled = ((HTMLOptGroupElement) element).getDisabled();
                } else {
                    matched = false;
                    break;
                }
                matched = disabled == (token == 'J');
                break;
            }

            case 'K':
            {
                matched = false;
                if (element instanceof HTMLInputElement && ((HTMLInputElement) element).getChecked()) {
                    int inputType = Strings.getInputType(((HTMLInputElement) element).getType());
                    if (3 == inputType || 4 == inputType) {
                        matched = true;
                    }
                }
                break;
            }
                
            case 'L':
            {
                Document doc = element.getOwnerDocument();
                matched = doc != null && doc.getDocumentElement() == element;
                break;
            }
         
            case 'M':
                matched = matchNthChild(element, 0, 1, false, true, document.isCaseSensitive());
                break;

            case 'N':
                if(parents != null) {
                    recordParent(element, parents);
                }
                matched = matchNthChild(element, 0, 1, true, true, document.isCaseSensitive());
                break;

            case 'O':
                if(parents != null) {
                    recordParent(element, parents);
                }
                matched = matchOnlyChild(element, false, document.isCaseSensitive());
                break;
            
            case 'P':
                if(parents != null) {
                    recordParent(element, parents);
                }
                matched = matchOnlyChild(element, true, document.isCaseSensitive());
                break;

            case 'Q':
                if(parents != null) {
                    parents.add(element);
                }
                matched = isEmpty(element, 1);
                break;

            case 'R':
            case 'S':
                if(parents != null) {
                    recordParent(element, parents);
                }
            case 'T':
            case 'U':
            {
                boolean backwards = token == 'R' || token == 'S';
                boolean ofType = token == 'R' || token == 'T';

                matched = matchNthChild(element, (chars[offset++] << 16) | chars[offset++], 
                        (chars[offset++] << 16) | chars[offset++], backwards, ofType, document.isCaseSensitive());
                break;
            }

            case 'V': {
                offset = matchSelector(chars, offset, element, styleKey, className, 
                        possibleClass, classes, idName, document, markers, true, styleSheet, parents);
                if (offset >= 0) {
                    matched = false;
                } else {
                    offset = -offset;
                }
                break;
            }

            case 'W':
                matched = matchSibling(element, true, false);
                break;

            case 'X':
                if(parents != null) {
                    recordParent(element, parents);
                }
                matched = matchSibling(element, false, false);
                break;

            default:
                if (offset - 1 != startOffset) {
                    return offset - 1;
                }
                break;
            }

            if(!matched) {
                return -offset;
            }
            
            if (probe && namespace == null) {
                return offset;
            }
        }

        assert false;
        return -1;
    }  


    private static void recordParent(Element element, HashSet parents) {
        Node parent = element.getParentNode();
        if (parent instanceof Element) {
            parents.add(parent);
        }
    }


    private static boolean matchNthChild( Element element, int a, int b, boolean backwards, boolean ofType, boolean isCaseSensitive ) {
        int count;

        // Get my index.
        count = -1;
        Node parent = element.getParentNode();
        if (parent instanceof ElementTraversal) {
            int index = 0;
            Element sibling = ((ElementTraversal) parent).getFirstElementChild();
            while (sibling != null) {
                if (sibling == element) {
                    count = index;
                    break;
                }
                if (ofType) {
                    if (StringUtils.areEqual(sibling.getLocalName(), element.getLocalName(), !isCaseSensitive) && 
                            StringUtils.areEqual(sibling.getNamespaceURI(), element.getNamespaceURI(), false)) {
                        index++;
                    }
                } else {
                    index++;
                }
                sibling = ((ElementTraversal) sibling).getNextElementSibling();
            }
        }

        if (count < 0) {
            return false;
        } 
        
        // Get my index relative to the end.
        if (backwards) {
            int total = -1;
            parent = element.getParentNode();
            if (parent instanceof ElementTraversal) {
                if (ofType) {
                    total = 0;
                    Element sibling = ((ElementTraversal) parent).getFirstElementChild();
                    while (sibling != null) {
                        if (StringUtils.areEqual(sibling.getLocalName(), element.getLocalName(), !isCaseSensitive) && 
                                StringUtils.areEqual(sibling.getNamespaceURI(), element.getNamespaceURI(), false)) {
                            total++;
                        }
                        sibling = ((ElementTraversal) sibling).getNextElementSibling();
                    }
                } else {
                    total = ((ElementTraversal) parent).getChildElementCount(); 
                }
            }
            count = (total - 1) - count;
        }
        
        // Adjust my count by b.
        count -= (b - 1);
        
        if (a != 0) {
            // 3n+1 style selector
            if (count / a < 0) {
                return false;
            } else {
                count %= a;
            }
        }
        
        if (count == 0) {
            return true;
        } else {
            return false;
        }
    }

    
    /**
     * @param depth The nesting depth of entity references.
     *
     * @return 'true' if the element is empty; 'false' otherwise.
     */
    private static boolean isEmpty(Node node, int depth) {
        
        Node child = node.getFirstChild();
        while(child != null) {
            if(child instanceof Element ||
                    child instanceof Text && ((Text)child).getLength() > 0 ||
                    child instanceof EntityReference && depth <= 13 && !isEmpty(child, depth + 1)) {
                return false;
            }
            
            child = child.getNextSibling();
        }
        return true;
    }
    
    
    private static boolean matchSibling(Node element, boolean isFirstChild, boolean isAdjacent) {
        Node parent = element.getParentNode();
        
        if (parent instanceof ElementTraversal) {
            Node sibling = isFirstChild ? parent.getFirstChild() : element.getNextSibling();
            
            while (sibling != null) {
                if (!isAdjacent && sibling instanceof Text &&
                        !StringUtils.isWhitespace(((Text)sibling).getData())) {
                    return false;
                } else if (sibling instanceof Element) {
                    if (isFirstChild && sibling == element) {
                        return true;
                    } else {
                        return false;
                    }
                }
                
                // Check the next sibling.
                sibling = sibling.getNextSibling();
            }
            
            return true;
        }
            
        return false;
    }        
    
    
    /**
     * @return 'true' if the element matches an only-child selector.
     */
    private static boolean matchOnlyChild(Element element, boolean ofType, boolean isCaseSensitive) {
        Node parent = element.getParentNode();
        
        if (parent instanceof ElementTraversal) {
            Element sibling = ((ElementTraversal) parent).getFirstElementChild();
            while(sibling != null) {
                if(sibling != element && (!ofType || (StringUtils.areEqual(sibling.getLocalName(), element.getLocalName(), !isCaseSensitive) && 
                        StringUtils.areEqual(sibling.getNamespaceURI(), element.getNamespaceURI(), false)))) {
                    return false;
                }
                sibling = ((ElementTraversal)sibling).getNextElementSibling();
            }
            return true;
        }
        
        return false;
    }
    
    
    private static void markAncestors(Node child, Node stop, Hashtable markers, Object value){
        for (Node node = child; node != stop && node != null; node = node.getParentNode()) {
            markers.put(node, value);
        }
    }
    
    
    /**
     * Gets the lang attribute value that applies to this element.
     */
    private static String getLang(Node node, Hashtable markers, RimDocument doc) {
        final String attr = Strings.ATTRIBUTESLC.get(132);
        Attr language = null;
        
        assert node != null;
        
        Node ancestor = node;
        for (; ancestor != null; ancestor = ancestor.getParentNode()) {
            Object marker = markers.get(ancestor);
            if (marker != null) {
                // Found in cache.
                if (marker instanceof Attr) {
                    language = (Attr)marker;
                }
                break;
            } else if (ancestor instanceof Element) {
                Element element = (Element)ancestor;
                language = element.getAttributeNode(attr);
                if (language != null) {
                    markers.put(ancestor, language);
                    break;
                }
            }
        }
        
        Object mark = (language != null) ? (Object)language : (Object)"";
        markAncestors(node, ancestor, markers, mark);
        
        if (language != null) {
            return language.getValue();
        } else {
            return doc.getDocumentEncoding().determineLocale(0);
        }
    }
    
    
    private static String appendPrefix(StringBuffer buffer, String prefix) {
        if(prefix != null) {
            buffer.append(prefix).append('|');
        }
        return null;
    }
    

    /**
     * Appends the text form of the selector starting at
     * <code>offset</code> into <code>selectorChars</code> and returns
     * the offset to the next selector or the end of this selector.
     * 
     * @return The offset to the next selector or the end of this selector.
     */
    private static int appendSelector( StringBuffer buffer, final char[] selectorChars, int offset, boolean isCaseSensitive, final boolean single) {
        final int startOffset = offset;
        final int length = selectorChars.length;
        String namespace = null;
        
        while (offset < length) {
            final char token = selectorChars[offset++];
            
            switch(token) {  
            case '\0': namespace = WILDCARD; break;

            case '\u0001':
                namespace = CSSParser.readString(selectorChars, offset); 
                offset += CSSParser.paramLength(selectorChars, offset); 
                break;
                
            case '\u0002': 
                namespace = appendPrefix(buffer, namespace);
                buffer.append('*');
                break;

            case '\u0003':
                namespace = appendPrefix(buffer, namespace);
                buffer.append(CSSParser.readTag(selectorChars, offset, !isCaseSensitive));
                offset += CSSParser.paramLength(selectorChars, offset);
                break;
                
            case '\u0004':
                if(offset - 1 > startOffset) {
                    buffer.append(' ');
                }
                break;

            case '\u0005':
                buffer.append(" > ");
                break;
                
            case '\u0006':
                buffer.append(" ~ ");
                break;

            case '\u0007':
                buffer.append(" + ");
                break;

            case '\u0010':
               buffer.append('[');
               namespace = appendPrefix(buffer, namespace);
               buffer.append(CSSParser.readAttribute(selectorChars, offset))
                .append(']');
               offset += CSSParser.paramLength(selectorChars, offset);
               break;
      
            case '\u0011':
            case '\u0012':
            case '\u0013':
            case '\u0014':
            case '\u0015':
            case '\u0016':
            {
                buffer.append('[');
                
                namespace = appendPrefix(buffer, namespace);
                
                buffer.append(CSSParser.readAttribute(selectorChars, offset));
                final int valOff = offset + CSSParser.paramLength(selectorChars, offset);
                
                switch(token) {
                case '\u0011':
                    buffer.append('=');
                    break;
                case '\u0012':
                    buffer.append("~=");
                    break;
                case '\u0013':
                    buffer.append("|=");
                    break;
                case '\u0014':
                    buffer.append("^=");
                    break;
                case '\u0015':
                    buffer.append("$=");
                    break;
                case '\u0016':
                    buffer.append("*=");
                    break;
                default:
                    break;
                }
                
                buffer.append(CSSParser.readString(selectorChars, valOff)).append(']');
                offset = valOff + CSSParser.paramLength(selectorChars, valOff);
                break;                
            }

            case '\u0017':
                buffer.append('.').append(CSSParser.readString(selectorChars, offset));
                offset += CSSParser.paramLength(selectorChars, offset);
                break;            

            case '\u0018':
                buffer.append('#').append(CSSParser.readString(selectorChars, offset));
                offset += CSSParser.paramLength(selectorChars, offset);
                break;            
            
            /*
             * Pseudoelements.
             */
            case '0': buffer.append(":first-line"); break;
            case '1': buffer.append(":first-letter"); break;
            case '2': buffer.append(":before"); break;
            case '3': buffer.append(":after"); break;
            case '4': buffer.append("::selection"); break;

            case 'E':
                buffer.append(":lang(").append(CSSParser.readString(selectorChars, offset)).append(')');
                offset += CSSParser.paramLength(selectorChars, offset);
                break;
                
            case 'R': 
            case 'S':             
            case 'T':
            case 'U':
            {
                buffer.append(':').append(CSSUtilities.PSEUDO_CLASSES[token - 64]).append('(');

                final int a = (selectorChars[offset++] << 16) | selectorChars[offset++];
                final int b = (selectorChars[offset++] << 16) | selectorChars[offset++];
                buffer.append(a).append('n');
                if(b >= 0) {
                    buffer.append('+');
                }
                buffer.append(b).append(')');
                break;
            }
                
            case 'V':
                buffer.append(":not(");
                offset = appendSelector(buffer, selectorChars, offset, isCaseSensitive, true);
                buffer.append(')');
                break;        
                
            case '\uffff': return offset;
            
            default:
                if(token >= '@' && token < 'Y') {
                    buffer.append(':');
                    try {
                        buffer.append(CSSUtilities.PSEUDO_CLASSES[token - 64]);
                    }
                    catch(Exception e) {
                        buffer.append("???");
                    }
                }       
                else {
                    buffer.append("???");
                }
                break;
            }
            
            if(single && namespace == null) {
                return offset;
            }
        }
        
        assert false;
        return -1;
    }


    final void appendChars( final CharacterArrayWrapper appendedChars, final int[] appendedOffsets ) {
        int size = appendedOffsets.length;
        selectorOffsets = Array.J2SE_resize(selectorOffsets, size);
        
        synchronized(chars) {
            final int len2 = CSSParser.length(appendedChars.getChars());
            final char[] c = CSSParser.ensureFreeSpace(chars.getChars(), len2);
            final int len1 = CSSParser.length(c);
            
            for(int i = size - 1; i >= 0; --i) {
                selectorOffsets[i] = len1 + appendedOffsets[i];
            }

            System.arraycopy( appendedChars.getChars(), 0, c, len1, len2);
            chars.setChars(c);
        }
    }
    

    ////////// CSSRule interface ////////// 

    @Override
    public String getCssText() {
        final StringBuffer buffer = ObjectCache.getStringBuffer();
        final String attrString = " { ";
        try {
            buffer.append(getSelectorText()).append(attrString).
                    append(declaration.getCssText()).append(" }");
            return buffer.toString();
        }
        finally {
            ObjectCache.recycle(buffer);
        }
    }

    
    ////////// CSSStyleRule interface //////////
    
    @Override
    public String getSelectorText() {
        final StringBuffer buffer = ObjectCache.getStringBuffer();
        try {
            final char[] selectorChars = chars.getChars();
            final int n = selectorOffsets.length;
            for(int i = 0; i < n; ++i) {
                if(i > 0) {
                    buffer.append(", ");
                }
                
                appendSelector(buffer, selectorChars, selectorOffsets[i], 
                        ((CSSStyleSheetImpl) getParentStyleSheet()).isCaseSensitive(), false);
            }
            return buffer.toString();
        }
        finally {
            ObjectCache.recycle(buffer);
        }
    }

    @Override
    public void setSelectorText( String selectorText ) throws DOMException {        
        final CSSStyleSheetImpl parentStyleSheet = (CSSStyleSheetImpl) getParentStyleSheet();
        
        try {
            CSSStyleParser.getInstance(parentStyleSheet.isCaseSensitive(), parentStyleSheet.getParserContext()).parseSelectors(
                    selectorText, this);
            parentStyleSheet.fireStyleChange(EventTypes.STYLECHANGE_SELECTORCHANGED, parentStyleSheet, this);
        }
        catch(CSSParseException e) {
            // A selector that fails to parse is ignored.
        }
    }

    
    @Override
    public CSSStyleDeclaration getStyle() {
        return declaration;
    }  
    
    ////////// StyleChangeListener interface ////////// 

    @Override
    public void styleChanged(CSSStyleDeclaration style) {
        final ParentStyleSheet sheet = (ParentStyleSheet) getParentStyleSheet();
        sheet.fireStyleChange(EventTypes.STYLECHANGE_STYLECHANGED, sheet, this);
    }
    

    ////////// Scriptability ////////// 
    
    @Override
    protected void enumerateCustomFields( Vector fields ) {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.selectorText);
        fields.addElement(JavaScriptConstants.style);
    }


    @Override
    protected long autogen_getField( String propertyName ) throws ThrownValue {
        switch(propertyName.length())
        {
        case 5:
            if(propertyName == JavaScriptConstants.style ) {
                return JavaScriptEngine.makeObjectValue(getStyle());
            }
            break;
            
        case 12:
            if(propertyName == JavaScriptConstants.selectorText ) {
                return JavaScriptEngine.makeStringValue(getSelectorText());
            }
            break;

        }
        return super.autogen_getField(propertyName);
    }


    @Override
    protected boolean autogen_putField( String propertyName, long value ) throws ThrownValue {
        try {
            switch (propertyName.length())
            {
            case 5:
                if (propertyName == JavaScriptConstants.style) {
                    return false;
                }
                break;
                
            case 12:
                if (propertyName == JavaScriptConstants.selectorText) {
                    setSelectorText(JavaScriptEngine.toString(value));
                    return false;
                }
                
                break;
            }
        }
        catch(DOMException e) {
            throw JavaScriptEngine.wrapException(e, this);
        }
        
        return super.autogen_putField(propertyName, value);
    }
}
