/*
 * Implements the script Date constructor, its static functions and Date.prototype on a
 * GlobalObject. Each date holds a double of milliseconds since the epoch in UTC, and NaN marks an
 * invalid date, tested everywhere as v != v. local and utc convert between UTC and the JVM default
 * zone. fields splits a time value into calendar parts through java.time, and make builds one
 * back, so getters read one entry of fields while setters overwrite some entries, rebuild with
 * make and then clip. parse tries the ISO pattern first and falls back to a loose token scan.
 */
package net.rim.ecmascript.runtime;

import static net.rim.ecmascript.runtime.Builtins.arg;
import static net.rim.ecmascript.runtime.Builtins.fn;
import static net.rim.ecmascript.runtime.Builtins.num;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and Date.prototype, in the local time zone of the JVM.
 */
final class DateBuiltins
{
    /**
     * Indices into the array from fields; setters rely on YEAR through MS matching make's argument
     * order, and DAY is only ever read.
     */
    private static final int YEAR = 0, MONTH = 1, DATE = 2, HOURS = 3, MINUTES = 4, SECONDS = 5, MS = 6, DAY = 7;
    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] MONTHS =
        {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Groups: 1 year as four digits or signed six, 2 month, 3 day, 4 hour, 5 minute, 6 second, 7
     * first one to three fraction digits with further digits skipped, 8 zone as Z or a signed
     * offset with optional colon.
     */
    private static final Pattern ISO = Pattern.compile(
        "([+-]\\d{6}|\\d{4})(?:-(\\d\\d)(?:-(\\d\\d))?)?(?:T(\\d\\d):(\\d\\d)(?::(\\d\\d)(?:\\.(\\d{1,3})\\d*)?)?"
        + "(Z|[+-]\\d\\d:?\\d\\d)?)?");
    /**
     * Alternatives: h:m[:s] in groups 1 to 3, m/d/y in 4 to 6, a signed four-digit offset in 7, a
     * bare number in 8, a word in 9; parenthesised text is consumed and ignored.
     */
    private static final Pattern TOKEN = Pattern.compile(
        "(\\d+):(\\d+)(?::(\\d+))?|(\\d+)/(\\d+)/(\\d+)|([+-]\\d{4})|(\\d+)|([A-Za-z]+)|\\([^)]*\\)");

    private DateBuiltins()
    {
    }

    private static double offset(double t)
    {
        // Zone offset in ms at instant t, daylight saving included; the cast drops any fraction of
        // t.
        return TimeZone.getDefault().getOffset((long)t);
    }

    static double local(double t)
    {
        return t + offset(t);
    }

    static double utc(double t)
    {
        // Local to UTC: the offset is looked up at t minus the raw offset, i.e. near the UTC
        // instant; with a raw offset of +1h, a local 12:00 looks up the offset at 11:00.
        return t - TimeZone.getDefault().getOffset((long)(t - TimeZone.getDefault().getRawOffset()));
    }

    static double clip(double t)
    {
        // NaN or anything beyond 8.64e15 ms either way becomes NaN; otherwise Convert.integer
        // truncates, and adding 0.0 turns -0 into +0.
        return t != t || Math.abs(t) > 8.64e15 ? Double.NaN : Convert.integer(t) + 0.0;
    }

    /** Year, month, date, hours, minutes, seconds, ms and weekday of a time value. */
    static int[] fields(double t)
    {
        // floorDiv and floorMod keep negative times right: t = -1 gives second -1, that is
        // 1969-12-31 23:59:59, and ms 999.
        long ms = (long)t;
        LocalDateTime d = LocalDateTime.ofEpochSecond(Math.floorDiv(ms, 1000), 0, ZoneOffset.UTC);
        // Months come out 0-based; getDayOfWeek runs Monday 1 to Sunday 7, so % 7 maps Sunday to 0
        // as DAYS expects.
        return new int[] {d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth(), d.getHour(), d.getMinute(),
                          d.getSecond(), (int)Math.floorMod(ms, 1000), d.getDayOfWeek().getValue() % 7};
    }

    static double make(double y, double m, double d, double h, double min, double s, double ms)
    {
        double[] all = {y, m, d, h, min, s, ms};
        // Any NaN or infinite part makes the whole result NaN.
        for (int i = 0; i < all.length; i++)
            if (all[i] != all[i] || Double.isInfinite(all[i]))
                return Double.NaN;
        y = Convert.integer(y);
        m = Convert.integer(m);
        // Months outside 0..11 roll into the year: m = 13 gives ym = y + 1 and month index 1, m =
        // -1 gives y - 1 and month 11.
        double ym = y + Math.floor(m / 12);
        // Keeps the int cast and LocalDate.of in range; day, time and ms are then added freely, so
        // date 0 means the last day of the previous month.
        if (Math.abs(ym) > 400000)
            return Double.NaN;
        double day = LocalDate.of((int)ym, (int)(m - Math.floor(m / 12) * 12) + 1, 1).toEpochDay()
            + Convert.integer(d) - 1;
        return day * 86400000.0 + Convert.integer(h) * 3600000.0 + Convert.integer(min) * 60000.0
            + Convert.integer(s) * 1000.0 + Convert.integer(ms);
    }

    /** make over the arguments year, month[, date, hours, minutes, seconds, ms]; years 0 to 99 count from 1900. */
    private static double make(Object[] a) throws ThrownValue
    {
        // Missing year or month stay NaN, so make returns NaN; date defaults to 1 and the rest to
        // 0; arguments past the seventh are ignored.
        double[] f = {Double.NaN, Double.NaN, 1, 0, 0, 0, 0};
        for (int i = 0; i < Math.min(a.length, 7); i++)
            f[i] = Convert.num(a[i]);
        // Whole-number years 0..99 shift to 1900s: 99 or 99.5 give 1999; NaN is skipped here and
        // left for make to reject.
        if (f[0] == f[0] && Convert.integer(f[0]) >= 0 && Convert.integer(f[0]) <= 99)
            f[0] = 1900 + Convert.integer(f[0]);
        return make(f[0], f[1], f[2], f[3], f[4], f[5], f[6]);
    }

    private static String two(int n)
    {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private static String dateString(double t)
    {
        int[] f = fields(local(t));
        return DAYS[f[DAY]] + " " + MONTHS[f[MONTH]] + " " + two(f[DATE]) + " " + f[YEAR];
    }

    private static String timeString(double t)
    {
        int[] f = fields(local(t));
        // Offset in whole minutes; -300 prints as GMT-0500.
        int off = (int)(offset(t) / 60000);
        // Short zone name in US English, daylight or standard as in effect at t.
        String zone = TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new java.util.Date((long)t)),
                                                           TimeZone.SHORT, Locale.US);
        return two(f[HOURS]) + ":" + two(f[MINUTES]) + ":" + two(f[SECONDS]) + " GMT" + (off < 0 ? "-" : "+")
            + two(Math.abs(off) / 60) + two(Math.abs(off) % 60) + " (" + zone + ")";
    }

    static String isoString(double t)
    {
        // UTC parts, no local shift.
        int[] f = fields(t);
        // Years outside 0..9999 get a sign and six digits: -1 gives -000001, 10000 gives +010000.
        String y = f[YEAR] >= 0 && f[YEAR] <= 9999 ? String.format("%04d", f[YEAR])
            : (f[YEAR] < 0 ? "-" : "+") + String.format("%06d", Math.abs(f[YEAR]));
        return y + "-" + two(f[MONTH] + 1) + "-" + two(f[DATE]) + "T" + two(f[HOURS]) + ":" + two(f[MINUTES]) + ":"
            + two(f[SECONDS]) + "." + String.format("%03d", f[MS]) + "Z";
    }

    static double parse(String s)
    {
        s = s.trim();
        Matcher m = ISO.matcher(s);
        if (m.matches()) {
            // Month becomes 0-based; the fraction is padded then cut to three digits, so "5" gives
            // 500 ms and "05" gives 50.
            double t = make(Double.parseDouble(m.group(1)), m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) - 1,
                            m.group(3) == null ? 1 : Integer.parseInt(m.group(3)), field(m.group(4)), field(m.group(5)),
                            field(m.group(6)), m.group(7) == null ? 0 : field((m.group(7) + "00").substring(0, 3)));
            String z = m.group(8);
            // Without a zone, a date-only form is UTC and a form with a time is local.
            if (z == null)
                return m.group(4) == null ? t : utc(t);
            if (z.equals("Z"))
                return t;
            // Hours from the first two digits after the sign and minutes from the last two, with
            // or without a colon: "+05:30" gives 330 minutes, subtracted to reach UTC.
            int off = Integer.parseInt(z.substring(1, 3)) * 60 + Integer.parseInt(z.substring(z.length() - 2));
            return t - (z.charAt(0) == '-' ? -off : off) * 60000.0;
        }
        // Date parts start NaN so a string lacking them yields NaN through make; off NaN means no
        // zone was seen.
        double y = Double.NaN, mon = Double.NaN, d = Double.NaN, h = 0, min = 0, sec = 0, off = Double.NaN;
        boolean pm = false, am = false;
        m = TOKEN.matcher(s);
        while (m.find()) {
            if (m.group(1) != null) {
                h = field(m.group(1));
                min = field(m.group(2));
                sec = field(m.group(3));
            } else if (m.group(4) != null) {
                mon = field(m.group(4)) - 1;
                d = field(m.group(5));
                y = field(m.group(6));
            } else if (m.group(7) != null) {
                // "+0530" gives v = 530, then 5 * 60 + 30 = 330 minutes.
                int v = Integer.parseInt(m.group(7).substring(1));
                off = (m.group(7).charAt(0) == '-' ? -1 : 1) * (v / 100 * 60 + v % 100);
            } else if (m.group(8) != null) {
                double v = field(m.group(8));
                // A bare number becomes the day if none is set yet, it is at most 31, and a month
                // is known or no year is; otherwise the year. In "Jan 5 2020", 5 is the day and
                // 2020 the year.
                if (d != d && v <= 31 && (mon == mon || y != y))
                    d = v;
                else
                    y = v;
            } else if (m.group(9) != null) {
                String w = m.group(9).toLowerCase(Locale.ROOT);
                // GMT, UTC or Z set offset 0 unless an offset was already read; a later signed
                // offset still overwrites it.
                if (w.equals("gmt") || w.equals("utc") || w.equals("z"))
                    off = off == off ? off : 0;
                else if (w.equals("pm"))
                    pm = true;
                else if (w.equals("am"))
                    am = true;
                else if (w.length() >= 3) {
                    for (int i = 0; i < 12; i++)
                        if (MONTHS[i].toLowerCase(Locale.ROOT).equals(w.substring(0, 3)))
                            mon = i;
                }
            }
        }
        // Two-digit years count from 1900.
        if (y == y && y < 100)
            y += 1900;
        // 12-hour clock: 3 pm gives 15, 12 am gives 0.
        if (pm && h < 12)
            h += 12;
        if (am && h == 12)
            h = 0;
        double t = make(y, mon, d, h, min, sec, 0);
        // An explicit offset is in minutes east of UTC and is subtracted; without one the fields
        // are taken as local.
        return off == off ? t - off * 60000 : utc(t);
    }

    private static double field(String s)
    {
        // Optional groups that did not match count as 0.
        return s == null ? 0 : Double.parseDouble(s);
    }

    private static ESDate date(Object t) throws ThrownValue
    {
        if (t instanceof ESDate)
            return (ESDate)t;
        throw ThrownValue.typeError("Date method called on incompatible object");
    }

    private static void getter(GlobalObject g, ESObject dp, String name, final int field, final boolean utc)
    {
        fn(g, dp, name, 0, (t, a) -> {
            double v = date(t).time;
            // Invalid dates give NaN; otherwise the field picks one entry of fields, local unless
            // utc.
            return num(v != v ? Double.NaN : fields(utc ? v : local(v))[field]);
        });
    }

    /** setX(args): replaces fields from first on with the arguments, at most count of them. */
    private static void setter(GlobalObject g, ESObject dp, String name, final int first, final int count,
                               final boolean utc)
    {
        fn(g, dp, name, count, (t, a) -> {
            ESDate d = date(t);
            double v = d.time;
            // setFullYear on an invalid date starts from time 0, so it can produce a valid date;
            // other setters on an invalid date leave it NaN.
            if (v != v && first == YEAR)
                v = 0;
            double[] f = new double[7];
            if (v == v) {
                // When the date was invalid, v is now 0 and is split as UTC, without the local
                // shift.
                int[] fi = fields(utc || d.time != d.time ? v : local(v));
                for (int i = 0; i < 7; i++)
                    f[i] = fi[i];
            }
            // At least one argument is used and at most count; setHours(1, 2, 3, 4, 5) sets hours
            // through ms and ignores the 5.
            int n = Math.max(1, Math.min(count, a.length));
            for (int i = 0; i < n; i++)
                f[first + i] = Convert.num(arg(a, i));
            if (v != v)
                return num(d.time = Double.NaN);
            double r = make(f[0], f[1], f[2], f[3], f[4], f[5], f[6]);
            // Local fields are turned back to UTC before the clip.
            return num(d.time = clip(utc ? r : utc(r)));
        });
    }

    static void install(final GlobalObject g)
    {
        // Date.prototype is itself an ESDate with NaN time.
        ESDate dp = new ESDate(g, Double.NaN);
        dp.proto = g.objectProto;
        g.dateProto = dp;
        // Called as a function the result is the current time as a string, whatever the arguments;
        // the second lambda builds a new ESDate.
        Builtin date = Builtins.ctor(g, "Date", 7, dp, (t, a) -> {
            double now = System.currentTimeMillis();
            return dateString(now) + " " + timeString(now);
        }, (t, a) -> {
            double v;
            if (a.length == 0)
                v = System.currentTimeMillis();
            else if (a.length == 1) {
                // A single argument is made primitive first; strings are parsed and anything else
                // becomes a time value through Convert.num.
                Object p = Convert.prim(a[0], null);
                v = p instanceof String ? parse((String)p) : Convert.num(p);
            } else
                v = utc(make(a));
            return new ESDate(g, clip(v));
        });
        fn(g, date, "parse", 1, (t, a) -> num(clip(parse(Convert.str(arg(a, 0))))));
        fn(g, date, "now", 0, (t, a) -> num(System.currentTimeMillis()));
        fn(g, date, "UTC", 7, (t, a) -> num(clip(make(a))));
        fn(g, dp, "toString", 0, (t, a) -> {
            double v = date(t).time;
            return v != v ? "Invalid Date" : dateString(v) + " " + timeString(v);
        });
        fn(g, dp, "toDateString", 0, (t, a) -> {
            double v = date(t).time;
            return v != v ? "Invalid Date" : dateString(v);
        });
        fn(g, dp, "toTimeString", 0, (t, a) -> {
            double v = date(t).time;
            return v != v ? "Invalid Date" : timeString(v);
        });
        // Locale variants reuse the same function objects; peek reads them at this point, so these
        // lines must follow the fn calls that add them.
        dp.addSlot("toLocaleString", Builtins.HIDDEN, dp.peek(Names.toString));
        dp.addSlot("toLocaleDateString", Builtins.HIDDEN, dp.peek("toDateString"));
        dp.addSlot("toLocaleTimeString", Builtins.HIDDEN, dp.peek("toTimeString"));
        fn(g, dp, "toUTCString", 0, (t, a) -> {
            double v = date(t).time;
            if (v != v)
                return "Invalid Date";
            int[] f = fields(v);
            return DAYS[f[DAY]] + ", " + two(f[DATE]) + " " + MONTHS[f[MONTH]] + " " + f[YEAR] + " " + two(f[HOURS])
                + ":" + two(f[MINUTES]) + ":" + two(f[SECONDS]) + " GMT";
        });
        dp.addSlot("toGMTString", Builtins.HIDDEN, dp.peek("toUTCString"));
        fn(g, dp, "toISOString", 0, (t, a) -> {
            double v = date(t).time;
            if (v != v)
                throw ThrownValue.error("RangeError", "Invalid time value");
            return isoString(v);
        });
        fn(g, dp, "toJSON", 1, (t, a) -> {
            double v = date(t).time;
            return v != v ? Value.NULL_O : isoString(v);
        });
        fn(g, dp, "valueOf", 0, (t, a) -> num(date(t).time));
        fn(g, dp, "getTime", 0, (t, a) -> num(date(t).time));
        fn(g, dp, "getTimezoneOffset", 0, (t, a) -> {
            double v = date(t).time;
            // Minutes to add to local time to reach UTC, so positive west of UTC: an offset of -5h
            // gives 300.
            return num(v != v ? Double.NaN : -offset(v) / 60000);
        });
        fn(g, dp, "getYear", 0, (t, a) -> {
            double v = date(t).time;
            return num(v != v ? Double.NaN : fields(local(v))[YEAR] - 1900);
        });
        fn(g, dp, "setTime", 1, (t, a) -> num(date(t).time = clip(Convert.num(arg(a, 0)))));
        fn(g, dp, "setYear", 1, (t, a) -> {
            ESDate d = date(t);
            double y = Convert.num(arg(a, 0));
            if (y == y && Convert.integer(y) >= 0 && Convert.integer(y) <= 99)
                y = 1900 + Convert.integer(y);
            // An invalid date starts from time 0 split as UTC.
            int[] f = fields(d.time != d.time ? 0 : local(d.time));
            return num(d.time = clip(utc(make(y, f[MONTH], f[DATE], f[HOURS], f[MINUTES], f[SECONDS], f[MS]))));
        });
        // Index i is also the field constant; Day is past the end of counts, so it gets getters
        // only.
        String[] names = {"FullYear", "Month", "Date", "Hours", "Minutes", "Seconds", "Milliseconds", "Day"};
        // Most arguments each setter takes: setFullYear takes year, month, date, setHours takes
        // hours through ms.
        int[] counts = {3, 2, 1, 4, 3, 2, 1};
        for (int i = 0; i < names.length; i++) {
            getter(g, dp, "get" + names[i], i, false);
            getter(g, dp, "getUTC" + names[i], i, true);
            if (i < counts.length) {
                setter(g, dp, "set" + names[i], i, counts[i], false);
                setter(g, dp, "setUTC" + names[i], i, counts[i], true);
            }
        }
    }
}
