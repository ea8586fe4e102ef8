package javax.microedition.lcdui.game;

/**
 * Declared here rather than taken from midpapi20, whose Layer has no constructor that takes
 * the size that Sprite and TiledLayer hand on.
 */
public abstract class Layer {
    Layer(int width, int height) {
    }
}
