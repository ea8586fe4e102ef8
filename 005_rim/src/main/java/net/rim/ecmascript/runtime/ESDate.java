package net.rim.ecmascript.runtime;

/**
 * A Date object; its value is the time in milliseconds since the epoch (NaN if invalid).
 */
public class ESDate extends ESObject
{
    double time;

    public ESDate(GlobalObject realm, double time)
    {
        super("Date", realm.dateProto);
        this.time = time;
    }

    public double getValue()
    {
        return time;
    }
}
