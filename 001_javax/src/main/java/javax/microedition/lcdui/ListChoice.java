package javax.microedition.lcdui;

/**
 * Final package-private BasicChoice subclass that adds nothing, inheriting every native choice
 * operation.
 */
final class ListChoice extends BasicChoice {
}
