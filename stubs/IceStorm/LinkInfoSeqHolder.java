// Stand-in for the IceStorm types of the ZeroC Ice 3.4 library (not served): only what the IceStorm fragment names.
package IceStorm;

public final class LinkInfoSeqHolder
{
    public LinkInfo[] value;
}
