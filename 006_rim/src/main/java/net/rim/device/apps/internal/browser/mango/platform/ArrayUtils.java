/*
 * Static array helpers: range copies, linear and binary searches, sorts, fills, and insertion or
 * removal that returns a resized array. Each method asserts its bounds, with start inclusive and
 * end exclusive, before any work. Several methods delegate to java.util.Arrays. The insert and
 * remove methods resize through Array.J2SE_resize, so callers must keep the returned array. The
 * long-key sort groups values in a TreeMap instead of sorting in place.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import net.rim.vm.Array;

public final class ArrayUtils
{
    /**
     * This narrows java.util.Comparator to Object, so one comparator type serves both sort and
     * binarySearch.
     */
    public static interface Comparator extends java.util.Comparator<Object> { }
    
    /**
     * The copy covers [fromIndex, toIndex); equal indices give an empty array. The char and int
     * overloads below work the same way.
     */
    public static boolean[ ] clone( boolean[ ] a, int fromIndex, int toIndex )
    {
        assert a != null;
        assert fromIndex >= 0 && fromIndex <= a.length;
        assert toIndex >= 0 && toIndex <= a.length;
        assert fromIndex <= toIndex;
        
        boolean[ ] c = new boolean[ toIndex - fromIndex ];
        System.arraycopy( a, fromIndex, c, 0, c.length );
        return c;
    }
    
    public static char[ ] clone( char[ ] a, int fromIndex, int toIndex )
    {
        assert a != null;
        assert fromIndex >= 0 && fromIndex <= a.length;
        assert toIndex >= 0 && toIndex <= a.length;
        assert fromIndex <= toIndex;
        
        char[ ] c = new char[ toIndex - fromIndex ];
        System.arraycopy( a, fromIndex, c, 0, c.length );
        return c;
    }
 
    public static int[ ] clone( int[ ] a, int fromIndex, int toIndex )
    {
        assert a != null;
        assert fromIndex >= 0 && fromIndex <= a.length;
        assert toIndex >= 0 && toIndex <= a.length;
        assert fromIndex <= toIndex;
        
        int[ ] c = new int[ toIndex - fromIndex ];
        System.arraycopy( a, fromIndex, c, 0, c.length );
        return c;
    }
    
    public static boolean equals( char[ ] a1, char[ ] a2 )
    {
        return Arrays.equals( a1, a2 );
    }
    
    /**
     * The first matching index is returned, or -1 when there is none.
     */
    public static int indexOf( int[ ] a, int item )
    {
        assert a != null;

        for ( int i = 0; i < a.length; ++i )
            if ( a[ i ] == item )
                return i;
        return -1;
    }
    
    /**
     * The comparison is item.equals(a[i]), so null entries in the array are skipped harmlessly,
     * but item itself must not be null.
     */
    public static int indexOf( Object[ ] a, Object item )
    {
        assert a != null;
        assert item != null;

        for ( int i = 0; i < a.length; ++i )
            if ( item.equals( a[ i ] ) )
                return i;
        return -1;
    }
    
    // Perform binary search of sorted int array.
    //
    public static int binarySearch( int[ ] a, int searchKey, int lower, int upper )
    {
        assert a != null;
        assert lower >= 0 && lower <= a.length;
        assert upper >= 0 && upper <= a.length;
        assert lower <= upper;

        // The exclusive upper bound becomes inclusive. For {1, 3, 5} with key 4 over [0, 3), mid 1
        // sets lower to 2, mid 2 sets upper to 1, and the search returns -3.
        upper = upper - 1;
        while ( lower <= upper )
        {
            int mid = ( lower + upper ) >> 1;
            int checkElement = a[ mid ];
            if ( checkElement < searchKey )
                lower = mid + 1;
            else if ( checkElement > searchKey )
                upper = mid - 1;
            else
                return mid;
        }
        
        // A miss is encoded as -(insertion point) - 1, which is always negative, so a result of 0
        // or more is always a hit.
        return -lower - 1;
    }
    
    // Perform binary search of sorted object array.
    //
    public static int binarySearch( Object[ ] a, Object key, int lower, int upper, Comparator c )
    {
        assert a != null;
        assert key != null;
        assert lower >= 0 && lower <= a.length;
        assert upper >= 0 && upper <= a.length;
        assert lower <= upper;
        assert c != null;
        
        upper = upper - 1;
        while ( lower <= upper )
        {
            int i = ( lower + upper ) >> 1;
            // A negative compare result means a[i] is below key; this follows the same
            // inclusive-bound loop as the int version.
            int cmp = c.compare( a[ i ], key );
            if ( cmp < 0 )
                lower = i + 1;
            else if ( cmp > 0 )
                upper = i - 1;
            else
                return i;
        }

        return -lower - 1;
    }
    
    public static void sort( Object[ ] array, int start, int end, Comparator c )
    {
        assert array != null;
        assert start >= 0 && start <= array.length;
        assert end >= 0 && end <= array.length;
        assert start <= end;
        assert c != null;
        
        Arrays.sort( array, start, end, c );
    }
   
    /**
     * Values with equal keys keep their input order. For example, keys [3, 1, 3] with values [a,
     * b, c] become [1, 3, 3] and [b, a, c]. values must be at least as long as end.
     */
    public static void sort( long[ ] keys, int start, int end, Object[ ] values )
    {
        assert keys != null;
        assert start >= 0 && start <= keys.length;
        assert end >= 0 && end <= keys.length;
        assert start <= end;

        // Ranges of zero or one element are already sorted.
        if ( end - start <= 1 )
            return;

        // The TreeMap iterates its boxed Long keys in ascending order, and each list preserves
        // insertion order.
        SortedMap map = new TreeMap();
        for ( int i = start; i < end; ++i )
        {
            List list = (List) map.get( keys[ i ] );
            if ( list == null )
            {
                list = new ArrayList();
                map.put( keys[ i ], list );
            }
            list.add( values[ i ] );
        }
        for ( Iterator iter = map.keySet().iterator(); iter.hasNext(); )
        {
            long key = ( (Long) iter.next( ) ).longValue( );
            for ( Iterator iteri = ( (List) map.get( key ) ).iterator(); iteri.hasNext(); )
            {
                keys[ start ] = key;
                values[ start ] = iteri.next( );
                ++start;
            }
        }
        // After the write-back, start must have advanced by exactly the number of values placed.
        assert( start == end );
    }
   
    public static void sort( int[ ] array, int start, int end )
    {
        assert array != null;
        assert start >= 0 && start <= array.length;
        assert end >= 0 && end <= array.length;
        assert start <= end;

        Arrays.sort( array, start, end );
    }
   
    public static void fill( int[ ] array, int value, int start, int end )
    {
        assert array != null;
        assert start >= 0 && start <= array.length;
        assert end >= 0 && end <= array.length;
        assert start <= end;
        
        Arrays.fill( array, start, end, value );
    }
   
    /**
     * Elements from index onward shift right by one. For example, inserting x at 1 in [a, b, c]
     * gives [a, x, b, c]. An index equal to the length appends.
     */
    public static byte[ ] insertAt( byte[ ] array, byte item, int index )
    {
        assert array != null;
        assert index >= 0 && index <= array.length;
        
        final int oldlen = array.length;
        array = (byte[ ]) Array.J2SE_resize( array, oldlen + 1 );
        System.arraycopy( array, index, array, index + 1, oldlen - index );
        array[ index ] = item;
        return array;
    }
   
    public static int[ ] insertAt( int[ ] array, int item, int index )
    {
        assert array != null;
        assert index >= 0 && index <= array.length;
        
        final int oldlen = array.length;
        array = (int[ ]) Array.J2SE_resize( array, oldlen + 1 );
        System.arraycopy( array, index, array, index + 1, oldlen - index );
        array[ index ] = item;
        return array;
    }
   
    public static Object[ ] insertAt( Object[ ] array, Object item, int index )
    {
        assert array != null;
        assert index >= 0 && index <= array.length;
        
        final int oldlen = array.length;
        array = (Object[ ]) Array.J2SE_resize( array, oldlen + 1 );
        System.arraycopy( array, index, array, index + 1, oldlen - index );
        array[ index ] = item;
        return array;
    }
    
    /**
     * Later elements shift left by one and the array shrinks by one. For example, removing index 0
     * from [a, b, c] gives [b, c].
     */
    public static Object[ ] removeAt( Object[ ] array, int index )
    {
        assert array != null;
        assert index >= 0 && index <= array.length;
        
        final int newlen = array.length - 1;
        System.arraycopy( array, index + 1, array, index, newlen - index );
        return (Object[ ]) Array.J2SE_resize( array, newlen );
    }
    
    /**
     * Only the first element equal to item is removed; if none matches, the same array is
     * returned.
     */
    public static Object[ ] remove( Object[ ] array, Object item )
    {
        assert array != null;
        assert item != null;
        
        int idx = indexOf( array, item );
        if ( idx >= 0 )
            array = removeAt( array, idx );
        return array;
    }
}
