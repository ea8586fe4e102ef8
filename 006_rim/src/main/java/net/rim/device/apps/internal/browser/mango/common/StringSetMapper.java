package net.rim.device.apps.internal.browser.mango.common;

import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * This class provides lightweight mapping from keys  - unique <code>Strings</code> to values
 * - unique <code>ints</code>. String can be navigated to int and int to String. 
 * The supplied <code>String</code> - <code>int</code> pairs must be unique. The class is optimized
 * for situations when <code>int</code> value is re-used(existing one is replaced with a new one) so that absolute set of
 * <code>int</code> values stay bounded. 
 * <p>
 * Values of the mapper cannot be removed. Unlike {@link java.util.Hashtable} this class does not 
 * protect its tables from being changed and does not mark the collection as structurally modified. 
 */

public class StringSetMapper {

    /**
     * hashCodes, _strings and intValues are parallel arrays indexed by slot. stringsByValue is
     * indexed by the int value itself.
     */
    private int[] hashCodes;
    private String[] _strings;
    private int[] intValues;
    private boolean ignoreCase;
    private String[] stringsByValue;

    /**
     * Mapper capacity
     * @invariant remaining >= 0
     */
    private int remaining;
    
    /**
     * Slot index of the most recent <code>String</code> that was looked up
     * via {@link StringSetMapper#get(java.lang.String) } method.
     */
    private int lastFoundIndex;

    /**
     * Constructs a <code>StringSetMapper</code> with a specified extreme value of int value to hold.
     * @param upperBound values from 0 to <code>upperBound</code> are supposed to be used as values of 
     * this table. If you supply a bigger value you have to understand the waste of memory and performance.
     * If you supply a value less then real maximum there is no way to change it later on. All how can be done
     * is to supply int value taken out of the table.
     * @param ignoreCase a boolean determining whether case is to be ignored.
     * @throws IllegalArgumentException if upperBound is negative or zero
     */
    public StringSetMapper(boolean ignoreCase, int upperBound) {
        if (upperBound <= 0) {
            throw new IllegalArgumentException();
        }
        // The table always has more slots than upperBound. For example, 3 gives 4 slots and 30
        // gives 40. Because remaining stops put at upperBound entries, at least one slot stays
        // null, and that null slot ends a probe for a missing string.
        final int size = upperBound <= 3 ? upperBound + 1 : (upperBound << 2) / 3;
        this.ignoreCase = ignoreCase;
        remaining = upperBound;
        _strings = new String[size];
        hashCodes = new int[size];
        intValues = new int[size];
        // Keys index stringsByValue directly, so a key must be in 0..size-1. A key outside that
        // range throws ArrayIndexOutOfBoundsException in put and in get(int).
        stringsByValue = new String[size];
        
        lastFoundIndex = -1;
    }

    /**
     * Puts the string and its int value to the mapper for later retrival.
     * @param value string value to index
     * @param key index of the given string. Future requests for 
     * the same string should return this supplied index.
     * @throws UnsupportedOperationException if mapper doesn't have enough space.
     * @throws IllegalArgumentException  if <code>key</code> parameter value is not unique
     * or <code>value</code> parameter value is not unique.
     */
    public synchronized void put(String value, int key) {
        // remaining counts the free entries. After upperBound successful puts every further put
        // fails, because entries cannot be removed.
        if (remaining == 0) {
            throw new UnsupportedOperationException("Mapper is full; increase upper bound");
        }
        
        // The hash must apply ignoreCase the same way every lookup does. Otherwise a
        // case-insensitive match would probe different slots.
        final int hc = StringUtils.hashCode(value, 0, value.length(), ignoreCase);
        int index = findSlot(value, 0, -1, hc);
        // Both uniqueness checks run before anything is written, so a rejected put leaves the
        // mapper unchanged.
        if (_strings[index] != null) {
            throw new IllegalArgumentException("Specified string already exists in the mapper");
        }

        if (stringsByValue[key] != null) {
            throw new IllegalArgumentException("Specified int value already exists in the mapper");
        }

        --remaining;

        /*
         * Put entry to the mapper.
         */

        _strings[index] = value;
        hashCodes[index] = hc;
        intValues[index] = key;
        stringsByValue[key] = value;
    }

    /**
     * Looks up the int value mapped to the given string.
     * @param value the string to look up.
     * @return int value associated with specified value of <code>String</code> parameter 
     * or <code>-1</code> if no such entry.
     */
    public synchronized int get(String value) {
        int index;
        // The shortcut compares references. Only the very same String object reuses the slot, and
        // an equal but distinct string goes through findSlot. Misses are cached too, as the empty
        // slot's index.
        if (lastFoundIndex != -1 && value == _strings[lastFoundIndex]) {
            index = lastFoundIndex;
        } else {
            index = findSlot(value, 0,  -1, StringUtils.hashCode(value, 0, value.length(), ignoreCase));
            lastFoundIndex = index;
        }

        if (_strings[index] == null) {
            return -1;
        }

        return intValues[index];
    }

    /**
     * Extracts string value from the substring included in the given range of the specified
     * <code>String</code>. The method is meant to map a <code>String</code> that is obtained 
     * via {@link String.substring} method with no any new object allocation. 
     * This method should balance performance and ability to support features available for
     * naked <code>String</code> namely 1. Hashing function ignoring case and 2. Linear guess
     * of hash entry index of the supplied value when it is not found.. 
     * @param startIndex start of the substring.
     * @param endIndex end of the substring (exclusive).
     * @return int value associated with specified value of the substring string parameter 
     * or <code>-1</code> if no such entry.
     */
    public synchronized int get(String value, int startIndex, int endIndex) {
        // Hashes and compares the range in place, so no substring is created. This lookup does not
        // touch lastFoundIndex.
        final int index = 
            findSlot(value, startIndex, endIndex, StringUtils.hashCode(value, startIndex, endIndex, ignoreCase));
        if (_strings[index] == null) {
            return -1;
        }

        return intValues[index];
    }

    
    /**
     * Extracts string value from the substring included in the given range of the specified
     * <code>char[]</code>, with no any new object allocation. 
     * This method should balance performance and ability to support features available for
     * naked <code>String</code> namely 1. Hashing function ignoring case and 2. Linear guess
     * of hash entry index of the supplied value when it is not found.. 
     * @param start start of the range.
     * @param end end of the range (exclusive).
     * @return int value associated with specified value of the substring string parameter 
     * or <code>-1</code> if no such entry.
     */
    public synchronized int get(final char[] value, final int start, final int end) {
        // This repeats findSlot's probe sequence over a char range, so it visits the same slots
        // that put filled.
        final int hc = StringUtils.hashCode(value, start, end, ignoreCase), 
        length = _strings.length;

        // Masking the sign bit keeps the modulo non-negative. For example, hc = -5 becomes
        // 0x7FFFFFFB before the % length.
        int probeStart = (hc & 0x7FFFFFFF) % length,
        step = length, 
        numProbes = 0;
        int index;

        search: while (true) {
            index = probeStart;
            do {
                if (_strings[index] == null) {
                    break search;
                }
                
                if (hashCodes[index] == hc) {
                    final String element = _strings[index];
                    final int elementLength = element.length();
                    // The length check comes first, so regionMatches never reads past the end of
                    // element.
                    if (end - start == elementLength &&
                        StringUtils.regionMatches(element, 0, value, start, elementLength, ignoreCase))
                    {
                        break search;
                    }
                }
                
                index += step;
                if (index >= length) {
                    if (step >= length) {
                        if (length > 3) {
                            // For tables over 3 slots the step falls in 1..length-1. For smaller
                            // tables it can be 0, and then the inner loop ends after one probe and
                            // the outer loop moves probeStart on, which gives a linear scan.
                            step = (hc >>> 1) % (length - 1) + 1;
                        } else {
                            step = (hc >>> 1) % length;
                        }
                        // The first step is length, so index = probeStart + length here. Example:
                        // length 40, probeStart 7, index 47, step 5 gives 12. Since 12 < 40 it
                        // becomes 52, and the shared subtraction below brings it back to 12.
                        index = index - length + step;
                        assert index == probeStart + step;
                        if (index < length) {
                            index += length;
                        }
                        assert index >= length;
                    }
                    index -= length;
                }
                ++numProbes;
            } while (index != probeStart);

            // If the step's cycle returns to probeStart before visiting every slot, the next cycle
            // starts one slot further on. numProbes limits the total to length probes.
            if (++probeStart >= length) {
                probeStart = 0;
            }
            if (numProbes >= length) {
                index = -1;
                break search;
            }
        }
        
        if (_strings[index] == null) {
            return -1;
        }
        
        return intValues[index];
    }
    
    /**
     * Extracts string value from the index's entry.
     * @param index index of the entry to extract value.
     * @return <code>String</code> value associated with specified <code>int</code> 
     * parameter of <code>null</code> if there no such entry.
     */
    public synchronized String get(int index) {
        return stringsByValue[index];
    }

    
 
    /**
     * Finds the slot holding the specified string, or the empty slot where it would go;
     * -1 if neither is found.
     */
    private int findSlot(final String value, final int startIndex, final int endIndex, final int hc)
    {
        // Probe order: the hash slot first, then a hash-derived step that wraps around the table.
        // put and every get must follow this same order.
        final int[] hashCodes = this.hashCodes;
        final String[] found = this._strings;
        final int length = found.length;
        int probeStart = (hc & 0x7FFFFFFF) % length, 
        step = length, 
        numProbes = 0;
        do {
            int index = probeStart;
            do {
                if (found[index] == null) {
                    return index;
                }
                
                if (hashCodes[index] == hc) {
                    final String element = found[index];
                    // endIndex -1 means value is compared as a whole String. Any other value
                    // compares only value[startIndex, endIndex).
                    if (endIndex == -1) {
                        if (StringUtils.areEqual(element, value, ignoreCase)) {
                            return index;
                        }
                    } else {
                        final int elementLength = element.length();
                        if (endIndex - startIndex == elementLength && StringUtils.regionMatches(element, 0, value,
                            startIndex, elementLength, ignoreCase))
                            return index;
                    }
                }
                
                index += step;
                if (index >= length) {
                    if (step >= length) {
                        if (length > 3) {
                            step = (hc >>> 1) % (length - 1) + 1;
                        } else {
                            step = (hc >>> 1) % length;
                        }
                        index = index - length + step;
                        assert index == probeStart + step;
                        if (index < length) {
                            index += length;
                        }
                        assert index >= length;
                    }
                    index -= length;
                }
                ++numProbes;
            } while (index != probeStart);
            
            if (++probeStart >= length) {
                probeStart = 0;
            }
        } while (numProbes < length);
        return -1;
    }
}
