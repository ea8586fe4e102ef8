package net.rim.device.api.math;

import net.rim.device.api.animation.Animatable;
import net.rim.device.api.animation.AnimationValue;

/**
 * A RGB color model where the color components are in the range of 0.0 to 1.0.
 * <p>
 * Note that this class is not synchronized - all synchronization must be performed externally.
 * 
 * 
 */
public class Color3f implements Animatable
{
    // ANIMATION_PROPERTY_R.
    public static final int ANIMATION_PROPERTY_R = 0;    
    
    // ANIMATION_PROPERTY_G.
    public static final int ANIMATION_PROPERTY_G = 1;    

    // ANIMATION_PROPERTY_B.
    public static final int ANIMATION_PROPERTY_B = 2;   

    // ANIMATION_PROPERTY_RGB.
    public static final int ANIMATION_PROPERTY_RGB = 3;  
    
    /**
     * Components are floats from 0.0 to 1.0. The class is not synchronized, so an instance shared
     * between threads needs external locking.
     */
    public Color3f()
    {
    
    }
    
    public Color3f( Color3f other )
    {
    
    }
    
    public Color3f( float[] coordinates, int offset )
    {
    
    }
    
    /**
     * Takes the colour packed into one int, in the same form that set(int) accepts.
     */
    public Color3f( int rgb )
    {
        
    }
    
    /**
     * Each argument is one component in the 0.0 to 1.0 range, not a 0 to 255 byte value.
     */
    public Color3f( float red, float green, float blue )
    {
    
    }

    public native float getBlue();
    
    public native float getGreen();
    
    public native float getRed();
    
    public native void set( Color3f other );
    
    /**
     * Reads the components from coordinates starting at offset, so the array must hold enough
     * values past offset.
     */
    public native void set( float[] coordinates, int offset );
    
    public native void set( float red, float green, float blue );
    
    public native void set( int rgb );
    
    public native void setBlue( float blue );
    
    public native void setGreen( float green );
    
    public native void setRed( float red );
    
    /**
     * @see Animatable#getAnimationValue(int,AnimationValue)
     */
    public native void getAnimationValue( int property, AnimationValue value );
    
    /**
     * @see Animatable#setAnimationValue(int,AnimationValue)
     */
    public native void setAnimationValue( int property, AnimationValue value );
    
    /**
     * @see Animatable#getAnimationPropertyComponentCount(int)
     */
    public native int getAnimationPropertyComponentCount( int property );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( Color3f other );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( Object other );
    
    /**
     * @see Object#hashCode()
     */
    public native int hashCode();
    
    /**
     * @see Object#toString()
     */
    public native String toString();
}
