/*
 * Maps strings, compared without regard to case, to int values using open addressing over parallel
 * arrays of keys, cached hashes and ints. Every lookup and update goes through findIndex, which
 * returns the matching slot or the slot where the key belongs. The caller then inspects the key
 * there, because an int slot has no null to mark it empty. A removed entry becomes a marker slot
 * that later probes walk past, and put calls rehash before the count would pass three quarters of
 * capacity. Misses in get and remove return -1.
 */
package net.rim.device.api.util;

import java.util.Enumeration;

public class StringToIntCaseInsensitiveHashtable implements Persistable {
    private String[] keys;
    private int[] hashes;
    private int[] values;
    /**
     * A distinct String instance compared only by reference; it marks removed slots without ever
     * matching a caller's key.
     */
    private String deletedMarker;
    private int count;
    /**
     * Entry limit before growth; for example, 5 slots give 15 >> 2 = 3.
     */
    private int threshold;

    public StringToIntCaseInsensitiveHashtable(final int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException();
        }
        int size;
        // The minimum of 5 slots keeps the modulus in findIndex above 3.
        if (capacity >= 5) {
            size = capacity;
        }
        else {
            size = 5;
        }
        this.keys = new String[size];
        this.hashes = new int[size];
        this.values = new int[size];
        this.deletedMarker = new String();
        this.threshold = (size * 3 >> 2);
    }

    public StringToIntCaseInsensitiveHashtable() {
        this(11);
    }

    public int size() {
        return this.count;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    public synchronized Enumeration keys() {
        return new HashtableKeyEnumerator(this.keys, this.deletedMarker);
    }

    public synchronized IntEnumeration elements() {
        // The int values can't be null-checked, so the enumerator decides which slots are live
        // from the keys array.
        return new IntValueEnumerator(this.values, this.keys, this.deletedMarker);
    }

    public synchronized boolean contains(final int value) {
        final String deletedMarker = this.deletedMarker;
        final String[] keys = this.keys;
        final int[] values = this.values;
        int i = values.length;
        while (--i >= 0) {
            // Only the key test decides liveness; value slots of empty or removed entries may
            // still hold old ints.
            if (keys[i] != null && keys[i] != deletedMarker && values[i] == value) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean containsKey(final String key) {
        final int index = this.findIndex(key, 0, -1, StringUtilities.hashCodeIgnoreCase(key));
        return this.keys[index] != null && this.keys[index] != this.deletedMarker;
    }

    public synchronized boolean containsKey(final String str, final int start, final int end) {
        // The hash covers only str[start, end), lower-cased, so it equals the hash of a stored
        // whole key with the same text.
        final int indexHashCode = StringUtilities.hashCode(str, start, end, true);
        final int index = this.findIndex(str, start, end, indexHashCode);
        return this.keys[index] != null && this.keys[index] != this.deletedMarker;
    }

    public synchronized void clear() {
        // Only keys are reset. Old ints left in values are never read, because contains, get,
        // rehash and the value enumerator all check the key first.
        int i = this.keys.length;
        while (--i >= 0) {
            this.keys[i] = null;
        }
        this.count = 0;
    }

    public synchronized int remove(final String key) {
        final int index = this.findIndex(key, 0, -1, StringUtilities.hashCodeIgnoreCase(key));
        if (this.keys[index] == null || this.keys[index] == this.deletedMarker) {
            // A missing key yields -1.
            return -1;
        }
        final int result = this.values[index];
        --this.count;
        // The last entry's slot becomes empty rather than a marker; any other removal leaves a
        // marker so probe chains through it stay unbroken.
        if (this.count == 0) {
            this.keys[index] = null;
        }
        else {
            this.keys[index] = this.deletedMarker;
        }
        return result;
    }

    public synchronized int get(final String key) {
        final int index = this.findIndex(key, 0, -1, StringUtilities.hashCodeIgnoreCase(key));
        // A miss has to be detected from the key, since an unused int slot reads as 0.
        if (this.keys[index] == null || this.keys[index] == this.deletedMarker) {
            return -1;
        }
        return this.values[index];
    }

    public synchronized int get(final String str, final int start, final int end) {
        // Same lookup as get(String) but over str[start, end) only, with a length check inside
        // findIndex.
        final int indexHashCode = StringUtilities.hashCode(str, start, end, true);
        final int index = this.findIndex(str, start, end, indexHashCode);
        if (this.keys[index] == null || this.keys[index] == this.deletedMarker) {
            return -1;
        }
        return this.values[index];
    }

    /**
     * Grows from n to 2n+1 slots (5 to 11, threshold 8). The fields are switched first so
     * findIndex probes the new arrays, and only live keys are reinserted, which drops every
     * marker.
     */
    protected void rehash() {
        final String[] keys = this.keys;
        int i = keys.length;
        final int newCapacity = (i << 1) + 1;
        final int[] values = this.values;
        final int[] hashes = this.hashes;
        final int[] newhashes = new int[newCapacity];
        final String[] newkeys = new String[newCapacity];
        final int[] newvalues = new int[newCapacity];
        final String deletedMarker = this.deletedMarker;
        this.keys = newkeys;
        this.hashes = newhashes;
        this.values = newvalues;
        this.threshold = (newCapacity * 3 >> 2);
        while (--i >= 0) {
            if (keys[i] != null && keys[i] != deletedMarker) {
                final String word = keys[i];
                final int hash = hashes[i];
                final int j = this.findIndex(word, 0, -1, hash);
                newhashes[j] = hash;
                newkeys[j] = word;
                newvalues[j] = values[i];
                keys[i] = null;
            }
        }
    }

    public synchronized int put(final String key, final int value) {
        int result = -1;
        // The growth check runs before the lookup; with 5 slots the fourth put finds 3 + 1 > 3 and
        // grows the table to 11.
        if (this.count + 1 > this.threshold) {
            this.rehash();
        }
        final int hash = StringUtilities.hashCodeIgnoreCase(key);
        final int index = this.findIndex(key, 0, -1, hash);
        // A new key increments count and returns -1. An existing key returns its old value and
        // takes the caller's key string.
        if (this.keys[index] == null || this.keys[index] == this.deletedMarker) {
            ++this.count;
        }
        else {
            result = this.values[index];
        }
        this.keys[index] = key;
        this.hashes[index] = hash;
        this.values[index] = value;
        return result;
    }

    // Open addressing; after the first wrap-around the probe step is derived from the hash.
    private int findIndex(final String key, final int start, final int end, final int hash) {
        // Returns the matching slot, else the first marker seen, else the empty slot that ended
        // the probe. Trace with 5 slots and hash 12: first = 2, and the step becomes (12 >>> 1) %
        // 4 + 1 = 3, so the probes visit 2, 0, 3, 1, 4.
        final String deletedMarker = this.deletedMarker;
        final int[] table = this.hashes;
        final String[] keys = this.keys;
        final int modulus = keys.length;
        int first = (hash & Integer.MAX_VALUE) % modulus;
        int step = modulus;
        int i = first;
        int insertAt = -1;
        int operations = 0;
        do {
            do {
                if (keys[i] == null) {
                    if (insertAt == -1) {
                        return i;
                    }
                    return insertAt;
                }
                else if (keys[i] == deletedMarker) {
                    if (insertAt == -1) {
                        insertAt = i;
                    }
                }
                else if (table[i] == hash) {
                    final String word = keys[i];
                    // An end of -1 compares whole keys; otherwise the stored key must have length
                    // end - start and match key[start, end) ignoring case.
                    if (end == -1) {
                        if (StringUtilities.strEqualIgnoreCase(word, key)) {
                            return i;
                        }
                    }
                    else {
                        final int wordLength = word.length();
                        if (end - start == wordLength && word.regionMatches(true, 0, key, start, wordLength)) {
                            return i;
                        }
                    }
                }
                i += step;
                if (i >= modulus) {
                    // The step is fixed once, on the first wrap, to a value in 1..modulus-1, and i
                    // moves to (first + step) mod modulus.
                    if (step >= modulus) {
                        if (modulus > 3) {
                            step = (hash >>> 1) % (modulus - 1) + 1;
                        }
                        else {
                            step = (hash >>> 1) % modulus;
                        }
                        i = i - modulus + step;
                        if (i < modulus) {
                            i += modulus;
                        }
                    }
                    i -= modulus;
                }
                ++operations;
            } while (i != first);
            // A cycle that returns to first before modulus probes skipped some slots, so the
            // search continues from the next slot.
            if (++first >= modulus) {
                first = 0;
            }
            i = first;
        } while (operations < modulus);
        return insertAt;
    }
}
