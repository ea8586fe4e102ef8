package net.rim.vm;

/*
 * WeakReference implementation
 */
public class WeakReference {
    private java.lang.ref.WeakReference ref;
    
    public WeakReference( Object o) {
        // The object is held weakly, so get returns null once it is collected.
        ref = new java.lang.ref.WeakReference( o);
    }
    
    /**
     * Gets the object associated to this weak reference. 
     * @return weakly referenced object or <code>NULL</code> if not available.
     */
    public Object get() {
        return ref.get();
    }
    
    /**
     * Sets this weak reference to a new object.
     */
    public void set(Object o) {
        // Swaps in a new reference, so the old referent is dropped.
        ref = new java.lang.ref.WeakReference( o);
    }
}
