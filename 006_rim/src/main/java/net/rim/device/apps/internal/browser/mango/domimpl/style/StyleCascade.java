/*
 * Selects the style rules for an element by walking the rule buckets keyed by its type, classes
 * and id. Selectors are tested through StyleRuleImpl.matchSelector, and kind 0 matches are added
 * to an IndexSetKey. Each entry has a packed flag word, built by computeFlags and read by
 * PropertyFlags, and a packed data word that StyleSheetRef turns into selector text. Three boolean
 * tables decide which entries a pass may test: load fills them, and matches of other kinds switch
 * later entries on through lists held in CascadeFrame objects. The calls must come in order: load,
 * then cascadeNormal (which pushes a frame), optionally cascadeImportant, and finally popFrame.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Hashtable;
import java.util.Stack;

import net.rim.device.api.util.IntHashtable;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.platform.HashSet;
import net.rim.device.apps.internal.browser.mango.platform.IntVector;

final class StyleCascade
{

    /**
     * Holds four lists of entry indexes for one cascade level, fed by matches of kinds 4, 5, 6 and
     * 7 in that order; updateFrames moves and swaps these lists between currentFrame and the
     * stacked frames.
     */
    private static class CascadeFrame {
        IntVector firstRules = new IntVector();
        IntVector secondRules = new IntVector();
        IntVector thirdRules = new IntVector();
        IntVector fourthRules = new IntVector();

        final void clear() {
            this.firstRules.setSize(0);
            this.secondRules.setSize(0);
            this.thirdRules.setSize(0);
            this.fourthRules.setSize(0);
        }

        /**
         * The base class has no matching policy. Only the three subclasses below are ever used as
         * currentFrame, and plain instances serve only as stack entries.
         */
        boolean matches(int ruleIdx) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Chosen by cascadeImportant when the pass before it was normal; it accepts an entry flagged
     * in any of the three tables.
     */
    private final class AllFrame extends CascadeFrame {
        private StyleCascade cascade = StyleCascade.this;

        @Override
        final boolean matches(int ruleIdx) {
            if (cascade.hasNormal[ruleIdx])
                return true;

            if (cascade.hasImportant[ruleIdx])
                return true;

            return cascade.hasAll[ruleIdx];
        }

        private AllFrame() {
        }

    }

    /**
     * Chosen by cascadeNormal; it accepts only entries flagged in hasNormal.
     */
    private final class NormalFrame extends CascadeFrame {
        private StyleCascade cascade = StyleCascade.this;

        @Override
        final boolean matches(int ruleIdx) {
            return cascade.hasNormal[ruleIdx];
        }

        private NormalFrame() {
        }

    }

    /**
     * Chosen by cascadeImportant after another important pass; it accepts entries in hasNormal or
     * hasAll, but not entries flagged only in hasImportant.
     */
    private final class ImportantFrame extends CascadeFrame {
        private StyleCascade cascade = StyleCascade.this;

        @Override
        final boolean matches(int ruleIdx) {
            if (cascade.hasNormal[ruleIdx])
                return true;

            return cascade.hasAll[ruleIdx];
        }

        private ImportantFrame() {
        }

    }

    /**
     * Turns a packed data word into the source characters, a start offset and the owning sheet. It
     * caches the last source index, so consecutive words from the same source skip the lookups.
     */
    private final class StyleSheetRef {
        private int cachedIndex = -1;
        char[] data;
        int offset;
        CSSStyleSheetImpl sheet;
        private StyleCascade cascade = StyleCascade.this;

        // Low 22 bits hold the offset, the next 8 bits the source sheet index
        final void init(int ruleRef)
        {
            // Example: 0x00C00010 gives offset 16 and source index 3; the mask 0x3FC00000 removes
            // the top two bits before the unsigned shift.
            this.offset = (ruleRef & 0x3FFFFF);
            int rsIndex = (ruleRef & 0x3FC00000) >>> 22;

            // cachedIndex starts at -1 and the decoded index is never negative, so the first call
            // always loads the source.
            if (rsIndex != this.cachedIndex) {
                CharacterArrayWrapper data = (CharacterArrayWrapper)cascade.sheets.ruleSources.elementAt(rsIndex);
                this.data = data.getChars();
                this.cachedIndex = rsIndex;
                this.sheet = ((CSSStyleSheetImpl)cascade.sheets.ruleSourceIndexes.elementAt(rsIndex));
            }
        }

        private StyleSheetRef() {
        }
    }

    /**
     * Splits a flag word into parts: bits 24 and 25 as the type, left in place; bits 16 to 23 as
     * the kind; bit 28 as important; and the low 16 bits as a selector offset, where 65535 is read
     * as -1.
     */
    private static final class PropertyFlags {
        boolean important;
        int type;
        int kind;
        private int offset;

        final void init(int data)
        {
            // The type is not shifted, so callers compare it with 0x1000000 and 0x2000000.
            this.type = (data & 0x3000000);
            this.offset = (data & 0xFFFF);

            if (this.offset == 65535) {
                this.offset = -1;
            }
            this.kind = (data >> 16 & 0xFF);
            this.important = ((data & 0x10000000) != 0);
        }
    }

    private RimDocument document;
    /**
     * Reset at the start of cascadeElement. applyRules sets it when the entry just before a
     * matched non-important rule has kind 6 or 7.
     */
    boolean inheritPending;
    private Hashtable valueCache = new Hashtable();
    private HashSet idSet;
    private CSSCascadeHelper.DocumentRuleIndex sheets;
    private IntHashtable ruleIndex = new IntHashtable();
    private int[] ruleData;
    /**
     * Enable tables with one slot per ruleFlags entry. load fills them, the frame operations
     * change them, and currentFrame.matches consults them.
     */
    private boolean[] hasNormal;
    private boolean[] hasImportant;
    private boolean[] hasAll;
    private int[] ruleFlags;
    private PropertyFlags flagsDecoder = new PropertyFlags();
    private StyleSheetRef valueDecoder = new StyleSheetRef();

    /**
     * frameStack holds one plain frame for each cascadeNormal that has not yet been popped; popped
     * frames are cleared and kept in freeFrames for reuse.
     */
    private Stack frameStack = new Stack();
    private Stack freeFrames = new Stack();
    /**
     * Null until the first cascadeNormal, then one of the three policy frames; its lists collect
     * what the latest pass matched.
     */
    private CascadeFrame currentFrame;
    private CascadeFrame importantFrame = new ImportantFrame();
    private CascadeFrame normalFrame = new NormalFrame();
    private CascadeFrame allFrame = new AllFrame();
    /**
     * Entries that the first cascadeNormal after load enables in hasNormal, instead of load
     * enabling them itself.
     */
    private int[] deferredRules;
    private boolean deferredDone;

    StyleCascade(RimDocument document, HashSet idSet, CSSCascadeHelper.DocumentRuleIndex ruleIndex)
    {
        this.document = document;
        this.idSet = idSet;
        this.sheets = ruleIndex;
    }

    /**
     * Packs the word that PropertyFlags.init reads: bit 28 for important, bits 26 and 27 chosen
     * from ruleIndex and type, ruleIndex in bits 16 to 23, and propertyIndex in the low 16 bits.
     * Example: base 0, important, ruleIndex 6, type 4 and propertyIndex 5 give 0x10000000 |
     * 0xC000000 | 0x60000 | 5 = 0x1C060005.
     */
    static int computeFlags(int base, boolean importantSelector, int type, boolean applyViewport, int ruleIndex, int propertyIndex)
    {
        int flags = base;

        if (importantSelector) {
            flags |= 0x10000000;
            switch (ruleIndex)
            {
            case 4:
            case 5:
                if (type == 4) {
                    flags |= 67108864;
                }
                break;
            case 6:
                if (((type == 11) && (applyViewport)) || (type == 4)) {
                    flags |= 201326592;
                }
                break;
            case 7:
                if ((type == 11) && (applyViewport)) {
                    flags |= 134217728;
                } else if (type == 4) {
                    flags |= 201326592;
                }
                break;
            default:
                // An important selector whose ruleIndex is outside 4 to 7 is stored as kind 0, so
                // applyRules adds it directly to the index set.
                ruleIndex = 0;
            }

        }
        else if (ruleIndex == 65535) {
            // 65535 also becomes kind 0. Any other non-important ruleIndex is packed as given and
            // has to stay below 256 to keep clear of the type and flag bits.
            ruleIndex = 0;
        }

        // Shifts and the mask bind tighter than |, so this is flags | (ruleIndex << 16) |
        // (propertyIndex & 0xFFFF).
        return flags | ruleIndex << 16 | propertyIndex & 0xFFFF;
    }

    /**
     * Replaces the index, the data and the flags, then rebuilds the three tables from scratch,
     * walking from the last entry to the first. Only important entries mark anything. If bit 26 or
     * 27 is set, the entry marks the entry after it (as deferred, in hasAll or in hasImportant),
     * so such an entry cannot be the last one. If neither bit is set, the entry marks itself in
     * hasNormal.
     */
    public final void load(IntHashtable index, int[] ruleData, int[] ruleFlags)
    {
        this.ruleIndex = index;
        this.ruleData = ruleData;
        this.ruleFlags = ruleFlags;
        this.hasNormal = new boolean[ruleFlags.length];
        this.hasImportant = new boolean[ruleFlags.length];
        this.hasAll = new boolean[ruleFlags.length];

        IntVector deferredRules = new IntVector();
        int i = ruleFlags.length - 1;

        while (i >= 0) {
            int flags = ruleFlags[i];

            this.flagsDecoder.init(flags);

            if (this.flagsDecoder.important) {
                switch (flags & 0xC000000) {
                case 67108864:
                    deferredRules.addElement(i + 1);
                    break;
                case 134217728:
                    this.hasAll[(i + 1)] = true;
                    break;
                case 201326592:
                    this.hasImportant[(i + 1)] = true;
                    break;
                default:
                    this.hasNormal[i] = true;
                }
            }

            i--;
        }

        // The IntVector yields Integer objects here, and they are unboxed into the int array.
        Integer[] integers = (Integer[])deferredRules.toArray(new Integer[0]);
        this.deferredRules = new int[integers.length];
        for (int j = 0; j < integers.length; j++) {
            this.deferredRules[j] = integers[j].intValue();
        }
        // Reset so that the next cascadeNormal enables the newly collected deferred entries.
        this.deferredDone = false;
    }

    /**
     * Needs a frame pushed by cascadeNormal that is still on the stack; popping an empty Stack
     * throws.
     */
    public final void popFrame()
    {
        updateFrames(0);
    }

    public final void cascadeNormal(StyleElementNode element, IndexSetKey index)
    {
        updateFrames(1);
        this.currentFrame = this.normalFrame;
        cascadeElement(element, index);
        // Runs once per load, after the first normal pass, so the deferred entries are left out of
        // that pass and take part in later ones.
        if (!this.deferredDone) {
            this.deferredDone = true;
            int i = this.deferredRules.length - 1;

            while (i >= 0) {
                this.hasNormal[this.deferredRules[i]] = true;

                i--;
            }
        }
    }

    /**
     * Peeks at the stack, so it must follow a cascadeNormal. It picks allFrame if the previous
     * pass was normal and importantFrame if that pass was already important.
     */
    public final void cascadeImportant(StyleElementNode element, IndexSetKey index)
    {
        updateFrames(2);
        this.currentFrame = ((this.currentFrame == this.normalFrame) ? this.allFrame : this.importantFrame);
        cascadeElement(element, index);
    }

    private void applyRules(StyleElementNode element, int key, IndexSetKey index)
    {
        // A key with no bucket in ruleIndex contributes nothing.
        IntVector v = (IntVector)this.ruleIndex.get(key);
        if (v == null) {
            return;
        }

        for (int i = v.size() - 1; i >= 0; i--) {
            int ruleRef = v.elementAt(i).intValue();

            if (this.currentFrame.matches(ruleRef)) {
                this.flagsDecoder.init(this.ruleFlags[ruleRef]);

                switch (this.flagsDecoder.type)
                {
                // Entries of this type are accepted without a selector test.
                case 16777216:
                    break;
                case 33554432:
                    {
                        int offset;
                        // Kinds 4 and 5 never match an element without a parent
                        if (element.node == null && (this.flagsDecoder.kind == 4 || this.flagsDecoder.kind == 5)) {
                            offset = -1;
                        } else {
                            this.valueDecoder.init(this.ruleData[ruleRef]);
                            int start = this.valueDecoder.offset;
                            // The selector text starts at the decoded offset in its sheet's
                            // characters, and the flags' low 16 bits are added to that start; a
                            // negative result means no match, and the entry is skipped.
                            offset = StyleRuleImpl.matchSelector(this.valueDecoder.data, start, element, index, this.document, this.valueCache, false, this.valueDecoder.sheet, this.idSet, this.flagsDecoder.offset + start);
                        }

                        if (offset < 0)
                            continue;
                    }
                    break;
                default:
                    // Any other type, including 0 and 0x3000000, is rejected.
                    throw new IllegalArgumentException();
                }

                // Kind 0 entries go straight into the result. Other kinds instead enable the entry
                // that follows them, through the frame lists.
                if (this.flagsDecoder.kind == 0) {
                    index.addIndex(ruleRef);
                }
                else {
                    // From here on, ruleRef names the following entry, which is what the lists
                    // hold and what updateFrames marks in hasNormal.
                    ruleRef++;

                    switch (this.flagsDecoder.kind) {
                    case 4:
                        // For kind 4 only, a following entry that the current frame already
                        // accepts is not recorded.
                        if (!this.currentFrame.matches(ruleRef))
                            this.currentFrame.firstRules.addElement(ruleRef);
                        break;
                    case 5:
                        this.currentFrame.secondRules.addElement(ruleRef);
                        break;
                    case 6:
                        this.currentFrame.thirdRules.addElement(ruleRef);
                        break;
                    case 7:
                        this.currentFrame.fourthRules.addElement(ruleRef);
                        break;
                    default:
                        throw new IllegalArgumentException();
                    }

                    // Checked only until inheritPending is set, and only for non-important
                    // matches; ruleRef - 2 is used because ruleRef has already been advanced by
                    // one.
                    if ((!this.inheritPending) && (!this.flagsDecoder.important)) {
                        // Look at the rule preceding the matched one
                        this.flagsDecoder.init(this.ruleFlags[(ruleRef - 2)]);

                        switch (this.flagsDecoder.kind) {
                        case 7:
                        case 6:
                            this.inheritPending = true;
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the buckets in a fixed order: element type, class ids from last to first, element
     * id, and then the bucket filed under -1. A getter result of -1 means the element has no such
     * key, and that bucket is skipped.
     */
    private void cascadeElement(StyleElementNode element, IndexSetKey index)
    {
        this.inheritPending = false;
        int key;
        if ((key = element.getElementType()) != -1) {
            applyRules(element, key, index);
        }

        int i = element.getClassCount() - 1;

        while (i >= 0) {
            if ((key = element.getClassIdAt(i)) != -1) {
                applyRules(element, key, index);
            }
            i--;
        }

        if ((key = element.getElementId()) != -1) {
            applyRules(element, key, index);
        }

        applyRules(element, -1, index);
    }

    /**
     * Clears hasNormal for each listed entry; markNormal below does the opposite. Neither one
     * changes the list.
     */
    private void unmarkNormal(IntVector selectors)
    {
        int i = selectors.size() - 1;

        while (i >= 0) {
            int ruleIdx = selectors.elementAt(i).intValue();

            this.hasNormal[ruleIdx] = false;

            i--;
        }
    }

    private void markNormal(IntVector selectors)
    {
        int i = selectors.size() - 1;

        while (i >= 0) {
            int ruleIdx = selectors.elementAt(i).intValue();

            this.hasNormal[ruleIdx] = true;

            i--;
        }
    }

    /**
     * Appends src to dst in reverse order and leaves src unchanged; callers empty it themselves
     * where needed.
     */
    private static void appendAll(IntVector dst, IntVector src)
    {
        int i = src.size() - 1;

        while (i >= 0) {
            int s = src.elementAt(i);
            dst.addElement(s);

            i--;
        }
    }

    /**
     * op 0 pops, op 1 pushes and op 2 prepares an important pass; any other op throws. Each op
     * moves lists between currentFrame, which holds the last pass's matches, and the top of the
     * stack, switching hasNormal on or off to follow them.
     */
    private void updateFrames(int op)
    {
        switch (op)
        {
        case 0:
            CascadeFrame popped = (CascadeFrame)this.frameStack.pop();
            // Everything the popped frame enabled is disabled before its lists are cleared.
            unmarkNormal(popped.thirdRules);
            unmarkNormal(popped.fourthRules);
            unmarkNormal(popped.secondRules);
            unmarkNormal(popped.firstRules);

            this.currentFrame.clear();

            if (!this.frameStack.empty()) {
                CascadeFrame parent = (CascadeFrame)this.frameStack.peek();

                // A push disabled the parent's second, third and fourth lists. The second and
                // third are enabled again here, while the fourth is handed to currentFrame, whose
                // own lists were just emptied.
                markNormal(parent.secondRules);
                markNormal(parent.thirdRules);

                IntVector fourthRules = parent.fourthRules;
                parent.fourthRules = this.currentFrame.fourthRules;
                this.currentFrame.fourthRules = fourthRules;
            }

            popped.clear();
            this.freeFrames.push(popped);

            return;
        case 1:
            CascadeFrame pushed = this.freeFrames.empty() ? new CascadeFrame() : (CascadeFrame)this.freeFrames.pop();

            // Skipped for the first frame, when currentFrame may not be set yet.
            if (!this.frameStack.empty()) {
                CascadeFrame parent = (CascadeFrame)this.frameStack.peek();

                // The parent's lists are disabled for the new level, and its third list takes in
                // what the last pass gathered.
                unmarkNormal(parent.secondRules);
                unmarkNormal(parent.thirdRules);
                unmarkNormal(parent.fourthRules);
                appendAll(parent.thirdRules, this.currentFrame.thirdRules);

                IntVector fourthRules = parent.fourthRules;
                parent.fourthRules = this.currentFrame.fourthRules;
                this.currentFrame.fourthRules = fourthRules;

                // The last pass's first and second lists move into the new frame and are enabled,
                // so popping that frame disables them again. The clear below also empties the
                // parent's old fourth list, which currentFrame now holds.
                IntVector firstRules = this.currentFrame.firstRules;
                this.currentFrame.firstRules = pushed.firstRules;
                pushed.firstRules = firstRules;
                markNormal(firstRules);

                IntVector secondRules = this.currentFrame.secondRules;
                this.currentFrame.secondRules = pushed.secondRules;
                pushed.secondRules = secondRules;
                markNormal(secondRules);

                this.currentFrame.clear();
            }

            this.frameStack.push(pushed);

            return;
        case 2:
            // peek throws if no cascadeNormal frame is on the stack.
            CascadeFrame parent = (CascadeFrame)this.frameStack.peek();

            // The parent's fourth list is disabled and emptied, then replaced by the fourth list
            // from the last pass, which is enabled; the emptied vector becomes currentFrame's new
            // fourth list.
            IntVector fourthRules = parent.fourthRules;
            unmarkNormal(fourthRules);
            fourthRules.setSize(0);

            parent.fourthRules = this.currentFrame.fourthRules;
            markNormal(this.currentFrame.fourthRules);

            this.currentFrame.fourthRules = fourthRules;

            // The third list from the last pass is enabled and merged into the parent's. The first
            // and second lists are discarded without being enabled.
            IntVector thirdRules = this.currentFrame.thirdRules;
            markNormal(thirdRules);

            appendAll(parent.thirdRules, thirdRules);
            thirdRules.setSize(0);

            this.currentFrame.firstRules.setSize(0);
            this.currentFrame.secondRules.setSize(0);

            return;
        }
        throw new IllegalArgumentException();
    }
}
