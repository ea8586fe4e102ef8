/*
 * Answers computed-style lookups from a table of precomputed declarations keyed by element, rather
 * than by computing styles. The document view is only held and returned.
 */
package net.rim.alphonso.server;

import java.util.Hashtable;

import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSWeightedStyleDeclaration;

import org.w3c.dom.Element;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.views.DocumentView;

public class ServerLayoutViewCSS implements ViewCSS {
	
	private DocumentView document;
	private Hashtable declarations;
	
	ServerLayoutViewCSS(DocumentView document, Hashtable declarations) {
		this.document = document;
		this.declarations = declarations;
	}

	public DocumentView getDocument() { return document; }
	
	public CSSStyleDeclaration getComputedStyle(Element element, String pseudoElt) {
		CSSWeightedStyleDeclaration declarations = (CSSWeightedStyleDeclaration)this.declarations.get(element);
		// An element missing from the table gets null, not a default style.
		if (declarations == null) return null;
		return declarations.getPseudoDeclaration(pseudoElt);
	}
}
