package app.deal.ice;

/** One element of ItemCollection.details; nothing reads a member of it, so it has none on the wire. */
public class NamedPair implements java.io.Serializable
{
    public void
    readFrom(IceInternal.BasicStream __is)
    {
    }
}
