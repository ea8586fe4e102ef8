/*
 * Holds the literal strings used to build and parse HTTP/1.x messages: separators and line
 * endings, version tokens, method names, header field names and media type names, many of them WAP
 * and mobile types. Every field is a compile-time String constant, implicitly public, static and
 * final in an interface, so code reads them through the interface name or by implementing it.
 * Nothing here checks or builds a message; callers compare and concatenate these values.
 */
package net.rim.device.api.io.http;

/**
 * HttpProtocolConstants is a set of constants related to HTTP 1.0 and 1.1
 */
public interface HttpProtocolConstants {
	/* TAGS */
	
	static final String HTTP_HEADER_FIELD_SEPARATOR = ":" ;
	/**
	 * A header line is name, colon, optional space, value; several values of one field are joined
	 * by this comma, e.g. "gzip,deflate".
	 */
	static final String HTTP_HEADER_VALUE_SEPARATOR	= "," ;
	static final String HTTP_HEADER_SINGLE_SPACE	= " " ;
	/**
	 * Every HTTP line ending, the CRLF on the next line, ends with this character, so splitting on
	 * it and trimming a trailing \r reads both forms.
	 */
	static final String HTTP_HEADER_SINGLE_LF		= "\n" ;
	static final String HTTP_HEADER_SINGLE_CRLF		= "\r\n" ;
	/**
	 * The CRLF ending the last header line plus the empty line; the first index of this string in
	 * a buffer marks the end of the headers, and the body starts 4 characters later.
	 */
	static final String HTTP_HEADER_DOUBLE_CRLF		= "\r\n\r\n" ;
	/**
	 * Same value as HTTP_VERSION_11, as HTTP_VERSION_1_0 is as HTTP_VERSION_10; compile-time
	 * constants are interned, so equals and == both hold between each pair.
	 */
	static final String HTTP_VERSION				= "HTTP/1.1" ;
	static final String HTTP_VERSION_1_0			= "HTTP/1.0" ;		
	/**
	 * Request target for a URL with an empty path, giving the request line "GET / HTTP/1.1".
	 */
	static final String HTTP_MINIMUM_FILE_REQUEST	= "/" ;

	/* Request Method Values */
	
	static final String HTTP_METHOD_OPTIONS			= "OPTIONS" ;
	/**
	 * Method tokens are case-sensitive, so these must be sent and compared exactly as written.
	 */
	static final String HTTP_METHOD_GET				= "GET" ;
	static final String HTTP_METHOD_HEAD			= "HEAD" ;
	static final String HTTP_METHOD_POST			= "POST" ;
	static final String HTTP_METHOD_PUT				= "PUT" ;
	static final String HTTP_METHOD_DELETE			= "DELETE" ;
	static final String HTTP_METHOD_TRACE			= "TRACE" ;
	static final String HTTP_METHOD_CONNECT			= "CONNECT" ;	
	/**
	 * SUBSCRIBE, UNSUBSCRIBE and NOTIFY are not HTTP/1.1 methods; they come from event protocols
	 * that reuse HTTP message syntax.
	 */
	static final String HTTP_METHOD_SUBSCRIBE		= "SUBSCRIBE" ;
	static final String HTTP_METHOD_UNSUBSCRIBE		= "UNSUBSCRIBE" ;
	static final String HTTP_METHOD_NOTIFY			= "NOTIFY" ;	
	
	/* Header Values */
	
	static final String HEADER_ACCEPT				= "Accept" ;
	/**
	 * Header names are case-insensitive on the wire, so match received names with
	 * equalsIgnoreCase; the casing here is only what gets sent, and "Content-Id" below still
	 * matches a received "Content-ID".
	 */
	static final String HEADER_ACCEPT_CHARSET		= "Accept-Charset" ;
	static final String HEADER_ACCEPT_ENCODING		= "Accept-Encoding" ;
	static final String HEADER_ACCEPT_LANGUAGE		= "Accept-Language" ;
	static final String HEADER_ACCEPT_RANGES		= "Accept-Ranges" ;
	static final String HEADER_AGE					= "Age" ;
	static final String HEADER_ALLOW				= "Allow" ;
	static final String HEADER_AUTHORIZATION		= "Authorization" ;
	static final String HEADER_CACHE_CONTROL		= "Cache-Control" ;
	static final String HEADER_CONNECTION			= "Connection" ;
	static final String HEADER_CONTENT_ENCODING		= "Content-Encoding" ;
	static final String HEADER_CONTENT_ID			= "Content-Id" ;
	static final String HEADER_CONTENT_LANGUAGE		= "Content-Language" ;
	/**
	 * A decimal byte count of the body: with a value of 120 the reader takes exactly 120 bytes
	 * after the HTTP_HEADER_DOUBLE_CRLF boundary.
	 */
	static final String HEADER_CONTENT_LENGTH		= "Content-Length" ;
	static final String HEADER_CONTENT_LOCATION		= "Content-Location" ;
	static final String HEADER_CONTENT_MD5			= "Content-MD5" ;
	static final String HEADER_CONTENT_RANGE		= "Content-Range" ;
	static final String HEADER_CONTENT_TYPE			= "Content-Type" ;
	static final String HEADER_COOKIE				= "Cookie" ;
	/**
	 * Cookie and Cookie2 are sent by the client, answering the server's Set-Cookie and Set-Cookie2
	 * further down.
	 */
	static final String HEADER_COOKIE2				= "Cookie2" ;	
	static final String HEADER_DATE					= "Date" ;
	static final String HEADER_ETAG					= "ETag" ;
	static final String HEADER_EXPECT				= "Expect" ;
	static final String HEADER_EXPIRES				= "Expires" ;
	static final String HEADER_FROM					= "From" ;
	static final String HEADER_HOST					= "Host" ;
	static final String HEADER_IF_MATCH				= "If-Match" ;
	static final String HEADER_IF_MODIFIED_SINCE	= "If-Modified-Since" ;
	static final String HEADER_IF_NONE_MATCH		= "If-None-Match" ;
	static final String HEADER_IF_RANGE				= "If-Range" ;
	static final String HEADER_IF_UNMODIFIED_SINCE	= "If-Unmodified-Since" ;
    static final String HEADER_KEEP_ALIVE			= "Keep-Alive" ;
	static final String HEADER_LAST_MODIFIED		= "Last-Modified" ;
	static final String HEADER_LOCATION				= "Location" ;
	static final String HEADER_MAX_FORWARDS			= "Max-Forwards" ;
	static final String HEADER_PRAGMA				= "Pragma" ;
	static final String HEADER_PROXY_AUTHENTICATE	= "Proxy-Authenticate" ;
	static final String HEADER_PROXY_AUTHORIZATION	= "Proxy-Authorization" ;
	/**
	 * A partly answered Range request carries Content-Range, and a reply with several ranges uses
	 * multipart/byteranges.
	 */
	static final String HEADER_RANGE				= "Range" ;
	static final String HEADER_REFERER				= "Referer" ;
	static final String HEADER_RETRY_AFTER			= "Retry-After" ;
	static final String HEADER_SERVER				= "Server" ;
	static final String HEADER_SET_COOKIE			= "Set-Cookie" ;
	static final String HEADER_SET_COOKIE2			= "Set-Cookie2" ;	
	static final String HEADER_TE					= "TE" ;
	static final String HEADER_TRAILER				= "Trailer" ;
	/**
	 * When Transfer-Encoding is present, for example chunked, it rather than Content-Length
	 * determines where the body ends.
	 */
	static final String HEADER_TRANSFER_ENCODING	= "Transfer-Encoding" ;
	static final String HEADER_UPGRADE				= "Upgrade" ;
	static final String HEADER_USER_AGENT			= "User-Agent" ;
	static final String HEADER_VARY					= "Vary" ;
	static final String HEADER_VIA					= "Via" ;
	static final String HEADER_WARNING				= "Warning" ;
	/**
	 * The name drops the WWW- prefix but the value keeps it; the client answers this challenge
	 * with Authorization, as it answers Proxy-Authenticate with Proxy-Authorization.
	 */
	static final String HEADER_AUTHENTICATE			= "WWW-Authenticate" ;
	static final String HEADER_X_WAP_CONTENT_URI 	= "X-Wap-Content-URI" ;

	/* Protocol Values */
	
	static final String HTTP_VERSION_1_PREFIX		= "HTTP/1." ;	
	/**
	 * HTTP_VERSION_1_PREFIX, just above, matches both: "HTTP/1.0 200 OK".startsWith("HTTP/1.") is
	 * true, and the character at index 7 tells 0 from 1.
	 */
	static final String HTTP_VERSION_10				= "HTTP/1.0" ;
	static final String HTTP_VERSION_11				= "HTTP/1.1" ;
	
	/* IANA ContentType Values */

	static final String CONTENT_TYPE_STAR_STAR								= "*/*" ;
	static final String CONTENT_TYPE_TEXT_STAR								= "text/*" ;
	/**
	 * Media type names are case-insensitive and a received Content-Type may carry parameters, as
	 * in "text/html; charset=utf-8", so compare only the part before any semicolon, ignoring case.
	 */
	static final String CONTENT_TYPE_TEXT_HTML								= "text/html" ;
	static final String CONTENT_TYPE_TEXT_PLAIN								= "text/plain" ;
	static final String CONTENT_TYPE_TEXT_X_HDML							= "text/x-hdml" ;
	static final String CONTENT_TYPE_TEXT_X_TTML							= "text/x-ttml" ;
	static final String CONTENT_TYPE_TEXT_X_VCALENDAR						= "text/x-vcalendar" ;
	static final String CONTENT_TYPE_TEXT_X_VCARD							= "text/x-vcard" ;
	/**
	 * WAP markup has a text form and a binary form with a c suffix, e.g. text/vnd.wap.wml and
	 * application/vnd.wap.wmlc.
	 */
	static final String CONTENT_TYPE_TEXT_VND_WAP_WML						= "text/vnd.wap.wml" ;
	static final String CONTENT_TYPE_TEXT_VND_WAP_WMLSCRIPT					= "text/vnd.wap.wmlscript" ;
	static final String CONTENT_TYPE_TEXT_VND_WAP_WTA_EVENT					= "text/vnd.wap.wta-event" ;

	/**
	 * Covers the four types after it and multipart/related; a multipart body is split into parts
	 * at the boundary named in its Content-Type parameters.
	 */
	static final String CONTENT_TYPE_MULTIPART_STAR							= "multipart/*" ;
	static final String CONTENT_TYPE_MULTIPART_MIXED						= "multipart/mixed" ;
	static final String CONTENT_TYPE_MULTIPART_FORM_DATA					= "multipart/form-data" ;
	static final String CONTENT_TYPE_MULTIPART_BYTERANGES					= "multipart/byteranges" ;
	static final String CONTENT_TYPE_MULTIPART_ALTERNATIVE					= "multipart/alternative" ;
	
	static final String CONTENT_TYPE_MULTIPART_RELATED						= "multipart/related" ;
	
	static final String CONTENT_TYPE_APPLICATION_STAR						= "application/*" ;
	static final String CONTENT_TYPE_APPLICATION_JAVA_VM					= "application/java-vm" ;
	static final String CONTENT_TYPE_APPLICATION_X_WWW_FORM_URLENCODED		= "application/x-www-form-urlencoded" ;
	static final String CONTENT_TYPE_APPLICATION_X_HDMLC					= "application/x-hdmlc" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_WMLC				= "application/vnd.wap.wmlc" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_WMLSCRIPTC			= "application/vnd.wap.wmlscriptc" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_WTA_EVENTC			= "application/vnd.wap.wta-eventc" ;
		
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_UAPROF							= "application/vnd.wap.uaprof" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_WTLS_CA_CERTIFICATE			= "application/vnd.wap.wtls-ca-certificate" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_WTLS_USER_CERTIFICATE			= "application/vnd.wap.wtls-user-certificate" ;
	static final String CONTENT_TYPE_APPLICATION_X_X509_CA_CERT							= "application/x-x509-ca-cert" ;
	static final String CONTENT_TYPE_APPLICATION_X_X509_USER_CERT						= "application/x-x509-user-cert" ;
		
	static final String CONTENT_TYPE_IMAGE_STAR 			= "image/*" ;
	static final String CONTENT_TYPE_IMAGE_BMP 				= "image/bmp" ;	
	static final String CONTENT_TYPE_IMAGE_GIF 				= "image/gif" ;
	static final String CONTENT_TYPE_IMAGE_JPEG 			= "image/jpeg" ;
	static final String CONTENT_TYPE_IMAGE_TIFF 			= "image/tiff" ;
	static final String CONTENT_TYPE_IMAGE_PNG 				= "image/png" ;
	static final String CONTENT_TYPE_IMAGE_SVG_PLUS_XML		= "image/svg+xml" ;
	static final String CONTENT_TYPE_IMAGE_VND_WAP_WBMP 	= "image/vnd.wap.wbmp" ;
	
	/* MMS Multipart Content type values */
	
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_MULTIPART_STAR			= "application/vnd.wap.multipart.*" ;
	/**
	 * The wildcard just above has no slash-star form; a prefix test on
	 * "application/vnd.wap.multipart." matches these four and multipart.related further down.
	 */
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_MULTIPART_MIXED		= "application/vnd.wap.multipart.mixed" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_MULTIPART_FORM_DATA	= "application/vnd.wap.multipart.form-data" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_MULTIPART_BYTERANGES 	= "application/vnd.wap.multipart.byteranges" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_MULTIPART_ALTERNATIVE	= "application/vnd.wap.multipart.alternative" ;

	/* XML content type values */
	
	static final String CONTENT_TYPE_APPLICATION_XML						= "application/xml" ;
	/**
	 * XML arrives as application/xml or text/xml, and a +xml suffix, as on the Atom and RSS types,
	 * also marks XML syntax; a generic check tests both exact types and names ending in "+xml".
	 */
	static final String CONTENT_TYPE_TEXT_XML								= "text/xml" ;
	static final String CONTENT_TYPE_APPLICATION_ATOM_PLUS_XML				= "application/atom+xml" ;
	static final String CONTENT_TYPE_APPLICATION_RSS_PLUS_XML				= "application/rss+xml" ;
	
	/* WAP content type values */
	
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_WBXML 				= "application/vnd.wap.wbxml" ;
	static final String CONTENT_TYPE_APPLICATION_X_X968_CROSS_CERT				= "application/x-x968-cross-cert" ;
	static final String CONTENT_TYPE_APPLICATION_X_X968_CA_CERT					= "application/x-x968-ca-cert" ;
	static final String CONTENT_TYPE_APPLICATION_X_X968_USER_CERT				= "application/x-x968-user-cert" ;
	
	/* Service Indication SI content type values  */
	
	static final String CONTENT_TYPE_TEXT_VND_WAP_SI			= "text/vnd.wap.si" ;
	/**
	 * Each application/...c type is the binary (WBXML) form of the text type before it: si to sic,
	 * sl to slc, and co to coc below.
	 */
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_SIC	= "application/vnd.wap.sic" ;
	static final String CONTENT_TYPE_TEXT_VND_WAP_SL			= "text/vnd.wap.sl" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_SLC	= "application/vnd.wap.slc" ;
	
	/* Cache Operation CO content type values  */
	
	static final String CONTENT_TYPE_TEXT_VND_WAP_CO			= "text/vnd.wap.co" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_COC	= "application/vnd.wap.coc" ;
	
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_MULTIPART_RELATED		= "application/vnd.wap.multipart.related" ;
	
	/* Service Indication SIA content type values  */
	
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_SIA					= "application/vnd.wap.sia" ;

	static final String CONTENT_TYPE_TEXT_VND_WAP_CONNECTIVITY_XML				= "text/vnd.wap.connectivity-xml" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_CONNECTIVITY_WBXML		= "application/vnd.wap.connectivity-wbxml" ;

	static final String CONTENT_TYPE_APPLICATION_PKCS7_MIME						= "application/pkcs7-mime" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_HASHED_CERTIFICATE		= "application/vnd.wap.hashed-certificate" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_SIGNED_CERTIFICATE		= "application/vnd.wap.signed-certificate" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_CERT_RESPONSE			= "application/vnd.wap.cert-response" ;

	static final String CONTENT_TYPE_APPLICATION_XHTML_PLUS_XML					= "application/xhtml+xml" ;
	
	static final String CONTENT_TYPE_APPLICATION_WML_PLUS_XML						= "application/wml+xml" ;
	static final String CONTENT_TYPE_TEXT_CSS										= "text/css" ;
	
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_MMS_MESSAGE				= "application/vnd.wap.mms-message" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_ROLLOVER_CERTIFICATE		= "application/vnd.wap.rollover-certificate" ;
	
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_LOCC_PLUS_WBXML 			= "application/vnd.wap.locc+wbxml" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_LOC_PLUS_XML				= "application/vnd.wap.loc+xml" ;
	
	static final String CONTENT_TYPE_APPLICATION_VND_SYNCML_DM_PLUS_WBXML			= "application/vnd.syncml.dm+wbxml" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_SYNCML_DM_PLUS_XML				= "application/vnd.syncml.dm+xml" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_SYNCML_NOTIFICATION			= "application/vnd.syncml.notification" ;	
	
	/**
	 * XHTML and WML each appear under several types here and above; a content check may need to
	 * accept all of them.
	 */
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_XHTML_PLUS_XML				= "application/vnd.wap.xhtml+xml" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_WV_CSP_CIR						= "application/vnd.wv.csp.cir" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_OMA_DD_XML						= "application/vnd.oma.dd+xml" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_OMA_DRM_MESSAGE				= "application/vnd.oma.drm.message" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_OMA_DRM_CONTENT				= "application/vnd.oma.drm.content" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_OMA_DRM_RIGHTS_PLUS_XML		= "application/vnd.oma.drm.rights+xml" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_OMA_DRM_RIGHTS_PLUS_WBXML		= "application/vnd.oma.drm.rights+wbxml" ;
	static final String CONTENT_TYPE_APPLICATION_VND_WAP_WML_PLUS_XML				= "application/vnd.wap.wml+xml" ;	
	static final String CONTENT_TYPE_APPLICATION_VND_OMA_DRM_ROAP_TRIGGER_WBXML		= "application/vnd.oma.drm.roap-trigger+wbxml" ;	
	
	/* Other content type values */
	
	static final String CONTENT_TYPE_TEXT_JAVASCRIPT			= "text/javascript" ;
	/**
	 * Script content comes under many types, including the application/ variants and versioned
	 * forms; recognising script means testing against all of them.
	 */
	static final String CONTENT_TYPE_TEXT_ECMASCRIPT			= "text/ecmascript" ;	
	static final String CONTENT_TYPE_APPLICATION_JAVASCRIPT		= "application/javascript" ;
	static final String CONTENT_TYPE_APPLICATION_ECMASCRIPT		= "application/ecmascript" ;	
	static final String CONTENT_TYPE_APPLICATION_X_JAVASCRIPT	= "application/x-javascript" ;	
	/**
	 * "text/javascript1.2".startsWith(CONTENT_TYPE_TEXT_JAVASCRIPT) is true, so a prefix test on
	 * text/javascript also catches these three versioned types.
	 */
	static final String CONTENT_TYPE_TEXT_JAVASCRIPT_1_1		= "text/javascript1.1" ;
	static final String CONTENT_TYPE_TEXT_JAVASCRIPT_1_2		= "text/javascript1.2" ;
	static final String CONTENT_TYPE_TEXT_JAVASCRIPT_1_3		= "text/javascript1.3" ;	
	static final String CONTENT_TYPE_TEXT_JSCRIPT				= "text/jscript" ;
	static final String CONTENT_TYPE_TEXT_LIVESCRIPT			= "text/livescript" ;
}
