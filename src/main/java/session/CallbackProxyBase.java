package session;

import java.util.Map;

import IceInternal.LocalExceptionWrapper;

/** Delegate side of a router session: it can be destroyed. */
public interface CallbackProxyBase extends Ice._ObjectDel
{
    void destroy(Map<String, String> context) throws LocalExceptionWrapper;
}
