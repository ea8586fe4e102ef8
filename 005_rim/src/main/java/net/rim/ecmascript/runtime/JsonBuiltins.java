/*
 * Installs a global JSON object whose parse and stringify functions convert between text and
 * script values. For parse, an instance holds the input string and a cursor `i` that `space`,
 * `take`, `value` and `string` all advance as they descend recursively; after the top-level value
 * only whitespace may remain. An optional reviver is then applied bottom-up through `revive`. For
 * stringify, the value is placed under key "" in a fresh holder and `write` appends it recursively
 * to one StringBuilder, using a stack of open objects to detect cycles and a boolean result to
 * mark values that produce no output.
 */
package net.rim.ecmascript.runtime;

import static net.rim.ecmascript.runtime.Builtins.arg;
import static net.rim.ecmascript.runtime.Builtins.fn;

import java.util.ArrayList;
import java.util.Vector;

/**
 * JSON.parse and JSON.stringify.
 */
final class JsonBuiltins
{
    /**
     * `g` supplies the prototypes for parsed objects and arrays, `s` is the whole input, and `i`
     * is the shared cursor that every parse method reads and moves forward.
     */
    private final GlobalObject g;
    private final String s;
    private int i;

    private JsonBuiltins(GlobalObject g, String s)
    {
        this.g = g;
        this.s = s;
    }

    static void install(final GlobalObject g)
    {
        ESObject json = new ESObject("JSON", g.objectProto);
        Builtins.global(g, "JSON", json);
        // After one value is parsed, trailing whitespace is skipped and any leftover character is
        // a SyntaxError; for "1 x", value returns 1, space stops at index 2 and the error is
        // thrown.
        fn(g, json, "parse", 2, (t, a) -> {
            JsonBuiltins p = new JsonBuiltins(g, Convert.str(arg(a, 0)));
            Object v = p.value();
            p.space();
            if (p.i < p.s.length())
                throw p.error();
            if (arg(a, 1) instanceof ESFunction) {
                // Wrapping the result under key "" lets revive call the reviver for the top value
                // in the same holder-and-name form it uses for nested properties.
                ESObject root = new ESObject(Names.object, g.objectProto);
                root.addSlot("", 0, v);
                return revive((ESFunction)a[1], root, "");
            }
            return v;
        });
        fn(g, json, "stringify", 3, (t, a) -> {
            // A numeric gap is truncated and clamped to 0..10 spaces (3.7 gives 3, -2 gives none),
            // and a string gap keeps at most its first 10 characters; any other gap leaves indent
            // empty, giving compact output.
            Object gap = arg(a, 2);
            String indent = "";
            if (gap instanceof Double)
                indent = "          ".substring(0, (int)Math.max(0, Math.min(10, ((Double)gap).doubleValue())));
            else if (gap instanceof String)
                indent = ((String)gap).length() > 10 ? ((String)gap).substring(0, 10) : (String)gap;
            ESObject root = new ESObject(Names.object, g.objectProto);
            root.addSlot("", 0, arg(a, 0));
            Object f = arg(a, 1) instanceof ESFunction ? a[1] : null;
            StringBuilder sb = new StringBuilder();
            // write returns false when the top value yields no text, such as a function or
            // undefined, so stringify returns undefined rather than a string.
            return write(sb, root, "", f, indent, "", new ArrayList()) ? sb.toString() : Value.UNDEF;
        });
    }

    /**
     * Walks depth-first, so the reviver sees children before their holder; an undefined result
     * deletes the property and anything else replaces it. Keys are interned because property names
     * are compared by identity.
     */
    private static Object revive(ESFunction f, ESObject holder, String name) throws ThrownValue
    {
        Object v = holder.get(name);
        if (v instanceof ESObject) {
            ESObject o = (ESObject)v;
            Vector keys = new Vector();
            o.enumerate(keys, false);
            for (int k = 0; k < keys.size(); k++) {
                String key = ((String)keys.elementAt(k)).intern();
                Object r = revive(f, o, key);
                if (r == Value.UNDEF)
                    o.delete(key);
                else
                    o.put(key, r);
            }
        }
        return f.call(holder, new Object[] {name, v});
    }

    private static boolean write(StringBuilder sb, ESObject holder, String key, Object f, String indent, String cur,
                                 ArrayList stack) throws ThrownValue
    {
        // The order matters: toJSON runs first, then the replacer with the holder as this, and
        // only then are Number, String and Boolean wrapper objects unwrapped to primitives.
        Object v = holder.get(key);
        if (v instanceof ESObject) {
            Object toJSON = ((ESObject)v).get("toJSON");
            if (toJSON instanceof ESFunction)
                v = ((ESFunction)toJSON).call(v, new Object[] {key});
        }
        if (f != null)
            v = ((ESFunction)f).call(holder, new Object[] {key, v});
        if (v instanceof ESObject && !(v instanceof ESFunction)) {
            ESObject o = (ESObject)v;
            if (o.className == "Number" || o.className == "String" || o.className == "Boolean")
                v = o.className == "Boolean" ? o.prim : o.className == "Number" ? Convert.numObj(o) : Convert.str(o);
        }
        if (v == Value.NULL_O || v instanceof Boolean) {
            sb.append(v);
            return true;
        }
        if (v instanceof String) {
            quote(sb, (String)v);
            return true;
        }
        if (v instanceof Double) {
            double d = ((Double)v).doubleValue();
            // NaN (the only value where d != d) and both infinities are written as null.
            sb.append(d != d || Double.isInfinite(d) ? "null" : Convert.numToString(d));
            return true;
        }
        // A false result means "produce nothing": callers drop an object member, write null for an
        // array element, or return undefined at the top.
        if (!(v instanceof ESObject) || v instanceof ESFunction)
            return false;
        ESObject o = (ESObject)v;
        // The stack holds only the objects open along the current path and is popped on exit, so a
        // shared object reached twice without a cycle is written twice rather than rejected.
        if (stack.contains(o))
            throw ThrownValue.typeError("Converting circular structure to JSON");
        stack.add(o);
        // Members are indented one gap deeper than the enclosing level `cur`.
        String inner = cur + indent;
        boolean array = o instanceof ESArray;
        sb.append(array ? '[' : '{');
        boolean any = false;
        if (array) {
            // Elements are visited by index up to length, and every index writes something, with
            // null standing in for elements that produce no text.
            long n = ((ESArray)o).length;
            for (long k = 0; k < n; k++) {
                sb.append(k > 0 ? "," : "");
                newline(sb, indent, inner);
                if (!write(sb, o, Long.toString(k).intern(), f, indent, inner, stack))
                    sb.append("null");
                any = true;
            }
        } else {
            Vector keys = new Vector();
            o.enumerate(keys, false);
            for (int k = 0; k < keys.size(); k++) {
                // The position is recorded before the comma and key so that a member whose value
                // produces nothing can be removed entirely with setLength.
                int mark = sb.length();
                sb.append(any ? "," : "");
                newline(sb, indent, inner);
                quote(sb, (String)keys.elementAt(k));
                sb.append(indent.length() > 0 ? ": " : ":");
                if (write(sb, o, ((String)keys.elementAt(k)).intern(), f, indent, inner, stack))
                    any = true;
                else
                    sb.setLength(mark);
            }
        }
        // The closing bracket goes on its own line only when something was written, so empty
        // containers stay as [] or {} even when indenting.
        if (any)
            newline(sb, indent, cur);
        sb.append(array ? ']' : '}');
        stack.remove(stack.size() - 1);
        return true;
    }

    /**
     * With an empty gap no newlines or indentation are ever emitted.
     */
    private static void newline(StringBuilder sb, String indent, String cur)
    {
        if (indent.length() > 0)
            sb.append('\n').append(cur);
    }

    static void quote(StringBuilder sb, String s)
    {
        sb.append('"');
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            int e = "\"\\\n\r\t\b\f".indexOf(c);
            if (e >= 0)
                sb.append('\\').append("\"\\nrtbf".charAt(e));
            else if (c < 0x20)
                sb.append(String.format("\\u%04x", (int)c));
            else
                sb.append(c);
        }
        sb.append('"');
    }

    // ---- parser ----

    private ThrownValue error()
    {
        // The reported position is the cursor value at the moment of failure.
        return ThrownValue.error("SyntaxError", "JSON.parse: unexpected character at " + i);
    }

    private void space()
    {
        // Only space, tab, newline and carriage return count as whitespace.
        while (i < s.length() && " \t\n\r".indexOf(s.charAt(i)) >= 0)
            i++;
    }

    /**
     * Whitespace is skipped first, and the character is consumed only when it matches.
     */
    private boolean take(char c)
    {
        space();
        if (i < s.length() && s.charAt(i) == c) {
            i++;
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the first non-space character: braces, brackets, quotes, the three literal
     * words, or otherwise a number token.
     */
    private Object value() throws ThrownValue
    {
        space();
        if (i >= s.length())
            throw error();
        char c = s.charAt(i);
        if (c == '{') {
            i++;
            ESObject o = new ESObject(Names.object, g.objectProto);
            if (take('}'))
                return o;
            do {
                space();
                // Object keys must be string literals, so an unquoted key fails here.
                if (i >= s.length() || s.charAt(i) != '"')
                    throw error();
                String k = string();
                if (!take(':'))
                    throw error();
                o.put(k.intern(), value());
            } while (take(','));
            if (!take('}'))
                throw error();
            return o;
        }
        if (c == '[') {
            i++;
            ESArray a = new ESArray(g.arrayProto);
            if (take(']'))
                return a;
            do
                a.add(value());
            while (take(','));
            if (!take(']'))
                throw error();
            return a;
        }
        if (c == '"')
            return string();
        // Literal words match by prefix, so in "truex" the word "true" is consumed and the
        // trailing x then fails at the caller.
        for (String w : new String[] {"true", "false", "null"})
            if (s.startsWith(w, i)) {
                i += w.length();
                return w == "true" ? Boolean.TRUE : w == "false" ? (Object)Boolean.FALSE : Value.NULL_O;
            }
        // The widest run of number characters is taken and then checked as a whole against the
        // JSON number grammar, so "01", "-", "1." and "1.e5" are all rejected.
        int start = i;
        if (i < s.length() && s.charAt(i) == '-')
            i++;
        while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0)
            i++;
        String n = s.substring(start, i);
        if (!n.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?"))
            throw error();
        return new Double(Double.parseDouble(n));
    }

    private String string() throws ThrownValue
    {
        StringBuilder sb = new StringBuilder();
        // Starts with the cursor on the opening quote, which the first increment skips, and
        // returns with the cursor just past the closing quote.
        for (i++; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                i++;
                return sb.toString();
            }
            // Unescaped control characters are not allowed inside a string.
            if (c < 0x20)
                throw error();
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (++i >= s.length())
                throw error();
            c = s.charAt(i);
            // Simple escapes map by position between the two tables; 'n' sits at index 5 in both,
            // giving a newline.
            int k = "\"\\/bfnrt".indexOf(c);
            if (k >= 0)
                sb.append("\"\\/\b\f\n\r\t".charAt(k));
            else if (c == 'u' && i + 4 < s.length()) {
                try {
                    sb.append((char)Integer.parseInt(s.substring(i + 1, i + 5), 16));
                } catch (NumberFormatException e) {
                    throw error();
                }
                i += 4;
            } else
                throw error();
        }
        // Reaching the end of input without a closing quote is an error.
        throw error();
    }
}
