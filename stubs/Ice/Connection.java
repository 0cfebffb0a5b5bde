// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** The link a request came over: one per calling communicator in this in-process transport. */
public interface Connection
{
}
