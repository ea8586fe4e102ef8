package net.rim.device.api.animation;

public class Animation extends AbstractAnimation {

    /**
     * The animation is always allowed to restart.
     */
    public static final int RESTART_RULE_ALWAYS = 2;

    /**
     * The animation is only allowed to restart if and when it has stopped running.
     */
    public static final int RESTART_RULE_WHEN_NOT_ACTIVE = 3;

    /**
     * The animation is never allowed to restart.
     */
    public static final int RESTART_RULE_NEVER = 4;

    /**
     * A special value indicating that the duration becomes indefinite.
     *
     * @see #setRepeatDuration(long)
     */
    public static final long REPEAT_DURATION_INDEFINITE = -9223372036854775808L;

    /**
     * A special value indicating that the repeat count becomes indefinite.
     */
    public static final float REPEAT_COUNT_INDEFINITE = 1e-45F;

    /**
     * Spline interpolation.
     */
    public static final int EASINGCURVE_SPLINE = 8;

    /**
     * Discrete interpolation.
     */
    public static final int EASINGCURVE_DISCRETE = 9;

    /**
     * Linear interpolation (acceleration: 0).
     */
    public static final int EASINGCURVE_LINEAR = 10;

    /**
     * Quadratic interpolation (acceleration: 2).
     */
    public static final int EASINGCURVE_QUADRATIC_IN = 11;

    /**
     * Cubic interpolation (acceleration: 3).
     */
    public static final int EASINGCURVE_CUBIC_IN = 12;

    /**
     * Quartic interpolation (acceleration: 4).
     */
    public static final int EASINGCURVE_QUARTIC_IN = 13;

    /**
     * Quintic interpolation (acceleration: 5).
     */
    public static final int EASINGCURVE_QUINTIC_IN = 14;

    /**
     * Sine interpolation.
     */
    public static final int EASINGCURVE_SINE_IN = 15;

    /**
     * Exponential interpolation.
     */
    public static final int EASINGCURVE_EXPONENTIAL_IN = 16;

    /**
     * Circular interpolation.
     */
    public static final int EASINGCURVE_CIRCULAR_IN = 17;

    /**
     * Elastic interpolation.
     */
    public static final int EASINGCURVE_ELASTIC_IN = 18;

    /**
     * Overshoot interpolation.
     */
    public static final int EASINGCURVE_OVERSHOOT_IN = 19;

    /**
     * Bounce interpolation.
     */
    public static final int EASINGCURVE_BOUNCE_IN = 20;

    /**
     * Quadratic interpolation (acceleration: 2).
     */
    public static final int EASINGCURVE_QUADRATIC_OUT = 21;

    /**
     * Cubic interpolation (acceleration: 3).
     */
    public static final int EASINGCURVE_CUBIC_OUT = 22;

    /**
     * Quartic interpolation (acceleration: 4).
     */
    public static final int EASINGCURVE_QUARTIC_OUT = 23;

    /**
     * Quintic interpolation (acceleration: 5).
     */
    public static final int EASINGCURVE_QUINTIC_OUT = 24;

    /**
     * Sine interpolation.
     */
    public static final int EASINGCURVE_SINE_OUT = 25;

    /**
     * Exponential interpolation.
     */
    public static final int EASINGCURVE_EXPONENTIAL_OUT = 26;

    /**
     * Circular interpolation.
     */
    public static final int EASINGCURVE_CIRCULAR_OUT = 27;

    /**
     * Elastic interpolation.
     */
    public static final int EASINGCURVE_ELASTIC_OUT = 28;

    /**
     * Overshoot interpolation.
     */
    public static final int EASINGCURVE_OVERSHOOT_OUT = 29;

    /**
     * Bounce interpolation.
     */
    public static final int EASINGCURVE_BOUNCE_OUT = 30;

    /**
     * Quadratic interpolation (acceleration: 2).
     */
    public static final int EASINGCURVE_QUADRATIC_INOUT = 31;

    /**
     * Cubic interpolation (acceleration: 3).
     */
    public static final int EASINGCURVE_CUBIC_INOUT = 32;

    /**
     * Quartic interpolation (acceleration: 4).
     */
    public static final int EASINGCURVE_QUARTIC_INOUT = 33;

    /**
     * Quintic interpolation (acceleration: 5).
     */
    public static final int EASINGCURVE_QUINTIC_INOUT = 34;

    /**
     * Sine interpolation.
     */
    public static final int EASINGCURVE_SINE_INOUT = 35;

    /**
     * Exponential interpolation.
     */
    public static final int EASINGCURVE_EXPONENTIAL_INOUT = 36;

    /**
     * Circular interpolation.
     */
    public static final int EASINGCURVE_CIRCULAR_INOUT = 37;

    /**
     * Elastic interpolation.
     */
    public static final int EASINGCURVE_ELASTIC_INOUT = 38;

    /**
     * Overshoot interpolation.
     */
    public static final int EASINGCURVE_OVERSHOOT_INOUT = 39;

    /**
     * Bounce interpolation.
     */
    public static final int EASINGCURVE_BOUNCE_INOUT = 40;

    /**
     * Quadratic interpolation (acceleration: 2).
     */
    public static final int EASINGCURVE_QUADRATIC_OUTIN = 41;

    /**
     * Cubic interpolation (acceleration: 3).
     */
    public static final int EASINGCURVE_CUBIC_OUTIN = 42;

    /**
     * Quartic interpolation (acceleration: 4).
     */
    public static final int EASINGCURVE_QUARTIC_OUTIN = 43;

    /**
     * Quintic interpolation (acceleration: 5).
     */
    public static final int EASINGCURVE_QUINTIC_OUTIN = 44;

    /**
     * Sine interpolation.
     */
    public static final int EASINGCURVE_SINE_OUTIN = 45;

    /**
     * Exponential interpolation.
     */
    public static final int EASINGCURVE_EXPONENTIAL_OUTIN = 46;

    /**
     * Circular interpolation.
     */
    public static final int EASINGCURVE_CIRCULAR_OUTIN = 47;

    /**
     * Elastic interpolation.
     */
    public static final int EASINGCURVE_ELASTIC_OUTIN = 48;

    /**
     * Overshoot interpolation.
     */
    public static final int EASINGCURVE_OVERSHOOT_OUTIN = 49;

    /**
     * Bounce interpolation.
     */
    public static final int EASINGCURVE_BOUNCE_OUTIN = 50;

    /**
     * Gets the target.
     *
     * @return The <i>target</i>
     */
    public native Animatable getTarget();


    /**
     * Gets the target property.
     *
     * @return The <i>targetProperty</i>
     */
    public native int getTargetProperty();

    /**
     * Starts the animation (if it is not already running).
     *
     * @param t The current logical time in milliseconds
     */
    public native void begin(long t);

    /**
     * Stops the animation (if it is running).
     *
     * @param t The current logical time in milliseconds
     */
    public native void end(long t);

    /**
     * Binds the animation with the specified <i>target</i>, <i>targetProperty</i>
     * and <i>values</i> and initializes all other attributes to default values.
     *
     * @param target The animation's <i>target</i>
     * @param targetProperty The animation's <i>targetProperty</i>
     * @param values An animation's <i>values</i> keyframe sequence
     */
    public native void bind(Animatable target, int targetProperty, AnimationKeyframeSequence values);

    /**
     * Gets the <i>duration</i> in milliseconds.
     *
     * @return The duration in milliseconds.
     */
    public native long getDuration();

    /**
     * Sets the <i>duration</i> in milliseconds.
     *
     * @param duration The duration in milliseconds.
     */
    public native void setDuration(long duration);

    /**
     * Returns <code>true</code> if the animation uses additive mode.
     *
     * @return <code>true</code> if animation uses additive mode
     */
    public native boolean isAdditive();

    /**
     * Sets additive mode for the animation.
     *
     * @param additive If <code>true</code>, use additive mode
     */
    public native void setAdditive(boolean additive);

    /**
     * Returns <code>true</code> if the animation uses progressive mode.
     *
     * @return <code>true</code> if the animation uses progressive mode
     */
    public native boolean isCumulative();

    /**
     * Sets progressive mode for the animation.
     *
     * @param cumulative if <code>true</code>, use progressive mode
     */
    public native void setCumulative(boolean cumulative);

    /**
     * Returns the <code>value</code> keyframe sequence for the animation.
     *
     * @return The animation's <i>values</i>
     */
    public native AnimationKeyframeSequence getSequence();

    /**
     * Returns <code>true</code> if the animation is frozen when stopped.
     *
     * @return <code>true</code> if the animation is frozen when stopped
     */
    public native boolean isFillFreeze();

    /**
     * Sets freeze fill behavior for the animation.
     *
     * @param freeze If <code>true</code>, freeze animation when stopped; if
     *        <code>false</code>, reset <i>targetProperty</i> to its original value
     */
    public native void setFillFreeze(boolean freeze);

    /**
     * Gets the repeat count.
     *
     * @return The repeat count
     */
    public native float getRepeatCount();

    /**
     * Sets the repeat count for the animation. The value must be non-negative,
     * and can be {@link #REPEAT_COUNT_INDEFINITE} for an
     * indefinitely repeating animation in combination with a duration. Setting
     * a repeat count of value <code>0.0f</code> will disable repeating.
     *
     * @param count The repeat count
     */
    public native void setRepeatCount(float count);

    /**
     * Gets the repeat duration in milliseconds.
     *
     * @return The repeat duration in milliseconds
     */
    public native long getRepeatDuration();

    /**
     * Sets the repeat duration in milliseconds.  The value must be non-negative,
     * and can be <code>{@link #REPEAT_DURATION_INDEFINITE}</code> for an
     * indefinitely repeating animation in combination with a repeat count.
     * Setting a repeat duration of value <code>0</code> will disable repeating.
     *
     * @param duration The repeat duration in milliseconds
     */
    public native void setRepeatDuration(long duration);

    /**
     * Gets the elapsed time from the start of the animation in milliseconds.  The value may be clamped to
     * within the range [0, <i>duration</i>), depending on the fill mode.  In
     * particular, it will be clamped to <i>duration</i> if the animation is frozen.
     *
     * @return The elapsed time from the start of the animation in milliseconds.
     */
    public native long getElapsedTime();

    /**
     * Gets the remaining time in milliseconds.
     *
     * @return The remaining time in milliseconds
     */
    public native long getRemainingTime();

    /**
     * Gets the restart rule.
     *
     * @return The restart rule
     */
    public native int getRestartRule();

    /**
     * Sets the restart rule.
     *
     * @param rule The {@link Animation} restart rule constant to use
     */
    public native void setRestartRule(int rule);

    /**
     * Returns <code>true</code> if the animation will be allowed to restart.
     *
     * @return <code>true</code> if the animation will be allowed to restart
     */
    public native boolean canRestart();

    /**
     * Set toggle-reverse behavior for the animation.
     *
     * @param toggle If <code>true</code>, enable toggle-reverse behavior; if
     *        <code>false</code>, disable toggle-reverse behavior
     */
    public native void setRestartToggleReverse(boolean toggle);

    /**
     * Returns <code>true</code> if the animation has toggle-reverse behavior enabled.
     *
     * @return <code>true</code> if the animation has toggle-reverse behavior enabled; <code>false</code> otherwise
     */
    public native boolean isRestartToggleReverse();

    /**
     * Sets the easing mode for the animation.
     *
     * @param easingCurve The interpolation easing mode for the animation either from the set
     *         of predefined easing curves or a unique, custom curve of type {@link #EASINGCURVE_SPLINE}
     */
    public native void setEasingCurve(int easingCurve);

    /**
     * Returns the easing mode of the animation.
     *
     * @return The easing mode
     */
    public native int getEasingCurve();
}
