package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.api.util.StringUtilities;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.common.WordsSet;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * The words cache for remembering which words are in use and
 * providing for a quick retrieval by arrays of characters.
 * Also keeps strings for identifiers and property names.
 */
final class StyleWordCache implements WordsSet.WordSource {

    /**
     * This class is used to represent a single word in this set.
     * As the word is usually just a region of a pool, known by the table index, with offset, and length,
     * we only hold those values, and no instance of String. We will create/provide such string when needed.
     */
    final class CachedWord implements WordsSet.Word {

        /**
         * The attributes describing word region inside the words pool.
         */
        private int tableIndex,
                    offset,
                    len,
                    hash;
        /**
         * Is the hash field up-to-date.
         */
        private boolean hashValid;
        /**
         * The array in which this word is placed.
         */
        private char[] chars;
        /**
         * The cache owning this word.
         */
        private StyleWordCache owner;
        /**
         * Trivial ctor.
         */
        CachedWord() {
            super();

            owner = StyleWordCache.this;
        }

        /**
         * Assign a new word value to this word.
         */
        final void assign(int tableIndex, char[] chars, int offset, int len) {
            this.chars = chars;
            this.tableIndex = tableIndex;
            this.offset = offset;
            this.len = len;
            // A new region invalidates the cached hash; without this, a reused probe or key would
            // report the previous word's hash.
            this.hashValid = false;
        }

        /**
         * Initialize with the given handle.
         * The lower 22 bits of the handle hold the offset, the next 8 bits the table index.
         */
        final void init(int handle) {
            // The handle packs the offset of the length slot into the low 22 bits and the table
            // index into the next 8 bits. The top two bits carry the handle type and are dropped
            // here. For example, table 3 and offset 100 give (3 << 22) | 100 = 12583012.
            offset = handle & 0x3fffff;
            tableIndex = (handle >>> 22) & 0xff;
            CharacterArrayWrapper w;
            // Throws when the cache has no chunks or the referenced chunk slot is empty, so a bad
            // handle never reads a stale array.
            if (owner.chunks == null ||
                (w = (CharacterArrayWrapper)owner.chunks.elementAt(tableIndex)) == null)
                throw new IllegalArgumentException();
            chars = w.getChars();
            // The length slot keeps the length in its low 15 bits. The post-increment leaves
            // offset on the first character of the word, which getHandle undoes with offset-1.
            len = (int)(chars[offset++]) & 0x7fff;

        }
        /**
         * The handle of this word.
         */
        final public int getHandle() {
            // offset points past the length slot after init, so one is subtracted to recover the
            // offset that init was given.
            return ((tableIndex << 22) | (offset-1));
        }
        /**
         * Lazily computed hash code.
         */
        final public int hashCode() {
            if (!hashValid) {
                // The hash is computed once per assigned region and reused until assign or a new
                // word resets hashValid. The case flag follows the cache's insensitive setting.
                hash = StringUtils.hashCode(chars, offset, offset+len, !owner.insensitive);
                hashValid = true;
            }
            return hash;
        }

        /**
         * Equality check.
         */
        final public boolean equals(Object other) {
            // CachedWord and String are the only types that can be equal. Anything else, including
            // null, gives false.
            if (other instanceof CachedWord)
                return matches((CachedWord)other);
            else if (other instanceof String)
                return equals((String)other);
            else
                return false;
        }

        /**
         * We need and quick implementation which does not create a
         * temporary String.
         */
        final boolean matches(CachedWord other) {
            // The offsets are pointing to the beginning of actual
            // string, i.e. after the length
            return equals(other.chars, other.offset, other.len);
        }

        /**
         * An equality test.
         */
        final boolean equals(String other) {
            return other.length() == len &&
                   StringUtils.regionMatches(other, 0, chars, offset, len, !owner.insensitive);
        }

        /**
         * An equality test.
         */
        final boolean equals(char[] otherChars, int otherOffset, int otherLen) {
            // A length mismatch rejects before any character is compared.
            if (len != otherLen)
                return false;
            for (int i = offset, count = 0; i < offset + len; i++, count++)
                if (chars[i] != otherChars[otherOffset + count])
                    return false;
            return true;
        }

        /**
         * The String conversion.
         * Note this is not special well optimized code path, since
         * for the purpose of this implementation we would
         * rather not have clients to work with Strings.
         */
        final public String toString() {
            return new String(chars, offset, len);
        }
    }

    /**
     * All the chunks in which we store words.
     */
    private Vector chunks;

    /**
     * Probe string just for searching.
     */
    private CachedWord probe = newWord(),
                       key = newWord();

    /**
     * The words set to operate on.
     */
    private WordsSet wordSet = new WordsSet();

    /**
     * A flag controlling whether the cache is case insensitive.
     */
    private boolean insensitive;

    /**
     * CTOR.
     */
    StyleWordCache(Vector chunks, boolean insensitive) {
        super();

        this.chunks = chunks;
        this.insensitive = insensitive;
        // Registering this as the word source happens after chunks and insensitive are set,
        // because the set may call back into hashCode and setWord.
        wordSet.init(this);
    }

    /**
     * Factory method.
     */
    private CachedWord newWord() {
        return new CachedWord();
    }

    /**
     * Find the word at the given place in our pool, adding it if it does not exist yet.
     * @param tableIndex   Table where we are looking for word.
     * @param handle       The handle encoding the offset where the length of the given word can be found.
     * @return             The new handle for this word, from our pool.
     */
    private int getOrAddWord(int tableIndex, int handle) {
        CharacterArrayWrapper w;
        if ( (w = (CharacterArrayWrapper)(chunks.elementAt(tableIndex))) == null )
            throw new IllegalArgumentException();
        char[] chars = w.getChars();
        int offset = handle;

        // The value at the handle is either a length with the high bit set or, with the high bit
        // clear, the offset of the real length slot. For example, 0x8005 means a 5-character word
        // follows, while 40 means the length is read at chars[40] instead.
        int len = (int)(chars[offset]) & 0x7fff;
        // Without the high bit set, the value is the offset of the actual length
        if (chars[offset] == len)
            len = (int)(chars[offset = len]) & 0x7fff;
        // offset+1 skips the length slot, so the word region starts at its first character.
        key.assign(tableIndex, chars, offset+1, len);
        // Uses the shared key scratch word, so this must not run while key is holding an operand
        // from another call.
        return wordSet.getOrAdd(key);
    }

    /**
     * Obtain word if already in the cache or -1.
     */
    private int get(String str) {
        return wordSet.get(str);
    }

    /**
     * Resolve the handle from external to local scope.
     * @param base   The base offset in the chunks table.
     * @param handle The original handle.
     * @return       The new handle in the local scope - consisting of index is hosted pool, and offset.
     */
    final int resolveHandle(int base, int handle) {
        // The upper two bits hold the handle type
        int c = (handle & 0xc0000000);
        // Type 0 handles are already local (tags) and pass through unchanged. Other types are
        // resolved against the chunk table starting at base, and the type bits are kept on the
        // result.
        switch (c) {
            case 0:
                return handle;
            default:
                int index = handle >>> 22;
                // handle >>> 22 still includes the two type bits, so & 0xff keeps only the 8-bit
                // table index before base is added.
                return getOrAddWord(base + (index & 0xff), handle & 0x3fffff) | c;
        }
    }

    /**
     * One string against the other.
     */
    final public boolean equals(int handle, int otherHandle) {
        // probe and key are shared scratch words, so overlapping calls on the same cache would
        // overwrite each other's operands.
        probe.init(handle);
        key.init(otherHandle);
        return probe.matches(key);
    }

    /**
     * One string against the other.
     */
    final public boolean equals(int handle, String other) {
        probe.init(handle);
        return probe.equals(other);
    }

    /**
     * One string against the other.
     */
    final public boolean equals(int handle, WordsSet.Word other) {
        probe.init(handle);
        // Dispatches to equals(Object), so a CachedWord is compared by characters and other Word
        // kinds give false.
        return probe.equals(other);
    }

    /**
     * One string against the other.
     */
    final public boolean equals(int handle, char[] otherChars, int otherOffset, int otherLen) {
        probe.init(handle);
        return probe.equals(otherChars, otherOffset, otherLen);
    }

    /**
     * This method is used by the WordSet implementation, to retrofill
     * the word in that structure.
     */
    final public void setWord(int handle, WordsSet.Word word) {
        // Only words created by this cache can be filled, because init writes the handle into
        // CachedWord fields.
        if (!(word instanceof CachedWord))
            throw new IllegalArgumentException();
        CachedWord cw = (CachedWord)word;
        cw.init(handle);
    }

    /**
     * Computes hash code.
     */
    final public int hashCode(String str) {
        return StringUtilities.hashCode(str, 0, str.length(), !insensitive);
    }

    /**
     * Computes hash code.
     */
    final public int hashCode(char[] chars, int offset, int len) {
        return StringUtils.hashCode(chars, offset, offset + len, !insensitive);
    }

    /**
     * @param tableIndex   Table where we are looking for word.
     * @param offset       The offset where the length of the given word can be found.
     * @return             The new handle for this word, from our pool.
     */
    final int getOrAddTagged(int tableIndex, int offset) {
        CharacterArrayWrapper w;
        if ( (w = (CharacterArrayWrapper)(chunks.elementAt(tableIndex))) == null )
            throw new IllegalArgumentException();
        char[] chars = w.getChars();
        int len = (int)(chars[offset++]) & 0x7fff;
        // With the high bit clear, the stored value itself is returned as the result, not as the
        // offset of another word.
        if (chars[offset-1] == len)
            return len;

        // Is it a reserved word
        int tag = Strings.getTagIndex(chars, offset, offset + len, insensitive);
        // Reserved words return their plain tag index with no type bits. Only non-reserved words
        // are added to the set and tagged 0x40000000.
        if (tag != -1)
            return tag;

        key.assign(tableIndex, chars, offset, len);
        return wordSet.getOrAdd(key) | 0x40000000;
    }

    /**
     * Convert to one of the cachable offsets.
     */
    final int lookupTag(String str) {
        int res;
        // The case-insensitive cache looks up the lowercase table. The case-sensitive one tries
        // the exact text first, then its uppercase form; str is reassigned so the word-set lookup
        // below also uses the uppercase text.
        if (insensitive)
            res = Strings.TAGSLC.get(str);
        else {
            res = Strings.TAGS.get(str);
            if (res == -1) {
                res = Strings.TAGS.get(str = StringUtils.upperCase(str));
            }
        }

        // A miss in the word set returns -1, and -1 | 0x40000000 is still -1, so a missing word
        // stays -1 instead of becoming a tagged handle. The same holds in findIdentifier and
        // findProperty.
        if (res == -1) {
            // Return tagged value of the cached word
            return get(str) | 0x40000000;
        } else
            return res;
    }

    /**
     * Helper methods.
     */
    final int getOrAddIdentifier(int tableIndex, int offset) {
        return getOrAddWord(tableIndex, offset) | 0x80000000;
    }

    /**
     * Helper methods.
     */
    final int findIdentifier(String str) {
        return get(str) | 0x80000000;
    }

    /**
     * Helper methods.
     */
    final int getOrAddProperty(int tableIndex, int offset) {
        return getOrAddWord(tableIndex, offset) | 0xc0000000;
    }

    /**
     * Helper methods.
     */
    final int findProperty(String str) {
        return get(str) | 0xc0000000;
    }

}
