package net.rim.device.api.animation;

import java.nio.Buffer;

/**
 * A vector object (of fixed length) providing an implementation for the {@link Animatable}
 * interface.
 */
public class AnimatedVector implements Animatable {
    /**
     * A vector property value.
     */
    public static int ANIMATION_PROPERTY_VECTOR;

    /**
     * Construct an AnimatedVector, initialized to the specified value. The
     * vector length is inferred from the length of the array.
     *
     * @param components The vector components
     */
    public AnimatedVector(float[] components) {

    }

    /**
     * Construct an AnimatedVector of the given length, initialized to the
     * specified value.
     *
     * @param length The number of components in the vector
     * @param components The vector components
     * @param componentOffset The offset in the components array in which the
     *     first component begins
     */
    public AnimatedVector(int length, float[] components, int componentOffset) {

    }

    /**
     * Construct an AnimatedVector of the given length and capacity, initialized
     * to the specified value.
     *
     * @param length The initial length of the vector
     * @param capacity The maximum capacity of the vector
     * @param components The vector components
     * @param componentOffset The offset in the components array in which the
     *     first component begins
     */
    public AnimatedVector(int length, int capacity, float[] components, int componentOffset) {

    }

    // ---------- Public Methods
    /**
     * Gets the buffer backing the vector.
     *
     * @return The buffer holding the vector components
     */
    public native Buffer getBuffer();

    /**
     * Gets a component of the vector, cast to a float.
     *
     * @param component The component within the vector
     *
     * @return The floating point value of the specified component
     */
    public native float getFloat(int component);

    /**
     * Gets a component of an array of vectors, cast to a float.
     *
     * @param index The component within element within the array
     * @param component The component within the specified element
     *
     * @return The floating point value of the specified component
     */
    public native float getFloat(int index, int component);

    /**
     * Sets a component of the vector, from a float.
     *
     * @param component The component within the vector
     * @param value The floating point value to use in replacement of the
     *     current component's value
     */
    public native void setFloat(int component, float value);

    /**
     * Sets a component of an array of vectors, from a float.
     *
     * @param index The index within the array of the element to change
     * @param component The component within the specified element to change
     * @param value The floating point value to use in replacement of the
     *     current component's value
     */
    public native void setFloat(int index, int component, float value);

    /**
     * Gets the specified number of components of the vector, cast to floats.
     *
     * @param values A buffer to place the values
     * @param valueOffset The offset in the buffer in which values are placed
     */
    public native void getFloat(float[] values, int valueOffset);

    /**
     * Gets the specified number of components of an element in an array of
     * vectors, cast to floats.
     *
     * @param index The index within the array of the element to retrieve
     * @param values A buffer to place the values
     * @param valueOffset The offset in the buffer in which values are placed
     */
    public native void getFloat(int index, float[] values, int valueOffset);

    /**
     * Sets the specified number of components of the vector, from floats.
     *
     * @param values An array from which values should be read
     * @param valueOffset The offset in the array at which values begin
     */
    public native void setFloat(float[] values, int valueOffset);

    /**
     * Sets the specified number of components of an element of an array of
     * vectors, from floats.
     *
     * @param index The index within the array of the element to change
     * @param values An array from which values should be read
     * @param valueOffset The offset in the array at which values begin
     */
    public native void setFloat(int index, float[] values, int valueOffset);

    /**
     * Gets a component of the vector, cast to an integer.
     *
     * @param component The component within the vector
     *
     * @return The integer value of the specified component
     */
    public native int getInt(int component);

    /**
     * Gets a component of an element of an array of vectors, cast to an integer.
     *
     * @param index The index within the array of the element to retrieve.
     * @param component The component within the specified element
     *
     * @return The integer value of the specified component
     */
    public native int getInt(int index, int component);

    /**
     * Sets a component of the vector, from an integer.
     *
     * @param component The component within the vector
     * @param value The integer value to use in replacement of the current
     *     component's value
     */
    public native void setInt(int component, int value);

    /**
     * Sets a component of an element of an array of vectors, from an integer.
     *
     * @param index The index within the array of the element to change
     * @param component The component within the specified element
     * @param value The integer value to use in replacement of the current
     *     component's value
     */
    public native void setInt(int index, int component, int value);

    /**
     * Gets the specified number of components of the vector, cast to integers.
     *
     * @param values A buffer to place the values
     * @param valueOffset The offset in the buffer in which values are placed
     */
    public native void getInt(int[] values, int valueOffset);

    /**
     * Gets the specified number of components of an element in an array of
     * vectors, cast to integers.
     *
     * @param index The index within the array of the element to retrieve.
     * @param values A buffer to place the values
     * @param valueOffset The offset in the buffer in which values are placed
     */
    public native void getInt(int index, int[] values, int valueOffset);

    /**
     * Sets the specified number of components of the vector, from integers.
     *
     * @param values An array from which values should be read
     * @param valueOffset The offset in the array at which values begin
     */
    public native void setInt(int[] values, int valueOffset);

    /**
     * Sets the specified number of components of an element of an array of
     * vectors, from integers.
     *
     * @param index The index within the array of the element to change
     * @param values An array from which values should be read
     * @param valueOffset The offset in the array at which values begin
     */
    public native void setInt(int index, int[] values, int valueOffset);

    // ---------- Methods From Animatable
    public native void getAnimationValue(int property, AnimationValue value);

    /**
     * The property id here is ANIMATION_PROPERTY_VECTOR, which is a non-final static with no
     * initializer, so it reads 0 until assigned. Accessors taking one int address a component of
     * the vector. Those taking an index and a component address one component of one element when
     * the vector holds an array of elements. Array forms copy a run of components starting at
     * valueOffset.
     */
    public native void setAnimationValue(int property, AnimationValue value);

    /**
     * Vector length comes from the array size in the one-argument constructor and from the length
     * argument in the others. The four-argument form also takes a separate capacity, documented as
     * the maximum. An offset names where the first component sits in the source array; length 3 at
     * offset 2 reads components[2] through components[4].
     */
    public native int getAnimationPropertyComponentCount(int property);
}
