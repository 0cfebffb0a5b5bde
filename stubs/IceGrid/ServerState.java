// Stand-in for the IceGrid admin types of the ZeroC Ice 3.4 library (not served): only what the IceGrid fragments name.
package IceGrid;

/** A server's state; the fragments pass it on without reading it. */
public enum ServerState
{
}
