/*
 * Proxy interface with one call that takes a StringHolder and returns a proxy.
 */
package app.deal.ice;

public interface MOSSPRouterPrx extends Ice.ObjectPrx
{
    Ice.ObjectPrx getServerProxy(Ice.StringHolder server);
}
