/*
 * Static native helpers over primitive and Object arrays, grouped into families: adding, inserting
 * and removing elements; copying all of an array or a range of it; filling and zeroing; comparing;
 * sorting, optionally with a comparator or a second array passed alongside the keys; binary
 * searching; and membership and index lookup. Most families are overloaded per element type, but
 * coverage differs by family, so check that an overload exists for the element type you need.
 */
package net.rim.device.api.util;

public final class Arrays {


    /**
     * The add, insertAt, removeAt and remove methods return void, so any change they make reaches
     * the caller only through the array object that was passed in.
     */
    public static native void add(Object[] array, Object value) ;

    public static native void add(int[] array, int value) ;

    public static native void add(long[] array, long value) ;

    public static native boolean[] copy(boolean[] sourceArray) ;

    /**
     * Here the two ints are named offset and length, while fill and the first int and long sort
     * overloads name theirs fromIndex and toIndex. Check each overload's parameter names before
     * passing a range.
     */
    public static native boolean[] copy(boolean[] sourceArray, int offset, int length) ;

    public static native byte[] copy(byte[] sourceArray) ;
    
    public static native byte[] copy(byte[] sourceArray, int offset, int length) ;

    public static native char[] copy(char[] sourceArray) ;
    
    public static native char[] copy(char[] sourceArray, int offset, int length) ;

    public static native int[] copy(int[] sourceArray) ;

    public static native int[] copy(int[] sourceArray, int offset, int length) ;

    public static native long[] copy(long[] sourceArray) ;

    public static native long[] copy(long[] sourceArray, int offset, int length) ;

    public static native short[] copy(short[] sourceArray) ;
    
    public static native short[] copy(short[] sourceArray, int offset, int length) ;

    public static native void fill(byte[] a, byte val) ;

    public static native void fill(byte[] a, byte val, int fromIndex, int toIndex) ;

    public static native void fill(char[] a, char val) ;

    public static native void fill(char[] a, char val, int fromIndex, int toIndex) ;

    public static native void fill(int[] a, int val) ;

    public static native void fill(int[] a, int val, int fromIndex, int toIndex) ;

    public static native void fill(short[] a, short val) ;

    public static native void fill(short[] a, short val, int fromIndex, int toIndex) ;

    public static native void fill(boolean[] a, boolean val) ;

    public static native void fill(boolean[] a, boolean val, int fromIndex, int toIndex) ;

    public static native void fill(long[] a, long val) ;

    public static native void fill(long[] a, long val, int fromIndex, int toIndex) ;

    /**
     * Both value and index are ints in this overload, so swapping them still compiles: insertAt(a,
     * 2, 5) and insertAt(a, 5, 2) are both accepted.
     */
    public static native void insertAt(int[] source, int value, int index) ;

    public static native void insertAt(Object[] source, Object value, int index) ;

    public static native void removeAt(Object[] source, int index) ;

    public static native void removeAt(int[] source, int index) ;

    public static native int sum(byte[] data, int offset, int length, boolean signed) ;

    public static native void zero(byte[] data) ;

    public static native void zero(char[] data) ;

    public static native void zero(int[] data) ;

    public static native void zero(long[] data) ;

    public static native void zero(short[] data) ;

    public static native boolean equals(byte[] left, byte[] right) ;

    /**
     * This overload and its char counterpart take a separate start offset for each array but only
     * one shared length.
     */
    public static native boolean equals(byte[] left, int offsetLeft, byte[] right, int offsetRight, int length) ;

    public static native boolean equals(char[] left, char[] right) ;
    
    public static native boolean equals(char[] left, int offsetLeft, char[] right, int offsetRight, int length) ;

    public static native boolean equals(short[] left, short[] right) ;

    public static native boolean equals(int[] left, int[] right) ;

    public static native boolean equals(long[] left, long[] right) ;

    public static native boolean equals(Object[] left, Object[] right) ;

    /**
     * Comparator resolves to net.rim.device.api.util.Comparator in this same package, not
     * java.util.Comparator, so callers must pass an implementation of the package's own interface.
     */
    public static native void sort(Object[] a, Comparator comparator) ;

    public static native void sort(Object[] a, int fromIndex, int toIndex, Comparator comparator) ;

    public static native void sort(int[] a, int fromIndex, int toIndex) ;

    /**
     * IntComparator also comes from this package, and it is used only by the int[] sort and
     * binarySearch overloads.
     */
    public static native void sort(int[] a, int fromIndex, int toIndex, IntComparator comparator) ;

    public static native void sort(long[] a, int fromIndex, int toIndex) ;

    /**
     * These sort overloads take a second array after the keys, with an element type that varies by
     * overload. The long[] variant with a Comparator names its range offset1 and offset2 rather
     * than fromIndex and toIndex.
     */
    public static native void sort(Object[] a, int fromIndex, int toIndex, Object[] b, Comparator comparator) ;

    public static native void sort(Object[] a, int offset1, int offset2, long[] b, Comparator comparator) ;

    public static native void sort(int[] a, int fromIndex, int toIndex, Object[] o) ;

    public static native void sort(long[] a, int offset, int length, Object[] o) ;

    public static native void sort(long[] a, int offset, int length, int[] data) ;

    public static native void sort(long[] a, int offset, int length, byte[] data) ;

    public static native void sort(int[] a, int offset, int length, byte[] data) ;

    public static native void sort(int[] a, int offset, int length, int[] data) ;

    public static native void sort(byte[] a, int offset, int length, char[] data) ;

    /**
     * A binary search gives meaningful results only on data already sorted in the order it
     * searches, so sort the array or range first. For the comparator overloads, the array must be
     * ordered by that same comparator.
     */
    public static native int binarySearch(short[] a, short value) ;

    public static native int binarySearch(int[] a, int value) ;

    public static native int binarySearch(int[] a, int value, int fromIndex, int toIndex) ;

    public static native int binarySearch(int[] a, int value, IntComparator comparator, int fromIndex, int toIndex) ;

    public static native int binarySearch(long[] a, long value, int fromIndex, int toIndex) ;

    public static native int binarySearch(Object[] a, Object key, Comparator comparator, int fromIndex, int toIndex) ;

    public static native int getIndex(Object[] array, Object value) ;

    public static native boolean contains(Object[] arrayList, Object comparisonObject) ;

    public static native boolean contains(int[] arrayList, int comparisonInt) ;

    public static native boolean contains(long[] arrayList, long comparisonLong) ;

    public static native boolean contains(char[] arrayList, char comparisonChar) ;

    public static native boolean contains(byte[] arrayList, byte comparisonByte) ;

    public static native void remove(Object[] arrayList, Object comparisonObject) ;

    public static native int getIndex(int[] array, int value) ;

    public static native int getIndex(byte[] array, byte value) ;

    public static native int getIndex(char[] array, char value) ;

    public static native int getIndex(long[] array, long value) ;

}
