// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** A router: the object that proxies without an endpoint of their own go through. */
public interface RouterPrx extends ObjectPrx
{
}
