package net.rim.device.api.opengles;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.XYRect;

/**
 * Utility static classes for OpenGL.
 *
 */
public final class GLUtils {
    
    
    /**
     * Same values as GLField.VERSION_1_1 and VERSION_2_0, for use with isSupported(int). Keep the
     * two classes in step. VGField.VERSION_1_1 is 2, so a VG version constant must not be passed
     * here.
     */
    public static final int VERSION_1_1               = 1; 
    /**
     * The gap between 1 and 4 means a range test such as version > VERSION_1_1 also lets through 2
     * and 3, which name no version here. Compare for equality instead.
     */
    public static final int VERSION_2_0               = 4;

    /**
     * Determine whether OpenGL is available on this device.
     * @return true  if opengl is supported.
     */
    public static native boolean isSupported();
    
    /**
     * Determine whether the given OpenGL version is available on this device.
     * @return true  if the version is supported.
     */
    public static native boolean isSupported(int version);
    
    /**
     *  The glLoadShader method creates a shader object, loads the source strings into it, 
     *  compiles the source, and returns the shader object.
     * 
     * @param gl        - The GL context
     * @param shader    - Passes in the handle of the shader.
     * @param src       - Passes in the source code for the shader.
     * @param ss_macros - A string array holding macros for the shader compiler.
     * @param length    - The length of the macros array.
     * 
     * @return Returns the handle of the loaded shader.
     */
    public static native int glLoadShader(GL gl, int shader, String src, String[] ss_macros, int length);
    
    /**
     * Load a bitmap into the current texture.
     * @param gl            GL context variable
     * @param target        Specifies the target texture
     * @param level         Specifies the level-of-detail number, 0 is the base image level
     * @param internalFormat Specifies the number of color components in the texture
     * @param image         Specifies the image
     * @param srcRect       A rectangle representing the source image
     */
    public static native void glTexImage2D(
                                              GL gl,
                                              int target,
                                              int level,
                                              int internalFormat,
                                              Bitmap image,
                                              XYRect srcRect);
    
    /**
     * Load a bitmap into the current texture.
     * @param gl            GL context variable
     * @param target        Specifies the target texture
     * @param level         Specifies the level-of-detail number, 0 is the base image level
     * @param internalFormat Specifies the number of color components in the texture
     * @param border        Texture border
     * @param image         Specifies the image
     * @param srcRect       A rectangle representing the source image
     */
    public static native void glTexImage2D(
                                      GL gl,
                                      int target,
                                      int level,
                                      int internalFormat,
                                      int border,
                                      Bitmap image,
                                      XYRect srcRect);
    
    /**
     * Load an encoded image into the current texture.
     * @param gl        GL context variable
     * @param target    Specifies the target texture
     * @param level     Specifies the level-of-detail number, 0 is the base image level
     * @param internalFormat Specifies the number of color components in the texture
     * @param border    Texture border
     * @param image     Specifies the encoded image
     * @param srcRect   A rectangle representing the source image
     */
    public static native void glTexImage2D(
                                      GL gl,
                                      int target,
                                      int level,
                                      int internalFormat,                                      
                                      int border,
                                      EncodedImage image,
                                      XYRect srcRect);
    
    /**
     * Load a bitmap into the current sub texture.
     * @param gl        GL context variable
     * @param target    Specifies the target texture
     * @param level     Specifies the level-of-detail number, 0 is the base image level
     * @param xoffset   Specifies a texel offset in the x direction within the texture array
     * @param yoffset   Specifies a texel offset in the y direction within the texture array
     * @param width     Specifies the width of the texture subimage
     * @param height    Specifies the height of the texture subimage
     * @param image     Specifies a color image
     * @param srcRect   A rectangle representing the source image
     */
    public static native void glTexSubImage2D(
                                         GL gl,
                                         int target,
                                         int level,
                                         int xoffset,
                                         int yoffset,
                                         int width,
                                         int height,
                                         Bitmap image,
                                         XYRect srcRect);
    
    /**
     * Load an encoded image into the current sub texture.
     * @param gl        GL context variable
     * @param target    Specifies the target texture
     * @param level     Specifies the level-of-detail number, 0 is the base image level
     * @param xoffset   Specifies a texel offset in the x direction within the texture array
     * @param yoffset   Specifies a texel offset in the y direction within the texture array
     * @param width     Specifies the width of the texture subimage
     * @param height    Specifies the height of the texture subimage
     * @param image     Specifies a color image
     * @param srcRect   A rectangle representing the source image
    */
    public static native void glTexSubImage2D(
                                         GL gl,
                                         int target,
                                         int level,
                                         int xoffset,
                                         int yoffset,
                                         int width,
                                         int height,
                                         EncodedImage image,
                                         XYRect srcRect);
    
    /**
     * Set up an orthographic projection.
     */
    public static native void gluOrtho2D( GL gl, float left, float right, float bottom, float top);

    /**
     * Set up a perspective projection matrix.
     */
    public static native void gluPerspective( GL gl, float fovy, float aspect, float zNear,
                    float zFar);

    /**
     * Defines a viewing transformation. 
     */
    public static native void gluLookAt( GL gl, float eyeX, float eyeY, float eyeZ,
                float centerX, float centerY, float centerZ, float upX, float upY,
                float upZ);

    
    /**
     * Frees a direct buffer.
     * 
     * @param buffer
     * The buffer to be freed.
     * @return
     * true if the buffer is freed, false otherwise.
     */
    public static native boolean freeBuffer(Buffer buffer);

    /** 
     * Map object coordinates to window coordinates. 
     * */
    public static native boolean gluProject( float objX, float objY, float objZ,
                      float[] modelMatrix, float[] projMatrix, int[] viewport,
                      float[] winPos);

    /** 
     * Map window coordinates to object coordinates. 
     * */
    public static native boolean gluUnProject( float winX, float winY, float winZ,
                      float[] modelMatrix, float[] projMatrix, int[] viewport,
                      float[] objPos);

    /** 
     * Generate mipmaps for a 2D texture image. 
     * */
    public static native void gluBuild2DMipmaps( GL gl, int target, int internalFormat,
                      Bitmap bitmap );
    /** 
     * Generate mipmaps for a 2D encoded texture image. 
     * */
    public static native void gluBuild2DMipmaps( GL gl, int target, int internalFormat,
                      EncodedImage image );

}
