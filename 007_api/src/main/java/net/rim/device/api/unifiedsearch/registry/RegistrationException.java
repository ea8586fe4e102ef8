package net.rim.device.api.unifiedsearch.registry;

/**
 * An exception that indicates that verification has failed during the registration of an adapter.
 */
public class RegistrationException extends RuntimeException {

    /**
     * Construct the default exception.
     */
    public RegistrationException() {
    }

    /**
     * Construct the exception with a message.
     * @param message The message.
     */
    public RegistrationException(String message) {
    }
}
