/*
 * Shared base of the record-store enumerations. It implements RecordEnumeration, which walks
 * records forward and backward and returns their content or their id. It also implements
 * RecordListener, so added, changed and deleted records can update the enumeration while
 * keepUpdated is on. Every method is native, and AllRecordEnumeration, FilterRecordEnumeration and
 * SortRecordEnumeration add nothing to it.
 */
package javax.microedition.rms;

abstract class BaseRecordEnumeration extends RecordEventGenerator
        implements RecordEnumeration, RecordListener
{
    public native int numRecords();

    public native byte[] nextRecord() throws RecordStoreException;

    public native int nextRecordId() throws InvalidRecordIDException;

    public native byte[] previousRecord() throws RecordStoreException;

    public native int previousRecordId() throws InvalidRecordIDException;

    public native boolean hasNextElement();

    public native boolean hasPreviousElement();

    public native void reset();

    public native void rebuild();

    public native void keepUpdated(boolean keepUpdated);

    public native boolean isKeptUpdated();

    public native void destroy();

    public native void recordAdded(RecordStore recordStore, int recordId);

    public native void recordChanged(RecordStore recordStore, int recordId);

    public native void recordDeleted(RecordStore recordStore, int recordId);
}
