// Stand-in for the IceStorm types of the ZeroC Ice 3.4 library (not served): only what the IceStorm fragment names.
package IceStorm;

/** What a topic proxy hands its calls to. */
public interface _TopicDel extends Ice._ObjectDel
{
}
