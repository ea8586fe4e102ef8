package net.rim.device.apps.internal.browser.mango.w3c.events;

import org.w3c.dom.events.Event;

/**
 * This interface represents Packed information about an event that can be directed to an  
 * event target like XHR
 * It represents the information associated with the requested work by the eventTarget
 * (XHR) in terms of progressing, loading and completion of the work being done.
 */
public interface ProgressEvent extends Event
{
    /**
     * Returns true if the total of bytes to be transferred
     * is known.
     * @return true if the total of bytes to be transferred is known,
     * false otherwise.
     */
    public boolean getLengthComputable();

    /**
     * Returns the number of bytes that have been successfully loaded
     * by the eventTarget.
     * @return The number of bytes loaded/transfered
     */
    public long getLoaded();

    /**
     * Returns the number of bytes that have to be loaded in total to complete
     * the requested work by the eventTarget. Please note 
     * that this result is only useful if the getLengthComputable method returns 
     * true.
     * @return The total length of the requested work in bytes. 
     */
    public long getTotal();

    /**
     * Initialises the Progress event
     * @param ev The type of the event
     * @param canBubble Can the event bubble up through the nodes
     * @param cancelable Can the default action be cancelled
     * @param lengthComputeable Whether the total is known
     * @param loaded The number of bytes loaded
     * @param total The total number of bytes
     */
    public void initProgressEvent(String ev, boolean canBubble,
                                boolean cancelable, boolean lengthComputeable, long loaded, long total);
    
    /**
     * Initialises the Progress event for namespaces
     * @param namespaceURI The namespace of the event
     * @param ev The type of the event
     * @param canBubble Can the event bubble up through the nodes
     * @param cancelable Can the default action be cancelled
     * @param lengthComputeable Whether the total is known
     * @param loaded The number of bytes loaded
     * @param total The total number of bytes
     */
    public void initProgressEventNS(String namespaceURI, String ev, boolean canBubble,
                                boolean cancelable, boolean lengthComputeable, long loaded, long total);
}
