// Stand-in for the IceGrid admin types of the ZeroC Ice 3.4 library (not served): only what the MimeMex fragments name.
package MimeMex;

public final class ServerInfoHolder
{
    public ServerInfo value;
}
