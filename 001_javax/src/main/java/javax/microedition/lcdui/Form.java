package javax.microedition.lcdui;

/**
 * Screen holding an indexed sequence of items. Three append overloads accept an Item, a String or
 * an Image, and each returns an int. insert, delete, set and get address entries by index. Both
 * constructors pass null to Screen and keep neither the title nor the initial items.
 */
public class Form extends Screen  {
    public Form(String title) {
        super(null);
    }

    public Form(String title, Item[] items) {
        super(null);
    }

    public native int append(Item item);

    public native int append(String str);

    public native int append(Image img);

    public native void insert(int itemNum, Item item);

    public native void delete(int itemNum);

    public native void deleteAll();

    public native void set(int itemNum, Item item);

    public native Item get(int itemNum);

    public native void setItemStateListener(ItemStateListener iListener);

    public native int size();

    public native int getWidth();

    public native int getHeight();
}
