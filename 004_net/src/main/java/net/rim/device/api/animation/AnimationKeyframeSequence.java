package net.rim.device.api.animation;

/**
 * AnimationKeyframeSequence represents a set of keyframe values that can be animated using an {@link AnimationGroup}.
 * The keyframe values, can also be interpreted as points on the keyframe path (distribution curve).
 * The keyframe sequence can be held at any one keyframe or interpolated across the sequence.
 *
 */
public final class AnimationKeyframeSequence {

    /**
     * Value type for vectors (live only in coordinate space).
     */
    public static final int VALUE_TYPE_VECTOR = 0;

    /**
     * Value type for unit quaternions (live on the surface of the unit sphere).
     */
    public static final int VALUE_TYPE_QUATERNION = 1;

    /**
     * Value type for 2D transformation matrices.
     */
    public static final int VALUE_TYPE_TRANSFORM2D = 2;

    /**
     * Value type for 3D transformation matrices.
     */
    public static final int VALUE_TYPE_TRANSFORM3D = 3;

    /**
     * time value representing animation relative to the keyframe system interpolation
     */
    public static final float KEYFRAME_RELATIVE = 1e-45F;

    /**
     * Maximum number of properties in a keyframe sequence.
     */
    public static final int PROPERTY_COUNT_MAX = 16;

    /**
     * Maximum number of value channels in a keyframe sequence.
     */
    public static final int CHANNEL_COUNT_MAX = 256;

    /**
     * Maximum number of keyframes in a keyframe sequence.
     */
    public static final int KEYFRAME_COUNT_MAX = 256;

    /**
     * Creates a single-property animation keyframe sequence.
     *
     * @param valueType   free or incrementally transforming values
     * @param channelCount number of value arrays to interpolate
     * @param keyframePointCount  number of keyframes to interpolate across
     */
    public AnimationKeyframeSequence(int valueType, int channelCount, int keyframePointCount) {
        // A single-property sequence is the multi-property form with propertyCount fixed at 1, so
        // both constructors must stay in step. The limits come from the constants: up to 16
        // properties, 256 channels and 256 keyframes. valueType is one of the VALUE_TYPE_* values
        // (0 to 3). Keysplines take four control points per interval between neighbouring
        // keyframes: P0 with 4 floats, P2 with 2, P3 with 2 and P1 with 4, so 12 floats per
        // interval. For example, 5 keyframes give 4 intervals, so setKeysplines reads 48 floats
        // and the array for getKeysplines must hold as many. KEYFRAME_RELATIVE (1e-45F) rounds to
        // the smallest positive float. It therefore differs from a time of 0 yet sorts below any
        // other positive time. The getKeyframe and setKeyframe variants write or read values
        // starting at offset, so the array needs room past that index for the whole keyframe.
        this(valueType, 1, channelCount, keyframePointCount);
    }

    /**
     * Creates a multi-property animation keyframe sequence.
     *
     * @param valueType   free or incrementally transforming values
     * @param propertyCount  the number of properties this keyframe sequence deals with
     * @param channelCount   number of value arrays to interpolate
     * @param keyframePointCount   number of keyframes to interpolate across
     */
    public AnimationKeyframeSequence(int valueType, int propertyCount, int channelCount, int keyframePointCount) {
    }

    /**
     * Gets the number of value channels.
     *
     * @return the number of value arrays to interpolate
     */
    public native int getChannelCount();

    /**
     * Gets the number of keyframes.
     *
     * @return the number of keyframes to interpolate values across
     */
    public native int getKeyframeCount();

    /**
     * Gets the key intervals easing curve type.
     *
     * @return the easing curve supported by the keyframe sequence
     * @see AnimationEquation#getCurveCount()
     * @see AnimationEquation#getCurveExtension()
     */
    public native int getEasingCurve();

    /**
     * Sets the key intervals easing curve type.
     *
     * @param easingCurve curve index in an easing curve library
     * @see AnimationEquation
     * @see AnimationEquation#getCurveCount()
     * @see AnimationEquation#getCurveExtension()
     */
    public native void setEasingCurve(int easingCurve);

    /**
     * Gets the value type of the sequence.
     *
     * @return VALUE_TYPE_VECTOR, VALUE_TYPE_TRANSFORM2D, VALUE_TYPE_TRANSFORM3D, or VALUE_TYPE_QUATERNION
     * @see #VALUE_TYPE_VECTOR
     * @see #VALUE_TYPE_TRANSFORM2D
     * @see #VALUE_TYPE_TRANSFORM3D
     * @see #VALUE_TYPE_QUATERNION
     */
    public native int getValueType();

    /**
     * Sets the value type of the sequence.
     *
     * @param valueType VALUE_TYPE_VECTOR, VALUE_TYPE_TRANSFORM2D, VALUE_TYPE_TRANSFORM3D, or VALUE_TYPE_QUATERNION
     * @see #VALUE_TYPE_VECTOR
     * @see #VALUE_TYPE_TRANSFORM2D
     * @see #VALUE_TYPE_TRANSFORM3D
     * @see #VALUE_TYPE_QUATERNION
     */
    public native void setValueType(int valueType);

    /**
     * Gets entire keyframe points of a homogenous channel sequence.
     *
     * @param keyframePoint - 0 based index to write the keyframe time for
     * @param values        array in which to write the value
     * @param offset        zero based index into the values array to begin writing at
     * @return              the time that was written to values
     */
    public native float getKeyframe(int keyframePoint, float[] values, int offset);

    /**
     * Gets a keyframe value within the specified channel.
     * @param channel       property number or channel in which to read the keyframe from
     * @param keyframePoint keyframePoint - 0 based index to write the keyframe time for
     * @param values        array in which to write the value
     * @param offset        zero based index into the values array to begin writing at
     * @return              the time that was written to values
     */
    public native float getKeyframe(int channel, int keyframePoint, float[] values, int offset);

    /**
     * Sets entire keyframe points of a homogenous channel sequence.
     *
     * @param keyframePoint a 0 based index of the keyframe to set
     * @param time          a time value for the keyframe to set
     * @param values        array from which to read the value
     * @param offset        zero based index into the values array to begin reading at
     */
    public native void setKeyframe(int keyframePoint, float time, float[] values, int offset);

    /**
     * Sets a keyframe value within the specified channel.
     *
     * @param channel       property number or channel in which to write keyframe data
     * @param keyframePoint a 0 based index of the keyframe to set
     * @param time          a time value for the keyframe to set
     * @param values        array from which to read the value
     * @param offset        zero based index into the values array to begin reading at
     */
    public native void setKeyframe(int channel, int keyframePoint, float time, float[] values, int offset);

    /**
     * Gets the time value of a particular keyframe.
     *
     * @param keyframePoint a 0 based index of the keyframe in which to get the associated key time
     * @return              the keyframe time
     */
    public native float getKeyTime(int keyframePoint);

    /**
     * Sets the bezier control points that define user defined easing curves.
     *
     * Each bezier interval must have 4 control points:
     * - quaternion P0 {value_0, value_1, value_2, value_3} associated to the key time (implicit start point)
     * - P2 {value_4, value_5} control point (influences the outgoing tangent at P0)
     * - P3 {value_6, value_7} control point (influences the incoming tangent at P1)
     * - P1 {value_8, value_9, value_10, value_11} associated to the next key time (implicit end point)
     *
     * @param bezierControlPoints key time bezier control points
     */
    public native void setKeysplines(float[] bezierControlPoints);

    /**
     * Gets the bezier control points defining user defined easing curves.
     *
     * @param bezierControlPoints an output array to write bezier control point data
     * @return                    the number of control points written to the array
     */
    public native int getKeysplines(float[] bezierControlPoints);

    /**
     * Defines the keyframe sequence as relative (delta) or absolute. Relative
     * sequences use an initial value to relatively apply delta's on top of.
     * This allows for multiple animations to be performed on the same property
     * using different delta amounts (e.g., a paused animation for touch, then when a
     * non-touch animation is fired, this animation "picks up" where the touch animation left
     * off (from the current transformed value), and adds deltas to that location and
     * animates the transformation).
     *
     * Absolute sequences simply replace the value set in the animation group's
     * target. This is useful for animate-to animations. (e.g., jump to a location
     * from anywhere).
     *
     * @return bySequence (relative)?
     */
    public native boolean isBy();

    /**
     * Sets the sequence a relative or absolute value sequence.
     *
     * @param bySequence value to set
     */
    public native void setBy(boolean bySequence);
}
