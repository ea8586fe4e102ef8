/*
 * Class with no declared members, only its implicit public constructor.
 */
package net.rim.device.api.xml.parsers;

public class SAXParser {
}
