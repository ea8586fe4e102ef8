/*
 * A clock object with native start, pause, stop, speed and listener controls. getState returns an
 * int, and the three STATE_ constants name the int values 0, 1 and 2.
 */
package net.rim.device.api.util;

public class TimeSource {

    public static final int STATE_STOPPED   = 0;
    public static final int STATE_STARTED   = 1;
    public static final int STATE_PAUSED    = 2;

    /**
     * INPUT is created once, when the class initializes, and shared. Any start, pause, stop or
     * setSpeed call made through it acts on the same object that every other user of INPUT reads.
     */
    public static final TimeSource INPUT = new TimeSource();

    public native long getTime() ;

    public native void start() ;

    public native void pause() ;

    public native void stop() ;

    public native void setSpeed(float speed) ;

    public native float getSpeed() ;

    public native int getState() ;

    public native void addListener(TimeSourceListener listener) ;

    public native void removeListener(TimeSourceListener listener) ;

}
