/*
 * Carries a compile error's message and source line; toString prefixes SyntaxError and appends the
 * line only when it is positive.
 */
package net.rim.ecmascript.compiler;

/**
 * A syntax error found while compiling a script.
 */
public class CompileError extends Exception
{
    private final int line;

    public CompileError(String message, int line)
    {
        super(message);
        this.line = line;
    }

    public int getLineNumber()
    {
        return line;
    }

    public String toString()
    {
        return "SyntaxError: " + getMessage() + (line > 0 ? " (line " + line + ")" : "");
    }
}
