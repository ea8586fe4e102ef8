/*
 * Checked exception with only the implicit no-argument constructor, so callers must catch or
 * declare it.
 */
package net.rim.device.api.xml.parsers;

public class ParserConfigurationException extends Exception {
}
