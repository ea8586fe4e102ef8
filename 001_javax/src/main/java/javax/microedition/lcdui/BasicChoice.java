/*
 * Abstract base for the package's choice variants, such as ListChoice and PopupChoice. It declares
 * every Choice operation natively instead of leaving it abstract. The operations are element
 * access, insertion and deletion by int index, selection state, fit policy and per-element fonts.
 */
package javax.microedition.lcdui;

/**
 * Package-private, so only classes in this package can extend it; since it declares no abstract
 * methods, its subclasses need add nothing.
 */
abstract class BasicChoice extends Item implements Choice {
    public native int size();

    public native String getString(int elementNum);

    public native Image getImage(int elementNum);

    public native int append(String stringPart, Image imagePart);

    public native void insert(int elementNum, String stringPart, Image imagePart);

    public native void delete(int elementNum);

    public native void deleteAll();

    public native void set(int elementNum, String stringPart, Image imagePart);

    public native boolean isSelected(int elementNum);

    public native int getSelectedIndex();

    public native int getSelectedFlags(boolean[] selectedArray);

    public native void setSelectedIndex(int elementNum, boolean selected);

    public native void setSelectedFlags(boolean[] selectedArray);

    public native void setFitPolicy(int fitPolicy);

    public native int getFitPolicy();

    public native void setFont(int elementNum, Font font);

    public native Font getFont(int elementNum);
}
