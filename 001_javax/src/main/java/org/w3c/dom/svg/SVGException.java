package org.w3c.dom.svg;

/**
 * SVG operations may throw an <code>SVGException</code>.
 */
public class SVGException extends RuntimeException {
    public SVGException(short code, String message) {
    }

    /**
     *
     * @see #SVG_INVALID_VALUE_ERR
     * @see #SVG_MATRIX_NOT_INVERTABLE
     */
    public short code;
    // SVGExceptionCode
    public static final short SVG_INVALID_VALUE_ERR = (short) 1;

    /**
     * A matrix whose determinant is zero, such as scale 0, has no inverse.
     */
    public static final short SVG_MATRIX_NOT_INVERTABLE = (short) 2;
}
