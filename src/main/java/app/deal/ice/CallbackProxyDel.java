/*
 * Declares the delegate contract for getServerProxy, which takes an output string holder and a
 * request context map.
 */
package app.deal.ice;

import Ice.ObjectPrx;
import Ice.StringHolder;
import Ice._ObjectDel;

import java.util.Map;

public interface CallbackProxyDel extends _ObjectDel {
    public ObjectPrx getServerProxy(StringHolder iHolder_, Map<String, String> map);
}
