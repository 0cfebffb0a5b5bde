// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public final class Current
{
    public ObjectAdapter adapter;
    public Connection con;
    public Identity id;
    public String facet = "";
    public String operation;
    public OperationMode mode;
    public java.util.Map<String, String> ctx = new java.util.HashMap<String, String>();
    public int requestId;

    public Current()
    {
    }
}
