/*
 * Class with no declared members, only its implicit public constructor.
 */
package net.rim.device.api.lbs.travel;

public class TravelTimeRequest {
}
