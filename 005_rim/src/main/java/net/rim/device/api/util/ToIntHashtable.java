/*
 * Maps arbitrary objects to ints by their hashCode and equals, using open addressing over parallel
 * arrays of keys, cached hashes and values. findIndex returns either the slot of an equal key or
 * the slot where the key would be placed. Every public operation judges that outcome by the key
 * stored there. Removed keys are replaced by a private marker object, and put grows the table
 * through rehash before the count would exceed three quarters of capacity. Missing keys make get
 * and remove return -1.
 */
package net.rim.device.api.util;

import java.util.Enumeration;

public class ToIntHashtable implements Persistable {
    private Object[] keys;
    private int[] hashes;
    private int[] values;
    /**
     * A private Object instance compared by reference; it marks removed slots and never equals a
     * stored key.
     */
    private Object deletedMarker;
    private int count;
    /**
     * Entry limit, capacity * 3 >> 2; the default 11 slots allow 8 entries.
     */
    private int threshold;

    public ToIntHashtable(final int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException();
        }
        int size;
        // The minimum of 5 slots keeps the modulus above 3 for the step rule in findIndex.
        if (capacity >= 5) {
            size = capacity;
        }
        else {
            size = 5;
        }
        this.keys = new Object[size];
        this.hashes = new int[size];
        this.values = new int[size];
        this.deletedMarker = new Object();
        this.threshold = (size * 3 >> 2);
    }

    public ToIntHashtable() {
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
        // Liveness comes from the keys array, because int values have no null.
        return new IntValueEnumerator(this.values, this.keys, this.deletedMarker);
    }

    public synchronized boolean contains(final int value) {
        final Object deletedMarker = this.deletedMarker;
        final Object[] keys = this.keys;
        final int[] values = this.values;
        int i = values.length;
        while (--i >= 0) {
            // The key test filters out empty and removed slots, whose ints may be left over from
            // earlier entries.
            if (keys[i] != null && keys[i] != deletedMarker && values[i] == value) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean containsKey(final Object obj) {
        // A null key throws NullPointerException here from hashCode.
        final int objHashCode = obj.hashCode();
        final int index = this.findIndex(obj, objHashCode);
        return this.keys[index] != null && this.keys[index] != this.deletedMarker;
    }

    public synchronized void clear() {
        int i = this.keys.length;
        while (--i >= 0) {
            // Values are left in place; every reader checks the key before it reads a value.
            this.keys[i] = null;
        }
        this.count = 0;
    }

    public synchronized int remove(final Object obj) {
        final int objHashCode = obj.hashCode();
        final int index = this.findIndex(obj, objHashCode);
        if (this.keys[index] == null || this.keys[index] == this.deletedMarker) {
            return -1;
        }
        final int result = this.values[index];
        --this.count;
        // Removing the last entry empties its slot; any other removal leaves the marker so probes
        // for keys placed after it still get through.
        if (this.count == 0) {
            this.keys[index] = null;
        }
        else {
            this.keys[index] = this.deletedMarker;
        }
        return result;
    }

    public synchronized int get(final Object obj) {
        final int objHashCode = obj.hashCode();
        final int index = this.findIndex(obj, objHashCode);
        if (this.keys[index] == null || this.keys[index] == this.deletedMarker) {
            return -1;
        }
        return this.values[index];
    }

    /**
     * Reuses the cached hashes, so key.hashCode is not called again. It grows from n to 2n+1 slots
     * (11 to 23, threshold 17), and the fields are switched before the loop so findIndex places
     * entries into the new arrays.
     */
    protected void rehash() {
        final Object[] keys = this.keys;
        int i = keys.length;
        final int newCapacity = (i << 1) + 1;
        final int[] values = this.values;
        final int[] hashes = this.hashes;
        final int[] newhashes = new int[newCapacity];
        final Object[] newkeys = new Object[newCapacity];
        final int[] newvalues = new int[newCapacity];
        final Object deletedMarker = this.deletedMarker;
        this.keys = newkeys;
        this.hashes = newhashes;
        this.values = newvalues;
        this.threshold = (newCapacity * 3 >> 2);
        while (--i >= 0) {
            if (keys[i] != null && keys[i] != deletedMarker) {
                final Object word = keys[i];
                final int hash = hashes[i];
                final int j = this.findIndex(word, hash);
                newhashes[j] = hash;
                newkeys[j] = word;
                newvalues[j] = values[i];
                keys[i] = null;
            }
        }
    }

    public synchronized int put(final Object key, final int value) {
        int result = -1;
        // The check runs before the lookup, so replacing a key at the limit still grows the table.
        if (this.count + 1 > this.threshold) {
            this.rehash();
        }
        final int hash = key.hashCode();
        final int index = this.findIndex(key, hash);
        // A new key increments count and returns -1; an existing key returns its old value.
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
    private int findIndex(final Object key, final int hash) {
        // Returns the slot of an equal key, else the first marker passed on the way, else the
        // empty slot that stopped the probe. If modulus probes find no empty slot, it returns the
        // remembered marker slot.
        final Object deletedMarker = this.deletedMarker;
        final int[] table = this.hashes;
        final Object[] keys = this.keys;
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
                else if (table[i] == hash && keys[i].equals(key)) {
                    return i;
                }
                i += step;
                if (i >= modulus) {
                    // On the first wrap the step becomes (hash >>> 1) % (modulus - 1) + 1; with 23
                    // slots and hash 40, first = 17, the step is 21, and the next probe is (17 +
                    // 21) mod 23 = 15.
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
            // The cycle came back to first, possibly without visiting every slot, so probing
            // resumes from the next slot until modulus probes are used.
            if (++first >= modulus) {
                first = 0;
            }
            i = first;
        } while (operations < modulus);
        return insertAt;
    }
}
