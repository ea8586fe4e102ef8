/*
 * Declares an RGBA color with float components, and all of its work is native. Channels can be
 * read and set one at a time, all together, from a slice of an array or from a single packed int.
 * The color can also be driven through the Animatable interface. The ANIMATION_PROPERTY constants
 * choose which channel or group of channels an animation drives, and
 * getAnimationPropertyComponentCount answers for a given property.
 */
package net.rim.device.api.math;

import net.rim.device.api.animation.Animatable;
import net.rim.device.api.animation.AnimationValue;

/**
 * A RGBA color model where the color components are in the range of 0.0 to 1.0.
 * <p>
 * Note that this class is not synchronized - all synchronization must be performed externally.
 * 
 * 
 */
public class Color4f implements Animatable
{
    // ANIMATION_PROPERTY_R.
    public static final int ANIMATION_PROPERTY_R = 0;    
        
    // ANIMATION_PROPERTY_G.
    public static final int ANIMATION_PROPERTY_G = 1;    
    
    // ANIMATION_PROPERTY_B.
    public static final int ANIMATION_PROPERTY_B = 2;
    
    // ANIMATION_PROPERTY_A.
    public static final int ANIMATION_PROPERTY_A = 3; 
        
    // ANIMATION_PROPERTY_RGB.
    public static final int ANIMATION_PROPERTY_RGB = 4;  
    
    // ANIMATION_PROPERTY_RGBA.
    public static final int ANIMATION_PROPERTY_RGBA = 5;
    
    public Color4f()
    {
    
    }
        
    public Color4f( Color4f other )
    {
        
    }
        
    public Color4f( float[] coordinates, int offset )
    {
        
    }
        
    public Color4f( int rgba )
    {
    
    }
        
    public Color4f( float red, float green, float blue )
    {
    
    }

    public Color4f( float red, float green, float blue, float alpha )
    {
        
    }
    
    /**
     * Each getter returns a single channel as a float, and no getter hands back the packed int
     * form that set(int) accepts.
     */
    public native float getAlpha();
    
    public native float getBlue();
    
    public native float getGreen();
    
    public native float getRed();
    
    public native void set( Color4f color );
        
    /**
     * The components are read from the array starting at offset, so a caller can pass one slice of
     * a larger buffer.
     */
    public native void set( float[] coordinates, int offset );
    
    /**
     * This overload takes no alpha argument; to set alpha explicitly, use the four-argument
     * overload or setAlpha.
     */
    public native void set( float red, float green, float blue );
    
    public native void set( float red, float green, float blue, float alpha );
    
    /**
     * Takes all channels as a single packed int and is the counterpart of the int constructor.
     */
    public native void set( int rgba );
    
    public native void setAlpha( float alpha );
    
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
    public native boolean equals( Color4f other );
    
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
