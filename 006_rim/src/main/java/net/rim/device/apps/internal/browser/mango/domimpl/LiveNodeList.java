package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.traversal.NodeFilter;

/*
 * Base class for all live lists implemented using traversals. Provides caching and invalidation mechanisms.
 */
public abstract class LiveNodeList extends PrototypedObject implements SafeEventListener
{
    private final LiveNodeFilter nodeFilter;
    private final NodeIteratorImpl nodeIterator;
    private final DocumentImpl _document;

    protected LiveNodeList(int prototypeID, Node contextNode, LiveNodeFilter filter)
    {
        this(prototypeID, (NodeImpl) contextNode, filter);
    }

    private LiveNodeList(int prototypeID, NodeImpl context, LiveNodeFilter filter)
    {
        super(prototypeID, context.getGlobalObject());

        assert (filter != null);

        _document = (context.getDocumentInternal());

        nodeFilter = filter;

        // Only element nodes are visited, and the filter decides which of them belong to the list.
        nodeIterator = (NodeIteratorImpl) context.getDocumentInternal().createNodeIterator(context, NodeFilter.SHOW_ELEMENT, filter, false);

        // init state
        cachedLength = -1;
        cachedIndex = -1;

        // Subtree mutation events under the context reach handleEvent, which drops the cache
        // whenever the tree below changes.
        new WeakListenerRegistration(this, context, EventTypes.MUT_SUBTREE.getType(), true);

        // Bound last, after the iterator exists; until then the filter's invalidateCache() has no
        // list to reach.
        filter.initialize(this, _document, context);
    }

    // the generic cache for getLength() and item()
    private int cachedLength;
    private int cachedIndex;
    private Node cachedNode;

    /**
     * Equals the list index of the node the next nextNode() call returns, so it must change
     * whenever the iterator moves.
     */
    private int iterIndex; // for knowing where the iterator is pointing

    /* 
     * Mark the current cache and state as invalid, so getLength() and item() won't 
     * rely on any numbers or nodes in the current cache.
     */
    protected void invalidate()
    {
        cachedLength = -1;
        cachedIndex = -1;
        cachedNode = null;

        resetIterator();
    }

    private Node cacheResult(int length, int index, Node result)
    {
        cachedLength = length;
        cachedIndex = index;
        cachedNode = result;

        // allow filter to cache its own state too
        nodeFilter.cacheUpdated();

        return result;
    }

    protected final boolean cacheValid()
    {
        return nodeFilter.isCacheValid();
    }

    private boolean hasCachedLength()
    {
        return cachedLength >= 0 && cacheValid();
    }

    /*
     * Set up the iterator to point at the first position in the list.
     */
    private void resetIterator()
    {
        nodeIterator.resetPosition();
        iterIndex = 0;
    }

    protected final LiveNodeFilter getNodeFilter()
    {
        return nodeFilter;
    }

    public int getLength()
    {
        if (hasCachedLength())
            return cachedLength;

        // Counting leaves the iterator at the end, so resetIterator() below puts position and
        // iterIndex back in step at 0.
        nodeIterator.resetPosition();
        int nodeCount = 0;

        while (nodeIterator.nextNode() != null)
            nodeCount++;

        resetIterator();

        // An index of -1 keeps an earlier item() result from being served for any index.
        cacheResult(nodeCount, -1, null);
        return nodeCount;
    }

    public Node item(int index)
    {
        if (index < 0)
            return null;

        if (hasCachedLength() && index >= cachedLength)
            return null;

        if ((cachedIndex == index) && cacheValid())
            return cachedNode;

        // Index 0 just rewinds, so no backward walk is needed.
        if (index == 0)
            resetIterator();

        else
        {
            // Move the iterator in the appropriate direction
            // until we find the node requested or we discover its
            // out of bounds
            while (iterIndex < index)
            {
                if (nodeIterator.nextNode() == null)
                {
                    assert !hasCachedLength();
                    // Running off the end means exactly iterIndex nodes exist, so that count
                    // becomes the cached length.
                    return cacheResult(iterIndex, index, null);
                }
                iterIndex++;
            }

            while (iterIndex > index)
            {
                if (nodeIterator.previousNode() == null)
                {
                    // Unexpected: can't go back even though
                    // iterIndex is still not at the right place, then reset.
                    assert false;
                    resetIterator();
                    return cacheResult(-1, index, null);
                }
                iterIndex--;
            }
        }

        // Here iterIndex equals index. For example, item(2) right after item(0) steps from 1 to 2,
        // this call returns node 2, and iterIndex becomes 3.
        Node result = nodeIterator.nextNode();
        if (result != null)
        {
            iterIndex++;
        }
        else
        {
            assert !hasCachedLength();
            // nextNode() failed with iterIndex nodes before it, so the length is now known.
            cachedLength = iterIndex;
        }

        return cacheResult(cachedLength, index, result);
    }

    public void handleEvent(Event e)
    {
        assert (EventTypes.getEventType(e) == 33);

        invalidate();
    }
}
