/*
 * Holds SOAP version, encoding-style and XSD type-name constants as plain values.
 */
package net.rim.device.api.io.parser.soap;

public class SOAPConstants {
    public static final int VERSION_UNKNOWN = -1;
    public static final int VERSION_1_1 = 0;
    public static final int VERSION_1_2 = 1;
    /**
     * The 2_x versions reuse 0 and 1 from the 1_x pair, so one switch cannot carry cases for both
     * sets.
     */
    public static final int VERSION_2_1 = 0;
    public static final int VERSION_2_2 = 1;
    public static final int RPC_ENCODED = 0;
    public static final int DOCUMENT_LITERAL = 1;
    public static final String XSD_DECIMAL = "xsd:decimal";
    public static final String XSD_LONG = "xsd:long";
    public static final String XSD_INT = "xsd:int";
    public static final String XSD_STRING = "xsd:string";
}
