// Stand-in for the IceGrid admin types of the ZeroC Ice 3.4 library (not served): only what the IceGrid fragments name.
package IceGrid;

import Ice.Current;
import Ice.Identity;
import Ice.ObjectPrx;

/** The registry admin servant, handed in by the library's caller; the fragments' Directs run these. */
public interface Admin extends Ice.Object
{
    void addApplication(ApplicationDescriptor descriptor, Current current);
    void addObject(ObjectPrx obj, Current current);
    void addObjectWithType(ObjectPrx obj, String type, Current current);
    void enableServer(String id, boolean enabled, Current current);
    /**
     * Gives bare proxies in this stub, while IceGrid's Admin returns AdapterInfo records holding
     * the adapter id, its proxy and its replica group id.
     */
    ObjectPrx[] getAdapterInfo(String id, Current current);
    String[] getAllAdapterIds(Current current);
    String[] getAllApplicationNames(Current current);
    String[] getAllNodeNames(Current current);
    ObjectInfo[] getAllObjectInfos(String expr, Current current);
    String[] getAllRegistryNames(Current current);
    String[] getAllServerIds(Current current);
    ApplicationInfo getApplicationInfo(String name, Current current);
    ApplicationDescriptor getDefaultApplicationDescriptor(Current current);
    String getNodeHostname(String name, Current current);
    NodeInfo getNodeInfo(String name, Current current);
    LoadInfo getNodeLoad(String name, Current current);
    int getNodeProcessorSocketCount(String name, Current current);
    ObjectInfo getObjectInfo(Identity id, Current current);
    ObjectInfo[] getObjectInfosByType(String type, Current current);
    RegistryInfo getRegistryInfo(String name, Current current);
    ObjectPrx getServerAdmin(String id, Current current);
    String getServerAdminCategory(Current current);
    ServerInfo getServerInfo(String id, Current current);
    int getServerPid(String id, Current current);
    ServerState getServerState(String id, Current current);
    java.util.Map<String, String> getSliceChecksums(Current current);
    void instantiateServer(String application, String node, ServerInstanceDescriptor desc, Current current);
    boolean isServerEnabled(String id, Current current);
    boolean pingNode(String name, Current current);
    boolean pingRegistry(String name, Current current);
    void removeAdapter(String id, Current current);
    void removeApplication(String name, Current current);
    void removeObject(Identity id, Current current);
    void sendSignal(String id, String signal, Current current);
    void shutdown(Current current);
    void shutdownNode(String name, Current current);
    void shutdownRegistry(String name, Current current);
    void syncApplication(ApplicationDescriptor descriptor, Current current);
    void updateApplication(ApplicationUpdateDescriptor desc, Current current);
    void updateObject(ObjectPrx obj, Current current);
    void writeMessage(String id, String message, int fd, Current current);
}
