package net.rim.device.apps.internal.browser.mango.common;

import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;
import net.rim.device.apps.internal.browser.mango.platform.IntVector;
import net.rim.vm.Array;

/**
 * Class to store a sparse array of bits. Note that internally, the
 * implementation is a vector of indices (of bits that are set) that
 * is kept sorted in increasing order. Testing whether a bit is set
 * or not is an O(lg N) operation (where N is the number of bits set),
 * and setting a bit is an O(N) operation. Because this class is
 * based on a sparse array of bits, usually N is fairly small, and
 * as a result the methods perform reasonably well.
 *
 */

public class SparseBitSet {

    /**
     * the indices of the bits that are set.
     */
    private int[]indices; 

    /**
     * the number of set bits
    **/
    private int numSet;

    /** 
     * The field Integer.MAX_VALUE is the end-of-list sentinel.
     * None of the indices[] entries from 0..numSet-1 is permitted
     * to be Integer.MAX_VALUE.
    **/

    /**
     * Create a new <code>SparseBitSet'.
     *
     */

    public SparseBitSet() {
        // The first slot holds the Integer.MAX_VALUE sentinel while nothing is set. The default
        // capacity is 32 slots.
        indices = new int[32];
        indices[0] = Integer.MAX_VALUE;
    }


    /**
     * Create a new <code>SparseBitSet'.
     *
     */

    public SparseBitSet(int sizeGuess) {
        // The guess is divided by 32 and never gives fewer than 32 slots. For example, sizeGuess
        // 2048 gives 64 slots, and anything up to 1055 gives 32.
        indices = new int[Math.max(32, sizeGuess>>5)];
        indices[0] = Integer.MAX_VALUE;
    }

    /**
     * Resets this object to empty; i.e. before the first 'set' or after 'reset'
     */

    public void reset(){
        // Only the count and the first slot are reset. Older entries stay in the array but are
        // ignored, because every search is bounded by numSet.
        numSet = 0;
        indices[0] = Integer.MAX_VALUE;
    }


    /**
     * get the number of the bits that are set.
     * 
     * @return the number of set bits.
     */

    public int getNumSet() {
        return numSet;
    }


    /**
     * get the bit index at position 
     *
     * @param the position of required bit index in the array.
     *
     * @return the bit index at position. -1 if <code>pos</code> is
     *              not less than the array length.
     */

    public int getIndex(int pos) {

        int result = -1;
        
        // Only positions below getNumSet() hold live indices. Higher positions can return stale
        // entries or the sentinel, and a negative pos throws.
        if (pos < indices.length)
            result = indices[pos];

        return result;
    }


    /**
     * copy the bitindexes to an array.
     *
     * @param The array where the bitindexes will be copied into. This array
     *               must be large enough to hold all set bits.
     */

     public void copyIndicesInto(int[] inds) {
         // Copies exactly inds.length entries in ascending order. Pass an array of length
         // getNumSet() to get just the set bits, since a longer array reads stale slots.
         System.arraycopy(indices, 0, inds, 0, inds.length);
     }


    /**
     * Sets the bit at specified index.
     * 
     * @param bitIndex a bit index
     * @return the result of the binary search for the bit index; negative
     *         if the bit was not set before.
     */

    public int set(int bitIndex) {
        // The search covers only the live range [0, numSet). Example: with indices {3, 8}, set(5)
        // gets found = -2, so insertAt = 1 and 8 moves to slot 2.
        int found = ArrayUtils.binarySearch(indices, bitIndex, 0, numSet);
        if (found < 0) {
            int insertAt = -1 - found;
            // The array grows while one free slot still remains, so indices stays strictly longer
            // than numSet.
            if (numSet == indices.length-1) {
                indices = (int[]) Array.J2SE_extend(indices, 1);
            }
            if (numSet > insertAt) {
                System.arraycopy(indices, insertAt, indices, insertAt+1, numSet - insertAt);
            }
            indices[insertAt] = bitIndex;
            ++numSet;
        }
        return found;
    }


    /**
     * Sets all bits specified in the <code>IntVector</code>.
     *
     * @param setBits the bits to be set in this bit set.
     *
     */
    
    public void setAll(IntVector setBits) {
    
        // Each element must be an Integer. Order does not matter, and duplicates or bits already
        // set are ignored by set().
        for (int i = setBits.size() - 1; i >= 0; --i) {
            set(((Integer)setBits.elementAt(i)).intValue());
        }
        
        return;
    }


    /**
     * Sets the bit specified by the index to <code>false</code>.
     * 
     * @param bitIndex a bit index.
     */

    public void clear(int bitIndex) {
        // Clearing a bit that is not set does nothing. Otherwise the later entries shift down one
        // slot to keep the list sorted.
        int found = ArrayUtils.binarySearch(indices, bitIndex, 0, numSet);
        if (found >= 0) {
            --numSet;
            if (numSet > found) {
                System.arraycopy(indices, found+1, indices, found, numSet - found);
            }
        }
    }

 
    /** 
     * Returns true if the specified index represents a set bit. If not
     * set returns false.
     *  
     * @param bitIndex a bit index.
     *  @return result boolean result.
     */

     public boolean isSet(int bitIndex) {

        boolean result = false; 
            
        int found = ArrayUtils.binarySearch(indices, bitIndex, 0, numSet);

        if (found >= 0) {
            result = true;
        }

        return result;
    }
    

}
