package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.vm.WeakReference;

import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

/**
 * This extension of a WeakReference class is registered as an event
 * listener in place of the real listener, which it refers to weakly. Once
 * that listener has been garbage collected, the registration removes itself
 * from the target.
 */
final class WeakListenerRegistration extends WeakReference implements SafeEventListener {
    private final EventTarget target;
    private final String _type;
    private final boolean capture;

    /**
     * Registers on the target a listener that refers weakly to the specified
     * event listener.
     */
    WeakListenerRegistration(final SafeEventListener listener,
            final EventTarget target, final String type, final boolean capture) {
        super(listener);
        this.target = target;
        _type = type;
        this.capture = capture;
        // Registered last, so target, type and capture are already set if an event arrives during
        // registration. The target holds this object, while the real listener is held only weakly.
        target.addEventListener(type, this, capture);
    }

    /**
     * Pass the event to the registered listener. If the registered listener
     * has been garbage collected or cleared, the registration is revoked
     * instead.
     */
    public final void handleEvent(Event event) {
        // Read once into a local so the listener cannot be cleared between the null check and the
        // call.
        final Object listener = get();
        if (listener == null) {
            detach();
        } else {
            ((EventListener) listener).handleEvent(event);
        }
    }

    /**
     * Explicitly revoke the registration. If this is not called, the
     * registration is revoked on the first event delivered after the
     * referenced listener has been cleared.
     */
    final void detach() {
        // Must use the same type and capture flag as the add, or the removal would not match the
        // registration.
        target.removeEventListener(_type, this, capture);
        set(null);
    }
}
