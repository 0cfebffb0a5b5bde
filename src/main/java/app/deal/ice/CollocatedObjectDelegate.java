/*
 * Empty collocated object delegate whose single field records whether assertions are disabled for
 * this class.
 */
package app.deal.ice;

import Ice._ObjectDelD;

public final class CollocatedObjectDelegate extends _ObjectDelD implements ObjectDelegate
{

    public CollocatedObjectDelegate()
    {
    }

    static final boolean assertionsDisabled = !CollocatedObjectDelegate.class.desiredAssertionStatus();

}
