/*
 * Shows the waiting screen after an order is sent: a map centred on the order's coordinates, with
 * a popup reporting invited couriers and time waited. onCreate takes the coordinates from the
 * request matching MainApplication.sentOrderKind. initViews then builds the map and calls
 * updateLocation(false), which starts a CountdownThread once and refreshes the popup.
 * updateLocation(true) hides the popup and opens the resend or scope dialog, once until
 * resetWaitState runs. Cancel and resend start tasks that report to handler, and a local broadcast
 * receiver is registered in onStart and removed in onDestroy.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.session.BusinessSession;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DialogBuilder;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.util.task.ExpressDetailTask;
import com.dorritix.mossp.userclient.util.task.ExpressStatusTask;
import com.dorritix.mossp.userclient.util.task.SendExpressTask;
import com.dorritix.mossp.userclient.util.task.SendOrderTask;
import com.dorritix.mossp.userclient.util.task.SendSpecTask;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * "下单成功"提示界面
 */

public class WaitforCompeteActivity extends BaseActivity implements View.OnClickListener
{
    public static String SEND_ORDER_SUCCESS_NAME = "send_order_success";
    public static String SEND_ORDER_SUCCESS_ACTION = "com.dorritix.mossp.userclient.send_order_success";
    /**
     * Set true when the countdown thread starts and false in onDestroy; because it is static,
     * every instance of this screen shares it.
     */
    static boolean sendingRequest = false;

    // 目标经纬度
    private double targetLatitude;
    private double targetLongitude;
    /**
     * Microdegree form of the target, built only when the location overlay is first created and
     * then reused as the popup anchor.
     */
    GeoPoint targetPoint;
    /**
     * Created in showScopeDialog and null until then; dismissScopeDialog relies on it being set.
     */
    Dialog scopeDialog;

    // 百度
    private MapView mapView = null; // 地图View
    private Button cancelButton = null;
    private Button returnIndentButton = null;
    private LocationData locationData = null;
    private MapController mapController = null;
    LinearLayout popupView = null;
    private TextView popupText = null;
    private Button resendButton = null;
    private Button scopeAffirmButton = null;
    private TextView scopeContentText = null;
    RelativeLayout resendLayout = null;
    /**
     * Null until the first updateLocation that finds a known lastLocation; its nullness marks that
     * first placement.
     */
    private MyLocationOverlay myLocationOverlay = null;
    PopupOverlay popupOverlay = null;

    private WaitforCompeteBroadcastReceiver statusReceiver = null;

    private long startTime = 0L;
    /**
     * Seconds shown in the popup as time waited; resetWaitState sets it back to 0.
     */
    int waitSeconds = 0;
    /**
     * True until a countdown thread has been started, so updateLocation(false) starts at most one
     * per wait; resetWaitState sets it true again.
     */
    private boolean countdownPending = true;
    private Thread countdownThread = null;

    /**
     * Keeps the timeout dialog to a single showing per wait.
     */
    private boolean scopeDialogShown = false;

    // 取消请求Task
    private ExpressDetailTask cancelTask = null;
    // 再次发起竞价请求Task
    SendExpressTask submitTask = null;
    // 指定快递员下单Task
    private SendSpecTask assignedTask = null;
    private SendOrderTask courierTask = null;
    ExpressStatusTask cancelBeforeResendTask = null;

    /**
     * Receives the results of the tasks created in onClick; each task is given this handler when
     * built.
     */
    Handler handler = new WaitforCompeteHandler(this);

    private void initViews()
    {
        mapView = (MapView) findViewById(R.id.bmapsView);
        cancelButton = (Button)findViewById(R.id.button_cancel);
        returnIndentButton = (Button)findViewById(R.id.button_return_indent);
        resendButton = (Button)findViewById(R.id.button_resend_express_req);
        resendLayout = (RelativeLayout)findViewById(R.id.relativeLayout_resend);

        mapController = mapView.getController();
        // 得到mMapView的控制权,可以用它控制和驱动平移和缩放
        mapController.setZoom(17.0f);// 设置地图zoom级别
        // The popup view must exist before updateLocation runs, because updateLocation passes
        // popupView to the popup overlay.
        inflatePopup();
        updateLocation(false);

        // 控件监听
        cancelButton.setOnClickListener(this);
        returnIndentButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);

        mapView.setOnTouchListener(new WaitforCompeteTouchListener(this));
    }

    // 等待超时后的提示对话框
    private void showScopeDialog()
    {
        scopeDialog = new Dialog(this, R.style.DialogStyle);
        // Dims what lies behind the dialog to half while the dialog itself stays fully opaque.
        WindowManager.LayoutParams lp = scopeDialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        lp.alpha = 1.0f;
        scopeDialog.getWindow().setAttributes(lp);
        scopeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Not cancelable, so Back does not close it; its confirm button is the way out.
        scopeDialog.setCancelable(false);
        scopeDialog.setContentView(R.layout.service_area_dialog);
        // The dialog window fills the screen in both directions.
        scopeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        scopeContentText = (TextView)scopeDialog.findViewById(R.id.message_area_content);
        scopeAffirmButton = (Button)scopeDialog.findViewById(R.id.button_scope_affirm);
        scopeAffirmButton.setOnClickListener(this);

        // Current time as minutes since midnight: 14:30 gives 60 × 14 + 30 = 870.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        int current_time = 60 * hour + minutes;

        // The configured cutoff must parse as an integer number of minutes since midnight,
        // otherwise the no-quality message is shown.
        int limit_time_notify;
        try
        {
            limit_time_notify = Integer.parseInt(BusinessService.getConfigOrDefault(PreferenceKeys.competeNotifyQualityTimeKey, ""));
        }
        catch (NumberFormatException e)
        {
            limit_time_notify = -1;
        }
        // 按当前时间（分钟）选择提示内容
        if (current_time <= limit_time_notify)
        {
            scopeContentText.setText(BusinessService.getConfigOrDefault(PreferenceKeys.competeTimeoutMsgKey, ""));
        }
        else
        {
            scopeContentText.setText(BusinessService.getConfigOrDefault(PreferenceKeys.competeTimeoutMsgNoQualityKey, ""));
        }

        // 界面未结束时才显示对话框
        if (scopeDialog != null && !isFinishing())
        {
            scopeDialog.show();
        }
    }

    // 重新提交或继续等待的提示对话框
    private void showResendDialog()
    {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        String dialogMessage = "";
        // The message names a specified courier for sentOrderKind 2 and a specified company for
        // any other kind.
        if (MainApplication.sentOrderKind == 2)
        {
            dialogMessage = "  当前您指定的快递员忙，您可以继续等待，嘎嗨会联系快递员，将以消息提醒的方式通知您结果。" +
                    "如果您想获得更快的响应，嘎嗨建议以不指定的方式重新提交订单！";
        }
        else
        {
            dialogMessage = "  当前您指定公司的快递员全忙，您可以继续等待，嘎嗨会联系快递员，将以消息提醒的方式通知您结果。" +
                    "如果您想获得更快的响应，嘎嗨建议以不指定的方式重新提交订单！";
        }
        dialogBuilder.setMessage(dialogMessage);
        dialogBuilder.setTitle(R.string.title_hint);
        dialogBuilder.setPositiveButton(R.string.text_anew_submit, new CancelIndentClickListener(this));
        dialogBuilder.setNegativeButton(R.string.text_continue_await, new WaitforCompeteFinishClickListener(this));
        CustomDialog dialog = dialogBuilder.create();
        // Not cancelable, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Rebuilds the popup text from BusinessSession.invitedCourierCount, inviteWaitSeconds and
     * waitSeconds, enlarging each number by 1.5 and colouring it blue. It then redraws the map so
     * the popup shows the change.
     */
    public void refreshWaitingPopup()
    {
        if (BusinessSession.invitedCourierCount == 0)
        {
            // When both invitedCourierCount and inviteWaitSeconds are 0 the popup shows plain text with no
            // numbers.
            if (BusinessSession.inviteWaitSeconds == 0)
            {
                this.popupText.setText("正在向快递员推送您的请求,请耐心等待...");
            }
            else
            {
                // inviteWaitSeconds / 60 is integer division, so 90 shows as 1 and anything under 60 shows
                // as 0.
                String text = "正在向快递员推送您的请求，您将在" + BusinessSession.inviteWaitSeconds / 60 + "分钟内收到反馈,您已等待" + waitSeconds + "秒";

                // The span starts right after the phrase. For inviteWaitSeconds 300 the text contains
                // 您将在5分钟 and the span covers the single digit "5".
                int pos = text.indexOf("您将在") + "您将在".length();

                Spannable sp = new SpannableString(text);
                // The span length is the digit count of the minutes: 600 seconds gives 10, which
                // is two characters.
                int timeStrLength = String.valueOf(BusinessSession.inviteWaitSeconds / 60).length();
                sp.setSpan(new RelativeSizeSpan(1.5f), pos, pos + timeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(0xff0296fa), pos, pos + timeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int pos2 = text.indexOf("您已等待") + "您已等待".length();
                int waitTimeStrLength = String.valueOf(waitSeconds).length();
                sp.setSpan(new RelativeSizeSpan(1.5f), pos2, pos2 + waitTimeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(0xff0296fa), pos2, pos2 + waitTimeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.popupText.setText(sp);
            }
        }
        else
        {
            // With invited couriers and an assigned courier id set, the text speaks of the
            // assigned courier and leaves out the count.
            if (ExpressTabActivity.assignedCourierId != null)
            {
                String text = "已向您指定的快递员推送您的请求，您将在" + BusinessSession.inviteWaitSeconds / 60 + "分钟内收到反馈,您已等待" + waitSeconds + "秒";

                int pos = text.indexOf("您将在") + "您将在".length();

                Spannable sp = new SpannableString(text);
                int timeStrLength = String.valueOf(BusinessSession.inviteWaitSeconds / 60).length();
                sp.setSpan(new RelativeSizeSpan(1.5f), pos, pos + timeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(0xff0296fa), pos, pos + timeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int pos2 = text.indexOf("您已等待") + "您已等待".length();
                int waitTimeStrLength = String.valueOf(waitSeconds).length();
                sp.setSpan(new RelativeSizeSpan(1.5f), pos2, pos2 + waitTimeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(0xff0296fa), pos2, pos2 + waitTimeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.popupText.setText(sp);
            }
            else
            {
                // Example: invitedCourierCount 3, inviteWaitSeconds 300 and waitSeconds 12 give three spans of
                // lengths 1, 1 and 2. indexOf finds the first occurrence, so each phrase must
                // appear only once before its number.
                String text = "已经向" + BusinessSession.invitedCourierCount + "个快递员推送您的请求，您将在" + BusinessSession.inviteWaitSeconds / 60 + "分钟内收到反馈,您已等待" + waitSeconds
                        + "秒";

                // pos lands right after 已经向, on the first digit of the count.
                int pos = text.indexOf("已经向") + "已经向".length();

                Spannable sp = new SpannableString(text);
                int amountStrLength = String.valueOf(BusinessSession.invitedCourierCount).length();
                sp.setSpan(new RelativeSizeSpan(1.5f), pos, pos + amountStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(0xff0296fa), pos, pos + amountStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int pos2 = text.indexOf("您将在") + "您将在".length();
                int timeStrLength = String.valueOf(BusinessSession.inviteWaitSeconds / 60).length();
                sp.setSpan(new RelativeSizeSpan(1.5f), pos2, pos2 + timeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(0xff0296fa), pos2, pos2 + timeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int pos3 = text.indexOf("您已等待") + "您已等待".length();
                int waitTimeStrLength = String.valueOf(waitSeconds).length();
                sp.setSpan(new RelativeSizeSpan(1.5f), pos3, pos3 + waitTimeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(0xff0296fa), pos3, pos3 + waitTimeStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.popupText.setText(sp);
            }
        }
        // Runs after every branch so the popup overlay redraws with the new text.
        mapView.refresh();
    }

    /**
     * On the first call it places the target marker and popup; after that it either drives the
     * countdown (timeout false) or handles its end (timeout true). Nothing happens while
     * MainApplication.lastLocation is null. That field only gates the work, since the marker uses
     * the target coordinates.
     */
    public void updateLocation(final boolean timeout)
    {
        System.out.println("进入locationExpressRequest");
        if (MainApplication.lastLocation != null)
        {
            if (locationData == null)
            {
                locationData = new LocationData();
            }
            locationData.latitude = targetLatitude;
            locationData.longitude = targetLongitude;
            // 第一次定位layer为空
            if (myLocationOverlay == null)
            {
                myLocationOverlay = new MyLocationOverlay(mapView);
                myLocationOverlay.setData(locationData);// 设置定位数据
                mapView.getOverlays().add(myLocationOverlay);
                mapView.refresh();
                // GeoPoint takes integer microdegrees, so a latitude of 30.5 becomes 30500000.
                targetPoint = new GeoPoint((int) (targetLatitude * 1e6), (int) (targetLongitude * 1e6));
                mapController.animateTo(targetPoint);
            }
            if (popupOverlay == null)
            {
                // 弹窗定位到地图中心点
                popupOverlay = new PopupOverlay(mapView, new WaitforCompetePopupClickListener(this));

                // Uses targetPoint, which is set only inside the block above, so both overlays are
                // built together on the first call.
                popupOverlay.showPopup(popupView, targetPoint, 8);
            }
            if (!timeout)
            {
                // 首次启动倒计时
                if (countdownPending && BusinessSession.inviteWaitSeconds > 0)
                {
                    sendingRequest = true;
                    countdownThread = new CountdownThread(this);
                    countdownThread.start();
                    countdownPending = false;
                }
                // Refreshes the popup on every non-timeout call, whether or not a countdown
                // started.
                refreshWaitingPopup();
            }
            else
            {
                // 计时结束之后
                if (!scopeDialogShown)
                {
                    popupOverlay.hidePop();
                    scopeDialogShown = true;

                    // The resend dialog is used for sentOrderKind 2 or a non-zero companyId,
                    // and the scope dialog otherwise.
                    if (MainApplication.sentOrderKind == 2 || MainApplication.pickupRequest.level != 0)
                    {
                        showResendDialog();
                    }
                    else
                    {
                        showScopeDialog();
                    }
                }
            }
        }
    }

    // 重置等待状态
    public void resetWaitState()
    {
        // Clears the shared invite counters and the winning courier id as well as this screen's
        // flags. The next updateLocation(false) then starts a new countdown, and a later timeout
        // can show its dialog again.
        BusinessSession.invitedCourierCount = 0;
        BusinessSession.inviteWaitSeconds = 0;
        countdownPending = true;
        waitSeconds = 0;
        BusinessSession.winningCourierId = null;
        scopeDialogShown = false;
    }

    public void inflatePopup()
    {
        // 创建弹出View
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because the view is handed to the map's popup overlay rather
        // than added to the layout.
        popupView = (LinearLayout) inflater.inflate(R.layout.location_express_popup, null);
        popupText = (TextView) popupView.findViewById(R.id.textview_locationExpressPopup);
    }

    void dismissScopeDialog()
    {
        // Needs scopeDialog to exist; the only caller is the scope dialog's own confirm button,
        // which is set up in showScopeDialog.
        if (scopeDialog.isShowing())
        {
            scopeDialog.dismiss();
        }
    }

    // 禁用返回键
    @Override
    public void onBackPressed()
    {
        // super is not called, so Back never closes the screen; the return and confirm buttons
        // call finish instead.
        Toast.makeText(WaitforCompeteActivity.this, "嘎嗨快递正在帮你努力寻找快递员，请在此页面耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 取消请求
            case R.id.button_cancel:
                // Milliseconds since MainApplication.lastActiveTime, narrowed to int; 4500 means
                // the user cancelled 4.5 seconds after that time.
                MainApplication.cancelDelayMs = (int)(System.currentTimeMillis() - MainApplication.lastActiveTime);
                System.out.println("取消订单间隔：" + MainApplication.cancelDelayMs);
                // Ends the cancelDeal event begun in onCreate.
                MobclickAgent.onEventEnd(this, UserClientActions.cancelDeal);

                cancelTask = new ExpressDetailTask(handler, MainApplication.userSession);
                // The cancel request carries the user id and the current deal id, and count is
                // fixed at 1.
                cancelTask.cancelRequest.name = PrefsUtil.getUserId();
                // The order id is the deal id the send returned (BusinessSession.currentDealId).
                cancelTask.cancelRequest.title = BusinessSession.currentDealId;
                cancelTask.cancelRequest.count = 1;

                // The loading dialog is shown before execute, so it is already up when the task
                // reports back to handler.
                this.showLoadingDialog(getString(R.string.text_cancelindext));
                cancelTask.execute(new String[] { "" });
                return;
            // 返回订单
            case R.id.button_return_indent:
                finish();
                return;
            // 再次发起快递请求
            case R.id.button_resend_express_req:
                // sentOrderKind picks both the task type and its stored request (pickupRequest,
                // voiceOrderRequest or courierOrderRequest), matching the source of the coordinates used in
                // onCreate.
                if (MainApplication.sentOrderKind == 0)
                {
                    submitTask = new SendExpressTask(handler, MainApplication.userSession);
                    submitTask.request = MainApplication.pickupRequest;
                    this.showLoadingDialog(getString(R.string.text_submitindent));
                    // Resubmits the stored pickupRequest object as it is, so the same request
                    // fields are sent again.
                    submitTask.execute(new String[] { "" });
                }
                else
                    if (MainApplication.sentOrderKind == 1)
                    {
                        courierTask = new SendOrderTask(handler, MainApplication.userSession);
                        courierTask.request = MainApplication.voiceOrderRequest;
                        this.showLoadingDialog(getString(R.string.text_submitindent));
                        courierTask.execute(new String[] { "" });
                    }
                    // 指定快递员
                    else
                        if (MainApplication.sentOrderKind == 2)
                        {
                            assignedTask = new SendSpecTask(handler, MainApplication.userSession);
                            assignedTask.request = MainApplication.courierOrderRequest;
                            this.showLoadingDialog(getString(R.string.text_submitindent));
                            assignedTask.execute(new String[] { "" });
                        }
                // The counters are reset right after the request is sent, before any result
                // arrives. They are reset even when sentOrderKind is outside 0 to 2 and nothing
                // was sent.
                BusinessSession.inviteWaitSeconds = 0;
                BusinessSession.invitedCourierCount = 0;
                return;
            // The scope dialog's confirm button closes the dialog before finishing the screen.
            case R.id.button_scope_affirm:
                dismissScopeDialog();
                finish();
                return;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waitfor_compete);

        // 取消订单统计
        MobclickAgent.onEventBegin(this, UserClientActions.cancelDeal);
        MobclickAgent.onEventBegin(this, UserClientActions.dealResponse);

        // Any sentOrderKind other than 0, 1 or 2 leaves the target at 0.0, 0.0.
        if (MainApplication.sentOrderKind == 0)
        {
            targetLatitude = MainApplication.pickupRequest.latitude;
            targetLongitude = MainApplication.pickupRequest.longitude;
        }
        else
            if (MainApplication.sentOrderKind == 1)
            {
                targetLatitude = MainApplication.voiceOrderRequest.latitude;
                targetLongitude = MainApplication.voiceOrderRequest.longitude;
            }
            else
                if (MainApplication.sentOrderKind == 2)
                {
                    targetLatitude = MainApplication.courierOrderRequest.latitude;
                    targetLongitude = MainApplication.courierOrderRequest.longitude;
                }
        // Must follow the coordinate choice above, because initViews calls updateLocation, which
        // reads targetLatitude and targetLongitude.
        initViews();

        // Created here but registered in onStart, which runs after onCreate.
        statusReceiver = new WaitforCompeteBroadcastReceiver(this);
    }

    @Override
    protected void onDestroy()
    {
        if (countdownThread != null)
        {
            // The thread is interrupted rather than joined, so onDestroy does not wait for it.
            countdownThread.interrupt();
            countdownThread = null;
        }

        sendingRequest = false;

        // Unregistered only here and not in onStop, so broadcasts still arrive while the screen is
        // in the background.
        LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        IntentFilter intentFilter = new IntentFilter();
        // These are the three actions the receiver hears; WaitforCompeteBroadcastReceiver decides
        // how each is handled.
        intentFilter.addAction("com.user.login.notifyInviteeInfo");
        intentFilter.addAction("com.express.compete.success");
        intentFilter.addAction("com.express.compete.falied");
        // Unregistering first keeps a single registration when onStart runs again after onStop,
        // since onStop never removes the receiver.
        LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(statusReceiver);
        LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(statusReceiver, intentFilter);
        super.onStart();
    }

}
