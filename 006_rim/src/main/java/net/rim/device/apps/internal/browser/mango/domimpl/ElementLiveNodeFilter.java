package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.traversal.NodeFilter;

/**
 * ElementLiveNodeFilter extends LiveNodeFilter implementing a way to filter 
 * the output by element.
 */
public abstract class ElementLiveNodeFilter extends LiveNodeFilter implements SafeEventListener
{
    /**
     * The generation of the list at the time that we last validated 
     * the cached collection.
     */
    private int cachedGeneration;
    
    /** An object to store the registration of event listener for contentLoaded event */
    private WeakListenerRegistration registration;

    /**
     * <strong>Internal Use Only</strong>
     * Decide whether the given element should be included in the collection.
     */
    protected boolean acceptElement(Node node)
    {
        return acceptNode(node) == NodeFilter.FILTER_ACCEPT;
    }
    
    /**
     * @see net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeFilter#initialize(net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeList, net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl, org.w3c.dom.Node)
     */
    @Override
    protected void initialize(LiveNodeList liveNodeList, DocumentImpl ownerDocument, Node scope)
    {
        super.initialize(liveNodeList, ownerDocument, scope);
        
        EventTarget et = (EventTarget) scope;
        
        // -1 differs from the 0 used when the document is closed, so the first validity check
        // fails and the contents are computed.
        cachedGeneration = -1;        
        // The content-loaded listener is registered only while the document is still loading. Once
        // registration is null, the generation is treated as a constant 0 and the document is no
        // longer read, so only insert and remove events invalidate the cache.
        if (!ownerDocument.isClosed()) {
            registration = new WeakListenerRegistration(this, et, EventTypes.MUT_CONTENTLOADED.getType(), false);
        }    

        // Attach WeakListenerRegistrations to the scope node to handle MUT_INSERT - MUT_REMOVE mutations
        new WeakListenerRegistration(this, et, EventTypes.MUT_INSERT.getType(), true);
        new WeakListenerRegistration(this, et, EventTypes.MUT_REMOVE.getType(), true);       
    }
    
    /**
     * Notifies the collection that it should treat its current contents
     * as up-to-date.  
     */
    @Override
    protected void cacheUpdated()
    {
        // Do not try to access the document here when it is closed 
        cachedGeneration = (registration == null) ? 0 : _document.getGenerationElement();
    }

    /**
     * Returns the validity of the cache.
     */
    @Override
    protected boolean isCacheValid()
    {
        // Do not try to access the document here when it is closed 
        int currentGeneration = (registration == null) ? 0 : _document.getGenerationElement();
        
        if (cachedGeneration == currentGeneration) {
            return true;
        }
        return false;
    }
    
    /**
     * Invalidates the cache, meaning that we'll reconsider the contents of 
     * the document on the next operation.
     */
    @Override
    public void invalidateCache()
    {
        super.invalidateCache();
        // -1 makes the next isCacheValid call fail, so the contents are recomputed.
        cachedGeneration = -1;
    }

    /**
     * Handles the content-loaded, node-inserted and node-removed
     * mutation events.
     */
    @Override
    public void handleEvent(Event event)
    {
        int type = EventTypes.getEventType(event);
        
        boolean clean = true;
        switch (type) {
            case 40: // content loaded
                /* Disable this mutation listener by removing itself from being broadcasted since we 
                   will no longer need it.*/
                assert(registration != null);
                registration.detach();
                registration = null; 
                // A cache that matched the generation at load time is not invalidated here.
                if (cachedGeneration == _document.getGenerationElement()) {
                    clean = false;
                }
                break;

            // Filter out NodeInserted and NodeRemoved by the acceptance of the element
            case 34: // node inserted
            case 35: // node removed
                // Filter out events whose target is not an element
                EventTarget target = event.getTarget(); 
                if (target instanceof ElementImpl) {
                     ElementImpl element = (ElementImpl) target;
                     // An element with no element children has no element descendants. If it is
                     // not accepted itself, its insertion or removal cannot change the collection,
                     // so the cache is kept.
                     if (acceptElement(element) || element.getFirstElementChild() != null) {
                         // Do nothing 
                     } else {
                         return;
                     }
                } else {
                     return;
                }
                break;                        
                    
            // Any other event type leaves the cache as it is.
            default:
                return;

        }
        
        if (clean) {
            invalidateCache();
        }
    }

}
