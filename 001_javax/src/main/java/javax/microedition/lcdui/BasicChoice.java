package javax.microedition.lcdui;

/**
 * Package-private abstract base shared by ListChoice and PopupChoice.
 */
abstract class BasicChoice extends Item implements Choice {
}
