package javax.microedition.rms;

/**
 * Both a RecordEnumeration and a RecordListener, so it can observe record changes.
 */
abstract class BaseRecordEnumeration extends RecordEventGenerator
        implements RecordEnumeration, RecordListener
{
}
