package net.rim.device.api.ui.decor;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.XYEdges;

public final class BorderFactory
{
 
   /**
    * Create a box border with margins.
    * 
    * @param margins Margin size for all edges of this border. 
    */
   public static native Border createSimpleBorder( XYEdges margins );

   /**
    * Create a box border with margins and solid fill color.
    * 
    *   
    * @param margins Margin size for all edges of this border. 
    * @param color Solid fill color for all edges of this border.
    * @see net.rim.device.api.ui.Graphics#drawRect(int, int, int, int, XYEdges, Border, int)
    * 
    */
   public static native Border createSimpleBorder( XYEdges margins, 
                                                   int color );

   /**
    * Create a box border with margins, per-edge colors and a style.
    * 
    * @param margins Margin size for all edges of this border.
    * @param colors Solid fill colors for the edges of this border.
    * @param style Style of this border.
    */
   public static native Border createSimpleBorder( XYEdges margins, 
                                                   XYEdges colors,
                                                   int style );

   /**
    * Create a simple box border.
    * 
    * 
    * @param margins Margin size for all edges of this border.
    * @param highlights Solid fill color for top and left edges of this border.
    * @param borders Solid fill color for bottom and right edges of this border.
    * @param color Solid fill color for all edges of this border.
    * @see net.rim.device.api.ui.Graphics#drawRect(int, int, int, int, XYEdges, Border, int)
    */ 
   public static native Border createSimpleBorder( XYEdges margins, 
                                                   XYEdges highlights,
                                                   XYEdges borders, 
                                                   int color );   

   /**
    * Create a simple box border with outlines added.
    * 
    * 
    * @param margins Margin size for all edges of this border.
    * @param highlights Solid fill color for top and left edges of this border. Optional.  
    * @param borders Solid fill color for bottom and right edges of this border. Optional.
    * @param outlines Solid fill color for the outlines of this border.
    * @see net.rim.device.api.ui.Graphics#drawRect(int, int, int, int, XYEdges, Border, int)
    */
   public static native Border createSimpleBorder( XYEdges margins, 
                                                   XYEdges highlights,
                                                   XYEdges borders, 
                                                   XYEdges outlines );
   
   
   /**
    * Create a simple box border with outlines added.
    * 
    * @param margins Margin size for all edges of this border.
    * @param highlights Solid fill color for top and left edges of this border.  
    * @param borders Solid fill color for bottom and right edges of this border. 
    * @see net.rim.device.api.ui.Graphics#drawRect(int, int, int, int, XYEdges, Border, int)
    */
   public static native Border createSimpleBorder( XYEdges margins, 
                                                   XYEdges highlights,
                                                   XYEdges borders );
   
   /**
    * Create a rounded corner box border with margins and solid fill color.
    * 
    * @param margins margins around this border
    * @param arcwidth the horizontal diameter of the arc at the four corners
    * @param color Solid fill color for the outline of the border 
    * @param thickness The thickness of the simple border line
    * @see net.rim.device.api.ui.Graphics#drawRoundRect(int, int, int, int, int, int, XYEdges, Border, int)
    */
   public static native Border createRoundedBorder( XYEdges margins, 
                                                    int arcWidth, 
                                                    int color, 
                                                    int thickness );

   /**
    * Create a rounded corner box border with margins and solid fill color.
    * 
    * @param margins margins around this border
    * @param arcwidth the horizontal diameter of the arc at the four corners
    * @param thickness of the simple border
    */
   public static native Border createRoundedBorder( XYEdges margins, 
                                                    int arcWidth, 
                                                    int thickness );

   /**
    * Create a rounded corner box border with margins.
    * 
    * @param margins margins around this border
    * @param arcWidth the horizontal diameter of the arc at the four corners
    */
   public static native Border createRoundedBorder( XYEdges margins, 
                                                    int arcWidth );
   
   /**
    * Create a rounded corner box border with margins and solid fill color.
    * 
    * @param margins margins around this border
    */
   public static native Border createRoundedBorder( XYEdges margins );

   /**
    * Create a decorative border by repeatedly drawing a bitmap
    * along each edge of a drawing rectangle. 
    * <P>
    * Notes: Bitmap images must be the same horizontal or vertical size
    * as the {@link BorderInfo#BMPBORDER_TOP_BOTTOM} or {@link BorderInfo#BMPBORDER_LEFT_RIGHT}
    * settings in borders if tile is set to {@link BorderInfo#SIMPLE_TILE}.
    * This requirement does not apply to other tiling modes.
    * <P>
    * Only margin edges with a positive margin are drawn.
    * <P>
    *
    * 
    * @param margins Margin size for all edges of this border.
    * @param bitmap bitmap image. 
    */
   public static native Border createBitmapBorder( XYEdges margins, 
                                                   Bitmap bitmap );

   /**
    * Create a decorative border by repeatedly drawing portions 
    * of a bitmap along each edge of a drawing rectangle.
    *<P>
    * Notes: Bitmap images must be the same horizontal or vertical size
    * as the {@link BorderInfo#BMPBORDER_TOP_BOTTOM} or {@link BorderInfo#BMPBORDER_LEFT_RIGHT}
    * settings in borders if tile is set to {@link BorderInfo#SIMPLE_TILE}.
    * This requirement does not apply to other tiling modes.
    * <P>
    * Only margin edges with a positive margin are drawn.
    * <P>
    * 
    * 
    * @param margins Margin size for all edges of this border.
    * @param borders Border sizes for selecting borders from bitmap image. 
    * @param bitmap bitmap image. 
    */
   public static native Border createBitmapBorder( XYEdges margins, 
                                                   XYEdges borders, 
                                                   Bitmap bitmap );

   /**
    * Create a decorative bevel border by repeatedly drawing solid segments
    * along each edge of a drawing rectangle.
      * <P>
    * Only margin edges with a positive margin are drawn.
    * <P>
    *
    * 
    * @param margins Margin size for all edges of this border.
    */
   public static native Border createBevelBorder(XYEdges margins);
   
   /**
    * Create a decorative bevel border by repeatedly drawing solid segments
    * along each edge of a drawing rectangle.
    * <P>
    * Only margin edges with a positive margin are drawn.
    * <P>
    *
    * 
    * @param margins Margin size for all edges of this border.
    * @param highlights Solid fill color corresponding to a highlight edge in a bevel style.
    * @param shadows Solid fill color corresponding to a shadowed edge in a bevel style. 
    */
   public static native Border createBevelBorder(XYEdges margins, XYEdges highlights,
                                                 XYEdges shadows);
   
   /**
    * Create a decorative border by repeatedly drawing a bitmap image 
    * along each edge of a drawing rectangle. If the bitmap image includes opaque color pixels (pixels
    * where the alpha value is above a certain threshold), these pixels are overlaid
    * with the colorKey. The feature is useful when port to monochrome display where 
    * only 1 bit per pixel. 
    * <p>Bitmap images must be the same horizontal
    * or vertical size as the {@link BorderInfo#BMPBORDER_TOP_BOTTOM} or
    * BMPBORDER_LEFT_RIGHT settings in borders if tile is
    * set to SIMPLE_TILE. This requirement does not apply to
    * other cases.</p>
    * <p>Bitmap image's transparent pixels (pixels where the alpha value is below a
    * certain threshold) are not drawn.</p>
    * <p>Only margin edges with a positive margin are drawn.</p>
    * 
    * @param margins The margin size for all edges of this border.
    * @param bitmap a bitmap image
    * @param colorKey a color override for the image
    * @param overlayBitmap This bitmap must have transparent pixels (pixels where the alpha value is
    * below a certain threshold) that are the same size as the Border's bitmap image. Opaque pixels
    * in this bitmap are overlaid with colorKey and then placed on top of any opaque pixels in
    * the Border's bitmap. 
    *   
    */
   public static native Border createColoredBitmapBorder( XYEdges margins, 
      Bitmap bitmap, int colorKey, Bitmap overlayBitmap );

   /**
    *
    * Create a decorative border by repeatedly drawing portions of a bitmap image
    * along each edge of a drawing rectangle. If the bitmap image includes opaque
    * color pixels (pixels where the alpha value is above a certain threshold),
    * these pixels are overlaid with the colorKey. The feature is useful when
    * port to monochrome display where only 1 bit per pixel.
    * 
    * <p>Bitmap images must be the same horizontal
    * or vertical size as the {@link BorderInfo#BMPBORDER_TOP_BOTTOM} or
    * BMPBORDER_LEFT_RIGHT settings in borders if tile is
    * set to SIMPLE_TILE. This requirement does not apply to
    * other cases.</p>
    * <p>Bitmap image's transparent pixels (pixels where the alpha value is below a
    * certain threshold) are not drawn.</p>
    * <p>Only margin edges with a positive margin are drawn.</p>
    * 
    * @param margins The margin size for all edges of this border.
    * @param borders The border sizes for selecting borders from the bitmap 
    *    image. Use {@link BorderInfo#BMPBORDER_TOP_BOTTOM} or
    *   BMPBORDER_LEFT_RIGHT if the image is to be tiled by the system.
    * @param bitmap a bitmap image
    * @param colorKey a color override for the image
    * @param overlayBitmap This bitmap must have transparent pixels (pixels where the alpha value is
    * below a certain threshold) that are the same size as the Border's bitmap image. Opaque pixels
    * in this bitmap are overlaid with colorKey and then placed on top of any opaque pixels in
    * the Border's bitmap.
    *
    */
   public static native Border createColoredBitmapBorder(XYEdges margins,
      XYEdges borders, Bitmap bitmap, int colorKey, Bitmap overlayBitmap );
}
