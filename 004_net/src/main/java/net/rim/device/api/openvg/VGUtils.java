package net.rim.device.api.openvg;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLContext;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.DrawTextParam;
import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.FontSpec;
import net.rim.device.api.ui.TextMetrics;
import net.rim.device.api.ui.XYRect;

/**
 * Utility static classes for OpenVG.
 */
public final class VGUtils {
	
   /**
    * Status codes returned by the int-returning vgu* methods. VGU_NO_ERROR (0) means success and
    * the failures run from 0xF000 to 0xF004.
    */
   public static final int VGU_NO_ERROR = 0;
   public static final int VGU_BAD_HANDLE_ERROR = 0xF000;
   public static final int VGU_ILLEGAL_ARGUMENT_ERROR = 0xF001;
   public static final int VGU_OUT_OF_MEMORY_ERROR = 0xF002;
   public static final int VGU_PATH_CAPABILITY_ERROR = 0xF003;
   public static final int VGU_BAD_WARP_ERROR = 0xF004;
 
   /**
    * Arc kinds for the arcType argument of vguArc.
    */
   public static final int VGU_ARC_OPEN = 0xF100;
   public static final int VGU_ARC_CHORD= 0xF101;
   public static final int VGU_ARC_PIE  = 0xF102;

   public static final int VG_DRAW_AS_PATH_HINT = 0;
   public static final int VG_DRAW_AS_IMAGE_HINT = 1;
	
    /**
     * Check if Open VG is supported.
     * 
     * @return True if Open VG is supported
     */
    public static native boolean isSupported();
    
    /**
     * @param eglContext EGLContext to fetch VG object for
     * @return VG Object
     */
    public static native VG getVG(EGLContext eglContext);
    
    
    /**
     * Create an image from a Bitmap
     * @param vg VG Object
     * @param image Bitmap image to be converted into a VG Image
     * @param allowedQuality See javax.microedition.khronos.openvg.VG
     * @param format Pixel format of image to be converted. See javax.microedition.khronos.openvg.VG for supported pixel formats
     * @return VG Image Id
     */
	public static native int vgCreateImage(VG vg, Bitmap image, boolean allowedQuality, int format);
	
	/**
     * Create a VG image from a bitmap
	 * @param vg VG Object
	 * @param image Bitmap image to be converted into a VG Image
	 * @param allowedQuality See javax.microedition.khronos.openvg.VG
	 * @param format Pixel format of image to be converted. See javax.microedition.khronos.openvg.VG for supported pixel formats
	 * @param rect Source rectangle to be cropped
	 * @return VG Image Id
	 */
	public static native int vgCreateImage(VG vg, Bitmap image, boolean allowedQuality, int format, XYRect rect);
	
	/**
     * Create a VG image from an Encoded Image (JPG etc)
	 * @param vg VG Object
	 * @param image Encoded Image to be converted into a VG Image
	 * @param allowedQuality See javax.microedition.khronos.openvg.VG
	 * @param format Pixel format of image to be converted. See javax.microedition.khronos.openvg.VG for supported pixel formats
	 * @param rect Source rectangle to be cropped
	 * @return VG Image Id
	 */
	public static native int vgCreateImage(VG vg, EncodedImage image, boolean allowedQuality, int format, XYRect rect);
	
   
   /**
	 * Updates a VG Image with data from a Bitmap.
	 * @param vg VG Object
	 * @param image Bitmap to be converted into a VG Image
	 * @param allowedQuality See javax.microedition.khronos.openvg.VG
	 * @param format Pixel format of image to be converted. See javax.microedition.khronos.openvg.VG for supported pixel formats
	 */
	public static native void vgImageSubData(VG vg, Bitmap image, boolean allowedQuality, int format);
	
	/**
     * @param vg VG Object
	 * @param image Bitmap image to be converted into a VG Image
	 * @param dx Target rectangle start X
	 * @param dy Target rectangle start Y
	 * @param allowedQuality See javax.microedition.khronos.openvg.VG
	 * @param format Pixel format of Source Bitmap. See javax.microedition.khronos.openvg.VG for supported pixel formats
	 * @param sx Source Rectangle Start X
	 * @param sy Source Rectangle Start Y
	 * @param width Source Rectangle Width
	 * @param height Source Rectangle Height
	 */
	public static native void vgImageSubData(VG vg, Bitmap image, int dx, int dy, boolean allowedQuality, int format, int sx, int sy, int width, int height);

	/**
     * @param vg VG Object
	 * @param image Encoded Image (JPG etc) to be converted into a VG Image
	 * @param dx Target rectangle start X
	 * @param dy Target rectangle start Y
	 * @param allowedQuality See javax.microedition.khronos.openvg.VG
	 * @param format Pixel format of Source Image. See javax.microedition.khronos.openvg.VG for supported pixel formats
	 * @param sx Source Rectangle Start X
	 * @param sy Source Rectangle Start Y
	 * @param width Source Rectangle Width
	 * @param height Source Rectangle Height
	 */
	public static native void vgImageSubData(VG vg, EncodedImage image, int dx, int dy, boolean allowedQuality, int format, int sx, int sy, int width, int height);

	
    public static native float vgDrawText(VG vg, FontSpec fontSpec, String text, DrawTextParam param, TextMetrics metrics, int x, int y);
    
    public static native float vgDrawText(VG vg, FontSpec fontSpec, StringBuffer text, DrawTextParam param, TextMetrics metrics, int x, int y);
    
    /**
     * Argument order differs from the FontSpec overloads: here x and y come before param and
     * metrics, while there they come last.
     */
    public static native float vgDrawText(VG vg, Font f, String text, int x, int y, DrawTextParam param, TextMetrics metrics);
	
    public static native float vgMeasureText(VG vg, FontSpec fontSpec, String text, DrawTextParam param, TextMetrics metrics);
    
    public static native float vgMeasureText(VG vg, FontSpec fontSpec, StringBuffer text, DrawTextParam param, TextMetrics metrics);
    
    public static native int vgCreateTextAsPath(VG vg, FontSpec fontSpec, String text, DrawTextParam param, TextMetrics metrics);
    
    public static native int vgCreateTextAsPath(VG vg, FontSpec fontSpec, StringBuffer text, DrawTextParam param, TextMetrics metrics);
    
    public static native int vgCreateTextAsImage(VG vg, FontSpec fontSpec, String text, DrawTextParam param, TextMetrics metrics);
    
    public static native int vgCreateTextAsImage(VG vg, FontSpec fontSpec, StringBuffer text, DrawTextParam param, TextMetrics metrics);

    public static native int vgCreatePath(VG vg, String pathData);

    public static native void vgClosePath(VG vg, int handle);

    /**
     * When relative is true the coordinates are offsets from the path's current point, otherwise
     * they are absolute. handle names the path to append to, such as one returned by vgCreatePath.
     */
    public static native void vgMoveTo(VG vg, int handle, float x, float y, boolean relative);
    public static native void vgLineTo(VG vg, int handle, float x, float y, boolean relative);
    public static native void vgHLineTo(VG vg, int handle, float x, boolean relative);
    public static native void vgVLineTo(VG vg, int handle, float y, boolean relative);
    public static native void vgQuadTo(VG vg, int handle, float x1, float y1, float x, float y, boolean relative);
    public static native void vgCubicTo(VG vg, int handle, float x1, float y1, float x2, float y2, float x, float y, boolean relative);
    /**
     * Smooth segments take no first control point. It is the reflection of the previous segment's
     * last control point about the current point.
     */
    public static native void vgSmoothQuadTo(VG vg, int handle, float x, float y, boolean relative);
    public static native void vgSmoothCubicTo(VG vg, int handle, float x2, float y2, float x, float y, boolean relative);
    /**
     * rx and ry are the ellipse radii and angle is its rotation in degrees. Small or Large and CW
     * or CCW pick which of the four possible arcs to the end point is drawn.
     */
    public static native void vgSmallCCWArcTo(VG vg, int handle, float rx, float ry, float angle, float x, float y, boolean relative);
    public static native void vgSmallCWArcTo(VG vg, int handle, float rx, float ry, float angle, float x, float y, boolean relative);
    public static native void vgLargeCCWArcTo(VG vg, int handle, float rx, float ry, float angle, float x, float y, boolean relative);
    public static native void vgLargeCWArcTo(VG vg, int handle, float rx, float ry, float angle, float x, float y, boolean relative);

    public static native int vgCreateColorPaint(VG vg, int rgba8888);
    public static native int vgCreateColorPaint(VG vg, String hex_rgba);

    /**
     * colorRampData holds stops of five floats each: offset, red, green, blue and alpha, with
     * offsets from 0 to 1. A black-to-white ramp of two stops is 10 floats: 0,0,0,0,1, 1,1,1,1,1.
     */
    public static native int vgCreateLinearGradientPaint(VG vg, float x0, float y0, float x1, float y1, float[] colorRampData);

    public static native int vgCreateRadialGradientPaint(VG vg, float cx, float cy, float fx, float fy, float cr, float[] colorRampData);
    
    public static native int vguLine(VG vg, int handle, float x0, float y0, float x1, float y1);
    
    /**
     * points holds x,y pairs starting at offset, and count is the number of vertices. The array
     * must hold offset + 2*count floats, so a triangle at offset 0 needs 6.
     */
    public static native int vguPolygon(VG vg, int handle, float[] points, int count, int offset, boolean closed);
    
    public static native int vguPolygon(VG vg, int handle, FloatBuffer points, boolean closed);
    
    /**
     * A width or height of zero or less gives VGU_ILLEGAL_ARGUMENT_ERROR rather than an empty
     * rectangle.
     */
    public static native int vguRect(VG vg, int handle, float x, float y, float width, float height);
    
    public static native int vguRoundRect(VG vg, int handle, float x, float y, float width, float height, float arcWidth, float arcHeight);
    
    public static native int vguEllipse(VG vg, int handle, float cx, float cy, float width, float height);
    
    /**
     * start and extent are in degrees. An arcType other than the VGU_ARC_* values gives
     * VGU_ILLEGAL_ARGUMENT_ERROR.
     */
    public static native int vguArc(VG vg, int handle, float x, float y, float width, float height, float start, float extent, int arcType);
    
    /**
     * The result is a 3x3 matrix of 9 floats written from offset, so the array must hold offset +
     * 9. When the corners admit no valid mapping, VGU_BAD_WARP_ERROR is returned and the matrix
     * should not be used.
     */
    public static native int vguComputeWarpQuadToSquare(VG vg, float sx0, float sy0, float sx1, float sy1, float sx2, float sy2, float sx3, float sy3, float[] matrix, int offset);
    
    public static native int vguComputeWarpQuadToSquare(VG vg, float sx0, float sy0, float sx1, float sy1, float sx2, float sy2, float sx3, float sy3, FloatBuffer matrix);
    
    public static native int vguComputeWarpSquareToQuad(VG vg, float dx0, float dy0, float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, float[] matrix, int offset);

    public static native int vguComputeWarpSquareToQuad(VG vg, float dx0, float dy0, float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, FloatBuffer matrix);
    
    /**
     * Destination corners come first, then source corners. Swapping the two groups yields the
     * inverse mapping, with no error raised.
     */
    public static native int vguComputeWarpQuadToQuad(VG vg, float dx0, float dy0, float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, float sx0, float sy0, float sx1, float sy1, float sx2, float sy2, float sx3, float sy3, float[] matrix, int offset);

    public static native int vguComputeWarpQuadToQuad(VG vg, float dx0, float dy0, float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, float sx0, float sy0, float sx1, float sy1, float sx2, float sy2, float sx3, float sy3, FloatBuffer matrix);

}
