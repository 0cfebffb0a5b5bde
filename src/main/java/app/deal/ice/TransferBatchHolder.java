package app.deal.ice;

/**
 * Mutable box whose value field carries one TransferBatch.
 */
public final class TransferBatchHolder {
	public TransferBatch value;
}
