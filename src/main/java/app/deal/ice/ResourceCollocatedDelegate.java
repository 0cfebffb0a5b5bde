/*
 * Collocated (_ObjectDelD) side of ResourceDelegate: none of the four methods reads its request,
 * fills its holder or uses __context. Each throws Ice.CollocationOptimizationException, an
 * unchecked Ice local exception, so no throws clause is needed.
 */
package app.deal.ice;

import Ice._ObjectDelD;

// Collocated invocation is not supported; every operation throws.
public final class ResourceCollocatedDelegate extends _ObjectDelD implements ResourceDelegate
{
    @Override
    public void
    endResUpTask(EndResUpTaskRequest condition, EndResUpTaskHolder res, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    uploadRes(Segment seg, IdValueHolder value, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    createResUpTask(CourierPhotoRequestData condition, PhoneAuthHolder verifData, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    downRes(DownResRequest condition, DownResHolder res, java.util.Map<String, String> __context)
    {
        // res therefore keeps the value the caller passed, as do the holders of the other three
        // methods.
        throw new Ice.CollocationOptimizationException();
    }
}
