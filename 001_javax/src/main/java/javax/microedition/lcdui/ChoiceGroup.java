/*
 * Form item holding string/image elements with selection state. It extends Item directly and
 * repeats the same native Choice declarations as BasicChoice instead of inheriting them. A change
 * to one set of signatures therefore has to be mirrored in the other. Both constructors discard
 * the label, choice type and any initial element arrays.
 */
package javax.microedition.lcdui;

public class ChoiceGroup extends Item implements Choice {
    public ChoiceGroup(String label, int choiceType) {
    }

    public ChoiceGroup(String label, int choiceType, String[] stringElements, Image[] imageElements) {
    }

    /**
     * Label and layout accessors are native as well; the constructor's label argument is not
     * routed through setLabel.
     */
    public native void setLabel(String label);

    public native String getLabel();

    public native void setLayout(int layout);

    public native int getLayout();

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
