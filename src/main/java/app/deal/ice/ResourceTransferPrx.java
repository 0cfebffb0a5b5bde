/*
 * Client-side proxy contract with four operations. Each returns void and takes a request value
 * plus a holder object for the reply.
 */
package app.deal.ice;

import Ice.ObjectPrx;

public interface ResourceTransferPrx extends ObjectPrx
{
	public void endResUpTask(EndResUpTaskRequest request, EndResUpTaskHolder response);
	public void uploadRes(Segment request, IdValueHolder response);
	public void createResUpTask(CourierPhotoRequestData request, PhoneAuthHolder response);
	public void downRes(DownResRequest request, DownResHolder response);
}
