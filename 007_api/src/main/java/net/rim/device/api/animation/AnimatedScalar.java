package net.rim.device.api.animation;

/**
 * A scalar object providing an implementation for the {@link Animatable}
 * interface.
 */
public class AnimatedScalar implements Animatable {

    /**
     * A scalar property value with a single component.
     */
    public static int ANIMATION_PROPERTY_SCALAR;

    /**
     * Construct an AnimatedScalar initialized to a floating point value.
     *
     * @param value The floating point value
     */
    public AnimatedScalar(float value) {

    }

    /**
     * Construct an AnimatedScalar initialized to an integer value.
     *
     * @param value The integer value
     */
    public AnimatedScalar(int value) {

    }

    // ---------- Public Methods
    /**
     * Get the floating point scalar value, cast to a floating point type.
     *
     * @return The floating point value of the scalar.
     */
    public native float getFloat();

    /**
     * Set the floating point scalar value, cast to a floating point type.
     *
     * @param value The floating point value to set the scalar.
     */
    public native void setFloat(float value);

    /**
     * Get the scalar value, cast to an integer type.
     *
     * @return The integer value of the scalar.
     */
    public native int getInt();

    /**
     * Set the scalar value from an integer type.
     *
     * @param value The integer value to set the scalar.
     */
    public native void setInt(int value);

    // ---------- Methods From Animatable
    public native void getAnimationValue(int property, AnimationValue value);

    /**
     * The property id for this class is ANIMATION_PROPERTY_SCALAR. It is a non-final static with
     * no initializer, so it reads 0 until something assigns it.
     */
    public native void setAnimationValue(int property, AnimationValue value);

    /**
     * The scalar property is documented as having a single component; getInt and getFloat are
     * casts of that one value.
     */
    public native int getAnimationPropertyComponentCount(int property);
}
