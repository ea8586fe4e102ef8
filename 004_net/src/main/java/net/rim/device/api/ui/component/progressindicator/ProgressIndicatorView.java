/*
 * A progress indicator view on AbstractProgressIndicatorView. The static native create takes a
 * label, minimum, maximum and initial values and a style. The constructors only forward a
 * controller handle, and optionally a delegate Manager, to the superclass.
 */
package net.rim.device.api.ui.component.progressindicator;

import net.rim.device.api.ui.Adjustment;
import net.rim.device.api.ui.Manager;

public class ProgressIndicatorView extends AbstractProgressIndicatorView {
    public static native ProgressIndicatorView create(String label, int minimumValue, int maximumValue, int initialValue, long style);

    public ProgressIndicatorView(long controller) {
        super(controller);
    }

    public ProgressIndicatorView(long controller, Manager delegate) {
        super(controller, delegate);
    }

    public native void createProgressBar(long style);

    public native void configurationChanged(Adjustment adjustment);

    public native ProgressBarField getProgressBar();

    public native void reset();

    public native void setNonProgrammaticValue(int value);

    public native void valueChanged(Adjustment adjustment);
}
