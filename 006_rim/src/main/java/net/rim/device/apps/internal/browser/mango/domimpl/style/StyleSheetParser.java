/*
 * Connects a CSSParser to the stylesheet objects. One of the parse methods drives the parser,
 * which calls back into this handler to build rules, fill declarations or append selectors. There
 * is one shared instance for each strict and quirks combination, created on first request. Parse
 * state lives in fields, so the parse methods are synchronized. parseStyleSheet accepts exactly
 * one top-level rule: when that rule ends, styleSheet is set to null, and any later rule start
 * then throws.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Stack;

import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParseException;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParser;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.DocumentHandler;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSImportRule;
import org.w3c.dom.css.CSSMediaRule;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;

final class StyleSheetParser implements DocumentHandler {
	private static StyleSheetParser defaultParser;
	private static StyleSheetParser strictParser;
	private static StyleSheetParser quirksParser;
	private static StyleSheetParser strictQuirksParser;

	private CSSParser parser;

	private CSSStyleSheetImpl styleSheet;
	private int ruleIndex;
	private AbstractCSSRule parentRule;

	private StyleRuleImpl selectorRule;
	private CSSStyleDeclarationImpl declaration;

	private AbstractCSSRule currentRule;
	/**
	 * Holds the enclosing rules of the rule being built. It is created only when rules nest and is
	 * dropped after each parseStyleSheet.
	 */
	private Stack ruleStack;
	private CharacterArrayWrapper selectorChars;
	private CharacterArrayWrapper propertyChars;

	static StyleSheetParser getInstance (boolean strict, boolean quirks)
	{
		if (strict) {
			return quirks ? (strictQuirksParser == null ? strictQuirksParser = new StyleSheetParser(true, true) : strictQuirksParser) : (strictParser == null ? strictParser = new StyleSheetParser(true, false) : strictParser);
		} else {
			return quirks ? (quirksParser == null ? quirksParser = new StyleSheetParser(false, true) : quirksParser) : (defaultParser == null ? defaultParser = new StyleSheetParser(false, false) : defaultParser);
		}
	}

	private StyleSheetParser (boolean strict, boolean quirks)
	{
		parser = CSSParser.makeCSSParser(this, null, strict, quirks, Strings.M_CSS);
	}

	final synchronized void parseInlineStyle (String text, CSSStyleDeclarationImpl target)
	{
		declaration = target;
		parser.parseStyleDeclaration(text);
		declaration = null;
		propertyChars = null;
	}

	final synchronized AbstractCSSRule parseStyleSheet (CSSStyleSheetImpl sheet, int index, AbstractCSSRule parent, String text)
	{
		// Null or empty text fails at once with code 12. The same code is used when the parse
		// yields no rule or when a callback rejects a rule.
		if (text == null || text.length() == 0) {
			throw new DOMException((short) 12, null);
		}
		styleSheet = sheet;
		ruleIndex = index;
		parentRule = parent;
		try {
			// The callbacks set currentRule. The finally block resets the sheet, parent, index,
			// current rule and stack even when a DOMException escapes, so this shared instance
			// starts the next parse without them.
			parser.parseStyleSheet(text);
			if (currentRule == null) {
				throw new DOMException((short) 12, null);
			} else {
				return currentRule;
			}
		} finally {
			styleSheet = null;
			parentRule = null;
			ruleIndex = 0;
			currentRule = null;
			ruleStack = null;
		}
	}

	final synchronized void parseSelectors (String text, StyleRuleImpl rule) throws CSSParseException
	{
		selectorRule = rule;
		try {
			// startSelector sees that selectorRule is set and appends the selectors to that rule
			// instead of building a new one.
			parser.parseSelectors(text);
		} finally {
			selectorRule = null;
			selectorChars = null;
		}
	}

	final synchronized String[] parseMediaQueries (String text)
	{
		return parser.parseMediaQueries(text);
	}

	@Override
	public final void startDocument (String s)
	{/*EMPTY*/
	}

	@Override
	public final void endDocument (String s)
	{/*EMPTY*/
	}

	@Override
	public final void unknownAtRule (String s)
	{/*EMPTY*/
	}

	private void pushRule (AbstractCSSRule rule)
	{
		// The enclosing rule is saved so the end callback can restore it. A rule inside a media
		// rule is also appended to that rule's list when the list is a CSSRuleListImpl.
		if (currentRule != null) {
			if (ruleStack == null) {
				ruleStack = new Stack();
			}
			ruleStack.push(currentRule);
			if (currentRule instanceof CSSMediaRule) {
				CSSMediaRule mediaRule = (CSSMediaRule) currentRule;
				CSSRuleList cssRules = mediaRule.getCssRules();
				if (cssRules instanceof CSSRuleListImpl) {
					CSSRuleListImpl ruleList = (CSSRuleListImpl) cssRules;
					ruleList.addRule(rule);
				}
			}
		}
		currentRule = rule;
	}

	private CSSRule getPrecedingRule ()
	{
		// Import and namespace rules are allowed only while no other rule has been built in this
		// text. The check looks at the rule just before ruleIndex in the sheet.
		if (styleSheet != null && currentRule == null) {
			return styleSheet.getCssRules().item(ruleIndex - 1);
		}
		throw new DOMException((short) 12, null);
	}

	@Override
	public final void charset (String s)
	{/*EMPTY*/
	}

	@Override
	public final void importStyle (String url, String[] media)
	{
		CSSRule precedingRule = getPrecedingRule();
		// An import may follow only nothing or another import. It is handed to the sheet, becomes
		// the result, and ends the text for further rules.
		if (precedingRule == null || precedingRule instanceof CSSImportRule) {
			ImportRuleImpl importRule = new ImportRuleImpl(styleSheet);
			styleSheet.importSheet(importRule, url, media);
			currentRule = importRule;
			styleSheet = null;
		} else {
			throw new DOMException((short) 12, null);
		}
	}

	@Override
	public final void namespace (String prefix, String uri)
	{
		CSSRule precedingRule = getPrecedingRule();
		// Like importStyle, except a namespace rule may also follow another namespace rule.
		// Clearing styleSheet makes it the only rule in this text.
		if (precedingRule == null || precedingRule instanceof CSSImportRule || precedingRule instanceof NamespaceRuleImpl) {
			currentRule = new NamespaceRuleImpl(styleSheet, prefix, uri);
			styleSheet = null;
		} else {
			throw new DOMException((short) 12, null);
		}
	}

	@Override
	public final boolean startMedia (String[] media)
	{
		if (styleSheet == null) {
			throw new DOMException((short) 12, null);
		}
		// A nested media rule takes the current rule as its parent. A top-level one takes the
		// parent passed to parseStyleSheet.
		pushRule(new MediaRuleImpl(styleSheet, currentRule == null ? parentRule : currentRule, new StyleMediaList(styleSheet, media)));
		return true;
	}

	@Override
	public final void endMedia (String[] media)
	{
		if (styleSheet == null) {
			throw new DOMException((short) 12, null);
		}
		// An empty stack means the top-level rule has just ended. currentRule stays as the result,
		// and clearing styleSheet stops any further rule from starting.
		if (ruleStack == null || ruleStack.empty()) {
			styleSheet = null;
		} else {
			currentRule = (AbstractCSSRule) ruleStack.pop();
		}
	}

	@Override
	public final void dataBlobs (CharacterArrayWrapper selectorData, CharacterArrayWrapper propertyData)
	{
		selectorChars = selectorData;
		propertyChars = propertyData;
	}

	@Override
	public final String resolvePrefix (String s)
	{
		// Prefixes resolve against the sheet being parsed, otherwise against the sheet that owns
		// the selector rule. During an inline style parse neither is set, so the result is null.
		if (styleSheet != null) {
			return styleSheet.resolvePrefix(s);
		}
		if (selectorRule != null) {
			return ((CSSStyleSheetImpl) selectorRule.getParentStyleSheet()).resolvePrefix(s);
		}
		return null;
	}

	@Override
	public final void startSelector (int[] offsets)
	{
		if (selectorRule != null) {
			selectorRule.appendSelectors(selectorChars, offsets);
			return;
		}
		if (styleSheet == null) {
			throw new DOMException((short) 12, null);
		}
		// The new rule's declaration receives properties until endSelector runs.
		StyleRuleImpl styleRule = new StyleRuleImpl(styleSheet, currentRule == null ? parentRule : currentRule, selectorChars, offsets);
		declaration = (CSSStyleDeclarationImpl) styleRule.getStyle();
		pushRule(styleRule);
	}

	@Override
	public final void endSelector ()
	{
		// Selector-only parsing pushes no rule, so there is nothing to unwind.
		if (selectorRule != null) {
			return;
		}
		declaration = null;
		if (ruleStack == null || ruleStack.empty()) {
			styleSheet = null;
		} else {
			currentRule = (AbstractCSSRule) ruleStack.pop();
		}
	}

	@Override
	public final void properties (char[] chars, int[] offsets, boolean[] flags)
	{
		// Properties that arrive outside a style rule or an inline declaration have no target and
		// are dropped. propertyChars comes from the most recent dataBlobs call.
		if (declaration == null) {
			return;
		}
		declaration.load(chars, offsets, propertyChars, flags);
	}

	@Override
	public final void unknownProperty (String name, char[] value, boolean flag)
	{/*EMPTY*/
	}
}
