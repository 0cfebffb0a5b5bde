// Stand-in for the IceGrid admin types of the ZeroC Ice 3.4 library (not served): only what the IceGrid fragments name.
package IceGrid;

/** A value the registry hands in or out; the fragments pass it on without reading it. */
public class RegistryInfo
{
}
