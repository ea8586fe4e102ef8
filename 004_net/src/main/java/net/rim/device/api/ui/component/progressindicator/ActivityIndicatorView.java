/*
 * An activity indicator view on AbstractProgressIndicatorView. It can be built by the static
 * native factory from a bitmap, a frame count and a style. It can also be built by constructors
 * that pass a controller handle, and optionally a delegate Manager, straight to the superclass.
 */
package net.rim.device.api.ui.component.progressindicator;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Manager;

public class ActivityIndicatorView extends AbstractProgressIndicatorView {
    public static native ActivityIndicatorView createActivityIndicator(Bitmap bitmap, int frameCount, long style);

    public ActivityIndicatorView(long controller) {
        super(controller);
    }

    public ActivityIndicatorView(long controller, Manager delegate) {
        super(controller, delegate);
    }

    public native void cancelled();

    public native void createActivityImageField(Bitmap bitmap, int frameCount, long style);

    public native ActivityImageField getAnimation();

    public native void reset();

    public native void resumed();
}
