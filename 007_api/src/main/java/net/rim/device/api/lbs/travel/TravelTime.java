package net.rim.device.api.lbs.travel;

import javax.microedition.location.Coordinates;

/**
 * The description of a request to calculate travel time.
 * 
 * A request consists of a starting position (start,startTime) and an ending position (end,endTime). The request may 
 * also involve certain request-related options. Start time may be valid values or one of the following reserved values:
 * {@link #START_NOW}. End times need to be valid values.
 */
public final class TravelTime
{
    /**
     * Special value used to indicate when a trip should start as soon as travel time calculation is called.
     */
    public static final long START_NOW = 0l;
    
    /**
     * The default constructor. The request begins and ends at unspecified times & locations and has default request options.  
     */
    public TravelTime()
    {

    }

    /**
     * The copy constructor.
     */
    public TravelTime( TravelTime travelTime)
    {

    }
 
    /**
     * Get the request this travel time belongs to.
     * 
     * @return The request.
     */
    public native TravelTimeRequest getRequest();

    /**
     * Get the starting position.
     * 
     * @return The starting position.
     */
    public native Coordinates getStart();

    /**
     * Set the starting position.
     * 
     * @param start
     *            the starting position.
     */
    public native void setStart( Coordinates start );

    /**
     * Get the ending position.
     * 
     * @return The ending position.
     */
    public native Coordinates getEnd();

    /**
     * Set the ending position.
     * 
     * @param end
     *            the ending position.
     */
    public native void setEnd( Coordinates end );

    /**
     * Get the start time.
     * 
     * @return The start time.
     */
    public native long getStartTime();

    /**
     * Set the start time.
     * 
     * @param startTime
     *            the start time.
     */
    public native void setStartTime( long startTime );

    /**
     * Get the end time.
     * 
     * @return The end time.
     */
    public native long getEndTime();

    /**
     * Set the end time.
     * 
     * @param endTime
     *            the end time.
     */
    public native void setEndTime( long endTime );

    /**
     * Get the options that will be used for this request.
     * 
     * @return The options that will be used for this request.
     */
    public native TravelTimeOptions getOptions();

    /**
     * Set the options that will be used for this request.
     * 
     * @param options
     *            the options.
     */
    public native void setOptions( TravelTimeOptions options );

    /**
     * Get the elapsed travel time in seconds. May be zero if the start and end time are the same.
     * 
     * @return The elapsed travel time in seconds.
     */
    public native long getElapsedTime();

    /**
     * Get the total travel distance in feet.
     * 
     * @return The total travel distance in feet.
     */
    public native long getDistance();

    /**
     * Set the elapsed travel time in seconds. It may be zero if the start and end time are the same.
     * 
     * @param elapsedTime 
     *            The elapsed travel time
     */
    public native void setElapsedTime( long elapsedTime );
    
    /**
     * Set the total travel distance in feet.
     * @param distance 
     *          The total travel distance in feet.
     */
    public native void setDistance( long distance );
}
