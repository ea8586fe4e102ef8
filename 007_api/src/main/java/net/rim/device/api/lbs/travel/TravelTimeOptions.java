package net.rim.device.api.lbs.travel;

/**
 * Optional set of request options.
 * 
 * 
 */
public final class TravelTimeOptions
{
    /**
     * Returns the course (in degrees clockwise from true north of where the journey is about to start)
     * 
     * @return The course.
     */
    public native float getStartCourse();
    
    /**
     * Sets the course (in degrees clockwise from true north of where the journey is about to start)
     * 
     * @param startCourse
     *            the course.
     */
    public native void setStartCourse( float startCourse );
    
    /**
     * Returns the speed (in m/s at where the journey is about to start), Must be positive.
     * @return the speed (in m/s at where the journey is about to start), Must be positive.
     */
    public native float getStartSpeed();
    
    /**
     * Sets the speed (in m/s at where the journey is about to start), Must be positive.
     * @param startSpeed
     *            the speed (in m/s at where the journey is about to start), Must be positive.
     */
    public native void setStartSpeed( float startSpeed );
}
