/*
 * Package-private subclass of BaseRecordEnumeration that declares no members of its own.
 */
package javax.microedition.rms;

class FilterRecordEnumeration extends BaseRecordEnumeration
{
}
