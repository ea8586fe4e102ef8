/*
 * Unchecked exception declared by RegisterableDataSource.register and deregister. As a
 * RuntimeException, it does not have to be caught by callers.
 */
package net.rim.device.api.unifiedsearch.registry;

public class RegistrationException extends RuntimeException {

    public RegistrationException() {
        super();
    }

    public RegistrationException(String s) {
        super(s);
    }

}
