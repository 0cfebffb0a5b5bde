// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** A proxy: where requests for one object go. */
public interface ObjectPrx
{
    Identity ice_getIdentity();

    boolean ice_isA(String typeId);

    /** Sends the operation with already encoded parameters; the encoded out-parameters come back in outParams. */
    boolean ice_invoke(String operation, OperationMode mode, byte[] inParams, ByteSeqHolder outParams);
}
