/*
 * Narrows another live-node filter to elements whose name attribute, or optionally id attribute,
 * equals a given string, for use by live collections. Once initialized on a root it listens there
 * for mutation events. When an element the base filter accepts has its id or name attribute
 * changed, it invalidates the list cache so membership is recomputed. HTMLCollectionImpl also
 * calls the static match helpers directly.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.ElementLiveNodeFilter;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeFilter;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeList;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;

class NamedElementFilter extends ElementLiveNodeFilter
  implements SafeEventListener
{
  private final LiveNodeFilter baseFilter;
  private final String _name;
  /**
   * When false, only the name attribute is tested; the two-argument constructor sets it true.
   */
  private final boolean matchId;

  NamedElementFilter(LiveNodeFilter baseFilter, String name)
  {
    this(baseFilter, name, true);
  }

  NamedElementFilter(LiveNodeFilter baseFilter, String name, boolean matchId)
  {
    this.baseFilter = baseFilter;
    this._name = name;
    this.matchId = matchId;
  }

  static boolean matchesName(HtmlElementImpl2 element, String name, boolean ignoreCase)
  {
    if (StringUtils.areEqual(element.getCachedAttribute(142), name, ignoreCase))
      if ((name.length() > 0) || (element.hasAttribute(142))) {
        return true;
      }
    return false;
  }

  static boolean matchesId(HtmlElementImpl2 element, String id)
  {
    // Unlike matchesName this is always case-sensitive, and an empty id likewise requires
    // attribute 129 to be present.
    if ((element.getCachedAttribute(129).equals(id)) && ((id.length() > 0) || (element.hasAttribute(129))))
    {
      return true;
    }return false;
  }

  @Override
  protected boolean acceptElement(Node node)
  {
    if (this.baseFilter.acceptNode(node) == 1) {
      return true;
    }
    return false;
  }

  @Override
  protected void initialize(LiveNodeList list, DocumentImpl document, Node root)
  {
    super.initialize(list, document, root);
    ((EventTarget)root).addEventListener(EventTypes.MUT_ATTR.getType(), this, true);
  }

  @Override
  public short acceptNode(Node node)
  {
    short result;
    // Only a base result of 1 is refined; any other base result is returned unchanged. An element
    // the base accepts but that fails the name test, and the id test when enabled, gets 3.
    if ((result = this.baseFilter.acceptNode(node)) == 1)
    {
      assert (node instanceof HtmlElementImpl2);
      HtmlElementImpl2 element;
      if (matchesName(element = (HtmlElementImpl2)node, this._name, false))
      {
        return result;
      }if (this.matchId) {
        if (matchesId(element, this._name))
        {
          return result;
        }
      }
      result = 3;
    }return result;
  }

  @Override
  public void handleEvent(Event event)
  {
    assert ((event instanceof MutationEvent));

    MutationEvent mutationEvent = (MutationEvent) event;
    Node target;
    // Mutations whose target is not an HtmlElementImpl2 are ignored.
    if (!((target = (Node)mutationEvent.getTarget()) instanceof HtmlElementImpl2)) {
      return;
    }switch (EventTypes.getEventType(event))
    {
    case 38:
      // Only elements the base filter accepts can change membership, so other targets are skipped.
      if (acceptElement(target)) {
        // A changed id or name attribute affects which elements match
        switch (Strings.getAttributeIndex(mutationEvent.getAttrName(), false)) {
        case 129:
        case 142:
          invalidateCache();
        }
      }
      break;
    default:
      // Other event types get the inherited handling.
      super.handleEvent(event);
    }
  }
}
