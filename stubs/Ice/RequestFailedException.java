// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public abstract class RequestFailedException extends LocalException
{
    public Identity id;
    public String facet;
    public String operation;

    protected RequestFailedException()
    {
    }

    protected RequestFailedException(Identity id, String facet, String operation)
    {
        super(id + " " + operation, null);
        this.id = id;
        this.facet = facet;
        this.operation = operation;
    }
}
