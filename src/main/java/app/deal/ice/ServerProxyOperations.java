/*
 * Servant-side getServerProxy, which returns a proxy and fills the string holder.
 */
package app.deal.ice;

import Ice.Current;
import Ice.ObjectPrx;
import Ice.StringHolder;

public interface ServerProxyOperations {
    public ObjectPrx getServerProxy(StringHolder iHolder_, Current current);
}
