/*
 * A node filter that owns a back-link to its live list, so invalidateCache() makes that list clear
 * its cached length and node and reset its iterator; initialize() must run first.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import org.w3c.dom.Node;

/*
 * Base class for common functionality between LiveNodeFilters in this package. 
 */
public abstract class LiveNodeFilter implements org.w3c.dom.traversal.NodeFilter
{
    protected DocumentImpl _document;
    private LiveNodeList nodeList;

    public void invalidateCache() {
        nodeList.invalidate();
    }

    protected boolean isCacheValid() {
        // With false here, the list reuses no cached length or node unless a subclass overrides
        // this.
        return false;
    }

    protected void cacheUpdated() {
    }

    protected void initialize(LiveNodeList list, DocumentImpl document, Node context) {
        assert (nodeList == null);
        assert (_document == null);
        nodeList = list;
        _document = document;
    }

    public LiveNodeFilter() {
    }

}
