/*
 * Keeps a pre-login router session, opened with SessionType "preservice", alive and makes service
 * calls through it. The constructor only stores the Ice settings and starts a PreServiceThread.
 * That thread creates the session with createSession, sleeps for getRefreshInterval and then calls
 * refreshSession; a failed refresh closes the session, and the next pass creates a new one. Each
 * service method holds the object lock and returns false at once while destroyed is true;
 * otherwise it resolves its service by name, calls it, and returns true only when the reply's
 * status field is 0. On a failed or lost connection the service methods interrupt the thread so
 * its sleep ends early.
 */
package com.dorritix.mossp.userclient.session;

import Ice.Communicator;
import Ice.ConnectFailedException;
import Ice.ConnectionLostException;
import Ice.InitializationData;
import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.RouterPrx;
import Ice.RouterPrxHelper;
import Ice.StringHolder;
import Ice.Util;

import routing.AuthException;
import routing.LoginException;
import routing.SessionException;
import routing.SessionRouter;
import routing.SessionRouterFactory;

import app.deal.ice.AccountInitHolder;
import app.deal.ice.AccountInitRequest;
import app.deal.ice.ChatMessage;
import app.deal.ice.CompoundRecordHolder;
import app.deal.ice.ComplexRecordHolder;
import app.deal.ice.DeviceEventHolder;
import app.deal.ice.DeviceEventRequest;
import app.deal.ice.DeviceInfoHolder;
import app.deal.ice.DeviceInfoRequest;
import app.deal.ice.DeviceMsgHolder;
import app.deal.ice.DoublePair;
import app.deal.ice.ExpressMgrPrx;
import app.deal.ice.ExpressMgrPrxHelper;
import app.deal.ice.GroupListHolder;
import app.deal.ice.LabelSet;
import app.deal.ice.LocationInfo;
import app.deal.ice.MessageData;
import app.deal.ice.IntRangeHolder;
import app.deal.ice.MessageManagerPrx;
import app.deal.ice.MessageManagerPrxHelper;
import app.deal.ice.NewPhoneAuthCodeHolder;
import app.deal.ice.NewPhoneAuthCodeRequest;
import app.deal.ice.NestedListRecordHolder;
import app.deal.ice.PhoneAuthChallengeHolder;
import app.deal.ice.PhoneAuthChallengeRequest;
import app.deal.ice.IntValue2Holder;
import app.deal.ice.DoublePair2;
import app.deal.ice.ResourceDesc;
import app.deal.ice.MOSSPRouterPrxHelper;
import app.deal.ice.TripleStringRecord;
import app.deal.ice.UserManagerPrx;
import protocol.UserManagerPrxHelper;
import app.deal.ice.VerifyType;

import exceptions.ServiceUserException;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.Md5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预服务Session，由刷新线程维护到路由的会话，并在会话内调用服务。
 */
public class AltUploadTarget{
	// 用来登录router时使用
	private SessionRouter router;
	/**
	 * Built once in the constructor and reused by every createSession, so each new communicator
	 * gets the same properties.
	 */
	private InitializationData initData = null;
	/**
	 * Non-null from createSession until closeSession. A login that throws leaves it set while
	 * destroyed stays true, and the next createSession destroys it before making another.
	 */
	private Communicator communicator = null;
	/**
	 * Starts true, so the thread's first pass creates the session. It turns false only after a
	 * successful login and back to true in closeSession. It is package-visible because
	 * PreServiceThread reads it directly.
	 */
	boolean destroyed = true;
	/**
	 * Interval in milliseconds used while no session exists, so the reconnect is retried every
	 * 5000 ms.
	 */
	private long defaultTimeout = 5 * 1000;
	/**
	 * Refresh interval in milliseconds; createSession sets it to half the router's session
	 * timeout.
	 */
	private long timeout = defaultTimeout;
	/**
	 * Created and started by the constructor; its running flag also decides whether createSession
	 * may run at all.
	 */
	private PreServiceThread refreshThread = null;
	// 记录出错时的信息
	private String lastError;
	/**
	 * Written by loginRouter. Because it is static, every instance shares it, and each loginRouter
	 * call resets it to null first.
	 */
	private static ObjectPrx routerProxy = null;
	/**
	 * Out value that getServerProxy fills in loginRouter. userAccountInitV1 sends whatever value
	 * loginRouter last stored here as the token.
	 */
	public static StringHolder tokenHolder = new StringHolder();

	/**
	 * 构造，初始化Ice配置并启动刷新线程。
	 * 
	 * @param host
	 *            路由地址
	 */
	public AltUploadTarget(String host) {
		initData = new InitializationData();
		initData.properties = Util.createProperties();
		initData.properties.setProperty("Ice.Default.Router", host);// 设置请求的router地址
		// A value of 0 turns off client-side active connection management, so Ice does not close
		// the router connection for being idle between refreshes.
		initData.properties.setProperty("Ice.ACM.Client", "0");
		initData.properties.setProperty("Ice.Override.Timeout",
				MainApplication.requestTimeout);// 客户端的超时.单位毫秒.在连接建立后
		initData.properties.setProperty("Ice.Override.ConnectTimeout",
				MainApplication.connectTimeout);// 连接超时.单位毫秒.在连接建立之前.
		// The locator is what lets the name-only proxies below, such as "mossp.expressmgr", be
		// resolved to endpoints.
		initData.properties.setProperty("Ice.Default.Locator",
				"MosspGrid/Locator:default -p 3061");

		// The thread starts here, so the session comes up in the background. Until it does, every
		// service call returns false.
		refreshThread = new PreServiceThread(this);
		refreshThread.start();
		System.out.println("进入PreServiceSession::PreServiceSession...");
	}

	/**
	 * 登录router，获取服务代理和token后注销router。
	 */
	public static RouterPrx loginRouter(Communicator c) {
		// Cleared first, so a failure anywhere below makes the method return null rather than a
		// proxy from an earlier call.
		routerProxy = null;
		// A separate SessionRouter on the caller's communicator; the instance's router field is
		// not touched.
		SessionRouter router = SessionRouterFactory.create(c.getDefaultRouter());
		Map<String, String> ctx = new HashMap<String, String>();
		ctx.put("SessionType", "preservice");
		try {
			// Uses the same preservice context as createSession, but the session lasts only for
			// the one call below.
			router.login(null, null, ctx);
			try {
				String servicePrxStr = "mossp.router";
				ObjectPrx routerProxyTmp = c.stringToProxy(servicePrxStr);
				// getServerProxy returns the proxy and also writes the token into the static
				// tokenHolder.
				routerProxy = MOSSPRouterPrxHelper.checkedCast(routerProxyTmp)
						.getServerProxy(tokenHolder);
			} finally {
				// Placed in finally so the temporary router session is logged out even when the
				// cast or the call throws.
				router.logout();
			}
		} catch (SessionException ex) {
			ex.printStackTrace();
		} catch (LoginException ex) {
			ex.printStackTrace();
		} catch (AuthException ex) {
			ex.printStackTrace();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		}
		// Every caught failure falls through to here; with routerProxy still null the result is
		// null.
		return RouterPrxHelper.uncheckedCast(routerProxy);
	}

	/**
	 * 标识session为不可用。
	 */
	synchronized private void markFailed(String reason) {
		// Called from refreshSession when a refresh fails. Closing sets destroyed, so the thread's
		// next pass creates a new session.
		closeSession();
		lastError = reason;
	}

	/**
	 * 将Session至于关闭状态。
	 */
	final synchronized void closeSession() {
		// Guarded by destroyed, so a second call, or a call before any session exists, does
		// nothing. It is reached both from markFailed and from the thread on exit.
		if (!destroyed) {
			if (communicator != null) {
				// Destroying the communicator ends its connections. The router proxy made from it
				// is then dropped, and the next session gets a fresh one.
				communicator.destroy();
				communicator = null;
			}
			if (router != null) {
				router = null;
			}
			destroyed = true;
		}
	}

	/**
	 * 清理Session，停止刷新线程。
	 */
	synchronized public void cleanup() {
		System.out.println("PreServiceSession cleanup...");
		if (refreshThread != null) {
			// Stops the loop and wakes the thread from its sleep. The thread calls closeSession
			// itself on the way out, so the session is not closed here. From now on createSession
			// refuses to run.
			refreshThread.running = false;
			refreshThread.interrupt();
		}
		System.out.println("PreServiceSession cleanup finished");
	}

	/**
	 * Asks the express manager for companies near a position. It returns true only when the
	 * reply's version is 0; info is filled by the call even when the result is false.
	 */
	synchronized public boolean getCompanyListByPosition(double longitude,
			double latitude, ComplexRecordHolder info) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String servicePrxStr = "mossp.expressmgr";
			ObjectPrx proxy = communicator.stringToProxy(servicePrxStr);
			// checkedCast asks the server whether the object has this type. Because the proxy is
			// not kept, every call pays that round trip again.
			ExpressMgrPrx mgrPrx = ExpressMgrPrxHelper.checkedCast(proxy);
			DoublePair pair = new DoublePair();
			// Longitude travels in low and latitude in high.
			pair.low = longitude;
			pair.high = latitude;
			mgrPrx.getCompanyListByPosV1(pair, info);
			if (info.value.version == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			// Any other Ice or general failure is only printed, and the method returns false.
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Asks the express manager to confirm a position. It returns true only when info.value.value
	 * comes back 0.
	 */
	synchronized public boolean checkServiceArea(double longitude,
			double latitude, IntValue2Holder info) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String servicePrxStr = "mossp.expressmgr";
			ObjectPrx proxy = communicator.stringToProxy(servicePrxStr);
			ExpressMgrPrx mgrPrx = ExpressMgrPrxHelper.checkedCast(proxy);
			DoublePair2 pair = new DoublePair2();
			// Longitude travels in first and latitude in second.
			pair.first = longitude;
			pair.second = latitude;
			mgrPrx.positionServiceConfirmV1(pair, info);
			if (info.value.value == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Pages through sites near a position, filtered by keyword and city. Success is reported when
	 * the returned id is 0.
	 */
	synchronized public boolean querySites(int pageIndex, double longitude,
			double latitude, String keyword, String city,
			GroupListHolder sitesHolder) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String servicePrxStr = "mossp.expressmgr";
			ObjectPrx proxy = communicator.stringToProxy(servicePrxStr);
			ExpressMgrPrx mgrPrx = ExpressMgrPrxHelper.checkedCast(proxy);
			LocationInfo task = new LocationInfo();
			// pageIndex is sent as index, keyword as address and city as description; the longitude
			// travels in the latitude field and the latitude in the longitude field.
			task.index = pageIndex;
			task.latitude = longitude;
			task.longitude = latitude;
			task.address = keyword;
			task.description = city;
			mgrPrx.querySiteInfoV2(task, sitesHolder);
			// The holder is filled by the call either way; only an id of 0 counts as success.
			if (sitesHolder.value.id == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Same flow as the other express manager calls; success is a returned start of 0. Connection
	 * failures are not logged here, but they still interrupt the refresh thread.
	 */
	synchronized public boolean queryExpressId(ResourceDesc resource,
			IntRangeHolder token) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String servicePrxStr = "mossp.expressmgr";
			ObjectPrx proxy = communicator.stringToProxy(servicePrxStr);
			ExpressMgrPrx mgrPrx = ExpressMgrPrxHelper.checkedCast(proxy);
			mgrPrx.queryExpressID(resource, token);
			if (token.value.start == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Passes the caller's request through unchanged. It returns true when the reply's retCode is
	 * 0.
	 */
	synchronized public boolean uploadDeviceInfoV1(DeviceInfoRequest request,
			DeviceInfoHolder deviceHolder) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String userManager = "mossp.usermanager";
			ObjectPrx userPrx = communicator.stringToProxy(userManager);
			UserManagerPrx userManagerPrx = UserManagerPrxHelper.checkedCast(userPrx);
			userManagerPrx.uploadDeviceInfoV1(request, deviceHolder);
			if (deviceHolder.value.retCode == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;

	}

	/**
	 * 先获取挑战码，再用电话号和挑战码的签名申请验证码。
	 * 
	 * @param phoneNum
	 * @param codeHolder
	 */
	synchronized public boolean applyPhoneNumAuthCode(String phoneNum,
			NewPhoneAuthCodeHolder codeHolder) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String userManager = "mossp.usermanager";
			ObjectPrx userPrx = communicator.stringToProxy(userManager);
			UserManagerPrx userManagerPrx = UserManagerPrxHelper.checkedCast(userPrx);
			PhoneAuthChallengeRequest request = new PhoneAuthChallengeRequest();
			request.phone = phoneNum;
			PhoneAuthChallengeHolder holder = new PhoneAuthChallengeHolder();
			userManagerPrx.applyPhoneAuthChallengeCode(request, holder);
			// If the challenge request does not return retCode 0, the code request is never sent
			// and codeHolder stays as the caller passed it.
			if (holder.value.retCode == 0) {
				NewPhoneAuthCodeRequest codeRequest = new NewPhoneAuthCodeRequest();
				codeRequest.phone = phoneNum;
				// The verify type is fixed to UserPhoneRegVerify here.
				codeRequest.type = VerifyType.UserPhoneRegVerify;
				String challenge = holder.value.challenge;
				// The signature is the MD5 of the phone number with the challenge appended: for
				// phone "P" and challenge "C" it is md5("PC").
				codeRequest.sign = Md5Util.md5(phoneNum + challenge);
				// The device id is read from MainApplication at call time.
				codeRequest.deviceId = MainApplication.deviceId;
				userManagerPrx.newApplyPhoneNumAuthCode(codeRequest, codeHolder);
				System.out.println("applyPhoneNumAuthCode执行.....");
				if (codeHolder.value.retCode == 0) {
					ret = true;
				}
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("applyPhoneNumAuthCode Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("applyPhoneNumAuthCode Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * 上传用户的设备事件。
	 */
	synchronized public boolean uploadDeviceEvent(String type, String data) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String userManager = "mossp.usermanager";
			ObjectPrx userPrx = communicator.stringToProxy(userManager);
			UserManagerPrx userManagerPrx = UserManagerPrxHelper.checkedCast(userPrx);
			// Type and data go through unchanged. The reply lives only in this local holder, so
			// the caller sees just the boolean.
			DeviceEventRequest request = new DeviceEventRequest();
			DeviceEventHolder holder = new DeviceEventHolder();
			request.eventType = type;
			request.eventData = data;
			userManagerPrx.uploadDeviceEvent(request, holder);
			if (holder.value.retCode == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	synchronized public boolean getExpressTrackInfo(String num,
			String mobilePhone, String date, CompoundRecordHolder recordHolder) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String servicePrxStr = "mossp.expressmgr";
			ObjectPrx proxy = communicator.stringToProxy(servicePrxStr);
			ExpressMgrPrx mgrPrx = ExpressMgrPrxHelper.checkedCast(proxy);
			// The number, phone and date travel as the first, second and third strings of the
			// record.
			TripleStringRecord record = new TripleStringRecord();
			record.first = num;
			record.second = mobilePhone;
			record.third = date;
			mgrPrx.getExpressTrackInfo(record, recordHolder);
			// Success is a reply version of 0, as in the other express manager calls.
			if (recordHolder.value.version == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	synchronized public boolean userAccountInitV1(String phone,
			String password, String phoneAuthCode,
			AccountInitHolder accountPasswordHolder) {// 用手机号码初始化用户
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String servicePrxStr = "mossp.usermanager";
			ObjectPrx userPrx = communicator.stringToProxy(servicePrxStr);
			UserManagerPrx userManagerPrx = UserManagerPrxHelper.checkedCast(userPrx);
			AccountInitRequest request = new AccountInitRequest();
			request.account = phone;
			request.password = password;
			// Uses whatever token loginRouter last stored; if loginRouter never ran, the holder
			// was never filled.
			request.token = tokenHolder.value;
			request.code = phoneAuthCode;
			// Location, city name and device id are read from MainApplication when the call is
			// made, not stored in this object.
			request.longitude = MainApplication.getLongitude();
			request.latitude = MainApplication.getLatitude();
			request.cityName = MainApplication.cityName;
			request.deviceId = MainApplication.deviceId;
			userManagerPrx.userAccountInitV1(request, accountPasswordHolder);
			if (accountPasswordHolder.value.retCode == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("userAccountInit Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("userAccountInit Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	synchronized public boolean parseExpressTrackInfo(String companyID,
			String expressType, String content, String line4,
			String line5, NestedListRecordHolder info) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String servicePrxStr = "mossp.expressmgr";
			ObjectPrx proxy = communicator.stringToProxy(servicePrxStr);
			ExpressMgrPrx mgrPrx = ExpressMgrPrxHelper.checkedCast(proxy);
			// The five strings fill line1 to line5 of the LabelSet in argument order.
			LabelSet set = new LabelSet();
			set.line1 = companyID;
			set.line2 = expressType;
			set.line3 = content;
			set.line4 = line4;
			set.line5 = line5;
			mgrPrx.parseExpressTrackInfo(set, info);
			if (info.value.version == 0) {
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectFailedException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			System.out.println("getExpressDealInfo Ice.ConnectionLostException");
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	// 获取设备消息，复制后加入列表
	synchronized public boolean getDeviceMsg(String timestamp,
			ArrayList clientMsgList) {
		boolean ret = false;
		if (destroyed) {
			System.out.println("session已销毁");
			return ret;
		}
		try {
			String serviceId = "mossp.messagemgr";
			ObjectPrx proxy = communicator.stringToProxy(serviceId);
			MessageManagerPrx messageMgrPrx = MessageManagerPrxHelper
					.checkedCast(proxy);
			// The timestamp travels in the message field of MessageData.
			MessageData messageData = new MessageData();
			DeviceMsgHolder deviceMsgHolder = new DeviceMsgHolder();
			messageData.message = timestamp;
			messageMgrPrx.getDeviceMsg(messageData, deviceMsgHolder);
			if (deviceMsgHolder.value.result == 0) {
				// Each returned message is copied field by field into a new ChatMessage and
				// appended. The caller's list keeps its existing entries; on a nonzero result
				// nothing is added, and an empty array still returns true.
				ChatMessage[] clientMsgs = deviceMsgHolder.value.messages;
				for (int i = 0; i < clientMsgs.length; i++) {
					ChatMessage clientMsg = new ChatMessage();
					clientMsg.clientId = clientMsgs[i].clientId;
					clientMsg.content = clientMsgs[i].content;
					clientMsg.stateReport = clientMsgs[i].stateReport;
					clientMsg.target = clientMsgs[i].target;
					clientMsg.msgType = clientMsgs[i].msgType;
					clientMsg.sender = clientMsgs[i].sender;
					clientMsg.receiver = clientMsgs[i].receiver;
					clientMsg.extra = clientMsgs[i].extra;
					clientMsg.timestamp = clientMsgs[i].timestamp;
					clientMsg.signature = clientMsgs[i].signature;
					clientMsg.delivered = clientMsgs[i].delivered;
					clientMsgList.add(clientMsg);
				}
				ret = true;
			}
		} catch (ServiceUserException ex) {
			ex.printStackTrace();
		} catch (ConnectFailedException ex) {
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (ConnectionLostException ex) {
			if (refreshThread != null)
				refreshThread.interrupt();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * 创建Session。<br>
	 * 如果已经创建了Session，直接返回true；刷新线程已停止时不创建。<br>
	 * 
	 * @return true：Session可用
	 */
	synchronized public boolean createSession() {
		boolean ret = false;
		if (refreshThread != null && !refreshThread.running)
			return ret;
		try {
			if (!destroyed)
				ret = true;
			else {
				// A communicator can be left over from an earlier login that threw. It is
				// destroyed first, and if that throws the method gives up until the next pass.
				if (communicator != null) {
					try {
						communicator.destroy();
					} catch (LocalException ex) {
						ex.printStackTrace();
						return ret;
					} catch (Exception ex) {
						ex.printStackTrace();
						return ret;
					}
				}
				// A fresh communicator is built from the stored initData each time.
				communicator = Util.initialize(initData);
				router = SessionRouterFactory.create(communicator
						.getDefaultRouter());
				Map<String, String> ctx = new HashMap<String, String>();
				ctx.put("SessionType", "preservice");
				// login throws on failure, so destroyed stays true and the thread retries after
				// defaultTimeout.
				router.login(null, null, ctx);
				// Half the router timeout in milliseconds, so refreshes come well before the
				// session expires. A router timeout of 30 seconds gives 30 * 1000 / 2 = 15000 ms.
				timeout = router.getTimeoutSeconds() * 1000L / 2L;
				// Set only after login and the timeout read have succeeded, so service calls never
				// see a half-built session.
				destroyed = false;
				ret = true;
			}
		} catch (LoginException ex) {
			ex.printStackTrace();
		} catch (AuthException ex) {
			ex.printStackTrace();
		} catch (LocalException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	synchronized public long getRefreshInterval() {
		// While no session exists this is 5000 ms, so the reconnect comes soon; otherwise it is
		// the half-timeout interval.
		return destroyed ? defaultTimeout : timeout;
	}

	/**
	 * 刷新Session
	 */
	synchronized public boolean refreshSession() {
		boolean ret = false;
		// With no session it returns false without contacting the router.
		if (!destroyed) {
			try {
				router.refresh();
				ret = true;
			} catch (SessionException ex) {
				// A failed refresh closes the session so the next pass recreates it. The false
				// result is used only for the thread's log line.
				markFailed(ex.toString());
			} catch (LocalException ex) {
				markFailed(ex.toString());
			}
		}
		return ret;
	}
}
