/*
 * Static native numeric helpers: clamp and wrap within a min and max, log2, log, exp, pow, inverse
 * trigonometry, ldexp and rounding. Return widths follow the argument: round(float) returns int
 * and round(double) returns long, so only the double form can return a result above 2147483647.
 */
package net.rim.device.api.util;

public final class MathUtilities {
    public static native int clamp(int value, int min, int max) ;

    public static native long clamp(long value, long min, long max) ;


    public static native float clamp(float value, float min, float max) ;

    public static native double clamp(double value, double min, double max) ;


    /**
     * wrap has int, long and float overloads but, unlike clamp, no double one.
     */
    public static native int wrap(int value, int min, int max) ;

    public static native long wrap(long value, long min, long max) ;

    public static native float wrap(float value, float min, float max) ;


    /**
     * Both log2 overloads return int, including the one that takes a long.
     */
    public static native int log2(int i) ;

    public static native int log2(long l) ;

    public static native double log(double value) ;

    public static native double exp(double value) ;

    public static native double pow(double base, double exponent) ;

    public static native double asin(double value) ;

    public static native double acos(double value) ;

    public static native double atan(double value) ;

    public static native double atan2(double y, double x) ;

    public static native double ldexp(double fraction, int exponent) ;

    public static native int round(float x) ;

    public static native long round(double x) ;

}
