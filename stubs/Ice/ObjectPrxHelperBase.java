// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;
import IceInternal.Outgoing;
import IceInternal.Reference;

/**
 * Base of the typed proxies. A call asks for a delegate: the collocated one when the target servant
 * lives in this proxy's own communicator, else the marshalling one. A failed call drops the delegate;
 * only a request that was never sent (no adapter at the endpoint) is sent once more.
 */
public class ObjectPrxHelperBase implements ObjectPrx
{
    protected static final java.util.Map<String, String> _emptyContext = new java.util.HashMap<String, String>();

    private Reference _reference;
    private _ObjectDel _delegate;

    public ObjectPrxHelperBase()
    {
    }

    public final Reference __reference()
    {
        return _reference;
    }

    public final void __setup(Reference reference)
    {
        _reference = reference;
    }

    public final void __copyFrom(ObjectPrx from)
    {
        _reference = ((ObjectPrxHelperBase)from)._reference;
    }

    /** Every proxy here is two-way. */
    public final void __checkTwowayOnly(String name)
    {
    }

    public final synchronized _ObjectDel __getDelegate(boolean ami)
    {
        if(_delegate == null)
        {
            _reference.communicator.__checkNotDestroyed();
            if(_reference.communicator.__findCollocated(_reference.identity) != null)
            {
                _ObjectDelD d = __createDelegateD();
                d.__setup(_reference);
                _delegate = d;
            }
            else
            {
                _ObjectDelM d = __createDelegateM();
                d.__setup(_reference);
                _delegate = d;
            }
        }
        return _delegate;
    }

    protected _ObjectDelM __createDelegateM()
    {
        return new _ObjectDelM();
    }

    protected _ObjectDelD __createDelegateD()
    {
        return new _ObjectDelD();
    }

    public final synchronized void __handleExceptionWrapper(_ObjectDel delegate, LocalExceptionWrapper ex)
    {
        _delegate = null;
        if(!ex.retry())
        {
            throw ex.get();
        }
    }

    /** Returns the next attempt's count when the request may be sent again, else throws ex. */
    public final synchronized int __handleException(_ObjectDel delegate, LocalException ex, IntHolder interval, int cnt)
    {
        _delegate = null;
        if(ex instanceof ConnectFailedException && cnt < 1)
        {
            return cnt + 1;
        }
        throw ex;
    }

    public Identity ice_getIdentity()
    {
        return _reference.identity;
    }

    public boolean ice_isA(String typeId)
    {
        Outgoing og = new Outgoing(_reference, "ice_isA", OperationMode.Nonmutating, null);
        og.os().writeString(typeId);
        if(!og.invoke())
        {
            og.throwUserException();
        }
        BasicStream is = og.is();
        is.startReadEncaps();
        boolean r = is.readBool();
        is.endReadEncaps();
        return r;
    }

    public boolean ice_invoke(String operation, OperationMode mode, byte[] inParams, ByteSeqHolder outParams)
    {
        Outgoing og = new Outgoing(_reference, operation, mode, null);
        og.os().writeBlob(inParams);
        boolean ok = og.invoke();
        if(!ok)
        {
            og.throwUserException();
        }
        byte[] reply = og.is().toByteArray();
        outParams.value = java.util.Arrays.copyOfRange(reply, 6, reply.length);
        return ok;
    }

    @Override
    public String toString()
    {
        return _reference.toString();
    }
}
