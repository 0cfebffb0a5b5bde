/*
 * Decodes a length-prefixed ChatMessage array into fresh instances.
 */
package app.deal.ice;

public final class ChatMessageSeqHelper
{
    public static ChatMessage[]
            readChatMessages(IceInternal.BasicStream __is)
    {
        final ChatMessage[] __v;
        // 14 is the smallest encoding of one ChatMessage: seven strings of at least one byte, a
        // bool, two enum bytes and a four-byte int.
        final int __len0 = __is.readAndCheckSeqSize(14);
        __v = new ChatMessage[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __v[__i0] = new ChatMessage();
            __v[__i0].read(__is);
        }
        return __v;
    }

}
