package net.rim.device.apps.internal.browser.mango.parser.h5;

import net.rim.device.api.util.StringToIntCaseInsensitiveHashtable;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.vm.Array;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * The Class AttributeList.
 */
final class AttributeList {
    /** The dictionary. */
    private StringToIntCaseInsensitiveHashtable indexByName;
    
    /** The names. */
    private String[] names;

    /** The namespace uris. */
    private String[] namespaceUris;
    
    /** The values. */
    private String[] values;
    
    /** The size. */
    private int _size;

    /**
     * Instantiates a new attribute list.
     */
    AttributeList() {
        // names, namespaceUris and values are parallel arrays holding entries 0 to _size-1.
        // indexByName maps each name, ignoring case, to its index.
        this.indexByName = new StringToIntCaseInsensitiveHashtable();
        // default allocation is 8 attributes
        this.names = new String[8];
        this.namespaceUris = new String[8];
        this.values = new String[8];
    }

    /**
     * Put.
     * @param name the name
     * @param value the value
     */
    final void put(String name, String value) {
        // The first occurrence wins; a later duplicate differing only in case is dropped.
        if (indexByName.containsKey(name)) {
            // duplicate attribute
            return;
        }
        if (_size >= names.length) {
            // extendBy is 1 when the arrays are full, so 8 entries grow to 9. The other two arrays
            // are resized to names' new length so all three stay equal in length.
            int extendBy = _size + 1 - names.length;
            // extend the array
            names = (String[]) Array.J2SE_extend(names, extendBy);
            int len = names.length;
            namespaceUris = (String[]) Array.J2SE_resize(
                    namespaceUris, len);
            values = (String[]) Array.J2SE_resize(values, len);
        }
        names[_size] = name;
        namespaceUris[_size] = null;
        values[_size] = value;
        indexByName.put(name, _size++);
    }

    /**
     * Clear.
     */
    final void clear() {
        // The arrays are kept; entries past _size are ignored.
        _size = 0;
        indexByName.clear();
    }

    /**
     * Sets the namespace uri.
     * @param name the name
     * @param namespaceUri the namespace uri
     */
    final void setNamespaceUri(String name, String namespaceUri) {
        int index;
        
        // A negative index means the name is absent.
        if ((index = indexByName.get(name)) >= 0) {
            namespaceUris[index] = namespaceUri;
        }
    }

    /**
     * Removes the attribute.
     * @param key the key
     * @return the string
     */
    final String removeAttribute(int key) {
        return removeByName(Strings.ATTRIBUTESLC.get(key));
    }

    /**
     * Removes the by name.
     *
     * @param name the name
     * @return the string
     */
    final String removeByName(final String name) {
        int index;

        if ((index = indexByName.remove(name)) < 0) {
            return null;
        }

        // Later entries shift left to keep insertion order, and their indexes are re-put. Removing
        // index 1 of 4 moves entries 2 and 3 to 1 and 2.
        _size--;
        // find and remove the attribute
        String value = values[index];

        if (index != _size) {
            // this is not the last entry; shift all entries by one
            System.arraycopy(names, (index + 1), names, index,
                    (_size - index));
            System.arraycopy(namespaceUris, (index + 1), namespaceUris, index,
                    (_size - index));
            System.arraycopy(values, (index + 1), values, index, (_size - index));
            // update the indexes of the shifted entries
            for (int i = index; i < _size; i++) {
                indexByName.put(names[i], i);
            }
        }
        return value;
    }

    /**
     * Apply to.
     * @param node the node
     */
    final void applyTo(Element node) {
        int len;

        if ((len = _size) == 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            // A DOMException skips only that attribute; the rest are still applied.
            try {
                if (namespaceUris[i] == null) {
                    node.setAttribute(this.names[i], this.values[i]);
                } else {
                    node.setAttributeNS(namespaceUris[i], this.names[i], 
                            this.values[i]);
                }
            } catch (DOMException e) {
                // skip attributes the element rejects
            }
        }
    }

    /**
     * Return the value.
     * @param name the name
     * @return value or null if not present
     */
    final String getValue(int name) {
        int index;
        if ((index = indexByName.get(Strings.ATTRIBUTESLC.get(name))) < 0) {
            return null;
        }
        return values[index];
    }

    /**
     * Copy attribute 84 into a new AttributeList; the key is not used.
     * @return AttributeList with that attribute, or null if not present
     */
    final AttributeList copyFirstAttribute(int key) {
        // The key argument is ignored; only attribute 84 is copied.
        String name = Strings.ATTRIBUTESLC.get(84);
        int index;
        
        if ((index = indexByName.get(name)) < 0) {
            return null;
        }
        AttributeList attrs = new AttributeList();
        attrs.put(names[index], values[index]);
        return attrs;
    }

    /**
     * Add a list of attributes that are not already part of the node.
     * @param node DOM Element to add attributes to
     */
    final void applyMissingTo(Element node) {
        int len;

        if ((len = _size) == 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            try {
                // Attributes already on the node win. Namespace URIs are not used here.
                if (!node.hasAttribute(this.names[i])) {
                    node.setAttribute(this.names[i], this.values[i]);
                }
            } catch (DOMException e) {
                // skip attributes the element rejects
            }
        }
    }
}
