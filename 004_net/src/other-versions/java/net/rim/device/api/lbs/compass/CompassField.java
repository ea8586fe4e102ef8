/*
 * GL-backed field that listens for magnetometer, accelerometer and animation events. The three GL
 * lifecycle methods throw AbstractMethodError, while close, onUndisplay and every listener
 * callback do nothing, so the field keeps no state.
 */
package net.rim.device.api.lbs.compass;

import javax.microedition.khronos.opengles.GL;

import net.rim.device.api.animation.AbstractAnimation;
import net.rim.device.api.animation.AnimationListener;
import net.rim.device.api.opengles.GLField;
import net.rim.device.api.system.AccelerometerData;
import net.rim.device.api.system.AccelerometerListener;
import net.rim.device.api.system.MagnetometerData;
import net.rim.device.api.system.MagnetometerListener;

public class CompassField extends GLField implements AnimationListener, MagnetometerListener, AccelerometerListener {
    public CompassField() {
    }
    public void close() {
    }
    /**
     * Like render and initialize, this throws AbstractMethodError on any call; that is an Error,
     * not an Exception, so a catch of Exception will not stop it.
     */
    protected void layout(int width, int height) {
        throw new AbstractMethodError();
    }
    protected void render(GL gl) {
        throw new AbstractMethodError();
    }
    protected void initialize(GL gl) {
        throw new AbstractMethodError();
    }
    protected void onUndisplay() {
    }
    public void onData(AccelerometerData accelerometerData) {
    }
    public void onData(MagnetometerData magnetometerData) {
    }
    public void animationBegin(AbstractAnimation animation) {
    }
    public void animationEnd(AbstractAnimation animation) {
    }
}
