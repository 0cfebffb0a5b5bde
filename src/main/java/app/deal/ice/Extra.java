package app.deal.ice;

import IceInternal.BasicStream;

/**
 * An express-query rule of getEQueryJSConfig: on the tracking page whose address contains urlKeyword
 * (portal portalUrl of the company with this code), the client runs script to show the result.
 */
public class Extra implements java.io.Serializable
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
