package net.rim.device.codesigning.signaturetool;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Routes the connections to the signing authorities through an HTTP proxy, and asks the user for
 * the proxy's user name and password when the proxy requests them.
 */
public class ProxyAuthenticator extends Authenticator {

    private static final String[] SCHEMES = { "http", "https" };

    public static void setProxySettings(String host, String port) {
        for (int i = 0; i < SCHEMES.length; i++) {
            System.setProperty(SCHEMES[i] + ".proxyHost", host);
            System.setProperty(SCHEMES[i] + ".proxyPort", port);
        }
        Authenticator.setDefault(new ProxyAuthenticator());
    }

    public static void clearProxySettings() {
        for (int i = 0; i < SCHEMES.length; i++) {
            System.clearProperty(SCHEMES[i] + ".proxyHost");
            System.clearProperty(SCHEMES[i] + ".proxyPort");
        }
        Authenticator.setDefault(null);
    }

    protected PasswordAuthentication getPasswordAuthentication() {
        if (getRequestorType() != RequestorType.PROXY) {
            return null;
        }
        RequestProxyInformation request = new RequestProxyInformation(null);
        if (request.isCancelled() || request.getUserName() == null) {
            return null;
        }
        return new PasswordAuthentication(request.getUserName(), request.getPassword().toCharArray());
    }
}
