package net.rim.device.api.animation;

import net.rim.device.api.util.TimeSource;

/**
 * <p>The Animator class extends AnimationGroup to provide the root animation
 * node in an animation graph. Animator is responsible for update and repeat
 * synchronization of all the animations and animation groups controlled from
 * the root animator.</p>
 *
 * <p>A single AnimationListener instance can be referenced by this class, which
 * lets the client application be notified about finished events of all
 * animations that are currently attached to the animator. Note that this
 * listener has the lowest priority, which means that it will be always executed
 * last.</p>
 *
 * <p>While a single finished event can thus be associated with the animator,
 * also a frame rate associated with the animator. Since animations are always
 * attached and updated using the animator, they get this frame rate, which can
 * even differ from the device frame rate (e.g. an app updates at 30fps while
 * the device is running at 60fps). In this case only even numbered frames would
 * get updated.</p>
 *
 * <p>In order for the animator to operate properly, timer and invalidation
 * services must be implemented in the UI engine interface. Dependent on the
 * individual UI engine, only one of the services might actually be required.
 * While the timer service must always be implemented in order to get
 * AnimationListener events and toggle frame updates, the invalidation service
 * is specific for pure animation based apps (using Jpx) and might be ignored
 * on e.g. Java uis that allow the client to implement their own invalidation
 * strategy. Setting the target frame rate to 0 would get rid of any internal
 * timer. However, the client application has to schedule updates using
 * {@link Animator#update()} whenever the scene changes.</p>
 *
 *
 * @see AnimationGroup
 * @see AnimationSequence
 * @see Animation
 * @see AnimatorListener
 */

public final class Animator extends AnimationGroup {

    /**
     * Creates an input animator that uses the specified base time source to control its animation.
     *
     * @param targetFPS
     */
    public Animator(int targetFPS) {
        // The time source defaults to TimeSource.INPUT. targetFPS may differ from the device rate:
        // at 30 against 60, only every second frame is updated. A targetFPS of 0 removes the
        // internal timer, and the client must then call update() whenever the scene changes.
        this(targetFPS, TimeSource.INPUT);
    }

    /**
     * Creates a new animator object that uses the specified base time source to control its animation.
     *
     * @param targetFPS
     * @param base
     */
    public Animator(int targetFPS, TimeSource base) {
        // Java requires the super call first, so the time source reaches AnimationGroup before
        // anything else runs. getTimeSource() later returns this base. The animator listener set
        // afterwards always runs last among finished-event handlers.
        super(base);
        setTargetFrameRate(targetFPS);
    }

    /**
     * Gets the base time source associated with the animator.
     *
     * @return The base time source
     */
    public native TimeSource getTimeSource();

    /**
     * Gets the current animator listener.
     *
     * @return the current animator listener, or null if no listener was set
     */
    public native AnimatorListener getAnimatorListener();

    /**
     * Sets the listener for any animation finished event.
     * Upon reaching a finished event, this listener will be always executed last.
     *
     * @param listener the listener
     * @see AnimatorListener
     */
    public native void setAnimatorListener(AnimatorListener listener);

    /**
     * Update the animation and redraw the view.
     */
    public synchronized native void update();

    /**
     * Resets the animation time.
     */
    public native void reset();

    /**
     * Gets the actual animator framerate.
     * @return the actual framerate
     */
    public native int getCurrentFrameRate();

    /**
     * Gets the target animator framerate.
     * @return the framerate
     */
    public native int getTargetFrameRate();


    /**
     * Sets the animator framerate.
     * @param frameRate framerate
     */
    public native void setTargetFrameRate(int frameRate);

    /**
     * Returns the updating state.
     * @return true if the animator is updating, false otherwise
     */
    public synchronized native boolean isProcessing();

}
