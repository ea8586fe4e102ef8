package net.rim.ecmascript.runtime;

final class Builtins
{
    static void install(GlobalObject g)
    {
        g.objectProto = new ESObject(Names.object, null);
    }
}
