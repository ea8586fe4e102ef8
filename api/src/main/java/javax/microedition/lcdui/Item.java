package javax.microedition.lcdui;

/**
 * Declared here rather than taken from midpapi20, whose Item constructor is private while
 * the items of this package extend it.
 */
public abstract class Item {
    Item() {
    }
}
