package net.rim.ecmascript.runtime;

/**
 * A compiled function or program: parameters, hoisted variables and function declarations,
 * the body and the source text.
 */
public final class FuncInfo
{
    public final String name;
    public final String[] params;
    public final String[] vars;
    /** FUNC nodes of the function declarations, bound on entry. */
    public final Node[] funcs;
    public final Node body;
    public final String source;
    /** A named function expression, which sees its own name. */
    public final boolean isExpression;
    /** The body mentions arguments or eval. */
    public final boolean needsArguments;

    public FuncInfo(String name, String[] params, String[] vars, Node[] funcs, Node body,
                    String source, boolean isExpression, boolean needsArguments)
    {
        this.name = name;
        this.params = params;
        this.vars = vars;
        this.funcs = funcs;
        this.body = body;
        this.source = source;
        this.isExpression = isExpression;
        this.needsArguments = needsArguments;
    }
}
