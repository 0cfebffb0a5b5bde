// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** A servant: the target of dispatched requests. */
public interface Object
{
    DispatchStatus __dispatch(IceInternal.Incoming in, Current current);

    DispatchStatus __collocDispatch(IceInternal.Direct request);

    String ice_id();

    String ice_id(Current current);

    String[] ice_ids();

    String[] ice_ids(Current current);

    boolean ice_isA(String s);

    boolean ice_isA(String s, Current current);

    void ice_ping(Current current);
}
