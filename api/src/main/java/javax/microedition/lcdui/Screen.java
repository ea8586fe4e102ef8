package javax.microedition.lcdui;

/**
 * Declared here rather than taken from midpapi20, whose Screen has no constructor that takes
 * the title that Alert, Form, List and TextBox hand on.
 */
public abstract class Screen extends Displayable {
    Screen(String title) {
    }
}
