/*
 * Keeps one client session to a server reached through an Ice Glacier2 router and wraps each
 * remote business operation in a synchronized boolean method. The constructor only prepares Ice
 * properties; connect builds a communicator, creates the router session, registers a callback
 * servant and derives the refresh interval, and only then clears destroyed so the business methods
 * stop refusing. Each business method resolves a named proxy, makes one remote call, treats a
 * return code of 0 as success and, in most of them, passes that code to handleAuthCode so 401 or
 * 402 broadcasts a re-login request. Connection failures interrupt the heartbeat thread, while
 * pingServer refreshes the session and, on failure, tears it down through markFailed and
 * destroySession. uploadResource and downloadResource move files in 51200-byte ranges over the
 * resource-transfer service by chaining createResUpTask, uploadRes, endResUpTask and downRes.
 */
package com.dorritix.mossp.userclient.session;

import Ice.BooleanHolder;
import Ice.Communicator;
import Ice.Identity;
import Ice.InitializationData;
import Ice.LocalException;
import Ice.ObjectAdapter;
import Ice.ObjectPrx;
import Ice.StringHolder;
import Ice.Util;

import Glacier2.CannotCreateSessionException;
import Glacier2.PermissionDeniedException;
import Glacier2.RouterPrx;
import Glacier2.RouterPrxHelper;
import Glacier2.SessionNotExistException;

import exceptions.ServiceUserException;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.deal.ice.Annotation;
import app.deal.ice.ChatMessage;
import app.deal.ice.CallbackPrxHelper;
import app.deal.ice.ClientPlatform;
import app.deal.ice.CodeTextHolder;
import app.deal.ice.CodedLabelHolder;
import app.deal.ice.CommentDealArgs;
import app.deal.ice.ComplexRecordHolder;
import app.deal.ice.ContactInfo;
import app.deal.ice.CountedListHolder;
import app.deal.ice.CourierInfoData;
import app.deal.ice.DetailedRecordHolder;
import app.deal.ice.CourierPhotoRequestData;
import app.deal.ice.NamedRefRecord;
import app.deal.ice.CourierPhotoType;
import app.deal.ice.NestedListRecordHolder;
import app.deal.ice.DetailRecordHolder;
import app.deal.ice.DetailedRecord2;
import app.deal.ice.DetailedRecordRead_Holder;
import app.deal.ice.IntValue2Holder;
import app.deal.ice.DoublePair;
import app.deal.ice.DoublePair2;
import app.deal.ice.DownResHolder;
import app.deal.ice.DownResRequest;
import app.deal.ice.EndResUpTaskHolder;
import app.deal.ice.EndResUpTaskRequest;
import app.deal.ice.ExpressMgrPrx;
import app.deal.ice.ExpressMgrPrxHelper;
import app.deal.ice.CompoundRecordHolder;
import app.deal.ice.FlaggedRangeRecord;
import app.deal.ice.GroupListHolder;
import app.deal.ice.IdValueHolder;
import app.deal.ice.DeviceEventHolder;
import app.deal.ice.IntRangeHolder;
import app.deal.ice.IntValueAltHolder;
import app.deal.ice.IntValueHolder;
import app.deal.ice.IdNameRecord;
import app.deal.ice.IdNameRecordHolder;
import app.deal.ice.ItemListHolder;
import app.deal.ice.LabelSet;
import app.deal.ice.LocationInfo;
import app.deal.ice.LoginRequest;
import app.deal.ice.MessageManagerPrx;
import app.deal.ice.MessageManagerPrxHelper;
import app.deal.ice.NameValue;
import app.deal.ice.NamedCount;
import app.deal.ice.NamedIdHolder;
import app.deal.ice.PhoneAuthHolder;
import app.deal.ice.PlaceInfo;
import app.deal.ice.RecommendClientType;
import app.deal.ice.RecommendRequest;
import protocol.ResTaskAction;
import app.deal.ice.ResourceDesc;
import app.deal.ice.ResourceDetail;
import app.deal.ice.ResourceEntryHolder;
import app.deal.ice.ResourceKind;
import app.deal.ice.ResourceRef;
import app.deal.ice.ResourceTransferPrx;
import app.deal.ice.ResourceTransferPrxHelper;
import app.deal.ice.SessionPrx;
import app.deal.ice.SessionPrxHelper;
import app.deal.ice.Segment;
import app.deal.ice.StringPairMessage;
import app.deal.ice.DeviceEventRequest;
import app.deal.ice.TaggedIdHolder;
import app.deal.ice.TaggedRecordHolder;
import app.deal.ice.TextValue;
import app.deal.ice.TextValue2;
import app.deal.ice.TokenHolder;
import app.deal.ice.TransferBatchHolder;
import app.deal.ice.TripleStringRecord;
import app.deal.ice.TripleText;
import app.deal.ice.UserActionHolder;
import app.deal.ice.UserActionRequest;
import app.deal.ice.UserIdHolder;
import app.deal.ice.UserManagerPrx;
import protocol.UserManagerPrxHelper;
import app.deal.ice.ValueHolder;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.Md5Util;
import com.dorritix.mossp.userclient.util.PrefsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every public method is synchronized on the instance, so only one remote call, connect, ping or
 * cleanup runs at a time, and a slow call makes every other thread wait, pingServer included. From
 * the code shown, the usable order is: constructor, then connect, which clears destroyed, then
 * business calls until destroySession sets destroyed again.
 */
public class BusinessSession
{
    /**
     * Written only by markFailed, with the toString text of the exception that ended the session;
     * a later successful connect does not clear it.
     */
    private String lastFailure;
    /**
     * Null until the first connect, replaced by each connect and set back to null by
     * destroySession, which is why every business method checks destroyed before using it.
     */
    private Communicator communicator = null;
    /**
     * Glacier2 router proxy taken from the communicator's default router, which the constructor
     * points at routerAddress; pingServer refreshes the session through it and registerCallback
     * takes the client category from it.
     */
    private RouterPrx router = null;
    /**
     * Routed session proxy created in connect; verifyVoucher hands the login token to it and
     * connect registers the callback proxy on it.
     */
    private SessionPrx sessionPrx = null;
    /**
     * User id given to the constructor; connect sends it to createSession, and queryDealForUser,
     * getOfflineMsg and uploadResource use it in place of any id the caller supplies.
     */
    private String userId = null;
    /**
     * Built once in the constructor and reused by every connect, so each new communicator gets the
     * same router, timeouts and locator.
     */
    private InitializationData initData = null;
    /**
     * Sent to the router as the HomeMosspID context entry when connect creates the session.
     */
    private int homeMosspId;

    private long defaultTimeout = 5000; // 缺省5000毫秒
    /**
     * For example, a router session timeout of 60 seconds gives 60 * 1000 / 2 = 30000 here;
     * getTimeout returns this value only while the session is live.
     */
    private long timeout = defaultTimeout; // 当前Router实际timeout/2
    /**
     * Starts true, so every business method returns false until connect succeeds; connect clears
     * it as its last step and destroySession sets it again. It is package-private, so other
     * classes in this package can read it.
     */
    boolean destroyed = true;

    /**
     * Assigned only by startHeartbeat; the connection-failure handlers interrupt it, and connect
     * refuses to run once its running flag is false.
     */
    private HeartbeatThread heartbeatThread = null;

    ObjectAdapter adapter = null;
    /**
     * Proxy for the servant added in registerCallback; connect casts it to the callback type and
     * passes it to the session.
     */
    private ObjectPrx callbackPrx = null;
    /** The receiver registerCallback registered last; the service hands it the offline messages. */
    private CallbackReceiver callbackReceiver = null;

    public synchronized void startHeartbeat()
    {
        // Each call creates and starts a new thread and overwrites this field, so an earlier
        // thread can no longer be reached through it by cleanup or wakeHeartbeat.
        heartbeatThread = new HeartbeatThread(this);
        heartbeatThread.start();
    }

    /**
     * Sends long1 as low and lat1 as high of a DoublePair to getCompanyListByPosV1 and returns
     * true only when value.version comes back 0; there is no handleAuthCode call here, so a 401 or
     * 402 in version sends no login broadcast.
     */
    public synchronized boolean getCompanyListByPosition(double long1,
            double lat1, ComplexRecordHolder labelSequenceHolder)
    {
        boolean result = false;

        // After destroySession the communicator is null, so this check stops the stringToProxy
        // call below from running on a torn-down session; the caller gets false and the holder is
        // left as passed.
        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            // The proxy is resolved by name on every call, and checkedCast first asks the remote
            // object whether it has the ExpressMgr type, which costs an extra round trip; it
            // returns null for the wrong type, and the call below then throws a
            // NullPointerException that ends in the last catch.
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            DoublePair doublePair = new DoublePair();
            doublePair.low = long1;
            doublePair.high = lat1;
            expressMgrPrx.getCompanyListByPosV1(doublePair,
                    labelSequenceHolder);
            // version doubles as the return code: 0 gives true, and any other value gives false
            // while the holder still carries the reply for the caller.
            if (labelSequenceHolder.value.version == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	// A connection failure interrupts the heartbeat thread, the same signal wakeHeartbeat
        	// sends, and the method returns false; the session is not marked destroyed here.
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	// ConnectFailedException and ConnectionLostException both extend LocalException, so
        	// they must be caught before it; Java rejects a catch for a subclass placed after the
        	// catch for its superclass.
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            // Anything not caught above ends here and gives false, for example the
            // NullPointerException from a null proxy.
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Asks positionServiceConfirmV1 about the point x, y, sent as first and second; true only when
     * dnHolder.value.value is 0, for example 0 gives true and 1 gives false. Like
     * getCompanyListByPosition, it does not call handleAuthCode.
     */
    public synchronized boolean checkServiceArea(double x,
            double y, IntValue2Holder dnHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            DoublePair2 doublePair = new DoublePair2();
            doublePair.first = x;
            doublePair.second = y;
            // dnHolder is filled by the remote call; if the call throws, the holder keeps whatever
            // the caller put in it.
            expressMgrPrx.positionServiceConfirmV1(doublePair, dnHolder);
            if (dnHolder.value.value == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * pageIndex goes in as index, keyword as address and city as description; success means
     * sitesHolder.value.id is 0, and no handleAuthCode call is made.
     */
    public synchronized boolean querySites(int pageIndex,
            double longitude, double latitude, String keyword, String city, GroupListHolder sitesHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.index = pageIndex;
            // The longitude travels in the latitude field and the latitude in the longitude field.
            locationInfo.latitude = longitude;
            locationInfo.longitude = latitude;
            locationInfo.address = keyword;
            locationInfo.description = city;
            expressMgrPrx.querySiteInfoV2(locationInfo, sitesHolder);
            if (sitesHolder.value.id == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches vouchers for the stored user; count in the reply acts as the return code.
     */
    public synchronized boolean getExpressVouchers(TextValue textValue,
            CountedListHolder labelScoreListHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            // The text field of the caller's TextValue is overwritten with the user id from
            // PrefsUtil, so whatever the caller set is replaced and the caller's object is changed
            // after the call.
            textValue.text = PrefsUtil.getUserId();
            expressMgrPrx.getExpressVoucher(textValue, labelScoreListHolder);
            // handleAuthCode runs before the success test, so a count of 401 or 402 both
            // broadcasts the login intent and makes the method return false.
            handleAuthCode(labelScoreListHolder.value.count);
            if (labelScoreListHolder.value.count == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Passes tripleText through unchanged to the user manager's lottery operation; code in the
     * reply is the return code.
     */
    public synchronized boolean drawLottery(TripleText tripleText,
            DetailRecordHolder detailRecordHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            // The user manager proxy comes from narrow on the helper in the protocol package, not
            // from checkedCast as the express manager proxies do.
            UserManagerPrx userManagerPrx = UserManagerPrxHelper
                    .narrow(communicator
                            .stringToProxy("mossp.usermanager"));
            userManagerPrx.lottery(tripleText, detailRecordHolder);
            handleAuthCode(detailRecordHolder.value.code);
            // For example, code 402 sends the login broadcast through handleAuthCode and returns
            // false, while code 0 returns true with the draw result in the holder.
            if (detailRecordHolder.value.code == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends contactInfo to newSendExpressReq; id in the reply is the return code.
     */
    public synchronized boolean sendExpressReq(
            ContactInfo contactInfo, TaggedIdHolder taggedIdHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            expressMgrPrx.newSendExpressReq(contactInfo, taggedIdHolder);
            // The same id field feeds handleAuthCode and the success test, so a login-expired code
            // also counts as failure.
            handleAuthCode(taggedIdHolder.value.id);
            if (taggedIdHolder.value.id == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("sendExpressReq Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("sendExpressReq Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Queries the session user's deals with the paging or filter values in flaggedRangeRecord;
     * version in the reply is the return code.
     */
    public synchronized boolean queryDealForUser(
            FlaggedRangeRecord flaggedRangeRecord, TransferBatchHolder transferBatchHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            // The caller's record is changed in place: its name becomes this session's userId,
            // whatever the caller set.
            flaggedRangeRecord.name = userId;
            expressMgrPrx.queryDealForUserV1(flaggedRangeRecord, transferBatchHolder);
            handleAuthCode(transferBatchHolder.value.version);
            if (transferBatchHolder.value.version == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("queryDealForUser Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("queryDealForUser Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Looks up an express id for resourceDesc; start of the returned range serves as the return
     * code.
     */
    public synchronized boolean queryExpressId(
            ResourceDesc resourceDesc, IntRangeHolder intRangeHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            expressMgrPrx.queryExpressID(resourceDesc,intRangeHolder);
            // For example, start 401 sends the login broadcast and returns false, and start 0
            // returns true.
            handleAuthCode(intRangeHolder.value.start);
            if (intRangeHolder.value.start == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Forwards resourceDetail to sendCourierSpecReq; id of the NamedId reply is the return code.
     */
    public synchronized boolean sendCourierSpecReq(
            ResourceDetail resourceDetail, NamedIdHolder namedIdHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            expressMgrPrx.sendCourierSpecReq(resourceDetail, namedIdHolder);
            // Auth codes in id are handled before the success test, as in the other
            // express-manager calls.
            handleAuthCode(namedIdHolder.value.id);
            if (namedIdHolder.value.id == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("sendExpressReq Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("sendExpressReq Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Sends resourceRef through the message manager; id of the reply decides success.
     */
    public synchronized boolean sendUserMessage(
            ResourceRef resourceRef, ResourceEntryHolder resourceEntryHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            // Uses the message manager proxy, the same one getOfflineMsg resolves, not the express
            // manager.
            MessageManagerPrx messageManagerPrx = MessageManagerPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.messagemgr"));
            // Goes through the message manager's sendUserMsg; value.id is not passed to
            // handleAuthCode here.
            messageManagerPrx.sendUserMsg(resourceRef, resourceEntryHolder);
            if (resourceEntryHolder.value.id == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getCompanyList Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getCompanyList Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Passes queryInfo to sendVoiceExpressReq; retCode of the reply is the return code.
     */
    public synchronized boolean sendVoiceExpressReq(PlaceInfo queryInfo, CodedLabelHolder informationHolder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            expressMgrPrx.sendVoiceExpressReq(queryInfo,informationHolder);
            // retCode feeds handleAuthCode, so 401 or 402 broadcasts the login intent before false
            // is returned.
            handleAuthCode(informationHolder.value.retCode);
            if (informationHolder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("sendVoiceExpressReq Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("sendVoiceExpressReq Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Forwards userActionRequest to the user manager's updateUserAction; retCode of the reply
     * decides success.
     */
    public synchronized boolean updateUserAction(UserActionRequest userActionRequest, UserActionHolder userActionHolder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            UserManagerPrx userManagerPrx = UserManagerPrxHelper
                    .narrow(communicator
                            .stringToProxy("mossp.usermanager"));
            // If this call throws, the holder keeps its earlier value and the method returns
            // false.
            userManagerPrx.updateUserAction(userActionRequest,userActionHolder);
            handleAuthCode(userActionHolder.value.retCode);
            if (userActionHolder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Sends detailedRecord to userFinishDealOfflineV1; retCode of the reply is the return code.
     */
    public synchronized boolean userFinishDealOffline(DetailedRecord2 detailedRecord, DetailedRecordRead_Holder detailedRecordRead_Holder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            expressMgrPrx.userFinishDealOfflineV1(detailedRecord,detailedRecordRead_Holder);
            // A 401 or 402 here sends the login broadcast and gives false.
            handleAuthCode(detailedRecordRead_Holder.value.retCode);
            if (detailedRecordRead_Holder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("userFinishDealOffline Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("userFinishDealOffline Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Returns true whenever the server answered, not only for a completed login: the caller has to
     * read itemListHolder.value.id, where nonzero is the server's refusal code and 0 means logged
     * in with a voucher that verifyVoucher accepted. false means the session was destroyed, the
     * voucher was refused, or an exception occurred.
     */
    public synchronized boolean userLogin(IdNameRecordHolder itemListHolder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
        	// The token is cleared first so a failed attempt never leaves an earlier token in
        	// place; it is set again only when userLoginV2 returns id 0.
        	MainApplication.sessionToken = null;
            UserManagerPrx userManagerPrx = UserManagerPrxHelper.narrow(communicator.stringToProxy("mossp.usermanager"));
            NameValue nameValue = new NameValue();
            nameValue.text = PrefsUtil.getUserId();
            CodeTextHolder codeTextHolder = new CodeTextHolder();
        	// The challenge request comes first because the login below builds its deviceId from
        	// the challenge text, so the login cannot be formed before this reply.
        	userManagerPrx.applyLoginChallengeCode(nameValue, codeTextHolder);
        	if(codeTextHolder.value.code != 0)
        	{
        		// A nonzero challenge code is copied into a new IdNameRecord so the caller can see
        		// it in id, and the method returns true without attempting the login.
        		itemListHolder.value = new IdNameRecord();
        		itemListHolder.value.id = codeTextHolder.value.code;
        		result = true;
        		return result;
        	}
        	else
        	{
        		LoginRequest loginRequest = new LoginRequest();
        		loginRequest.account = PrefsUtil.getUserId();
        		// The stored phone number travels in the password field, and the stored user id,
        		// not the session's userId field, is the account.
        		loginRequest.password=PrefsUtil.getPhoneNumber();
        		loginRequest.longitude = MainApplication.getLongitude();
        		loginRequest.latitude = MainApplication.getLatitude();
                // deviceId is the MD5 of the user id joined directly to the challenge text, with
                // no separator, computed by Md5Util.
                loginRequest.deviceId = Md5Util.md5(PrefsUtil.getUserId() + codeTextHolder.value.text);
                loginRequest.deviceInfo = ClientPlatform.MosseAndroid;
                loginRequest.version = MainApplication.versionCode;
                loginRequest.extra = MainApplication.cityName;
                userManagerPrx.userLoginV2(loginRequest, itemListHolder);
                // A nonzero id is a refusal code; it is returned as true without handleAuthCode,
                // so no login broadcast comes from here.
                if(itemListHolder.value.id != 0)
                {
                	result = true;
                }
                else
                {
                	// With id 0, the reply's name is the session token; it is stored globally and
                	// sent straight to the session through verifyVoucher, whose result becomes
                	// this method's result. The nested synchronized call works because Java
                	// monitors are reentrant.
                	MainApplication.sessionToken = itemListHolder.value.name;
                	result = verifyVoucher();
                }
        	}
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("userLogin Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("userLogin Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	// Unexpected failures print this marker after the stack trace and return false, with
        	// sessionToken still null.
        	System.out.println("Exception here");
        }

        return result;
    }
        
    /**
     * Opens an upload task of fileSize bytes on the resource-transfer service; uploadResource
     * calls it before sending any chunk.
     */
    public synchronized boolean createResUpTask(String userId, ResourceKind resourceKind, int fileSize, PhoneAuthHolder taskHolder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ResourceTransferPrx resourceTransferPrx = ResourceTransferPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.resourcetransfer"));
            // userId goes in photoId and resourceKind in photoLocation of the request.
            CourierPhotoRequestData data = new CourierPhotoRequestData();
            data.photoId = userId;
            data.photoLocation = resourceKind;
            // The wire's photoSize carries the task's file size. The task id for later chunks comes
            // back in taskHolder.value.
            data.photoSize = fileSize;
            
            resourceTransferPrx.createResUpTask(data,taskHolder);
            System.out.println("createResUpTask--respMsgHolder.value.retCode=" + taskHolder.value.authType);
            // authType of the reply is the return code, and uploadResource reads the task id from
            // authCode; no handleAuthCode call is made here.
            if (taskHolder.value.authType == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("createResUpTask Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("createResUpTask Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @param userId 未使用，上传使用当前会话的用户id
     * @param resourceKind 资源类型
     * @param filePath 文件地址
     * @param stringHolder 传出taskId
     */
    public synchronized boolean uploadResource(String userId, ResourceKind resourceKind, String filePath,StringHolder stringHolder)
    {
    	// There is no destroyed check here; createResUpTask makes it and returns false, which ends
    	// this method before the file is opened.
    	PhoneAuthHolder _phoneAuthHolder = new PhoneAuthHolder();
    	EndResUpTaskHolder endResUpTaskHolder = new EndResUpTaskHolder();
    	File file = null;
    	byte[] buffer;
        FileInputStream fileInputStream = null;
        int fileLen = 0;
        // Chunk size of 50 KiB, that is 51200 bytes; each uploadRes call carries at most this many
        // bytes.
        int maxSize = 1024 * 50;
        int readBytes;
        int startIndex = 0;
        try
        {
        	file = new File(filePath);
            // File.length gives 0 for a missing file, so a missing path still reaches
            // createResUpTask with size 0, and the FileInputStream below then throws
            // FileNotFoundException, which the first catch turns into false.
            fileLen = (int)file.length();
            if(!createResUpTask(this.userId, resourceKind, fileLen, _phoneAuthHolder))
            {
            	return false;
            }
            // authCode of the create reply is the task id that every chunk and the final commit or
            // cancel refer to; on success it is also handed back through stringHolder.
            String taskId = _phoneAuthHolder.value.authCode;
            int endIndex;
            buffer = new byte[maxSize];
            fileInputStream = new FileInputStream(file);
            boolean retCode = true;
            IdValueHolder _respMsgHolder = new IdValueHolder();
            // The read comes before the retCode test in this condition, so after a failed chunk
            // one more block is read from the file but not sent, and then the loop ends.
            while ((readBytes = fileInputStream.read(buffer)) != -1 && retCode)
            {
            	// Ranges are inclusive. For a 120000-byte file the chunks are 0-51199,
            	// 51200-102399 and 102400-119999, the last one 17600 bytes long.
            	endIndex = startIndex + readBytes - 1;
            	// A short read, normally the last block but possible anywhere because read may
            	// return fewer bytes than asked, is copied into an array of exactly readBytes so
            	// no leftover bytes from the previous chunk are sent.
            	if(readBytes < buffer.length)
            	{
            		byte[] tmp = new byte[readBytes];
            		tmp = Arrays.copyOf(buffer, readBytes);
            		retCode = uploadRes(this.userId, taskId, fileLen, startIndex, endIndex, tmp, _respMsgHolder);
            	}
            	else
            	{
                    // A full read sends the shared buffer itself; the next read refills it only
                    // after uploadRes has returned.
                    retCode = uploadRes(this.userId, taskId, fileLen, startIndex, endIndex, buffer, _respMsgHolder);
            	}
                // startIndex advances by the bytes actually read, so a short read in the middle
                // shifts every later range to match.
                startIndex += readBytes;
            }
            if(!retCode)
            {
            	// A failed chunk cancels the task with ResCancel; the cancel result is ignored and
            	// the method returns false either way.
            	endResUpTask(this.userId, taskId, ResTaskAction.ResCancel, endResUpTaskHolder);
	            return false;
            }
            else
            {
            	// Once every chunk has succeeded, or at once for an empty file whose first read
            	// returns -1, the task is committed, and only a successful commit returns the task
            	// id.
            	if(endResUpTask(this.userId, taskId, ResTaskAction.ResCommit, endResUpTaskHolder))
            	{
            		stringHolder.value = taskId;
    	            return true;
            	}
            	else
            	{
                	return false;
            	}
	            
            }
        }
        catch (FileNotFoundException ex1)
        {
            ex1.printStackTrace();
        }
        catch (IOException ex2)
        {
            ex2.printStackTrace();
        }
        finally
        {
            // The stream is closed however the try block ends, including the early returns inside
            // it.
            if (fileInputStream != null)
            {
                try
                {
                    fileInputStream.close();
                }
                catch (IOException ex3)
                {
                    ex3.printStackTrace();
                }
            }
        }
        // Reached only after a file exception was caught above.
        return false;
    }
        
    /**
     * Reports a device event for the given user; retCode of the reply decides success.
     */
    public synchronized boolean uploadDeviceEvent(String userId, String keyValue)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            UserManagerPrx userManager = UserManagerPrxHelper
                    .narrow(communicator
                            .stringToProxy("mossp.usermanager"));
            DeviceEventRequest tag = new DeviceEventRequest();
            DeviceEventHolder indexValueHolder = new DeviceEventHolder();
            // userId goes in eventType and keyValue in eventData.
            tag.eventType = userId;
            tag.eventData = keyValue;
            
            // Sends userId and keyValue as a DeviceEventRequest through uploadDeviceEvent. There is no
            // handleAuthCode call, so 401 or 402 here sends no broadcast.
            userManager.uploadDeviceEvent(tag, indexValueHolder);
            if (indexValueHolder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Sends one chunk of an upload task; uploadResource calls it once per block, and each call
     * resolves the proxy again with checkedCast.
     */
    public synchronized boolean uploadRes(String userId, String taskId, int totalSize, int startIndex, int endIndex, byte[] data,IdValueHolder respMsgHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ResourceTransferPrx resourceTransferPrx = ResourceTransferPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.resourcetransfer"));
            Segment request = new Segment();
            // Fields map as title = userId, subtitle = task id, width = total size, height = first
            // byte index and depth = the inclusive end index, as uploadResource passes it.
            request.title = userId;
            request.subtitle = taskId;
            request.width = totalSize;
            request.height = startIndex;
            request.depth = endIndex;
            request.payload = data;
            
            resourceTransferPrx.uploadRes(request, respMsgHolder);
            System.out.println("uploadRes--respMsgHolder.value.retCode=" + respMsgHolder.ref.retCode);
            // The reply is read through the holder's ref field rather than value; success is
            // ref.retCode == 0, and there is no handleAuthCode call.
            if (respMsgHolder.ref.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("uploadRes Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("uploadRes Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Fetches one inclusive byte range of the resource downId; downloadResource calls it
     * repeatedly.
     */
    public synchronized boolean downRes(String userId, String downId, int start, int end,DownResHolder downHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ResourceTransferPrx resourceTransferPrx = ResourceTransferPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.resourcetransfer"));
            // start and end are inclusive byte indices; downloadResource asks for 51200-byte
            // windows such as 0-51199.
            DownResRequest request = new DownResRequest();
            request.userId = userId;
            request.resourceId = downId;
            request.startIndex = start;
            request.endIndex = end;
            resourceTransferPrx.downRes(request, downHolder);
            // Only retCode is checked here; the data and the range actually returned are left in
            // downHolder for the caller.
            if (downHolder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("downRes Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("downRes Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Sends a rating for dealId with both scores and the text content; value in the reply is the
     * return code.
     */
    public synchronized boolean commentDeal(String userId, String dealId, int serviceScore, int creditScore, String content,ValueHolder resultHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            CommentDealArgs commentDealArgs = new CommentDealArgs();
            commentDealArgs.userId = userId;
            commentDealArgs.dealId = dealId;
            commentDealArgs.serviceScore = serviceScore;
            commentDealArgs.creditScore = creditScore;
            commentDealArgs.content = content;
            expressMgrPrx.commentDeal(commentDealArgs, resultHolder);
            // value feeds handleAuthCode and then the success test, so 401 or 402 broadcasts and
            // returns false.
            handleAuthCode(resultHolder.value.value);
            if (resultHolder.value.value == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("commentDeal Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("commentDeal Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Cancels the user's participation in dealId; retCode in the reply decides success.
     */
    public synchronized boolean userCancelCompete(String userId, String dealId, int fileSize,IntValueHolder resultHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            Annotation annotation = new Annotation();
            annotation.name = userId;
            annotation.title = dealId;
            // fileSize travels as the annotation's count, with dealId in title and userId in name.
            annotation.count = fileSize;
            
            expressMgrPrx.userCancelCompete(annotation,resultHolder);
            handleAuthCode(resultHolder.value.retCode);
            if (resultHolder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("userCancelCompete Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("userCancelCompete Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Cancels dealId for userId; retCode in the reply decides success.
     */
    public synchronized boolean userCancelDeal(String userId, String dealId, int categoryId,IntValueAltHolder resultHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            NamedCount namedCount = new NamedCount();
            namedCount.key = userId;
            namedCount.label = dealId;
            // categoryId travels as count, userId as key and dealId as label.
            namedCount.count = categoryId;
            expressMgrPrx.userCancelDeal(namedCount,resultHolder);
            handleAuthCode(resultHolder.value.retCode);
            if (resultHolder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("userCancelDeal Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("userCancelDeal Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Files a complaint through complainDeal; userId of the reply is read as the return code.
     */
    public synchronized boolean complainDeal(String courierName, String courierPhone, int complaintType, String content,UserIdHolder idHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            CourierInfoData courierInfoData = new CourierInfoData();
            courierInfoData.courierName = courierName;
            courierInfoData.courierPhone = courierPhone;
            // complaintType becomes the courier status and content the courier region.
            courierInfoData.courierStatus = complaintType;
            courierInfoData.courierRegion = content;
            expressMgrPrx.complainDeal(courierInfoData,idHolder);
            // A 401 or 402 in userId sends the login broadcast before the method returns false.
            handleAuthCode(idHolder.value.userId);
            if (idHolder.value.userId == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("complainDeal Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("complainDeal Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Ends an upload task, committing or cancelling it according to action.
     */
    public synchronized boolean endResUpTask(String userId, String resId, ResTaskAction action,EndResUpTaskHolder endResHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ResourceTransferPrx resourceTransferPrxPrx = ResourceTransferPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.resourcetransfer"));
            EndResUpTaskRequest endResUpTaskRequest = new EndResUpTaskRequest();
            endResUpTaskRequest.userId = userId;
            endResUpTaskRequest.taskId = resId;
            // From uploadResource, action is ResCommit or ResCancel and resId is the task id that
            // createResUpTask returned.
            endResUpTaskRequest.action = action;

            resourceTransferPrxPrx.endResUpTask(endResUpTaskRequest, endResHolder);
            System.out.println("endResUpTask--respMsgHolder.value.retCode=" + endResHolder.value.retCode);
            // Success only on retCode 0; there is no handleAuthCode call, so an auth code here
            // sends no broadcast.
            if (endResHolder.value.retCode == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("endResUpTask Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("endResUpTask Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches one courier's details for userId; id of the reply is the return code.
     */
    public synchronized boolean getCourierInfo(String userId, String courierId, DetailedRecordHolder infoHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            UserManagerPrx userManagerPrx = UserManagerPrxHelper
                    .narrow(communicator
                            .stringToProxy("mossp.usermanager"));
            StringPairMessage pair = new StringPairMessage();
            pair.first = userId;
            pair.second = courierId;
            userManagerPrx.getCourierInfo(pair,infoHolder);
            handleAuthCode(infoHolder.value.id);
            if (infoHolder.value.id == 0)
            {
            	// On success the courier details are also copied into
            	// MainApplication.fetchedCourier; on failure it keeps its earlier values.
            	MainApplication.fetchedCourier.setCourierName(infoHolder.value.name);
            	// Field mapping: kind holds the phone, rank the company id, tag the company name
            	// and level, turned into a String, the courier's user id.
            	MainApplication.fetchedCourier.setCourierPhone(infoHolder.value.kind);
            	MainApplication.fetchedCourier.setCompanyId(infoHolder.value.rank);
            	MainApplication.fetchedCourier.setCompanyName(infoHolder.value.tag);
            	MainApplication.fetchedCourier.setCourierScore(infoHolder.value.score);
            	MainApplication.fetchedCourier.setCourierUserId(String.valueOf(infoHolder.value.level));
            	result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getCourierInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getCourierInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Requests a courier photo of photoType; id of the reply is the return code.
     */
    public synchronized boolean getCourierPhoto(String userId, String courierId, CourierPhotoType photoType, TaggedRecordHolder recordHolder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            UserManagerPrx userManagerPrx = UserManagerPrxHelper.narrow(communicator
                            .stringToProxy("mossp.usermanager"));
            NamedRefRecord data = new NamedRefRecord();
            data.name=userId;
            data.code=courierId;
            // userId goes in name, courierId in code and photoType in ref.
            data.ref=photoType;
            userManagerPrx.getCourierPhoto(data,recordHolder);
            handleAuthCode(recordHolder.value.id);
            if (recordHolder.value.id == 0)
            {
            	result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getCourierPhoto Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getCourierPhoto Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * @param userId 用户id
     * @param resourceFileId 文件id
     * @param localPath 要保存的本地文件路径
     */
    public synchronized boolean downloadResource(String userId, String resourceFileId,String localPath)
    {
        // downloadResource checks destroyed itself before touching the file, so a torn-down
        // session leaves any existing file untouched.
        if (destroyed)
        {
            System.out.println("session已销毁");
            return false;
        }
        
        FileOutputStream fileOutputStream = null;
        try
        {
        	System.out.println("downloadResource运行...." + localPath);
            File file = new File(localPath);
            
            // Replace an existing file with a new empty one
            if (file.exists())
            {
            	System.out.println("downloadResource...." + localPath);
            	// The delete and createNewFile results are not checked; FileOutputStream below
            	// truncates the file on opening in any case.
            	file.delete();
                file.createNewFile();
            }
            
            fileOutputStream = new FileOutputStream(file);
            int startIndex = 0;
            // Windows are 51200 bytes with inclusive ends, matching the upload chunk size.
            int endIndex = 1024 * 50 - 1;
            int downLoadSize = 0;
            while(true)
            {
            	DownResHolder downResHolder = new DownResHolder();
            	// Each window is a separate remote call through downRes, which makes its own
            	// destroyed check and proxy lookup.
            	boolean retCode = downRes(userId, resourceFileId, startIndex, endIndex,downResHolder);
            	if(retCode)
            	{
            		fileOutputStream.write(downResHolder.value.data);
            		// The byte count comes from the range the server reports, while the next
            		// window comes from the requested endIndex. For example, with a total of
            		// 70000, the first reply 0-51199 counts 51200, and the second request
            		// 51200-102399 gets 51200-69999 and counts 18800, which reaches 70000.
            		downLoadSize += downResHolder.value.endIndex - downResHolder.value.startIndex + 1;
            		startIndex = endIndex + 1;
                	endIndex = startIndex + 1024 * 50 - 1;
                }
            	// totalSize is read from each reply, so a reply whose totalSize is 0 ends the loop
            	// with true after the first successful window.
            	if(retCode && downLoadSize >= downResHolder.value.totalSize)
            	{
            		return true;
            	}
            	// A failed window stops the download and the method returns false, leaving the
            	// bytes written so far in the file.
            	if(!retCode)
            		break;
            }
     	} 
     	catch (Exception e1)
     	{
            // Write errors and unchecked exceptions alike end here, and the method gives false.
            e1.printStackTrace();   
        } 
        finally
        {
            if (fileOutputStream != null)
            {
                try
                {
                	fileOutputStream.close();
                } 
                catch (IOException e)
                {
                    e.printStackTrace();
                    // A return inside finally replaces the try block's result, so a failing close
                    // turns a completed download into false.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Passes cookie, id and mobile as first, second and third to getExpressTrackInfo; version of
     * the reply is the return code.
     */
    public synchronized boolean getExpressTrackInfo(String cookie, String id, String mobile,CompoundRecordHolder trackInfoHolder)
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            TripleStringRecord tripleStringRecord = new TripleStringRecord();
            tripleStringRecord.first = cookie;
            tripleStringRecord.second = id;
            tripleStringRecord.third = mobile;
            expressMgrPrx.getExpressTrackInfo(tripleStringRecord, trackInfoHolder);
            // There is no handleAuthCode call here, so a 401 or 402 in version only makes the
            // method return false.
            if (trackInfoHolder.value.version == 0)
            {
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Sends a recommendation of the given client type; value of the token reply is the return
     * code.
     */
    public synchronized boolean recommendUser(String name, String code, String text,RecommendClientType clientType, TokenHolder tokenHolder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            UserManagerPrx userManagerPrx = UserManagerPrxHelper.narrow(communicator
                            .stringToProxy("mossp.usermanager"));
            RecommendRequest recommendRequest= new RecommendRequest();
            recommendRequest.name = name;
            recommendRequest.code = code;
            recommendRequest.description = text;
            recommendRequest.kind = clientType;
            userManagerPrx.recommendUser(recommendRequest, tokenHolder);
            // Auth codes in value are broadcast before the success test.
            handleAuthCode(tokenHolder.value.value);
            if (tokenHolder.value.value == 0)
            {
            	result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("recommendUser Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("recommendUser Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
        
    /**
     * Sends the five strings as line1 to line5 of a LabelSet to parseExpressTrackInfo, in the
     * order cookie, id, data, code, mobile.
     */
    public synchronized boolean parseExpressTrackInfo(String cookie, String id, String data, String code,String mobile, NestedListRecordHolder ddHolder)
    {
    	boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            ExpressMgrPrx expressMgrPrx = ExpressMgrPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.expressmgr"));
            LabelSet labelSet = new LabelSet();
            labelSet.line1 = cookie;
            labelSet.line2 = id;
            labelSet.line3 = data;
            labelSet.line4 = code;
            labelSet.line5 = mobile;
            expressMgrPrx.parseExpressTrackInfo(labelSet, ddHolder);
            // Success is version 0; no handleAuthCode call is made.
            if (ddHolder.value.version == 0)
            {
            	result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getExpressDealInfo Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    public synchronized boolean getOfflineMsg(ArrayList messages, BooleanHolder hasMoreHolder)
    {
    	boolean result = false;
        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }

        try
        {
            MessageManagerPrx messageManagerPrx = MessageManagerPrxHelper
                    .checkedCast(communicator
                            .stringToProxy("mossp.messagemgr"));
            TextValue2 messageRequest = new TextValue2();
            ItemListHolder messageListInfoHolder = new ItemListHolder();
            // The request always uses this session's userId.
            messageRequest.text = userId;
            messageManagerPrx.getOfflineMsg(messageRequest,messageListInfoHolder);
            // version acts as the return code: 401 or 402 broadcasts the login intent, and
            // anything but 0 adds nothing to messages.
            handleAuthCode(messageListInfoHolder.value.version);
            if (messageListInfoHolder.value.version == 0)
            {
            	// Each returned item is copied field by field into a new ChatMessage and appended;
            	// the caller's list is not cleared first, so repeated calls keep adding, and an
            	// empty items array leaves it unchanged but still returns true.
            	for(int i=0; i< messageListInfoHolder.value.items.length; i++)
            	{
            		ChatMessage chatMessage = new ChatMessage();
            		chatMessage.clientId = messageListInfoHolder.value.items[i].clientId;
            		chatMessage.content = messageListInfoHolder.value.items[i].content;
            		chatMessage.stateReport = messageListInfoHolder.value.items[i].stateReport;
            		chatMessage.target= messageListInfoHolder.value.items[i].target;
            		chatMessage.msgType = messageListInfoHolder.value.items[i].msgType;
            		chatMessage.sender = messageListInfoHolder.value.items[i].sender;
            		chatMessage.receiver = messageListInfoHolder.value.items[i].receiver;
            		chatMessage.extra = messageListInfoHolder.value.items[i].extra;
            		chatMessage.timestamp = messageListInfoHolder.value.items[i].timestamp;
            		chatMessage.signature = messageListInfoHolder.value.items[i].signature;
            		chatMessage.delivered = messageListInfoHolder.value.items[i].delivered;
            		messages.add(chatMessage);
            	}
                // enabled in the reply says whether more offline messages are waiting; it is
                // copied only on success, so on failure hasMoreHolder keeps its earlier value.
                hasMoreHolder.value = messageListInfoHolder.value.enabled;
                result = true;
            }
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch(Ice.ConnectFailedException ex1)
        {
        	System.out.println("getOfflineMsg Ice.ConnectFailedException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch(Ice.ConnectionLostException ex2)
        {
        	System.out.println("getOfflineMsg Ice.ConnectionLostException");
            if(heartbeatThread != null)
            {
                heartbeatThread.interrupt();
            }
        }
        catch (LocalException e)
        {
            // Ice RuntimeException
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    // 在服务器Router中注册回调服务对象
    public synchronized void registerCallback()
    {
        // The adapter is bound to the router, so callbacks reach the servant over the Glacier2
        // connection instead of a listening port. connect calls this once per new communicator,
        // because a second adapter named User.Client on the same communicator is refused by Ice
        // with AlreadyRegisteredException.
        ObjectAdapter objectAdapter = communicator
                .createObjectAdapterWithRouter("User.Client", router);

        Identity identity = new Identity();
        // A random UUID keeps each registration distinct, and the category has to be the one the
        // router assigns to this client, because Glacier2 forwards callbacks only to identities in
        // that category.
        identity.name = UUID.randomUUID().toString();
        identity.category = router.getCategoryForClient();

        // The receiver is given this session, and the field keeps it so getCallbackReceiver
        // returns the latest one after a reconnect.
        callbackReceiver = new CallbackReceiver(this);
        callbackPrx = objectAdapter.add(callbackReceiver, identity);
        // Activation lets the adapter dispatch incoming callbacks; until then, requests sent to
        // callbackPrx are held.
        objectAdapter.activate();
    }

    public synchronized CallbackReceiver getCallbackReceiver()
    {
        return callbackReceiver;
    }

    public synchronized boolean connect()
    {
        boolean result = false;
        // connect runs only when no heartbeat thread has been started or its running flag is still
        // true; after cleanup clears that flag, connect returns false without touching anything.
        if(null == heartbeatThread || heartbeatThread.running)
        {
        	if (communicator != null)
    		{
    			try
    			{
    				// Any earlier communicator is destroyed first; if that throws, connect gives
    				// up and returns false with the old fields still in place.
    				communicator.destroy();
    			}
    			catch (LocalException e)
    			{
    				// ICE Runtime error
    				e.printStackTrace();
    				return result;
    			}
    			catch (Exception e)
    			{
    			    e.printStackTrace();
    				return result;
    			}
    		}
        	
            try
            {
                // A new communicator is built from the same initData each time, and its default
                // router is the one the constructor set from routerAddress.
                communicator = Util.initialize(initData);
                router = RouterPrxHelper.checkedCast(communicator
                        .getDefaultRouter());
               
                Map<String, String> context = new HashMap<String, String>();
                context.put("SessionType", "service");
                context.put("HomeMosspID", homeMosspId + "");
              
                // createSession gets the user id, a null password and the context map; the router
                // can refuse with PermissionDeniedException or CannotCreateSessionException, both
                // caught below and reported as false.
                sessionPrx = SessionPrxHelper.checkedCast(router.createSession(
                        userId, null, context));
                
                // Callback registration
                registerCallback();
                // This must come after registerCallback, because registerCallback assigns
                // callbackPrx, which is cast here and given to the session.
                sessionPrx.setCallback(CallbackPrxHelper.checkedCast(callbackPrx));

                // getSessionTimeout is in seconds; 60, for example, gives 30000 ms, half the
                // timeout, which leaves room for a refresh before the router drops the session.
                timeout = (router.getSessionTimeout() * 1000) / 2; // 转为毫秒
                // destroyed is cleared only after every step above has succeeded, so a failure
                // anywhere leaves it as it was before connect.
                destroyed = false;
                
                result = true;
            }
            catch (CannotCreateSessionException ex)
            {
                ex.printStackTrace();
            }
            catch (PermissionDeniedException ex)
            {
                ex.printStackTrace();
            }
            catch (ServiceUserException ex)
            {
                ex.printStackTrace();
            }
            catch (LocalException e)
            {
                // Ice RuntimeException
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
        return result;

    }

    public synchronized long getTimeout()
    {
        // While no session is live, the 5000 ms default is returned, so callers get a usable
        // interval even before the first connect.
        if (!destroyed)
        {
            return timeout;
        }

        return defaultTimeout;
    }

    // 刷新session
    public synchronized boolean pingServer()
    {
        boolean result = false;

        // When destroyed is already true, nothing is sent and false is returned; only connect
        // brings the session back.
        if (!destroyed)
        {
            try
            {
                // A successful refresh keeps the router session alive for another session timeout.
                router.refreshSession();
                result = true;
            }
            catch (SessionNotExistException ex)
            {
                // Any refresh failure tears the session down through markFailed and stores the
                // exception text. From then on destroyed is true and every business call returns
                // false until connect succeeds.
                markFailed(ex.toString());
            }
            catch (LocalException ex)
            {
                markFailed(ex.toString());
            }
        }

        return result;
    }

    // 唤醒心跳函数
    public synchronized void wakeHeartbeat()
    {
        // The interrupt is skipped when the thread's interrupt flag is already set, so several
        // wakes before the thread reacts count as one.
        if (heartbeatThread != null && !heartbeatThread.isInterrupted())
        {
            heartbeatThread.interrupt();
        }
    }
    
    // 停止心跳线程
    public synchronized void cleanup()
    {
    	System.out.println("BusinessSession cleanup...");
        if (heartbeatThread != null)
        {
            // running is cleared before the interrupt so the woken thread sees the stop request,
            // and connect checks this flag too. The session, communicator and callback adapter
            // stay as they are; destroySession is a separate step.
            heartbeatThread.running = false;
            heartbeatThread.interrupt();
        }
        System.out.println("BusinessSession cleanup finished");
    }

    public synchronized boolean verifyVoucher()
    {
        boolean result = false;

        if (destroyed)
        {
            System.out.println("session已销毁");
            return result;
        }
        
        // A null token, which is what userLogin leaves when a login fails, returns false without
        // any remote call.
        if (null == MainApplication.sessionToken)
        {
        	System.out.println("_userVoucher 为空");
        	return result;
        }

        try
        {
        	BooleanHolder needLoginHolder = new BooleanHolder();
        	// setUserVoucher answers through needLoginHolder; true means the token was not
        	// accepted, and the same com.user.login broadcast that handleAuthCode sends asks the
        	// app to log in again.
        	sessionPrx.setUserVoucher(MainApplication.sessionToken, needLoginHolder);
        	if (needLoginHolder.value)
        	{
        		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent("com.user.login"));
        		System.out.println("BusinessSession 需要重新登陆");
        	}
        	else
        	{
        		result = true;
        	}
        }
        catch (ServiceUserException ex)
        {
            ex.printStackTrace();
        }
        catch (LocalException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
    
    // 服务端返回401/402时通知重新登录
    private synchronized void handleAuthCode(int retCode)
    {
    	// Only 401 and 402 trigger the broadcast; every other code is ignored here, and callers
    	// decide success on their own. LocalBroadcastManager delivers the intent only to receivers
    	// registered in this app process.
    	if (retCode == 401 || retCode == 402)
    	{
    		LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent("com.user.login"));
    		System.out.println("BusinessSession 需要重新登陆");
    	}
    }

    /**
     * These four fields are static, so they are shared by every BusinessSession instance and
     * survive reconnects and destroySession.
     */
    public static int invitedCourierCount = 0;
    public static int inviteWaitSeconds = 0;

    public static String currentDealId = null;
    public static String winningCourierId = null;

    /**
     * 构造函数。
     * @param userId  用户id
     * @param homeMosspId    homeMosspId
     * @param routerAddress    Router地址
     */
    public BusinessSession(String userId , int homeMosspId, String routerAddress)
    {
        this.userId = userId;
        this.homeMosspId = homeMosspId;

        // Only configuration is built here; nothing touches the network until connect.
        initData = new InitializationData();
        initData.properties = Util.createProperties();
        initData.properties.setProperty("Ice.Default.Router", routerAddress);
        // A value of 0 turns off Ice's automatic closing of idle client connections, which would
        // otherwise close the routed connection the Glacier2 session depends on.
        initData.properties.setProperty("Ice.ACM.Client", "0");
        // Both timeout overrides come from MainApplication as strings and apply to every proxy of
        // the communicator, so each remote call and each connection attempt is bounded by them.
        initData.properties.setProperty("Ice.Override.Timeout", MainApplication.requestTimeout);
        initData.properties.setProperty("Ice.Override.ConnectTimeout", MainApplication.connectTimeout);
        // A default locator is also set, so the name-only proxies such as mossp.expressmgr are
        // resolved through it.
        initData.properties.setProperty("Ice.Default.Locator", "MosspGrid/Locator:default -p 3061");
        
        System.out.println("进入BusinessSession::BusinessSession...");
    }

    private synchronized void markFailed(String id)
    {
        // destroySession runs first, and lastFailure then keeps the last failure text.
        destroySession();
        lastFailure = id;
    }

    final synchronized void destroySession()
    {
        // Nothing happens on a session already marked destroyed, so a second call does nothing.
        if (!destroyed)
        {
            if (communicator != null)
            {
                // Destroying the communicator also shuts down the callback adapter created on it;
                // the heartbeat thread and callbackReceiver are left untouched.
                communicator.destroy();
                communicator = null;
            }

            if (router != null)
            {
                // The router and session proxies belonged to the destroyed communicator and are
                // dropped; connect creates new ones.
                router = null;
            }

            if (sessionPrx != null)
            {
                sessionPrx = null;
            }

            // From here on, every business method returns false at once until connect succeeds.
            destroyed = true;
        }
    }
}
