package net.rim.vm;

/**
 * Marker interface with no members for objects that may be kept in persistent storage.
 */
public interface Persistable
{
}
