package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeFilter;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeList;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;

/**
 * An implementation of LiveNodeFilter that accepts elements with a given tag name (and, optionally, an alternate
 * tag name) that carry a particular attribute.
 *
 * Attribute additions and removals on matching elements invalidate the cache.
 */
class TagAttributeNodeFilter extends LiveNodeFilter implements SafeEventListener {
	private final boolean ignoreCase;
	private final boolean matchAlternate;

	/**
	 * These names are shared by all instances. Which tag and attribute are matched depends on
	 * matchAlternate.
	 */
	private static String elementTagName = Strings.TAGSLC.get(5);
	private static String alternateTagName = Strings.TAGSLC.get(10);
	private static String ATTR_NAME = Strings.ATTRIBUTESLC.get(142);
	private static String alternateAttributeName = Strings.ATTRIBUTESLC.get(125);

	/**
	 * matchesAlternate also switches the required attribute from ATTR_NAME to
	 * alternateAttributeName.
	 */
	TagAttributeNodeFilter(boolean isCaseSensetive, boolean matchesAlternate) {
		this.ignoreCase = !isCaseSensetive;
		this.matchAlternate = matchesAlternate;
	}

	/**
	 * Checks if the node matches the filtering criterea.
	 */
	private HtmlElementImpl2 matchElement(Object v) {
		if (!(v instanceof HtmlElementImpl2)) {
			return null;
		}

		HtmlElementImpl2 e = (HtmlElementImpl2)v;
		if (StringUtils.areEqual(elementTagName, e.getLocalName(), ignoreCase)) {
			return e;
		}

		if (matchAlternate && StringUtils.areEqual(alternateTagName, e.getLocalName(), ignoreCase)) {
			return e;
		}

		return null;
	}

	/**
	 * Override to ensure we want to listen for attribute changes.
	 */
	@Override
	protected void initialize(LiveNodeList collection, DocumentImpl document, Node unusedNode) {
		// The listener is added in the capture phase on the given node, so attribute changes
		// anywhere below it reach handleEvent.
		super.initialize(collection, document, unusedNode);

		((EventTarget)unusedNode).addEventListener(EventTypes.MUT_ATTR.getType(), this, true);
	}

	/**
	 * The cache stays valid; attribute changes invalidate it through handleEvent.
	 */
	@Override
	protected boolean isCacheValid() {
		return true;
	}

	@Override
	public short acceptNode(Node n) {
		// 1 and 3 are the DOM NodeFilter FILTER_ACCEPT and FILTER_SKIP values.
		HtmlElementImpl2 he = matchElement(n);

		if (he != null) {
			// With matchAlternate, only the alternate attribute counts, even on elements with the
			// primary tag.
			if (matchAlternate) {
				if (he.hasAttribute(alternateAttributeName)) {
					return 1;
				}
			} else if (he.hasAttribute(ATTR_NAME)) {
				return 1;
			}
		}

		return 3;
	}

	/**
	 * Event for attribute modify
	 */
	@Override
	public void handleEvent(Event e) {
		assert EventTypes.getEventType(e) == 38;

		MutationEvent me = (MutationEvent)e;
		// A value change cannot alter membership, so the cache is kept.
		if (me.getAttrChange() == MutationEvent.MODIFICATION) {
			// Not a removal/additional event (so not interesting)
			return;
		}

		// Modified is not listened to, so it is ADDITION or removal
		assert me.getAttrChange() == MutationEvent.ADDITION || me.getAttrChange() == MutationEvent.REMOVAL;

		// Changes to other attributes cannot affect the result.
		if (!StringUtils.areEqual((matchAlternate) ? alternateAttributeName : ATTR_NAME, me.getAttrName(), ignoreCase)) {
			return;
		}

		if (matchElement(me.getTarget()) == null) {
			return;
		}

		// Only an addition or removal of the watched attribute on a matching element reaches this
		// point.
		invalidateCache();
	}
}
