/*
 * Declares an empty package-private class, visible only within this spellcheck package.
 */
package net.rim.tid.im.spellcheck;

class TokenBounds {
}
