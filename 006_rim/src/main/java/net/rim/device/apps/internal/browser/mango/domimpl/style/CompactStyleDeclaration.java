/*
 * Packs a style's property values into one array, keyed by character name codes 1–160 split into
 * five 32-code regions (1–32, 33–64, 65–96, 97–128, 129–160). populateFrom sorts a CascadedStyle's
 * used names and walks them once, region by region. For each region it records a 32-bit presence
 * mask and the running name count at that region's end, and it keeps author-origin bits per packed
 * index in two longs and an int. indexOfName turns a name into a packed position: the region's
 * starting count plus the number of present names below it in the same mask. nameAtIndex does the
 * reverse, and the name- and index-based accessors are built on these two. Pseudo declarations are
 * packed recursively into child instances, and equals compares against either another packed
 * instance or the CascadedStyle such an instance would be built from.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.BitUtilities;
import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;

/**
 * Compact style declaration class. Used to store a compact set of
 * properties used in an element style.
 */

final class CompactStyleDeclaration extends CSSWeightedStyleDeclaration {
    /**
     * Control character properties.
     */
    private int controlMask;

    /**
     *  !"#$%&'()*+,-./0123456789:;<=>? and @ symbols properties.
     */
    private int controlSymbolMask;

    /**
     *  Upper case properties.
     */
    private int upperCaseMask;

    /**
     *  Lower case properties.
     */
    private int lowerCaseMask;

    /**
     *  Extended properties.
     */
    private int extendedMask;

    /**
     *  Bit position offset for control end.
     */
    private int controlEnd;

    /**
     *  Bit position offset for symbol end.
     */
    private int symbolEnd;

    /**
     *  Bit position offset for upper case end.
     */
    private int upperCaseEnd;

    /**
     *  Bit position offset for lower case end.
     */
    private int lowerCaseEnd;

    /**
     *  Total size.
     */
    private int size;

    /**
     *  Low range of bit-based priorities.
     */
    private long priorityLow;

    /**
     *  Hi range of bit-based priorities.
     */
    private long priorityHigh;

    /**
     *  Extended range of bit-based priorities.
     */
    private int priorityExtended;

    /**
     * Compact array of CSSPropertyValue objects for property values.
     */
    CSSPropertyValue values[];

    /**
     * Constructor.
     * <p>
     * @param parent  This style's parent.
     */
    CompactStyleDeclaration(PrototypedObject parent) {
        // Delegates with arrayCache false, so values stays null until populateFrom assigns the
        // packed array; capacity() and equals read values and need populateFrom to have run first.
        this(parent, false);
    }

    /**
     * Constructor.
     * <p>
     * @param parent  This style's parent.
     * @param arrayCache True to create array cache
     */
    CompactStyleDeclaration(PrototypedObject parent, boolean arrayCache) {
        super(parent);

        // With the cache requested, values starts as a zero-length array, so capacity() reports 0
        // instead of dereferencing null before any populateFrom call.
        if (arrayCache) {
            values = new CSSPropertyValue[0];
        }
    }

    /**
     * Verify if two instances of same object are same.
     * 
     * Compares the values of this object to the values of 
     * the specified object.
     * <p>
     * @param obj - The Object to compare with this object.
     * @return - boolean indicating whether or not the objects are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        // Compares against an unpacked CascadedStyle without building a packed copy. The first
        // size names of its order array are mapped through indexOfName, their values are checked
        // against the packed slots, and the author-origin bits are rebuilt by packed index and
        // compared with the stored words.
        if (obj instanceof CascadedStyle) {
            CascadedStyle cascadedStyle = (CascadedStyle) obj;
            // A different number of declared names rules out a match before any lookup is made.
            if (this.size != cascadedStyle.declaredCount) {
                return false;
            }

            // Check values
            long priorityLow = 0;
            // These locals shadow the fields of the same names. They gather bits by packed index
            // in the same low/high/extended split that populateFrom uses, and the later checks
            // reach the stored words through this.
            long priorityHigh = 0;
            int priorityExtended = 0;
            for (int position = 0; position < size; position++) {
                // order holds name codes as ints; each is narrowed to the char form that
                // indexOfName takes, and indexOfName throws for codes it has no case for.
                char name = (char) cascadedStyle.order[position];

                // Check name, if object has value not contained here return
                // false
                int index = indexOfName(name);
                // A name the cascaded style declares that has no bit in this instance's masks
                // means the two name sets differ.
                if (index == -1) {
                    return false;
                }

                // Check value
                CSSPropertyValue value = cascadedStyle.values[name];
                // The cascaded values array is indexed by name code, while the packed one is
                // indexed by position, so both are read for the same name; two nulls count as
                // equal.
                if (value == null) {
                    if (values[index] != null) {
                        return false;
                    }
                } else if (!value.equals(values[index])) {
                    return false;
                }

                // Build priority flags
                if (CSSCascadeHelper.hasAuthorOrigin(cascadedStyle.priorities[name])) {
                    // Packed indices 0–63 go to the low long, 64–127 to the high long and 128–159
                    // to the int. For example, index 70 sets bit 6 of the high word, the same bit
                    // priorityAtIndex(70) tests.
                    if (index < 64) {
                        priorityLow |= (1L << index);
                    } else if (index < 128) {
                        priorityHigh |= (1L << (index - 64));
                    } else if (index < 160) {
                        priorityExtended |= (1 << (index - 128));
                    }
                }
            }

            // Check priorities
            if (this.priorityLow != priorityLow) {
                return false;
            }
            if (this.priorityHigh != priorityHigh) {
                return false;
            }
            if (this.priorityExtended != priorityExtended) {
                return false;
            }

            // Check pseudo declarations
            for (int pos = _pseudoDeclarations.length - 1; pos >= 0; pos--) {
                // Pseudo slots are matched one by one over this instance's array length, deferring
                // to each child's equals. After this, hoverDynamic decides, so a true result needs
                // every earlier check to have passed as well.
                CSSWeightedStyleDeclaration declaration = _pseudoDeclarations[pos];

                // Check declarations
                if (declaration == null) {
                    if (cascadedStyle._pseudoDeclarations[pos] != null) {
                        return false;
                    }
                } else if (!declaration.equals(cascadedStyle._pseudoDeclarations[pos])) {
                    return false;
                }
            }

            // Check hoverDynamic
            if (this.hoverDynamic == cascadedStyle.hoverDynamic) {
                return true;
            }

            return false;
        } else if (obj instanceof CompactStyleDeclaration) {
            // Quick null check
            CompactStyleDeclaration style = (CompactStyleDeclaration) obj;
            if (style == null) {
                return false;
            }

            // Two packed instances built from the same names have identical masks and region ends,
            // so these integer comparisons settle most mismatches before any values are walked.
            CompactStyleDeclaration style1 = this;
            CompactStyleDeclaration style2 = style;

            // Quick bitfield, sizes, and indexes check
            if (style1.controlMask != style2.controlMask || style1.controlSymbolMask != style2.controlSymbolMask
                    || style1.upperCaseMask != style2.upperCaseMask || style1.lowerCaseMask != style2.lowerCaseMask
                    || style1.extendedMask != style2.extendedMask || style1.controlEnd != style2.controlEnd
                    || style1.symbolEnd != style2.symbolEnd || style1.upperCaseEnd != style2.upperCaseEnd
                    || style1.lowerCaseEnd != style2.lowerCaseEnd || style1.size != style2.size) {
                return false;
            }

            // Compare lengths of arrays for values
            if (style1.values.length != style2.values.length) {
                return false;
            }

            // Compare values
            for (int pos = 0; pos < style1.values.length; pos++) {
                // Values are compared over the whole array length, including any null padding past
                // size that duplicate source names left behind; a null slot matches only a null
                // slot.
                if (style1.values[pos] == null ? style2.values[pos] != null
                        : !style1.values[pos].equals(style2.values[pos])) {
                    return false;
                }
            }

            // Check priorities
            if (style1.priorityLow != style2.priorityLow || style1.priorityHigh != style2.priorityHigh
                    || style1.priorityExtended != style2.priorityExtended) {
                return false;
            }

            // Check pseudo declarations
            for (int pos = 0; pos < style1._pseudoDeclarations.length; pos++) {
                // Both sides are packed here, so pseudo slots are compared pairwise from the
                // front; packed children compare through this same branch again.
                if (style1._pseudoDeclarations[pos] == null ? style2._pseudoDeclarations[pos] != null
                        : !style1._pseudoDeclarations[pos].equals(style2._pseudoDeclarations[pos])) {
                    return false;
                }
            }

            // Check hoverDynamic
            if (style1.hoverDynamic == style2.hoverDynamic) {
                return true;
            }

            return false;
        } else {
            // Any other type, including null, is never equal.
            return false;
        }
    }

    /**
     * Return the hash code for this instance. Derived from the size, the values
     * and the pseudo declarations.
     * @return  The hash code for this instance.
     */
    @Override
    public final int hashCode() {
        // Starts from the name count and XORs in the hash of each non-null packed value and each
        // non-null pseudo declaration. XOR makes the result independent of visiting order, and two
        // identical hashes cancel each other out. Masks, priorities and hoverDynamic are not mixed
        // in, so two packed instances that equals accepts still get the same hash.
        int hash = size;
        // Only the first size slots hold packed values; the slots after them are the null padding
        // left when the source listed a name more than once.
        for (int i = 0; i < size; i++) {
            CSSPropertyValue value = values[i];
            if (value != null) {
                hash ^= value.hashCode();
            }
        }

        // Check pseudo declarations
        for (int pos = _pseudoDeclarations.length - 1; pos >= 0; pos--) {
            CSSWeightedStyleDeclaration declaration = _pseudoDeclarations[pos];

            if (declaration != null) {
                hash ^= declaration.hashCode();
            }
        }

        return hash;
    }

    /**
     * Populates this style from a CascadedStyle object.
     * @param style  CascadedStyle object
     * @param cascadeHelper  Cascade helper for this style.
     */
    final void populateFrom(CascadedStyle style, CSSCascadeHelper cascadeHelper) {
        // Resort the CascadedStyle if needed
        ArrayUtils.sort(style.order, 0, style.usedCount);

        // Sorting the used part of order groups equal names together and puts codes in ascending
        // order. The scan below relies on this: each region is entered once, and duplicates are
        // skipped by comparing a name with the next entry.
        int[] order = style.order;
        int length = style.usedCount;
        CSSPropertyValue[] values = style.values;
        int[] priorities = style.priorities;

        // Create our compact values array
        CSSPropertyValue[] compacted = new CSSPropertyValue[length];

        // Begin processing
        int index = 0;
        // mask is reused, first for the control region and again after a reset for the extended
        // region. count is the running total of distinct names and becomes each region's end.
        // index is the next free packed slot and always equals count. pos is the read position in
        // order.
        int mask = 0;
        int count = 0;
        int pos = 0;

        // Priority flags by compact index: low (0-63), high (64-127) and
        // extended (128-159)
        long priorityFlagsLow = 0;
        long priorityFlagsHigh = 0;
        int priorityFlagsExtended = 0;

        // Names are sorted, so the regions are scanned in turn; when the names
        // run out the current region is saved and scanning stops
        scan: while (pos < length) {
            // With length zero the body never runs: size becomes 0, values becomes an empty array,
            // and the masks and ends keep whatever they held (zero on a new instance).
            char name;

            // Scan all control characters
            while ((name = (char) order[pos++]) <= ' ') {
                // Control codes 1–32 map to bits 0–31, so code 1 sets bit 0 and code 32 sets bit
                // 31. The loop condition itself reads the next name, so when it fails, name
                // already holds the first code above 32 and pos is past it.
                mask |= 1 << (name - 1);
                count++;
                // At most 32 names fit in this region, so the packed index stays below 32 and only
                // the low priority word is touched.
                if (CSSCascadeHelper.hasAuthorOrigin(priorities[name])) {
                    priorityFlagsLow |= (1L << index);
                }
                // Values are copied in ascending name order, which is the ordering indexOfName's
                // bit counting assumes.
                compacted[index++] = values[name];

                // Advance past duplicates
                while (true) {
                    // When the names run out mid-region, that region's mask and end are saved and
                    // the scan stops. The masks and ends of later regions are not written here and
                    // keep their previous values (zero on a new instance).
                    if (pos >= length) {
                        this.controlMask = mask;
                        this.controlEnd = count;
                        break scan;
                    }
                    // This skipper only steps over repeats of the current name and does not
                    // consume the next one, because the control loop's condition does that read.
                    if (name != order[pos]) {
                        break;
                    }
                    pos++;
                }
            }

            // Save control region
            this.controlMask = mask;
            // controlEnd is the number of control names, which is also the packed offset where the
            // symbol region begins.
            this.controlEnd = count;

            // Scan all !"#$%&'()*+,-./0123456789:;<=>? and @ symbols
            int controlSymbolMask = 0;
            // Codes 33–64 map to bits 0–31 through name - 33. A name already above 64 skips this
            // loop, leaving the mask empty and symbolEnd equal to controlEnd.
            while (name <= '@') {
                controlSymbolMask |= 1 << (name - 33);
                count++;
                // No more than 64 names can come before or fall in this region, so the index still
                // fits the low priority word.
                if (CSSCascadeHelper.hasAuthorOrigin(priorities[name])) {
                    priorityFlagsLow |= (1L << index);
                }
                compacted[index++] = values[name];

                // Advance past duplicates to the next name
                while (true) {
                    if (pos >= length) {
                        this.controlSymbolMask = controlSymbolMask;
                        this.symbolEnd = count;
                        break scan;
                    }
                    // From this region on, the skipper also fetches the next distinct name,
                    // because these loops test name directly rather than reading it in their
                    // condition.
                    if (name != order[pos]) {
                        name = (char) order[pos++];
                        break;
                    }
                    pos++;
                }
            }

            // Save control symbol region
            this.controlSymbolMask = controlSymbolMask;
            // symbolEnd is the packed offset where the upper region begins, and indexOfName uses
            // it as that region's offset.
            this.symbolEnd = count;

            // Scan uppercase
            int upperCaseMask = 0;
            // Codes 65–96 map to bits 0–31. Packed indices can now reach 95, so author-origin bits
            // spill into the high word from index 64 on.
            while (name <= '`') {
                upperCaseMask |= 1 << (name - 65);
                count++;
                if (CSSCascadeHelper.hasAuthorOrigin(priorities[name])) {
                    // For example, if all 64 codes from 1 to 64 are present, the first name here
                    // gets index 64 and sets bit 0 of priorityFlagsHigh.
                    if (index < 64) {
                        priorityFlagsLow |= (1L << index);
                    } else {
                        priorityFlagsHigh |= (1L << (index - 64));
                    }
                }
                compacted[index++] = values[name];

                // Advance past duplicates to the next name
                while (true) {
                    if (pos >= length) {
                        this.upperCaseMask = upperCaseMask;
                        this.upperCaseEnd = count;
                        break scan;
                    }
                    if (name != order[pos]) {
                        name = (char) order[pos++];
                        break;
                    }
                    pos++;
                }
            }

            // Save uppercase region
            this.upperCaseMask = upperCaseMask;
            this.upperCaseEnd = count;

            // Scan lowercase
            int lowerCaseMask = 0;
            // Codes 97–128 map to bits 0–31, so code 128 uses bit 31; packed indices reach at most
            // 127, which the high word still covers.
            while (name <= (char) 128) {
                lowerCaseMask |= 1 << (name - 97);
                count++;
                if (CSSCascadeHelper.hasAuthorOrigin(priorities[name])) {
                    if (index < 64) {
                        priorityFlagsLow |= (1L << index);
                    } else {
                        priorityFlagsHigh |= (1L << (index - 64));
                    }
                }
                compacted[index++] = values[name];

                // Advance past duplicates to the next name
                while (true) {
                    if (pos >= length) {
                        this.lowerCaseMask = lowerCaseMask;
                        this.lowerCaseEnd = count;
                        break scan;
                    }
                    if (name != order[pos]) {
                        name = (char) order[pos++];
                        break;
                    }
                    pos++;
                }
            }

            // Save lowercase region
            this.lowerCaseMask = lowerCaseMask;
            this.lowerCaseEnd = count;

            // Scan extended
            mask = 0;
            // Codes 129–160 map to bits 0–31, and packed indices can reach 159, so the int word
            // takes indices from 128 on. No end offset is stored for this region; size marks its
            // end.
            while (name <= (char) 160) {
                mask |= 1 << (name - 129);
                count++;
                if (CSSCascadeHelper.hasAuthorOrigin(priorities[name])) {
                    if (index < 64) {
                        priorityFlagsLow |= (1L << index);
                    } else if (index < 128) {
                        priorityFlagsHigh |= (1L << (index - 64));
                    } else {
                        priorityFlagsExtended |= (1 << (index - 128));
                    }
                }
                compacted[index++] = values[name];

                // Advance past duplicates to the next name
                while (true) {
                    if (pos >= length) {
                        // Only the mask is saved on exhaustion, because this region's end is taken
                        // from count once the scan stops.
                        this.extendedMask = mask;
                        break scan;
                    }
                    if (name != order[pos]) {
                        name = (char) order[pos++];
                        break;
                    }
                    pos++;
                }
            }

            // Save extended region
            this.extendedMask = mask;
        }

        // index equals count here, so the first size slots of compacted are filled and any slots
        // freed by duplicate names stay null; capacity() can therefore exceed size().
        this.size = count;
        this.values = compacted;

        // Save priority flags
        this.priorityLow = priorityFlagsLow;
        this.priorityHigh = priorityFlagsHigh;
        this.priorityExtended = priorityFlagsExtended;

        // Save hoverDynamic flag
        this.hoverDynamic = style.isHoverDynamic();

        // Clone pseudo styles (if needed)
        CSSWeightedStyleDeclaration[] _pseudo = style._pseudoDeclarations;
        // Each non-null pseudo entry is cast to CascadedStyle and packed into a child whose parent
        // is this instance. The child is built without an array cache because populateFrom assigns
        // its values. With no source pseudo array, the existing _pseudoDeclarations is left as it
        // was.
        if (_pseudo != null) {
            // Create the cache
            this._pseudoDeclarations = new CSSWeightedStyleDeclaration[_pseudo.length];
            for (int i = 0; i < _pseudo.length; i++) {
                if (_pseudo[i] != null) {
                    // Create our new pseudo style and populate it
                    CompactStyleDeclaration newStyle = new CompactStyleDeclaration(this);
                    // Recursion goes one level deeper for each nested pseudo array and stops at
                    // pseudo styles that have none.
                    newStyle.populateFrom((CascadedStyle) _pseudo[i], cascadeHelper);
                    this._pseudoDeclarations[i] = newStyle;
                }
            }
        }
    }

    /**
     *  @return true if the property was explicitly set in this declaration block
     */
    @Override
    public final boolean isSpecified(char name) {
        // Presence depends on the masks alone: a name whose bit is set counts as specified even
        // when its packed value is null. Codes that indexOfName has no case for make this throw
        // instead of returning false.
        return indexOf(name) >= 0;
    }

    /**
     * Return the compact array index position by name code.
     * @param name  Name code.
     * @return  Compact array position, or -1 if the name is not set.
     */
    private int indexOfName(char name) {
        // Each case fixes three things for a code: its single bit, 1 << ((name - 1) mod 32),
        // within its region; which region mask to test; and the packed offset where that region
        // starts, which is the previous region's end. Only codes 1–133 have cases; any other code
        // reaches the default and throws IllegalArgumentException.
        int allBits, region, offset;

        // Compute 32-bit value for matching with region a name is assigned to
        switch (name) {
            case 1: {
                allBits = 1;
                region = controlMask;
                offset = 0;
                break;
            }
            case 2: {
                allBits = 2;
                region = controlMask;
                offset = 0;
                break;
            }
            case 3: {
                allBits = 4;
                region = controlMask;
                offset = 0;
                break;
            }
            case 4: {
                allBits = 8;
                region = controlMask;
                offset = 0;
                break;
            }
            case 5: {
                allBits = 16;
                region = controlMask;
                offset = 0;
                break;
            }
            case 6: {
                allBits = 32;
                region = controlMask;
                offset = 0;
                break;
            }
            case 7: {
                allBits = 64;
                region = controlMask;
                offset = 0;
                break;
            }
            case 8: {
                allBits = 128;
                region = controlMask;
                offset = 0;
                break;
            }
            case 9: {
                allBits = 256;
                region = controlMask;
                offset = 0;
                break;
            }
            case 10: {
                allBits = 512;
                region = controlMask;
                offset = 0;
                break;
            }
            case 11: {
                allBits = 1024;
                region = controlMask;
                offset = 0;
                break;
            }
            case 12: {
                allBits = 2048;
                region = controlMask;
                offset = 0;
                break;
            }
            case 13: {
                allBits = 4096;
                region = controlMask;
                offset = 0;
                break;
            }
            case 14: {
                allBits = 8192;
                region = controlMask;
                offset = 0;
                break;
            }
            case 15: {
                allBits = 16384;
                region = controlMask;
                offset = 0;
                break;
            }
            case 16: {
                allBits = 32768;
                region = controlMask;
                offset = 0;
                break;
            }
            case 17: {
                allBits = 65536;
                region = controlMask;
                offset = 0;
                break;
            }
            case 18: {
                allBits = 131072;
                region = controlMask;
                offset = 0;
                break;
            }
            case 19: {
                allBits = 262144;
                region = controlMask;
                offset = 0;
                break;
            }
            case 20: {
                allBits = 524288;
                region = controlMask;
                offset = 0;
                break;
            }
            case 21: {
                allBits = 1048576;
                region = controlMask;
                offset = 0;
                break;
            }
            case 22: {
                allBits = 2097152;
                region = controlMask;
                offset = 0;
                break;
            }
            case 23: {
                allBits = 4194304;
                region = controlMask;
                offset = 0;
                break;
            }
            case 24: {
                allBits = 8388608;
                region = controlMask;
                offset = 0;
                break;
            }
            case 25: {
                allBits = 16777216;
                region = controlMask;
                offset = 0;
                break;
            }
            case 26: {
                allBits = 33554432;
                region = controlMask;
                offset = 0;
                break;
            }
            case 27: {
                allBits = 67108864;
                region = controlMask;
                offset = 0;
                break;
            }
            case 28: {
                allBits = 134217728;
                region = controlMask;
                offset = 0;
                break;
            }
            case 29: {
                allBits = 268435456;
                region = controlMask;
                offset = 0;
                break;
            }
            case 30: {
                allBits = 536870912;
                region = controlMask;
                offset = 0;
                break;
            }
            case 31: {
                allBits = 1073741824;
                region = controlMask;
                offset = 0;
                break;
            }
            case 32: {
                allBits = 1 << 31;
                region = controlMask;
                offset = 0;
                break;
            }
            // Codes 33–64 use controlSymbolMask with offset controlEnd, so 33 is bit 0 and 64 is
            // bit 31.
            case 33: {
                allBits = 1;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 34: {
                allBits = 2;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 35: {
                allBits = 4;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 36: {
                allBits = 8;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 37: {
                allBits = 16;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 38: {
                allBits = 32;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 39: {
                allBits = 64;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 40: {
                allBits = 128;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 41: {
                allBits = 256;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 42: {
                allBits = 512;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 43: {
                allBits = 1024;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 44: {
                allBits = 2048;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 45: {
                allBits = 4096;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 46: {
                allBits = 8192;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 47: {
                allBits = 16384;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 48: {
                allBits = 32768;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 49: {
                allBits = 65536;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 50: {
                allBits = 131072;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 51: {
                allBits = 262144;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 52: {
                allBits = 524288;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 53: {
                allBits = 1048576;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 54: {
                allBits = 2097152;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 55: {
                allBits = 4194304;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 56: {
                allBits = 8388608;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 57: {
                allBits = 16777216;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 58: {
                allBits = 33554432;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 59: {
                allBits = 67108864;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 60: {
                allBits = 134217728;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 61: {
                allBits = 268435456;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 62: {
                allBits = 536870912;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 63: {
                allBits = 1073741824;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            case 64: {
                allBits = 1 << 31;
                region = controlSymbolMask;
                offset = controlEnd;
                break;
            }
            // Codes 65–96 use upperCaseMask and start after the symbol region, at symbolEnd.
            case 65: {
                allBits = 1;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 66: {
                allBits = 2;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 67: {
                allBits = 4;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 68: {
                allBits = 8;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 69: {
                allBits = 16;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 70: {
                allBits = 32;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 71: {
                allBits = 64;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 72: {
                allBits = 128;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 73: {
                allBits = 256;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 74: {
                allBits = 512;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 75: {
                allBits = 1024;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 76: {
                allBits = 2048;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 77: {
                allBits = 4096;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 78: {
                allBits = 8192;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 79: {
                allBits = 16384;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 80: {
                allBits = 32768;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 81: {
                allBits = 65536;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 82: {
                allBits = 131072;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 83: {
                allBits = 262144;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 84: {
                allBits = 524288;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 85: {
                allBits = 1048576;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 86: {
                allBits = 2097152;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 87: {
                allBits = 4194304;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 88: {
                allBits = 8388608;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 89: {
                allBits = 16777216;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 90: {
                allBits = 33554432;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 91: {
                allBits = 67108864;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 92: {
                allBits = 134217728;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 93: {
                allBits = 268435456;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 94: {
                allBits = 536870912;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 95: {
                allBits = 1073741824;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            case 96: {
                allBits = 1 << 31;
                region = upperCaseMask;
                offset = symbolEnd;
                break;
            }
            // Codes 97–128 use lowerCaseMask and start at upperCaseEnd.
            case 97: {
                allBits = 1;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 98: {
                allBits = 2;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 99: {
                allBits = 4;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 100: {
                allBits = 8;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 101: {
                allBits = 16;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 102: {
                allBits = 32;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 103: {
                allBits = 64;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 104: {
                allBits = 128;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 105: {
                allBits = 256;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 106: {
                allBits = 512;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 107: {
                allBits = 1024;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 108: {
                allBits = 2048;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 109: {
                allBits = 4096;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 110: {
                allBits = 8192;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 111: {
                allBits = 16384;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 112: {
                allBits = 32768;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 113: {
                allBits = 65536;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 114: {
                allBits = 131072;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 115: {
                allBits = 262144;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 116: {
                allBits = 524288;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 117: {
                allBits = 1048576;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 118: {
                allBits = 2097152;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 119: {
                allBits = 4194304;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 120: {
                allBits = 8388608;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 121: {
                allBits = 16777216;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 122: {
                allBits = 33554432;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 123: {
                allBits = 67108864;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 124: {
                allBits = 134217728;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 125: {
                allBits = 268435456;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 126: {
                allBits = 536870912;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 127: {
                allBits = 1073741824;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            case 128: {
                allBits = 1 << 31;
                region = lowerCaseMask;
                offset = upperCaseEnd;
                break;
            }
            // Extended codes start at lowerCaseEnd; only 129–133 have cases, which use bits 0–4 of
            // extendedMask.
            case 129: {
                allBits = 1;
                region = extendedMask;
                offset = lowerCaseEnd;
                break;
            }
            case 130: {
                allBits = 2;
                region = extendedMask;
                offset = lowerCaseEnd;
                break;
            }
            case 131: {
                allBits = 4;
                region = extendedMask;
                offset = lowerCaseEnd;
                break;
            }
            case 132: {
                allBits = 8;
                region = extendedMask;
                offset = lowerCaseEnd;
                break;
            }
            case 133: {
                allBits = 16;
                region = extendedMask;
                offset = lowerCaseEnd;
                break;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }

        // Check for a hit in the same bitfield as the name
        if ((region & allBits) == 0) {
            // A clear bit means the name was not packed. For a set bit, the result is the offset
            // plus the set bits below it. With names 2, 5, 34 and 66 packed, controlMask is 18,
            // controlEnd 2, symbolEnd 3 and upperCaseMask 2. Name 66 gives 3 + 0 = 3, and name 5
            // gives 0 + 1, the one set bit in 18 & 15.
            return -1;
        }

        // Get the number of bits set in previous bits
        int bitCount = BitUtilities.countBitsInInt(region & (allBits - 1));

        // Return the offset from the beginning of the region
        return offset + bitCount;
    }

    /**
     * Gets the compact positional array capacity.
     * @return  Capacity of array that maps values.
     */
    @Override
    protected final int capacity() {
        // Length of the packed array. It counts the source's used entries including duplicates, so
        // it can be larger than size().
        return values.length;
    }

    /**
     * Gets the count of elements in the compact positional array.
     * @return  Count of elements in the compact array.
     */
    @Override
    protected final int size() {
        // Number of distinct names packed by the last populateFrom, which is also the first index
        // past the last filled slot.
        return size;
    }

    /**
     * Check if an element from the compact positional array is null.
     * @param pos  The position in the array to check.
     * @return  True is element is set to a value other than null, false if element is empty (null).
     */
    @Override
    protected final boolean isValidIndex(int pos) {
        // A slot can be null because the source value for that name was null, or because it lies
        // in the padding past size.
        if (values[pos] != null) {
            return true;
        }

        return false;
    }

    /**
     * Find the name belonging to a specified position in the array.
     * @param pos  The position of the name to locate in the array.
     * @return  The name of the style value.
     */
    @Override
    protected final char nameAtIndex(int pos) {
        // Adjust pos to one based ranges
        pos++;
        // Positions are made one-based so they compare directly with the region ends, which are
        // counts. The first test also accepts pos <= controlEnd because symbolEnd is not written
        // when the names run out inside the control region. Each branch adds its region base (0,
        // 32, 64, 96 or 128) to BitUtilities.indexOfSetBit's result for the position's one-based
        // rank within that region. For example, with controlEnd 2, symbolEnd 3 and upperCaseEnd 4,
        // index 3 becomes 4 and is looked up in upperCaseMask with rank 1.
        if (pos <= symbolEnd || pos <= controlEnd) {
            if (pos <= controlEnd) {
                return (char) BitUtilities.indexOfSetBit(controlMask, pos);
            } else {
                return (char) (32 + BitUtilities.indexOfSetBit(controlSymbolMask, pos - controlEnd));
            }
        } else if (pos <= upperCaseEnd) {
            return (char) (64 + BitUtilities.indexOfSetBit(upperCaseMask, pos - symbolEnd));
        } else if (pos <= lowerCaseEnd) {
            return (char) (96 + BitUtilities.indexOfSetBit(lowerCaseMask, pos - upperCaseEnd));
        } else if (pos <= size) {
            return (char) (128 + BitUtilities.indexOfSetBit(extendedMask, pos - lowerCaseEnd));
        } else {
            // Positions at or past size have no packed name.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Get the style value located at a specified position in the array.
     * @param pos  The position in the array to get the style value from.
     * @return  The style value object, or null if the position is out of range.
     */
    @Override
    protected final CSSPropertyValue valueAtIndex(int pos) {
        // Negative positions and positions at or beyond capacity() give null rather than an
        // exception; positions between size and capacity return the null padding.
        try {
            return values[pos];
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Array values are not supported by this declaration; always throws.
     * @param nameCode The name code of the array value of interest.
     * @return  Never returns.
     */
    @Override
    protected final char[] arrayValueAtIndex(int nameCode) {
        throw new IllegalArgumentException();
    }

    /**
     * Get the style value located at a specified name in the array.
     * @param name  The name of the style to get value of.
     * @return  The style value object.
     */
    @Override
    protected final CSSPropertyValue valueAtName(char name) {
        // An absent name gives null, the same result as a name packed with a null value;
        // isSpecified tells the two apart.
        int pos = indexOfName(name);

        if (pos < 0) {
            return null;
        }

        return values[pos];
    }

    /**
     * Return true if a specified position in array has a priority of "important".
     * @param pos Position in indexed array
     * @return  True if the value at the specified position in array has priority level "important".
     */
    @Override
    protected final boolean priorityAtIndex(int pos) {
        // Reads the bit populateFrom set when CSSCascadeHelper.hasAuthorOrigin held for that
        // name's cascaded priority, using the same split by index. For example, index 130 tests
        // bit 2 of priorityExtended.
        if (pos < 64) {
            return ((1L << pos) & priorityLow) != 0;
        } else if (pos < 128) {
            return ((1L << (pos - 64)) & priorityHigh) != 0;
        } else if (pos < 160) {
            return ((1 << (pos - 128)) & priorityExtended) != 0;
        } else {
            // The five regions hold at most 160 names, so no packed index reaches 160.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Return the array position for a specified property name on this style declaration.
     * @param name The name code of the name of interest.
     * @return  The index of the style value within the compact array.
     */
    @Override
    protected final int indexOf(char name) {
        // Name lookups from the base class go through the same mask-and-rank computation as the
        // other name-based accessors here.
        return indexOfName(name);
    }
}
