package net.rim.device.api.animation;

import net.rim.device.api.util.TimeSource;

/**
 * {@link Animator} objects control an {@link AnimationGroup} and update the animation
 * group based on the time passed since the last update.  Applications will create
 * an animator and add animations to the animator's base animation group. The
 * {@link #update()} method of the animator must be called to update
 * all active animations in the animation group.
 *
 */
public final class Animator extends AnimationGroup {

    /**
     * Creates a new animator.
     *
     * @param frameRate The target frame rate
     */
    public Animator(int frameRate) {

    }

    /**
     * Creates a new animator.
     *
     * @param frameRate The target frame rate
     * @param customTimeSource The time source used to timestamp events
     */
    public Animator(int frameRate, TimeSource customTimeSource) {

    }

    /**
     * Returns the {@link TimeSource} used for event timestamping.
     *
     * @return The time source used for event timestamping.
     */
    public native TimeSource getTimeSource();

    /**
     * Returns the {@link AnimatorListener} attached to this animator.
     *
     * @return The listener associated with this animator or <code>null</code> if no listener is set
     */
    public native AnimatorListener getAnimatorListener();

    /**
     * Sets the {@link AnimatorListener} for this animator.  Setting
     * an {@link AnimatorListener}
     * will allow an application to receive animation events.
     *
     * @param listener The listener for this animator
     */
    public native void setAnimatorListener(AnimatorListener listener);

    /**
     * Update all active animations in the animator. The animation group will be
     * updated based on time since last the update. The update will cause the
     * animator and all animations to post update events.
     */
    public synchronized native void update();

    /**
     * Reset animator's timestamp for animation updates. The next update will
     * contain the default time delta per frame.
     */
    public native void reset();

    /**
     * Returns the current frame rate.
     *
     * @return Frame rate per second
     */
    public native int getCurrentFrameRate();

    /**
     * Returns the target frame rate.
     *
     * @return Target frame rate per second
     */
    public native int getTargetFrameRate();

    /**
     * Sets the target frame rate. Animations will be updated based on the
     * new target frame rate.
     *
     * @param targetFrameRate New target frame rate
     */
    public native void setTargetFrameRate(int targetFrameRate);

    /**
     * Returns true if this animator is processing and updating animations; otherwise,
     * returns false.
     *
     * @return true if this animator is processing and updating animations; otherwise,
     * false.
     */
    public synchronized native boolean isProcessing();
}
