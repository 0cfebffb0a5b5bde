// Stand-in for the IceStorm types of the ZeroC Ice 3.4 library (not served): only what the IceStorm fragment names.
package IceStorm;

/** A link between two topics; the fragment passes it on without reading it. */
public class LinkInfo
{
}
