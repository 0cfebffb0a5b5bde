/*
 * Marker interface that adds nothing to the Ice object-delegate contract it extends.
 */
package app.deal.ice;

import Ice._ObjectDel;

public interface ObjectDelegate extends _ObjectDel
{
}
