package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

/**
 * Display names for CSS tokens.
 */
interface CSSTokens {
    /**
     * A token's code is its position here, so inserting or removing an entry shifts every later
     * name. NON-NLS marks keep these literals out of translation.
     */
    final static String[] tokenNames = new String[] { "<eof>", " ", "/**/", "<!--", "-->", "~=", "|=", "<string>", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
            "<identifier>", "#<name>", "@import", "@page", "@media", "@font-face", "@charset", "@<identifier>", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
            "!important", "em", "ex", "px", "cm", "mm", "in", "pt", "pc", "deg", "rad", "grad", //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$  //$NON-NLS-12$
            "ms", "s", "Hz", "kHz", "<dimension>", "%", "<integer>", "<real>", "url(<uri>)", "<identifier>()", //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$
            "unicode-range", ";", "{", "}", "(", ")", "[", "]", ",", ":", "/", "+", //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$  //$NON-NLS-12$
            ">", "-", ".", "*", "=", "^=", "$=", "*=", "@namespace", "|", "~", "::", "dpi", "dpcm" }; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$  //$NON-NLS-12$
};
