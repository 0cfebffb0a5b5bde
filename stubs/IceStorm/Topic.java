// Stand-in for the IceStorm types of the ZeroC Ice 3.4 library (not served): only what the IceStorm fragment names.
package IceStorm;

import Ice.Current;
import Ice.ObjectPrx;

/** The topic servant, handed in by the library's caller; _TopicDelD runs these on it. */
public interface Topic extends Ice.Object
{
    void destroy(Current current);
    LinkInfo[] getLinkInfoSeq(Current current);
    String getName(Current current);
    ObjectPrx getNonReplicatedPublisher(Current current);
    ObjectPrx getPublisher(Current current);
    void link(TopicPrx linkTo, int cost, Current current) throws LinkExists;
    void subscribe(java.util.Map theQoS, ObjectPrx subscriber, Current current);
    ObjectPrx subscribeAndGetPublisher(java.util.Map theQoS, ObjectPrx subscriber, Current current) throws AlreadySubscribed, BadQoS;
    void unlink(TopicPrx linkTo, Current current) throws NoSuchLink;
    void unsubscribe(ObjectPrx subscriber, Current current);
}
