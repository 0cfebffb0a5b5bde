// Stand-in for the IceGrid admin types of the ZeroC Ice 3.4 library (not served): only what the IceGrid fragments name.
package IceGrid;

/** Collocated delegate of the registry admin interface; the fragments' Directs only keep it. */
public final class _AdminDelD extends Ice._ObjectDelD
{
}
