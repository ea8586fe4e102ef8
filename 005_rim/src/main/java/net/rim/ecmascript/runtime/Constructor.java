package net.rim.ecmascript.runtime;

/**
 * A host function used with new; the given object is its prototype property.
 */
public abstract class Constructor extends HostFunction
{
    protected Constructor(String name, ESObject prototypeProperty)
    {
        super(name, name, 0, null);
        if (prototypeProperty != null)
            addSlot(Names.prototype, DONTENUM | DONTDELETE | READONLY, prototypeProperty);
    }
}
