package app.deal.glacier;

/** Proxy of a router session (::Glacier2::Session); its operations are those of the MOSSP session. */
public interface SessionBase extends Ice.ObjectPrx
{
}
