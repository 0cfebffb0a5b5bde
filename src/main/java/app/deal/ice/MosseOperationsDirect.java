/*
 * In-process delegate for sendRequest, sendReport and sendNotice. Every method throws
 * CollocationOptimizationException, so none of these operations can complete as a direct local
 * call.
 */
package app.deal.ice;

import Ice.CollocationOptimizationException;
import Ice._ObjectDelD;

import java.util.Map;

public final class MosseOperationsDirect
extends _ObjectDelD
implements MosseOperationsDel {
    @Override
    public void sendRequest(TextValue2 textValue2, ItemListHolder resultHolder, Map<String, String> map) {
        // The arguments and the holder are left untouched; only the exception reaches the caller.
        throw new CollocationOptimizationException();
    }

    @Override
    public void sendReport(ResourceRef resourceRef, ResourceEntryHolder resourceEntryHolder, Map<String, String> map) {
        throw new CollocationOptimizationException();
    }

    @Override
    public void sendNotice(MessageData messageData, DeviceMsgHolder deviceMsgHolder, Map<String, String> map) {
        throw new CollocationOptimizationException();
    }
}
