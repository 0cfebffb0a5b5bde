/*
 * Servant type that joins Ice.Object with ServerProxyOperations and adds no members of its own.
 */
package app.deal.ice;

public interface ServerObject extends Ice.Object, ServerProxyOperations
{
}
