package app.deal.glacier;

/** Servant side of a router session: it can be destroyed. */
public interface ServiceBase
{
    void destroy(Ice.Current current);
}
