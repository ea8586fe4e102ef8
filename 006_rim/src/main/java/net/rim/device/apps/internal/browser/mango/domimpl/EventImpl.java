/*
 * Holds the state of one DOM event and steps it through capture, target and bubble over a
 * precomputed path. beginDispatch records the target and collects, from the target up through its
 * parents, only the nodes with listeners for the event type and phase. advancePhase then moves
 * pathIndex down the path for capture and back up for bubbling, while getCurrentTarget reads the
 * entry at pathIndex. finishDispatch clears the target so the event can be initialized or
 * dispatched again, and resetFields returns all state, including the cached path vector, to its
 * blank form. The autogen methods expose the fields to script, and among them only a write to
 * cancelBubble has an effect.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.EventTarget;

/**
 * Implements Event.
 */
class EventImpl
extends PrototypedObject
implements Event {

    // The timestamp of the event.
    private long timeStamp;

    // The original target of this event.
    private EventTarget target;

    // The list of potential targets of this event.
    private Vector path;

    // The next index in the path to be dispatched.
    private int pathIndex;

    // The current dispatch phase (100 undispatched, 101 done).
    private short phase;

    // The namespace URI for this event.
    private String _namespaceURI;

    // The type for this event.
    private String _type;

    // The event's bubbles flag.
    private boolean bubbles;

    // The event's cancelable flag.
    private boolean cancelable;

    // If set the event should no longer be propagated on the DOM tree.
    private boolean propagationStopped;

    private boolean reserved;

    /**
     * Set by preventDefault only when the event is cancelable; read back through
     * isDefaultPrevented and cleared only by resetFields.
     */
    private boolean defaultPrevented;

    /**
     * Plain flag kept for callers through setDispatchFlag and isDispatchFlag; nothing in this
     * class reads it to drive dispatch.
     */
    private boolean dispatchFlag;

    /**
     * Uses the same prototype index that resetFields restores, with no global object until
     * bindPrototype; the timestamp is taken at creation.
     */
    EventImpl() {
        super(46, null);
        timeStamp = System.currentTimeMillis();
    }

    /**
     * Only the timestamp is renewed; type, flags and path are left as they are, unlike
     * resetFields.
     */
    final void reset() {
        timeStamp = System.currentTimeMillis();
    }

    /**
     * Returns the event to a blank form for reuse. The timestamp becomes 0 rather than the current
     * time and the phase becomes 0 rather than 100, so initEventNS must run again before
     * finishDispatch will accept the event.
     */
    protected void resetFields() {
        timeStamp = 0;
        target = null;
        // The path vector came from ObjectCache, so it is handed back, and the field takes
        // whatever recycle returns.
        if (path != null) {
            path = (Vector)ObjectCache.recycle(path);
        }
        pathIndex = 0;
        phase = 0;
        _namespaceURI = null;
        _type = null;
        bubbles = false;
        cancelable = false;
        propagationStopped = false;
        reserved = false;
        defaultPrevented = false;
        dispatchFlag = false;
        // Undoes bindPrototype: the constructor's prototype index and no global object.
        updatePrototypeIndex(46);
        setGlobalObject(null);
        unbindScriptObject();        
    }
    
    final void setDispatchFlag(boolean dispatchFlag) {
        this.dispatchFlag = dispatchFlag;     
    }
    
    final boolean isDispatchFlag() {
        return dispatchFlag;
    }
    
    /**
     * Points the event at the given prototype index and adopts obj's global object; resetFields
     * reverses both.
     */
    final void bindPrototype(int index, PrototypedObject obj) {
        updatePrototypeIndex(index);
        setGlobalObject(obj.getGlobalObject());
    }

    public void initEvent(String eventTypeArg, boolean canBubbleArg, boolean cancelableArg) {
        initEventNS(null, eventTypeArg, canBubbleArg, cancelableArg);
    }

    /**
     * Refuses re-initialization while target is set, which is from beginDispatch until
     * finishDispatch, and refuses a null type; fields are stored only after both checks pass.
     */
    protected final void initEventNS(String namespaceURI, String type, boolean canBubble, boolean cancelable) {
        if (target != null) {
            throw new IllegalStateException();
        }
        if (type == null) {
            throw new IllegalArgumentException();
        }
        this._namespaceURI = namespaceURI;
        this._type = type;
        this.bubbles = canBubble;
        this.cancelable = cancelable;
        // Marks the event as initialized and not dispatched, the same state finishDispatch returns
        // it to.
        phase = 100;
    }

    public String getType() {
        return _type;
    }

    public EventTarget getTarget() {
        return target;
    }

    /**
     * Entries run from the target upward, so index 0 is the deepest node with listeners. The
     * result is null once the walk is done, before any path exists, or for a negative index.
     */
    public EventTarget getCurrentTarget() {
        if (pathIndex < 0 || phase == 101 || path == null) {
            return null;
        }
        else {
            return (EventTarget)path.elementAt(pathIndex);
        }
    }

    public short getEventPhase() {
        return phase;
    }

    public boolean getBubbles() {
        return bubbles;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void stopPropagation() {
        propagationStopped = true;
    }

    public void preventDefault() {

        // Don't prevent events that are not cancelable.
        if (cancelable) {
            defaultPrevented = true;
        }
    }

    final String getNamespaceURI() {
        return _namespaceURI;
    }

    final boolean isDefaultPrevented() {
        return defaultPrevented;
    }

    /**
     * Clearing target lets initEventNS and beginDispatch run again. The call throws when the phase
     * is capture, target or bubble, or the 0 left by resetFields; only 100 and 101 are accepted.
     */
    final void finishDispatch()
    throws EventException {
        if (phase != 101 &&
                phase != 100) {
            throw new EventException((short) 2, null);
        }
        target = null;
        phase = 100;
    }

    /**
     * Starts a dispatch and reports whether any node needs it. A null target throws
     * IllegalArgumentException, and a second start before finishDispatch throws
     * IllegalStateException because target is still set. The target is cast to NodeImpl without a
     * check.
     */
    protected boolean beginDispatch(EventTarget target, int eventType, int phase) {
        if (target == null) {
            throw new IllegalArgumentException();
        }
        if (this.target != null) {
            throw new IllegalStateException();
        }

        this.target = target;

        // Compute the event target path.
        Vector list = null;
        NodeImpl n = (NodeImpl)target;
        // Keeps only nodes with listeners for this eventType and phase, so the path may skip the
        // target and any ancestors; the vector is fetched only when the first such node appears.
        while (n != null) {
            if (n.hasEventListeners(eventType, phase)) {
                if (list == null) {
                    list = ObjectCache.getVector();
                }
                list.addElement(n);
            }
            n = (NodeImpl)n.getParentNode();
        }
        this.path = list;

        // If the path is empty, just return.
        if (list == null) {
            // With no listeners anywhere, path stays null and phase unchanged, but target remains
            // set until finishDispatch.
            return false;
        }

        // Start at the top of the path and set the starting phase.
        pathIndex = list.size() - 1;
        // Dispatch begins at the outermost node, the last entry. Example: path [target, parent,
        // root] gives pathIndex 2 and CAPTURING_PHASE, while a path of just [target] goes straight
        // to AT_TARGET.
        this.phase = (pathIndex == 0 && list.elementAt(0) == target) ?
                Event.AT_TARGET : Event.CAPTURING_PHASE;

        return true;
    }

    /**
     * Returns false when dispatch is over, leaving phase at 101 and the path recycled. For path
     * [target, parent, root], the calls give parent (capture), target (AT_TARGET), parent and root
     * (bubbling), then false. If index 0 is an ancestor rather than the target, capture at index 0
     * switches to bubbling without moving, so that node is current once in each phase.
     */
    final boolean advancePhase() {
        // A stopped event is done at once.
        if (propagationStopped) {
            // This runs before the phase switch, so stopPropagation takes effect at the next step
            // whatever the phase, even after 101.
            phase = 101;
            if (path != null) {
                path = (Vector)ObjectCache.recycle(path);
            }
            return false;
        }
        switch (phase) {
        case Event.CAPTURING_PHASE:
            // Check at end of capture.
            if (pathIndex == 0) {
                // If the event does not bubble, we are done now.
                if (!bubbles) {
                    phase = 101;
                    path = (Vector)ObjectCache.recycle(path);
                    return false;
                }

                // Otherwise switch to the bubbling phase.
                phase = Event.BUBBLING_PHASE;
                return true;
            }
            // Step the path backward for capturing.
            --pathIndex;
            // If the last entry is the target itself, situate in AT_TARGET phase.
            if (pathIndex == 0 && path.elementAt(0) == target) {
                phase = Event.AT_TARGET;
            }
            return true;

        case Event.AT_TARGET:
            // Step to bubbling phase.
            phase = Event.BUBBLING_PHASE;

            // Fall through to bubbling phase.
        case Event.BUBBLING_PHASE:
            // Check at end of bubble.
            ++pathIndex;
            // Non-bubbling events also end here as soon as they leave AT_TARGET, since the bubbles
            // check follows the increment.
            if (!bubbles || pathIndex >= (int)path.size()) {
                phase = 101;
                path = (Vector)ObjectCache.recycle(path);
                return false;
            }
            // Step the path forward for bubbling.
            return true;

        case 101:
            // Already done.
            return false;

        default:
            return false;
        }
    }

    // AUTOGEN BEGIN: Event getField

    protected void enumerateCustomFields(Vector v) {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.type);
        v.addElement(JavaScriptConstants.target);
        v.addElement(JavaScriptConstants.currentTarget);
        v.addElement(JavaScriptConstants.eventPhase);
        v.addElement(JavaScriptConstants.bubbles);
        v.addElement(JavaScriptConstants.cancelable);
        v.addElement(JavaScriptConstants.timeStamp);
        v.addElement(JavaScriptConstants.cancelBubble);
    }

    /**
     * Narrows by name length, then by first letter for the two ten-letter names, and compares by
     * reference, so only the JavaScriptConstants instances match; unmatched ids go to the
     * superclass.
     */
    protected long autogen_getField(String id)
    throws ThrownValue {
        switch (id.length()) {
        case 6: // target
            if (id == JavaScriptConstants.target)
                return JavaScriptEngine.makeObjectValue(getTarget());
            break;
        case 4: // type
            if (id == JavaScriptConstants.type)
                return JavaScriptEngine.makeStringValue(getType());
            break;
        case 7: // bubbles
            if (id == JavaScriptConstants.bubbles)
                return JavaScriptEngine.makeBooleanValue(getBubbles());
            break;
        case 9: // timeStamp
            // The millisecond timestamp, or 0 after resetFields, is handed to script as a double.
            if (id == JavaScriptConstants.timeStamp)
                return JavaScriptEngine.makeDoubleValue(getTimeStamp());
            break;
        case 10: // cancelable, eventPhase
            switch (id.charAt(0)) {
            case 'c':
                if (id == JavaScriptConstants.cancelable)
                    return JavaScriptEngine.makeBooleanValue(getCancelable());
                break;
            case 'e':
                if (id == JavaScriptConstants.eventPhase)
                    return JavaScriptEngine.makeIntegerValue(getEventPhase());
                break;
            }
            break;
        case 12: // cancelBubble
            // cancelBubble reads the propagationStopped flag directly.
            if (id == JavaScriptConstants.cancelBubble)
                return JavaScriptEngine.makeBooleanValue(propagationStopped);
            break;
        case 13: // currentTarget
            if (id == JavaScriptConstants.currentTarget)
                return JavaScriptEngine.makeObjectValue(getCurrentTarget());
            break;
        }
        return super.autogen_getField(id);
    }

    // AUTOGEN END: Event getField
    // AUTOGEN BEGIN: Event putField

    protected boolean autogen_putField(String id, long val)
    throws ThrownValue {
        // Each Event property matched here is read-only: a write returns false and changes
        // nothing, apart from the cancelBubble case below.
        switch (id.length()) {
        case 6: // target
            if (id == JavaScriptConstants.target)
                return false;
            break;
        case 4: // type
            if (id == JavaScriptConstants.type)
                return false;
            break;
        case 7: // bubbles
            if (id == JavaScriptConstants.bubbles)
                return false;
            break;
        case 9: // timeStamp
            if (id == JavaScriptConstants.timeStamp)
                return false;
            break;
        case 10: // cancelable, eventPhase
            switch (id.charAt(0)) {
            case 'c':
                if (id == JavaScriptConstants.cancelable)
                    return false;
                break;
            case 'e':
                if (id == JavaScriptConstants.eventPhase)
                    return false;
                break;
            }
            break;
        case 12: // cancelBubble
            if (id == JavaScriptConstants.cancelBubble) {
                // Only a true value acts, by stopping propagation. Writing false cannot clear the
                // flag, and false is returned either way.
                if (JavaScriptEngine.toBoolean(val))
                    stopPropagation();
                return false;
            }
            break;
        case 13: // currentTarget
            if (id == JavaScriptConstants.currentTarget)
                return false;
            break;
        }
        return super.autogen_putField(id, val);
    }

    // AUTOGEN END: Event putField
}
