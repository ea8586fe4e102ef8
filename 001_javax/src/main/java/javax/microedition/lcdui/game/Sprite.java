package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated layer built from an image, optionally split into frames of a given width and height, or
 * from another Sprite. Frames, reference pixel, transform, collision rectangle and painting are
 * all native. All three constructors pass 0, 0 to Layer and keep none of their arguments. The
 * eight transform constants are the distinct values 0 to 7.
 */
public class Sprite
    extends Layer
{

    
    public static final int TRANS_NONE = 0;

    
    public static final int TRANS_ROT90 = 5;

    
    public static final int TRANS_ROT180 = 3;

   
    public static final int TRANS_ROT270 = 6;

    
    /**
     * Each mirrored constant equals its unmirrored rotation XOR this value: ROT180 3 ^ 2 = 1,
     * ROT90 5 ^ 2 = 7, ROT270 6 ^ 2 = 4.
     */
    public static final int TRANS_MIRROR = 2;

   
    public static final int TRANS_MIRROR_ROT90 = 7;

    
    public static final int TRANS_MIRROR_ROT180 = 1;

    
    public static final int TRANS_MIRROR_ROT270 = 4;

    
    public Sprite(Image image)
    {
        super(0,0);
    }

    
    public Sprite(Image image, int frameWidth, int frameHeight)
    {
        super(0,0);
    }
    
    
    /**
     * The source sprite is not read; the copy starts from Layer(0, 0) like the other constructors.
     */
    public Sprite(Sprite s)
    {
        super(0,0);
    }
    
    
    public native void defineReferencePixel(int x, int y);
    
    
    public native void setRefPixelPosition(int x, int y);
    
    
    public native int getRefPixelX();
    
    
    public native int getRefPixelY();
    
    
    public native void setFrame(int sequenceIndex);
    
    
    public final native int getFrame();
    
    
    public native int getRawFrameCount();
    
    
    public native int getFrameSequenceLength();
    
    
    public native void nextFrame();
    
    
    public native void prevFrame(); 
    
    
    /**
     * paint, getFrame and the three collidesWith overloads are final, so subclasses cannot change
     * painting or collision tests.
     */
    public final native void paint(Graphics g);
    
    
    public native void setFrameSequence(int[] sequence);
    
    
    public native void setImage(Image img, int frameWidth, int frameHeight);
    
    
    public native void defineCollisionRectangle(int x, int y, int width,
            int height);
    
    
    public native void setTransform(int transform);
    
    
    /**
     * The three overloads test against another Sprite, a TiledLayer, or an Image placed at x, y,
     * each with a pixelLevel flag.
     */
    public final native boolean collidesWith(Sprite s, boolean pixelLevel);
    
    
    public final native boolean collidesWith(TiledLayer t, boolean pixelLevel);
    
    
    public final native boolean collidesWith(Image image, int x, int y,
            boolean pixelLevel);
}
