package net.rim.device.apps.internal.browser.mango.domimpl.style;

import org.w3c.dom.css.CSSRule;

/**
 * An @namespace rule. The DOM CSS interfaces have no type for it, so it reports itself as an
 * unknown rule whose text is the rule as written.
 */
final class NamespaceRuleImpl extends AbstractCSSRule {
    private final String prefix;

    private final String namespaceURI;

    NamespaceRuleImpl(CSSStyleSheetImpl parentStyleSheet, String prefix, String namespaceURI) {
        // A namespace rule never has a parent rule.
        super(CSSRule.UNKNOWN_RULE, parentStyleSheet, null);
        this.prefix = prefix;
        this.namespaceURI = namespaceURI;
    }

    public final String getCssText() {
        StringBuffer text = new StringBuffer("@namespace ");
        if (prefix != null) {
            text.append(prefix).append(' ');
        }
        return text.append("url(").append(namespaceURI).append(");").toString();
    }
}
