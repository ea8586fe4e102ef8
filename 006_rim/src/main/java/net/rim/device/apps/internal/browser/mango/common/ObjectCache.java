package net.rim.device.apps.internal.browser.mango.common;

import java.util.Stack;
import java.util.Vector;

import net.rim.device.api.ui.XYPoint;
import net.rim.device.api.ui.XYRect;
import net.rim.device.api.util.LRUCache;
import net.rim.device.apps.internal.browser.mango.platform.HashSet;

/**
 * Static pools of reusable objects, one Stack per TYPE_ constant, plus LRU caches indexed by the
 * LRU_ constants.
 */
public final class ObjectCache {
    
    // Pool Types
    public static final int TYPE_VECTOR = 0;
    public static final int TYPE_STRINGBUFFER = 1;
    public static final int TYPE_XYRECT = 2;
    public static final int TYPE_XYPOINT = 3;
    public static final int TYPE_LINE_CONTEXT = 4;
    public static final int TYPE_FORMAT_PARAMS = 5;
    public static final int TYPE_DRAW_TEXT_PARAM = 6;
    public static final int TYPE_FLOAT_DATA = 7;
    public static final int TYPE_MARGIN_DATA = 8;
    public static final int TYPE_LINE_ITERATOR_HELPER = 9;  
    public static final int TYPE_INTEGER_PAIR = 10;
    public static final int TYPE_STRING_PATTERN = 11;
    public static final int TYPE_ATTRIB_STORE_INTEGER_PAIR = 12;
    public static final int TYPE_FONT_METRICS = 13;
    public static final int TYPE_LAYOUT_TREE_WALKER = 14;
    public static final int TYPE_HASHSET = 15;
    public static final int TYPE_POSITIONED_LAYOUT_TREE_WALKER = 16;

    /**
     * Must be one more than the highest TYPE_ constant, since it sizes the pools array that
     * getInstance indexes by type.
     */
    public static final int NUM_TYPES = 17;

    // LRU Types
    public static final int LRU_ATTRIB_STORE = 0;
    /**
     * Must be one more than the highest LRU_ constant, since it sizes lruCaches.
     */
    public static final int NUM_LRU_TYPES = 1;

    /**
     * Buffers and vectors that grew past these capacities are dropped rather than pooled, so the
     * pool does not hold on to large backing arrays.
     */
    public static final int MAX_CAPACITY_STRINGBUFFER = 1024;
    public static final int MAX_CAPACITY_VECTOR = 1024;
    
    private static Stack[] pools;
    private static LRUCache[] lruCaches;

    static {
        // Every pool is created at class load, so getInstance never finds a null stack.
        pools = new Stack[NUM_TYPES];
        for (int i = pools.length - 1; i >= 0; --i)
            pools[i] = new Stack();
        
        lruCaches = new LRUCache[NUM_LRU_TYPES];
        for (int i = lruCaches.length - 1; i >= 0; --i)
            lruCaches[i] = new LRUCache(100, true);
    }
    
    /**
     * Any all-zero border comes back as the shared Border.ZERO, so callers must not expect a new
     * instance each time.
     */
    public static Border getBorder(int topTemp, int rightTemp, int bottomTemp, int leftTemp) {
        // Try to reuse the zero border where possible
        if (topTemp == 0 && rightTemp == 0 && bottomTemp == 0 && leftTemp == 0)
            return Border.ZERO;
        else
            return new Border(topTemp, rightTemp, bottomTemp, leftTemp);
    }

    /**
     * Get a Vector from the cache, or if the cache is empty
     * create a new Vector.
     * @return Vector (empty)
     */
    public static Vector getVector() {
        Vector vector;
        if ((vector = (Vector) getInstance(TYPE_VECTOR)) != null)
            return vector;
        return new Vector();
    }

    /** 
     * Empty the Vector and return it back to the cache, unless its
     * capacity exceeds MAX_CAPACITY_VECTOR.
     * @return a null Vector object
     */
    public static Vector recycle(Vector vector) {
        // A vector over MAX_CAPACITY_VECTOR is not pooled and is left for the garbage collector.
        if (vector.capacity() <= MAX_CAPACITY_VECTOR) {
            vector.removeAllElements();
            addInstance(TYPE_VECTOR, vector);
        }

        // Returning null lets callers write v = ObjectCache.recycle(v) and drop their reference in
        // the same statement.
        return null;
    }

    /**
     * Get a StringBuffer from the cache, or if the cache is empty
     * create a new StringBuffer.
     * @return StringBuffer (empty)
     */
    public static StringBuffer getStringBuffer() {
        StringBuffer sb;
        if ((sb = (StringBuffer)getInstance(TYPE_STRINGBUFFER)) != null)
            return sb;
        return new StringBuffer();
    }

    /**
     * Empty the StringBuffer and return it back to the cache, unless its
     * capacity exceeds MAX_CAPACITY_STRINGBUFFER.
     * @return a null StringBuffer object
     */
    public static StringBuffer recycle(StringBuffer stringBuffer) {
        if (stringBuffer.capacity() <= MAX_CAPACITY_STRINGBUFFER) {
            stringBuffer.setLength(0);
            addInstance(TYPE_STRINGBUFFER, stringBuffer);
        }

        return null;
    }

    /**
     * Get a HashSet from the cache, or if the cache is empty
     * create a new HashSet.
     * @return HashSet (empty)
     */
    public static HashSet getHashSet() {
        HashSet hashSet;
        if ((hashSet = (HashSet)getInstance(TYPE_HASHSET)) != null)
            return hashSet;
        return new HashSet();
    }

    /**
     * Return the HashSet object back to the cache.
     * @return a null HashSet object
     */
    public static HashSet recycle(HashSet hashSet) {
        // Unlike vectors and buffers, a HashSet is pooled whatever its size.
        hashSet.clear();
        addInstance(TYPE_HASHSET, hashSet);

        return null;
    }
    
    /**
     * Get an XYRect from the cache, or if the cache is empty
     * create a new XYRect.
     * @return XYRect
     */
    public static XYRect getXYRect() {
        XYRect rect;
        if ((rect=(XYRect)getInstance(TYPE_XYRECT)) != null)
            return rect;
        return new XYRect();
    }
    
    /**
     * Get an XYPoint from the cache, or if the cache is empty
     * create a new XYPoint.
     * @return XYPoint
     */
    public static XYPoint getXYPoint() {
        XYPoint point;
        if ((point=(XYPoint)getInstance(TYPE_XYPOINT)) != null)
            return point;
        return new XYPoint();
    }

    /**
     * Return the XYRect object back to the cache.
     * @return a null XYRect object
     */
    public static XYRect recycle(XYRect rect) {
        // getXYRect hands out pooled rects without clearing them, so they are reset here before
        // going back into the pool.
        rect.reset();
        addInstance(TYPE_XYRECT, rect);

        return null;
    }
    
    /**
     * Return the XYPoint object back to the cache.
     * @return a null XYPoint object
     */
    public static XYPoint recycle(XYPoint point) {
        point.reset();
        addInstance(TYPE_XYPOINT, point);

        return null;
    }

    /**
     * type must be in 0..NUM_TYPES-1, otherwise the array access throws. A null result means the
     * pool was empty, and the typed getters then create a new object.
     */
    public static Object getInstance(int type)
        throws Error 
    {
        Object o = null;
        Stack pool = pools[type];
        // empty() and pop() run under one lock on the pool, so no other thread locking the same
        // pool can take the last element between the check and the pop.
        synchronized(pool) {
            o = (pool.empty()) ? null : pool.pop();
        }
        
        return o;
    }
    
    /**
     * Nothing checks the object's class or whether it is already pooled. An object added twice
     * would later be handed to two callers.
     */
    public static void addInstance(int type, Object o) {
        pools[type].push(o);
    }
}
