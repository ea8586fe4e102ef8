/*
 * Installs the String constructor and String.prototype methods into a realm, each as a lambda that
 * receives the this value t and the arguments a. Most methods coerce the receiver with str and
 * turn positions into clamped indexes with pos or rel. Methods that take a RegExp work on its
 * java.util.regex Pattern directly, and replace and split have their own helpers. A global match
 * or replace resets the RegExp's lastIndex to 0 afterwards.
 */
package net.rim.ecmascript.runtime;

import static net.rim.ecmascript.runtime.Builtins.arg;
import static net.rim.ecmascript.runtime.Builtins.fn;
import static net.rim.ecmascript.runtime.Builtins.num;

import java.util.regex.Matcher;

import net.rim.ecmascript.runtime.RegExpBuiltins.RegExp;

/**
 * String and String.prototype, including the methods that take a RegExp.
 */
final class StringBuiltins
{
    private StringBuiltins()
    {
    }

    /**
     * Coerces the receiver: undefined or null throws a TypeError, a String wrapper gives its
     * primitive value, and anything else goes through Convert.str.
     */
    private static String str(Object t) throws ThrownValue
    {
        if (t == Value.UNDEF || t == Value.NULL_O)
            throw ThrownValue.typeError("String.prototype method called on null or undefined");
        return t instanceof ESString ? ((ESString)t).getValue() : Convert.str(t);
    }

    /**
     * An undefined argument gives dflt; otherwise the integer is clamped to [0, len], so with len
     * 5 a position of 9 gives 5 and -3 gives 0; a NaN survives Math.min and Math.max and becomes 0
     * through the int cast.
     */
    private static int pos(Object v, int dflt, int len) throws ThrownValue
    {
        if (v == Value.UNDEF)
            return dflt;
        double d = Convert.integer(Convert.num(v));
        return (int)Math.max(0, Math.min(d, len));
    }

    /**
     * Delegates to ArrayBuiltins.relative, which takes len before dflt, and narrows its result to
     * int.
     */
    private static int rel(Object v, int dflt, int len) throws ThrownValue
    {
        return (int)ArrayBuiltins.relative(v, len, dflt);
    }

    static void install(final GlobalObject g)
    {
        // The prototype is itself a String wrapper around the empty string, so toString and
        // valueOf on String.prototype give "".
        ESString sp = new ESString("");
        sp.proto = g.objectProto;
        g.stringProto = sp;
        // The first lambda returns a primitive string and the second an ESString wrapper; with no
        // argument both use the empty string.
        Builtin string = Builtins.ctor(g, "String", 1, sp, (t, a) -> a.length == 0 ? "" : Convert.str(a[0]),
                                       (t, a) -> new ESString(a.length == 0 ? "" : Convert.str(a[0])));
        // Each code goes through int32 and is then cast to char, which keeps its low 16 bits;
        // 65601 becomes 65601 - 65536 = 65, giving "A".
        fn(g, string, "fromCharCode", 1, (t, a) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < a.length; i++)
                sb.append((char)Convert.int32(Convert.num(a[i])));
            return sb.toString();
        });
        // Unlike str, stringValue does not convert: any receiver that is not a string or String
        // wrapper throws.
        fn(g, sp, "toString", 0, (t, a) -> stringValue(t));
        fn(g, sp, "valueOf", 0, (t, a) -> stringValue(t));
        fn(g, sp, "charAt", 1, (t, a) -> {
            String s = str(t);
            double i = Convert.integer(Convert.num(arg(a, 0)));
            // An index outside the string gives the empty string here, and NaN in charCodeAt.
            return i < 0 || i >= s.length() ? "" : String.valueOf(s.charAt((int)i));
        });
        fn(g, sp, "charCodeAt", 1, (t, a) -> {
            String s = str(t);
            double i = Convert.integer(Convert.num(arg(a, 0)));
            return num(i < 0 || i >= s.length() ? Double.NaN : s.charAt((int)i));
        });
        fn(g, sp, "concat", 1, (t, a) -> {
            StringBuilder sb = new StringBuilder(str(t));
            for (int i = 0; i < a.length; i++)
                sb.append(Convert.str(a[i]));
            return sb.toString();
        });
        fn(g, sp, "indexOf", 1, (t, a) -> {
            String s = str(t);
            return num(s.indexOf(Convert.str(arg(a, 0)), pos(arg(a, 1), 0, s.length())));
        });
        fn(g, sp, "lastIndexOf", 1, (t, a) -> {
            String s = str(t);
            double p = Convert.num(arg(a, 1));
            // p != p holds only for NaN, in which case the search starts at the end of the string;
            // otherwise the start is clamped by pos.
            return num(s.lastIndexOf(Convert.str(arg(a, 0)), p != p ? s.length() : pos(arg(a, 1), 0, s.length())));
        });
        // The default-locale Collator's result is reduced to -1, 0 or 1.
        fn(g, sp, "localeCompare", 1, (t, a) -> num(Integer.signum(
            java.text.Collator.getInstance().compare(str(t), Convert.str(arg(a, 0))))));
        fn(g, sp, "slice", 2, (t, a) -> {
            String s = str(t);
            int from = rel(arg(a, 0), 0, s.length()), to = rel(arg(a, 1), s.length(), s.length());
            // Crossed bounds give the empty string instead of being swapped.
            return from < to ? s.substring(from, to) : "";
        });
        fn(g, sp, "substring", 2, (t, a) -> {
            String s = str(t);
            int from = pos(arg(a, 0), 0, s.length()), to = pos(arg(a, 1), s.length(), s.length());
            // Bounds are swapped when crossed, so substring(4, 1) equals substring(1, 4).
            return s.substring(Math.min(from, to), Math.max(from, to));
        });
        fn(g, sp, "substr", 2, (t, a) -> {
            String s = str(t);
            int from = rel(arg(a, 0), 0, s.length());
            // The second argument is a count, clamped to what is left after from; on "hello" with
            // from at 1, a count of 10 is clamped to 4, giving "ello".
            int n = arg(a, 1) == Value.UNDEF ? s.length() - from
                : (int)Math.max(0, Math.min(Convert.integer(Convert.num(a[1])), s.length() - from));
            return s.substring(from, from + n);
        });
        // Locale.ROOT keeps case mapping the same on every device; the toLocale variants use the
        // default locale.
        fn(g, sp, "toLowerCase", 0, (t, a) -> str(t).toLowerCase(java.util.Locale.ROOT));
        fn(g, sp, "toUpperCase", 0, (t, a) -> str(t).toUpperCase(java.util.Locale.ROOT));
        fn(g, sp, "toLocaleLowerCase", 0, (t, a) -> str(t).toLowerCase());
        fn(g, sp, "toLocaleUpperCase", 0, (t, a) -> str(t).toUpperCase());
        fn(g, sp, "trim", 0, (t, a) -> Convert.trim(str(t)));
        fn(g, sp, "match", 1, (t, a) -> {
            String s = str(t);
            RegExp r = RegExpBuiltins.toRegExp(g, arg(a, 0));
            if (!r.global) {
                Matcher m = r.exec(s);
                return m == null ? Value.NULL_O : RegExpBuiltins.result(g, m, s);
            }
            ESArray res = new ESArray(g.arrayProto);
            Matcher m = r.pattern.matcher(s);
            for (int at = 0; at <= s.length() && m.find(at); at = m.end() == m.start() ? m.end() + 1 : m.end())
                res.add(m.group());
            r.put("lastIndex", num(0));
            // No match gives null, not an empty array.
            return res.length == 0 ? Value.NULL_O : res;
        });
        fn(g, sp, "search", 1, (t, a) -> {
            // search ignores global and lastIndex and always reports the first match from the
            // start.
            Matcher m = RegExpBuiltins.toRegExp(g, arg(a, 0)).pattern.matcher(str(t));
            return num(m.find() ? m.start() : -1);
        });
        fn(g, sp, "replace", 2, (t, a) -> replace(g, str(t), arg(a, 0), arg(a, 1)));
        fn(g, sp, "split", 2, (t, a) -> split(g, str(t), arg(a, 0), arg(a, 1)));
    }

    private static String stringValue(Object t) throws ThrownValue
    {
        if (t instanceof String)
            return (String)t;
        if (t instanceof ESString)
            return ((ESString)t).getValue();
        throw ThrownValue.typeError("String.prototype.toString called on incompatible object");
    }

    /**
     * A RegExp pattern replaces its first match, or every match when global; any other pattern is
     * converted to a string and only its first occurrence is replaced. last marks where unreplaced
     * text resumes.
     */
    private static Object replace(GlobalObject g, String s, Object pattern, Object with) throws ThrownValue
    {
        StringBuilder sb = new StringBuilder();
        int last = 0;
        if (pattern instanceof RegExp) {
            RegExp r = (RegExp)pattern;
            Matcher m = r.pattern.matcher(s);
            for (int at = 0; at <= s.length() && m.find(at); at = m.end() == m.start() ? m.end() + 1 : m.end()) {
                sb.append(s, last, m.start());
                // Index 0 holds the whole match; a group that did not take part is null.
                String[] groups = new String[m.groupCount() + 1];
                for (int i = 0; i < groups.length; i++)
                    groups[i] = m.group(i);
                sb.append(replacement(s, m.start(), groups, with));
                last = m.end();
                if (!r.global)
                    break;
            }
            if (r.global)
                r.put("lastIndex", num(0));
        } else {
            String p = Convert.str(pattern);
            // A string pattern is its own only group, so $& in the replacement gives the pattern
            // text.
            int i = s.indexOf(p);
            if (i >= 0) {
                sb.append(s, 0, i).append(replacement(s, i, new String[] {p}, with));
                last = i + p.length();
            }
        }
        // Copies the text after the last replacement; with no match last is 0 and the whole string
        // is returned.
        return sb.append(s, Math.min(last, s.length()), s.length()).toString();
    }

    /**
     * A function replacement is called with undefined as this and the groups (null turned to
     * undefined), the match offset and the whole string, and its result is converted to a string.
     * A string replacement expands $$, $&, $`, $' and $n or $nn group references.
     */
    private static String replacement(String s, int at, String[] groups, Object with) throws ThrownValue
    {
        if (with instanceof ESFunction) {
            Object[] args = new Object[groups.length + 2];
            for (int i = 0; i < groups.length; i++)
                args[i] = groups[i] == null ? Value.UNDEF : groups[i];
            args[groups.length] = num(at);
            args[groups.length + 1] = s;
            return Convert.str(((ESFunction)with).call(Value.UNDEF, args));
        }
        String w = Convert.str(with);
        if (w.indexOf('$') < 0)
            return w;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < w.length(); i++) {
            char c = w.charAt(i);
            char n = i + 1 < w.length() ? w.charAt(i + 1) : 0;
            // A '$' at the very end is copied as a literal.
            if (c != '$' || n == 0) {
                sb.append(c);
                continue;
            }
            i++;
            if (n == '$')
                sb.append('$');
            else if (n == '&')
                sb.append(groups[0]);
            else if (n == '`')
                sb.append(s, 0, at);
            else if (n == '\'')
                sb.append(s.substring(Math.min(at + groups[0].length(), s.length())));
            else if (n >= '0' && n <= '9') {
                int k = n - '0';
                // Two digits are taken only when they name an existing group above 0; with 3
                // groups "$12" reads as group 1 followed by a literal "2", with 12 groups it reads
                // as group 12.
                if (i + 1 < w.length() && Character.isDigit(w.charAt(i + 1))
                    && k * 10 + w.charAt(i + 1) - '0' < groups.length && k * 10 + w.charAt(i + 1) - '0' > 0) {
                    k = k * 10 + w.charAt(++i) - '0';
                }
                // $0 or a group number past the end is copied as literal text; a group that did
                // not take part adds nothing.
                if (k > 0 && k < groups.length) {
                    if (groups[k] != null)
                        sb.append(groups[k]);
                } else
                    sb.append('$').append(n);
            } else
                sb.append('$').append(n);
        }
        return sb.toString();
    }

    private static Object split(GlobalObject g, String s, Object sep, Object limit) throws ThrownValue
    {
        ESArray r = new ESArray(g.arrayProto);
        // An undefined limit means 2^32 - 1; a limit of 0 returns an empty array at once.
        long lim = limit == Value.UNDEF ? 0xFFFFFFFFL : Convert.uint32(Convert.num(limit));
        if (lim == 0)
            return r;
        if (sep == Value.UNDEF) {
            r.add(s);
            return r;
        }
        if (sep instanceof RegExp) {
            Matcher m = ((RegExp)sep).pattern.matcher(s);
            // An empty string gives [] when the RegExp matches it entirely and [""] otherwise.
            if (s.length() == 0) {
                if (!m.matches())
                    r.add(s);
                return r;
            }
            int p = 0;
            // p is the start of the current piece and q the search position; a match at the very
            // end stops the loop, and a match that ends where the piece starts is skipped by
            // moving q one ahead. On "ab" with an empty pattern this gives ["a", "b"].
            for (int q = 0; q < s.length() && m.find(q);) {
                if (m.start() >= s.length())
                    break;
                if (m.end() == p) {
                    q = m.start() + 1;
                    continue;
                }
                r.add(s.substring(p, m.start()));
                // The limit is checked after each piece and each captured group, so the result
                // never exceeds lim elements.
                if (r.length == lim)
                    return r;
                for (int i = 1; i <= m.groupCount(); i++) {
                    r.add(m.group(i) == null ? Value.UNDEF : m.group(i));
                    if (r.length == lim)
                        return r;
                }
                q = p = m.end();
            }
            r.add(s.substring(p));
            return r;
        }
        String sp = Convert.str(sep);
        // An empty separator splits into single characters, up to lim of them.
        if (sp.length() == 0) {
            for (int i = 0; i < s.length() && r.length < lim; i++)
                r.add(String.valueOf(s.charAt(i)));
            return r;
        }
        int p = 0;
        // Each occurrence ends a piece, and the remainder is added only while there is room;
        // "a,b,c" split on "," with limit 2 gives ["a", "b"].
        for (int i; (i = s.indexOf(sp, p)) >= 0 && r.length < lim; p = i + sp.length())
            r.add(s.substring(p, i));
        if (r.length < lim)
            r.add(s.substring(p));
        return r;
    }
}
