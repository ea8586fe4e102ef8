/*
 * Maps strings to non-null objects, comparing keys without regard to case, using open addressing
 * over three parallel arrays of keys, cached hashes and values. put, get, remove and containsKey
 * all find their slot through findIndex. It returns either the matching key's slot or the slot
 * where that key would go, and callers read the key there to tell a hit from a miss. A removed
 * entry leaves a marker so that later probes keep walking past it, and put grows the table through
 * rehash once the count would pass three quarters of capacity. The range overloads look up part of
 * a string without creating a substring key.
 */
package net.rim.device.api.util;

import java.util.Enumeration;

public class StringCaseInsensitiveHashtable implements Persistable {
    private String[] keys;
    private int[] hashes;
    private Object[] values;
    /**
     * A fresh String instance that acts as a tombstone and is compared only by reference, so a
     * caller's key never matches it even when the two are equal in content.
     */
    private String deletedMarker;
    /**
     * Counts live entries only; marker slots are not included.
     */
    private int count;
    /**
     * Entry limit before growth, capacity * 3 / 4 rounded down; for example, 11 slots give 33 >> 2
     * = 8.
     */
    private int threshold;

    public StringCaseInsensitiveHashtable(final int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException();
        }
        int size;
        // Capacities below 5 are raised to 5, and rehash only grows the table, so findIndex always
        // sees a modulus above 3.
        if (capacity >= 5) {
            size = capacity;
        } else {
            size = 5;
        }
        this.keys = new String[size];
        this.hashes = new int[size];
        this.values = new Object[size];
        this.deletedMarker = new String();
        this.threshold = (size * 3 >> 2);
    }

    public StringCaseInsensitiveHashtable() {
        this(11);
    }

    public int size() {
        return this.count;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    /**
     * The enumeration reads the table's current arrays directly rather than a snapshot.
     */
    public synchronized Enumeration keys() {
        return new HashtableKeyEnumerator(this.keys, this.deletedMarker);
    }

    public synchronized Enumeration elements() {
        // Empty and removed slots hold null values, so the same null-or-marker test applied to the
        // values array finds the live entries.
        return new HashtableKeyEnumerator(this.values, this.deletedMarker);
    }

    public synchronized boolean contains(final Object value) {
        final String deletedMarker = this.deletedMarker;
        final String[] keys = this.keys;
        final Object[] values = this.values;
        int i = values.length;
        while (--i >= 0) {
            // A linear scan over every slot using equals. The key test comes first because empty
            // and removed slots hold a null value.
            if (keys[i] != null && keys[i] != deletedMarker && values[i].equals(value)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean containsKey(final String key) {
        // An end of -1 tells findIndex to compare whole keys. On a miss it lands on an empty or
        // marker slot, which the test below rejects.
        final int index = this.findIndex(key, 0, -1, StringUtilities.hashCodeIgnoreCase(key));
        return this.keys[index] != null && this.keys[index] != this.deletedMarker;
    }

    public synchronized boolean containsKey(final String str, final int start, final int end) {
        // Hashes only str[start, end) folded to lower case, which matches the hash put gives a
        // whole key with that text, so the region finds entries stored normally.
        final int indexHashCode = StringUtilities.hashCode(str, start, end, true);
        final int index = this.findIndex(str, start, end, indexHashCode);
        return this.keys[index] != null && this.keys[index] != this.deletedMarker;
    }

    public synchronized void clear() {
        // Every slot becomes null, markers included, so after clearing, probes stop at the first
        // slot they reach.
        int i = this.keys.length;
        while (--i >= 0) {
            this.values[i] = null;
            this.keys[i] = null;
        }
        this.count = 0;
    }

    public synchronized Object remove(final String key) {
        final int index = this.findIndex(key, 0, -1, StringUtilities.hashCodeIgnoreCase(key));
        if (this.keys[index] == null || this.keys[index] == this.deletedMarker) {
            return null;
        }
        final Object result = this.values[index];
        --this.count;
        // When the last entry goes, its slot becomes empty instead of a marker. Otherwise the
        // marker keeps the probe chain through this slot intact for keys stored further along it.
        if (this.count == 0) {
            this.keys[index] = null;
            this.values[index] = null;
        }
        else {
            this.keys[index] = this.deletedMarker;
            this.values[index] = null;
        }
        return result;
    }

    public synchronized Object get(final String key) {
        final int index = this.findIndex(key, 0, -1, StringUtilities.hashCodeIgnoreCase(key));
        // Empty and marker slots hold null, so a miss returns null without checking the key.
        return this.values[index];
    }

    public synchronized Object get(final String str, final int start, final int end) {
        final int indexHashCode = StringUtilities.hashCode(str, start, end, true);
        final int index = this.findIndex(str, start, end, indexHashCode);
        return this.values[index];
    }

    /**
     * Grows from n to 2n+1 slots (11 to 23, threshold 17) and reinserts each live entry with its
     * cached hash, dropping markers. The fields are switched before the loop because findIndex
     * probes this.keys, so the entries land in the new arrays.
     */
    protected void rehash() {
        final String[] keys = this.keys;
        int i = keys.length;
        final int newCapacity = (i << 1) + 1;
        final Object[] values = this.values;
        final int[] hashes = this.hashes;
        final int[] newhashes = new int[newCapacity];
        final String[] newkeys = new String[newCapacity];
        final Object[] newvalues = new Object[newCapacity];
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
                values[i] = null;
            }
        }
    }

    public synchronized Object put(final String key, final Object value) {
        Object result = null;
        // Null values are refused before anything changes, since get reports a missing key as
        // null.
        if (value == null) {
            throw new NullPointerException();
        }
        // Growth is checked before the lookup, so even replacing an existing key can trigger a
        // rehash; with 11 slots the ninth put finds 8 + 1 > 8 and grows the table.
        if (this.count + 1 > this.threshold) {
            this.rehash();
        }
        final int hash = StringUtilities.hashCodeIgnoreCase(key);
        final int index = this.findIndex(key, 0, -1, hash);
        // An empty or reused marker slot means a new key and adds to the count. Otherwise the
        // previous value is returned, and the stored key is replaced by the caller's string and
        // its case.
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
        // Returns the slot of a key equal ignoring case. Failing that it returns the first marker
        // passed, so inserts reuse tombstones, or else the empty slot that ended the probe. Trace
        // with 11 slots and hash 25: first = 3, and the first step of 11 wraps. The step becomes
        // (25 >>> 1) % 10 + 1 = 3, so the probes go 3, 6, 9, 1, 4 and so on.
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
                    // An end of -1 means the whole key is compared. Otherwise only key[start, end)
                    // is compared, and its length must equal the stored key's length.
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
                    // step still equals modulus only on the first wrap, and that is where the
                    // hash-derived step in 1..modulus-1 is chosen. The two adjustments then put i
                    // at (first + step) mod modulus.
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
                // operations counts probes, so the search stops after modulus probes in total.
                ++operations;
            } while (i != first);
            // Back at the cycle's start. A step that shares a factor with modulus reaches only
            // part of the table, so the search resumes from the next slot.
            if (++first >= modulus) {
                first = 0;
            }
            i = first;
        } while (operations < modulus);
        return insertAt;
    }
}
