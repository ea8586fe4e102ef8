package net.rim.device.api.animation;

import net.rim.device.api.util.TimeSource;

/**
 * An {@link AnimationGroup} is used to hold multiple animations that can
 * then be performed in parallel.
 *
 */
public class AnimationGroup extends AbstractAnimation {

    AnimationGroup(TimeSource timeSource) {
    }

    /**
     * Creates a simple animation of period <i>duration</i> between the values
     * specified in <i>begin</i> and <i>end</i>. The animation target is specified by the
     * <i>target</i> and <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param begin The initial value of the animation
     * @param end The final value of the animation
     * @param easingCurve The interpolation easing mode
     * @param duration The duration of the animation, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationFromTo(Animatable target, int targetProperty, float begin, float end, int easingCurve, long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> between the
     * <i>from</i> value and the <i>from</i> value plus the specified <i>by</i>
     * value. The animation target is specified by the <i>target</i> and
     * <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param from The initial value
     * @param by The amount by which to change
     * @param easingCurve The interpolation easing mode
     * @param duration The animation duration, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationFromBy(Animatable target, int targetProperty, float from, float by, int easingCurve, long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> between the
     * current value and the specified final value. The animation target is
     * specified by the <i>target</i> and <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param to The final value
     * @param easingCurve The interpolation easing mode
     * @param duration The animation duration, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationTo(Animatable target, int targetProperty, float to, int easingCurve, long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> by the
     * specified value. The animation target is specified by the <i>target</i> and
     * <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param by The value by which to change
     * @param easingCurve The interpolation easing mode
     * @param duration The animation duration, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationBy(Animatable target, int targetProperty, float by, int easingCurve, long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> between the
     * values specified in <i>begin</i> and <i>end</i>. The animation target is
     * specified by the <i>target</i> and <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param begin The initial value of the animation
     * @param fromIndex The index within the <i>begin</i> array of the first element
     * @param end The final value of the animation
     * @param endIndex The index within the <i>end</i> array of the first element
     * @param numComponents The number of components to animate
     * @param duration The duration of the animation, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationFromTo(Animatable target, int targetProperty, float[] begin, int fromIndex, float[] end, int endIndex, int numComponents,
                                               long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> between the
     * <i>from</i> value and the <i>from</i> value plus the specified <i>by</i>
     * value. The animation target is specified by the <i>target</i> and
     * <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param from The initial value
     * @param fromIndex The index within the <i>from</i> array of the first element
     * @param by The amount by which to change
     * @param byIndex The index within the <i>by</i> array of the first element
     * @param numComponents The number of components to animate
     * @param duration The animation duration, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationFromBy(Animatable target, int targetProperty, float[] from, int fromIndex, float[] by, int byIndex, int numComponents, long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> between the
     * current value and the specified final value. The animation target is
     * specified by the <i>target</i> and <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param to The final value
     * @param toIndex The index within the <i>to</i> array of the first element
     * @param easingCurve The interpolation easing mode
     * @param duration The animation duration, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationTo(Animatable target, int targetProperty, float[] to, int toIndex, int easingCurve, long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> by the
     * specified value. The animation target is specified by the <i>target</i> and
     * <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param by The value by which to change
     * @param byIndex The index within the <i>by</i> array of the first element
     * @param easingCurve The interpolation easing mode
     * @param duration The animation duration, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimationBy(Animatable target, int targetProperty, float[] by, int byIndex, int easingCurve, long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> between the
     * values specified in <i>begin</i> and <i>end</i>. The animation target is
     * specified by the <i>target</i> and <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param easingCurve The interpolation easing mode
     * @param begin The initial value of the animation
     * @param fromIndex The index within the <i>begin</i> array of the first element
     * @param end The final value of the animation
     * @param endIndex The index within the <i>end</i> array of the first element
     * @param numComponents The number of components to animate
     * @param duration The duration of the animation, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimation(Animatable target, int targetProperty, int easingCurve, float[] begin, int fromIndex, float[] end, int endIndex, int numComponents,
                                         long duration);

    /**
     * Creates a simple animation of the specified <i>duration</i> between the
     * values specified in <i>values</i>. The animation target is
     * specified by the <i>target</i> and <i>targetProperty</i> parameters.
     *
     * @param target The object to be animated
     * @param targetProperty The property to be animated
     * @param values The set of keyframes to animate
     * @param duration The duration of the animation, in milliseconds
     *
     * @return The new animation
     */
    public native Animation addAnimation(Animatable target, int targetProperty, AnimationKeyframeSequence values, long duration);

    /**
     * Add a new, empty animation group to this one. The new animation group can
     * then be populated with animation elements.
     *
     * @return The new animation group
     */
    public native AnimationGroup addAnimationGroup();

    /**
     * Removes the given animation from the group.
     *
     * @param animation The animation to remove
     * @return <code>true</code> if the animation was found in this group; <code>false</code> otherwise
     */
    public native boolean removeAnimation(AbstractAnimation animation);

    /**
     * Remove all of the animations from the group.
     */
    public native void removeAllAnimations();

    /**
     * Searches for and tests whether this group contains the specified animation.
     *
     * @param animation The animation for which to search
     * @return <code>true</code> if the animation was found in this group or subgroups; <code>false</code> otherwise
     */
    public native boolean findAnimation(AbstractAnimation animation);

    /**
     * Searches for and returns an animation in this group with the given name.
     * This will search subgroups as well and return the first animation with
     * the given name.
     *
     * @param name String containing the name to match
     * @return An animation with the given name or <code>null</code> if no such named animation exists in this group
     */
    public native AbstractAnimation findAnimation(String name);

    /**
     * Starts the animation group (if it is not already running).
     *
     * @param t The current logical time, in milliseconds
     */
    public native void begin(long t);

    /**
     * Stops the animation group (if it is running).
     *
     * @param t The current logical time, in milliseconds
     */
    public native void end(long t);

    /**
     * Sets the speed of the animation group, as a multiple of the parent's speed.
     * {@link #setSpeed(float)} allows an animation group to run faster or slower
     * than the hierarchy above, by setting the speed of the animation group.
     *
     * @param speed The speed of the animation group, as a multiple of the parent's speed
     */
    public native void setSpeed(float speed);
}
