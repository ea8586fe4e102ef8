/*
 * Converts between HTML5 form value strings and floats, colors, month counts and epoch
 * milliseconds, with every calendar and formatter set to GMT. stringToDate gets a pattern from
 * formatFor, strips any UTC zone suffix, then runs parseDateTime over the value while a TextCursor
 * steps through the pattern. dateToString formats with SimpleDateFormat, except for weeks, which
 * it counts by hand. Rejected input surfaces as IllegalArgumentException, and the string builders
 * borrow a StringBuffer from ObjectCache and hand it back in a finally block.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

public final class HTML5Converter {
    /**
     * This one shared zone makes every result UTC, whatever zone the device is in.
     */
    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");
    
    private HTML5Converter() {}
    
    /**
     * Lets only finite floats through; both conversion directions use it.
     */
    public static float assertValidNumber(float value) throws IllegalArgumentException {
        if (Float.isNaN(value) || value == Float.NEGATIVE_INFINITY || value == Float.POSITIVE_INFINITY) {
            throw new  IllegalArgumentException();
        }
        return value;
    }
    
    public static String floatToString(float value) throws IllegalArgumentException {
        return Float.toString(assertValidNumber(value));
    }
    
    public static float stringToFloat(String value) throws IllegalArgumentException {
        if ((value == null) || (value.length() == 0)) {
            throw new IllegalArgumentException();
        }
        // Float.parseFloat accepts a trailing type suffix such as 1.5f, so those endings are
        // refused before parsing.
        char last = value.charAt(value.length() - 1);
        switch (last) {
        case 'd': // Double type specifier
        case 'D':
        case 'f': // Float type specifier 
        case 'F':
            throw new IllegalArgumentException();
        default:
            break;
        }
        try {
            // parseFloat also accepts "NaN" and "Infinity"; assertValidNumber turns those into
            // errors as well.
            return assertValidNumber(Float.parseFloat(value));
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException();
        }
    }
    
    // Format strings are similar to those in java.text.SimpleDateFormat, with the following extensions:
    // - Arbitrary strings can be treated as `text' by enclosing them in single-quotes
    // - `w' represents week of year, where the first week is the one that spans Thursday
    private static String formatFor(int type, boolean forParsing) {
        switch (type) {
        case 13: // date and time in UTC
            // For parsing, type 13 uses the local pattern without the trailing Z, because
            // stringToDate removes the Z or the offset before parsing.
            if (forParsing) break;
            return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        case 18: // local date and time
            break;
        case 14: // date
            return "yyyy-MM-dd";
        case 15: // month
            return "yyyy-MM";
        case 16: // week
            return "yyyy-'W'ww";
        case 17: // time
            return "HH:mm:ss.SSS";
        default:
            // Unknown type numbers throw here, so both dateToString and stringToDate reject them.
            throw new IllegalArgumentException();
        }
        return "yyyy-MM-dd'T'HH:mm:ss.SSS";
    }
    
    public static String dateToString(long value, int type) throws IllegalArgumentException {
        // Long.MIN_VALUE marks a missing value and gives null.
        if (value == Long.MIN_VALUE) return null;
        if (type == 16) {
            // Need to manually implement the ISO week counting algorithm
            // 1 - find the Sunday in the given week which Thursday falls in
            // 2 - find the first Thursday in the Sunday's year, and thereby the corresponding Sunday
            // 3 - count weeks starting from 1, and format as a two-digit number
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTimeZone(GMT);
            gc.setTimeInMillis(value);
            // Calendar.SUNDAY is 1, so a Sunday gives 0 and a Monday gives -1, which wraps to 6.
            // The time therefore moves forward to that week's Sunday and keeps its time of day.
            int daysToSunday = Calendar.SUNDAY - gc.get(Calendar.DAY_OF_WEEK);
            if (daysToSunday < 0) daysToSunday += 7;
            value += daysToSunday * 86400000L;
            gc.setTimeInMillis(value);
            // The first day of the Sunday's year, at the same time of day, is the base used to
            // find the first Thursday.
            gc.set(Calendar.DATE, 1);
            gc.set(Calendar.MONTH, Calendar.JANUARY);
            int daysToFirstThursday = Calendar.THURSDAY - gc.get(Calendar.DAY_OF_WEEK);
            if (daysToFirstThursday < 0) daysToFirstThursday += 7;
            // Example: if the year starts on a Saturday (7), 5 - 7 wraps to 5, so the first
            // Thursday is five days later.
            long yearStart = gc.getTimeInMillis() + daysToFirstThursday * 86400000L;
            int year = gc.get(Calendar.YEAR);
            int week;
            // A Sunday that falls before this year's first Thursday is counted in the previous
            // year.
            if (value < yearStart) {
                // the week belongs to the previous year - count from its first Thursday
                year--;
                // Only the year field changes, so gc now stands on the first day of the previous
                // year.
                gc.set(Calendar.YEAR, year);
                int daysToPrevThursday = Calendar.THURSDAY - gc.get(Calendar.DAY_OF_WEEK);
                if (daysToPrevThursday < 0) daysToPrevThursday += 7;
                long prevYearStart = gc.getTimeInMillis() + daysToPrevThursday * 86400000L;
                // Whole weeks since that Thursday, counted from 1: a value 10 days later gives 10
                // / 7 = 1, so week 2.
                week = (int) ((value - prevYearStart) / 604800000L) + 1;
            } else {
                week = (int) ((value - yearStart) / 604800000L) + 1;
            }
            StringBuffer sb = ObjectCache.getStringBuffer();
            try {
                sb.append(year).append('-').append('W');
                // Week 5 becomes "05", matching the two-digit ww used when parsing.
                if (week < 10) sb.append('0');
                sb.append(week);
                // The String is built before the finally block recycles the buffer.
                return sb.toString();
            } finally {
                ObjectCache.recycle(sb);
            }
        } else {
            // defer to the normal formatting routine
            SimpleDateFormat format = new SimpleDateFormat(formatFor(type, false));
            format.setTimeZone(GMT);
            return format.format(new Date(value));
        }
    }
    
    /**
     * Hands out the characters of a string one at a time and returns '\0' once past the end.
     * getIndex reports how many characters have been handed out, which stringToDate uses to see
     * how much of the pattern was consumed.
     */
    private static final class TextCursor {
        private final String text;
        private final int length;
        private int _position;
        
        TextCursor(String text, int position) {
            this.text = text;
            this.length = text.length();
            _position = 0;
        }
        
        public final int getIndex() {
            return _position;
        }
        
        public final char nextChar() {
            return (_position < length) ? text.charAt(_position++) : '\0';
        }
    }
    
    /**
     * Walks the pattern in runs of equal letters. Each letter run reads exactly as many digits
     * from the value as the run is long, so yyyy reads 4. Quoted text and other characters must
     * match the value literally. Every field starts at the epoch in GMT, so a field the pattern
     * never sets keeps that value.
     */
    private static long parseDateTime(String value, TextCursor format)
    {
        GregorianCalendar datetime = new GregorianCalendar();
        datetime.setTimeZone(GMT);
        datetime.set(Calendar.YEAR, 1970);
        datetime.set(Calendar.MONTH, Calendar.JANUARY);
        datetime.set(Calendar.DATE, 1);
        datetime.set(Calendar.HOUR_OF_DAY, 0);
        datetime.set(Calendar.MINUTE, 0);
        datetime.set(Calendar.SECOND, 0);
        datetime.set(Calendar.MILLISECOND, 0);
        int valPos = 0;
        int valLen = value.length();
        // nFormatChars is the length of the current run of c1. c2 is always one character ahead,
        // and a run ends when c2 differs from c1.
        int nFormatChars = 1;
        char c1 = format.nextChar();
        char c2;
        // Stops when the value is used up or the pattern ends, whichever comes first; stringToDate
        // decides whether any pattern left over is acceptable.
        while ((valPos < valLen) && (c1 != '\0')) {
            c2 = format.nextChar();
            if (c2 == c1) {
                nFormatChars++;
            } else {
                int fieldType = -1;
                switch (c1) {
                case 'y': fieldType = Calendar.YEAR; break;
                case 'M': fieldType = Calendar.MONTH; break;
                case 'd': fieldType = Calendar.DATE; break;
                case 'w': fieldType = Calendar.WEEK_OF_YEAR; break;
                case 'H': fieldType = Calendar.HOUR_OF_DAY; break;
                case 'm': fieldType = Calendar.MINUTE; break;
                case 's': fieldType = Calendar.SECOND; break;
                case 'S': fieldType = Calendar.MILLISECOND; break;
                // Quoted literal: each character up to the closing quote must equal the next value
                // character, then c2 moves past the quote. In yyyy-'W'ww this consumes a single W
                // from the value.
                case '\'':
                    while (c2 != '\'') {
                        if ((valPos < valLen) && (value.charAt(valPos) == c2)) {
                            valPos++;
                        } else {
                            throw new IllegalArgumentException();
                        }
                        c2 = format.nextChar();
                    }
                    c2 = format.nextChar();
                    break;
                default:
                    // Any other pattern character, such as - or :, must appear verbatim in the
                    // value.
                    if ((valPos < valLen) && (value.charAt(valPos) == c1)) {
                        valPos++;
                    } else {
                        throw new IllegalArgumentException();
                    }
                    break;
                }
                if (fieldType >= 0) {
                    // Fields have a fixed width, so too few characters left is an error rather
                    // than a shorter read.
                    if (valPos + nFormatChars > valLen) {
                        throw new IllegalArgumentException();
                    }
                    int intValue = StringUtils.parseInt(value, valPos, valPos + nFormatChars, 10);
                    switch (fieldType) {
                    case Calendar.MONTH:
                        // Calendar months are 0-based, so 07 becomes 6 before it falls through to
                        // the plain set.
                        intValue--; // deliberate fall-through
                    case Calendar.YEAR:
                        datetime.set(fieldType, intValue);
                        break;
                    case Calendar.WEEK_OF_YEAR:
                        // In the week pattern the year is read first, so datetime stands on the
                        // first day of that year. The code adds the days to the first Thursday
                        // plus intValue - 1 weeks, then steps back 3 days to that week's Monday.
                        // Example: a year starting on Tuesday (3) is 2 days from Thursday, so week
                        // 1 adds 2 - 3 = -1 day.
                        int daysToThursday = Calendar.THURSDAY - datetime.get(Calendar.DAY_OF_WEEK);
                        if (daysToThursday < 0) daysToThursday += 7;
                        int daysToAdd = 7 * (intValue - 1) + daysToThursday;
                        daysToAdd -= 3;
                        long millisToAdd = daysToAdd * 86400000L;
                        datetime.setTimeInMillis(datetime.getTimeInMillis() + millisToAdd);
                        break;
                    default:
                        datetime.set(fieldType, intValue);
                        break;
                    }
                    // Moves past the digits just read.
                    valPos += nFormatChars;
                }
                nFormatChars = 1;
            }
            c1 = c2;
        }
        // Value characters left over after the pattern has run out are an error.
        if (valPos < valLen) {
            throw new IllegalArgumentException(); // extra characters at the end of input
        }
        return datetime.getTimeInMillis();
    }
    
    public static long stringToDate(String value, int type) throws IllegalArgumentException {
        if (value == null) throw new IllegalArgumentException();
        int len = value.length();
        if (len == 0) throw new IllegalArgumentException();
        
        final String format = formatFor(type, true);
        long timeZoneOffset = 0;
        
        if (type == 13) {
            // check for & parse UTC offset
            boolean empty = true;
            char sign;
            // A trailing Z means UTC with a zero offset.
            if ((len > 0) && (value.charAt(len - 1) == 'Z')) {
                value = value.substring(0, len - 1);
                empty = false;
            } else if ((len >= 6) && ((sign = value.charAt(len - 6)) == '-' || sign == '+')) {
                try {
                    int hh = StringUtils.parseInt(value, len - 5, len - 3, 10);
                    int mm = StringUtils.parseInt(value, len - 2, len, 10);
                    if (((hh >= 0) && (hh < 24)) && ((mm >= 0) && (mm < 60))
                            && (value.charAt(len - 3) == ':')) {
                        // Example: +05:30 gives (5*60 + 30) * 60000 = 19800000 ms; a minus sign
                        // negates it.
                        timeZoneOffset = (hh * 60 + mm) * 60000; // convert to milliseconds
                        if (sign == '-') timeZoneOffset = -timeZoneOffset; // switch direction
                        value = value.substring(0, len - 6);
                        empty = false;
                    }
                } catch (NumberFormatException nfe) {
                    // ignore - empty stays true
                }
            }
            // Type 13 without a Z or a valid offset is rejected.
            if (empty) throw new IllegalArgumentException();
        }
        TextCursor cursor = new TextCursor(format, 0);
        long millis = parseDateTime(value, cursor);
        // This is how far the cursor got through the pattern; it is checked against the value
        // length and then against the pattern length.
        int cursorPos = cursor.getIndex();
        int formatLen = format.length();
        if (cursorPos < value.length()) {
            throw new IllegalArgumentException(); // extra characters at the end of input 
        } else if (cursorPos < formatLen) {
            // Stopping short of the pattern is allowed only for types 13, 18 and 17, and only at
            // the two positions tested. Any other case falls through to default and throws.
            switch (type) {
            case 13:
            case 18:
            case 17:
                if ((cursorPos == formatLen - 3) || (cursorPos == formatLen - 6)) {
                    // allow omission of milliseconds only
                    break;
                }
            default:
                throw new IllegalArgumentException();
            }
        }
        // The parsed wall time is in the given offset, so subtracting the offset gives UTC; +05:30
        // subtracts 5.5 hours.
        return millis - timeZoneOffset;
    }
    
    /**
     * Counts months from the start of 1970: 14 gives year 1970 + 1 and month index 2, at midnight
     * on day 1 GMT.
     */
    public static long monthsToMillis(int months) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeZone(GMT);
        gc.set(Calendar.YEAR, 1970 + (months / 12));
        gc.set(Calendar.MONTH, Calendar.JANUARY + (months % 12));
        gc.set(Calendar.DATE, 1);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTimeInMillis();
    }
    
    /**
     * Inverse of monthsToMillis: (year - 1970) * 12 plus the 0-based month, so any instant in
     * month index 2 of 1970 + 1 gives 14.
     */
    public static int millisToMonths(long millis) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeZone(GMT);
        gc.setTimeInMillis(millis);
        return ((gc.get(Calendar.YEAR) - 1970) * 12) + gc.get(Calendar.MONTH);
    }
    
    /**
     * Accepts only # followed by exactly six hex digits, and any parse failure becomes
     * IllegalArgumentException. "#FF8000" gives 0xFF8000.
     */
    public static int stringToColor(String value) throws IllegalArgumentException {
        if ((value == null) || (value.length() != 7) || (value.charAt(0) != '#')) {
            throw new IllegalArgumentException();
        }
        try {
            return StringUtils.parseInt(value, 1, 7, 16);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Keeps only the low 24 bits, dropping any alpha, and pads to six hex digits, so 255 becomes #
     * followed by four zeros and then the two digits for 255.
     */
    public static String colorToString(int value) throws IllegalArgumentException {
        StringBuffer sb = ObjectCache.getStringBuffer();
        try {
            sb.append('#');
            return StringUtils.appendPaddedNumber(sb, value & 0xFFFFFF, 16, 6).toString();
        } finally {
            ObjectCache.recycle(sb);
        }
    }
}
