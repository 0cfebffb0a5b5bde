// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/**
 * A servant that takes each request as bytes: inParams are the encoded parameters, outParams the
 * encoded out-parameters it answers with. A UserException it throws goes back to the caller.
 */
public abstract class Blobject extends ObjectImpl
{
    public abstract boolean ice_invoke(byte[] inParams, ByteSeqHolder outParams, Current current);

    @Override
    public DispatchStatus __dispatch(IceInternal.Incoming in, Current current)
    {
        IceInternal.BasicStream is = in.is();
        is.startReadEncaps();
        byte[] params = is.readRest();
        is.endReadEncaps();
        ByteSeqHolder out = new ByteSeqHolder();
        ice_invoke(params, out, current);
        if(out.value != null)
        {
            in.os().writeBlob(out.value);
        }
        return DispatchStatus.DispatchOK;
    }
}
