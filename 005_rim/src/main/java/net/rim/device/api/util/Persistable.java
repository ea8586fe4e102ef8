/*
 * Package-level marker that extends net.rim.vm.Persistable and adds no members.
 */
package net.rim.device.api.util;

public abstract interface Persistable extends net.rim.vm.Persistable
{
}
