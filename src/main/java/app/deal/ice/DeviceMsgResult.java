package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of getDeviceMsg: read as result, then the message sequence.
 */
public class DeviceMsgResult implements java.io.Serializable
{
    public int result;

    public ChatMessage[] messages;

    public void readFrom(BasicStream __is)
    {
        result = __is.readInt();
        messages = ChatMessageSeqHelper.readChatMessages(__is);
    }
}
