package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

final class FunctionValue extends CSSPropertyValue {
    private final String _name;

    private CSSPropertyValue arguments;

    FunctionValue(String name) {
        this(name, null);
    }

    FunctionValue(String name, CSSPropertyValue arguments) {
        _name = name;
        this.arguments = arguments;
        if (this.arguments instanceof ValueList) {
            ValueList vl = (ValueList) this.arguments;
            for (int i = 0; i < vl.getCount(); i++) {
                if (vl.get(i) == this)
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        return '\u0004';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getType()
     */
    public final char getType() {
        return '\u0004';
    }


    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getName()
     */
    public final String getName() {
        return _name;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getArguments()
     */
    public final CSSPropertyValue getArguments() {
        return this.arguments;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#setArguments(CSSPropertyValue)
     */
    protected final void setArguments(CSSPropertyValue arguments) {
        this.arguments = arguments;
        if (this.arguments instanceof ValueList) {
            ValueList vl = (ValueList) this.arguments;
            for (int i = 0; i < vl.getCount(); i++) {
                if (vl.get(i) == this)
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        if (this.arguments instanceof ValueList) {
            ValueList vl = (ValueList) this.arguments;
            for (int i = 0; i < vl.getCount(); i++) {
                if (vl.get(i) == this)
                    throw new IllegalArgumentException();
            }
        }
        buffer.append(_name).append('(');
        return this.arguments.appendTo(buffer).append(')');
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object obj) {
        if (obj instanceof FunctionValue) {
            FunctionValue fv = (FunctionValue) obj;
            if (!fv._name.equals(_name)) return false;
            return arguments.equals(fv.arguments);
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        return _name.hashCode() ^ arguments.hashCode();
    }
}
