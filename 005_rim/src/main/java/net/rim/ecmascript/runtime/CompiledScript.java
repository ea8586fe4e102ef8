package net.rim.ecmascript.runtime;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.rim.ecmascript.compiler.CompileError;
import net.rim.ecmascript.compiler.Compiler;

/**
 * A compiled program: immutable, shared by any realm and thread. The serialized form that
 * deserialize reads is a magic number, a version, the compiler flags and the length and bytes of
 * the UTF-8 source, which it compiles again.
 */
public final class CompiledScript
{
    private static final int MAGIC = 0x4A53430A;
    private static final int VERSION = 1;

    final FuncInfo program;

    public CompiledScript(FuncInfo program)
    {
        this.program = program;
    }

    public static CompiledScript deserialize(InputStream in) throws IOException
    {
        DataInputStream d = new DataInputStream(in);
        if (d.readInt() != MAGIC || d.readInt() != VERSION)
            throw new IOException("Not a compiled script");
        int flags = d.readInt();
        byte[] src = new byte[d.readInt()];
        d.readFully(src);
        try {
            return (CompiledScript)new Compiler(new String(src, "UTF-8"), 0, null, flags).compile();
        } catch (CompileError e) {
            throw new IOException(e.toString());
        }
    }
}
