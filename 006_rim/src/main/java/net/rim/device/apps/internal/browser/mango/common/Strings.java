package net.rim.device.apps.internal.browser.mango.common;

import net.rim.device.api.util.ToIntHashtable;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * The browser's string table: tag and attribute names, numbered so that code can refer to them by
 * index (TAGSLC.get(50) is "img", ATTRIBUTESLC.get(125) is "href"), input types, MIME types, DOM
 * feature names and other fixed strings, with the lookups and type tests built on them.
 * <p>
 * The numbers are fixed: many classes switch on them. Tags 5 to 96 are the HTML 4.01 elements in
 * alphabetical order with plaintext at 70; later tags are legacy and HTML5 elements. Attributes
 * 80 to 198 are the HTML 4.01 attributes in alphabetical order; later ones are marquee and HTML5
 * form attributes. Unused numbers hold null.
 */
public final class Strings
{
    private Strings()
    {
    }

    //
    // Charsets
    //
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String CHARSET_UTF16 = "UTF-16";
    public static final String CHARSET_UTF16BE = "UTF-16BE";
    public static final String CHARSET_UTF16LE = "UTF-16LE";
    public static final String CHARSET_UTF32BE = "UTF-32BE";
    public static final String CHARSET_UTF32LE = "UTF-32LE";
    public static final String CHARSET_ISO88591 = "ISO-8859-1";
    public static final String CHARSET_WIN1252 = "windows-1252";
    public static final String CHARSET_WIN1254 = "windows-1254";
    public static final String CHARSET_WIN874 = "windows-874";
    public static final String CHARSET_WIN949 = "windows-949";
    public static final String CHARSET_GBK = "GBK";
    public static final String CHARSET_BIG5 = "Big5";

    //
    // MIME types and media
    //
    public static final String M_HTML = "text/html";
    public static final String M_CSS = "text/css";
    public static final String M_JAVASCRIPT = "text/javascript";
    public static final String M_APP_XML = "application/xml";
    public static final String M_TEXT_XML = "text/xml";
    public static final String M_FORM_UE = "application/x-www-form-urlencoded";
    public static final String M_FORM_MP = "multipart/form-data";
    public static final String M_OCTET_STREAM = "application/octet-stream";
    public static final String M_WBXML = "application/vnd.wap.wbxml";
    /** Style sheets in the binary form read by BinaryCSSParser (the .css.bin files). */
    public static final String M_RIM_CSS = "application/x-binary-css";
    /** Scripts in the precompiled form read by CompiledScript.deserialize. */
    public static final String M_RIM_JSCRIPT = "application/x-compiled-javascript";
    /** Precompiled HTML; the HTML parser does not take it. */
    public static final String M_RIM_HTML = "application/x-binary-html";
    public static final String M_SCREEN = "screen";
    public static final String M_ALL = "all";

    private static final String M_XHTML = "application/xhtml+xml";
    private static final String M_WAP_XHTML = "application/vnd.wap.xhtml+xml";
    private static final String[] HTML_TYPES = { M_HTML, M_RIM_HTML, M_XHTML, M_WAP_XHTML };
    private static final String[] HTML5_TYPES = { M_HTML };
    private static final String[] XHTML_TYPES = { M_XHTML, M_WAP_XHTML };
    private static final String[] XML_TYPES = { M_TEXT_XML, M_APP_XML, M_WBXML };
    private static final String[] CSS_TYPES = { M_CSS, M_RIM_CSS };
    private static final String[] JAVASCRIPT_TYPES = {
        M_JAVASCRIPT, "application/javascript", "application/x-javascript", "text/ecmascript",
        "application/ecmascript", "application/x-ecmascript", "text/x-javascript",
        "text/x-ecmascript", "text/jscript", "text/livescript", "text/javascript1.0",
        "text/javascript1.1", "text/javascript1.2", "text/javascript1.3", "text/javascript1.4",
        "text/javascript1.5", M_RIM_JSCRIPT
    };

    //
    // Namespaces and prefixes
    //
    public static final String NS_XHTML = "http://www.w3.org/1999/xhtml";
    public static final String NS_XML = "http://www.w3.org/XML/1998/namespace";
    public static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";
    public static final String PRE_XML = "xml";
    public static final String PRE_XMLNS = "xmlns";

    //
    // DOM features and versions
    //
    public static final String F_CORE = "Core";
    public static final String F_XML = "XML";
    public static final String F_HTML = "HTML";
    public static final String F_XHTML = "XHTML";
    public static final String F_CSS = "CSS";
    public static final String F_STYLESHEETS = "StyleSheets";
    public static final String F_TRAVERSAL = "Traversal";
    public static final String F_ETRAVERSAL = "ElementTraversal";
    public static final String F_EVENTS = "Events";
    public static final String F_RANGE = "Range";
    public static final String F_VIEWS = "Views";
    public static final String F_RIMDOCUMENT = "RimDocument";
    public static final String F_RIMSTYLE = "RimStyle";
    public static final String F_RIMUI = "RimUI";
    public static final String F_RIMWINDOW = "RimWindow";
    public static final String F_V1 = "1.0";
    public static final String F_V2 = "2.0";
    public static final String F_V3 = "3.0";

    //
    // DOM Load and Save parameters
    //
    public static final String C_LS_PRETTY_PRINT = "format-pretty-print";
    public static final String C_LS_HTML5_FRAGMENT = "html5-fragment";

    //
    // http-equiv names, link relations, area shapes, values and window features
    //
    public static final String META_CACHE_CONTROL = "Cache-Control";
    public static final String META_CONTENT_LANGUAGE = "Content-Language";
    public static final String META_EXPIRES = "Expires";
    public static final String META_PRAGMA = "Pragma";
    public static final String META_REFRESH = "Refresh";
    public static final String REL_STYLESHEET = "stylesheet";
    public static final String REL_ALTERNATE = "alternate";
    public static final String SHAPE_RECT = "rect";
    public static final String SHAPE_RECTANGLE = "rectangle";
    public static final String SHAPE_CIRC = "circ";
    public static final String SHAPE_CIRCLE = "circle";
    public static final String SHAPE_POLY = "poly";
    public static final String SHAPE_POLYGON = "polygon";
    public static final String SHAPE_DEFAULT = "default";
    public static final String V_0 = "0";
    public static final String V_NO = "no";
    public static final String V_YES = "yes";
    /** Initial value of -wap-input-format: any number of characters of any kind. */
    public static final String V_DEFAULT_WAP_INPUT_FORMAT = "*M";
    public static final String W_SCROLLBARS = "scrollbars";
    public static final String W_BORDERS = "borders";
    public static final String W_RESIZABLE = "resizable";
    public static final String W_MARGINW = "marginwidth";
    public static final String W_MARGINH = "marginheight";
    public static final String XML_ATTRTYPE_ID = "ID";

    //
    // Tags
    //
    private static final String[] TAG_NAMES = {
        null, null, null, null, null,  // 0
        "a", "abbr", "acronym", "address", "applet", "area", "b", "base",  // 5
        "basefont", "bdo", "big", "blockquote", "body", "br", "button", "caption",  // 13
        "center", "cite", "code", "col", "colgroup", "dd", "del", "dfn",  // 21
        "dir", "div", "dl", "dt", "em", "fieldset", "font", "form",  // 29
        "frame", "frameset", "h1", "h2", "h3", "h4", "h5", "h6",  // 37
        "head", "hr", "html", "i", "iframe", "img", "input", "ins",  // 45
        "isindex", "kbd", "label", "legend", "li", "link", "map", "menu",  // 53
        "meta", "noframes", "noscript", "object", "ol", "optgroup", "option", "p",  // 61
        "param", "plaintext", "pre", "q", "s", "samp", "script", "select",  // 69
        "small", "span", "strike", "strong", "style", "sub", "sup", "table",  // 77
        "tbody", "td", "textarea", "tfoot", "th", "thead", "title", "tr",  // 85
        "tt", "u", "ul", "var", null, "marquee", "embed", "noembed",  // 93
        "article", "aside", "audio", "bgsound", "canvas", "command", "details", "datalist",  // 101
        null, "figcaption", "figure", "footer", "header", "hgroup", "image", "keygen",  // 109
        "listing", "malignmark", "mark", "math", "meter", "mglyph", "mi", "mn",  // 117
        "mo", "ms", "mtext", "nav", null, "nobr", "output", "progress",  // 125
        "rp", "rt", "ruby", null, "section", "source", "spacer", "time",  // 133
        "video", "wbr", "xmp"   // 141
    };

    /** Upper-case tag names; lookups by name ignore case. */
    public static final StringSetMapper TAGS = new StringSetMapper(true, TAG_NAMES.length);

    /** Lower-case tag names; lookups by name are case sensitive. */
    public static final StringSetMapper TAGSLC = new StringSetMapper(false, TAG_NAMES.length);

    /**
     * Script prototype of the element built for each tag: an index into
     * JavaScriptConstants.PROTOTYPE_NAMES (53 is HTMLElement).
     */
    public static final int[] TAG_PROTOTYPES = {
        53, 53, 53, 53, 53, 89, 53, 53, 53, 93, 95, 53, 59, 85, 53, 53,  // 0
        82, 62, 84, 69, 98, 53, 53, 53, 99, 99, 53, 88, 53, 76, 79, 75,  // 16
        53, 53, 71, 86, 63, 104, 103, 81, 81, 81, 81, 81, 81, 55, 87, 54,  // 32
        53, 105, 90, 67, 88, 60, 53, 70, 72, 78, 56, 94, 77, 58, 53, 53,  // 48
        91, 74, 65, 66, 80, 92, 53, 83, 82, 53, 53, 96, 64, 53, 53, 53,  // 64
        53, 61, 53, 53, 97, 100, 102, 68, 100, 102, 100, 57, 101, 53, 53, 73,  // 80
        53, 53, 121, 122, 53, 53, 53, 53, 53, 53, 53, 53, 120, 53, 53, 53,  // 96
        53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53,  // 112
        53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53, 53   // 128
    };

    //
    // Attributes
    //
    private static final String[] ATTRIBUTE_NAMES = new String[216];
    private static final String[] ATTRIBUTE_NAMES_FROM_80 = {
        "abbr", "accept", "accept-charset", "accesskey", "action", "align", "alink", "alt",  // 80
        "archive", "axis", "background", "bgcolor", "border", "cellpadding", "cellspacing", "char",  // 88
        "charoff", "charset", "checked", "cite", "class", "classid", "clear", "code",  // 96
        "codebase", "codetype", "color", "cols", "colspan", "compact", "content", "coords",  // 104
        "data", "datetime", "declare", "defer", "dir", "disabled", "enctype", "face",  // 112
        "for", "frame", "frameborder", "headers", "height", "href", "hreflang", "hspace",  // 120
        "http-equiv", "id", "ismap", "label", "lang", "language", "link", "longdesc",  // 128
        "marginheight", "marginwidth", "maxlength", "media", "method", "multiple", "name", "nohref",  // 136
        "noresize", "noshade", "nowrap", "object", "onblur", "onchange", "onclick", "ondblclick",  // 144
        "onfocus", "onkeydown", "onkeypress", "onkeyup", "onload", "onmousedown", "onmousemove", "onmouseout",  // 152
        "onmouseover", "onmouseup", "onreset", "onselect", "onsubmit", "onunload", "profile", "prompt",  // 160
        "readonly", "rel", "rev", "rows", "rowspan", "rules", "scheme", "scope",  // 168
        "scrolling", "selected", "shape", "size", "span", "src", "standby", "start",  // 176
        "style", "summary", "tabindex", "target", "text", "title", "type", "usemap",  // 184
        "valign", "value", "valuetype", "version", "vlink", "vspace", "width", null,  // 192
        "behavior", "direction", "loop", "scrollamount", "scrolldelay", null, null, "lowsrc",  // 200
        null, "form", "min", "max", "step", "placeholder", "required", "list"   // 208
    };

    /** Lower-case attribute names; lookups by name are case sensitive. */
    public static final StringSetMapper ATTRIBUTESLC = new StringSetMapper(false, ATTRIBUTE_NAMES.length);

    private static final StringSetMapper ATTRIBUTES_IC = new StringSetMapper(true, ATTRIBUTE_NAMES.length);

    //
    // Input types
    //
    private static final String[] INPUT_TYPES = {
        "text", "hidden", "password", "checkbox", "radio", "file", "submit", "image", "reset",
        "button", "tel", "url", "email", "datetime", "date", "month", "week", "time",
        "datetime-local", "number", "range", "color"
    };

    private static final StringSetMapper INPUT_TYPES_IC = new StringSetMapper(true, INPUT_TYPES.length);

    //
    // HTML 4 character entities, by name without '&' and ';'
    //
    private static final String[] LATIN1_ENTITIES = {  // U+00A0 to U+00FF in order
        "nbsp", "iexcl", "cent", "pound", "curren", "yen", "brvbar", "sect",
        "uml", "copy", "ordf", "laquo", "not", "shy", "reg", "macr",
        "deg", "plusmn", "sup2", "sup3", "acute", "micro", "para", "middot",
        "cedil", "sup1", "ordm", "raquo", "frac14", "frac12", "frac34", "iquest",
        "Agrave", "Aacute", "Acirc", "Atilde", "Auml", "Aring", "AElig", "Ccedil",
        "Egrave", "Eacute", "Ecirc", "Euml", "Igrave", "Iacute", "Icirc", "Iuml",
        "ETH", "Ntilde", "Ograve", "Oacute", "Ocirc", "Otilde", "Ouml", "times",
        "Oslash", "Ugrave", "Uacute", "Ucirc", "Uuml", "Yacute", "THORN", "szlig",
        "agrave", "aacute", "acirc", "atilde", "auml", "aring", "aelig", "ccedil",
        "egrave", "eacute", "ecirc", "euml", "igrave", "iacute", "icirc", "iuml",
        "eth", "ntilde", "ograve", "oacute", "ocirc", "otilde", "ouml", "divide",
        "oslash", "ugrave", "uacute", "ucirc", "uuml", "yacute", "thorn", "yuml"
    };

    private static final String[] OTHER_ENTITIES = {
        "quot", "amp", "lt", "gt", "OElig", "oelig", "Scaron", "scaron",
        "Yuml", "fnof", "circ", "tilde", "Alpha", "Beta", "Gamma", "Delta",
        "Epsilon", "Zeta", "Eta", "Theta", "Iota", "Kappa", "Lambda", "Mu",
        "Nu", "Xi", "Omicron", "Pi", "Rho", "Sigma", "Tau", "Upsilon",
        "Phi", "Chi", "Psi", "Omega", "alpha", "beta", "gamma", "delta",
        "epsilon", "zeta", "eta", "theta", "iota", "kappa", "lambda", "mu",
        "nu", "xi", "omicron", "pi", "rho", "sigmaf", "sigma", "tau",
        "upsilon", "phi", "chi", "psi", "omega", "thetasym", "upsih", "piv",
        "ensp", "emsp", "thinsp", "zwnj", "zwj", "lrm", "rlm", "ndash",
        "mdash", "lsquo", "rsquo", "sbquo", "ldquo", "rdquo", "bdquo", "dagger",
        "Dagger", "bull", "hellip", "permil", "prime", "Prime", "lsaquo", "rsaquo",
        "oline", "frasl", "euro", "image", "weierp", "real", "trade", "alefsym",
        "larr", "uarr", "rarr", "darr", "harr", "crarr", "lArr", "uArr",
        "rArr", "dArr", "hArr", "forall", "part", "exist", "empty", "nabla",
        "isin", "notin", "ni", "prod", "sum", "minus", "lowast", "radic",
        "prop", "infin", "ang", "and", "or", "cap", "cup", "int",
        "there4", "sim", "cong", "asymp", "ne", "equiv", "le", "ge",
        "sub", "sup", "nsub", "sube", "supe", "oplus", "otimes", "perp",
        "sdot", "lceil", "rceil", "lfloor", "rfloor", "lang", "rang", "loz",
        "spades", "clubs", "hearts", "diams"
    };

    private static final int[] OTHER_ENTITY_CODES = {
        34, 38, 60, 62, 338, 339, 352, 353,
        376, 402, 710, 732, 913, 914, 915, 916,
        917, 918, 919, 920, 921, 922, 923, 924,
        925, 926, 927, 928, 929, 931, 932, 933,
        934, 935, 936, 937, 945, 946, 947, 948,
        949, 950, 951, 952, 953, 954, 955, 956,
        957, 958, 959, 960, 961, 962, 963, 964,
        965, 966, 967, 968, 969, 977, 978, 982,
        8194, 8195, 8201, 8204, 8205, 8206, 8207, 8211,
        8212, 8216, 8217, 8218, 8220, 8221, 8222, 8224,
        8225, 8226, 8230, 8240, 8242, 8243, 8249, 8250,
        8254, 8260, 8364, 8465, 8472, 8476, 8482, 8501,
        8592, 8593, 8594, 8595, 8596, 8629, 8656, 8657,
        8658, 8659, 8660, 8704, 8706, 8707, 8709, 8711,
        8712, 8713, 8715, 8719, 8721, 8722, 8727, 8730,
        8733, 8734, 8736, 8743, 8744, 8745, 8746, 8747,
        8756, 8764, 8773, 8776, 8800, 8801, 8804, 8805,
        8834, 8835, 8836, 8838, 8839, 8853, 8855, 8869,
        8901, 8968, 8969, 8970, 8971, 9001, 9002, 9674,
        9824, 9827, 9829, 9830
    };

    public static final ToIntHashtable HTML_ENTITIES = new ToIntHashtable(LATIN1_ENTITIES.length + OTHER_ENTITIES.length);

    static {
        for (int i = 0; i < TAG_NAMES.length; i++) {
            if (TAG_NAMES[i] != null) {
                TAGS.put(StringUtils.upperCase(TAG_NAMES[i]), i);
                TAGSLC.put(TAG_NAMES[i], i);
            }
        }
        System.arraycopy(ATTRIBUTE_NAMES_FROM_80, 0, ATTRIBUTE_NAMES, 80, ATTRIBUTE_NAMES_FROM_80.length);
        for (int i = 0; i < ATTRIBUTE_NAMES.length; i++) {
            if (ATTRIBUTE_NAMES[i] != null) {
                ATTRIBUTESLC.put(ATTRIBUTE_NAMES[i], i);
                ATTRIBUTES_IC.put(ATTRIBUTE_NAMES[i], i);
            }
        }
        for (int i = 0; i < INPUT_TYPES.length; i++) {
            INPUT_TYPES_IC.put(INPUT_TYPES[i], i);
        }
        for (int i = 0; i < LATIN1_ENTITIES.length; i++) {
            HTML_ENTITIES.put(LATIN1_ENTITIES[i], 0xA0 + i);
        }
        for (int i = 0; i < OTHER_ENTITIES.length; i++) {
            HTML_ENTITIES.put(OTHER_ENTITIES[i], OTHER_ENTITY_CODES[i]);
        }
    }

    //
    // Lookups
    //

    /**
     * Returns the index of the tag name, or -1. A case-sensitive lookup matches only the
     * lower-case name (XHTML); otherwise case is ignored (HTML).
     */
    public static int getTagIndex(String name, boolean caseSensitive)
    {
        return name == null ? -1 : (caseSensitive ? TAGSLC : TAGS).get(name);
    }

    /**
     * As getTagIndex(String, boolean), for name.substring(start, end).
     */
    public static int getTagIndex(String name, int start, int end, boolean caseSensitive)
    {
        return (caseSensitive ? TAGSLC : TAGS).get(name, start, end);
    }

    /**
     * As getTagIndex(String, boolean), for the characters from start to end.
     */
    public static int getTagIndex(char[] name, int start, int end, boolean caseSensitive)
    {
        return (caseSensitive ? TAGSLC : TAGS).get(name, start, end);
    }

    /**
     * Returns the index of the attribute name, or -1. Case is ignored unless caseSensitive.
     */
    public static int getAttributeIndex(String name, boolean caseSensitive)
    {
        return name == null ? -1 : (caseSensitive ? ATTRIBUTESLC : ATTRIBUTES_IC).get(name);
    }

    /**
     * As getAttributeIndex(String, boolean), for name.substring(start, end).
     */
    public static int getAttributeIndex(String name, int start, int end, boolean caseSensitive)
    {
        return (caseSensitive ? ATTRIBUTESLC : ATTRIBUTES_IC).get(name, start, end);
    }

    /**
     * Returns the code of an input type name, ignoring case, or -1 for a null or unknown name.
     */
    public static int getInputType(String type)
    {
        return type == null ? -1 : INPUT_TYPES_IC.get(type);
    }

    /**
     * Returns the input type name for a code from getInputType(String).
     */
    public static String getInputType(int type)
    {
        return INPUT_TYPES[type];
    }

    //
    // Type tests; each takes a MIME type (parameters after ';' are ignored) and is false for null
    //

    private static String baseType(String type)
    {
        int semi = type.indexOf(';');
        return (semi < 0 ? type : type.substring(0, semi)).trim();
    }

    private static boolean isOneOf(String type, String[] types)
    {
        if (type != null) {
            type = baseType(type);
            for (int i = 0; i < types.length; i++) {
                if (types[i].equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasPrefix(String type, String prefix)
    {
        return type != null && type.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** text/html, precompiled HTML and the XHTML types. */
    public static boolean isHtmlType(String type)
    {
        return isOneOf(type, HTML_TYPES);
    }

    /** HTML parsed by the HTML5 parser, that is text/html. */
    public static boolean isHtml5Type(String type)
    {
        return isOneOf(type, HTML5_TYPES);
    }

    public static boolean isXhtmlType(String type)
    {
        return isOneOf(type, XHTML_TYPES);
    }

    /** text/xml, application/xml, WBXML and every type ending in +xml. */
    public static boolean isXmlType(String type)
    {
        return isOneOf(type, XML_TYPES)
            || type != null && StringUtils.lowerCase(baseType(type)).endsWith("+xml");
    }

    /** An XML type under text/, whose charset comes from the transport alone. */
    public static boolean isXmlTextType(String type)
    {
        return hasPrefix(type, "text/") && isXmlType(type);
    }

    public static boolean isTextType(String type)
    {
        return hasPrefix(type, "text/");
    }

    public static boolean isImageType(String type)
    {
        return hasPrefix(type, "image/");
    }

    /** text/css and the binary style sheet type. */
    public static boolean isCSSType(String type)
    {
        return isOneOf(type, CSS_TYPES);
    }

    /** The script types run as JavaScript, including precompiled scripts. */
    public static boolean isJavaScriptType(String type)
    {
        return isOneOf(type, JAVASCRIPT_TYPES);
    }

    /** The http and https URI schemes. */
    public static boolean isHttpScheme(String scheme)
    {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** A URL with the http or https scheme. */
    public static boolean isHttpProtocol(String url)
    {
        return hasPrefix(url, "http:") || hasPrefix(url, "https:");
    }

    /** A link relation list that names an icon, such as "icon" or "shortcut icon". */
    public static boolean isIconRel(String rel)
    {
        return rel != null && StringUtils.hasHTMLAttributeToken(rel, "icon", true);
    }
}
