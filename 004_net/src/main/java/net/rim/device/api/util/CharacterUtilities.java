/*
 * Static native helpers that classify a single char and map its case. Each takes a char despite
 * the parameter name codePoint, so only one 16-bit UTF-16 unit can be passed, and a character
 * stored as a surrogate pair cannot be tested as a whole.
 */
package net.rim.device.api.util;

public final class CharacterUtilities {

    public static native char getOriginal(char chr) ;

    public static native boolean isLowerCase(char codePoint) ;

    public static native boolean isUpperCase(char codePoint) ;

    public static native boolean isSymbol(char codePoint) ;

    public static native boolean isPunctuation(char codePoint) ;

    public static native boolean isLetter(char codePoint) ;

    public static native boolean isISOControl(char codePoint) ;

    public static native boolean isSpaceChar(char codePoint) ;

    public static final native boolean isWhitespace(char codePoint) ;

    public static native boolean isDigit(char codePoint) ;

    public static native char toLowerCase(char codePoint) ;

    public static native char toUpperCase(char codePoint) ;

}
