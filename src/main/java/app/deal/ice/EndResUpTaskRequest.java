package app.deal.ice;

import IceInternal.BasicStream;

import protocol.ResTaskAction;

/**
 * Request of endResUpTask: written as userId, taskId, then the action byte.
 */
public class EndResUpTaskRequest implements java.io.Serializable
{
    public String userId;

    public String taskId;

    public ResTaskAction action;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(userId);
        __os.writeString(taskId);
        action.writeTo(__os);
    }
}
