/*
 * Mutable box whose value field carries one GroupList.
 */
package app.deal.ice;

public final class GroupListHolder {
	public GroupList value;
}
