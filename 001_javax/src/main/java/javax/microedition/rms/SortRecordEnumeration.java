/*
 * Package-private subclass of BaseRecordEnumeration that declares no members of its own.
 */
package javax.microedition.rms;

class SortRecordEnumeration extends BaseRecordEnumeration
{
}
