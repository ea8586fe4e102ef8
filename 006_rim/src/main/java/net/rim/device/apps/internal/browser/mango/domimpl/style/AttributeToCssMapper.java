package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.util.StringCaseInsensitiveHashtable;
import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;

import org.w3c.dom.Element;

/**
 * The HTML presentational attributes that stand for CSS properties, such as bgcolor for
 * background-color or width for width. Each instance maps one attribute to one or more properties;
 * the cascade applies them below the author rules.
 */
final class AttributeToCssMapper {
    private static final int COLOR = 0;

    private static final int LENGTH = 1;

    private static final int KEYWORD = 2;

    // Tag name (lower case) to the Vector of mappers for that tag.
    private static final Hashtable rulesByTag = new Hashtable();

    private static final Vector attributeNames = new Vector();

    static {
        AttributeToCssMapper bgcolor = new AttributeToCssMapper("bgcolor", COLOR, CSSUtilities.SP_BACKGROUND_COLOR);
        AttributeToCssMapper text = new AttributeToCssMapper("text", COLOR, CSSUtilities.SP_COLOR);
        AttributeToCssMapper color = new AttributeToCssMapper("color", COLOR, CSSUtilities.SP_COLOR);
        AttributeToCssMapper width = new AttributeToCssMapper("width", LENGTH, CSSUtilities.SP_WIDTH);
        AttributeToCssMapper height = new AttributeToCssMapper("height", LENGTH, CSSUtilities.SP_HEIGHT);
        AttributeToCssMapper align = new AttributeToCssMapper("align", KEYWORD, CSSUtilities.SP_TEXT_ALIGN);

        register("body", new AttributeToCssMapper[] { bgcolor, text });
        register("font", new AttributeToCssMapper[] { color });
        register("table", new AttributeToCssMapper[] { bgcolor, width });
        register("tr", new AttributeToCssMapper[] { bgcolor, height, align });
        register("td", new AttributeToCssMapper[] { bgcolor, width, height, align });
        register("th", new AttributeToCssMapper[] { bgcolor, width, height, align });
        register("img", new AttributeToCssMapper[] { width, height });
        register("iframe", new AttributeToCssMapper[] { width, height });
        register("object", new AttributeToCssMapper[] { width, height });
        register("embed", new AttributeToCssMapper[] { width, height });
        register("hr", new AttributeToCssMapper[] { width });
        String[] aligned = { "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "caption", "thead", "tbody", "tfoot" };
        for (int i = 0; i < aligned.length; i++) {
            register(aligned[i], new AttributeToCssMapper[] { align });
        }
    }

    private final String attributeName;

    private final int kind;

    private final char[] identifierChars;

    private AttributeToCssMapper(String attributeName, int kind, char property) {
        this.attributeName = attributeName;
        this.kind = kind;
        this.identifierChars = new char[] { property };
        if (!attributeNames.contains(attributeName)) {
            attributeNames.addElement(attributeName);
        }
    }

    private static void register(String tag, AttributeToCssMapper[] mappers) {
        Vector rules = new Vector();
        for (int i = 0; i < mappers.length; i++) {
            rules.addElement(mappers[i]);
        }
        rulesByTag.put(tag, rules);
    }

    /**
     * The mappers for the tag, or null when none of its attributes stand for a property.
     */
    static Vector getRulesForTag(String tagName) {
        return tagName == null ? null : (Vector) rulesByTag.get(tagName.toLowerCase());
    }

    /**
     * Adds the mapped attribute names to names, so that a change of one of them recascades.
     */
    static void registerAttributeNames(StringCaseInsensitiveHashtable names) {
        for (int i = attributeNames.size() - 1; i >= 0; i--) {
            names.put((String) attributeNames.elementAt(i), names);
        }
    }

    /**
     * The property codes that take the value.
     */
    char[] getIdentifierChars() {
        return identifierChars;
    }

    /**
     * The value of the element's attribute as a property value, or null when the attribute is
     * absent or its value does not fit.
     */
    CSSPropertyValue buildPropertyValue(Element element) {
        if (!element.hasAttribute(attributeName)) {
            return null;
        }
        String value = element.getAttribute(attributeName).trim();
        if (value.length() == 0) {
            return null;
        }
        switch (kind) {
            case COLOR:
                return CSSPropertyFactory.buildStandaloneColor(value);
            case LENGTH:
                return CSSPropertyFactory.buildStandaloneLength(value);
            default:
                String keyword = value.toLowerCase();
                if (keyword.equals("middle")) {
                    keyword = "center";
                }
                if (!keyword.equals("left") && !keyword.equals("right") && !keyword.equals("center")
                        && !keyword.equals("justify")) {
                    return null;
                }
                return CSSPropertyFactory.getDefinedValue(CSSUtilities.resolveStyleValue(keyword));
        }
    }
}
