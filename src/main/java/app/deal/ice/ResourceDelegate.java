/*
 * Declares the four resource operations, which ResourceRemoteDelegate sends to the server and
 * ResourceCollocatedDelegate rejects; each returns void, passes its reply back through the holder
 * argument and takes a per-call __context map.
 */
package app.deal.ice;

import Ice._ObjectDel;

public interface ResourceDelegate extends _ObjectDel
{
    void endResUpTask(EndResUpTaskRequest condition, EndResUpTaskHolder res,
                      java.util.Map<String, String> __context);

    void uploadRes(Segment seg, IdValueHolder value,
                   java.util.Map<String, String> __context);

    void createResUpTask(CourierPhotoRequestData condition, PhoneAuthHolder verifData,
                         java.util.Map<String, String> __context);

    void downRes(DownResRequest condition, DownResHolder res,
                 java.util.Map<String, String> __context);
}
