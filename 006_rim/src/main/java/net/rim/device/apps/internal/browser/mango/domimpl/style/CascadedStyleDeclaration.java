package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.api.util.MathUtilities;
import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.common.ArrayCache;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;
import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.html2.HTMLTableCellElement;

final class CascadedStyleDeclaration extends CSSWeightedStyleDeclaration {

    CSSPropertyValue[] values;
    int[] priorities;
    int[] order;
    private int[] orderIndex;
    int specifiedCount;
    int count;

    private CSSCascadeHelper cascadeHelper;
    private boolean quirksMode;

    CascadedStyleDeclaration(boolean quirks, PrototypedObject global, CSSCascadeHelper cascadeHelper) {
        super(global);
        this.cascadeHelper = cascadeHelper;
        quirksMode = quirks;
        order = new int[132];
        orderIndex = new int[132];
        ArrayUtils.fill(orderIndex, -1, 0, orderIndex.length);
        priorities = new int[132];
        values = new CSSPropertyValue[132];
        _pseudoDeclarations = new CascadedStyleDeclaration[6];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CSSDeclarationBlock) {
            return obj.equals(this);
        }
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        int hc, i, name;
        CSSPropertyValue value;
        hc = specifiedCount;
        for (i = 0; i < count; i++) {
            name = order[i];
            if ((value = values[name]) != null) {
                hc ^= value.hashCode();
                hc ^= priorities[name];
            }
        }
        for (i = _pseudoDeclarations.length - 1; i >= 0; i--) {
            if (_pseudoDeclarations[i] != null) {
                hc ^= _pseudoDeclarations[i].hashCode();
            }
        }
        return hc;
    }

    final void copyFromDeclaration(CSSDeclarationBlock decl) {
        removeAll();
        CSSPropertyValue[] values = decl.values;
        CSSPropertyValue value;
        int[] priorities = decl.priorities;
        char n;
        count = 0;
        for (int i = values.length - 1; i >= 0; i--) {
            if ((value = values[i]) != null) {
                int priority = priorities[i];
                n = decl.nameAtIndex(i);
                this.values[n] = value;
                this.priorities[n] = priority;
                orderIndex[n] = count;
                order[count++] = n;
            }
        }
        specifiedCount = count;
    }

    final void attachTo(PrototypedObject node) {
        setGlobalObject(node == null ? null : node.getGlobalObject());
    }

    @Override
    protected final int capacity() {
        return 132;
    }

    @Override
    protected final int size() {
        return count;
    }

    @Override
    protected final boolean isValidIndex(int index) {
        return index < count && values[order[index]] != null;
    }

    @Override
    protected final char nameAtIndex(int i) {
        return (char) order[i];
    }

    @Override
    protected final CSSPropertyValue valueAtIndex(int i) {
        if (i < count) {
            return values[order[i]];
        }
        return null;
    }

    @Override
    protected final char[] arrayValueAtIndex(int i) {
        throw new IllegalArgumentException();
    }

    @Override
    protected final CSSPropertyValue valueAtName(char name) {
        return values[name];
    }

    @Override
    protected final boolean priorityAtIndex(int i) {
        if ((priorities[order[i]] & 0x80000000) != 0) {
            return true;
        }
        return false;
    }

    private void putValue(char name, CSSPropertyValue value, boolean important, int authorLevel) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (values[name] == null) {
            specifiedCount++;
            if (orderIndex[name] == -1) {
                orderIndex[name] = count;
                order[count++] = name;
            }
        }
        values[name] = value;
        priorities[name] = important ? Integer.MIN_VALUE : 0;
        priorities[name] |= authorLevel & 0x7fffffff;
    }

    @Override
    protected final int indexOf(char name) {
        int index;
        if ((index = ArrayUtils.indexOf(order, name)) >= 0 && index < count) {
            return index;
        }
        return -1;
    }

    private void removeValue(char name) {
        if (values[name] != null) {
            specifiedCount--;
            values[name] = null;
        }
    }

    protected final void removeAll() {
        for (int i = count - 1; i >= 0; i--) {
            int name = order[i];
            values[name] = null;
            orderIndex[name] = -1;
        }
        specifiedCount = 0;
        count = 0;
        CascadedStyleDeclaration sd;
        for (int i = 0; i < _pseudoDeclarations.length; i++) {
            if ((sd = (CascadedStyleDeclaration) _pseudoDeclarations[i]) != null) {
                cascadeHelper.recycle(sd);
                _pseudoDeclarations[i] = null;
            }
        }
    }

    final CascadedStyleDeclaration pseudoDeclaration(int pd) {
        if (pd == 0) {
            return this;
        }
        pd--;
        CascadedStyleDeclaration decl;
        if ((decl = (CascadedStyleDeclaration) _pseudoDeclarations[pd]) == null) {
            decl = cascadeHelper.obtain(this);
            _pseudoDeclarations[pd] = decl;
            if (pd == _pseudoDeclarations.length - 1) {
                // The last pseudo declaration starts out with this declaration's values
                char name;
                CSSPropertyValue value;
                int priority;
                for (int i = count - 1; i >= 0; i--) {
                    name = (char) order[i];
                    if ((value = values[name]) != null) {
                        priority = priorities[name];
                        decl.putIfHigherWeight(name, value, (priority & 0x80000000) != 0, priority & 0x7fffffff);
                    }
                }
            }
        }
        return decl;
    }

    final void assignFrom(CascadedStyleDeclaration sd) {
        specifiedCount = sd.specifiedCount;
        count = sd.count;
        System.arraycopy(sd.priorities, 0, priorities, 0, priorities.length);
        System.arraycopy(sd.values, 0, values, 0, values.length);
        System.arraycopy(sd.order, 0, order, 0, count);
        System.arraycopy(sd.orderIndex, 0, orderIndex, 0, orderIndex.length);
        CascadedStyleDeclaration child;
        CSSWeightedStyleDeclaration[] allChildren;
        allChildren = sd._pseudoDeclarations;
        for (int i = 0; i < allChildren.length; i++) {
            if ((allChildren[i] != null) && (allChildren[i].size() != 0)) {
                // recursive
                child = cascadeHelper.obtain(this);
                _pseudoDeclarations[i] = child;
                child.assignFrom((CascadedStyleDeclaration) allChildren[i]);
            }
        }
    }

    final CascadedStyleDeclaration copy() {
        CascadedStyleDeclaration clone = cascadeHelper.obtain(null);
        CascadedStyleDeclaration csd = this;
        CascadedStyleDeclaration child;
        CSSWeightedStyleDeclaration[] allChildren = new CSSWeightedStyleDeclaration[_pseudoDeclarations.length];
        for (int i = 0; i < allChildren.length; i++) {
            if ((child = (CascadedStyleDeclaration) csd._pseudoDeclarations[i]) != null) {
                allChildren[i] = child.copy();
            }
        }
        clone._pseudoDeclarations = allChildren;
        System.arraycopy(priorities, 0, clone.priorities, 0, priorities.length);
        System.arraycopy(values, 0, clone.values, 0, values.length);
        System.arraycopy(order, 0, clone.order, 0, count);
        System.arraycopy(orderIndex, 0, clone.orderIndex, 0, orderIndex.length);
        clone.specifiedCount = specifiedCount;
        clone.count = count;
        clone.quirksMode = quirksMode;
        return clone;
    }

    final void putIfHigherWeight(char name, CSSPropertyValue value, boolean priority, int newPriority) {
        if (values[name] == null || newPriority > (priorities[name] & 0x7fffffff)) {
            putValue(name, value, priority, newPriority);
        }
    }

    final void applyElementAttributes(Element elem, int authorLevel) {
        if (!elem.hasAttributes() && !(elem instanceof HTMLTableCellElement)) {
            return;
        }
        String val;
        if ((val = elem.getAttribute(Strings.ATTRIBUTESLC.get(116))).length() == 3) {
            boolean ci = !((RimDocument) elem.getOwnerDocument()).isCaseSensitive();
            if (StringUtils.areEqual(val, "ltr", ci)) {
                putIfHigherWeight('*', CSSPropertyFactory.getDefinedValue(83), false, 0);
                putIfHigherWeight('j', CSSPropertyFactory.getDefinedValue(40), false, 0);
            } else if (StringUtils.areEqual(val, "rtl", ci)) {
                putIfHigherWeight('*', CSSPropertyFactory.getDefinedValue(120), false, 0);
                putIfHigherWeight('j', CSSPropertyFactory.getDefinedValue(40), false, 0);
            }
        }
        PresentationalHintRule rule;
        Vector rules;
        if ((rules = PresentationalHintRule.rulesFor(elem.getLocalName())) == null) {
            return;
        }
        char[] props;
        CSSPropertyValue value;
        for (int i = rules.size() - 1; i >= 0; i--) {
            props = (rule = (PresentationalHintRule) rules.elementAt(i)).properties();
            if ((value = rule.valueFor(elem)) != null) {
                for (int j = props.length - 1; j >= 0; j--) {
                    putIfHigherWeight(props[j], value, false, authorLevel);
                }
            }
        }
    }

    final void applyDeclarations(CSSDeclarationSource ds, int authorLevel, int importantLevel) {
        int nameWeight;
        boolean important;
        char name;
        for (int i = ds.capacity() - 1, priority; i >= 0; i--) {
            if (ds.isValidIndex(i)) {
                important = ds.priorityAtIndex(i);
                nameWeight = authorLevel + (important ? importantLevel : 0);
                name = ds.nameAtIndex(i);
                if (values[name] != null) {
                    priority = nameWeight;
                    if (priority <= (priorities[name] & 0x7fffffff)) {
                        continue;
                    }
                } else {
                    specifiedCount++;
                    if (orderIndex[name] == -1) {
                        orderIndex[name] = count;
                        order[count++] = name;
                    }
                }
                values[name] = ds.valueAtIndex(i, name);
                priorities[name] = important ? Integer.MIN_VALUE : 0;
                priorities[name] |= nameWeight & 0x7fffffff;
            }
        }
    }

    private char getDefinedChar(char name) {
        return getComputedProperty(name).getDefinedValue();
    }

    private CSSPropertyValue toPixels(CSSPropertyValue value, int parentFontSize) {
        int num, type;
        CSSPropertyValue px;
        if (!value.isLength(quirksMode)) {
            return null;
        }
        if ((type = value.getUnit()) == '0' || type == ' ') {
            num = value.getNumberValue(parentFontSize);
            if (type == '0') {
                num >>= 1;
            }
        } else {
            if (value.getNumberValue(1000) == (1000 * value.getNumberValue())) {
                if (type == 0) {
                    num = value.getNumberValue();
                } else {
                    assert (value.getFullType() == 'F');
                    return value;
                }
            } else {
                num = value.getNumberValue();
            }
        }
        // Convert to pixel value
        px = CSSPropertyFactory.getPixelValue(num);
        return px;
    }

    private boolean resolveLength(char name, int idx, int parentFontSize) {
        CSSPropertyValue parent = values[name];
        CSSPropertyValue value;
        value = parent.get(idx);
        CSSPropertyValue propertyValue;
        if ((propertyValue = toPixels(value, parentFontSize)) == null) {
            return false;
        }
        if (propertyValue != value) {
            values[name] = CSSPropertyFactory.set(parent, idx, propertyValue);
        }
        return true;
    }

    private boolean resolvePercentage(char name, int parentValue) {
        CSSPropertyValue px;
        CSSPropertyValue value = values[name];
        int unit = value.getUnit();
        if (unit == '\u0010') { // Percentage
            px = CSSPropertyFactory.getPixelValue(value.getNumberValue(parentValue));
            values[name] = px;
            return true;
        }
        return false;
    }

    // Resolves an inset property against its opposite one, depending on the position and direction
    private void resolveInset(char name, char complement, int positionStaticEtc, int parentFontSize, int direction) {
        if (positionStaticEtc == 112) {
            boolean complementIsAuto;
            CSSPropertyValue complementValue = values[complement];
            complementIsAuto = complementValue == null || complementValue == CSSPropertyFactory.DEFINED_AUTO;
            CSSPropertyValue ownValue = values[name];
            if (complementIsAuto) {
                if (ownValue == CSSPropertyFactory.DEFINED_AUTO) {
                    values[name] = CSSPropertyFactory.PIXELS[0];
                    return;
                }
                if (resolveLength(name, 0, parentFontSize) && complementValue == null) {
                    // Insert synthesized complement value
                    putValue(complement, CSSPropertyFactory.getPixelValue(0 - values[name].getNumberValue()), false, 0);
                    return;
                }
            } else {
                char deciding;
                if (ownValue == CSSPropertyFactory.DEFINED_AUTO) {
                    deciding = 'i';
                } else {
                    deciding = complement;
                }
                switch (deciding) {
                    case '6':
                    case ']':
                        if (direction != (complement == '6' ? 120 : 83)) {
                            break;
                        }
                        return;
                    case 'i':
                        break;
                    default:
                        return;
                }
                CSSPropertyValue originalComplement = complementValue;
                if (resolveLength(complement, 0, parentFontSize)) {
                    complementValue = values[complement];
                    CSSPropertyValue pixelValue = CSSPropertyFactory.getPixelValue(0 - complementValue.getNumberValue());
                    if (originalComplement == complementValue) {
                        values[name] = CSSPropertyFactory.set(values[name], 0, pixelValue);
                        return;
                    }
                    values[name] = values[complement];
                    values[complement] = originalComplement;
                    values[name] = CSSPropertyFactory.set(values[name], 0, pixelValue);
                }
            }
            return;
        }
        if (positionStaticEtc == 141) {
            values[name] = CSSPropertyFactory.DEFINED_AUTO;
            return;
        }
        resolveLength(name, 0, parentFontSize);
    }

    /*
     * Inherit from the parent first, then compute the font size and line height, then the remaining values.
     */
    final void computeStyle(CascadedStyleDeclaration parent, int fontSize, int childIndex, boolean includeColor,
            boolean rootElement) {
        CascadedStyleDeclaration parentDecl;
        CascadedStyleDeclaration myDecl;
        myDecl = this;
        parentDecl = parent;
        boolean[] seen;
        char name;
        CSSPropertyValue value, parentValue;
        seen = ArrayCache.getBoolean1D(132);
        for (int i = 0; i < seen.length; i++) {
            seen[i] = false;
        }
        try {
            int parentSize = parentDecl == null ? 0 : parentDecl.size();
            for (int i = 0; i < parentSize; i++) {
                name = parentDecl.nameAtIndex(i);
                seen[name] = true;
                if (!rootElement) {
                    switch (name) {
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '8':
                            continue;
                        default:
                            break;
                    }
                }
                if ((value = myDecl.values[name]) != null) {
                    if (value.isDefinedAs(':')) { // inherit
                        if ((parentValue = parentDecl.values[name]) != null) {
                            myDecl.putValue(name, parentValue, (parentDecl.priorities[name] & 0x80000000) != 0,
                                    parentDecl.priorities[name]);
                        } else {
                            myDecl.removeValue(name);
                        }
                    }
                } else {
                    boolean inherited;
                    switch (name) {
                        case '\r':
                        case '\u0017':
                        case '\u001f':
                        case '"':
                        case ')':
                        case '*':
                        case '-':
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '7':
                        case '8':
                        case ':':
                        case ';':
                        case '<':
                        case 'F':
                        case 'S':
                        case '[':
                        case 'e':
                        case 'g':
                        case 'h':
                        case 'l':
                        case 'o':
                        case 'p':
                        case 'r':
                        case '\u0081':
                        case '\u0082':
                            inherited = true;
                            break;
                        default:
                            inherited = false;
                            break;
                    }
                    if (inherited && (parentValue = parentDecl.values[name]) != null) {
                        myDecl.putValue(name, parentValue, (parentDecl.priorities[name] & 0x80000000) != 0,
                                parentDecl.priorities[name]);
                    }
                }
            }
            // Remove values that haven't been written to and are inheritance specifiers
            for (int i = 0; i < myDecl.count; i++) {
                name = (char) myDecl.order[i];
                if (!seen[name] && (value = myDecl.values[name]) != null && value.isDefinedAs(':')) {
                    myDecl.removeValue(name);
                }
            }
        } finally {
            ArrayCache.recycle(seen);
        }

        /* 1. Font size */
        int parentFontSize;
        try {
            parentFontSize = parentDecl != null && rootElement ? parentDecl.readIntStyle('1', 'F') : fontSize;
        } catch (IllegalArgumentException e) {
            parentFontSize = fontSize;
        }
        int computedFontSize = parentFontSize;
        if ((value = myDecl.values['1']) != null) {
            if (!myDecl.resolveLength('1', 0, computedFontSize) && !myDecl.resolvePercentage('1', computedFontSize)) {
                if ((value = myDecl.values['1']).getFullType() == '\u0001') {
                    switch (value.getDefinedValue()) {
                        case 'C':
                            computedFontSize = Math.max(14, fontSize * 6 / 5);
                            break;
                        case 'D':
                            computedFontSize = computedFontSize * 6 / 5;
                            break;
                        case 'U':
                            computedFontSize = Math.max(12, fontSize);
                            break;
                        case '\u0085':
                            computedFontSize = Math.max(11, (fontSize << 3) / 9);
                            break;
                        case '\u0088':
                            computedFontSize = Math.max(9, computedFontSize * 5 / 6);
                            break;
                        case '\u00ac':
                            computedFontSize = Math.max(18, fontSize * 3 / 2);
                            break;
                        case '\u00b0':
                            computedFontSize = Math.max(10, fontSize * 3 / 4);
                            break;
                        case '\u00b2':
                            computedFontSize = Math.max(24, fontSize << 1);
                            break;
                        case '\u00b3':
                            computedFontSize = Math.max(9, fontSize * 3 / 5);
                            break;
                        default:
                            break;
                    }
                }
                myDecl.values['1'] = CSSPropertyFactory.getPixelValue(computedFontSize);
            } else {
                computedFontSize = myDecl.values['1'].getNumberValue();
            }
        } else {
            myDecl.putValue('1', CSSPropertyFactory.getPixelValue(computedFontSize), false, 0);
        }

        /* 2. Line height */
        int lineHeight = computedFontSize;
        if ((value = myDecl.values['8']) != null && value != CSSPropertyFactory.DEFINED_NORMAL) {
            if (value.getFullType() == '\u0006') {
                lineHeight = value.getNumberValue(lineHeight);
            } else if (!myDecl.resolveLength('8', 0, computedFontSize)
                    && !myDecl.resolvePercentage('8', computedFontSize)) {
                myDecl.values['8'] = CSSPropertyFactory.INITIAL_VALUES[56];
            } else {
                lineHeight = myDecl.values['8'].getNumberValue();
            }
        }

        /* 3. Color */
        if ((value = myDecl.values['"']) != null) {
            if (value.isDefinedAs('\u00d3')) {
                if (parentDecl != null) {
                    myDecl.values['"'] = parentDecl.getComputedProperty('"');
                } else {
                    myDecl.removeValue('"');
                }
            } else if (value.isDefinedAs('\u00a1')) {
                myDecl.values['"'] = CSSPropertyFactory.COLOR_TRANSPARENT;
            }
        }

        /* 4. Display may become block depending on position, float and the root */
        char definedPosition;
        if ((definedPosition = myDecl.getDefinedChar('Z')) == '\u0002' || definedPosition == '0'
                || myDecl.getComputedProperty('.') != CSSPropertyFactory.DEFINED_NONE || parentDecl == null) {
            int blockDisplay;
            switch (myDecl.getDefinedChar('+')) {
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
                    blockDisplay = 13;
                    break;
                case '=':
                    blockDisplay = 146;
                    break;
                default:
                    blockDisplay = -1;
                    break;
            }
            if (blockDisplay >= 0) {
                CSSPropertyValue blockValue = CSSPropertyFactory.getDefinedValue(blockDisplay);
                if (myDecl.values['+'] != null) {
                    myDecl.values['+'] = blockValue;
                } else {
                    myDecl.putValue('+', blockValue, false, 0);
                }
            }
        }

        /* 5. Remaining values, largely just lengths */
        definedPosition = myDecl.getDefinedChar('Z');
        final char direction = myDecl.getDefinedChar('*');
        for (int i = myDecl.count - 1; i >= 0; i--) {
            name = (char) myDecl.order[i];
            if ((value = myDecl.values[name]) != null) {
                switch (name) {
                    case '\u0004':
                    case '\n':
                    case '\u0010':
                    case '\u0014':
                    case '\u001a':
                    case 'H':
                        if (value.isDefinedAs('\u00d3')) {
                            CSSPropertyValue color;
                            if ((color = myDecl.values['"']) == null) {
                                myDecl.removeValue(name);
                                continue;
                            }
                            myDecl.values[name] = color;
                            continue;
                        }
                        if (value.isDefinedAs('\u00a1')) {
                            myDecl.values[name] = CSSPropertyFactory.COLOR_TRANSPARENT;
                        }
                        continue;
                    case '\u0006': {
                        boolean firstIsLength;
                        if (value.isLengthOrPercentage(0, myDecl.quirksMode)) {
                            firstIsLength = true;
                        } else {
                            if (value.get(0).getType() != '\u0001') {
                                myDecl.removeValue(name);
                                continue;
                            }
                            firstIsLength = false;
                        }
                        if (!firstIsLength && (value.getCount() <= 1 || !value.isLengthOrPercentage(1, myDecl.quirksMode))) {
                            // Only keywords were given
                            int nvh = -1;
                            int nvv = -1;
                            char keyword = value.get(0).getDefinedValue();
                            for (int k = 1; k >= 0; k--) {
                                switch (keyword) {
                                    case '\u0011':
                                        nvv = 100;
                                        break;
                                    case '\u0014':
                                        if (k == 1
                                                ? value.getCount() > 1 && (value.get(1).getDefinedValue() == 'E'
                                                || value.get(1).getDefinedValue() == 'u') : nvv < 0) {
                                            nvv = 50;
                                            break;
                                        }
                                        nvh = 50;
                                        break;
                                    case 'E':
                                        nvh = 0;
                                        break;
                                    case 'u':
                                        nvh = 100;
                                        break;
                                    case '\u00a0':
                                        nvv = 0;
                                        break;
                                    default:
                                        break;
                                }
                                keyword = value.getCount() == 1 ? '\u0014' : value.get(1).getDefinedValue();
                            }
                            if (nvh != -1 && nvv != -1) {
                                myDecl.values[name] = CSSPropertyFactory.getTwoValue(
                                        CSSPropertyFactory.getPercentageValue(nvh),
                                        CSSPropertyFactory.getPercentageValue(nvv));
                                continue;
                            }
                            myDecl.removeValue(name);
                            continue;
                        }
                        CSSPropertyValue resolved;
                        if (firstIsLength) {
                            myDecl.resolveLength(name, 0, computedFontSize);
                            resolved = myDecl.values[name];
                        } else {
                            int nvh;
                            switch (value.get(0).getDefinedValue()) {
                                case '\u0014':
                                    nvh = 50;
                                    break;
                                case 'u':
                                    nvh = 100;
                                    break;
                                default:
                                    nvh = 0;
                                    break;
                            }
                            CSSPropertyValue percentageValue = CSSPropertyFactory.getPercentageValue(nvh);
                            resolved = myDecl.values[name] = CSSPropertyFactory.set(value, 0, percentageValue);
                        }
                        if (resolved.getCount() > 1 && resolved.isLengthOrPercentage(1, myDecl.quirksMode)) {
                            myDecl.resolveLength(name, 1, computedFontSize);
                            continue;
                        }
                        CSSPropertyValue second;
                        int nvv;
                        if ((second = resolved.getCount() == 1 ? null : resolved.get(1)) != null
                                && second.getType() == '\u0001' && second.getDefinedValue() != '\u0014') {
                            if (second.getDefinedValue() == '\u0011') {
                                nvv = 100;
                            } else {
                                nvv = 0;
                            }
                        } else {
                            nvv = 50;
                        }
                        myDecl.values[name] = CSSPropertyFactory.getTwoValue(resolved,
                                CSSPropertyFactory.getPixelValue(nvv));
                        continue;
                    }
                    case '\f':
                    case '\u0012':
                    case '\u0016':
                    case '\u001c':
                    case 'J': {
                        // Border widths depend on the matching border style
                        CSSPropertyValue style;
                        if ((style = myDecl.values[(char) (name - 1)]) != null
                                && style != CSSPropertyFactory.DEFINED_NONE
                                && style != CSSPropertyFactory.DEFINED_HIDDEN) {
                            if (value.getType() == '\u0001') {
                                switch (value.getDefinedValue()) {
                                    case 'U':
                                        myDecl.values[name] = CSSPropertyFactory.BORDER_WIDTH_MEDIUM;
                                        continue;
                                    case '\u009e':
                                        myDecl.values[name] = CSSPropertyFactory.BORDER_WIDTH_THICK;
                                        continue;
                                    case '\u009f':
                                        myDecl.values[name] = CSSPropertyFactory.BORDER_WIDTH_THIN;
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                            myDecl.resolveLength(name, 0, computedFontSize);
                            continue;
                        }
                        if (style == null) {
                            myDecl.putValue(name, CSSPropertyFactory.PIXELS[0], false, 0);
                            continue;
                        }
                        myDecl.values[name] = CSSPropertyFactory.PIXELS[0];
                        continue;
                    }
                    case '\u0017':
                        if (myDecl.resolveLength(name, 0, computedFontSize)) {
                            CSSPropertyValue size;
                            if ((size = myDecl.values[name]).getCount() == 1) {
                                myDecl.values[name] = CSSPropertyFactory.getTwoValue(size, size);
                                continue;
                            }
                            if (myDecl.resolveLength(name, 1, computedFontSize)) {
                                continue;
                            }
                        }
                        myDecl.values[name] = CSSPropertyFactory.INITIAL_VALUES[23];
                        continue;
                    case '\u001e':
                        myDecl.resolveInset(name, 'i', definedPosition, computedFontSize, direction);
                        continue;
                    case '!':
                        if (value.getType() == '\u0004') {
                            assert value.getName().equals("rect");
                            CSSPropertyValue args = value.getArguments();
                            int vc = args.getCount();
                            for (int k = 0; k < vc; k++) {
                                CSSPropertyValue arg;
                                CSSPropertyValue newVal;
                                if ((arg = args.get(k)).getType() != '\t'
                                        && (newVal = myDecl.toPixels(arg, computedFontSize)) != arg) {
                                    args = CSSPropertyFactory.set(args, k, newVal);
                                }
                            }
                            if (args != value.getArguments()) {
                                myDecl.values[name] = CSSPropertyFactory.getFunctionValue(value.getName(), args);
                            }
                        }
                        continue;
                    case '#':
                        if (childIndex != 3 && childIndex != 4) {
                            myDecl.values[name] = CSSPropertyFactory.DEFINED_NORMAL;
                        }
                        continue;
                    case '.':
                        if (myDecl.values[name] != CSSPropertyFactory.DEFINED_NONE
                                && (definedPosition == '\u0002' || definedPosition == '0')) {
                            myDecl.values[name] = CSSPropertyFactory.DEFINED_NONE;
                        }
                        continue;
                    case '4':
                        if (value.getType() == '\u0001') {
                            char keyword;
                            switch (keyword = value.getDefinedValue()) {
                                case '\u000e':
                                    myDecl.values[name] = CSSPropertyFactory.FONT_WEIGHT_BOLD;
                                    break;
                                case 'b':
                                    myDecl.values[name] = CSSPropertyFactory.FONT_WEIGHT_NORMAL;
                                    break;
                                default: {
                                    // Relative weight, based on the parent's weight
                                    int weight = parentDecl != null && rootElement ? parentDecl.readIntStyle('4', '\u0006')
                                            : 400;
                                    int[] weights = CSSUtilities.FONT_WEIGHT_VALS;
                                    int index = -1;
                                    if (keyword == '\u000f') {
                                        if (weight < weights[weights.length - 1]) {
                                            for (int k = 0; k < weights.length; k++) {
                                                if (weights[k] > weight) {
                                                    index = k;
                                                    break;
                                                }
                                            }
                                        } else {
                                            weight = Math.min(weight + 100, 900);
                                        }
                                    } else if (weights.length >= 2 && weight >= weights[1]) {
                                        for (int k = weights.length - 1; k >= 0; k--) {
                                            if (weights[k] < weight) {
                                                index = k;
                                                break;
                                            }
                                        }
                                    } else {
                                        weight = Math.max(weight - 100, 100);
                                    }
                                    if (index < 0) {
                                        myDecl.values[name] = CSSPropertyFactory.getNumberValue(weight);
                                        break;
                                    }
                                    myDecl.values[name] = CSSPropertyFactory.FONT_WEIGHTS[index];
                                    break;
                                }
                            }
                        }
                        continue;
                    case '5':
                        switch (myDecl.getDefinedChar('+')) {
                            case ';':
                            case '=':
                                if (!includeColor) {
                                    myDecl.values[name] = CSSPropertyFactory.DEFINED_AUTO;
                                    continue;
                                }
                                break;
                            case '\u0095':
                            case '\u0096':
                                myDecl.values[name] = CSSPropertyFactory.DEFINED_AUTO;
                                continue;
                            default:
                                break;
                        }
                        myDecl.resolveLength(name, 0, computedFontSize);
                        continue;
                    case '6':
                        myDecl.resolveInset(name, ']', definedPosition, computedFontSize, direction);
                        continue;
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
                        break;
                    case ']':
                        myDecl.resolveInset(name, '6', definedPosition, computedFontSize, direction);
                        continue;
                    case 'i':
                        myDecl.resolveInset(name, '\u001e', definedPosition, computedFontSize, direction);
                        continue;
                    case 'k':
                        if (!myDecl.resolveLength(name, 0, computedFontSize)) {
                            myDecl.resolvePercentage(name, lineHeight);
                        }
                        continue;
                    case 'q':
                        switch (myDecl.getDefinedChar('+')) {
                            case ';':
                            case '=':
                                if (!includeColor) {
                                    myDecl.values[name] = CSSPropertyFactory.DEFINED_AUTO;
                                    continue;
                                }
                                break;
                            case '\u0099':
                            case '\u009a':
                                myDecl.values[name] = CSSPropertyFactory.DEFINED_AUTO;
                                continue;
                            default:
                                break;
                        }
                        myDecl.resolveLength(name, 0, computedFontSize);
                        continue;
                    case 'r':
                        if (myDecl.values[name] == CSSPropertyFactory.DEFINED_NORMAL) {
                            myDecl.values[name] = CSSPropertyFactory.PIXELS[0];
                            continue;
                        }
                        break;
                    case '{': {
                        int val;
                        if (value.getFullType() == '\u0006'
                                && ((val = value.getNumberValue(1000)) < 0 || val > 1000)) {
                            val = MathUtilities.clamp(0, val, 1000);
                            myDecl.values[name] = CSSPropertyFactory.getRealValue(val);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
                myDecl.resolveLength(name, 0, computedFontSize);
            }
        }
        // The value is moved to a direction dependent property
        if (myDecl.isSpecified('\u0083')) {
            if (direction == 'S' && !myDecl.isSpecified('N')) {
                myDecl.putValue('N', myDecl.values['\u0083'], false, 0);
            } else if (direction == 'x' && !myDecl.isSpecified('O')) {
                myDecl.putValue('O', myDecl.values['\u0083'], false, 0);
            }
            myDecl.removeValue('\u0083');
        }
        if (_pseudoDeclarations != null) {
            CascadedStyleDeclaration sd;
            char nm;
            int priorityHe;
            CSSPropertyValue v;
            for (int i = _pseudoDeclarations.length - 1; i >= 0; i--) {
                if ((sd = (CascadedStyleDeclaration) _pseudoDeclarations[i]) != null) {
                    if (i == _pseudoDeclarations.length - 1) {
                        for (int j = count - 1; j >= 0; j--) {
                            nm = (char) order[j];
                            if ((v = values[nm]) != null) {
                                priorityHe = priorities[nm];
                                sd.putIfHigherWeight(nm, v, (priorityHe & 0x80000000) != 0, priorityHe
                                        & 0x7fffffff);
                            }
                        }
                        CSSWeightedStyleDeclaration[] pseudoDecls;
                        sd.computeStyle((CascadedStyleDeclaration) ((pseudoDecls = parent == null ? null
                                : parent._pseudoDeclarations) != null
                                && pseudoDecls[i] != null
                                && pseudoDecls[i].size() > 0 ? pseudoDecls[i] : parent),
                                fontSize, i + 1, includeColor, rootElement);
                    } else {
                        sd.computeStyle(this, fontSize, i + 1, includeColor, rootElement);
                    }
                }
            }
        }
    }

    @Override
    public final boolean isSpecified(char name) {
        return values[name] != null;
    }

}
