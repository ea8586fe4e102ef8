/*
 * Maps hash codes to int handles in an IntIntHashtable, resolving collisions by linear probing on
 * the key. A lookup starts at the hash code and tries hc, hc+1, and so on, until the table yields
 * -1, asking the WordSource whether each stored handle matches. init must set a source before any
 * lookup, and it also empties the table.
 */
package net.rim.device.apps.internal.browser.mango.common;

import net.rim.device.api.util.IntEnumeration;
import net.rim.device.api.util.IntIntHashtable;

public class WordsSet {

    private WordSource source;

    private IntIntHashtable table;


    public WordsSet() {
        table = new IntIntHashtable();
    }

    public void init(WordSource source) {
        this.source = source;
        table.clear();
    }


    public IntEnumeration values() {
        return table.elements();
    }



    public int get(String key) {
        int hc = source.hashCode(key);

        // For example, if keys 10 and 11 are taken and 12 is empty, a missing word hashing to 10
        // probes 10, 11 and 12, then returns -1. A stored handle of -1 would cut its chain short.
        // ++hc wraps from Integer.MAX_VALUE to Integer.MIN_VALUE.
        for (int value = table.get(hc); value != -1; value = table.get(++hc)) {
            if (source.equals(value, key)) {
                 return value;
            }
        }

        return -1;
    }


    public int get(Word key) {
        // Words are hashed with their own hashCode, here and in getOrAdd. String and char lookups
        // use the source's hash, so they find added words only if both hashes agree.
        int hc = key.hashCode();

        for (int value = table.get(hc); value != -1; value = table.get(++hc)) {
            if (source.equals(value, key)) {
                 return value;
            }
        }

        return -1;
    }


    public int get(char[] key, int start, int end) {
        int hc = source.hashCode(key, start, end);


        for (int value = table.get(hc); value != -1; value = table.get(++hc)) {
            if (source.equals(value, key, start, end)) {
                 return value;
            }
        }
        return -1;
    }


    public int getOrAdd(Word key) {
        int hc = key.hashCode();

        for (int value = table.get(hc); value != -1; value = table.get(++hc)) {
            if (source.equals(value, key)) {
                 return value;
            }
        }

        int handle = key.getHandle();
        // hc is now the first free key of the chain, so the new handle extends that chain.
        table.put(hc, handle);

        return handle;
    }


    public static interface Word {
        public int getHandle();
    }


    public static interface WordSource {
        public int hashCode(String key);

        public int hashCode(char[] key, int start, int end);

        public void setWord(int value, Word key);

        public boolean equals(int value, int key);

        public boolean equals(int value, String key);

        public boolean equals(int value, char[] key, int start, int end);

        public boolean equals(int value, Word key);
    }



}
