/*
 * Turns script source into a CompiledScript by parsing it with Rhino's Parser and walking the
 * resulting AstNode tree into the runtime's Node tree. compile() sets up the parser, then
 * function() handles the top level and each nested function. For each one, a visitor first
 * collects the var names, the named function declarations and any use of arguments or eval;
 * statement() and expr() then translate the body recursively. Every Node is built by node(), which
 * stamps it with a source line. Parser errors and translation errors both leave compile() as a
 * CompileError, which is also printed when a diagnostics stream is given.
 */
package net.rim.ecmascript.compiler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.mozilla.javascript.CompilerEnvirons;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Parser;
import org.mozilla.javascript.Token;
import org.mozilla.javascript.ast.*;

import net.rim.ecmascript.runtime.CompiledScript;
import net.rim.ecmascript.runtime.FuncInfo;
import net.rim.ecmascript.runtime.Node;

/**
 * Compiles script source into a CompiledScript: the parser front end reads the source into a
 * syntax tree, which is translated here into the engine's own node tree, with var and function
 * declarations hoisted per function. Syntax errors become CompileError and are printed to the
 * diagnostics stream.
 */
public class Compiler
{
    /**
     * Full script text; function() slices it by absolute position to keep each function's own
     * source.
     */
    private final String source;
    /**
     * May be null, in which case errors are only thrown, not printed.
     */
    private final PrintStream diagnostics;

    /**
     * @param offsetOrVersion 0, or a JavaScript version hint (100..150); it and flags are ignored
     */
    public Compiler(String source, int offsetOrVersion, PrintStream diagnostics, int flags)
    {
        this.source = source;
        this.diagnostics = diagnostics;
    }

    public CompiledScript compile() throws CompileError
    {
        // Parser settings: language level 1.8, no XML literals and no error recovery, so the first
        // syntax error stops parsing; reserved words may be used as identifiers.
        CompilerEnvirons env = new CompilerEnvirons();
        env.setLanguageVersion(Context.VERSION_1_8);
        env.setXmlAvailable(false);
        env.setRecoverFromErrors(false);
        env.setReservedKeywordAsIdentifier(true);
        env.setIdeMode(false);
        // Warnings are dropped; errors are thrown at once as EvaluatorException, which the catch
        // below turns into a CompileError.
        ErrorReporter reporter = new ErrorReporter() {
            public void warning(String msg, String src, int line, String lineSrc, int offset)
            {
            }

            public void error(String msg, String src, int line, String lineSrc, int offset)
            {
                throw new EvaluatorException(msg, src, line, lineSrc, offset);
            }

            public EvaluatorException runtimeError(String msg, String src, int line, String lineSrc,
                                                   int offset)
            {
                return new EvaluatorException(msg, src, line, lineSrc, offset);
            }
        };
        env.setErrorReporter(reporter);
        try {
            AstRoot root = new Parser(env, reporter).parse(source, "script", 1);
            // The whole script is compiled as an unnamed, non-expression function with no
            // parameter list; its source is the full text.
            return new CompiledScript(function(root, "", null, false));
        } catch (EvaluatorException e) {
            // Parser failures carry only the message details and line number into the
            // CompileError.
            throw error(e.details(), e.lineNumber());
        } catch (CompileError e) {
            // Errors raised during translation are rebuilt through error() so they also reach the
            // diagnostics stream.
            throw error(e.getMessage(), e.getLineNumber());
        }
    }

    /**
     * Builds the CompileError and prints its toString form before returning it for the caller to
     * throw.
     */
    private CompileError error(String msg, int line)
    {
        CompileError e = new CompileError(msg, line);
        if (diagnostics != null)
            diagnostics.println(e);
        return e;
    }

    /**
     * Names the rejected construct by its parser short name and line; thrown for any syntax this
     * translator does not map.
     */
    private static CompileError unsupported(AstNode n)
    {
        return new CompileError("unsupported syntax: " + n.shortName(), n.getLineno());
    }

    // ---- functions and hoisting ----

    private FuncInfo function(ScriptNode fn, String name, List params, boolean isExpression)
        throws CompileError
    {
        // The visitor fills vars with hoisted names in first-seen order without duplicates, decls
        // with function declarations to hoist, and needsArgs when arguments or eval is named; for
        // example var a; var b; var a; gives vars [a, b].
        final LinkedHashSet vars = new LinkedHashSet();
        final List decls = new ArrayList();
        // A one-element array so the anonymous visitor can set the flag.
        final boolean[] needsArgs = new boolean[1];
        // For a FunctionNode only its body is scanned, which keeps the parameters out of vars and
        // out of the arguments check.
        AstNode body = fn instanceof FunctionNode ? ((FunctionNode)fn).getBody() : fn;
        body.visit(new NodeVisitor() {
            public boolean visit(AstNode n)
            {
                // Nested functions are never descended into, so their vars and declarations stay
                // with their own FuncInfo; only named ones that are not function expressions are
                // hoisted here.
                if (n instanceof FunctionNode) {
                    FunctionNode f = (FunctionNode)n;
                    if (f.getFunctionType() != FunctionNode.FUNCTION_EXPRESSION && f.getFunctionName() != null)
                        decls.add(f);
                    return false;
                }
                // Any declarator with a plain name target counts, including the one in for (var x
                // in o); destructuring targets are not collected.
                if (n instanceof VariableInitializer && ((VariableInitializer)n).getTarget() instanceof Name)
                    vars.add(((Name)((VariableInitializer)n).getTarget()).getIdentifier().intern());
                // Any identifier named arguments or eval in this function's own body sets
                // needsArgs, even as a property name after a dot or as an object key.
                if (n instanceof Name) {
                    String id = ((Name)n).getIdentifier();
                    if (id.equals("arguments") || id.equals("eval"))
                        needsArgs[0] = true;
                }
                return true;
            }
        });
        // The script has no parameter list and gets an empty array; a parameter that is not a
        // plain name, such as a destructuring pattern, fails as unsupported.
        String[] ps = new String[params == null ? 0 : params.size()];
        for (int i = 0; i < ps.length; i++) {
            AstNode p = (AstNode)params.get(i);
            if (!(p instanceof Name))
                throw unsupported(p);
            ps[i] = ((Name)p).getIdentifier().intern();
        }
        // Hoisted declarations are translated before the body, in source order, and the body then
        // leaves an EMPTY node where each one stood.
        Node[] funcs = new Node[decls.size()];
        for (int i = 0; i < funcs.length; i++)
            funcs[i] = func((FunctionNode)decls.get(i));
        Node b = block(body);
        // A function keeps the exact text from its absolute start through its length as its
        // source; the script keeps the whole text.
        String src = fn instanceof FunctionNode
            ? source.substring(fn.getAbsolutePosition(), fn.getAbsolutePosition() + fn.getLength())
            : source;
        // The named-expression flag is set only for a function expression that has a name, such as
        // the g in var f = function g() {}.
        return new FuncInfo(name, ps, (String[])vars.toArray(new String[vars.size()]), funcs, b, src,
                            isExpression && name.length() > 0, needsArgs[0]);
    }

    /**
     * Translates one function, declaration or expression, into a FUNC node whose value is its
     * FuncInfo; an anonymous function gets the empty name.
     */
    private Node func(FunctionNode f) throws CompileError
    {
        // Arrow functions, generators, expression closures and rest parameters are rejected.
        if (f.getFunctionType() == FunctionNode.ARROW_FUNCTION || f.isGenerator()
            || f.isExpressionClosure() || f.hasRestParameter())
            throw unsupported(f);
        String name = f.getFunctionName() == null ? "" : f.getFunctionName().getIdentifier().intern();
        FuncInfo info = function(f, name, f.getParams(),
                                 f.getFunctionType() == FunctionNode.FUNCTION_EXPRESSION);
        return node(Node.FUNC, null, info, f);
    }

    // ---- statements ----

    private Node block(AstNode n) throws CompileError
    {
        // Each child becomes one statement of the BLOCK, in order; used for function bodies, the
        // script, catch bodies and plain blocks.
        List list = new ArrayList();
        for (org.mozilla.javascript.Node c = n.getFirstChild(); c != null; c = c.getNext())
            list.add(statement((AstNode)c));
        return node(Node.BLOCK, (Node[])list.toArray(new Node[list.size()]), null, n);
    }

    private Node statement(AstNode n) throws CompileError
    {
        return statement(n, null);
    }

    /**
     * labels is non-null only when the statement is the direct target of a label, and is stored as
     * the value of the loop and switch nodes built here.
     */
    private Node statement(AstNode n, String[] labels) throws CompileError
    {
        // A missing part, such as an absent else or finally, becomes a null child.
        if (n == null)
            return null;
        if (n instanceof ExpressionStatement)
            return node(Node.EXPR, new Node[] {expr(((ExpressionStatement)n).getExpression())}, null, n);
        if (n instanceof VariableDeclaration)
            return vars((VariableDeclaration)n);
        // Function declarations were already hoisted by function(), so at their place only an
        // EMPTY node remains.
        if (n instanceof FunctionNode)
            return node(Node.EMPTY, null, null, n);
        if (n instanceof IfStatement) {
            IfStatement s = (IfStatement)n;
            return node(Node.IF, new Node[] {expr(s.getCondition()), statement(s.getThenPart()),
                                             statement(s.getElsePart())}, null, n);
        }
        if (n instanceof WhileLoop) {
            WhileLoop s = (WhileLoop)n;
            return node(Node.WHILE, new Node[] {expr(s.getCondition()), statement(s.getBody())}, labels, n);
        }
        if (n instanceof DoLoop) {
            DoLoop s = (DoLoop)n;
            return node(Node.DO, new Node[] {expr(s.getCondition()), statement(s.getBody())}, labels, n);
        }
        if (n instanceof ForInLoop) {
            ForInLoop s = (ForInLoop)n;
            // for each and for of loops are rejected; only plain for in is translated.
            if (s.isForEach() || s.isForOf())
                throw unsupported(n);
            AstNode it = s.getIterator();
            Node lhs;
            // With var, only the first declarator's name becomes the loop target; the name itself
            // was hoisted by the visitor, so no declaration node is emitted.
            if (it instanceof VariableDeclaration) {
                VariableInitializer v = (VariableInitializer)((VariableDeclaration)it).getVariables().get(0);
                lhs = expr(v.getTarget());
            } else
                lhs = expr(it);
            return node(Node.FORIN, new Node[] {lhs, expr(s.getIteratedObject()), statement(s.getBody())},
                        labels, n);
        }
        if (n instanceof ForLoop) {
            ForLoop s = (ForLoop)n;
            AstNode init = s.getInitializer();
            // A var initializer becomes the BLOCK of assignments from vars(); an empty
            // initializer, condition or increment becomes a null child.
            Node i = init instanceof VariableDeclaration ? vars((VariableDeclaration)init) : optExpr(init);
            return node(Node.FOR, new Node[] {i, optExpr(s.getCondition()), optExpr(s.getIncrement()),
                                              statement(s.getBody())}, labels, n);
        }
        if (n instanceof ContinueStatement) {
            Name l = ((ContinueStatement)n).getLabel();
            // The value holds the label text, or null when the continue has no label; break below
            // follows the same rule.
            return node(Node.CONTINUE, null, l == null ? null : l.getIdentifier(), n);
        }
        if (n instanceof BreakStatement) {
            Name l = ((BreakStatement)n).getBreakLabel();
            return node(Node.BREAK, null, l == null ? null : l.getIdentifier(), n);
        }
        if (n instanceof ReturnStatement) {
            AstNode r = ((ReturnStatement)n).getReturnValue();
            // A bare return has no children; otherwise the single child is the returned
            // expression.
            return node(Node.RETURN, r == null ? null : new Node[] {expr(r)}, null, n);
        }
        if (n instanceof WithStatement) {
            WithStatement s = (WithStatement)n;
            return node(Node.WITH, new Node[] {expr(s.getExpression()), statement(s.getStatement())}, null, n);
        }
        if (n instanceof SwitchStatement) {
            SwitchStatement s = (SwitchStatement)n;
            List cases = s.getCases();
            // Children are the discriminant followed by one CASE per clause in source order, so
            // switch (x) { case 1: a; default: b } gives [x, CASE(1, BLOCK a), CASE(null, BLOCK
            // b)].
            Node[] k = new Node[cases.size() + 1];
            k[0] = expr(s.getExpression());
            for (int i = 0; i < cases.size(); i++) {
                SwitchCase c = (SwitchCase)cases.get(i);
                List st = c.getStatements();
                Node[] body = new Node[st == null ? 0 : st.size()];
                for (int j = 0; j < body.length; j++)
                    body[j] = statement((AstNode)st.get(j));
                k[i + 1] = node(Node.CASE, new Node[] {c.isDefault() ? null : expr(c.getExpression()),
                                                       node(Node.BLOCK, body, null, c)}, null, c);
            }
            return node(Node.SWITCH, k, labels, n);
        }
        if (n instanceof ThrowStatement)
            return node(Node.THROW, new Node[] {expr(((ThrowStatement)n).getExpression())}, null, n);
        if (n instanceof TryStatement) {
            TryStatement s = (TryStatement)n;
            List cs = s.getCatchClauses();
            // Only a single unconditional catch clause is accepted; several catches or a
            // conditional catch are rejected.
            if (cs.size() > 1)
                throw unsupported(n);
            CatchClause c = cs.isEmpty() ? null : (CatchClause)cs.get(0);
            if (c != null && c.getCatchCondition() != null)
                throw unsupported(c);
            // Children are try block, catch body and finally block, with null for each missing
            // part; the value is the interned catch variable name, or null.
            return node(Node.TRY, new Node[] {statement(s.getTryBlock()), c == null ? null : block(c.getBody()),
                                              statement(s.getFinallyBlock())},
                        c == null ? null : c.getVarName().getIdentifier().intern(), n);
        }
        if (n instanceof LabeledStatement) {
            LabeledStatement s = (LabeledStatement)n;
            List ls = s.getLabels();
            // A statement may carry stacked labels, as in a: b: while (x) {}, and all the names
            // are kept on the LABEL node.
            String[] names = new String[ls.size()];
            for (int i = 0; i < names.length; i++)
                names[i] = ((Label)ls.get(i)).getName();
            AstNode st = s.getStatement();
            // For a loop or switch the same names are also passed down onto that statement's node;
            // any other labeled statement gets none.
            if (st instanceof Loop || st instanceof SwitchStatement)
                return node(Node.LABEL, new Node[] {statement(st, names)}, names, n);
            return node(Node.LABEL, new Node[] {statement(st)}, names, n);
        }
        // Empty statements, empty expressions in statement position and the debugger keyword all
        // compile to EMPTY.
        if (n instanceof EmptyStatement || n instanceof EmptyExpression)
            return node(Node.EMPTY, null, null, n);
        if (n instanceof KeywordLiteral && n.getType() == Token.DEBUGGER)
            return node(Node.EMPTY, null, null, n);
        // && binds tighter than ||, so this matches a Block, or a scope that is not the script, a
        // let node or a loop; such nodes are flattened by block().
        if (n instanceof Block || n instanceof Scope && !(n instanceof ScriptNode) && !(n instanceof LetNode)
            && !(n instanceof Loop))
            return block(n);
        // Since n is non-null here, every remaining node except a LetNode becomes an expression
        // statement, and only a LetNode reaches the unsupported error.
        if (n instanceof AstNode && !(n instanceof LetNode))
            return node(Node.EXPR, new Node[] {expr(n)}, null, n);
        throw unsupported(n);
    }

    /**
     * A declarator without an initializer produces nothing, since its name is already hoisted; one
     * with an initializer becomes an EXPR node valued var around an ASSIGN, so var a, b = 2 yields
     * a BLOCK holding only the assignment to b.
     */
    private Node vars(VariableDeclaration d) throws CompileError
    {
        List list = new ArrayList();
        for (Object o : d.getVariables()) {
            VariableInitializer v = (VariableInitializer)o;
            // Destructuring declarations are rejected.
            if (!(v.getTarget() instanceof Name))
                throw unsupported(v);
            if (v.getInitializer() != null)
                list.add(node(Node.EXPR, new Node[] {node(Node.ASSIGN, new Node[] {expr(v.getTarget()),
                    expr(v.getInitializer())}, null, v)}, "var", v));
        }
        return node(Node.BLOCK, (Node[])list.toArray(new Node[list.size()]), null, d);
    }

    // ---- expressions ----

    private Node optExpr(AstNode n) throws CompileError
    {
        // An absent or empty expression gives null instead of a node; used for optional for-loop
        // parts and array holes, so [1,,3] gets a null middle child.
        return n == null || n instanceof EmptyExpression ? null : expr(n);
    }

    /**
     * Lays out a call or new as one array, target first and then arguments in order, so f(a, b)
     * gives [f, a, b].
     */
    private Node[] exprs(AstNode first, List rest) throws CompileError
    {
        Node[] k = new Node[rest.size() + 1];
        k[0] = expr(first);
        for (int i = 1; i < k.length; i++)
            k[i] = expr((AstNode)rest.get(i - 1));
        return k;
    }

    /**
     * Maps one expression to a Node by its parser class, translating subexpressions left to right;
     * anything without a case ends in unsupported.
     */
    private Node expr(AstNode n) throws CompileError
    {
        // Parentheses leave no node behind; only the inner expression is kept.
        if (n instanceof ParenthesizedExpression)
            return expr(((ParenthesizedExpression)n).getExpression());
        if (n instanceof Name)
            return node(Node.NAME, null, ((Name)n).getIdentifier().intern(), n);
        if (n instanceof NumberLiteral)
            return node(Node.NUM, null, new Double(((NumberLiteral)n).getNumber()), n);
        if (n instanceof StringLiteral)
            return node(Node.STR, null, ((StringLiteral)n).getValue(), n);
        if (n instanceof KeywordLiteral) {
            // Only this, null, true and false are accepted as expression keywords; debugger is
            // handled as a statement.
            switch (n.getType()) {
            case Token.THIS:
                return node(Node.THIS, null, null, n);
            case Token.NULL:
                return node(Node.NULL, null, null, n);
            case Token.TRUE:
                return node(Node.TRUE, null, null, n);
            case Token.FALSE:
                return node(Node.FALSE, null, null, n);
            default:
                throw unsupported(n);
            }
        }
        if (n instanceof RegExpLiteral) {
            RegExpLiteral r = (RegExpLiteral)n;
            // The value is a pair of pattern and flags, with the empty string when no flags were
            // given.
            return node(Node.REGEXP, null, new String[] {r.getValue(), r.getFlags() == null ? "" : r.getFlags()}, n);
        }
        if (n instanceof FunctionNode)
            return func((FunctionNode)n);
        if (n instanceof PropertyGet) {
            PropertyGet p = (PropertyGet)n;
            // Dot access keeps the property name as the interned node value and only the object as
            // a child; bracket access below has both as children.
            return node(Node.GETPROP, new Node[] {expr(p.getTarget())}, p.getProperty().getIdentifier().intern(), n);
        }
        if (n instanceof ElementGet) {
            ElementGet e = (ElementGet)n;
            return node(Node.GETELEM, new Node[] {expr(e.getTarget()), expr(e.getElement())}, null, n);
        }
        if (n instanceof NewExpression) {
            NewExpression c = (NewExpression)n;
            // A new expression followed by an object-literal initializer is rejected.
            if (c.getInitializer() != null)
                throw unsupported(n);
            return node(Node.NEW, exprs(c.getTarget(), c.getArguments()), null, n);
        }
        if (n instanceof FunctionCall) {
            FunctionCall c = (FunctionCall)n;
            return node(Node.CALL, exprs(c.getTarget(), c.getArguments()), null, n);
        }
        if (n instanceof ConditionalExpression) {
            ConditionalExpression c = (ConditionalExpression)n;
            return node(Node.HOOK, new Node[] {expr(c.getTestExpression()), expr(c.getTrueExpression()),
                                               expr(c.getFalseExpression())}, null, n);
        }
        if (n instanceof ArrayLiteral) {
            List es = ((ArrayLiteral)n).getElements();
            Node[] k = new Node[es.size()];
            for (int i = 0; i < k.length; i++)
                k[i] = optExpr((AstNode)es.get(i));
            return node(Node.ARRAY, k, null, n);
        }
        if (n instanceof ObjectLiteral) {
            List es = ((ObjectLiteral)n).getElements();
            Node[] k = new Node[es.size()];
            // Each property becomes a PROP, GETTER or SETTER child whose value is the interned key
            // and whose single child is the value or accessor function.
            for (int i = 0; i < k.length; i++) {
                ObjectProperty p = (ObjectProperty)es.get(i);
                AstNode l = p.getLeft();
                String key;
                if (l instanceof Name)
                    key = ((Name)l).getIdentifier();
                else if (l instanceof StringLiteral)
                    key = ((StringLiteral)l).getValue();
                else if (l instanceof NumberLiteral) {
                    // Integral numeric keys print without a fraction, so 1 and 1.0 both give "1",
                    // while 1.5 gives "1.5".
                    double d = ((NumberLiteral)l).getNumber();
                    key = d == (long)d ? Long.toString((long)d) : Double.toString(d);
                } else
                    throw unsupported(l);
                // The kind is picked before the method check, but a shorthand method is rejected
                // next, so op ends up used only for getters, setters and plain properties.
                int op = p.isGetterMethod() ? Node.GETTER : p.isSetterMethod() ? Node.SETTER : Node.PROP;
                if (p.isNormalMethod())
                    throw unsupported(p);
                k[i] = node(op, new Node[] {expr(p.getRight())}, key.intern(), p);
            }
            return node(Node.OBJECT, k, null, n);
        }
        if (n instanceof UpdateExpression) {
            UpdateExpression u = (UpdateExpression)n;
            boolean inc = u.getOperator() == Token.INC;
            // Prefix or postfix together with increment or decrement selects one of four ops; x++
            // becomes POSTINC over NAME x.
            int op = u.isPostfix() ? (inc ? Node.POSTINC : Node.POSTDEC) : (inc ? Node.PREINC : Node.PREDEC);
            // The operand goes through target(), so only an assignable form is accepted.
            return node(op, new Node[] {target(u.getOperand())}, null, n);
        }
        if (n instanceof UnaryExpression) {
            UnaryExpression u = (UnaryExpression)n;
            int op;
            // delete is parsed as DELPROP and becomes DELETE; any other unary token is rejected.
            switch (u.getOperator()) {
            case Token.NOT:
                op = Node.NOT;
                break;
            case Token.BITNOT:
                op = Node.BITNOT;
                break;
            case Token.NEG:
                op = Node.NEG;
                break;
            case Token.POS:
                op = Node.POS;
                break;
            case Token.TYPEOF:
                op = Node.TYPEOF;
                break;
            case Token.VOID:
                op = Node.VOID;
                break;
            case Token.DELPROP:
                op = Node.DELETE;
                break;
            default:
                throw unsupported(n);
            }
            return node(op, new Node[] {expr(u.getOperand())}, null, n);
        }
        if (n instanceof Assignment) {
            Assignment a = (Assignment)n;
            Node l = target(a.getLeft()), r = expr(a.getRight());
            if (a.getType() == Token.ASSIGN)
                return node(Node.ASSIGN, new Node[] {l, r}, null, n);
            // A compound assignment stores its binary op as an Integer value: x += 1 maps
            // ASSIGN_ADD to ADD and then to Node.ADD, and an unknown compound token yields -1 from
            // assignOp, which binary rejects.
            return node(Node.ASSIGN_OP, new Node[] {l, r}, new Integer(binary(assignOp(a.getType()), n)), n);
        }
        if (n instanceof InfixExpression) {
            InfixExpression e = (InfixExpression)n;
            int op;
            // The logical and comma operators get their own ops; every other infix token goes
            // through binary(), which rejects any token it does not map.
            switch (e.getType()) {
            case Token.AND:
                op = Node.AND;
                break;
            case Token.OR:
                op = Node.OR;
                break;
            case Token.COMMA:
                op = Node.COMMA;
                break;
            default:
                op = binary(e.getType(), n);
            }
            return node(op, new Node[] {expr(e.getLeft()), expr(e.getRight())}, null, n);
        }
        // An empty expression that reaches here is read as the name undefined.
        if (n instanceof EmptyExpression)
            return node(Node.NAME, null, "undefined", n);
        throw unsupported(n);
    }

    /**
     * Accepts only a name, property, element or call node as an assignment or update target; the
     * error is built directly rather than through error(), and compile() prints it on the way out.
     */
    private Node target(AstNode n) throws CompileError
    {
        Node t = expr(n);
        if (t.op != Node.NAME && t.op != Node.GETPROP && t.op != Node.GETELEM && t.op != Node.CALL)
            throw new CompileError("invalid assignment left-hand side", n.getLineno());
        return t;
    }

    /**
     * Turns a compound-assignment token into its plain binary token, for example ASSIGN_SUB into
     * SUB, or -1 when there is none.
     */
    private static int assignOp(int token)
    {
        switch (token) {
        case Token.ASSIGN_BITOR:
            return Token.BITOR;
        case Token.ASSIGN_BITXOR:
            return Token.BITXOR;
        case Token.ASSIGN_BITAND:
            return Token.BITAND;
        case Token.ASSIGN_LSH:
            return Token.LSH;
        case Token.ASSIGN_RSH:
            return Token.RSH;
        case Token.ASSIGN_URSH:
            return Token.URSH;
        case Token.ASSIGN_ADD:
            return Token.ADD;
        case Token.ASSIGN_SUB:
            return Token.SUB;
        case Token.ASSIGN_MUL:
            return Token.MUL;
        case Token.ASSIGN_DIV:
            return Token.DIV;
        case Token.ASSIGN_MOD:
            return Token.MOD;
        default:
            return -1;
        }
    }

    /**
     * Maps a parser binary token to its Node op; SHEQ and SHNE become SEQ and SNE, and LSH, RSH
     * and URSH become SHL, SHR and USHR.
     */
    private static int binary(int token, AstNode n) throws CompileError
    {
        switch (token) {
        case Token.ADD:
            return Node.ADD;
        case Token.SUB:
            return Node.SUB;
        case Token.MUL:
            return Node.MUL;
        case Token.DIV:
            return Node.DIV;
        case Token.MOD:
            return Node.MOD;
        case Token.LSH:
            return Node.SHL;
        case Token.RSH:
            return Node.SHR;
        case Token.URSH:
            return Node.USHR;
        case Token.BITAND:
            return Node.BITAND;
        case Token.BITOR:
            return Node.BITOR;
        case Token.BITXOR:
            return Node.BITXOR;
        case Token.EQ:
            return Node.EQ;
        case Token.NE:
            return Node.NE;
        case Token.SHEQ:
            return Node.SEQ;
        case Token.SHNE:
            return Node.SNE;
        case Token.LT:
            return Node.LT;
        case Token.LE:
            return Node.LE;
        case Token.GT:
            return Node.GT;
        case Token.GE:
            return Node.GE;
        case Token.INSTANCEOF:
            return Node.INSTANCEOF;
        case Token.IN:
            return Node.IN;
        default:
            throw unsupported(n);
        }
    }

    /**
     * Every Node is stamped with the line of the AST node it came from.
     */
    private static Node node(int op, Node[] k, Object v, AstNode n)
    {
        return new Node(op, k, v, n.getLineno());
    }
}
