package net.rim.ecmascript.engine;

/**
 * Represents a registered object.
 */
public interface ECMABinding
{

    /**
     * Gets the associated object.
     * @return The object associated with this context
     */
    public Object getBoundObject();
}
