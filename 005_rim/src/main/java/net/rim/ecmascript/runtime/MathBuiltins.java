/*
 * Builds the global Math object with eight constant properties and numeric functions. One-argument
 * functions go through `math`, which converts the first argument to a number, applies a Java
 * function and wraps the result, while atan2, pow, random, max and min are registered directly.
 */
package net.rim.ecmascript.runtime;

import static net.rim.ecmascript.runtime.Builtins.arg;
import static net.rim.ecmascript.runtime.Builtins.fn;
import static net.rim.ecmascript.runtime.Builtins.num;

/**
 * The Math object.
 */
final class MathBuiltins
{
    /**
     * A double-to-double function shape, so Math method references and lambdas can be passed to
     * math.
     */
    private interface F
    {
        double apply(double x);
    }

    private MathBuiltins()
    {
    }

    private static void math(GlobalObject g, ESObject m, String name, final F f)
    {
        fn(g, m, name, 1, (t, a) -> num(f.apply(Convert.num(arg(a, 0)))));
    }

    static void install(GlobalObject g)
    {
        ESObject m = new ESObject("Math", g.objectProto);
        Builtins.global(g, "Math", m);
        String[] names = {"E", "LN10", "LN2", "LOG10E", "LOG2E", "PI", "SQRT1_2", "SQRT2"};
        double[] values = {Math.E, Math.log(10), Math.log(2), 1 / Math.log(10), 1 / Math.log(2), Math.PI,
                           Math.sqrt(0.5), Math.sqrt(2)};
        // Each constant is stored with the CONST attributes from Builtins; LOG10E and LOG2E are
        // computed as the reciprocals of ln 10 and ln 2.
        for (int i = 0; i < names.length; i++)
            m.addSlot(names[i], Builtins.CONST, num(values[i]));
        math(g, m, "abs", Math::abs);
        math(g, m, "acos", Math::acos);
        math(g, m, "asin", Math::asin);
        math(g, m, "atan", Math::atan);
        math(g, m, "ceil", Math::ceil);
        math(g, m, "cos", Math::cos);
        math(g, m, "exp", Math::exp);
        math(g, m, "floor", Math::floor);
        math(g, m, "log", Math::log);
        math(g, m, "sin", Math::sin);
        math(g, m, "sqrt", Math::sqrt);
        math(g, m, "tan", Math::tan);
        // NaN and infinities pass through unchanged, values in [-0.5, 0) give negative zero, and
        // everything else rounds half up, so 2.5 gives 3 and -2.5 gives -2.
        math(g, m, "round", x -> x != x || Double.isInfinite(x) ? x
             : x < 0 && x >= -0.5 ? -0.0 : Math.floor(x + 0.5));
        fn(g, m, "atan2", 2, (t, a) -> num(Math.atan2(Convert.num(arg(a, 0)), Convert.num(arg(a, 1)))));
        fn(g, m, "pow", 2, (t, a) -> {
            double x = Convert.num(arg(a, 0)), y = Convert.num(arg(a, 1));
            // For example pow(-1, Infinity) yields NaN through the first branch.
            return num(Math.abs(x) == 1 && Double.isInfinite(y) ? Double.NaN : Math.pow(x, y));
        });
        fn(g, m, "random", 0, (t, a) -> num(Math.random()));
        fn(g, m, "max", 2, (t, a) -> {
            // Starting from -Infinity means max() with no arguments returns -Infinity; Java's
            // Math.max returns NaN if either operand is NaN, so one NaN argument makes the result
            // NaN. min mirrors this, starting from +Infinity.
            double r = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < a.length; i++)
                r = Math.max(r, Convert.num(a[i]));
            return num(r);
        });
        fn(g, m, "min", 2, (t, a) -> {
            double r = Double.POSITIVE_INFINITY;
            for (int i = 0; i < a.length; i++)
                r = Math.min(r, Convert.num(a[i]));
            return num(r);
        });
    }
}
