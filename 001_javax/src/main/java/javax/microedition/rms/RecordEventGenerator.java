/*
 * Empty package-private abstract base class that BaseRecordEnumeration extends.
 */
package javax.microedition.rms;

abstract class RecordEventGenerator
{
}
