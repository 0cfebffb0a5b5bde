// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public final class Util
{
    private Util()
    {
    }

    public static Properties createProperties()
    {
        return new Properties();
    }

    public static Communicator initialize(InitializationData initData)
    {
        return new Communicator(initData == null || initData.properties == null ? new Properties() : initData.properties);
    }
}
