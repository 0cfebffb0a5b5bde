/*
 * Ice proxy helper implementing ResourceTransferPrx. Each public operation calls a private retry
 * method with a null context. That method loops: it checks the proxy is two-way, gets a delegate
 * from the base class, casts it to ResourceDelegate and forwards the request and holder. The two
 * factory overrides supply that delegate, either collocated or remote. Local failures go to the
 * base-class handlers, and the loop ends only on a successful return or when a handler throws.
 */
package app.deal.ice;

import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;
import Ice._ObjectDel;
import Ice._ObjectDelD;
import Ice._ObjectDelM;

import IceInternal.LocalExceptionWrapper;

import java.util.Map;

public final class ResourceTransferPrxHelper extends ObjectPrxHelperBase implements ResourceTransferPrx {
	/**
	 * Ice type ids for this interface and its base Ice::Object.
	 */
	public final static String[] typeIds = { "::Ice::Object", "::MOSSP::ResourceTransfer" };
	
	/** 类型强制转换 */
	public static ResourceTransferPrx checkedCast(ObjectPrx prx) {
		// A null input returns null. A proxy that already implements ResourceTransferPrx is
		// returned as is. For any other proxy the cast throws, and a new helper with state copied
		// from it is returned instead.
		ResourceTransferPrx r = null;
		try {
			if (prx != null)
				r = (ResourceTransferPrx) prx;
		} catch (ClassCastException ex) {
			ResourceTransferPrxHelper ph = new ResourceTransferPrxHelper();
			ph.__copyFrom(prx);
			r = ph;
		}
		return r;
	}
	
	/** API~endResUpTask */
	private void endResUpTaskRetry(EndResUpTaskRequest request, EndResUpTaskHolder response, Map _ctx, boolean _retry) {
		// A null context is replaced with _emptyContext only when a retry is requested; the public
		// methods pass false, so their context stays null.
		if (_retry && _ctx == null)
			_ctx = _emptyContext;
		// There is no exit condition: the loop ends by the return after a successful call or by an
		// exception from a handler. _cnt carries the count that __handleException returns into the
		// next pass.
		for (int _cnt = 0;;) {
			_ObjectDel delegate = null;
			try {
				// Runs before the delegate is fetched, so a non-two-way proxy fails before any
				// request is sent.
				__checkTwowayOnly("endResUpTask");
				delegate = __getDelegate(false);
				// Both factory hooks must yield ResourceDelegate instances, because a failed cast
				// here throws ClassCastException, which neither catch handles.
				ResourceDelegate __del = (ResourceDelegate) delegate;
				__del.endResUpTask(request, response, _ctx);
				return;
			} catch (LocalExceptionWrapper _ex) {
				// A wrapped local exception goes to its own handler and leaves _cnt unchanged.
				__handleExceptionWrapper(delegate, _ex);
			} catch (LocalException _ex) {
				_cnt = __handleException(delegate, _ex, null, _cnt);
			}
		}
	}
	
	/** API~uploadRes */
	private void uploadResRetry(Segment request, IdValueHolder response, Map _ctx, boolean _retry) {
		// Same loop as endResUpTaskRetry, forwarding to uploadRes.
		if (_retry && _ctx == null)
			_ctx = _emptyContext;
		for (int _cnt = 0;;) {
			_ObjectDel delegate = null;
			try {
				__checkTwowayOnly("uploadRes");
				delegate = __getDelegate(false);
				ResourceDelegate __del = (ResourceDelegate) delegate;
				__del.uploadRes(request, response, _ctx);
				return;
			} catch (LocalExceptionWrapper _ex) {
				__handleExceptionWrapper(delegate, _ex);
			} catch (LocalException _ex) {
				_cnt = __handleException(delegate, _ex, null, _cnt);
			}
		}
	}
	
	/** API~createResUpTask */
	private void createResUpTaskRetry(CourierPhotoRequestData request, PhoneAuthHolder response, Map _ctx, boolean _retry) {
		// Same loop as endResUpTaskRetry, forwarding to createResUpTask.
		if (_retry && _ctx == null)
			_ctx = _emptyContext;
		for (int _cnt = 0;;) {
			_ObjectDel delegate = null;
			try {
				__checkTwowayOnly("createResUpTask");
				delegate = __getDelegate(false);
				ResourceDelegate __del = (ResourceDelegate) delegate;
				__del.createResUpTask(request, response, _ctx);
				return;
			} catch (LocalExceptionWrapper _ex) {
				__handleExceptionWrapper(delegate, _ex);
			} catch (LocalException _ex) {
				_cnt = __handleException(delegate, _ex, null, _cnt);
			}
		}
	}
	
	/** API~downRes */
	private void downResRetry(DownResRequest request, DownResHolder response, Map _ctx, boolean _retry) {
		// Same loop as endResUpTaskRetry, forwarding to downRes.
		if (_retry && _ctx == null)
			_ctx = _emptyContext;
		for (int _cnt = 0;;) {
			_ObjectDel delegate = null;
			try {
				__checkTwowayOnly("downRes");
				delegate = __getDelegate(false);
				ResourceDelegate __del = (ResourceDelegate) delegate;
				__del.downRes(request, response, _ctx);
				return;
			} catch (LocalExceptionWrapper _ex) {
				__handleExceptionWrapper(delegate, _ex);
			} catch (LocalException _ex) {
				_cnt = __handleException(delegate, _ex, null, _cnt);
			}
		}
	}
	
	/**
	 * Factory hook for the collocated delegate; the retry loops cast it to ResourceDelegate.
	 */
	@Override
	protected _ObjectDelD __createDelegateD() {
		return new ResourceCollocatedDelegate();
	}
	
	/**
	 * Factory hook for the remote delegate; it is subject to the same cast.
	 */
	@Override
	protected _ObjectDelM __createDelegateM() {
		return new ResourceRemoteDelegate();
	}
	
	/**
	 * The public entry points pass no context and a false retry flag.
	 */
	@Override
	public void endResUpTask(EndResUpTaskRequest request, EndResUpTaskHolder response) {
		endResUpTaskRetry(request, response, null, false);
	}
	
	@Override
	public void uploadRes(Segment request, IdValueHolder response) {
		uploadResRetry(request, response, null, false);
	}
	
	@Override
	public void createResUpTask(CourierPhotoRequestData request, PhoneAuthHolder response) {
		createResUpTaskRetry(request, response, null, false);
	}
	
	@Override
	public void downRes(DownResRequest request, DownResHolder response) {
		downResRetry(request, response, null, false);
	}
}
