package net.rim.vm;

/**
 * Soft reference class that actually references soft references in Java. Users 
 * should be prepared for spurious <code>NULL</code> results.
 */
public class SoftReference {
	/**
	 * User reference
	 */
    private java.lang.ref.SoftReference ref;
    
	/**
	 * Constructs a soft reference.
	 */
    public SoftReference(Object o) {
        // The collector may clear the referent under memory pressure, so get can return null while
        // this wrapper is still live.
        ref = new java.lang.ref.SoftReference(o);
    }
    
    /**
     * Gets the object associated to this soft reference. 
     * @return soft referenced object or <code>NULL</code> if not available.
     */
    public Object get() {
        return ref.get();
    }
    
    /**
     * Sets this soft reference to a new object.
     */
    public void set(Object o) {
        // Replaces the inner reference, so the earlier referent is no longer held here.
        ref = new java.lang.ref.SoftReference(o);
    }
}
