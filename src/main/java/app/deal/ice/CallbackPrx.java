/*
 * Proxy interface that adds no operations of its own to Ice.ObjectPrx.
 */
package app.deal.ice;

public interface CallbackPrx extends Ice.ObjectPrx {
}
