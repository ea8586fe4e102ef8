/*
 * Binds a Java host object to a script-engine RedirectedObject and routes script reads and writes
 * of named fields and indexed elements back to hooks that subclasses override. The wrapper is
 * built lazily by bindScriptObject, which must receive the prototype first, so getScriptObject
 * returns null until then and again after unbindScriptObject. The nested PrototypeRedirectedObject
 * forwards each access to the owner's request and notify methods, which in turn call the autogen_
 * hooks. Once unbound, the wrapper's owner is cleared, so script code still holding the wrapper
 * gets default answers instead of reaching this object.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

public abstract class PrototypedObject {
    
    /**
     * Created on the first bindScriptObject call and reset to null by unbindScriptObject.
     */
    private RedirectedObject _redirectedObject;
    /**
     * Index into JavaScriptConstants.PROTOTYPE_NAMES; it picks the class name the wrapper is
     * created with.
     */
    private int _prototypeIndex;
    private Window _globalObject;
    
    /**
     * Only records the index and window; the wrapper cannot be made here because it needs the
     * prototype, which arrives later through bindScriptObject.
     */
    protected PrototypedObject(final int prototypeIndex,
            final Window globalObject) {
        
        _prototypeIndex = prototypeIndex;
        
        _globalObject = globalObject;
        
        // we need to defer construction of _redirectedObject until the
        // prototype is obtained from the factory method below.
    }
    
    /**
     * The class name is read from the prototype index at call time, so a later
     * updatePrototypeIndex does not rename a wrapper that already exists.
     */
    protected RedirectedObject makeRedirectedObject(final ESObject prototype) {
        return new PrototypeRedirectedObject(this,
                JavaScriptConstants.PROTOTYPE_NAMES[_prototypeIndex], prototype);
    }
    
    /**
     * A second call returns the existing wrapper and ignores the new prototype; after
     * unbindScriptObject it builds a fresh one.
     */
    public RedirectedObject bindScriptObject(final ESObject prototype) {
        if (_redirectedObject == null) {
            _redirectedObject = makeRedirectedObject(prototype);
        }
        
        return _redirectedObject;
    }
    
    protected RedirectedObject getScriptObject() {
        return _redirectedObject;
    }
    
    public int getPrototypeIndex() {
        return _prototypeIndex;
    }
    
    /**
     * Detaches the owner before dropping the reference, so a wrapper kept by the script engine no
     * longer calls into this object.
     */
    public void unbindScriptObject() {
        if (_redirectedObject instanceof PrototypeRedirectedObject) {
            ((PrototypeRedirectedObject) _redirectedObject).detachOwner();
        }
        _redirectedObject = null;
    }
    
    public Window getGlobalObject() {
        return _globalObject;
    }
    
    protected void updatePrototypeIndex(final int prototypeIndex) {
        _prototypeIndex = prototypeIndex;
    }
    
    protected void setGlobalObject(final Window globalObject) {
        _globalObject = globalObject;
    }
    
    /**
     * Derived classes can decide to expose only the custom fields they
     * enumerate on the redirected object.
     * 
     * Warning: derived classes must enumerate custom fields if they enable this
     * feature.
     */
    protected boolean redirectKnownFieldsOnly() {
        return false;
    }
    
    /**
     * Called by the wrapper for script reads of a named field; it defers to autogen_getField,
     * which yields Value.DEFAULT unless overridden.
     */
    public long requestFieldValue(final String name) throws ThrownValue {
        return autogen_getField(name);
    }
    
    /**
     * Answers Value.DEFAULT here; subclasses may override it.
     */
    public long requestUnknownField(final String name) throws ThrownValue {
        return Value.DEFAULT;
    }
    
    protected long autogen_getField(final String fieldName) throws ThrownValue {
        return Value.DEFAULT;
    }
    
    /**
     * Called by the wrapper for script writes of a named field, and its boolean goes back to the
     * engine unchanged.
     */
    public boolean notifyFieldChanged(final String name, final long value)
            throws ThrownValue {
        return autogen_putField(name, value);
    }
    
    protected boolean autogen_putField(final String name, final long value)
            throws ThrownValue {
        return true; // always replace the value
    }
    
    /**
     * Indexed reads follow the same pattern as field reads and default to Value.DEFAULT.
     */
    public long requestElementValue(final long element) throws ThrownValue {
        return autogen_getElement(element);
    }
    
    protected long autogen_getElement(final long element) throws ThrownValue {
        return Value.DEFAULT;
    }
    
    public boolean notifyElementChanged(final long element, final long value)
            throws ThrownValue {
        return autogen_putElement(element, value);
    }
    
    /**
     * Unlike autogen_putField, this default answers false, so named and indexed writes get
     * opposite answers unless a subclass overrides them.
     */
    protected boolean autogen_putElement(final long element, final long value)
            throws ThrownValue {
        return false; // don't replace value
    }
    
    /**
     * Subclasses append their field names to the given Vector; it is called when the wrapper is
     * built in known-fields-only mode and on every enumeration.
     */
    protected void enumerateCustomFields(final Vector result) {
    }
    
    /**
     * Appends index names during enumeration; wrapper construction does not call it.
     */
    protected void enumerateCustomIndexes(final Vector result) {
    }
    
    /**
     * Each forwarding method copies owner into a local first, so the null check and the call use
     * the same reference even if detachOwner runs in between.
     */
    private final static class PrototypeRedirectedObject extends
            RedirectedObject implements ECMABinding {
        
        private PrototypedObject owner;
        
        PrototypeRedirectedObject(final PrototypedObject owner,
                final String className, final ESObject nextPrototype) {
            
            super(className, nextPrototype);
            
            this.owner = owner;
            
            // Only in known-fields-only mode: the redirected type is set and every enumerated name
            // is pre-registered with Value.UNDEFINED.
            if (this.owner.redirectKnownFieldsOnly()) {
                
                setRedirectedType(2);
                
                // Borrowed from ObjectCache and handed back in the finally block, so the vector is
                // returned even if enumerateCustomFields throws.
                final Vector fields = ObjectCache.getVector();
                
                try {
                    owner.enumerateCustomFields(fields);
                    
                    final long value =
                                        Value.UNDEFINED;
                    
                    // go backwards through the vector to make manipulation
                    // simpler.
                    for (int dex = fields.size() - 1; dex >= 0; dex--) {
                        // Walks from the last index down to 0; with fields [a, b] it adds b, then
                        // a.
                        addField((String) fields.elementAt(dex), 6,
                                value);
                    }
                } finally {
                    ObjectCache.recycle(fields);
                }
            }
        }
        
        final void detachOwner() {
            // After this, the forwarding methods return their null-owner results: DEFAULT for
            // reads, true for field writes, false for element writes, and getBoundObject returns
            // null.
            owner = null;
        }
        
        @Override
        public final Object getBoundObject() {
            return owner;
        }
        
        public final long requestFieldValue(final String name) throws ThrownValue {
            final PrototypedObject current = owner;
            return current == null ? Value.DEFAULT : current.requestFieldValue(name);
        }
        
        public final boolean notifyFieldChanged(final String name,
                final long value) throws ThrownValue {
            final PrototypedObject current = owner;
            return current == null ? true : current.notifyFieldChanged(name, value);
        }
        
        public final long requestElementValue(final long element)
                throws ThrownValue {
            final PrototypedObject current = owner;
            return current == null ? Value.DEFAULT : current.requestElementValue(element);
        }
        
        public final boolean notifyElementChanged(final long element,
                final long value) throws ThrownValue {
            final PrototypedObject current = owner;
            return current == null ? false : current.notifyElementChanged(element, value);
        }
        
        @Override
        public final void enumerate(final Vector addNamesTo,
                final boolean includeNumericHits) {
            
            // Base names are added first, then the owner's field and index names; duplicates are
            // not filtered here.
            super.enumerate(addNamesTo, includeNumericHits);
            
            final PrototypedObject current = owner;
            if (current != null) {
                current.enumerateCustomFields(addNamesTo);
                current.enumerateCustomIndexes(addNamesTo);
            }
        }
        
        @Override
        public final boolean hasElement(final long element) throws ThrownValue {
            
            // Elements the wrapper already holds answer first; only missing ones are looked up
            // through the owner.
            if (super.hasElement(element)) {
                return true;
            }
            // otherwise hit up the redirect instance and see if it has anything
            // for us.
            
            switch (Value.getType(element)) {
            // A key counts as present only when the owner's field read differs from Value.DEFAULT;
            // string, fragmented-string and char keys are each turned into a String first, so a
            // char key 'x' is looked up as the field "x".
            case 5: {
                if (requestFieldValue(Value.getStringValue(element)) != Value.DEFAULT) {
                    return true;
                }
                break;
            }
            case 7: {
                if (requestFieldValue(Value.getFragmentedStringValue(element).toString()) != Value.DEFAULT) {
                    return true;
                }
                break;
            }
            case 8: {
                if (requestFieldValue(String.valueOf(Value.getCharValue(element))) != Value.DEFAULT) {
                    return true;
                }
                break;
            }
            
            // Any other key type returns false without asking the owner.
            default:
                return false;
            }
            
            return false;
        }
        
        @Override
        public final boolean hasIndex(final long index) throws ThrownValue {
            
            // Indexes fall back to the owner's element read, and a result of Value.DEFAULT counts
            // as absent.
            if (super.hasIndex(index)) {
                return true;
            }
            // otherwise hit up the redirect instance and see if it has anything
            // for us.
            
            if (requestElementValue(index) != Value.DEFAULT) {
                return true;
            }
            
            return false;
        }
        
        /**
         * Calls the named property without redirection; a thrown script value
         * yields <code>Value.DEFAULT</code>.
         */
        protected final long callProperty(final String property,
                final long[] params) {
            try {
                return callProperty(noRedirectGetField(property), params);
            } catch (ThrownValue thrown) {
                return Value.DEFAULT;
            }
        }
    }
}
