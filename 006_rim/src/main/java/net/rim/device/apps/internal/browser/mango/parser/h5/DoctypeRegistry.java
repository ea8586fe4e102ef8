package net.rim.device.apps.internal.browser.mango.parser.h5;

import net.rim.device.api.util.IntHashtable;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * This class contains the list of known doctypes.
 */
final class DoctypeRegistry extends IntHashtable {
    /** The singleton instance. */
    private static final DoctypeRegistry INSTANCE = new DoctypeRegistry();
    
    /** The min known doctype length. */
    private int minLength = Integer.MAX_VALUE;
    
    /** The max known doctype length. */
    private int maxLength;
    
    /** Known legacy doctypes (compared case-insensitively). */
    private String[] legacyDoctypes;

    /** The xhtml 1 doctype prefix array. */
    private String[] xhtml1Prefixes;
    
    /** The html 4.01 doctype prefix array. */
    private String[] html401Prefixes;
    
    /** The ibm xhtml system id. */
    private String ibmXhtmlSystemId;
    
    /**
     * Gets the single instance of DoctypeRegistry.
     * @return single instance of DoctypeRegistry
     */
    static DoctypeRegistry getInstance() {
        return INSTANCE;
    }
    
    /**
     * Instantiates a new doctype registry.
     */
    private DoctypeRegistry() {
        // KNOWN doctypes (case-INsensitive)
        addDoctype("+//Silmaril//dtd html Pro v0r11 19970101//");
        addDoctype("-//AdvaSoft Ltd//DTD HTML 3.0 asWedit + extensions//");
        addDoctype("-//AS//DTD HTML 3.0 asWedit + extensions//");
        addDoctype("-//IETF//DTD HTML 2.0 Level 1//");
        addDoctype("-//IETF//DTD HTML 2.0 Level 2//");
        addDoctype("-//IETF//DTD HTML 2.0 Strict Level 1//");
        addDoctype("-//IETF//DTD HTML 2.0 Strict Level 2//");
        addDoctype("-//IETF//DTD HTML 2.0 Strict//");
        addDoctype("-//IETF//DTD HTML 2.0//");
        addDoctype("-//IETF//DTD HTML 2.1E//");
        addDoctype("-//IETF//DTD HTML 3.0//");
        addDoctype("-//IETF//DTD HTML 3.2 Final//");
        addDoctype("-//IETF//DTD HTML 3.2//");
        addDoctype("-//IETF//DTD HTML 3//");
        addDoctype("-//IETF//DTD HTML Level 0//");
        addDoctype("-//IETF//DTD HTML Level 1//");
        addDoctype("-//IETF//DTD HTML Level 2//");
        addDoctype("-//IETF//DTD HTML Level 3//");
        addDoctype("-//IETF//DTD HTML Strict Level 0//");
        addDoctype("-//IETF//DTD HTML Strict Level 1//");
        addDoctype("-//IETF//DTD HTML Strict Level 2//");
        addDoctype("-//IETF//DTD HTML Strict Level 3//");
        addDoctype("-//IETF//DTD HTML Strict//");
        addDoctype("-//IETF//DTD HTML//");
        addDoctype("-//Metrius//DTD Metrius Presentational//");
        addDoctype("-//Microsoft//DTD Internet Explorer 2.0 HTML Strict//");
        addDoctype("-//Microsoft//DTD Internet Explorer 2.0 HTML//");
        addDoctype("-//Microsoft//DTD Internet Explorer 2.0 Tables//");
        addDoctype("-//Microsoft//DTD Internet Explorer 3.0 HTML Strict//");
        addDoctype("-//Microsoft//DTD Internet Explorer 3.0 HTML//");
        addDoctype("-//Microsoft//DTD Internet Explorer 3.0 Tables//");
        addDoctype("-//Netscape Comm. Corp.//DTD HTML//");
        addDoctype("-//Netscape Comm. Corp.//DTD Strict HTML//");
        addDoctype("-//O'Reilly and Associates//DTD HTML 2.0//");
        addDoctype("-//O'Reilly and Associates//DTD HTML Extended 1.0//");
        addDoctype("-//O'Reilly and Associates//DTD HTML Extended Relaxed 1.0//");
        addDoctype("-//SoftQuad Software//DTD HoTMetaL PRO 6.0::19990601::extensions to HTML 4.0//");
        addDoctype("-//SoftQuad//DTD HoTMetaL PRO 4.0::19971010::extensions to HTML 4.0//");
        addDoctype("-//Spyglass//DTD HTML 2.0 Extended//");
        addDoctype("-//SQ//DTD HTML 2.0 HoTMetaL + extensions//");
        addDoctype("-//Sun Microsystems Corp.//DTD HotJava HTML//");
        addDoctype("-//Sun Microsystems Corp.//DTD HotJava Strict HTML//");
        addDoctype("-//W3C//DTD HTML 3 1995-03-24//");
        addDoctype("-//W3C//DTD HTML 3.2 Draft//");
        addDoctype("-//W3C//DTD HTML 3.2 Final//");
        addDoctype("-//W3C//DTD HTML 3.2//");
        addDoctype("-//W3C//DTD HTML 3.2S Draft//");
        addDoctype("-//W3C//DTD HTML 4.0 Frameset//");
        addDoctype("-//W3C//DTD HTML 4.0 Transitional//");
        addDoctype("-//W3C//DTD HTML Experimental 19960712//");
        addDoctype("-//W3C//DTD HTML Experimental 970421//");
        addDoctype("-//W3C//DTD W3 HTML//");
        addDoctype("-//W3O//DTD W3 HTML 3.0//");
        addDoctype("-//WebTechs//DTD Mozilla HTML 2.0//");
        addDoctype("-//WebTechs//DTD Mozilla HTML//");
        // Legacy doctypes (exact match, case-insensitive)
        String[] legacyType = {
            "-//W3O//DTD W3 HTML Strict 3.0//EN//",
            "-/W3C/DTD HTML 4.0 Transitional/EN",
            "HTML"
        };
        // Unlike the table above, these entries must equal the whole stripped doctype, ignoring
        // case; a prefix is not enough.
        this.legacyDoctypes = legacyType;
        // XHTML 1.0 doctypes (case-InSENSITIVE)
        String[] xhtml1Type =
            {"-//W3C//DTD XHTML 1.0 Frameset//", "-//W3C//DTD XHTML 1.0 Transitional//"};
        // These and the HTML 4.01 prefixes are matched as case-insensitive prefixes, so trailing
        // language or URL parts may follow.
        this.xhtml1Prefixes = xhtml1Type;
        // HTML 4.01 doctypes (case-InSENSITIVE)
        String[] html401Type = {
            "-//W3C//DTD HTML 4.01 Frameset//",
            "-//W3C//DTD HTML 4.01 Transitional//"
        };
        this.html401Prefixes = html401Type;
        // System id of IBM XHTML 1.0 (case-InSENSITIVE)
        String ibmSysId = "http://www.ibm.com/data/dtd/v11/ibmxhtml1-transitional.dtd";
        this.ibmXhtmlSystemId = ibmSysId;
    }
    
    /**
     * Adds the doctype.
     * @param entry the entry
     */
    private void addDoctype(String entry) {
        // The key is the case-insensitive hash of the whole entry. isKnownDoctype rebuilds the
        // same hash over input prefixes to find it.
        put(StringUtils.hashCode(entry, 0, entry.length(), true), entry);
        int len = entry.length();
        // minLength and maxLength bound the prefix lengths isKnownDoctype has to probe.
        minLength = Math.min(minLength, len);
        maxLength = Math.max(maxLength, len);
    }

    /**
     * Returns true if the given string starts with a known doctype.
     * @param strippedDoctype a doctype string without '!doctype ' prefix
     * @return true if a known doctype
     */
    final boolean isKnownDoctype(String strippedDoctype) {
        // The input matches when one of its prefixes, between minLength and min(length, maxLength)
        // chars long, equals an entry ignoring case. For example, with minLength 19 and a 25-char
        // input, the prefixes of 19 through 25 chars are tried.
        int doctypeLen = strippedDoctype.length();
        
        // quick length check for best performance.
        if (doctypeLen < minLength) {
            return false;
        }
        
        // inner loop that look for match of length mappedLen
        int maxMappedLen = Math.min(doctypeLen, maxLength);
        int mappedLen = minLength;
        int hashCode = StringUtils.hashCode(strippedDoctype, 0, mappedLen, true);
        while (true) {
            // A hash hit is confirmed with a case-insensitive region compare, because different
            // strings can share a hash.
            Object val = get(hashCode);
            if (val != null && StringUtils.regionMatches(strippedDoctype, 0,
                    (String) val, 0, mappedLen, true)) {
                return true;
            }
            // Once the prefix reaches maxLength or the input's end, nothing longer can match. Text
            // past maxLength is never examined.
            if (mappedLen == maxMappedLen) {
                return false;
            }
            // Extends the prefix hash by one lowercased char. This only finds entries if
            // StringUtils.hashCode(..., true) uses this same base-31 formula over lowercased
            // chars.
            hashCode = hashCode * 31
                       + StringUtils.lowerCase(strippedDoctype.charAt(mappedLen));
            mappedLen++;
        }
    }

    /**
     * Returns true if the given string is one of the known (and constant)
     * Legacy doctypes.
     * @param strippedDoctype a doctype string without '!doctype ' prefix
     * @return Match result
     */
    final boolean isLegacyDoctype(final String strippedDoctype) {
        for (int i = legacyDoctypes.length - 1; i >= 0; i--) {
            if (legacyDoctypes[i].equalsIgnoreCase(strippedDoctype)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts with any.
     * @param string the string
     * @param prefixStrings the prefix strings
     * @return true, if successful
     */
    private static boolean startsWithAny(final String string, final String[] prefixStrings) {
        for (int i = prefixStrings.length - 1; i >= 0; i--) {
            if (StringUtils.startsWith(string, prefixStrings[i], true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the given doctype is a known XHTML 1.0 transitional or
     * frame-set one.
     * @param strippedDoctype a doctype string without '!doctype ' prefix
     * @return Match result
     */
    final boolean isXhtml1Doctype(final String strippedDoctype) {
        return startsWithAny(strippedDoctype, xhtml1Prefixes);
    }

    /**
     * Returns true if the given doctype is a known HTML 4.01 transitional or
     * frame-set one.
     * @param strippedDoctype a doctype string without '!doctype ' prefix
     * @return Match result
     */
    final boolean isHtml401Doctype(final String strippedDoctype) {
        return startsWithAny(strippedDoctype, html401Prefixes);
    }

    /**
     * Returns true if the given string is the IBM XHTML System ID.
     * @param strippedDoctype a doctype string without '!doctype ' prefix
     * @return Match result
     */
    final boolean isIbmXhtmlSystemId(final String strippedDoctype) {
        // Whole-string, case-insensitive compare; a prefix or a longer string does not match.
        return ibmXhtmlSystemId.equalsIgnoreCase(strippedDoctype);
    }
}
