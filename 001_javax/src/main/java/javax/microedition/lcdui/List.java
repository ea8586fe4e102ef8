/*
 * Full-screen list of string/image elements with selection state. It repeats the native Choice
 * declarations found in BasicChoice and ChoiceGroup, so the three must be kept in step. It also
 * adds removeCommand and setSelectCommand for the list's select command.
 */
package javax.microedition.lcdui;

public class List extends Screen implements Choice {
    /**
     * Public, non-final and initialised to null.
     */
    public static Command SELECT_COMMAND = null;

    public List(String title, int listType) {
        // Passes null to Screen; the title, list type and any element arrays are discarded.
        super(null);
    }

    public List(String title, int listType, String[] stringElements, Image[] imageElements) {
        super(null);
    }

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

    public native void removeCommand(Command cmd);

    public native void setSelectCommand(Command cmd);

    public native void setFitPolicy(int fitPolicy);

    public native int getFitPolicy();

    public native void setFont(int elementNum, Font font);

    public native Font getFont(int elementNum);
}
