package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;

/**
 * Ordered collection of Layer objects addressed by index. paint draws through a Graphics at an x,
 * y position, and setViewWindow takes a rectangle; all operations are native.
 */
public class LayerManager {
    public native void append(Layer l);

    public native void insert(Layer l, int index);

    public native Layer getLayerAt(int index);

    public native int getSize();

    public native void remove(Layer l);

    public native void paint(Graphics g, int x, int y);

    public native void setViewWindow(int x, int y, int width, int height);
}
