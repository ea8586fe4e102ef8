package net.rim.device.api.lbs.travel;

/**
 * Travel time exception representing a problem with a route.
 * 
 */
public class TravelTimeRouteException extends TravelTimeException
{
	/**
	 * Constructs an exception with the specified error code and message.
	 * 
	 * @param errorCode the error code.
	 * @param message the message.
	 */
	public TravelTimeRouteException( int errorCode, String message )

    {
      // TravelTimeException has no no-argument constructor, so one of its constructors must be
      // called explicitly here.
      super(0,null);
    }
}
