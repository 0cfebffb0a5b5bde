// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public final class RouterPrxHelper extends ObjectPrxHelperBase implements RouterPrx
{
    public static RouterPrx uncheckedCast(ObjectPrx obj)
    {
        if(obj == null || obj instanceof RouterPrx)
        {
            return (RouterPrx)obj;
        }
        RouterPrxHelper h = new RouterPrxHelper();
        h.__copyFrom(obj);
        return h;
    }
}
