package net.rim.device.apps.internal.browser.mango.api;

/**
 * The TextLocation interface describes the location of text rendered by
 * Mango.
 */
public interface TextLocation {
    
    /**
     * Results of getIntersection. LEFT (3) and RIGHT (5) both have bit 0 set like YES (1), so
     * result & INTERSECTION_YES is nonzero for all three and zero only for NONE.
     */
    public static final int INTERSECTION_NONE = 0;
    
    public static final int INTERSECTION_YES = 1;
    
    public static final int INTERSECTION_LEFT = 3;
    
    public static final int INTERSECTION_RIGHT = 5;
    
    /**
     * Indicates whether the specified drawable text query result contains
     * the search result of this object.
     * 
     * @param drawableTextInstanceCompareTo The text to compare against.
     */
    public int getIntersection(TextLocation drawableTextInstanceCompareTo);
}
