// Stand-in for the IceGrid admin types of the ZeroC Ice 3.4 library (not served): only what the IceGrid fragments name.
package IceGrid;

public final class ObjectInfoSeqHolder
{
    public ObjectInfo[] value;
}
