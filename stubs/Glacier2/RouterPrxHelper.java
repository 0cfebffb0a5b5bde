// Stand-in for the Glacier2 part of the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers.
package Glacier2;

import IceInternal.BasicStream;
import IceInternal.Outgoing;

public final class RouterPrxHelper extends Ice.ObjectPrxHelperBase implements RouterPrx
{
    /** Asks the object whether it is a Glacier2 router; null when it is not. */
    public static RouterPrx checkedCast(Ice.ObjectPrx obj)
    {
        if(obj == null)
        {
            return null;
        }
        if(obj instanceof RouterPrx)
        {
            return (RouterPrx)obj;
        }
        if(!obj.ice_isA("::Glacier2::Router"))
        {
            return null;
        }
        RouterPrxHelper h = new RouterPrxHelper();
        h.__copyFrom(obj);
        return h;
    }

    private BasicStream call(Outgoing og)
    {
        if(!og.invoke())
        {
            og.throwUserException();
        }
        BasicStream is = og.is();
        is.startReadEncaps();
        return is;
    }

    /** Throws CannotCreateSessionException or PermissionDeniedException when the router refuses. */
    public Ice.ObjectPrx createSession(String userId, String password, java.util.Map<String, String> context)
    {
        Outgoing og = new Outgoing(__reference(), "createSession", Ice.OperationMode.Normal, context);
        og.os().writeString(userId);
        og.os().writeString(password);
        BasicStream is = call(og);
        Ice.ObjectPrx r = is.readProxy();
        is.endReadEncaps();
        return r;
    }

    public String getCategoryForClient()
    {
        BasicStream is = call(new Outgoing(__reference(), "getCategoryForClient", Ice.OperationMode.Nonmutating, null));
        String r = is.readString();
        is.endReadEncaps();
        return r;
    }

    /** In seconds. */
    public long getSessionTimeout()
    {
        BasicStream is = call(new Outgoing(__reference(), "getSessionTimeout", Ice.OperationMode.Nonmutating, null));
        long r = is.readLong();
        is.endReadEncaps();
        return r;
    }

    /** Throws SessionNotExistException when the caller has no session. */
    public void refreshSession()
    {
        call(new Outgoing(__reference(), "refreshSession", Ice.OperationMode.Normal, null)).endReadEncaps();
    }

    /** Throws SessionNotExistException when the caller has no session. */
    public void destroySession()
    {
        call(new Outgoing(__reference(), "destroySession", Ice.OperationMode.Normal, null)).endReadEncaps();
    }
}
