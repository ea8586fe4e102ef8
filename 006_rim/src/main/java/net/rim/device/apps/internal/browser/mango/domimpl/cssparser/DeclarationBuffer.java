/*
 * Collects CSS declarations in three parallel arrays that share one index: property code, encoded
 * value and importance, with _size slots in use. markIndex counts the entries added by addInitial;
 * addIfAbsent and addOrReplace look for duplicates only from markIndex up to _size, and validate
 * matches those later entries against the ones below markIndex.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.vm.Array;

final class DeclarationBuffer {
    int _size;

    private int markIndex;

    char[] names = new char[10];

    char[][] values = new char[10][];

    boolean[] important = new boolean[10];

    /**
     * Requests from Array.J2SE_extend only the shortfall needed to reach _size + 1 slots, so once
     * the first ten slots are full each new entry grows each array by just one element.
     */
    private void expand() {
        int needed = _size + 1;
        if (names.length < needed) {
            names = Array.J2SE_extend(names, needed - names.length);
        }
        if (values.length < needed) {
            values = (char[][]) Array.J2SE_extend(values, needed - values.length);
        }
        if (important.length < needed) {
            important = Array.J2SE_extend(important, needed - important.length);
        }
    }

    /**
     * Looks up the property's initial value by its code and moves markIndex forward together with
     * _size.
     */
    final void addInitial(char code, boolean importance) {
        expand();
        names[_size] = code;
        values[_size] = CSSParser.encodeValue(CSSPropertyFactory.INITIAL_VALUES[code], null, 0);
        important[_size] = importance;
        _size++;
        markIndex++;
    }

    /**
     * If the code already appears between markIndex and _size, nothing is stored and false is
     * returned; otherwise the entry is appended and true is returned.
     */
    final boolean addIfAbsent(char code, char[] value, boolean importance) {
        int limit = _size;
        for (int i = markIndex; i < limit; i++) {
            if (names[i] == code) {
                return false;
            }
        }
        expand();
        names[limit] = code;
        values[limit] = value;
        important[limit] = importance;
        _size++;
        return true;
    }

    /**
     * A non-important value never replaces an important entry and is recycled instead; in every
     * other case the old value is recycled and the new value and importance take its place.
     */
    final void addOrReplace(char code, char[] value, boolean importance) {
        int limit = _size;
        for (int i = markIndex; i < limit; i++) {
            if (names[i] == code) {
                if (important[i] && !importance) {
                    CSSParser.recycle(value);
                    return;
                }
                CSSParser.recycle(values[i]);
                values[i] = value;
                important[i] = importance;
                return;
            }
        }
        expand();
        names[limit] = code;
        values[limit] = value;
        important[limit] = importance;
        _size++;
    }

    /**
     * Returns false at the first entry from markIndex on that has no same-code entry below
     * markIndex, or whose value CssShorthandExpander rejects. Example: with markIndex 2 and codes
     * {a, b, a}, entry 2 matches entry 0, and the value at entry 0 is replaced by the result of
     * recycling it.
     */
    final boolean validate(boolean acceptExperimental) {
        int limit = _size;
        for (int i = markIndex, l = i - 1; i < limit; i++) {
            // Get rid of potential duplicates.
            for (l = markIndex - 1; l >= 0; l--) {
                if (names[l] == names[i]) {
                    // This check favors the newest values.
                    values[l] = CSSParser.recycle(values[l]);
                    break;
                }
            }
            // A property without an earlier entry is not accepted.
            if (l < 0) {
                return false;
            }
            if (!CssShorthandExpander.isValidValue(names[i], values[i], acceptExperimental)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops the value references without recycling them, whereas rollback passes each value to
     * CSSParser.recycle before resetting.
     */
    final void clear() {
        for (int i = _size - 1; i >= 0; i--) {
            values[i] = null;
        }
        _size = 0;
        markIndex = 0;
    }

    final void rollback() {
        for (int i = _size - 1; i >= 0; i--) {
            values[i] = CSSParser.recycle(values[i]);
        }
        _size = 0;
        markIndex = 0;
    }
}
