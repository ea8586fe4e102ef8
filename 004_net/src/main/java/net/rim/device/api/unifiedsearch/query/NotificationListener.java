package net.rim.device.api.unifiedsearch.query;

/**
 * Each callback gets a type code alongside the object. update may carry only part of the requested
 * data, so do not treat it as the full result.
 */
public interface NotificationListener {
    /**
     * Interface fields are implicitly public, static and final, so 3 and 8 are compile-time
     * constants inlined into callers. Changing them means recompiling every listener that tests
     * them.
     */
    public static int TYPE_SEARCHABLE = 3; 
    //#ifdef DOC
        /**
         * flag that identifies incoming Object in Notification as an Searchable
         */
    //#endif
    
    public static int TYPE_SEARCH_RESPONSE = 8;
    //#ifdef DOC
        /**
         *   flag that identifies incoming Object in Notification as a search response
         */
    //#endif
    
    public abstract void update(Object incomingObject, int type);
    //#ifdef DOC
        /**
         *  Gets called when a new object is ready for processing. In many cases the object passed in will be the 
         *  same object that was requested. However, since this update() occurs when partial data is to be given back,
         *  the object returned may just be a portion of the data requested.
         *  
         *  @param incomingObject the object itself
         */
    //#endif
    public abstract void completed(Object object, int type);
//#ifdef DOC
     /**
            * This function is called when the backend processing has completed. If data is to be incrementally given back,
           *  the object given may be null, as the caller would have already have been notified via an update() call.
           *  
           *  @param object the object itself, or a list of objects, depending on whether the system had to partially return objects, or 
           *  wait for the system to complete processing a particular chunk of code.
           */
//#endif
    public abstract void partiallyCompleted(Object object, Exception failureCause, int type);
//#ifdef DOC
          /**
            * Error function if anything goes wrong related to the processing that is being performed with this listener.
           * @param cause
           */
//#endif
    public abstract void error(Exception cause);
}
