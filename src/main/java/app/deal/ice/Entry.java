package app.deal.ice;

import IceInternal.BasicStream;

/**
 * An import rule of getEQueryJSConfig: on the online-shop page whose address contains urlKeyword (portal
 * portalUrl of the shop with this code), the client runs script to read the orders.
 */
public class Entry implements java.io.Serializable
{
    public String code;

    public String portalUrl;

    public String urlKeyword;

    public String script;

    public void read(BasicStream __is)
    {
        code = __is.readString();
        portalUrl = __is.readString();
        urlKeyword = __is.readString();
        script = __is.readString();
    }
}
