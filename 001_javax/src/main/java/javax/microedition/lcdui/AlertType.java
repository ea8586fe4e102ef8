/*
 * Alert kinds exposed as five static, non-final fields, all initialised to null. A protected
 * constructor allows subclasses, and playSound takes the Display to act on.
 */
package javax.microedition.lcdui;

public class AlertType {

    public static AlertType INFO = null;

    public static AlertType WARNING = null;

    public static AlertType ERROR = null;

    public static AlertType ALARM = null;

    public static AlertType CONFIRMATION = null;

    protected AlertType() {
    }

    public native boolean playSound(Display display);
}
