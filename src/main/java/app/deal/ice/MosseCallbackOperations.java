/*
 * Lists the callback operations a servant implements, each receiving the decoded request and the
 * Current. All but notifyInviteeInfo and destroySession also receive a holder or result object
 * that the servant fills for the reply.
 */
package app.deal.ice;

import Ice.Current;

public interface MosseCallbackOperations {
    public void pushMsgRpt(TextIntRecord iRequest_, CountRecordHolder iHolder_, Current current);

    public void pushSysMsg(NamedItemRecord iRequest_, CodeRecordHolder iHolder_, Current current);

    public void pushUserMsg(LabeledItemRecord iRequest_, SizeRecordHolder iHolder_, Current current);

    public void notifyInviteeInfo(IntPair iRequest_, Current current);

    public void competeFinished(AccountRef iRequest_, CompeteFinishedResult iHolder_, Current current);

    public void dealInvite(AccountInfoData iRequest_, CountHolder iHolder_, Current current);

    public void destroySession(Current current);
}
