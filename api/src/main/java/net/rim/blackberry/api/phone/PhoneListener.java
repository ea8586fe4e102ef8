/*
 * Interface without methods, so an implementing class needs no code.
 */
package net.rim.blackberry.api.phone;

public interface PhoneListener {
}
