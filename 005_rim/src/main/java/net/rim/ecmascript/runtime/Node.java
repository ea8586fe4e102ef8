package net.rim.ecmascript.runtime;

/**
 * A node of the compiled program tree the interpreter walks: an operator, its operands and a
 * constant (name, number, string, function or labels). Immutable once built.
 */
public final class Node
{
    // statements
    public static final int BLOCK = 1, EXPR = 2, IF = 3, WHILE = 4, DO = 5, FOR = 6, FORIN = 7,
        CONTINUE = 8, BREAK = 9, RETURN = 10, WITH = 11, SWITCH = 12, CASE = 13, THROW = 14,
        TRY = 15, LABEL = 16, EMPTY = 17;
    // expressions
    public static final int NUM = 20, STR = 21, TRUE = 22, FALSE = 23, NULL = 24, THIS = 25,
        NAME = 26, GETPROP = 27, GETELEM = 28, CALL = 29, NEW = 30, FUNC = 31, ARRAY = 32,
        OBJECT = 33, PROP = 34, GETTER = 35, SETTER = 36, REGEXP = 37, ASSIGN = 38,
        ASSIGN_OP = 39, PREINC = 40, PREDEC = 41, POSTINC = 42, POSTDEC = 43, NEG = 44, POS = 45,
        NOT = 46, BITNOT = 47, TYPEOF = 48, VOID = 49, DELETE = 50, HOOK = 51, AND = 52, OR = 53,
        COMMA = 54;
    // binary operators (also the operator of ASSIGN_OP)
    public static final int ADD = 60, SUB = 61, MUL = 62, DIV = 63, MOD = 64, SHL = 65, SHR = 66,
        USHR = 67, BITAND = 68, BITOR = 69, BITXOR = 70, EQ = 71, NE = 72, SEQ = 73, SNE = 74,
        LT = 75, LE = 76, GT = 77, GE = 78, INSTANCEOF = 79, IN = 80;

    public final int op;
    public final Node[] k;
    public final Object v;
    public final int line;

    public Node(int op, Node[] k, Object v, int line)
    {
        this.op = op;
        this.k = k;
        this.v = v;
        this.line = line;
    }
}
