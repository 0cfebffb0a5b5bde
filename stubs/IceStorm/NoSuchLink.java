// Stand-in for the IceStorm types of the ZeroC Ice 3.4 library (not served): only what the IceStorm fragment names.
package IceStorm;

/** Raised by a topic: the topics are not linked. */
public class NoSuchLink extends Ice.UserException
{
    @Override
    public String ice_name()
    {
        return "IceStorm::NoSuchLink";
    }
}
