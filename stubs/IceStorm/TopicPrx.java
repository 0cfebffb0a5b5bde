// Stand-in for the IceStorm types of the ZeroC Ice 3.4 library (not served): only what the IceStorm fragment names.
package IceStorm;

/** A proxy to a topic. */
public interface TopicPrx extends Ice.ObjectPrx
{
}
