/*
 * Proxy interface with three void calls, each taking one argument and a holder.
 */
package app.deal.ice;

public interface MessageManagerPrx extends Ice.ObjectPrx {

    /**
     * 拉取离线消息
     */
    void getOfflineMsg(TextValue2 cfg, ItemListHolder result);

    /**
     * 发送用户消息
     */
    void sendUserMsg(ResourceRef res, ResourceEntryHolder norm);

    /**
     * 加载设备消息
     */
    void getDeviceMsg(MessageData data, DeviceMsgHolder dev);
}
