/*
 * An OpenGL ES field that takes accelerometer and magnetometer readings through its two onData
 * overloads and also implements the animation listener interface. The sensor handlers, close and
 * onUndisplay are native, while initialize, layout and render throw AbstractMethodError whenever
 * they are called.
 */
package net.rim.device.api.lbs.compass;

import javax.microedition.khronos.opengles.GL;

import net.rim.device.api.animation.AnimationListener;
import net.rim.device.api.opengles.GLField;
import net.rim.device.api.system.AccelerometerData;
import net.rim.device.api.system.AccelerometerListener;
import net.rim.device.api.system.MagnetometerData;
import net.rim.device.api.system.MagnetometerListener;

public class CompassField extends GLField implements AnimationListener, MagnetometerListener, AccelerometerListener {
	public CompassField() {
		super(0);
	}
	
	protected void initialize(GL gl )
    {
        throw new AbstractMethodError();
    }
	
	protected void layout(int width, int height)
    {
        throw new AbstractMethodError();
    }
	
	protected void render(GL gl )
    {
        throw new AbstractMethodError();
    }
	
	/**
	 * Overloaded with the magnetometer handler below, so Java picks whichever one matches the
	 * static type of the data passed in.
	 */
	public native void onData(AccelerometerData data);

	public native void onData(MagnetometerData data);
	
	public native void close();
	
	protected native void onUndisplay();
}
