package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.Border;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;

import org.w3c.dom.DOMException;

public abstract class CSSWeightedStyleDeclaration extends CSSDeclarationBase {
    protected static final int PSEUDO_BEFORE = 3;

    protected static final int PSEUDO_AFTER = 4;

    private Border borderWidthCache;
    private Border paddingCache;
    private int paddingCacheBase;
    private int paddingCacheDefaultBase;

    boolean hoverDynamic;

    protected CSSWeightedStyleDeclaration[] _pseudoDeclarations;

    CSSWeightedStyleDeclaration(PrototypedObject prototypedObject) {
        super(prototypedObject);
    }

    public final boolean isHoverDynamic() {
        return hoverDynamic;
    }

    public char getName(int index) {
        return nameAtIndex(index);
    }

    public CSSPropertyValue getValue(int index) {
        return valueAtIndex(index);
    }

    public CSSWeightedStyleDeclaration getPseudoDeclaration(int pseudoElement) {
        pseudoElement -= 48;

        if (_pseudoDeclarations != null && pseudoElement >= 0 && pseudoElement < _pseudoDeclarations.length) {
            return _pseudoDeclarations[pseudoElement];
        } else {
            return null;
        }
    }

    public CSSWeightedStyleDeclaration getPseudoDeclaration(String pseudoElement) {
        if (pseudoElement == null || pseudoElement.length() == 0) {
            return this;
        } else if (_pseudoDeclarations == null) {
            return null;
        }

        // Search for PseudoElements.
        for (int i = 48; i < 53; i++) {
            if (CSSUtilities.getPseudoElement(i).equalsIgnoreCase(pseudoElement)) {
                return _pseudoDeclarations[i - 48];
            }
        }

        // Search pseudo classes.
        if ("hover".equalsIgnoreCase(pseudoElement)) {
            return _pseudoDeclarations[5];
        }

        return null;
    }

    protected char[] arrayValueAtIndex(int index) {
        throw new IllegalArgumentException();
    }

    protected abstract CSSPropertyValue valueAtName(char name);

    public abstract boolean isSpecified(char name);

    public boolean equals(Object obj) {
        if (!(obj instanceof CSSWeightedStyleDeclaration)) {
            return false;
        }
        final CSSWeightedStyleDeclaration otherDec = (CSSWeightedStyleDeclaration) obj;

        for (int i = 1; i < 134; i++) {
            final CSSPropertyValue t = valueAtName((char) i);
            final CSSPropertyValue o = otherDec.valueAtName((char) i);

            if (t == null) {
                if (o != null) {
                    return false;
                }
            } else if (!t.equals(o)) {
                return false;
            }
        }

        if ((hoverDynamic != otherDec.hoverDynamic)) {
            return false;
        }
        return true;
    }

    public abstract int hashCode();

    public CSSPropertyValue getComputedProperty(char property) {
        CSSPropertyValue value = valueAtName(property);
        if (value != null) {
            return value;
        }

        switch (property) {
        case '\n': // FALL_THROUGH
        case '\u0010': // FALL_THROUGH
        case '\u0014': // FALL_THROUGH
        case '\u001a':
            return getComputedProperty('"');
        // A width whose style (the preceding property) is none or hidden computes to zero.
        case '\f': // FALL_THROUGH
        case '\u0012': // FALL_THROUGH
        case '\u0016': // FALL_THROUGH
        case '\u001c': // FALL_THROUGH
        case 'J':
            value = getComputedProperty((char) (property - 1));
            if (value == CSSPropertyFactory.DEFINED_NONE || value == CSSPropertyFactory.DEFINED_HIDDEN) {
                return CSSPropertyFactory.PIXELS[0];
            }
            break;
        case '1':
            throw new IllegalStateException();
        }

        return CSSPropertyFactory.INITIAL_VALUES[property];
    }

    public Border getBorderWidthStyle() {
        if (borderWidthCache != null) {
            return borderWidthCache;
        }
        int top = 0;
        int right = 0;
        int bottom = 0;
        int left = 0;

        CSSPropertyValue value;

        value = getComputedProperty('\u001c');
        switch (value.getFullType()) {
        case 'F':
            top = value.getNumberValue();
            break;
        }

        value = getComputedProperty('\u0016');
        switch (value.getFullType()) {
        case 'F':
            right = value.getNumberValue();
            break;
        }

        value = getComputedProperty('\f');
        switch (value.getFullType()) {
        case 'F':
            bottom = value.getNumberValue();
            break;
        }

        value = getComputedProperty('\u0012');
        switch (value.getFullType()) {
        case 'F':
            left = value.getNumberValue();
            break;
        }

        if (top == 0 && right == 0 && bottom == 0 && left == 0) {
            borderWidthCache = Border.ZERO;
        } else {
            borderWidthCache = new Border(top, right, bottom, left);
        }

        return borderWidthCache;
    }

    public Border getPaddingStyle(int paddingBase, int defaultBase) {
        if (paddingCache != null && paddingBase == paddingCacheBase && defaultBase == paddingCacheDefaultBase) {
            return paddingCache;
        }
        paddingCacheBase = paddingBase;
        paddingCacheDefaultBase = defaultBase;

        if (paddingBase == -1) {
            paddingBase = defaultBase;
        }

        final int top = readSideValue('P', paddingBase, defaultBase);
        final int right = readSideValue('O', paddingBase, defaultBase);
        final int bottom = readSideValue('M', paddingBase, defaultBase);
        final int left = readSideValue('N', paddingBase, defaultBase);

        if (top == 0 && right == 0 && bottom == 0 && left == 0) {
            paddingCache = Border.ZERO;
        } else {
            paddingCache = new Border(top, right, bottom, left);
        }

        return paddingCache;
    }

    private int readSideValue(char sideProperty, int base, int defaultValue) {
        final CSSPropertyValue value = getComputedProperty(sideProperty);

        switch (value.getFullType()) {
        case 'F':
            return value.getNumberValue();
        case '\u0016':
            return value.getNumberValue(base);
        }

        return defaultValue;
    }

    public int readIntStyle(char property, char type) {
        final CSSPropertyValue value = getComputedProperty(property);

        if (value.getFullType() != type) {
            throw new IllegalArgumentException();
        }
        return value.getNumberValue();
    }

    public int readAbsoluteSize(char property, int base) {
        final CSSPropertyValue value = getComputedProperty(property);
        return readAbsoluteSize(value, base);
    }

    public static int readAbsoluteSize(CSSPropertyValue cssProperty, int base) {
        switch (cssProperty.getFullType()) {
        case 'F':
            return cssProperty.getNumberValue();
        case '\u0016':
            return cssProperty.getNumberValue(base);
        }
        throw new IllegalArgumentException();
    }

    public int readColor(char property) {
        CSSPropertyValue value = getComputedProperty(property);
        switch (value.getFullType()) {
        case '\u0001':
            value.getDefinedValue();
            throw new IllegalArgumentException();
        case '\u0005':
            return value.getColorValue();
        }
        throw new IllegalArgumentException();
    }

    public void setCssText(String cssText) throws DOMException {
        throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
    }

    public String getPropertyValue(String propertyName) {
        if (propertyName == null) {
            return "";
        }
        final int id = CSSUtilities.resolveStyleProperty(propertyName, 0, propertyName.length());
        if (id < 0) {
            return "";
        }
        CSSPropertyValue valueObject;

        valueObject = getComputedProperty((char) id);

        if (valueObject == null) {
            return "";
        }
        return valueObject.toString();
    }

    public String removeProperty(String propertyName) throws DOMException {
        throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
    }

    public void setProperty(String propertyName, String value, String priority) throws DOMException {
        throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
    }
}
