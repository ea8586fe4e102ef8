package javax.microedition.lcdui;

/**
 * Final and package-private; adds nothing to BasicChoice.
 */
final class PopupChoice extends BasicChoice {
}
