/*
 * Server-side dispatcher for the callback interface. __dispatch looks up the incoming operation
 * name in a sorted table and calls either the matching static dispatch helper or a built-in ice_
 * operation. Each helper checks the call mode, decodes the request from the input encapsulation,
 * calls the servant with a fresh holder, and writes the holder's value to the output stream. The
 * class also answers type-identity queries from typeIds. It writes or reads itself as an empty
 * slice tagged with its type id before deferring to the base class.
 */
package app.deal.ice;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.InputStream;
import Ice.MarshalException;
import Ice.ObjectImpl;
import Ice.OperationMode;
import Ice.OperationNotExistException;
import Ice.OutputStream;

import IceInternal.BasicStream;
import IceInternal.Incoming;

import java.util.Arrays;

public abstract class MosseCallbackSkeleton extends Ice.ObjectImpl implements ClientObject {
    /**
     * True when assertions are off, so the default branch of __dispatch skips its AssertionError.
     */
    static final boolean assertionsDisabled;
    /**
     * Sorted ascending so ice_isA can binary-search it; index 1 is this interface's own id.
     */
    public static final String[] typeIds;
    /**
     * Sorted ascending for Arrays.binarySearch; each name's position is the case number used in
     * __dispatch, so adding an operation means re-sorting the table and renumbering the cases.
     */
    private static final String[] operationNames;

    public static DispatchStatus dispatchDealInvite(ClientObject servant, Incoming in, Current current) {
        // Rejects the call if its mode does not match Normal.
        __checkMode(OperationMode.Normal, current.mode);
        BasicStream is = in.is();
        is.startReadEncaps();
        AccountInfoData iRequest_ = new AccountInfoData();
        iRequest_.readFrom(is);
        // Decoding finishes and the encapsulation is closed before the servant is called.
        is.endReadEncaps();
        CountHolder iHolder_ = new CountHolder();
        BasicStream os = in.os();
        servant.dealInvite(iRequest_, iHolder_, current);
        // Writes whatever the servant placed in iHolder_.value as the reply.
        iHolder_.value.writeTo(os);
        return DispatchStatus.DispatchOK;
    }

    public static String getTypeId() {
        // Returns the interface's own id, not the base ::Ice::Object entry.
        return typeIds[1];
    }

    public static DispatchStatus dispatchCompeteFinished(ClientObject servant, Incoming in, Current current) {
        __checkMode(OperationMode.Normal, current.mode);
        BasicStream is = in.is();
        is.startReadEncaps();
        AccountRef iRequest_ = new AccountRef();
        // AccountRef is decoded with read rather than readFrom.
        iRequest_.read(is);
        is.endReadEncaps();
        CompeteFinishedResult iHolder_ = new CompeteFinishedResult();
        BasicStream os = in.os();
        servant.competeFinished(iRequest_, iHolder_, current);
        // competeFinished fills the result field of a CompeteFinishedResult instead of a holder
        // value, and that field is written with write.
        iHolder_.result.write(os);
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus dispatchNotifyInviteeInfo(ClientObject servant, Incoming in, Current current) {
        __checkMode(OperationMode.Normal, current.mode);
        BasicStream is = in.is();
        is.startReadEncaps();
        IntPair iRequest_ = new IntPair();
        iRequest_.readFrom(is);
        is.endReadEncaps();
        // notifyInviteeInfo has no reply values, so nothing is written to the output stream.
        servant.notifyInviteeInfo(iRequest_, current);
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus dispatchPushUserMsg(ClientObject servant, Incoming in, Current current) {
        __checkMode(OperationMode.Normal, current.mode);
        BasicStream is = in.is();
        is.startReadEncaps();
        LabeledItemRecord iRequest_ = new LabeledItemRecord();
        iRequest_.readFrom(is);
        is.endReadEncaps();
        SizeRecordHolder iHolder_ = new SizeRecordHolder();
        BasicStream os = in.os();
        servant.pushUserMsg(iRequest_, iHolder_, current);
        // The reply is whatever the servant stored in the holder, written after the call returns.
        iHolder_.value.writeTo(os);
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus dispatchPushSysMsg(ClientObject servant, Incoming in, Current current) {
        __checkMode(OperationMode.Normal, current.mode);
        BasicStream is = in.is();
        is.startReadEncaps();
        NamedItemRecord iRequest_ = new NamedItemRecord();
        iRequest_.readFrom(is);
        is.endReadEncaps();
        CodeRecordHolder iHolder_ = new CodeRecordHolder();
        BasicStream os = in.os();
        servant.pushSysMsg(iRequest_, iHolder_, current);
        // Same reply pattern as the other push helpers: the holder's value is written to the
        // output stream after the servant returns.
        iHolder_.value.writeTo(os);
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus dispatchPushMsgRpt(ClientObject servant, Incoming in, Current current) {
        __checkMode(OperationMode.Normal, current.mode);
        BasicStream is = in.is();
        is.startReadEncaps();
        TextIntRecord iRequest_ = new TextIntRecord();
        iRequest_.readFrom(is);
        is.endReadEncaps();
        CountRecordHolder iHolder_ = new CountRecordHolder();
        BasicStream os = in.os();
        servant.pushMsgRpt(iRequest_, iHolder_, current);
        // The CountRecordHolder value set by pushMsgRpt is written to the output stream as the
        // reply.
        iHolder_.value.writeTo(os);
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus dispatchDestroySession(ClientObject servant, Incoming in, Current current) {
        __checkMode(OperationMode.Normal, current.mode);
        BasicStream is = in.is();
        // destroySession takes no arguments, so the request encapsulation is only skipped.
        is.skipEmptyEncaps();
        servant.destroySession(current);
        return DispatchStatus.DispatchOK;
    }

    @Override
    public DispatchStatus __dispatch(Incoming in, Current current) {
        // For example, "dealInvite" is found at index 1 and goes to dispatchDealInvite, while a
        // name missing from the table gives a negative index and the call fails as an unknown
        // operation.
        int idx = Arrays.binarySearch(operationNames, current.operation);
        if (idx < 0) {
            throw new OperationNotExistException(current.id, current.facet, current.operation);
        }
        DispatchStatus ret;
        switch (idx) {
            case 0:
                ret = dispatchCompeteFinished(this, in, current);
                break;
            case 1:
                ret = dispatchDealInvite(this, in, current);
                break;
            case 2:
                ret = dispatchDestroySession(this, in, current);
                break;
            case 3:
                // Indexes 3 to 6 are the identity and ping operations, handled by base-class
                // helpers.
                ret = ___ice_id(this, in, current);
                break;
            case 4:
                ret = ___ice_ids(this, in, current);
                break;
            case 5:
                ret = ___ice_isA(this, in, current);
                break;
            case 6:
                ret = ___ice_ping(this, in, current);
                break;
            case 7:
                ret = dispatchNotifyInviteeInfo(this, in, current);
                break;
            case 8:
                ret = dispatchPushMsgRpt(this, in, current);
                break;
            case 9:
                ret = dispatchPushSysMsg(this, in, current);
                break;
            case 10:
                ret = dispatchPushUserMsg(this, in, current);
                break;
            default:
                // The default is reachable only if a found index has no case; with assertions on
                // it throws AssertionError, otherwise it reports an unknown operation.
                if (!assertionsDisabled) {
                    throw new AssertionError();
                }
                throw new OperationNotExistException(current.id, current.facet, current.operation);
        }
        return ret;
    }

    @Override
    public void __read(InputStream __is, boolean __rid) {
        // The InputStream form is not supported for this type and always fails with a
        // MarshalException.
        MarshalException ex = new MarshalException();
        ex.reason = "type MOSSP::MOSSECallback was not generated with stream support";
        throw ex;
    }

    @Override
    public void __read(BasicStream is, boolean rid) {
        // When rid is true, the type id precedes the slice and is read first.
        if (rid) {
            is.readTypeId();
        }
        // This type has no data members of its own, so its slice is empty; the base class is then
        // read with rid true.
        is.startReadSlice();
        is.endReadSlice();
        super.__read(is, true);
    }

    @Override
    public void __write(OutputStream __os) {
        // The OutputStream form always fails with a MarshalException, like its __read counterpart.
        MarshalException ex = new MarshalException();
        ex.reason = "type MOSSP::MOSSECallback was not generated with stream support";
        throw ex;
    }

    @Override
    public void __write(BasicStream os) {
        // Mirrors __read: the type id, an empty slice for this type, then the base-class data.
        os.writeTypeId(getTypeId());
        os.startWriteSlice();
        os.endWriteSlice();
        super.__write(os);
    }

    @Override
    public String ice_id() {
        return typeIds[1];
    }

    @Override
    public String ice_id(Current __current) {
        return typeIds[1];
    }

    @Override
    public String[] ice_ids() {
        // Returns the shared static array itself, not a copy.
        return typeIds;
    }

    @Override
    public String[] ice_ids(Current __current) {
        return typeIds;
    }

    @Override
    public boolean ice_isA(String s) {
        // Works only because typeIds is sorted; for example, "::MOSSP::MOSSECallback" is found at
        // index 1, so the result is true.
        return Arrays.binarySearch(typeIds, s) >= 0;
    }

    @Override
    public boolean ice_isA(String s, Current __current) {
        return Arrays.binarySearch(typeIds, s) >= 0;
    }

    public MosseCallbackSkeleton() {
    }

    static {
        boolean z;
        // Same as !desiredAssertionStatus(), written out with a branch.
        if (!MosseCallbackSkeleton.class.desiredAssertionStatus()) {
            z = true;
        } else {
            z = false;
        }
        assertionsDisabled = z;
        typeIds = new String[]{"::Ice::Object", "::MOSSP::MOSSECallback"};
        operationNames = new String[]{"competeFinished", "dealInvite", "destroySession", "ice_id", "ice_ids", "ice_isA", "ice_ping", "notifyInviteeInfo", "pushMsgRpt", "pushSysMsg", "pushUserMsg"};
    }
}
