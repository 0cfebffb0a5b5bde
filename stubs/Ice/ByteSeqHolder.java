// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public final class ByteSeqHolder
{
    public byte[] value;

    public ByteSeqHolder()
    {
    }
}
