// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** The operation cannot run on a collocated servant without marshalling. */
public class CollocationOptimizationException extends SystemException
{
    public CollocationOptimizationException()
    {
    }
}
