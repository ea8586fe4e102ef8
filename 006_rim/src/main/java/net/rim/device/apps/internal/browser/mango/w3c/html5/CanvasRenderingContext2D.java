package net.rim.device.apps.internal.browser.mango.w3c.html5;

import org.w3c.dom.DOMException;
import org.w3c.dom.html2.HTMLImageElement;

/**
 * This interface represents the blueprint for the current state of the canvas. It allows the 
 * requesting of specific graphics processing objects such as ImageData and specific drawing
 * functions, gradients and pattern and concrete canvas components.
 */
public interface CanvasRenderingContext2D
{
    /**
     * Gets the HTMLCanvasElement object that this context was initiallised on.
     * @return The element.
     */
    public HTMLCanvasElement getCanvas();
    
    /**
     * Internal state of the canvas is saved for the current context object.
     */
    public void save();
    
    /**
     * Restores the Internal state of the canvas for the current context object.
     */
    public void restore();

    /**
     * Scales the matrix object by the amount in the scale member.
     * @param x The scale size for the X coord.
     * @param y The scale size for the Y coord.
     */
    public void scale(float x, float y);
    
    /**
     * Rotates the matrix object by the angle.
     * @param angle The angle for the rotation in radians
     */
    public void rotate(float angle);
    
    /**
     * Translates the matrix by the X and Y members
     * @param x The units to move the x axis
     * @param y The units to move the y axis
     */
    public void translate(float x, float y);
    
    /**
     * Multiplies the current matrix by the matrix described by the input parameters.
     * @param m1X1 Element 1 in a 2D transform.
     * @param m1X2 Element 2 in a 2D transform.
     * @param m1Y1 Element 3 in a 2D transform.
     * @param m1Y2 Element 4 in a 2D transform.
     * @param mX Element 5 in a 2D transform.
     * @param mY Element 6 in a 2D transform.
     */
    public void transform(float m1X1, float m1X2, float m1Y1,
                                      float m1Y2, float mX, float mY);
    
    /**
     * Resets the current transform matrix to the identity matrix then runs the transform
     * given the supplied params.
     * @param m1X1 Element 1 in a 2D transform.
     * @param m1X2 Element 2 in a 2D transform.
     * @param m1Y1 Element 3 in a 2D transform.
     * @param m1Y2 Element 4 in a 2D transform.
     * @param mX Element 5 in a 2D transform.
     * @param mY Element 6 in a 2D transform.
     */
    public void setTransform(float m1X1, float m1X2, float m1Y1,
                             float m1Y2, float mX, float mY);
    /**
     * Accessor for the global opacity member for images drawn onto the canvas.
     * @return The currently valid setting for opaqueness.
     */
    public float getGlobalAlpha();

    /**
     * Set the transparency for images for drawing onto the canvas.
     * @param alpha The range is 0 -1
     */
    public void setGlobalAlpha(float alpha);

    /**
     * Get the operation in effect for the overlap of two or more objects.
     * @return The current setting for the composition.
     */
    public String getGlobalCompositeOperation();
    
    /**
     * Set the way that the new object is rendered on the canvas by choosing the
     * composite operator.
     * @param operation The Compositing operator to be used.
     */
    public void setGlobalCompositeOperation(String operation);

    /**
     * Get the way that the lines are to be rendered. It can be either a CSS color String
     * or Gradient object or a pattern object.
     * @return The object in use to render the strokes.
     */
    public Object getStrokeStyle();
    
    /**
     * Sets the way that the stroke method of the canvas will render its lines.
     * @param strokeStyle The object can be a String type in the CSS color format, a Gradient 
     * or a pattern object
     */
    public void setStrokeStyle(Object strokeStyle);
    
    /** 
     * Gets the style scheme for fill methods.
     * @return The way that the canvas should fill the area. This can be a CSS_Color
     * Gradient or pattern object
     */
    public Object getFillStyle();
    
    /**
     * Sets the style scheme for fill methods.
     * @param fillStyle The style property to determine how the canvas will be filled. This type 
     * can be a string for a CSS_Color, Gradient or pattern object
     */
    public void setFillStyle(Object fillStyle);
    
    /**
     * Allows the creation of a linear gradient object to be passed to the fill and 
     * stroke styles
     * @param xStart The X coordinate of the start point
     * @param yStart The Y coordinate of the start point
     * @param xEnd The X coordinate of the end point
     * @param yEnd The Y coordinate of the end point
     * @return The gradient
     * @throws DOMException
     */
    public CanvasGradient createLinearGradient(float xStart, float yStart,
                                               float xEnd, float yEnd) throws DOMException;
    
    /**
     * Allows the creation of a radial gradient object to be passed to the fill and 
     * stroke styles
     * @param x0 The X coordinate of the start circle
     * @param y0 The Y coordinate of the start circle
     * @param r0 The radius of the start circle
     * @param x1 The X coordinate of the end circle
     * @param y1 The Y coordinate of the end circle
     * @param r1 The radius of the end circle
     * @return The gradient
     * @throws DOMException
     */
    public CanvasGradient createRadialGradient(float x0, float y0, float r0,
                                               float x1, float y1, float r1) throws DOMException;

    /**
     * Creates a pattern for use with fill or stroke methods of the canvas.
     * @param image The HTMLImageElement object to use for the pattern.
     * @param repetition Determines how the pattern is to be laid out.
     * @return The pattern for use with canvas
     */
    public CanvasPattern createPattern(HTMLImageElement image, String repetition);
    
    /**
     * Creates a pattern for use with fill or stroke methods of the canvas.
     * @param canvas The canvas element to use for the pattern.
     * @param repetition Determines how the pattern is to be laid out.
     * @return The pattern for use with canvas
     */
    public CanvasPattern createPattern(HTMLCanvasElement canvas, String repetition);
    
    /**
     * Gets the in-effect line thickness for the stroke style fill.
     * @return The line width
     */
    public float getLineWidth();
    
    /**
     * Sets the width of the stroke style line.
     * @param lineWidth The new line width
     */
    public void setLineWidth(float lineWidth);

    /**
     * Gets the rendering technique to be used when drawing a path.
     * @return The method for drawing the line termination.
     */
    public String getLineCap();
    
    /**
     * Sets the rendering technique for line terminations to be used when drawing the stroke
     * @param lineCap The line termination style
     */
    public void setLineCap(String lineCap);
    
    /**
     * Gets the drawing technique for the corner joins on the canvas
     * @return The corner joins property
     */
    public String getLineJoin();

    /**
     * Sets the joint style for the corners of a drawn stroke join on a canvas.
     * @param lineJoin The join to use.
     */
    public void setLineJoin(String lineJoin);
    
    /**
     * Gets the limit of the cutoff for a miter join.
     * @return The current value.
     */
    public float getMiterLimit();
    
    /**
     * Sets the minimum value where the miter Join is no longer drawn and the bevel join is used.
     * @param miterLimit The new miter limit.
     */
    public void setMiterLimit(float miterLimit);
    
    /**
     * Gets the X value of the shadow offset
     * @return The shadows horizontal offset
     */
    public float getShadowOffsetX();
    
    /**
     * Sets the horizontal distance between the object and the shadow it casts.
     * @param x The Horizontal distance for the shadow to be offset.
     */
    public void setShadowOffsetX(float x);
    
    /**
     * Gets the Y value of the shadow offset. 
     * @return The shadows vertical offset
     */
    public float getShadowOffsetY();
    
    /**
     * Set the vertical distance between the object and the shadow it casts.
     * @param y The distance
     */
    public void setShadowOffsetY(float y);
    
    /**
     * Gets the blur value of a canvas shadow
     * @return The current size for the blurring effect.
     */
    public float getShadowBlur();

    /**
     * Sets the size of the blurring effect for the shadow.
     * @param blur The blur size
     */
    public void setShadowBlur(float blur);
    
    /**
     * The color to be used as the basis for the shadow being shown behind the canvas
     * Members. It is a CSS color string.
     * @return The css color for the shadow
     */
    public String getShadowColor();
    
    /**
     * Sets the color to be used for the drop shadow behind the canvas member.
     * @param color The CSS_Color setting for the shadow
     */
    public void setShadowColor(String color);

    /** 
     * Clears a rectangle of given width and height and offset at x and y
     * @param x X offset into the canvas canvas
     * @param y Y offset into the canvas canvas
     * @param width Object width
     * @param height Object height
     */
    public void clearRect(float x, float y,
                          float width, float height);

    /** 
     * Fills a rectangle of given width and height and offset at x and y
     * @param x X offset into the canvas canvas
     * @param y Y offset into the canvas canvas
     * @param width Object width
     * @param height Object height
     */
    public void fillRect(float x, float y,
                         float width, float height);

    /** 
     * Strokes the outline of a rectangle of given width and height and offset at x and y
     * @param x X offset into the canvas canvas
     * @param y Y offset into the canvas canvas
     * @param width Object width
     * @param height Object height
     */
    public void strokeRect(float x, float y,
                           float width, float height);
 
    /**
     * Resets the current path
     */
    public void beginPath();
    
    /**
     * Adds a straight line from current point to the start of the current subpath.
     */
    public void closePath();
    
    /**
     * Moves the current point to this coordinate
     * @param x The target point in the X coordinates
     * @param y The target point in the Y coordinates
     */
    public void moveTo(float x, float y);
    
    /**
     * Connects the current point with this coordinate with a straight line.
     * @param x The target point in the X coordinates
     * @param y The target point in the Y coordinates
     */
    public void lineTo(float x, float y);
    
    /**
     * Connects the current point and the supplied coordinates using a quadratic Bezier curve
     * and the control point
     * @param cpx The X coordinate of the control point
     * @param cpy The Y coordinate of the control point
     * @param x The X coordinates of the target/final point
     * @param y The Y coordinates of the target/final point
     */
    public void quadraticCurveTo(float cpx, float cpy,
                                 float x, float y);
    
    /**
     * Connects the current point and the supplied coordinates using a cubic Bezier curve
     * and the control points
     * @param cp1x The X coordinate of the first control point
     * @param cp1y The Y coordinate of the first control point
     * @param cp2x The X coordinates of the second control point
     * @param cp2y The Y coordinates of the second control point
     * @param x The X coordinate of the final point
     * @param y The Y coordinates of the final point
     */
    public void bezierCurveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y);
    
    /**
     * Adds an arc with the given control points and radius to the current path.
     * @param x1 The X coordinate of the first control point
     * @param y1 The Y coordinate of the first control point
     * @param x2 The X coordinate of the second control point
     * @param y2 The Y coordinate of the second control point
     * @param radius The radius of the arc
     */
    public void arcTo(float x1, float y1, float x2, float y2, float radius);
    
    /**
     * Creates a path for a rectangle at that x y position that is width n wide and high units in size
     * @param x X offset into the canvas canvas
     * @param y Y offset into the canvas canvas
     * @param width Object width
     * @param height Object height
     */
    public void rect(float x, float y, float width, float height);
    
    /**
     * Draws an arc at the point x, y of radius with an angle starting at startAngle and ending at the endAngle. The direction
     * of the arc is determined by the  clockwise|(anticlockwise) flag
     * @param x The X coordinate of the centre
     * @param y The Y coordinate of the centre
     * @param radius The radius of the arc
     * @param startAngle The start angle in radians
     * @param endAngle The end angle in radians
     * @param anticlockwise The direction of the arc
     */
    public void arc(float x,  float y, float radius, float startAngle, float endAngle,
                        boolean anticlockwise);
    
    /**
     * Fills the current path with current fill style.
     */
    public void fill();
    
    /**
     * Strokes the current path with current stroke style.
     */
    public void stroke();
    
    /**
     * Sets a clipping path for all following drawings to the canvas.
     */
    public void clip();
    
    /**
     * Determines whether the given pair is in the path of the canvas.
     * @param x The x coordinate of the pair
     * @param y The y coordinate of the pair
     * @return true for the pair being in the path, false otherwise
     */
    public boolean isPointInPath(float x, float y);
    
    /**
     * Gets the details on the font for text.
     * @return The font details
     */
    public String getFont();
    
    /**
     * Sets the style details of a font. This can be CSS_Value of font family, 
     * font style, font variant, font weight, font size and font family
     * @param font The details to be used for the fonts.
     */
    public void setFont(String font);

    /**
     * Get the way to align the text around the supplied coordinates
     * @return The style setting.
     */
    public String getTextAlign();
    
    /**
     * Set the way the text will align itself around the specified point coordinate
     * @param textAlign  The new value for the setting
     */
    public void setTextAlign(String textAlign);
    
    /**
     * Gets the details on the text baseline for text.
     * @return The current baseline setting
     */
    public String getTextBaseline();
    
    /**
     * Sets the details on the baseline for the fonts.
     * @param textBaseline The details to be used for the fonts.
     */
    public void setTextBaseline(String textBaseline);

    /** 
     * Once all the text object properties are set use this to render the text to the
     * supplied point.
     * @param text The text string to be shown on the canvas
     * @param x The starting point in the X coordinates
     * @param y The starting point in the Y coordinates
     */
    public void fillText(String text, float x, float y);

    /** 
     * Once all the text object properties are set use this to render the text to the
     * supplied point.
     * @param text The text string to be shown on the canvas
     * @param x The starting point in the X coordinates
     * @param y The starting point in the Y coordinates
     * @param maxWidth The maximum width the text can use on the canvas
     */
    public void fillText(String text, float x, float y, float maxWidth);

    /** 
     * Once all the text object properties are set use this to render the text to the
     * supplied point.
     * @param text The text string to be shown on the canvas
     * @param x The starting point in the X coordinates
     * @param y The starting point in the Y coordinates
     */
    public void strokeText(String text, float x, float y);

    /** 
     * Once all the text object properties are set use this to render the text to the
     * supplied point.
     * @param text The text string to be shown on the canvas
     * @param x The starting point in the X coordinates
     * @param y The starting point in the Y coordinates
     * @param maxWidth The maximum width the text can use on the canvas
     */
    public void strokeText(String text, float x, float y, float maxWidth);
    
    /**
     * Once the text properties are set this will return an object containing the size
     * and other properties of the text.
     * @param text The text to be used in the metrics.
     * @return The TextMetrics object for the text.
     */
    public TextMetrics measureText(String text);

    /**
     * Method for drawing images onto the canvas. For drawing specific cropped section of the graphic
     * use the other method signature
     * @param image HTMLImageElement to be painted
     * @param dx The X coordinate on the destination area image to be drawn.
     * @param dy The Y coordinate on the destination area image to be drawn.
     */
    public void drawImage(HTMLImageElement image, float dx, float dy);

    /**
     * Method for drawing rendered images onto the canvas. For drawing specific cropped section of the graphic
     * use the other method signature. The new image will be size as defined by dWidth and dHeight
     * @param image A HTMLImageElement to be painted.
     * @param dx The X coordinate on the destination area image to be drawn.
     * @param dy The Y coordinate on the destination area image to be drawn.
     * @param dWidth The width for the image to be drawn.
     * @param dHeight The height for the image to be drawn.
     */
    public void drawImage(HTMLImageElement image, float dx, float dy,
                          float dWidth, float dHeight);

    /**
     * Method for drawing a cropped section of an image onto the canvas.
     * @param image An HTMLImageElement to be painted.
     * @param sX The X coordinate of the upper left corner of the source sub rectangle.
     * @param sY The Y coordinate of the upper left corner of the source sub rectangle.
     * @param sWidth The width of the source sub rectangle.
     * @param sHeight The height of the source sub rectangle.
     * @param dx The X coordinate on the destination area image to be drawn.
     * @param dy The Y coordinate on the destination area image to be drawn.
     * @param dWidth The width for the image to be drawn.
     * @param dHeight The height for the image to be drawn.
     */
    public void drawImage(HTMLImageElement image, float sX, float sY,
                          float sWidth, float sHeight, float dx, 
                          float dy, float dWidth, float dHeight);
    
    /**
     * Method for drawing canvases onto the canvas. For drawing specific cropped section of the graphic
     * use the other method signature
     * @param canvas HTMLCanvasElement to be painted
     * @param dx The X coordinate on the destination area image to be drawn.
     * @param dy The Y coordinate on the destination area image to be drawn.
     */
    public void drawImage(HTMLCanvasElement canvas, float dx, float dy);

    /**
     * Method for drawing rendered canvases onto the canvas. For drawing specific cropped section of the graphic
     * use the other method signature. The new image will be size as defined by dWidth and dHeight
     * @param canvas A HTMLCanvasElement to be painted.
     * @param dx The X coordinate on the destination area image to be drawn.
     * @param dy The Y coordinate on the destination area image to be drawn.
     * @param dWidth The width for the image to be drawn.
     * @param dHeight The height for the image to be drawn.
     */
    public void drawImage(HTMLCanvasElement canvas, float dx, float dy,
                          float dWidth, float dHeight);
    /**
     * Method for drawing a cropped section of a canvas onto the canvas.
     * @param canvas An HTMLCanvasElement to be painted.
     * @param sX The X coordinate of the upper left corner of the source sub rectangle.
     * @param sY The Y coordinate of the upper left corner of the source sub rectangle.
     * @param sWidth The width of the source sub rectangle.
     * @param sHeight The height of the source sub rectangle.
     * @param dx The X coordinate on the destination area image to be drawn.
     * @param dy The Y coordinate on the destination area image to be drawn.
     * @param dWidth The width for the image to be drawn.
     * @param dHeight The height for the image to be drawn.
     */
    public void drawImage(HTMLCanvasElement canvas, float sX, float sY,
                          float sWidth, float sHeight, float dx, 
                          float dy, float dWidth, float dHeight);
    
    /** 
     * Defines a new set off image data be be drawn to the screen.
     * @param sw Width in pixels
     * @param sh Height in pixels
     */
    public ImageData createImageData(float sw, float sh);

    /** 
     * Gets the image data for the given rectangle of the canvas.
     * @param sx X offset into the canvas
     * @param sy Y offset into the canvas
     * @param sw Width in pixels
     * @param sh Height in pixels
     */
    public ImageData getImageData(float sx, float sy, float sw, float sh);

    /**
     * Renders an image data object to the context canvas at coordinate dx, dy
     * @param imagedata The ImageData object to render
     * @param dx The X coordinate to put the data on the canvas
     * @param dy The Y coordinate to put the data on the canvas
     */
    public void putImageData(ImageData imagedata, float dx, float dy);

    /**
     * Renders a subsect of the  image data object to the context canvas at coordinate dx, dy
     * @param imagedata The ImageData object to render
     * @param dx The X coordinate to put the data on the canvas
     * @param dy The Y coordinate to put the data on the canvas
     * @param dirtyX The X offset of the subsect
     * @param dirtyY The Y offset of the subsect
     * @param dirtyWidth The width of the subsect
     * @param dirtyHeight The height of the subsect
     */
    public void putImageData(ImageData imagedata, float dx, float dy,
                             float dirtyX, float dirtyY,
                             float dirtyWidth, float dirtyHeight);
}
