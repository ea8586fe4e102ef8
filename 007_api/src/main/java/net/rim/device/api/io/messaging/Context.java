/*
 * Holds a name together with an optional ConnectionFactory and an optional CredentialsCollector,
 * which are read back through the three getters. The four constructors cover every combination of
 * the two optional parts.
 */
package net.rim.device.api.io.messaging;

import net.rim.device.api.io.transport.ConnectionFactory;

public final class Context {
    public Context( String name ) {
    }
    
    public Context( String name, ConnectionFactory connectionFactory ) {
    }
    
    public Context( String name, CredentialsCollector credentialsCollector ) {
    }
    
    public Context( String name, ConnectionFactory connectionFactory, CredentialsCollector credentialsCollector ) {
    }
    
    public native String getName();
    public native ConnectionFactory getConnectionFactory();
    public native CredentialsCollector getCredentialsCollector();
}
