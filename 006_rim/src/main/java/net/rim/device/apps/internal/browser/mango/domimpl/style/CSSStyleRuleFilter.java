package net.rim.device.apps.internal.browser.mango.domimpl.style;

import org.w3c.dom.css.CSSStyleRule;

/**
 * Implementations decide which style rules a caller keeps; true means the rule matches.
 */
public interface CSSStyleRuleFilter {

  /**
   * Tests a CSSStyleRule for inclusion against criteria passed in to an
   * implementation of this interface.
   * 
   * @param rule
   *          a CSSStyleRule object
   * @return a boolean indicating that the rule has matched the criteria
   */
  public boolean accept(CSSStyleRule rule);
}
