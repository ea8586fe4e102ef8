package javax.microedition.lcdui;

/**
 * MIDPScreen subclass whose sublayout throws AbstractMethodError, just as its parent's does.
 */
class MIDPAlert extends MIDPScreen {

    protected void sublayout(int width, int height) {
        throw new AbstractMethodError();
    }
}
