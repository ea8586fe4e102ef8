package net.rim.device.api.animation;

/**
 * An animation trigger registered with an {@link AbstractAnimation} controller
 * will be fired when that animation or animator is updated.
 *
 */
public class AnimationTrigger {

    /**
     * Returns the time of this trigger.
     *
     * @return The trigger time.
     */
    public native long getTriggerTime();

    /**
     * Signals to the owning animation its trigger has been hit, allowing the
     * animation to inform its {@link AnimatorListener}.
     */
    public native void fire();
}
