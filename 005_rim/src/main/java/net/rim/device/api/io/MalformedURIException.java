/*
 * Checked exception, with optional message, that only package code can construct.
 */
package net.rim.device.api.io;

public class MalformedURIException extends Exception {
   MalformedURIException() {
   }

   MalformedURIException(String s) {
      super(s);
   }
}
