package net.rim.device.codesigning.signaturetool;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A Properties map that can add an "HMAC" entry computed over its own contents.
 */
public class HMACProperties extends Properties {

    /**
     * Computes HMAC-SHA1 over every key and its value, taken in sorted key order in the same way
     * as SignProperties, and sets its Base64 form as the property "HMAC".
     */
    public void HMAC(HMACKey key) {
        String[] items = (String[]) keySet().toArray(new String[0]);
        Arrays.sort(items);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getData(), "HmacSHA1"));
            for (int i = 0; i < items.length; i++) {
                mac.update(items[i].getBytes());
                mac.update(getProperty(items[i]).getBytes());
            }
            setProperty(Constants.HMAC, new String(Base64.encode(mac.doFinal())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
