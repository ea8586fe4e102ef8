package net.rim.ecmascript.runtime;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.rim.ecmascript.compiler.CompileError;
import net.rim.ecmascript.compiler.Compiler;

/**
 * A compiled program: immutable, shared by any realm and thread. The serialized form is a magic
 * number, a version, the compiler flags and the UTF-8 source, which deserialize compiles again.
 */
public final class CompiledScript
{
    private static final int MAGIC = 0x4A53430A;
    private static final int VERSION = 1;

    final FuncInfo program;
    private final int flags;

    public CompiledScript(FuncInfo program, int flags)
    {
        this.program = program;
        this.flags = flags;
    }

    public void serialize(OutputStream out) throws IOException
    {
        DataOutputStream d = new DataOutputStream(out);
        byte[] src = program.source.getBytes("UTF-8");
        d.writeInt(MAGIC);
        d.writeInt(VERSION);
        d.writeInt(flags);
        d.writeInt(src.length);
        d.write(src);
        d.flush();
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
