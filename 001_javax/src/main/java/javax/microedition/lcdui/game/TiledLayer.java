package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Grid of cells given as columns by rows, each cell holding a tile index into an image cut into
 * tiles of a set size. Animated tiles are created from a static tile index, and the index that
 * createAnimatedTile returns is later passed to setAnimatedTile and getAnimatedTile. Cells are set
 * singly or as a rectangle via fillCells.
 */
public class TiledLayer
    extends Layer
{
    public TiledLayer(int columns,
                      int rows,
                      Image image,
                      int tileWidth,
                      int tileHeight)
    {
        // Passes 0, 0 to Layer; columns, rows, image and tile size are all discarded.
        super(0,0);
    }

    public native int createAnimatedTile(int staticTileIndex);

    public native void setAnimatedTile(int animatedTileIndex,
            int staticTileIndex);

    public native int getAnimatedTile(int animatedTileIndex);

    public native void setCell(int col, int row, int tileIndex);

    public native int getCell(int col, int row);

    public native void fillCells(int col, int row, int numCols, int numRows,
            int tileIndex);

    /**
     * The four dimension getters and paint are final, so subclasses cannot override them.
     */
    public final native int getCellWidth();

    public final native int getCellHeight();

    public final native int getColumns();

    public final native int getRows();

    /**
     * Replaces the tile image and tile size after construction, taking the same three values as
     * the constructor's last three arguments.
     */
    public native void setStaticTileSet(Image image, int tileWidth, int tileHeight);

    public final native void paint(Graphics g);
}
