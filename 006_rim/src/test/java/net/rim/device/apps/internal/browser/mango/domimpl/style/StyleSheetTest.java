/*
 * Parses CSS text into a CSSStyleSheetImpl and checks the rules it builds by reading back each
 * rule's getCssText, which shows how the sheet normalizes text. Element names come back
 * upper-cased, colors as six-digit hex and shorthands as their longhands. Invalid rules and
 * declarations are dropped without losing their neighbours. Other tests edit rules through the DOM
 * and then read them back, so each check depends on parsing and serializing agreeing.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSMediaRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.stylesheets.MediaList;

public class StyleSheetTest {

    private static CSSStyleSheetImpl parse(String css) {
        CSSStyleSheetImpl sheet = new CSSStyleSheetImpl(null, false, false, null);
        sheet.parseFrom(css, "http://127.0.0.1/css/x.css");
        return sheet;
    }

    @Test
    public void parsesRulesShorthandsAndErrors() {
        // The input wraps everything in <!-- --> tokens and a comment. It mixes valid rules with
        // bad declarations: the unit in 10foo and the string left unclosed at the newline.
        CSSRuleList rules = parse("<!-- /* c */ h1, .t > span { margin: 1px 2px; color: #f00 !important }\n"
                + "@media screen { p { background: url( a.png ) } }\n"
                + "x { width: 10foo; height: 3.5em; q: \"open\n; top: 50% }\n"
                + "li:nth-child(2n+1) { display: none } -->").getCssRules();
        assertEquals(4, rules.getLength());
        assertEquals("H1, .t > SPAN { margin-top: 1px; margin-right: 2px; margin-bottom: 1px; margin-left: 2px;"
                + " color: #ff0000 !important }", rules.item(0).getCssText());
        CSSStyleDeclaration media = ((CSSStyleRule) ((CSSMediaRule) rules.item(1)).getCssRules().item(0)).getStyle();
        assertEquals("url(http://127.0.0.1/css/a.png)", media.getPropertyValue("background-image"));
        // Only the bad declarations are dropped. height and top survive, and the unclosed string
        // ends at the newline, so top after it is still read.
        assertEquals("x { height: 3.5em; top: 50% }", rules.item(2).getCssText());
        assertEquals("LI:nth-child(2n+1) { display: none }", rules.item(3).getCssText());
    }

    @Test
    public void errorsInMediaBlocksAndPseudoClassFunctions() {
        // The malformed p[ selector must cost only its own rule inside the @media block, leaving q
        // and the following b rule intact.
        CSSRuleList rules = parse("@media print { p[ { color: blue } q { color: green } } b { color: red }\n"
                + "li:nth-last-child(3), li:nth-of-type(2) { display: none } p:lang(en) { display: none }").getCssRules();
        assertEquals(4, rules.getLength());
        CSSRuleList media = ((CSSMediaRule) rules.item(0)).getCssRules();
        assertEquals(1, media.getLength());
        assertEquals("Q { color: #008000 }", media.item(0).getCssText());
        assertEquals("B { color: #ff0000 }", rules.item(1).getCssText());
        // A bare argument like 3 is written back in an+b form as 0n+3.
        assertEquals("LI:nth-last-child(0n+3), LI:nth-of-type(0n+2) { display: none }", rules.item(2).getCssText());
        assertEquals("P:lang(en) { display: none }", rules.item(3).getCssText());
        // Neither an @page with no block nor a selector with no block may swallow the b rule that
        // follows.
        rules = parse("@media print { @page x } @media print { p } b { color: red }").getCssRules();
        assertEquals(3, rules.getLength());
        assertEquals("B { color: #ff0000 }", rules.item(2).getCssText());
    }

    @Test
    public void selectorsStayWholeWhenTheSelectorBlobFills() {
        // type selectors only: no string is indexed
        StringBuilder css = new StringBuilder();
        // The repeated rules generate enough selector text to fill the storage the test name
        // refers to, so later selectors are written after that point.
        for (int i = 0; i < 20000; i++) {
            css.append("div > p span a { color: red }\n");
        }
        assertEquals("B I { color: #0000ff }", parse(css + "b i { color: blue }").getCssRules().item(20000).getCssText());
        // a class referenced by its index in the full blob, with more selector after it
        css = new StringBuilder(".nav { color: red }\n");
        for (int i = 0; i < 8000; i++) {
            css.append(".nav .i" + i + " { color: red }\n");
        }
        CSSRuleList rules = parse(css.toString()).getCssRules();
        for (int i = 0; i < 8000; i++) {
            assertEquals(".nav .i" + i + " { color: #ff0000 }", rules.item(i + 1).getCssText());
        }
        // a class referenced by its index inside the second staged selector
        css = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            css.append("div > p span a { color: red }\n");
        }
        css.append(".x0, .u, .u .v");
        for (int i = 0; i < 6000; i++) {
            css.append(", .w" + i);
        }
        // Only the first 20 characters are compared, enough to show the start of the long selector
        // list came back whole.
        assertEquals(".x0, .u, .u .v, .w0,", parse(css + " { color: blue }").getCssRules().item(2000).getCssText().substring(0, 20));
    }

    @Test
    public void editsThroughTheObjectModel() {
        CSSStyleSheetImpl sheet = parse("p { color: blue }");
        CSSStyleRule rule = (CSSStyleRule) sheet.getCssRules().item(0);
        rule.setSelectorText("b, i");
        CSSStyleDeclaration style = rule.getStyle();
        // Setting a shorthand with the important priority gives each of the four padding longhands
        // that priority, as the next assertion shows for padding-left.
        style.setProperty("padding", "3px", "important");
        assertEquals("important", style.getPropertyPriority("padding-left"));
        assertEquals("B, I { color: #0000ff; padding-top: 3px !important; padding-right: 3px !important;"
                + " padding-bottom: 3px !important; padding-left: 3px !important }", rule.getCssText());
        // setCssText replaces every declaration rather than adding to them, so only display
        // remains.
        style.setCssText("display: block");
        assertEquals(1, style.getLength());
        assertEquals("display", style.item(0));
        sheet.insertRule("em { display: inline }", 0);
        assertEquals("EM { display: inline }", sheet.getCssRules().item(0).getCssText());
        try {
            // An empty rule string cannot be parsed, and insertRule must report it as a SYNTAX_ERR
            // DOMException.
            sheet.insertRule("", 0);
            fail();
        } catch (DOMException e) {
            assertEquals(DOMException.SYNTAX_ERR, e.code);
        }
    }

    @Test
    public void mediaTextListsEachMediumOnce() {
        MediaList media = ((CSSMediaRule) parse("@media screen, print { p { display: none } }").getCssRules().item(0)).getMedia();
        // The media text joins the items with a bare comma.
        assertEquals(media.item(0) + "," + media.item(1), media.getMediaText());
        // Feeding the text back in must not add the media a second time, so the count stays at 2.
        media.setMediaText(media.getMediaText());
        assertEquals(2, media.getLength());
    }
}
