/*
 * Servant type that joins Ice.Object with MosseCallbackOperations and adds nothing else.
 */
package app.deal.ice;

public interface ClientObject extends Ice.Object, MosseCallbackOperations
{
}
