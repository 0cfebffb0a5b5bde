/*
 * Remote counterpart of the collocated object delegate, adding only an empty constructor.
 */
package app.deal.ice;

import Ice._ObjectDelM;

public final class RemoteObjectDelegate extends _ObjectDelM implements app.deal.ice.ObjectDelegate
{

    public RemoteObjectDelegate()
    {
    }

}
