// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** Runtime settings. The stand-in reads Ice.Default.Router; timeouts, ACM and the locator are kept but have no effect in-process. */
public final class Properties
{
    private final java.util.Map<String, String> _values = new java.util.HashMap<String, String>();

    public synchronized void setProperty(String key, String value)
    {
        if(value == null || value.length() == 0)
        {
            _values.remove(key);
        }
        else
        {
            _values.put(key, value);
        }
    }

    public synchronized String getProperty(String key)
    {
        String v = _values.get(key);
        return v == null ? "" : v;
    }
}
