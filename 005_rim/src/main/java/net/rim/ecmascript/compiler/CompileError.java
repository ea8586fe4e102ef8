package net.rim.ecmascript.compiler;

/**
 * A syntax error found while compiling a script.
 */
public class CompileError extends Exception
{
    private final int line;
    private final int column;

    public CompileError(String message, int line, int column)
    {
        super(message);
        this.line = line;
        this.column = column;
    }

    public int getLineNumber()
    {
        return line;
    }

    public int getColumn()
    {
        return column;
    }

    public String toString()
    {
        return "SyntaxError: " + getMessage() + (line > 0 ? " (line " + line + ")" : "");
    }
}
