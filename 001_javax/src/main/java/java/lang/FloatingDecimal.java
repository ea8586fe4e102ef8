/*
 * Declares an empty package-private class in java.lang with no members.
 */
package java.lang;

class FloatingDecimal {
}
