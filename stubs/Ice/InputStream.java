// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** Type of the dynamic streaming API; the callers only name it in overloads that refuse it. */
public interface InputStream
{
}
