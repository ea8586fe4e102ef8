package net.rim.device.api.animation;

/**
 * Defines a sequence of keyframes for an animation.
 *
 */
public final class AnimationKeyframeSequence {

    /**
     * The type {@link #VALUE_TYPE_VECTOR} identifies keyframe
     * sequences with N-dimensional vector-valued keyframes.
     */
    public static final int VALUE_TYPE_VECTOR = 0;

    /**
     * The type {@link #VALUE_TYPE_QUATERNION} identifies keyframe
     * sequences with quaternion-valued keyframes.
     */
    public static final int VALUE_TYPE_QUATERNION = 1;

    /**
     * The type {@link #VALUE_TYPE_TRANSFORM2D} identifies keyframe
     * sequences with 2D transform-valued keyframes.
     */
    public static final int VALUE_TYPE_TRANSFORM2D = 2;

    /**
     * The type {@link #VALUE_TYPE_TRANSFORM3D} identifies keyframe
     * sequences with 3D transform-valued keyframes.
     */
    public static final int VALUE_TYPE_TRANSFORM3D = 3;

    /**
     * A value indicating a keyframe is relative, taking the
     * target value and adding the keyframe value.
     */
    public static final float KEYFRAME_RELATIVE = 1e-45F;

    /**
     * The maximum supported number of properties in an animation.
     */
    public static final int PROPERTY_COUNT_MAX = 16;

    /**
     * The maximum supported number of float values in the sequence of keyframes.
     */
    public static final int CHANNEL_COUNT_MAX = 256;

    /**
     * The maximum supported number of keyframes in the sequence of keyframes.
     */
    public static final int KEYFRAME_COUNT_MAX = 256;

    /**
     * Create a new sequence of animation keyframes.
     * {@link #setKeyframe(int, int, float, float[], int)}
     * must be explicitly called for every keyframe value in the sequence.
     *
     * @param valueType The type of value represented by each keyframe in the sequence
     * @param channelCount The number of channels to interpolate in each keyframe value
     * @param keyframeCount The number of keyframe values to interpolate
     * @see #getChannelCount()
     * @see #getKeyframeCount()
     * @see #setEasingCurve(int)
     */
    public AnimationKeyframeSequence(int valueType, int channelCount, int keyframeCount) {

    }

    /**
     * Create a new sequence of animation keyframes.
     * {@link #setKeyframe(int, int, float, float[], int)}
     * must be explicitly called for every keyframe value in the sequence.
     *
     * @param valueType The type of value represented by each keyframe in the sequence
     * @param channelCount The number of channels to interpolate in each keyframe value
     * @param keyframeCount The number of keyframe values to interpolate
     * @param ownerPropertyCount The number of {@link Animatable} properties to interpolate in each keyframe value
     * @see #getChannelCount()
     * @see #getKeyframeCount()
     * @see #setEasingCurve(int)
     */
    public AnimationKeyframeSequence(int valueType, int channelCount, int keyframeCount, int ownerPropertyCount) {

    }

    /**
     * Gets the channel count of the keyframe sequence.
     *
     * @return The channel count
     */
    public native int getChannelCount();

    /**
     * Gets the keyframe count of the animation (the value of the <i>keyframeCount</i>
     * parameter was initialized with in the constructor).
     *
     * @return The keyframe count of the animation
     */
    public native int getKeyframeCount();

    /**
     * Gets the {@link Animation} easing curve type.
     *
     * @return The easing curve type
     */
    public native int getEasingCurve();

    /**
     * Sets the {@link Animation} easing mode, either from the set of predefined easing
     * curves or a unique curve of type {@link Animation#EASINGCURVE_SPLINE}.
     *
     * @param easingCurve The easing curve type
     */
    public native void setEasingCurve(int easingCurve);

    /**
     * Gets the value type of each keyframe in the animation (the value of the <i>valueType</i>
     * parameter was initialized with in the constructor).
     *
     * @return The value type of each keyframe in the animation
     */
    public native int getValueType();

    /**
     * Sets the value type of each keyframe in the animation.
     *
     * @param valueType The value type of each keyframe in the animation
     */
    public native void setValueType(int valueType);

    /**
     * Gets all value components and derivatives of a vector-valued keyframe.
     *
     * @param index The index of the animation keyframe
     * @param values The receiving buffer of keyframe values and derivatives
     * @param offset The offset into the buffer of the first value
     *
     * @return The seconds from the initial frame (the absolute time of the keyframe).
     */
    public native float getKeyframe(int index, float[] values, int offset);

    /**
     * Gets the value of keyframe at <i>index</i> and at <i>channel</i>.
     *
     * @param channel The channel of the keyframe sequence
     * @param index The index of the keyframe sequence
     * @param value The receiving array of keyframe values
     * @param offset The offset into the array of the first value
     *
     * @return The seconds from the initial time (the absolute time of the keyframe)
     */
    public native float getKeyframe(int channel, int index, float[] value, int offset);

    /**
     * Sets all the values and derivative of a vector-valued keyframe. This
     * method also sets the time in seconds from the start of the animation in
     * which this value occurs.
     *
     * @param index The index of the keyframe sequence
     * @param seconds The seconds from the initial frame (the absolute time of the keyframe)
     * @param values The array of keyframe values and derivatives
     * @param offset The offset into the array of the first value
     *
     * @see #KEYFRAME_RELATIVE
     */
    public native void setKeyframe(int index, float seconds, float[] values, int offset);

    /**
     * Sets any value at <i>index</i> and at <i>channel</i>.
     *
     * @param channel The channel of the keyframe sequence
     * @param index The index of the animation keyframe
     * @param seconds The seconds from the initial frame (the absolute time of the keyframe)
     * @param value The array of keyframe values
     * @param offset The offset into the array of the first value
     *
     * @see #KEYFRAME_RELATIVE
     */
    public native void setKeyframe(int channel, int index, float seconds, float[] value, int offset);

    /**
     * Gets the elapsed time in seconds from the start of the animation when this
     * keyframe occurs.
     *
     * @param index The index of the animation keyframe
     *
     * @return The time in seconds in an animation when a <i>keyframe</i> occurs
     */
    public native float getKeyTime(int index);

    /**
     * Sets the array of values defining a set of Bezier control points specifying
     * the timing function used between keyframes.
     *
     * See {@link #getKeysplines(float[])} which returns the number of keysplines.
     *
     * @param keysplines The array of Bezier control points
     */
    public native void setKeysplines(float[] keysplines);

    /**
     * Copies the array defining a set of Bezier control points for pacing functions
     * used with {@link Animation#EASINGCURVE_SPLINE}. See {@link #setKeysplines(float[])}
     * for more information.
     *
     * @param keysplines The array that is used to store the Bezier control points
     * @return Returns the number of keysplines stored
     * @see #getEasingCurve()
     */
    public native int getKeysplines(float[] keysplines);

    /**
     * Gets whether the animation is a by animation or a from-to animation.
     *
     * @return <code>true</code> if the animation is a by animation, <code>false</code>
     *         otherwise
     */
    public native boolean isBy();

    /**
     * Sets whether the animation is a by animation or a from-to animation.
     *
     * @param by <code>true</code> if the animation is a by animation, <code>false</code>
     *         if the animation is a from-to animation
     */
    public native void setBy(boolean by);
}
