/*
 * Evaluates one CSS media query against the device display. The constructor parses the query text
 * once: an optional only or not, an optional media type, then feature expressions joined by and.
 * Each feature expression is checked against DisplayUtilities values as soon as it is read.
 * Parsing records three outcomes in fields: invalid for bad syntax or unsupported features,
 * settled when some feature expression fails, and negated for a leading not. matches combines
 * these with the descriptor passed in, so repeated calls do no further parsing and never re-read
 * the display.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.api.util.StringTokenizer;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.DisplayUtilities;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

class MediaQuery {

    // ==================== Static fields ==================== //
    private static String onlyKeyword = "only"; //$NON-NLS-1$

    private static String notKeyword = "not"; //$NON-NLS-1$

    private static String andKeyword = "and"; //$NON-NLS-1$

    // ==================== Non-static fields ==================== //
    private String _mediaType;

    /**
     * Set by a leading not; matches flips its plain result with it.
     */
    private boolean negated; // not keyword

    /**
     * True once a feature expression evaluated false; the query can then match only through
     * negation, whatever the media type is.
     */
    private boolean settled;

    /**
     * Set for syntax errors, unknown features or bad values; matches then returns false even when
     * the query is negated.
     */
    private boolean invalid;

    // ==================== Constructor(s) ==================== //
    MediaQuery(String mediaQuery) {
        // Any exception from parse, such as a failed integer parse or the IllegalArgumentException
        // thrown for bad syntax, marks the query invalid instead of reaching the caller.
        try {
            parse(mediaQuery);
        } catch (Exception e) {
            invalid = true;
        }
    }

    // ==================== Package-private methods ==================== //
    final boolean matches(String mediaDescriptor) {
        // Take into account negation "not" if present.
        if (invalid) {
            // Checked before negation, so not applied to an invalid query still fails.
            return false;
        }
        if (settled) {
            // A failed feature makes the plain match false, so the result reduces to negated and
            // the descriptor is not consulted. Example: not screen and (min-width: 9999px) on a
            // narrower display matches every descriptor.
            return negated;
        }

        String _type = _mediaType;
        // With no media type (the query began with a feature expression), or with all, any
        // descriptor matches; names are compared ignoring case.
        boolean plainMatch = _type == null
                || StringUtils.areEqual(_type, Strings.M_ALL, true)
                || StringUtils.areEqual(_type, mediaDescriptor, true);
        // Acts as exclusive or. Example: not print checked against screen gives plainMatch false
        // and a result of true.
        return plainMatch != negated;
    }

    // ==================== Private methods ==================== //

    private boolean matchRatio(String match, String comparator, int alpha,
            int beta) {
        // ratio=w/h
        int slash = match.indexOf('/');
        // A ratio value without a slash marks the query invalid.
        if (slash < 0) {
            invalid = true;
            return false;
        }
        // Cross-multiplies instead of dividing. A value w/h is tested as w*alpha against h*beta,
        // and callers pass height as alpha and width as beta. Example: 4/3 on a 480x360 area gives
        // 4*360=1440 and 3*480=1440, an exact match; min passes when the query ratio is no greater
        // than the display ratio.
        return compareRange(comparator,
                StringUtils.parseInt(match, 0, slash, 10) * alpha,
                StringUtils.parseInt(match, slash + 1, match.length(), 10)
                        * beta);
    }

    /**
     * actual is the query's value and expected the display's. So min passes when the display value
     * is at least the query value, max when it is at most, and no prefix needs equality.
     */
    private boolean compareRange(String comparator, long actual, long expected) {
        if (comparator == null) {
            return actual == expected;
        }

        if (comparator.equalsIgnoreCase("min")) { //$NON-NLS-1$
            return actual <= expected;
        }

        if (comparator.equalsIgnoreCase("max")) { //$NON-NLS-1$
            return actual >= expected;
        }

        // parse only produces min or max prefixes, in some letter case, so this branch is a guard
        // that marks the query invalid.
        assert false;
        // Error.
        invalid = true;
        return false;
    }

    /**
     * digits must be a plain integer: a decimal makes parseInt throw, and the constructor then
     * marks the query invalid.
     */
    private static int toPixels(String digits, String unit) {
        int value = Integer.parseInt(digits);
        // A unitless zero is accepted. Any other unitless number reaches unit.equals with a null
        // unit, and the resulting exception marks the query invalid.
        if (unit == null && value == 0) {
            return value;
        }
        if (unit.equals("px")) { //$NON-NLS-1$
            return value;
        } else if (unit.equals("em")) { //$NON-NLS-1$
            // em and ex use fixed sizes of 16 and 8 pixels, so 2em gives 32.
            return value << 4; // *16
        } else if (unit.equals("ex")) { //$NON-NLS-1$
            return value << 3; // *8
        } else if (unit.equals("cm")) { //$NON-NLS-1$
            // Physical units are passed to CSSUtilities.convertToPixels with a constant for each
            // unit.
            return CSSUtilities.convertToPixels(value, 96);
        } else if (unit.equals("mm")) { //$NON-NLS-1$
            return CSSUtilities.convertToPixels(value, 112);
        } else if (unit.equals("in")) { //$NON-NLS-1$
            return CSSUtilities.convertToPixels(value, 80);
        } else if (unit.equals("pt")) { //$NON-NLS-1$
            return CSSUtilities.convertToPixels(value, 128);
        } else if (unit.equals("pc")) { //$NON-NLS-1$
            return CSSUtilities.convertToPixels(value, 144);
        } else {
            // Unknown units throw, and the constructor turns that into invalid.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Expects the tokenizer to return punctuation such as (, : and ) as separate one-character
     * tokens, because isChar tests whole tokens.
     */
    private void parse(String mediaQuery) {
        StringTokenizer tokenizer = new StringTokenizer(mediaQuery);
        String token = tokenizer.nextToken();

        // only is accepted and dropped; not sets negated. Either keyword must be followed by
        // another token.
        if (token.equalsIgnoreCase(onlyKeyword)) {
            // Ignore.
            token = tokenizer.nextToken();
        } else if (token.equalsIgnoreCase(notKeyword)) {
            negated = true;
            token = tokenizer.nextToken();
        }

        // going true means the next loop pass must first read and, then the following (. It starts
        // false when the first token is already the (, so that pass skips the and check.
        boolean going = true;
        if (!isChar(token, '(')) {
            // Not a feature expr.
            _mediaType = token;
            // A bare media type such as screen needs no feature checks.
            if (!tokenizer.hasMoreTokens()) {
                return;
            }
        } else if (!tokenizer.hasMoreTokens()) {
            // A lone ( with nothing after it is a syntax error.
            throw new IllegalArgumentException();
        } else {
            going = false; // no "and"
        }

        for (; tokenizer.hasMoreTokens();) {
            if (going) {
                if (!tokenizer.nextToken().equalsIgnoreCase(andKeyword)) {
                    // "and" keyword is missing.
                    throw new IllegalArgumentException();
                }
                token = tokenizer.nextToken();
            } else {
                going = true;
            }
            // Expect "(".
            if (!isChar(token, '(')) {
                throw new IllegalArgumentException();
            }

            String minmax = null;
            String feature = tokenizer.nextToken();
            // Check for "min-" or "max-" prefix.
            if (StringUtils.startsWith(feature, "min-", true) //$NON-NLS-1$
                    || StringUtils.startsWith(feature, "max-", true)) { //$NON-NLS-1$
                // Keeps the prefix as written (for example MIN) because compareRange compares it
                // ignoring case. feature loses the four-character prefix, so min-width becomes
                // width.
                minmax = feature.substring(0, 3);
                feature = feature.substring(4);
            }

            // The next token is either ) for a bare feature like (color), or : followed by the
            // value, an optional unit token and ).
            String colon = tokenizer.nextToken();
            String value = null;
            String unit = null;

            if (!isChar(colon, ')')) {
                // There is a value.
                if (!isChar(colon, ':')) {
                    throw new IllegalArgumentException();
                }
                value = tokenizer.nextToken();
                // An empty value, as in (width:), is rejected.
                if (isChar(value, ')')) {
                    throw new IllegalArgumentException();
                }
                // A token after the value that is not ) is taken as the unit, e.g. 100 then px,
                // and the token after it must be ).
                token = tokenizer.nextToken();
                if (!isChar(token, ')')) {
                    // Has unit.
                    unit = token;
                    token = tokenizer.nextToken();
                }
                if (!isChar(token, ')')) {
                    // Expect ")".
                    throw new IllegalArgumentException();
                }
            }

            assert unit == null || value != null;
            boolean satisfied;

            if (feature == null) {
                satisfied = false;
            } else {
                // Run-time check.
                int featureType = CSSUtilities.MQ_FEATURES.get(feature);
                // A negative type from the MQ_FEATURES lookup marks the query invalid.
                if (featureType < 0) {
                    invalid = true;
                    satisfied = false;
                } else {
                    // These features also match when given without a value.
                    boolean bareAllowed;
                    // The listed types count as satisfied when written alone, such as (color).
                    // Other types, and any min or max form without a value, evaluate false without
                    // making the query invalid.
                    switch (featureType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                        bareAllowed = true;
                        break;
                    default:
                        bareAllowed = false;
                        break;
                    }

                    if (bareAllowed && minmax == null && value == null) {
                        satisfied = true;
                    } else if (value == null) {
                        satisfied = false;
                    } else {
                        switch (featureType) {
                        case 1: {
                            // Cases 1 to 4 convert the value to pixels and compare it with the
                            // available or full display width or height.
                            int width = toPixels(value, unit);
                            satisfied = compareRange(minmax, width,
                                    DisplayUtilities.getAvailableWidth());
                            break;
                        }
                        case 2: {
                            int height = toPixels(value, unit);
                            satisfied = compareRange(minmax, height,
                                    DisplayUtilities.getAvailableHeight());
                            break;
                        }
                        case 3: {
                            int devWidth = toPixels(value, unit);
                            satisfied = compareRange(minmax, devWidth,
                                    DisplayUtilities.getWidth());
                            break;
                        }
                        case 4: {
                            int devHeight = toPixels(value, unit);
                            satisfied = compareRange(minmax, devHeight,
                                    DisplayUtilities.getHeight());
                            break;
                        }
                        case 5: {
                            // Accepts only the words portrait or landscape, with no prefix or
                            // unit; a square available area counts as portrait.
                            if (minmax == null && unit == null) {
                                boolean portrait = DisplayUtilities
                                        .getAvailableWidth() <= DisplayUtilities
                                        .getAvailableHeight();
                                if (value.equalsIgnoreCase("portrait")) { //$NON-NLS-1$
                                    satisfied = portrait;
                                    break;
                                } else if (value.equalsIgnoreCase("landscape")) { //$NON-NLS-1$
                                    satisfied = !portrait;
                                    break;
                                }
                            }
                            invalid = true;
                            satisfied = false;
                            break;
                        }
                        case 6: {
                            if (unit == null) {
                                // Passes the display height first so matchRatio can
                                // cross-multiply; this case uses the available area and case 7 the
                                // full display, and neither allows a unit.
                                satisfied = matchRatio(value, minmax,
                                        DisplayUtilities.getAvailableHeight(),
                                        DisplayUtilities.getAvailableWidth());
                            } else {
                                invalid = true;
                                satisfied = false;
                            }
                            break;
                        }
                        case 7: {
                            if (unit == null) {
                                satisfied = matchRatio(value, minmax,
                                        DisplayUtilities.getHeight(),
                                        DisplayUtilities.getWidth());
                            } else {
                                invalid = true;
                                satisfied = false;
                            }
                            break;
                        }
                        case 8: {
                            if (unit == null) {
                                // Compares against the color depth divided by three; a depth of 24
                                // gives 8.
                                satisfied = compareRange(minmax, Integer
                                        .parseInt(value), DisplayUtilities
                                        .getColorDepth() / 3);
                            } else {
                                invalid = true;
                                satisfied = false;
                            }
                            break;
                        }
                        case 9: {
                            if (unit == null) {
                                // Compares the integer value with the display's color count.
                                satisfied = compareRange(minmax, Integer
                                        .parseInt(value), DisplayUtilities
                                        .getNumColors());
                            } else {
                                invalid = true;
                                satisfied = false;
                            }
                            break;
                        }
                        case 10: {
                            int bitsPerPixel = Integer.parseInt(value);
                            // Compares the integer value against zero.
                            satisfied = compareRange(minmax, bitsPerPixel, 0);
                            break;
                        }
                        case 11: {
                            int val = Integer.parseInt(value);
                            int dpi = 0;
                            // The value needs a dpcm or dpi unit and is scaled by 100 or 39.37
                            // before it is compared. Example: 150dpi becomes 5905 after
                            // truncation.
                            if (unit.equals("dpcm")) { //$NON-NLS-1$
                                dpi = val * 100;
                            } else if (unit.equals("dpi")) { //$NON-NLS-1$
                                dpi = (int) (val * 39.37);
                            } else {
                                throw new IllegalArgumentException();
                            }
                            int hres = DisplayUtilities.getHorizontalResolution();
                            int vres = DisplayUtilities.getVerticalResolution();
                            // An exact match needs equal horizontal and vertical resolutions. min
                            // is tested against the smaller of the two and max against the larger.
                            if (minmax == null) {
                                satisfied = hres != vres ? false : dpi == hres;
                            } else if (minmax.equalsIgnoreCase("min")) { //$NON-NLS-1$
                                satisfied = dpi <= (hres <= vres ? hres : vres);
                            } else if (minmax.equalsIgnoreCase("max")) { //$NON-NLS-1$
                                satisfied = dpi >= (hres >= vres ? hres : vres);
                            } else {
                                assert false;
                                invalid = true;
                                satisfied = false;
                            }
                            break;
                        }
                        case 13: {
                            if (minmax == null && unit == null) {
                                // Accepts only 0, which is satisfied, or 1, which is not; any
                                // other value, prefix or unit marks the query invalid.
                                if (isChar(value, '0')) {
                                    satisfied = true;
                                    break;
                                } else if (isChar(value, '1')) {
                                    satisfied = false;
                                    break;
                                }
                            }
                            invalid = true;
                            satisfied = false;
                            break;
                        }
                        default: {
                            invalid = true;
                            satisfied = false;
                            break;
                        }
                        }
                    }
                }
            }

            // The first false expression ends parsing. Later tokens are never read, so errors in
            // them do not set invalid, and all expressions before it have already passed.
            if (!satisfied) {
                settled = true;
                return;
            }
        }
    }

    /**
     * Compares the whole token, so a longer token such as (( does not count as a single (.
     */
    private static boolean isChar(String token, char expected) {
        return token.length() == 1 && token.charAt(0) == expected;
    }
}
