/*
 * Declares a final estimator class whose members are all native, with no Java bodies. A static
 * getInstance supplies the object. Arrival and departure estimates each come in two forms: one
 * takes a TravelTimeListener and returns a TravelTimeRequest, and one without a listener returns a
 * TravelTime.
 */
package net.rim.device.api.lbs.travel;

import javax.microedition.location.Coordinates;

public final class TravelTimeEstimator {
    public static native TravelTimeEstimator getInstance();

    /**
     * Each of the four estimate methods takes the same start, end, long time and options
     * arguments, and each may throw TravelTimeException.
     */
    public native TravelTimeRequest requestArrivalEstimate(Coordinates start, Coordinates end, long time, TravelTimeOptions travelTimeOptions, TravelTimeListener travelTimeListener) throws TravelTimeException;

    public native TravelTime requestArrivalEstimate(Coordinates start, Coordinates end, long time, TravelTimeOptions travelTimeOptions) throws TravelTimeException;

    public native TravelTimeRequest requestDepartureEstimate(Coordinates start, Coordinates end, long time, TravelTimeOptions travelTimeOptions, TravelTimeListener travelTimeListener) throws TravelTimeException;

    public native TravelTime requestDepartureEstimate(Coordinates start, Coordinates end, long time, TravelTimeOptions travelTimeOptions) throws TravelTimeException;
}
