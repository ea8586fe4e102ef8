/*
 * Holds the data a style matcher reads for one element and is reused: update loads an element's
 * tag type, id and class ids, and the getters report them until the next update. Tag names resolve
 * through typeTable, the id through idTable.findProperty, and class names through
 * idTable.findIdentifier behind a cache kept by each instance. matchesDynamicState checks whether
 * the current element is in the set given at construction.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.api.util.ToIntHashtable;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.HashSet;
import net.rim.device.apps.internal.browser.mango.platform.IntVector;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class StyleElementNode {
    Element element;

    Node node;

    /**
     * Attribute names read from Strings.ATTRIBUTESLC once per instance and passed to getAttribute
     * in update.
     */
    private String classAttrName = Strings.ATTRIBUTESLC.get(100);

    private String idAttrName = Strings.ATTRIBUTESLC.get(129);

    // HTML element type.
    private int elementType5;

    // -1 if the element has no id.
    private int elementId;

    /**
     * Holds ids only for class names that idTable knows; unknown names are left out, so
     * getClassCount can be smaller than the number of names.
     */
    private IntVector classIds = new IntVector();

    boolean multiClass;

    String classValue;

    /**
     * Every class name in order, known or not, but rewritten only when the attribute holds several
     * names; check multiClass before reading it.
     */
    Vector classTokens = new Vector();

    String idValue;

    private StyleWordCache typeTable;

    private StyleWordCache idTable;

    /**
     * Maps class strings to ids across updates. Misses are not stored, so an unknown name is
     * looked up in idTable every time it appears.
     */
    private ToIntHashtable idCache = new ToIntHashtable();

    private HashSet excludedSet;

    // Constructor
    StyleElementNode(StyleWordCache typeTable, StyleWordCache idTable,
            HashSet excludedSet) {
        this.typeTable = typeTable;
        this.idTable = idTable;
        this.excludedSet = excludedSet;
    }

    public final int getElementType() {
        return this.elementType5;
    }

    public final int getElementId() {
        return this.elementId;
    }

    public final int getClassIdAt(int idx) {
        return this.classIds.elementAt(idx).intValue();
    }

    public final int getClassCount() {
        return this.classIds.size();
    }

    private int lookupClassId(String classString) {
        // A -1 from the cache is treated as absent and falls back to idTable.
        int classId = this.idCache.get(classString);
        if (classId == -1) {
            classId = this.idTable.findIdentifier(classString);
            if (classId != -1) {
                this.idCache.put(classString, classId);
            }
        }
        return classId;
    }

    final boolean matchesDynamicState() {
        // A null set means no element is excluded, which gives false.
        return excludedSet != null && excludedSet.contains(element);
    }

    final void update(Element element, Node node) {
        this.element = element;
        this.node = node;
        String name = element.getLocalName();

        this.elementType5 = this.typeTable.lookupTag(name);
        String idValue2 = element.getAttribute(this.idAttrName);

        // DOM getAttribute yields an empty string for a missing attribute, so an empty id counts
        // as none and sets elementId to -1.
        if (idValue2.length() > 0) {
            this.idValue = idValue2;
            this.elementId = this.idTable.findProperty(this.idValue);
        } else {
            this.idValue = null;
            this.elementId = -1;
        }

        // Clears the ids of the previous element, because the instance is reused.
        this.classIds.setSize(0);

        String cls = element.getAttribute(this.classAttrName);

        if (cls.length() == 0) {
            // No classes
            this.classValue = null;
            this.multiClass = false;
        } else {
            // Any HTML whitespace selects the tokenizing path, so "a b" yields a and b; classValue
            // keeps the raw attribute string.
            if (StringUtils.indexOfHTMLWhitespace(cls, 0) >= 0) {
                // Multiple classes.
                this.classValue = cls;
                this.multiClass = true;
                this.classTokens.setSize(0);

                StringUtils.HTMLAttributeTokenizer tokenizer = new StringUtils.HTMLAttributeTokenizer(
                        cls);
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();

                    int classId = this.lookupClassId(token);
                    if (classId != -1) {
                        this.classIds.addElement(classId);
                    }
                    this.classTokens.addElement(token);
                }
            } else {
                // Just one class.
                int classId = this.lookupClassId(cls);
                if (classId != -1) {
                    this.classIds.addElement(classId);
                }
                this.classValue = cls;
                this.multiClass = false;
            }
        }
    }
}
