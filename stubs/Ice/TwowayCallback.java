// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** Completion callback of an asynchronous two-way call: the runtime calls __completed when the reply is in. */
public abstract class TwowayCallback
{
    public abstract void exception(LocalException ex);

    public abstract void __completed(AsyncResult result);
}
