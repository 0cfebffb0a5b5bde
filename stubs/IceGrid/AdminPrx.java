// Stand-in for the IceGrid admin types of the ZeroC Ice 3.4 library (not served): only what the IceGrid fragments name.
package IceGrid;

import Ice.AsyncResult;

/** The registry admin proxy, handed in by the library's caller; the fragments' callbacks complete these. */
public interface AdminPrx extends Ice.ObjectPrx
{
    /**
     * Only the end_ halves are declared here and none declares a user exception; the Ice AdminPrx
     * also has the synchronous and begin_ forms, and its end_ methods declare checked IceGrid
     * exceptions.
     */
    String[] end_getAllServerIds(AsyncResult r);
    ApplicationInfo end_getApplicationInfo(AsyncResult r);
    ApplicationDescriptor end_getDefaultApplicationDescriptor(AsyncResult r);
    String end_getNodeHostname(AsyncResult r);
    NodeInfo end_getNodeInfo(AsyncResult r);
    LoadInfo end_getNodeLoad(AsyncResult r);
    int end_getNodeProcessorSocketCount(AsyncResult r);
    ObjectInfo end_getObjectInfo(AsyncResult r);
    ObjectInfo[] end_getObjectInfosByType(AsyncResult r);
    RegistryInfo end_getRegistryInfo(AsyncResult r);
    Ice.ObjectPrx end_getServerAdmin(AsyncResult r);
    String end_getServerAdminCategory(AsyncResult r);
    ServerInfo end_getServerInfo(AsyncResult r);
    int end_getServerPid(AsyncResult r);
    ServerState end_getServerState(AsyncResult r);
    java.util.Map<String, String> end_getSliceChecksums(AsyncResult r);
    void end_instantiateServer(AsyncResult r);
    boolean end_isServerEnabled(AsyncResult r);
    void end_patchApplication(AsyncResult r);
    void end_patchServer(AsyncResult r);
    boolean end_pingNode(AsyncResult r);
    boolean end_pingRegistry(AsyncResult r);
    void end_removeAdapter(AsyncResult r);
    void end_removeApplication(AsyncResult r);
    void end_removeObject(AsyncResult r);
    void end_sendSignal(AsyncResult r);
    void end_shutdownNode(AsyncResult r);
    void end_shutdownRegistry(AsyncResult r);
    void end_startServer(AsyncResult r);
    void end_stopServer(AsyncResult r);
    void end_syncApplication(AsyncResult r);
    void end_updateApplication(AsyncResult r);
    void end_updateObject(AsyncResult r);
}
