/*
 * Declares a final, mutable travel-time record. Its start and end Coordinates, start and end
 * times, options, elapsed time and distance each have a native getter and setter. getRequest has
 * no setter. Time and distance values are longs.
 */
package net.rim.device.api.lbs.travel;

import javax.microedition.location.Coordinates;

public final class TravelTime {
    /**
     * START_NOW is 0L and is typed as a long, matching the start-time setter and the time argument
     * of the estimator.
     */
    public static final long START_NOW = 0L;

    public TravelTime() {
    }

    public TravelTime(TravelTime other) {
    }

    public native TravelTimeRequest getRequest();

    public native Coordinates getStart();

    public native void setStart(Coordinates coordinates);

    public native Coordinates getEnd();

    public native void setEnd(Coordinates coordinates);

    public native long getStartTime();

    public native void setStartTime(long startTime);

    public native long getEndTime();

    public native void setEndTime(long endTime);

    public native TravelTimeOptions getOptions();

    public native void setOptions(TravelTimeOptions travelTimeOptions);

    public native long getElapsedTime();

    public native void setElapsedTime(long elapsedTime);

    public native long getDistance();

    public native void setDistance(long distance);
}
