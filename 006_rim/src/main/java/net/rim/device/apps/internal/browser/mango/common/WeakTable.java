/*
 * Keeps each key and its value at the same index of two parallel Vectors, each element wrapped in
 * a WeakReference. put, get and remove scan from the last index down, compare keys with ==, and
 * drop every cleared entry they pass. Scanning downward means that removing the entry at i never
 * shifts the indices still to be visited. A scan stops at its match, so cleared entries at lower
 * indices stay until a later scan reaches them.
 */
package net.rim.device.apps.internal.browser.mango.common;

import java.util.Vector;

import net.rim.vm.WeakReference;

/**
 * A small table that maps keys to values by identity, holding weak references
 * to both. Entries whose key has been collected are purged while the table is searched.
 */

public class WeakTable {

    private Vector keys;
    private Vector values;

    public WeakTable() {
        keys = new Vector(3);
        values = new Vector(3);
    }

    /**
     * Returns the previous value when the key is already present. When the key is new, it returns
     * the value just stored, not null.
     */
    public Object put(Object key, Object value) {
        Object oldValue = null;
        for (int i = keys.size()-1; i >= 0; --i) {
            Object refCont = ((WeakReference)keys.elementAt(i)).get();
            if (refCont == null) {
                keys.removeElementAt(i);
                values.removeElementAt(i);
            } else if (refCont == key) {
                // This may be null if the old value has already been collected.
                oldValue = ((WeakReference)values.elementAt(i)).get();
                values.setElementAt(new WeakReference(value), i);
                return oldValue;
            }
        }

        // Every removal and addition touches both vectors at the same index, which keeps their
        // sizes equal.
        assert(keys.size() == values.size());
        
        keys.addElement(new WeakReference(key));
        values.addElement(new WeakReference(value));

        return value;
    }


    public Object get(Object key) {
        for (int i = keys.size()-1; i >= 0; --i) {
            Object refCont = ((WeakReference)keys.elementAt(i)).get();
            if (refCont == null) {
                keys.removeElementAt(i);
                values.removeElementAt(i);
            } else if (refCont == key) {
                return ((WeakReference)values.elementAt(i)).get();
            }
        }

        return (null);
    }


    public Object remove(Object key) {
        for (int i = keys.size()-1; i >= 0; --i) {
            Object refCont = ((WeakReference)keys.elementAt(i)).get();
            if (refCont == null) {
                keys.removeElementAt(i);
                values.removeElementAt(i);
            } else if (refCont == key) {
                // The value is read after the key is removed. This is fine because only the keys
                // vector has shifted, so values still holds it at i.
                keys.removeElementAt(i);
                Object oldValue = ((WeakReference)values.elementAt(i)).get();
                values.removeElementAt(i);
                return oldValue;
            }
        }

        return (null);

    }
}
