/*
 * Implements RegExp objects by translating script pattern syntax into java.util.regex syntax and
 * compiling the result once at construction. Each object keeps its source and its g, i and m flags
 * in final fields, serves them through `special`, and stores lastIndex as an ordinary slot. `exec`
 * runs the matcher from lastIndex for global patterns and from 0 otherwise, and `result` turns a
 * match into the array that exec returns. `install` creates the prototype, the constructor and the
 * exec, test and toString methods.
 */
package net.rim.ecmascript.runtime;

import static net.rim.ecmascript.runtime.Builtins.arg;
import static net.rim.ecmascript.runtime.Builtins.fn;
import static net.rim.ecmascript.runtime.Builtins.num;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * RegExp: script patterns are translated to java.util.regex patterns.
 */
final class RegExpBuiltins
{
    /**
     * This is the body of a character class without brackets, so translate can embed it inside an
     * open class or wrap it in brackets on its own.
     */
    private static final String SPACE = "\\s\\u00A0\\uFEFF\\u1680\\u2000-\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000";

    /** A RegExp object. */
    static final class RegExp extends ESObject
    {
        final String source;
        final boolean global, ignoreCase, multiline;
        final Pattern pattern;

        RegExp(GlobalObject g, String source, String flags) throws ThrownValue
        {
            super("RegExp", g.regexpProto);
            this.source = source;
            // Flags are detected by presence, so a repeated letter such as "gg" is accepted; any
            // letter other than g, i and m survives the replaceAll and causes a SyntaxError, as
            // with "gx".
            global = flags.indexOf('g') >= 0;
            ignoreCase = flags.indexOf('i') >= 0;
            multiline = flags.indexOf('m') >= 0;
            if (flags.replaceAll("[gim]", "").length() > 0)
                throw ThrownValue.error("SyntaxError", "invalid regular expression flags " + flags);
            try {
                // The i flag becomes case-insensitive Unicode matching and m becomes Java's
                // MULTILINE; the end anchor in non-multiline mode is rewritten by translate
                // instead.
                pattern = Pattern.compile(translate(source, multiline),
                                          (ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0)
                                          | (multiline ? Pattern.MULTILINE : 0));
            } catch (PatternSyntaxException e) {
                throw ThrownValue.error("SyntaxError", "invalid regular expression /" + source + "/");
            }
            // lastIndex is a real, writable slot that is hidden from enumeration, cannot be
            // deleted, and starts at 0.
            addSlot("lastIndex", DONTENUM | DONTDELETE, num(0));
        }

        /**
         * The four flag and source properties are computed from the final fields rather than
         * stored; names are compared by identity, so callers must pass interned strings.
         */
        Object special(String n)
        {
            if (n == "source")
                return source;
            if (n == "global")
                return Boolean.valueOf(global);
            if (n == "ignoreCase")
                return Boolean.valueOf(ignoreCase);
            if (n == "multiline")
                return Boolean.valueOf(multiline);
            return Value.NOTFOUND;
        }

        /**
         * Reports true for the four computed names and changes nothing, so assignments to them
         * leave the values as they are.
         */
        boolean putSpecial(String n, Object v)
        {
            return special(n) != Value.NOTFOUND;
        }

        /** Runs the pattern from lastIndex (global) or 0; null if no match. */
        Matcher exec(String s) throws ThrownValue
        {
            // A global pattern starts at the integer value of lastIndex. If that value is outside
            // 0..length or nothing matches, lastIndex resets to 0; a global match sets it to the
            // match end. For /a/g on "bab", the first call matches at 1 and sets lastIndex to 2,
            // and the next call fails and resets it to 0.
            double li = global ? Convert.integer(Convert.num(get("lastIndex"))) : 0;
            Matcher m = pattern.matcher(s);
            if (li < 0 || li > s.length() || !m.find((int)li)) {
                put("lastIndex", num(0));
                return null;
            }
            if (global)
                put("lastIndex", num(m.end()));
            return m;
        }
    }

    private RegExpBuiltins()
    {
    }

    /** Translates script pattern syntax to java.util.regex syntax. */
    static String translate(String p, boolean multiline)
    {
        // A single pass that tracks whether the cursor is inside a character class, because
        // escapes and brackets translate differently there.
        StringBuilder sb = new StringBuilder();
        boolean inClass = false;
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            // \s and \S expand to the wider SPACE set, \v becomes \x0B, and \0 not followed by a
            // digit becomes NUL. A letter or digit escape not in the listed set loses its
            // backslash (\q becomes q), and \b inside a class means backspace.
            if (c == '\\' && i + 1 < p.length()) {
                char e = p.charAt(++i);
                if (e == 's')
                    sb.append(inClass ? SPACE : "[" + SPACE + "]");
                else if (e == 'S')
                    sb.append("[^" + SPACE + "]");
                else if (e == 'v')
                    sb.append("\\x0B");
                else if (e == '0' && (i + 1 >= p.length() || !Character.isDigit(p.charAt(i + 1))))
                    sb.append("\\x00");
                else if (Character.isLetterOrDigit(e) && "dDwWbBfnrtcxu123456789".indexOf(e) < 0)
                    sb.append(e);
                else if (inClass && e == 'b')
                    sb.append("\\x08");
                else
                    sb.append('\\').append(e);
            } else if (inClass) {
                // Inside a class, [ and & are escaped because Java would read them as a nested
                // class or an intersection.
                if (c == ']')
                    inClass = false;
                if (c == '[' || c == '&')
                    sb.append('\\');
                sb.append(c);
            } else if (c == '[') {
                // [^] becomes a class matching any character including newlines, and [] becomes an
                // assertion that never matches.
                if (p.startsWith("[^]", i)) {
                    sb.append("[\\s\\S]");
                    i += 2;
                } else if (p.startsWith("[]", i)) {
                    sb.append("(?!)");
                    i += 1;
                } else {
                    inClass = true;
                    sb.append(c);
                    // A ] directly after [ or [^ is a literal member, so it is escaped rather than
                    // closing the class.
                    if (i + 1 < p.length() && p.charAt(i + 1) == '^')
                        sb.append(p.charAt(++i));
                    if (i + 1 < p.length() && p.charAt(i + 1) == ']') {
                        sb.append("\\]");
                        i++;
                    }
                }
            } else if (c == '$' && !multiline)
                sb.append("(?![\\s\\S])");
            else if (c == '{' && !p.substring(i).matches("(?s)\\{\\d+(,\\d*)?\\}.*"))
                sb.append("\\{");
            else if (c == '}' && (sb.length() == 0 || !isQuantifierEnd(sb)))
                sb.append("\\}");
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Scans back over digits and commas in the output built so far and succeeds only on an
     * unescaped {; "a{2,3" gives true and "a\{2" gives false.
     */
    private static boolean isQuantifierEnd(StringBuilder sb)
    {
        int i = sb.length() - 1;
        while (i >= 0 && (Character.isDigit(sb.charAt(i)) || sb.charAt(i) == ','))
            i--;
        return i >= 0 && sb.charAt(i) == '{' && (i == 0 || sb.charAt(i - 1) != '\\');
    }

    static RegExp toRegExp(GlobalObject g, Object v) throws ThrownValue
    {
        if (v instanceof RegExp)
            return (RegExp)v;
        // A RegExp is returned as is; undefined becomes the empty pattern and any other value is
        // converted to a string, with no flags.
        return new RegExp(g, v == Value.UNDEF ? "" : Convert.str(v), "");
    }

    /** The exec result array of a match. */
    static ESArray result(GlobalObject g, Matcher m, String s)
    {
        // Element 0 is the whole match and the rest are capture groups, with undefined for groups
        // that did not take part; index and input are added as extra slots.
        ESArray r = new ESArray(g.arrayProto);
        for (int i = 0; i <= m.groupCount(); i++) {
            String grp = m.group(i);
            r.add(grp == null ? Value.UNDEF : grp);
        }
        r.addSlot("index", 0, num(m.start()));
        r.addSlot("input", 0, s);
        return r;
    }

    static void install(final GlobalObject g)
    {
        ESObject rp = g.regexpProto = new ESObject(Names.object, g.objectProto);
        // Copying an existing RegExp keeps its source and flags, and also passing flags is a
        // TypeError.
        Builtin.Impl make = (t, a) -> {
            Object p = arg(a, 0);
            if (p instanceof RegExp) {
                if (arg(a, 1) != Value.UNDEF)
                    throw ThrownValue.typeError("Cannot supply flags when constructing one RegExp from another");
                RegExp r = (RegExp)p;
                return new RegExp(g, r.source, (r.global ? "g" : "") + (r.ignoreCase ? "i" : "")
                                  + (r.multiline ? "m" : ""));
            }
            return new RegExp(g, p == Value.UNDEF ? "" : Convert.str(p),
                              arg(a, 1) == Value.UNDEF ? "" : Convert.str(a[1]));
        };
        // A call without new returns the same RegExp object when given one with no flags; every
        // other call builds a new object through make.
        Builtins.ctor(g, "RegExp", 2, rp, (t, a) -> arg(a, 0) instanceof RegExp && arg(a, 1) == Value.UNDEF
                      ? a[0] : make.call(t, a), make);
        fn(g, rp, "exec", 1, (t, a) -> {
            RegExp r = regexp(t);
            String s = Convert.str(arg(a, 0));
            Matcher m = r.exec(s);
            return m == null ? Value.NULL_O : result(g, m, s);
        });
        // test goes through exec, so on a global pattern it also advances or resets lastIndex.
        fn(g, rp, "test", 1, (t, a) -> Boolean.valueOf(regexp(t).exec(Convert.str(arg(a, 0))) != null));
        fn(g, rp, "toString", 0, (t, a) -> {
            RegExp r = regexp(t);
            return "/" + r.source + "/" + (r.global ? "g" : "") + (r.ignoreCase ? "i" : "") + (r.multiline ? "m" : "");
        });
    }

    /**
     * Methods require a RegExp receiver and throw a TypeError for any other value.
     */
    private static RegExp regexp(Object t) throws ThrownValue
    {
        if (t instanceof RegExp)
            return (RegExp)t;
        throw ThrownValue.typeError("RegExp method called on incompatible object");
    }
}
