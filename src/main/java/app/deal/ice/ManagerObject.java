/*
 * Servant type that joins Ice.Object, ServiceBase and SetCallbackOperations and adds no members.
 */
package app.deal.ice;

import app.deal.glacier.ServiceBase;

public interface ManagerObject extends Ice.Object, ServiceBase, SetCallbackOperations
{
}
