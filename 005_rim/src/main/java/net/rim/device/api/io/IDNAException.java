/*
 * Checked exception with a message, constructible only from its own package.
 */
package net.rim.device.api.io;

public class IDNAException extends Exception {
   IDNAException(String s) {
      super(s);
   }
}
