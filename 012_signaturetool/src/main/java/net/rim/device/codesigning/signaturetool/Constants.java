package net.rim.device.codesigning.signaturetool;

/**
 * Constants for the Signature Tool.
 */
public interface Constants
{
    // *****************************************************************************
    // Protocol constants
    // *****************************************************************************
    /** Key for the client ID of a signing authority. */
    public static final String CLIENT_ID = "ClientID";
    /** Key for the Command. */
    public static final String COMMAND = "Command";
    /** Key for the Confirm property. */
    public static final String CONFIRM = "Confirm";
    /** String value of DSA. */
    public static final String DSA = "DSA";
    /** Key for the Error. */
    public static final String ERROR = "Error";
    /** Key for the Hash property. */
    public static final String HASH = "Hash";
    /** String value of HMAC. */
    public static final String HMAC = "HMAC";
    /** Key for the private key. */
    public static final String PRIVATE_KEY = "PrivateKey";
    /** Key for the salt. */
    public static final String SALT = "Salt";
    /** Version number of this protocol. */
    public static final String PROTOCOL_VERSION = "0";
    /** Key for the public key. */
    public static final String PUBLIC_KEY = "PublicKey";
    /** Register Request property. */
    public static final String REGISTER_REQUEST = "Register Request";
    /** Register Response property. */
    public static final String REGISTER_RESPONSE = "Register Response";
    /** Key for the Response. */
    public static final String RESPONSE = "Response";
    /** Revocation Request property. */ 
    public static final String REVOCATION_REQUEST = "Revocation Request";
    /** String value of SHA. */
    public static final String SHA = "SHA";
    /** Key for the signature. */
    public static final String SIGNATURE = "Signature";
    /** Signature Request property. */
    public static final String SIGNATURE_REQUEST = "Signature Request";
    /** Signature Response property. */
    public static final String SIGNATURE_RESPONSE = "Signature Response";
    /** Key for the Signer ID. */
    public static final String SIGNER_ID = "SignerID";
    /** Key for the Response URL. */
    public static final String URL = "URL";
    /** Constant to describe an unknown value. */
    public static final String UNKNOWN = "Unknown";
    /** Key for the version number. */
    public static final String VERSION = "Version";
}
