// Stand-in for the IceStorm types of the ZeroC Ice 3.4 library (not served): only what the IceStorm fragment names.
package IceStorm;

/** Raised by a topic: the quality of service is not valid. */
public class BadQoS extends Ice.UserException
{
    @Override
    public String ice_name()
    {
        return "IceStorm::BadQoS";
    }
}
