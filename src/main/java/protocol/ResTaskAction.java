package protocol;

import IceInternal.BasicStream;

/**
 * What endResUpTask does with an upload task, sent as its ordinal byte: ResCommit 0, ResCancel 1.
 */
public enum ResTaskAction implements java.io.Serializable
{
    ResCommit,
    ResCancel;

    public void writeTo(BasicStream __os)
    {
        __os.writeByte((byte)ordinal());
    }
}
