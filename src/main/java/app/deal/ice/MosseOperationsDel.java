/*
 * Delegate contract for sendRequest, sendReport and sendNotice, each passing a request object, a
 * result holder and a context map.
 */
package app.deal.ice;

import Ice._ObjectDel;

import java.util.Map;

public interface MosseOperationsDel extends _ObjectDel {
    public void sendRequest(TextValue2 iRequest_, ItemListHolder iHolder_, Map<String, String> map);

    public void sendReport(ResourceRef iRequest_, ResourceEntryHolder iHolder_, Map<String, String> map);

    public void sendNotice(MessageData iRequest_, DeviceMsgHolder iHolder_, Map<String, String> map);
}
