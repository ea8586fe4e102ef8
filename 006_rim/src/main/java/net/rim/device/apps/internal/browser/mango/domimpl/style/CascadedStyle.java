package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.api.util.MathUtilities;
import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;
import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.vm.Array;

import org.w3c.dom.Element;
import org.w3c.dom.html2.HTMLTableCellElement;

/**
 * A mutable style declaration that holds the cascaded and computed property values of an element
 * together with its pseudo styles.
 */
final class CascadedStyle extends CSSWeightedStyleDeclaration {
    private boolean quirksMode;

    /**
     * The number of non-null property values. It is also the seed of the hash code.
     */
    int declaredCount;

    /**
     * CSS cascade priorities for the property values in this style declaration.
     */
    int[] priorities;

    /**
     * Property values in this style declaration, indexed by property.
     */
    CSSPropertyValue[] values;

    /**
     * <p>
     * The number of used locations in the order array.
     * </p>
     * <p>
     * Unlike the {@link #declaredCount}, this count still includes the properties whose value has
     * been reset to null.
     * </p>
     */
    int usedCount;

    /**
     * The properties in the order in which they were first declared.
     */
    int[] order;

    /**
     * The index of each property in the {@link #order} array, or -1 if the property has not been
     * declared since the last {@link #removeAll}.
     */
    private int[] slotIndex;

    /**
     * <code>true</code> if this style declaration may hold inherit values that still need to be
     * resolved.
     *
     * @see #unmarkInherit
     */
    private boolean hasInherit;

    /**
     * The inheritable properties declared in this style. It is built the first time this style is
     * used as the parent style in {@link #unmarkInherit} and is null until then.
     */
    private int[] inheritedSlots;

    /**
     * The cascade helper that supplies and recycles the pseudo styles.
     *
     * @see #pseudoDeclaration(int)
     */
    private CSSCascadeHelper cascadeHelper;

    /**
     * Indicates if this style is read only.
     */
    private boolean readOnly;

    /**
     * <p>
     * Construct an empty cascaded style.
     * </p>
     *
     * @param quirksMode Whether lengths are parsed in quirks mode.
     * @param document The global object that this style is associated with.
     * @param cascadeHelper The cascade helper for this style.
     */
    CascadedStyle(boolean quirksMode, PrototypedObject document, CSSCascadeHelper cascadeHelper) {
        super(document);

        this.cascadeHelper = cascadeHelper;
        this.quirksMode = quirksMode;

        order = new int[134];
        slotIndex = new int[134];
        ArrayUtils.fill(slotIndex, -1, 0, slotIndex.length);
        priorities = new int[134];
        values = new CSSPropertyValue[134];

        _pseudoDeclarations = new CascadedStyle[6];
    }

    /**
     * <p>
     * Equality check for this style. Two styles that have the same values are considered equal.
     * </p>
     *
     * <p>
     * To ensure symmetric equals behaviour, instances of {@link CompactStyleDeclaration} will be
     * forwarded to that class' equals() method.
     * </p>
     *
     * @param other The style to compare this with.
     * @return <code>true</code> if both styles are considered equal.
     */
    @Override
    public final boolean equals(Object other) {
        // Let the compact style determine the equality to keep it symmetric
        if (other instanceof CompactStyleDeclaration) {
            return other.equals(this);
        }

        return(super.equals(other));
    }

    /**
     * <p>
     * Calculates the hash code for this style.
     * </p>
     *
     * @return The hash code for this style.
     */
    @Override
    public final int hashCode() {
        int hash = declaredCount;

        for (int i = 0; i < usedCount; i++) {
            int used = order[i];
            CSSPropertyValue value;
            if ((value = values[used]) != null) {
                hash ^= value.hashCode();
            }
        }

        // Include pseudo style declaration also.
        for (int i = _pseudoDeclarations.length - 1; i >= 0; i--) {
            if (_pseudoDeclarations[i] != null) {
                hash ^= _pseudoDeclarations[i].hashCode();
            }
        }

        return(hash);
    }

    /**
     * <p>
     * Replace all current values with the values from the compact style declaration.
     * </p>
     *
     * @param cs The compact style to assign this with.
     */
    final void copyFrom(CompactStyleDeclaration cs) {
        removeAll();

        CSSPropertyValue[] csValues = cs.values;
        CSSPropertyValue value;

        usedCount = 0;
        for (int i = csValues.length - 1; i >= 0; i--) {
            if ((value = csValues[i]) != null) {
                char name = cs.nameAtIndex(i);

                values[name] = value;
                priorities[name] = cs.priorityAtIndex(i) ? 33554432 : 0;

                // populate position
                slotIndex[name] = usedCount;
                order[usedCount++] = name;
            }
        }

        declaredCount = usedCount;
        flagged = cs.flagged;
    }

    /**
     * <p>
     * Set the global object of this style to that of {@code document}. This does not propagate to
     * the pseudo styles.
     * </p>
     *
     * @param document The document that this style is associated with.
     */
    final void adoptGlobalObject(PrototypedObject document) {
        setGlobalObject((document == null) ? null : document.getGlobalObject());
    }

    final void setReadOnly() {
        readOnly = true;
    }

    /**
     * <p>
     * Returns the maximum number of property values it can contain.
     * </p>
     *
     * @return The maximum number of property values this container can accept.
     */
    @Override
    protected final int capacity() {
        return(134);
    }

    /**
     * <p>
     * The number of used entries, including entries whose value has been removed.
     * </p>
     *
     * @return The number of used entries.
     */
    @Override
    protected final int size() {
        return(usedCount);
    }

    /**
     * <p>
     * Determine if the entry at {@code index} holds a non-null value.
     * </p>
     *
     * @param index The entry to test.
     * @return {@code true} if there is a non-null value at entry {@code index}.
     */
    @Override
    protected final boolean isValidIndex(int index) {
        // Entries are kept in the order of declaration, not in property order.
        if ((index < usedCount) && (values[order[index]] != null)) {
            return(true);
        }

        return(false);
    }

    /**
     * <p>
     * Get the property index stored at entry {@code index}.
     * </p>
     *
     * @param index The entry whose property index is to be retrieved.
     * @return The CSS property index defined at {@code index}.
     */
    @Override
    protected final char nameAtIndex(int index) {
        return((char) order[index]);
    }

    /**
     * <p>
     * Retrieve the property value defined at entry {@code index}.
     * </p>
     *
     * @param index The index of the entry to probe.
     * @return The property value at entry {@code index}, or {@code null} if the entry is not used.
     */
    @Override
    protected final CSSPropertyValue valueAtIndex(int index) {
        if (index < usedCount) {
            return(values[order[index]]);
        }

        return(null);
    }

    /**
     * <p>
     * Not supported by this container.
     * </p>
     *
     * @param index The location of the entry to retrieve.
     * @return Never returns.
     * @throws IllegalArgumentException always.
     */
    @Override
    protected final char[] arrayValueAtIndex(int index) {
        throw(new IllegalArgumentException());
    }

    /**
     * <p>
     * Probes for a property value at position {@code property} in this container.
     * </p>
     *
     * @param property The index of the CSS property to search for.
     * @return The property value that is stored for the CSS property {@code property}, or
     *     {@code null}.
     */
    @Override
    protected final CSSPropertyValue valueAtName(char property) {
        return(values[property]);
    }

    /**
     * <p>
     * Retrieve the priority of the declaration corresponding to index {@code index}.
     * </p>
     *
     * @param index The index of the entry whose priority is to be retrieved.
     * @return {@code true} if the declared entry is an important entry.
     * @see #priorities
     */
    @Override
    protected final boolean priorityAtIndex(int index) {
        return(CSSCascadeHelper.isImportant(priorities[order[index]]));
    }

    /**
     * <p>
     * Associate a new property value with the CSS property {@code property}. The priority of the new
     * value is indicated by the {@code priorityValue}.
     * </p>
     *
     * <p>
     * When the property has been declared before, it keeps the position where it was first
     * declared. The old priority is not checked.
     * </p>
     *
     * @param property The name of the property that is to be updated or added.
     * @param propertyValue The property value that is to be stored for the property {@code property}.
     * @param priorityValue The priority of the new property value.
     */
    private void putValue(char property, CSSPropertyValue propertyValue, int priorityValue) {
        assert !readOnly;

        if (propertyValue == null) {
            throw(new NullPointerException());
        }

        if (values[property] == null) {
            ++declaredCount;

            // Populate position only when it has not been set before. This
            // avoids it being set again after remove().
            if (slotIndex[property] == -1) {
                slotIndex[property] = usedCount;
                order[usedCount++] = property;
            }
        }

        if (propertyValue == CSSPropertyFactory.DEFINED_INHERIT) {
            hasInherit = true;
        }

        values[property] = propertyValue;
        priorities[property] = priorityValue;
    }

    /**
     * <p>
     * Convenience overload of putValue() for int property indices.
     * </p>
     */
    private void putValue(int property, CSSPropertyValue value, int priority) {
        putValue((char) property, value, priority);
    }

    /**
     * <p>
     * Retrieve the index of the entry containing the CSS property {@code property}.
     * </p>
     *
     * @param property The CSS property to find in this entry.
     * @return The index in the order array where the CSS property {@code property} is found. If
     *     the property {@code property} is not found, a value of -1 shall be returned.
     */
    @Override
    protected final int indexOf(char property) {
        int index;
        if (((index = ArrayUtils.indexOf(order, property)) >= 0) && (index < usedCount)) {
            return(index);
        }

        return(-1);
    }

    /**
     * <p>
     * This method only removes the property value if it exists. It does not clear the position
     * of this property in the order array, so the property comes back to its original position
     * when it is set again.
     * </p>
     *
     * @param property The CSS property to remove.
     */
    private void remove(int property) {
        assert !readOnly;

        if (values[property] != null) {
            --declaredCount;
            values[property] = null;
        }
    }

    protected final void removeAll() {
        for (int i = usedCount - 1; i >= 0; i--) {
            int index = order[i];

            values[index] = null;
            slotIndex[index] = -1;
        }

        declaredCount = usedCount = 0;
        hasInherit = false;
        inheritedSlots = null;
        flagged = false;

        // Hand the pseudo styles back to the cascade helper
        for (int j = 0; j < _pseudoDeclarations.length; j++) {
            CascadedStyle pstyle = (CascadedStyle) _pseudoDeclarations[j];
            if (pstyle != null) {
                cascadeHelper.recycleStyle(pstyle);
                _pseudoDeclarations[j] = null;
            }
        }

        // Clear the read only flag
        readOnly = false;
    }

    /**
     * <p>
     * Lookup table for the inheritable properties.
     * </p>
     *
     * @param property The index of the property to test.
     * @return <code>true</code> if the property is inherited.
     */
    private static boolean isInheritable(int property) {
        switch (property) {
            case 13:
            case 23:
            case 31:
            case 34:
            case 41:
            case 42:
            case 45:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 55:
            case 56:
            case 58:
            case 59:
            case 60:
            case 70:
            case 83:
            case 91:
            case 101:
            case 103:
            case 104:
            case 108:
            case 111:
            case 112:
            case 114:
            case 129:
            case 130:
                return true;
            default:
                return false;
        }
    }

    /**
     * <p>
     * Find the style declaration to use for the {@code pseudoSet}.
     * </p>
     *
     * @param pseudoSet The index of the pseudo style to retrieve.
     * @return The cascade style that is to be used for the pseudoSet.
     */
    final CascadedStyle pseudoDeclaration(int pseudoSet) {
        // Because the first entry in pseudo styles is not stored, shift them by 1.
        if (pseudoSet == 0) {
            return(this);
        }

        pseudoSet--;
        CascadedStyle pstyle = null;
        if ((pstyle = (CascadedStyle) _pseudoDeclarations[pseudoSet]) == null) {
            pstyle = cascadeHelper.obtainStyle(this);
            _pseudoDeclarations[pseudoSet] = pstyle;

            // Copy the properties set in this style to the last pseudo declaration
            if (pseudoSet == _pseudoDeclarations.length - 1) {
                for (int k = usedCount - 1; k >= 0; k--) {
                    char property = (char) order[k];

                    if (values[property] != null) {
                        // Keep the priorities.
                        pstyle.putIfHigherPriority(property, values[property], priorities[property]);
                    }
                }
            }
        }

        return(pstyle);
    }

    /**
     * <p>
     * Assign our values from those in the {@code cs}. Both styles will keep the same CSS property
     * sequence. The pseudo styles are copied as well; the global object is not affected.
     * </p>
     *
     * @param cs The source style that we shall duplicate.
     */
    final void assignFrom(CascadedStyle cs) {
        declaredCount = cs.declaredCount;
        usedCount = cs.usedCount;
        hasInherit = cs.hasInherit;
        flagged = cs.flagged;

        if (declaredCount < 30) {
            for (int i = 0; i < usedCount; i++) {
                int val = cs.order[i];

                // Preserve the order
                order[i] = val;
                slotIndex[val] = cs.slotIndex[val];
                values[val] = cs.values[val];
                priorities[val] = cs.priorities[val];
            }
        }
        else {
            System.arraycopy(cs.priorities, 0, priorities, 0, priorities.length);
            System.arraycopy(cs.values, 0, values, 0, values.length);

            // This ensures that the order is the same
            System.arraycopy(cs.order, 0, order, 0, usedCount);

            System.arraycopy(cs.slotIndex, 0, slotIndex, 0, slotIndex.length);
        }

        CSSWeightedStyleDeclaration[] pseudo = cs._pseudoDeclarations;

        for (int i = 0; i < pseudo.length; i++) {
            if ((pseudo[i] != null) && (pseudo[i].size() != 0)) {
                CascadedStyle ps = cascadeHelper.obtainStyle(this);
                _pseudoDeclarations[i] = ps;
                ps.assignFrom((CascadedStyle) pseudo[i]);
            }
        }
    }

    /**
     * <p>
     * Duplicates the entire style declaration contents into a clone which is returned.
     * </p>
     *
     * @return A deep clone of this style declaration. Any modifications made to the cloned
     *     style will not affect this originating style.
     */
    final CascadedStyle copy() {
        CascadedStyle cd = cascadeHelper.obtainStyle((PrototypedObject) null);
        CascadedStyle pd = this;
        CSSWeightedStyleDeclaration[] pstyle;

        pstyle = new CSSWeightedStyleDeclaration[pd._pseudoDeclarations.length];
        for (int k = 0; k < pstyle.length; k++) {
            CSSWeightedStyleDeclaration ps = pd._pseudoDeclarations[k];

            if (ps != null) {
                pstyle[k] = ((CascadedStyle) ps).copy();
            }
        }

        cd._pseudoDeclarations = pstyle;

        if (declaredCount < 30) {
            for (int i = 0; i < usedCount; i++) {
                int val = order[i];

                // Preserve the order
                cd.order[i] = val;
                cd.slotIndex[val] = slotIndex[val];

                CSSPropertyValue value = values[val];
                cd.values[val] = value;
                cd.priorities[val] = priorities[val];
            }
        }
        else {
            System.arraycopy(priorities, 0, cd.priorities, 0, priorities.length);
            System.arraycopy(values, 0, cd.values, 0, values.length);

            // This ensures that the order is the same
            System.arraycopy(order, 0, cd.order, 0, usedCount);

            System.arraycopy(slotIndex, 0, cd.slotIndex, 0, slotIndex.length);
        }

        cd.hasInherit = hasInherit;
        cd.declaredCount = declaredCount;
        cd.usedCount = usedCount;
        cd.quirksMode = quirksMode;
        cd.flagged = flagged;

        return(cd);
    }

    /**
     * <p>
     * This method adds the {@code value} to this style only if there is no old property value or
     * the old one has a lower cascade priority than {@code newPriority}.
     * </p>
     *
     * @param property The property index to set.
     * @param value The property value that is to be added into this style.
     * @param newPriority The priority of the new value to insert.
     * @see CSSCascadeHelper
     */
    final void putIfHigherPriority(char property, CSSPropertyValue value, int newPriority) {
        if ((values[property] == null) || (newPriority > priorities[property])) {
            putValue(property, value, newPriority);
        }
    }

    /**
     * <p>
     * Converts the dir attribute and the mapped presentation attributes of an element into
     * property values.
     * </p>
     *
     * @param targetElement The element that is used to query for the HTML attributes.
     * @param priority The cascaded priority of the attribute to use.
     */
    final void applyElementAttributes(Element targetElement, int priority) {
        // Convert HTML attributes into CSS properties
        if (targetElement.hasAttributes() || (targetElement instanceof HTMLTableCellElement)) {
            String temp = targetElement.getAttribute(Strings.ATTRIBUTESLC.get(116));

            if (temp.length() == 3) {
                // Compare case insensitively unless the document is case sensitive
                boolean ignoreCases = !((RimDocument) targetElement.getOwnerDocument()).isCaseSensitive();

                if (StringUtils.areEqual(temp, "ltr", ignoreCases)) {
                    putIfHigherPriority('*', CSSPropertyFactory.getDefinedValue(83), 0);
                    putIfHigherPriority('j', CSSPropertyFactory.getDefinedValue(40), 0);
                }
                else if (StringUtils.areEqual(temp, "rtl", ignoreCases)) {
                    putIfHigherPriority('*', CSSPropertyFactory.getDefinedValue(120), 0);
                    putIfHigherPriority('j', CSSPropertyFactory.getDefinedValue(40), 0);
                }
            }

            Vector stbv = null;
            if ((stbv = AttributeToCssMapper.getRulesForTag(targetElement.getLocalName())) != null) {
                for (int k = stbv.size() - 1; k >= 0; k--) {
                    AttributeToCssMapper stb = (AttributeToCssMapper)
                            stbv.elementAt(k);

                    char[] id = stb.getIdentifierChars();
                    CSSPropertyValue value = stb.buildPropertyValue(targetElement);

                    if (value != null) {
                        // there may be multiple ids to assign to the given value
                        for (int i = id.length - 1; i >= 0; i--) {
                            putIfHigherPriority(id[i], value, priority);
                        }
                    }
                }
            }
        }
    }

    /**
     * <p>
     * Inserts the values of {@code declaration} whose priority is higher than the priority of the
     * values already present.
     * </p>
     *
     * @param declaration The declaration whose values are to be inserted into this object.
     * @param priority The priority of the declaration that is to be applied.
     * @param important The amount added to the priority of important declarations.
     */
    final void applyAll(CSSDeclarationBase declaration, int priority, int important) {
        assert !readOnly;

        CSSPropertyValue value;

        for (int k = declaration.capacity() - 1; k >= 0; k--) {
            if (declaration.isValidIndex(k)) {
                int vPri = priority + (declaration.priorityAtIndex(k) ? important : 0);
                char property = declaration.nameAtIndex(k);

                if (values[property] != null) {
                    if (vPri <= priorities[property]) {
                        continue;
                    }
                }
                else {
                    ++declaredCount;

                    if (slotIndex[property] == -1) {
                        // Populate when not set before
                        slotIndex[property] = usedCount;
                        order[usedCount++] = property;
                    }
                }

                value = declaration.valueAtIndex(k, property);

                if (value == CSSPropertyFactory.DEFINED_INHERIT) {
                    hasInherit = true;
                }

                values[property] = value;
                priorities[property] = vPri;
            }
        }
    }

    /**
     * <p>
     * Adds missing inheritable property values from the parent style and resolves the inherit
     * values of this style.
     * </p>
     *
     * <p>
     * The first time a parent style is used, the list of its inheritable properties is stored in
     * its {@link #inheritedSlots} so that later calls only visit those.
     * </p>
     *
     * @param parentStyle The resolved parent style, or {@code null}.
     */
    private void unmarkInherit(CascadedStyle parentStyle) {
        if (!hasInherit) {
            if (parentStyle != null) {
                assert parentStyle.readOnly;

                if (parentStyle.inheritedSlots != null) {
                    int[] iIndexes = parentStyle.inheritedSlots;
                    CSSPropertyValue[] iValues = parentStyle.values;
                    int[] iPriorities = parentStyle.priorities;

                    for (int k = iIndexes.length - 1; k >= 0; k--) {
                        int property = iIndexes[k];

                        CSSPropertyValue propertyValue = values[property];
                        CSSPropertyValue pvi;
                        if ((propertyValue == null) &&
                                ((pvi = iValues[property]) != null)) {
                            putValue(property, pvi, iPriorities[property]);
                        }
                    }
                }
                else {
                    int[] oIndexes = parentStyle.order;
                    CSSPropertyValue[] oValues = parentStyle.values;
                    int[] oPriorities = parentStyle.priorities;
                    int size = parentStyle.usedCount;

                    int[] holdNeedsSearch = new int[size];
                    int hnsCtr = 0;

                    for (int k = size - 1; k >= 0; k--) {
                        int property = oIndexes[k];
                        CSSPropertyValue propertyValue = values[property];

                        // Record and copy only the inheritable properties
                        if (isInheritable(property)) {
                            holdNeedsSearch[hnsCtr++] = property;

                            CSSPropertyValue pvi;
                            if ((propertyValue == null) &&
                                    ((pvi = oValues[property]) != null)) {
                                putValue(property, pvi, oPriorities[property]);
                            }
                        }
                    }

                    // Only keep exactly what we need
                    holdNeedsSearch = Array.J2SE_resize(holdNeedsSearch, hnsCtr);
                    parentStyle.inheritedSlots = holdNeedsSearch;
                }
            }
        }
        else {
            if (parentStyle != null) {
                assert parentStyle.readOnly;

                if (parentStyle.inheritedSlots != null) {
                    int[] iIndexes = parentStyle.inheritedSlots;
                    CSSPropertyValue[] iValues = parentStyle.values;
                    int[] iPriorities = parentStyle.priorities;

                    for (int k = iIndexes.length - 1; k >= 0; k--) {
                        int property = iIndexes[k];

                        CSSPropertyValue propertyValue = values[property];
                        CSSPropertyValue pvi;
                        if (propertyValue == CSSPropertyFactory.DEFINED_INHERIT) {
                            if ((pvi = iValues[property]) != null) {
                                putValue(property, pvi, iPriorities[property]);
                            }
                            else {
                                remove(property);
                            }
                        }
                        else if ((propertyValue == null) &&
                                 ((pvi = iValues[property]) != null)) {
                            putValue(property, pvi, iPriorities[property]);
                        }
                    }

                    // Resolve the explicit inherit values of the other properties
                    for (int j = (iIndexes = parentStyle.order).length - 1; j >= 0; j--) {
                        int property = iIndexes[j];

                        CSSPropertyValue propertyValue = values[property];
                        CSSPropertyValue pvi;
                        if (propertyValue == CSSPropertyFactory.DEFINED_INHERIT) {
                            if ((pvi = iValues[property]) != null) {
                                putValue(property, pvi, iPriorities[property]);
                            }
                            else {
                                remove(property);
                            }
                        }
                    }
                }
                else {
                    int[] oIndexes = parentStyle.order;
                    CSSPropertyValue[] oValues = parentStyle.values;
                    int[] oPriorities = parentStyle.priorities;
                    int size = parentStyle.usedCount;

                    int[] holdNeedsSearch = new int[size];
                    int hnsCtr = 0;

                    for (int k = size - 1; k >= 0; k--) {
                        int property = oIndexes[k];

                        CSSPropertyValue pvi;
                        // Record only the inheritable properties
                        if (isInheritable(property)) {
                            holdNeedsSearch[hnsCtr++] = property;

                            CSSPropertyValue propertyValue = values[property];
                            if (propertyValue == CSSPropertyFactory.DEFINED_INHERIT) {
                                if ((pvi = oValues[property]) != null) {
                                    putValue(property, pvi, oPriorities[property]);
                                }
                                else {
                                    remove(property);
                                }
                            }
                            else if ((propertyValue == null) &&
                                     ((pvi = oValues[property]) != null)) {
                                putValue(property, pvi, oPriorities[property]);
                            }
                        }
                        else if (values[property] == CSSPropertyFactory.DEFINED_INHERIT) {
                            if ((pvi = oValues[property]) != null) {
                                putValue(property, pvi, oPriorities[property]);
                            }
                            else {
                                remove(property);
                            }
                        }
                    }

                    // Only keep exactly what we need
                    holdNeedsSearch = Array.J2SE_resize(holdNeedsSearch, hnsCtr);
                    parentStyle.inheritedSlots = holdNeedsSearch;
                }
            }

            // And finally remove the inherit from our style
            for (int k = usedCount - 1; k >= 0; k--) {
                int property = order[k];
                if (values[property] == CSSPropertyFactory.DEFINED_INHERIT) {
                    remove(property);
                }
            }
        }

        hasInherit = false;
    }

    /**
     * <p>
     * Retrieves the computed property corresponding to {@code index} as a defined value.
     * </p>
     *
     * @param index The property to look up.
     * @return The defined value of the computed property {@code index}.
     */
    private char computedDefinedValue(char index) {
        return(getComputedProperty(index).getDefinedValue());
    }

    /**
     * <p>
     * Convert the {@code value} to a pixel value, resolving relative amounts against {@code base}.
     * </p>
     *
     * @param value The propertyValue to inspect and convert to a pixel value.
     * @param base The base value to use for the conversion of the {@code value}.
     * @return The pixel value, {@code value} itself when it can be used as is, or {@code null}
     *     if {@code value} is not a length.
     */
    private CSSPropertyValue toPixelValue(CSSPropertyValue value, int base) {
        if (!value.isLength(quirksMode)) {
            return(null);
        }

        int pixelLength;
        char unit;

        // These units are resolved against the base
        if (((unit = value.getUnit()) == ' ') || (unit == '0')) {
            pixelLength = value.getNumberValue(base);

            if (unit == '0') {
                pixelLength = pixelLength >> 1;
            }
        }
        else {
            if (value.getNumberValue(1000) == (1000 * value.getNumberValue())) {
                if (unit != '\0') {
                    assert value.getFullType() == 'F';

                    // Whole amount, the value can be used as is.
                    return(value);
                }

                pixelLength = value.getNumberValue();
            }
            else {
                pixelLength = value.getNumberValue();
            }
        }

        value = CSSPropertyFactory.getPixelValue(pixelLength);

        return(value);
    }

    /**
     * <p>
     * Converts the argument {@code ordinal} of the CSS property {@code property} to pixels if
     * required.
     * </p>
     *
     * @param property The CSS property to scale.
     * @param ordinal The argument index for the {@code property}.
     * @param base The base in pixels for relative amounts.
     * @return <code>true</code> if the argument is a length, <code>false</code> otherwise.
     */
    private boolean scaleArgument(char property, int ordinal, int base) {
        CSSPropertyValue propertyValue;
        CSSPropertyValue newValue;
        CSSPropertyValue item = (propertyValue = values[property]).get(ordinal);

        if ((newValue = toPixelValue(item, base)) == null) {
            return(false);
        }

        // Avoid a property object update if the value has not changed
        if (newValue != item) {
            values[property] = CSSPropertyFactory.set(propertyValue, ordinal, newValue);
        }

        return(true);
    }

    /**
     * <p>
     * Convert the amount for {@code property} to pixels based on the value of the {@code fontSize}
     * when it has the unit that is relative to it.
     * </p>
     *
     * @param property The property whose amount is to be converted.
     * @param fontSize The font size to use for the conversion of the length property.
     * @return <code>true</code> if the conversion was performed.
     */
    private boolean convertToPixels(char property, int fontSize) {
        CSSPropertyValue pvalue;
        char unit;

        if ((unit = (pvalue = values[property]).getUnit()) == '\u0010') {
            values[property] = CSSPropertyFactory.getPixelValue(pvalue.getNumberValue(fontSize));

            return(true);
        }

        return(false);
    }

    /**
     * <p>
     * Resolves an offset property against its opposite property.
     * </p>
     *
     * <p>
     * When {@code webkitBoxFloat} is 112, an auto or missing counterpart makes this offset the
     * negative of the other; when {@code webkitBoxFloat} is 141 the offset becomes auto; otherwise
     * the offset is only converted to pixels.
     * </p>
     *
     * @param one The CSS property index for the property whose value is to be adjusted.
     * @param counterPartName The index of the opposite property.
     * @param webkitBoxFloat The computed value of property 'Z'.
     * @param base The number of pixels to use for relative amounts.
     * @param floats The computed value of property '*'.
     */
    private void resolvePosition(char one, char counterPartName, int webkitBoxFloat, int base,
                                 int floats) {
        if (webkitBoxFloat == 112) {
            CSSPropertyValue counterPart;
            boolean doFix = (((counterPart = values[counterPartName]) == null) ||
                             (counterPart == CSSPropertyFactory.DEFINED_AUTO));

            CSSPropertyValue us = values[one];

            if (doFix) {
                if (us == CSSPropertyFactory.DEFINED_AUTO) {
                    values[one] = CSSPropertyFactory.PIXELS[0];

                    return;
                }

                if (scaleArgument(one, 0, base)) {
                    if (counterPart == null) {
                        putValue(counterPartName,
                                 CSSPropertyFactory.getPixelValue(0 - values[one].getNumberValue()), 0);
                    }
                }
            }
            else {
                char who;

                if (us == CSSPropertyFactory.DEFINED_AUTO) {
                    who = 'i';
                }
                else {
                    who = counterPartName;
                }

                switch (who) {
                    case '6':
                    case ']':
                        if (floats != ((counterPartName == '6') ? 120 : 83)) {
                            break;
                        }
                        return;

                    case 'i':
                        break;

                    default:
                        return;
                }

                CSSPropertyValue grayOnePosition = counterPart;

                if (scaleArgument(counterPartName, 0, base)) {
                    CSSPropertyValue scaled = values[counterPartName];
                    CSSPropertyValue negated = CSSPropertyFactory.getPixelValue(
                                                   0 - scaled.getNumberValue());

                    if (grayOnePosition == scaled) {
                        values[one] = CSSPropertyFactory.set(values[one], 0, negated);
                        return;
                    }

                    values[one] = values[counterPartName];
                    values[counterPartName] = grayOnePosition;
                    values[one] = CSSPropertyFactory.set(values[one], 0, negated);
                }
            }
            return;
        }

        if (webkitBoxFloat == 141) {
            values[one] = CSSPropertyFactory.DEFINED_AUTO;
            return;
        }

        scaleArgument(one, 0, base);
    }

    /**
     * <p>
     * Computes the resolved value of the property value for all declared properties in this style.
     * </p>
     *
     * @param parentStyle The style whose computed values are used for relative calculations, or
     *     {@code null} for a root style.
     * @param systemFontSize The size of the font in pixels used to resolve the font size keywords.
     * @param pseudoSet The type of pseudo style this method is doing the cascade for. Property '#'
     *     keeps its value only for 3 and 4.
     * @param ignoreNoProps When {@code false}, properties '5' and 'q' become auto for some
     *     values of property '+'.
     */
    private void computeStyle(CSSWeightedStyleDeclaration parentStyle, final int systemFontSize,
                              int pseudoSet, boolean ignoreNoProps) {
        int fontSize;
        try {
            fontSize = (parentStyle == null) ? systemFontSize :
                       parentStyle.readIntStyle('1', 'F');
        }
        catch (IllegalArgumentException iae) {
            // Repair this by using the systemFontSize
            fontSize = systemFontSize;
        }

        CascadedStyle pd = this;
        int rootSize = systemFontSize;

        CSSPropertyValue pvalue;

        // Resolve the font size to pixels
        if ((pvalue = pd.values[49]) != null) {
            // First try to scale it, otherwise try to convert it.
            if (!(pd.scaleArgument('1', 0, fontSize) ||
                    pd.convertToPixels('1', fontSize))) {
                if ((pvalue = pd.values[49]).getFullType() == '\u0001') {
                    switch (pvalue.getDefinedValue()) {
                        case 'C':
                            fontSize = Math.max(14, rootSize * 6 / 5);
                            break;

                        case 'D':
                            // relative to the parent size
                            fontSize = fontSize * 6 / 5;
                            break;

                        case 'U':
                        case '\u00ed':
                            fontSize = Math.max(12, rootSize);
                            break;

                        case '\u0085':
                            fontSize = Math.max(11, (rootSize << 3) / 9);
                            break;

                        case '\u0088':
                            // relative to the parent size
                            fontSize = Math.max(9, fontSize * 5 / 6);
                            break;

                        case '\u00ac':
                            fontSize = Math.max(18, rootSize * 3 / 2);
                            break;

                        case '\u00b0':
                            fontSize = Math.max(10, rootSize * 3 / 4);
                            break;

                        case '\u00b2':
                            fontSize = Math.max(24, rootSize << 1);
                            break;

                        case '\u00b3':
                            fontSize = Math.max(9, rootSize * 3 / 5);
                            break;

                        default:
                            break;
                    }
                }

                pd.values[49] = CSSPropertyFactory.getPixelValue(fontSize);
            }
            else {
                fontSize = (pvalue = pd.values[49]).getNumberValue();
            }
        }
        else {
            pd.putValue('1', CSSPropertyFactory.getPixelValue(fontSize), 0);
        }

        // Resolve property '8'; its pixel amount is used to convert property 'k'
        int resolvedFontSize = fontSize;

        pvalue = pd.values[56];

        if ((pvalue != null) && (pvalue != CSSPropertyFactory.DEFINED_NORMAL)) {
            if (pvalue.getFullType() == '\u0006') {
                resolvedFontSize = pvalue.getNumberValue(resolvedFontSize);
            }
            else if (!(pd.scaleArgument('8', 0, fontSize) ||
                       pd.convertToPixels('8', fontSize))) {
                pd.values[56] = CSSPropertyFactory.INITIAL_VALUES[56];
            }
            else {
                resolvedFontSize = pd.values[56].getNumberValue();
            }
        }

        // Resolve the color keywords
        pvalue = pd.values[34];

        if (pvalue != null) {
            if (pvalue.isDefinedAs('\u00d3')) {
                if (parentStyle != null) {
                    pd.values[34] = parentStyle.getComputedProperty('"');
                }
                else {
                    pd.remove(34);
                }
            }
            else if (pvalue.isDefinedAs('\u00a1')) {
                pd.values[34] = CSSPropertyFactory.COLOR_TRANSPARENT;
            }
        }

        boolean isNoneSet = parentStyle == null;

        // Adjust property '+' for root styles and some values of 'Z' and '.'
        char position;
        if (((position = computedDefinedValue('Z')) == '\u0002') || (position == '0') ||
                (getComputedProperty('.') != CSSPropertyFactory.DEFINED_NONE) || isNoneSet) {
            int display;
            switch (computedDefinedValue('+')) {
                case ';':
                case '<':
                case 'y':
                case '\u0093':
                case '\u0094':
                case '\u0095':
                case '\u0096':
                case '\u0097':
                case '\u0098':
                case '\u0099':
                case '\u009a':
                    display = 13;
                    break;

                case '=':
                    display = 146;
                    break;

                default:
                    display = -1;
                    break;
            }

            if (display != -1) {
                pvalue = CSSPropertyFactory.getDefinedValue(display);

                if (pd.values[43] != null) {
                    pd.values[43] = pvalue;
                }
                else {
                    pd.putValue('+', pvalue, 0);
                }
            }
        }

        // These values do not change in the loop below
        char webkitBoxFloat = computedDefinedValue('Z');
        char webkitBoxOrient = computedDefinedValue('*');

        char property;
        for (int k = usedCount - 1; k >= 0; k--) {
            property = (char) order[k];

            if ((pvalue = values[property]) != null) {
                if (pvalue.isDefinedAs('\u00ed')) {
                    remove(property);
                    continue;
                }

                switch (property) {
                    case '\u0004':
                    case '\n':
                    case '\u0010':
                    case '\u0014':
                    case '\u001a':
                    case 'H':
                        // Colors that take the value of property '"'
                        if (pvalue.isDefinedAs('\u00d3')) {
                            if ((pvalue = pd.values[34]) == null) {
                                pd.remove(property);
                            }
                            else {
                                pd.values[property] = pvalue;
                            }
                        }
                        else if (pvalue.isDefinedAs('\u00a1')) {
                            pd.values[property] = CSSPropertyFactory.COLOR_TRANSPARENT;
                        }
                        break;

                    case '\u0006': {
                        // Convert to a pair of lengths or percentages
                        boolean firstIsLength;
                        if (pvalue.isLengthOrPercentage(0, quirksMode)) {
                            firstIsLength = true;
                        }
                        else if (pvalue.get(0).getType() != '\u0001') {
                            pd.remove(property);
                            break;
                        }
                        else {
                            firstIsLength = false;
                        }

                        if (!firstIsLength && ((pvalue.getCount() <= 1) ||
                                !pvalue.isLengthOrPercentage(1, quirksMode))) {
                            // Keywords only
                            int leftPercentage = -1;
                            int rightPercentage = -1;

                            char definedKw = pvalue.get(0).getDefinedValue();

                            for (int m = 1; m >= 0; m--) {
                                switch (definedKw) {
                                    case '\u0011':
                                        rightPercentage = 100;
                                        break;

                                    case '\u0014':
                                        if ((m == 1) ?
                                                ((pvalue.getCount() > 1) &&
                                                 ((pvalue.get(1).getDefinedValue() == 'E') ||
                                                  (pvalue.get(1).getDefinedValue() == 'u'))) :
                                                (rightPercentage < 0)) {
                                            rightPercentage = 50;
                                        }
                                        else {
                                            leftPercentage = 50;
                                        }
                                        break;

                                    case 'E':
                                        leftPercentage = 0;
                                        break;

                                    case 'u':
                                        leftPercentage = 100;
                                        break;

                                    case '\u00a0':
                                        rightPercentage = 0;
                                        break;

                                    default:
                                        break;
                                }

                                definedKw = (pvalue.getCount() == 1) ? '\u0014' :
                                            pvalue.get(1).getDefinedValue();
                            }

                            if ((leftPercentage != -1) && (rightPercentage != -1)) {
                                values[property] = CSSPropertyFactory.getTwoValue(
                                        CSSPropertyFactory.getPercentageValue(leftPercentage),
                                        CSSPropertyFactory.getPercentageValue(rightPercentage));
                            }
                            else {
                                remove(property);
                            }
                            break;
                        }

                        CSSPropertyValue propertyValue;

                        if (firstIsLength) {
                            pd.scaleArgument(property, 0, fontSize);
                            propertyValue = pd.values[property];
                        }
                        else {
                            int firstPercent;
                            switch (pvalue.get(0).getDefinedValue()) {
                                case '\u0014':
                                    firstPercent = 50;
                                    break;

                                case 'u':
                                    firstPercent = 100;
                                    break;

                                default:
                                    firstPercent = 0;
                                    break;
                            }

                            CSSPropertyValue base = CSSPropertyFactory.getPercentageValue(firstPercent);
                            propertyValue = pd.values[property] = CSSPropertyFactory.set(pvalue, 0, base);
                        }

                        if ((propertyValue.getCount() > 1) && propertyValue.isLengthOrPercentage(1, quirksMode)) {
                            pd.scaleArgument(property, 1, fontSize);
                            break;
                        }

                        CSSPropertyValue secondPercentage = (propertyValue.getCount() == 1) ? null :
                                                            propertyValue.get(1);
                        int percent;

                        if ((secondPercentage != null) &&
                                (secondPercentage.getType() == '\u0001') &&
                                (secondPercentage.getDefinedValue() != '\u0014')) {
                            if (secondPercentage.getDefinedValue() == '\u0011') {
                                percent = 100;
                            }
                            else {
                                percent = 0;
                            }
                        }
                        else {
                            percent = 50;
                        }

                        CSSPropertyValue secondPercentPercentageValue = CSSPropertyFactory.getPercentageValue(percent);

                        values[property] = (secondPercentage == null) ?
                                           CSSPropertyFactory.getTwoValue(propertyValue, secondPercentPercentageValue) :
                                           CSSPropertyFactory.set(propertyValue, 1, secondPercentPercentageValue);
                        break;
                    }

                    case '\f':
                    case '\u0012':
                    case '\u0016':
                    case '\u001c':
                    case 'J': {
                        // Widths are zero unless the preceding style property is set and
                        // neither none nor hidden
                        CSSPropertyValue borderStyle;
                        if (((borderStyle = values[(char) (property - 1)]) != null) &&
                                (borderStyle != CSSPropertyFactory.DEFINED_NONE) &&
                                (borderStyle != CSSPropertyFactory.DEFINED_HIDDEN)) {
                            if (pvalue.getType() == '\u0001') {
                                switch (pvalue.getDefinedValue()) {
                                    case 'U':
                                        values[property] = CSSPropertyFactory.BORDER_WIDTH_MEDIUM;
                                        break;

                                    case '\u009e':
                                        values[property] = CSSPropertyFactory.BORDER_WIDTH_THICK;
                                        break;

                                    case '\u009f':
                                        values[property] = CSSPropertyFactory.BORDER_WIDTH_THIN;
                                        break;

                                    default:
                                        break;
                                }
                            }
                            else {
                                pd.scaleArgument(property, 0, fontSize);
                            }
                        }
                        else if (borderStyle == null) {
                            putValue(property, CSSPropertyFactory.PIXELS[0], 0);
                        }
                        else {
                            values[property] = CSSPropertyFactory.PIXELS[0];
                        }
                        break;
                    }

                    case '\u0017':
                        // Convert to a pair of pixel values
                        if (pd.scaleArgument(property, 0, fontSize)) {
                            if ((pvalue = values[property]).getCount() == 1) {
                                values[property] = CSSPropertyFactory.getTwoValue(pvalue, pvalue);
                                break;
                            }

                            if (pd.scaleArgument(property, 1, fontSize)) {
                                break;
                            }
                        }

                        values[property] = CSSPropertyFactory.INITIAL_VALUES[23];
                        break;

                    case '\u001e':
                        resolvePosition(property, 'i', webkitBoxFloat, fontSize, webkitBoxOrient);
                        break;

                    case '!':
                        if (pvalue.getType() == '\u0004') {
                            assert pvalue.getName().equals("rect");

                            CSSPropertyValue args = pvalue.getArguments();
                            int cnt = args.getCount();

                            for (int k0 = 0; k0 < cnt; k0++) {
                                CSSPropertyValue arg = args.get(k0);
                                CSSPropertyValue pv;

                                // Avoid a property object update if the value has not changed
                                if ((arg.getType() != '\t') &&
                                        ((pv = toPixelValue(arg, fontSize)) != null) && (pv != arg)) {
                                    args = CSSPropertyFactory.set(args, k0, pv);
                                }
                            }

                            // Avoid creating a new object if nothing has changed.
                            if (args != pvalue.getArguments()) {
                                pvalue = CSSPropertyFactory.getFunctionValue(pvalue.getName(), args);
                                values[property] = pvalue;
                            }
                        }
                        break;

                    case '#':
                        if ((pseudoSet != 3) && (pseudoSet != 4)) {
                            values[property] = CSSPropertyFactory.DEFINED_NORMAL;
                        }
                        break;

                    case '.':
                        if ((values[property] != CSSPropertyFactory.DEFINED_NONE) &&
                                ((webkitBoxFloat == '\u0002') || (webkitBoxFloat == '0'))) {
                            values[property] = CSSPropertyFactory.DEFINED_NONE;
                        }
                        break;

                    case '4':
                        // Font weight keywords
                        if (pvalue.getType() == '\u0001') {
                            char definedValue;
                            switch (definedValue = pvalue.getDefinedValue()) {
                                case '\u000e':
                                    values[property] = CSSPropertyFactory.FONT_WEIGHT_BOLD;
                                    break;

                                case 'b':
                                    values[property] = CSSPropertyFactory.FONT_WEIGHT_NORMAL;
                                    break;

                                default: {
                                    int weight = (parentStyle == null) ? 400 :
                                                 parentStyle.readIntStyle('4', '\u0006');
                                    int[] weights = CSSUtilities.FONT_WEIGHT_VALS;
                                    int weightIndex = -1;

                                    if (definedValue == '\u000f') {
                                        if (weight < weights[weights.length - 1]) {
                                            for (int m = 0; m < weights.length; m++) {
                                                if (weights[m] > weight) {
                                                    weightIndex = m;
                                                    break;
                                                }
                                            }
                                        }
                                        else {
                                            weight = Math.min(weight + 100, 900);
                                        }
                                    }
                                    else if ((weights.length >= 2) && (weight >= weights[1])) {
                                        for (int m = weights.length - 1; m >= 0; m--) {
                                            if (weights[m] < weight) {
                                                weightIndex = m;
                                                break;
                                            }
                                        }
                                    }
                                    else {
                                        weight = Math.max(weight - 100, 100);
                                    }

                                    if (weightIndex < 0) {
                                        values[property] = CSSPropertyFactory.getNumberValue(weight);
                                    }
                                    else {
                                        values[property] = CSSPropertyFactory.FONT_WEIGHTS[weightIndex];
                                    }
                                    break;
                                }
                            }
                        }
                        break;

                    case '5':
                        switch (computedDefinedValue('+')) {
                            case ';':
                            case '=':
                                if (!ignoreNoProps) {
                                    values[property] = CSSPropertyFactory.DEFINED_AUTO;
                                    continue;
                                }
                                break;

                            case '\u0095':
                            case '\u0096':
                                values[property] = CSSPropertyFactory.DEFINED_AUTO;
                                continue;

                            default:
                                break;
                        }

                        pd.scaleArgument(property, 0, fontSize);
                        break;

                    case '6':
                        resolvePosition(property, ']', webkitBoxFloat, fontSize, webkitBoxOrient);
                        break;

                    case '7':
                    case '>':
                    case '?':
                    case '@':
                    case 'A':
                    case 'B':
                    case 'C':
                    case 'D':
                    case 'E':
                    case 'M':
                    case 'N':
                    case 'O':
                    case 'P':
                    case 'g':
                    case '\u0083':
                        pd.scaleArgument(property, 0, fontSize);
                        break;

                    case ']':
                        resolvePosition(property, '6', webkitBoxFloat, fontSize, webkitBoxOrient);
                        break;

                    case 'i':
                        resolvePosition(property, '\u001e', webkitBoxFloat, fontSize, webkitBoxOrient);
                        break;

                    case 'k':
                        if (!pd.scaleArgument(property, 0, fontSize)) {
                            pd.convertToPixels(property, resolvedFontSize);
                        }
                        break;

                    case 'q':
                        switch (computedDefinedValue('+')) {
                            case ';':
                            case '=':
                                if (!ignoreNoProps) {
                                    values[property] = CSSPropertyFactory.DEFINED_AUTO;
                                    continue;
                                }
                                break;

                            case '\u0099':
                            case '\u009a':
                                values[property] = CSSPropertyFactory.DEFINED_AUTO;
                                continue;

                            default:
                                break;
                        }

                        pd.scaleArgument(property, 0, fontSize);
                        break;

                    case 'r':
                        if (values[property] == CSSPropertyFactory.DEFINED_NORMAL) {
                            values[property] = CSSPropertyFactory.PIXELS[0];
                        }
                        else {
                            pd.scaleArgument(property, 0, fontSize);
                        }
                        break;

                    case '{': {
                        // Clamp the amount to [0, 1000]
                        int numberValue;
                        if ((pvalue.getFullType() == '\u0006') &&
                                (((numberValue = pvalue.getNumberValue(1000)) < 0) || (numberValue > 1000))) {
                            int clamp = MathUtilities.clamp(0, numberValue, 1000);
                            values[property] = CSSPropertyFactory.getRealValue(clamp);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        }

        // Move property 131 to 'N' or 'O' depending on property '*'
        if (isSpecified('\u0083')) {
            if (webkitBoxOrient == 'S' && !isSpecified('N')) {
                putValue('N', values[131], 0);
            } else if (webkitBoxOrient == 'x' && !isSpecified('O')) {
                putValue('O', values[131], 0);
            }
            remove(131);
        }
    }

    /**
     * <p>
     * Fully compute the style descriptions for each of the style property values. The process also
     * computes the property values for all its pseudo styles. This style becomes read only.
     * </p>
     *
     * @param parentStyle The resolved parent style, or {@code null} for a root style.
     * @param systemFontSize The size of the font in pixels used to resolve the font size keywords.
     * @param pseudoSet The type of pseudo style this method is doing the cascade for.
     * @param competeNoProps Passed on to the computation of the properties.
     *
     * @see #readOnly
     */
    final void cascade(CascadedStyle parentStyle, int systemFontSize, int pseudoSet, boolean competeNoProps) {
        assert !readOnly;

        unmarkInherit(parentStyle);

        hasInherit = true;
        computeStyle((CSSWeightedStyleDeclaration) parentStyle, systemFontSize, pseudoSet, competeNoProps);

        readOnly = true;

        CascadedStyle pstyle;

        if (_pseudoDeclarations != null) {
            for (int v = _pseudoDeclarations.length - 1; v >= 0; v--) {
                pstyle = (CascadedStyle) _pseudoDeclarations[v];

                if (pstyle != null) {
                    if (v == (_pseudoDeclarations.length - 1)) {
                        for (int k = usedCount - 1; k >= 0; k--) {
                            char property = (char) order[k];
                            CSSPropertyValue value;

                            // Removed entries are not copied
                            if ((value = values[property]) != null) {
                                pstyle.putIfHigherPriority(property,
                                                           value, priorities[property]);
                            }
                        }

                        // Use the matching pseudo style of the parent when it has values
                        CSSWeightedStyleDeclaration[] parentPseudo =
                                (parentStyle == null) ? null : parentStyle._pseudoDeclarations;
                        pstyle.cascade(((parentPseudo != null) &&
                                        (parentPseudo[v] != null) &&
                                        (parentPseudo[v].size() > 0)) ?
                                       (CascadedStyle) parentPseudo[v] : parentStyle,
                                       systemFontSize, v + 1, competeNoProps);
                    }
                    else {
                        pstyle.cascade(this, systemFontSize, v + 1, competeNoProps);
                    }
                }
            }
        }
    }

    @Override
    public final boolean isSpecified(char property) {
        if (values[property] != null) {
            return true;
        }
        return false;
    }

}
