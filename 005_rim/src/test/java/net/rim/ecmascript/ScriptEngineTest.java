/*
 * Tests the script engine end to end: plain scripts, host functions registered on the global
 * object, a host element whose field reads and writes go through hooks, errors and termination,
 * value conversions, property attributes and precompiled scripts. Each Engine builds its own
 * Window global. Host setup is done between setInstanceReference and clearInstanceReference, and
 * scripts run afterwards through executeScript. Integral results come back as Integer, and
 * non-integral results as Double.
 */
package net.rim.ecmascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.rim.ecmascript.compiler.CompileError;
import net.rim.ecmascript.compiler.Compiler;
import net.rim.ecmascript.engine.ECMAScriptEngine;
import net.rim.ecmascript.engine.ExceptionWrapper;
import net.rim.ecmascript.runtime.CompiledScript;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.HostFunction;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * Drives the engine the way the browser does: a host-made global object, host functions and
 * host objects with field hooks, scripts compiled and run through ECMAScriptEngine.
 */
public class ScriptEngineTest
{
    static class Window extends GlobalObject
    {
        Window()
        {
            super("Window");
        }
    }

    /** A host object: "title" lives in the host, writes to it are reported and not stored. */
    static class Element extends RedirectedObject
    {
        final List writes = new ArrayList();
        /**
         * The value behind the "title" field is kept here: requestFieldValue reads it and
         * notifyFieldChanged replaces it.
         */
        String title = "first";

        Element()
        {
            super("HTMLDivElement", null);
        }

        public long requestFieldValue(String name)
        {
            // Any other name gives Value.DEFAULT; the tests show the engine then falls back to the
            // stored field, so el.extra reads back as 1.
            return name == "title" ? Value.makeStringValue(title) : Value.DEFAULT;
        }

        public boolean notifyFieldChanged(String name, long v) throws ThrownValue
        {
            writes.add(name);
            // Returning true lets the engine store the write (el.extra); returning false for title
            // keeps it from being stored, and reads still come from this field.
            if (name != "title")
                return true;
            title = Convert.toString(v);
            return false;
        }

        public long requestElementValue(long key)
        {
            // Type 0 keys are scaled by ten. In the test el[4] gives 40, and el['2'] also arrives
            // as integer key 2 and gives 20.
            return Value.getType(key) == 0 ? Value.makeIntegerValue(Value.getIntegerValue(key) * 10) : Value.DEFAULT;
        }
    }

    static class Engine extends ECMAScriptEngine
    {
        final Window window = new Window();

        Engine()
        {
            // The Window becomes the engine's global object, which global() hands to the tests.
            create(window);
        }

        GlobalObject global()
        {
            return getGlobal();
        }
    }

    @Test
    public void scriptRuns()
    {
        Object r = new Engine().executeScript(
            "function Counter(start) { var n = start; return { next: function () { return ++n; } }; }\n"
            + "var c = Counter(5); c.next();\n"
            + "var words = 'the quick brown fox'.split(' ');\n"
            + "var caps = words.map(function (w) { return w.charAt(0).toUpperCase() + w.slice(1); });\n"
            + "var m = 'id=42; name=x'.match(/id=(\\d+)/);\n"
            + "var msg;\n"
            + "try { undefinedFunction(); } catch (e) { msg = e instanceof ReferenceError ? 'caught' : 'wrong'; }\n"
            + "caps.join('-').replace(/o/g, '0') + '|' + c.next() + '|' + m[1] * 2 + '|' + msg + '|' + 'abc'.search(/c/)",
            null);
        // The first c.next() gives 6 and the second gives 7; m[1] is "42", so times 2 it is 84;
        // 'abc'.search(/c/) finds index 2.
        assertEquals("The-Quick-Br0wn-F0x|7|84|caught|2", r);
    }

    @Test
    public void hostFunctionsAndHooks() throws Exception
    {
        final Engine engine = new Engine();
        final Element el = new Element();
        GlobalObject g = engine.global();
        // The finally block clears the instance reference even if a registration throws.
        g.setInstanceReference();
        try {
            g.addHostFunction(new HostFunction("Window", "sum", 2, g) {
                public long run(GlobalObject realm) throws ThrownValue
                {
                    int s = 0;
                    // The loop sums every passed argument, not just two: sum(el[4], el['2'],
                    // el.extra) is 40 + 20 + 1 = 61.
                    for (int i = 0; i < getNumParms(); i++)
                        s += Convert.toInt32(getParm(i));
                    return Value.makeIntegerValue(s);
                }
            });
            g.addHostFunction(new HostFunction("Window", "callThen", 2, g) {
                public long run(GlobalObject realm) throws ThrownValue
                {
                    // The script function is called with null arguments; sum(1, 2) returns 3, so
                    // the result is 3 * 100 + 7 = 307.
                    long r = realm.callFunction(Value.checkIfFunctionValue(getParm(0)), null, null);
                    return Value.makeIntegerValue(Convert.toInt32(r) * 100 + Convert.toInt32(getParm(1)));
                }
            });
            g.addHostFunction(new HostFunction("Window", "fail", 0, g) {
                public long run(GlobalObject realm) throws ThrownValue
                {
                    // The test expects executeScript to rethrow the wrapped IllegalStateException
                    // itself, with message "host".
                    throw new ExceptionWrapper(Value.makeStringValue("x"), new IllegalStateException("host"));
                }
            });
            g.addField("el", 31, Value.makeObjectValue(el));
        } finally {
            g.clearInstanceReference();
        }
        Object r = engine.executeScript("var t = el.title; el.title = 'second'; el.extra = 1;\n"
                                        + "sum(el[4], el['2'], el.extra) + ':' + t + ':' + el.title", null);
        assertEquals("61:first:second", r);
        assertEquals("second", el.title);
        // The writes list shows that every script assignment reaches the hook, in order.
        assertEquals("[title, extra]", el.writes.toString());
        assertEquals(new Integer(307), engine.executeScript("callThen(function () { return sum(1, 2); }, 7)", null));
        try {
            engine.executeScript("fail()", null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("host", e.getMessage());
        }
    }

    @Test
    public void syntaxErrorReportsLine() throws Exception
    {
        try {
            new Compiler("var a = 1;\nvar b = ;\n", 0, null, 64).compile();
            fail();
        } catch (CompileError e) {
            assertEquals(2, e.getLineNumber());
            assertTrue(e.toString(), e.toString().startsWith("SyntaxError"));
        }
        try {
            new Engine().executeScript("x = 1;\n\n  )", null);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("(line 3)"));
        }
    }

    @Test(timeout = 20000)
    public void stopEndsRunawayLoop() throws Exception
    {
        final Engine engine = new Engine();
        // The loop never ends by itself. Only this stop call, made after 300 ms, can end it, and
        // the test timeout guards against it not working.
        new Thread() {
            public void run()
            {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                }
                engine.global().stop();
            }
        }.start();
        try {
            engine.executeScript("var i = 0; try { while (true) i++; } finally { i = -1; }", null);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.toString(), e.toString().indexOf("terminated") >= 0);
        }
        // The same engine must still run scripts after being stopped.
        assertEquals(new Integer(3), engine.executeScript("1 + 2", null));
    }

    @Test
    public void valuesAndConversions() throws Exception
    {
        assertFalse(Value.DEFAULT == Value.UNDEFINED);
        assertEquals(2, Value.getType(Value.DEFAULT));
        assertEquals(0, Value.getType(Value.makeDoubleValue(3.0)));
        assertEquals(9, Value.getType(Value.makeDoubleValue(-0.0)));
        // ToInt32 wraps modulo 2^32: 4294967301 is 2^32 + 5, giving 5, and 4294967295 is 2^32 - 1,
        // giving -1.
        assertEquals(5, Convert.toInt32(Value.makeDoubleValue(4294967301.0)));
        assertEquals(-1, Convert.toInt32(Value.makeDoubleValue(4294967295.0)));
        assertFalse(Convert.toBoolean(Value.makeDoubleValue(Double.NaN)));
        assertFalse(Convert.toBoolean(Value.makeStringValue("")));
        // 1e21 is printed in exponent form and 0.000001 in plain decimal, while 1e-7 switches back
        // to exponent form.
        assertEquals("1e+21 0.000001 1e-7 123.456 -5 NaN",
                     new Engine().executeScript("[1e21, 0.000001, 1e-7, 123.456, -5, 0/0].join(' ')", null));
        assertEquals("undefined", Convert.toString(Value.DEFAULT));
        // The string is trimmed before conversion, and the non-integral result comes back as a
        // Double.
        assertEquals(new Double(12.5), new Engine().executeScript("'  12.5 ' * 1", null));
        assertEquals("true false true false", new Engine().executeScript(
            "[null == undefined, null == 0, '1' == 1, NaN == NaN].join(' ')", null));
    }

    @Test
    public void farArrayIndexAndDateFraction() throws Exception
    {
        // a[100] is set before indices 0 to 69 are filled, so the far element must survive the
        // array growing. The ".5" fraction makes the two dates differ by 500 ms.
        assertEquals("far|500", new Engine().executeScript(
            "var a = []; a[100] = 'far'; for (var i = 0; i < 70; i++) a[i] = i;\n"
            + "a[100] + '|' + (Date.parse('2000-01-01T00:00:00.5Z') - Date.parse('2000-01-01T00:00:00Z'))", null));
    }

    @Test
    public void propertyAttributes() throws Exception
    {
        Engine engine = new Engine();
        Element el = new Element();
        GlobalObject g = engine.global();
        g.setInstanceReference();
        try {
            ESObject o = new ESObject();
            o.addField("fixed", 5, Value.makeIntegerValue(1));
            o.addField("hidden", 2, Value.makeIntegerValue(2));
            o.addField("shown", 0, Value.makeIntegerValue(3));
            // The field added with flag 5 refuses putField, and the script shows it also ignores
            // assignment and refuses delete. The flag 2 field is left out of for-in, but the flag
            // 0 field is not.
            assertFalse(o.putField("fixed", Value.makeIntegerValue(9)));
            g.addField("o", 0, Value.makeObjectValue(o));
            // The stored field wins over the hook: el.title reads "cached", not "first".
            el.addField("title", 8, Value.makeStringValue("cached"));
            g.addField("el", 0, Value.makeObjectValue(el));
        } finally {
            g.clearInstanceReference();
        }
        assertEquals("1|fixed,shown|false|cached", engine.executeScript(
            "o.fixed = 7; var k = []; for (var p in o) k.push(p);\n"
            + "o.fixed + '|' + k.join() + '|' + delete o.fixed + '|' + el.title", null));
    }

    @Test
    public void precompiledScriptRuns() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        // Builds a serialized script by hand: four ints, the last equal to the length of the five
        // source bytes that follow; running it yields 42.
        d.writeInt(0x4A53430A);
        d.writeInt(1);
        d.writeInt(64);
        d.writeInt(5);
        d.writeBytes("6 * 7");
        CompiledScript cs = CompiledScript.deserialize(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(new Integer(42), new Engine().executeCompiledScript(cs, null));
        try {
            // Bytes not in this layout must fail with a plain IOException, not a subclass.
            CompiledScript.deserialize(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
            fail();
        } catch (java.io.IOException e) {
            assertSame(java.io.IOException.class, e.getClass());
        }
    }
}
