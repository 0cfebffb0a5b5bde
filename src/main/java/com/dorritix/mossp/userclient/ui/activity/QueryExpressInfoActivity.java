/*
 * Drives the express-query tab. It lists saved orders from ExpressDatabase under a filter state
 * and accepts a typed or scanned number. It deletes orders singly after a long press or in bulk in
 * edit mode, and imports shop orders through a JavaScript-enabled WebView driven by per-shop
 * script rules. Public static flags and queryExpressId are shared with the adapter, listeners and
 * other screens, and are reset in onCreate. Asynchronous steps are posted as numbered messages to
 * ExpressImportHandler, which uses the import and refresh fields kept here. onCreate builds image
 * options and views before setCurrentState, which needs the state text and the adapter.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.deal.ice.Entry;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.data.TextRecord;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.DialogBuilder;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.RefreshableView;
import com.dorritix.mossp.userclient.util.ThemeHelper;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 快递查询标签页：输入或扫描单号查询，已查询快递列表（下拉刷新物流状态），电商订单导入
 */
public class QueryExpressInfoActivity extends BaseActivity implements View.OnClickListener {

    /** 当前皮肤(0默认 1粉色 2绿色)，列表和下拉刷新头按此取图标和颜色 */
    public static int themeType = 0;

    /** 列表是否处于编辑(多选删除)状态 */
    public static boolean isEditMode = false;

    /** 是否正在导入电商订单，此时列表项点击不响应 */
    public static boolean isImportingExpress = false;

    /** 待查询的单号，选择快递公司界面从这里读取 */
    public static String queryExpressId = null;

    // 列表中显示的快递
    ArrayList<QueryExpress> expressList = new ArrayList<QueryExpress>();
    // 刷新过程中新签收的快递
    ArrayList<QueryExpress> pendingExpressList = new ArrayList<QueryExpress>();
    // 编辑状态下选中的单号
    Map<String, Boolean> selectedIds = new HashMap<String, Boolean>();
    // 本次刷新等待服务器回复的单号
    List<String> pendingList = new ArrayList<String>();
    // 已回复的刷新数
    int replyCount = 0;
    // 本次刷新是否有快递状态更新
    boolean hasStatusUpdates = false;
    // 上次完成刷新的时间(秒)
    int lastRefreshTime = 0;
    // 两次向服务器刷新的最小间隔(秒)
    int expRefreshInterval = 60;
    // 用户是否已有账号(决定刷新走哪个会话)
    boolean hasUserId = false;
    // 列表过滤状态(0未签收 1已签收 2全部 3已删除)
    int currentState = 0;

    // 列表适配器
    ExpressInfoAdapter expressAdapter = null;
    // 下拉刷新视图
    RefreshableView refreshView = null;
    // 快递列表
    private ListView expressListView = null;
    // 当前过滤状态文本
    TextView currentStateText = null;
    // 编辑状态下的删除按钮
    TextView deleteAllText = null;
    // 菜单图标
    ImageView menuStateIcon = null;
    // 单号输入框
    private EditText expressIdEdit = null;
    // 编辑状态操作栏
    private View editBarLayout = null;
    // 列表所在布局
    private View listLayout = null;
    // 导入页面布局
    private View importLayout = null;
    // 菜单弹出框
    private PopupWindow menuPopup = null;
    // 过滤状态弹出框
    private PopupWindow statePopup = null;
    // 提示
    private Toast toast = null;

    // 长按选中的列表项
    int selectedPosition = -1;
    /**
     * Number and company name that showDeleteDialog puts in its question and then deletes on
     * confirmation.
     */
    String selectedExpressId = null;
    String selectedCompanyName = null;

    // 图片加载
    ImageLoader imageLoader = null;
    DisplayImageOptions richImageOptions = null;
    DisplayImageOptions plainImageOptions = null;
    ImageLoadingListener fadeInListener = null;

    // 电商导入用浏览器
    WebView importWebView = null;
    // 导入入口地址
    String importUrl = null;
    // 当前商家的导入脚本规则
    ArrayList<Entry> importScriptRules = new ArrayList<Entry>();
    // 页面加载超时计时器
    Timer pageLoadTimer = null;
    // 脚本执行超时计时器
    Timer pollTimer = null;
    // 超时时间(秒)
    int loadTimeoutSeconds = 15;
    // 页面出错后跳过下一次页面开始
    boolean skipNextPageStart = false;
    // 本轮导入的商家类型(0淘宝 1京东 2一号店 3聚美)，首单成功后置-1
    int importType = -1;
    // 进入导入页面的商家类型，返回列表时上报后置-1
    int lastImportType = -1;
    // 当前导入的商家代码
    String currentShopCode = null;
    // 页面报出的待导入订单数
    String reportedOrderCount = null;
    // 本轮已导入订单数
    int importedOrderCount = 0;
    // 已导入订单(商家代码+订单号 -> "1")
    Map<String, String> processedTransIds = new HashMap<String, String>();
    // 一号店多件商品订单的概要
    QueryExpress latestExpress = null;
    // 一号店单件商品订单的商品名
    String singleGoodsOrderName = null;
    // 一号店订单的物流说明
    String orderLogisticsRemark = null;

    // 导入、刷新消息处理
    Handler messageHandler = new ExpressImportHandler(this);

    /**
     * Looks up every view this tab uses and routes its buttons to onClick. It also attaches the
     * adapter, the item click and long-click listeners, the pull-to-refresh listener and the
     * import WebView's clients.
     */
    private void initViews() {
        listLayout = findViewById(R.id.layout_expresslist);
        importLayout = findViewById(R.id.layout_import);
        editBarLayout = findViewById(R.id.layout_editbar);
        menuStateIcon = (ImageView) findViewById(R.id.imageview_menu);
        expressIdEdit = (EditText) findViewById(R.id.edittext_queryexpressid);
        currentStateText = (TextView) findViewById(R.id.textview_currentstate);
        deleteAllText = (TextView) findViewById(R.id.textview_deleteall);
        refreshView = (RefreshableView) findViewById(R.id.refreshableview_express);
        expressListView = (ListView) findViewById(R.id.listview_express);
        importWebView = (WebView) findViewById(R.id.webview_import);

        menuStateIcon.setOnClickListener(this);
        findViewById(R.id.imageview_queryexpress).setOnClickListener(this);
        findViewById(R.id.imageview_richscan).setOnClickListener(this);
        findViewById(R.id.layout_selectExpress).setOnClickListener(this);
        findViewById(R.id.textview_editfinish).setOnClickListener(this);
        findViewById(R.id.btn_import_close).setOnClickListener(this);
        deleteAllText.setOnClickListener(this);

        expressAdapter = new ExpressInfoAdapter(this, this);
        expressListView.setAdapter(expressAdapter);
        expressListView.setOnItemClickListener(new ExpressItemClickListener(this));
        expressListView.setOnItemLongClickListener(new ExpressItemLongClickListener(this));
        refreshView.setRefreshListener(new ExpressRefreshListener(this), 0);

        WebSettings settings = importWebView.getSettings();
        // JavaScript must be on for the import pages' scripts. addJavascriptInterface then exposes
        // ImportJavascriptInterface's methods to page scripts under the global name didawebapp.
        settings.setJavaScriptEnabled(true);
        importWebView.addJavascriptInterface(new ImportJavascriptInterface(this), "didawebapp");
        importWebView.setWebViewClient(new QueryWebViewClient(this));
        importWebView.setWebChromeClient(new JsAlertChromeClient(this));
    }

    /**
     * 图片加载的共同选项(同ExpressQueryActivity)：加载中、无地址和失败都显示默认图，内存和磁盘缓存，拉伸，RGB_565
     */
    static DisplayImageOptions.Builder imageOptions() {
        // A fresh builder is returned on each call, so adding a displayer for one option set
        // leaves any other set built from it untouched.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default_load_icon)
                .showImageForEmptyUri(R.drawable.img_default_load_icon)
                .showImageOnFail(R.drawable.img_default_load_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    private void initImageOptions() {
        imageLoader = ImageLoader.getInstance();
        // Only richImageOptions gets the rounded displayer with radius 10; plainImageOptions keeps
        // the builder's default display.
        richImageOptions = imageOptions().displayer(new RoundedBitmapDisplayer(10)).build();
        plainImageOptions = imageOptions().build();
        fadeInListener = new ImageFadeInListener();
    }

    /**
     * 按过滤状态从数据库读取快递列表
     */
    final void loadExpressListWithFilter(int state) {
        // true is passed here and on the other read paths, false where orders are deleted. The
        // database is closed before the rows are copied.
        ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
        ArrayList list = db.getExpressOrdersByStatus(state);
        db.close();
        // The list is refilled in place rather than replaced, so any holder of this same reference
        // sees the new rows after notifyDataSetChanged.
        expressList.clear();
        for (int i = 0; i < list.size(); i++) {
            expressList.add((QueryExpress) list.get(i));
        }
    }

    private void setCurrentState(int state) {
        currentState = state;
        // Maps 0, 1 and 2 to their labels. Any other value, such as 3, gets the deleted label and
        // is still passed unchanged to the database query.
        if (state == 0) {
            currentStateText.setText("未签收");
        } else if (state == 1) {
            currentStateText.setText("已签收");
        } else if (state == 2) {
            currentStateText.setText(R.string.text_all);
        } else {
            currentStateText.setText("已删除");
        }
        // Reloads and notifies at once, so every state change redraws the list from the database.
        loadExpressListWithFilter(currentState);
        expressAdapter.notifyDataSetChanged();
    }

    /**
     * 检查单号并转到选择快递公司界面
     * @param number 单号
     * @param type 0扫描 1手工输入
     * @return 单号是否被接受
     */
    private boolean queryExpress(String number, int type) {
        // Null or empty input is rejected with a toast and false, leaving the caller's text in
        // place. onClick trims first, so "  " becomes "" and is rejected too.
        if (TextUtils.isEmpty(number)) {
            showToastMessage("请输入快递单号");
            return false;
        }
        // Kept in a static field because the company selection screen reads it from here. type
        // goes to that screen's entry mode (0 scan, 1 typed).
        queryExpressId = number;
        QuerySelectionCompanyActivity.queryEntryMode = type;
        // The next step is posted to messageHandler as message 64 and runs after this method
        // returns.
        messageHandler.sendEmptyMessage(64);
        return true;
    }

    /**
     * 开始导入一个商家的订单：取该商家的导入脚本规则，载入入口页面
     */
    private void startImport(int type, String shopCode) {
        ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
        ArrayList rules = db.getImportJsDefines(shopCode);
        db.close();
        // A shop with no rules stops here before any import field changes, so an earlier import's
        // state stays as it was.
        if (rules.size() == 0) {
            showToastMessage("暂不支持该商家的订单导入");
            return;
        }
        importScriptRules.clear();
        for (int i = 0; i < rules.size(); i++) {
            // Each TextRecord's four columns map in order to the rule's code, portal URL, URL
            // keyword and script.
            TextRecord record = (TextRecord) rules.get(i);
            Entry entry = new Entry();
            entry.code = record.getFirst();
            entry.portalUrl = record.getSecond();
            entry.urlKeyword = record.getThird();
            entry.script = record.getFourth();
            importScriptRules.add(entry);
        }
        // Only the first rule's portal URL becomes the entry page; all rules stay in
        // importScriptRules.
        importUrl = importScriptRules.get(0).portalUrl;
        importType = type;
        lastImportType = type;
        currentShopCode = shopCode;
        // Per-import counters and one-shop order details are reset so nothing carries over from a
        // previous shop. The reported count starts as the string "0".
        reportedOrderCount = "0";
        importedOrderCount = 0;
        latestExpress = null;
        singleGoodsOrderName = null;
        orderLogisticsRemark = null;
        MainApplication.uploadDeviceEvent(TrackingEvents.ePortal);
        // 先按数据库重建已导入订单表，再载入入口页面
        messageHandler.sendEmptyMessage(63);
        // Both messages go to the same handler queue in order, so 63 is handled before 6.
        messageHandler.sendEmptyMessage(6);
    }

    /**
     * 显示导入页面
     */
    final void showImportWebView() {
        // isImportingExpress stays true while the import page is up, because dispatchTouchEvent
        // only clears it when that page is hidden.
        isImportingExpress = true;
        listLayout.setVisibility(View.GONE);
        importLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭导入页面，回到快递列表
     */
    final void showExpressList() {
        isImportingExpress = false;
        // Loading is stopped before the layout is hidden so the page does not keep running unseen.
        importWebView.stopLoading();
        importLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
    }

    final void hideProgressDialog() {
        dismissProgressDialog();
    }

    final void showToastMessage(String msg) {
        // One Toast is reused, so rapid messages replace the shown text instead of queueing
        // several toasts.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    final void showLongClickReminder() {
        // A separate long Toast, not the shared one, so showToastMessage cannot overwrite this
        // hint.
        Toast.makeText(getApplicationContext(), "长按订单可以删除", Toast.LENGTH_LONG).show();
    }

    private Activity getTopActivity() {
        Activity activity = this;
        // Climbs to the outermost parent so dialogs attach to the host's window when this screen
        // is embedded.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }

    /**
     * 删除一个快递：已删除列表中彻底删除，其他列表中标记为已删除
     */
    private void deleteExpress(ExpressDatabase db, String expressId) {
        // In the deleted view (state 3) the row is removed from the database. In every other view
        // its state is set to 1 instead.
        if (currentState == 3) {
            db.deleteExpressOrder(expressId);
        } else {
            db.updateExpressState(expressId, 1);
        }
    }

    /**
     * 长按删除确认框
     */
    final void showDeleteDialog() {
        DialogBuilder builder = new DialogBuilder(getTopActivity());
        builder.setTitle(R.string.title_hint);
        // An empty or null company name is dropped, leaving only the number in the question.
        builder.setMessage("确定删除" + (TextUtils.isEmpty(selectedCompanyName) ? "" : selectedCompanyName)
                + "快递单" + selectedExpressId + "吗？");
        builder.setPositiveButton(R.string.text_affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After confirmation the event is logged, the order is deleted through a database
                // opened with false, and the list is reloaded under the current filter.
                MobclickAgent.onEvent(QueryExpressInfoActivity.this, UserClientActions.expressQueryDel);
                ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
                deleteExpress(db, selectedExpressId);
                db.close();
                loadExpressListWithFilter(currentState);
                expressAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void setEditMode(boolean edit) {
        // Entering or leaving edit mode always clears the selection and resets the delete text
        // color, so no stale choice survives.
        isEditMode = edit;
        selectedIds.clear();
        deleteAllText.setTextColor(getResources().getColor(R.color.color_333232));
        editBarLayout.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The filter selector is hidden while editing, so the state cannot change under a
        // selection.
        findViewById(R.id.layout_selectExpress).setVisibility(edit ? View.GONE : View.VISIBLE);
        expressAdapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        // With nothing selected this is a no-op and edit mode stays on.
        if (selectedIds.size() == 0) {
            return;
        }
        MobclickAgent.onEvent(this, UserClientActions.expressQueryDel);
        ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
        // Every id present as a key is passed to deleteExpress, so the current filter decides
        // between removing and marking.
        Iterator<String> it = selectedIds.keySet().iterator();
        while (it.hasNext()) {
            deleteExpress(db, it.next());
        }
        db.close();
        loadExpressListWithFilter(currentState);
        // setEditMode(false) also clears selectedIds and notifies the adapter, so no separate
        // refresh is needed.
        setEditMode(false);
    }

    private PopupWindow createPopup(int layoutId, int[] itemIds) {
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        for (int id : itemIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        // The final true makes the popup focusable. Together with the transparent background set
        // below and outside-touchable, touches outside it dismiss it.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    private void showMenu() {
        // Built on first use and reused, so its item listeners and dismiss listener are attached
        // only once.
        if (menuPopup == null) {
            menuPopup = createPopup(R.layout.popup_query_express_menu, new int[] { R.id.textview_menu_taobao,
                    R.id.textview_menu_jingdong, R.id.textview_menu_yihaodian, R.id.textview_menu_jumei,
                    R.id.textview_menu_edit });
            menuPopup.setOnDismissListener(new MenuDismissListener(this));
        }
        menuStateIcon.setBackgroundResource(R.drawable.img_menuopen);
        menuPopup.showAsDropDown(menuStateIcon);
    }

    private void showStateSelector() {
        if (statePopup == null) {
            statePopup = createPopup(R.layout.popup_query_express_state, new int[] { R.id.textview_state_unsigned,
                    R.id.textview_state_signed, R.id.textview_state_all, R.id.textview_state_deleted });
            // 打开时调暗标签页所在窗口，关闭时恢复
            if (getParent() != null) {
                statePopup.setOnDismissListener(new DismissWindowResetListener(this));
            }
        }
        // The host window is dimmed to 0.7 alpha only when a parent exists, the same condition
        // under which the restoring dismiss listener was attached.
        if (getParent() != null) {
            WindowManager.LayoutParams params = getParent().getWindow().getAttributes();
            params.alpha = 0.7f;
            getParent().getWindow().setAttributes(params);
        }
        statePopup.showAsDropDown(currentStateText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imageview_queryexpress:
            MainApplication.uploadDeviceEvent(TrackingEvents.editId);
            // The field is cleared only when the number was accepted, so a rejected entry stays
            // for correction.
            if (queryExpress(expressIdEdit.getText().toString().trim(), 1)) {
                expressIdEdit.setText("");
            }
            break;
        case R.id.imageview_richscan:
            MainApplication.uploadDeviceEvent(TrackingEvents.scanId);
            // 0: 扫描结果交给本页查询
            MainApplication.scanRequester = 0;
            startActivity(new Intent(this, CaptureScanIDActivity.class));
            break;
        case R.id.imageview_menu:
            showMenu();
            break;
        case R.id.layout_selectExpress:
            showStateSelector();
            break;
        case R.id.textview_menu_taobao:
            // Each shop item closes the menu, logs its own event, then calls startImport with its
            // type (0 to 3) and that shop's code.
            menuPopup.dismiss();
            MobclickAgent.onEvent(this, UserClientActions.eimportTaobao);
            startImport(0, ExpressLogos.taobaoCode);
            break;
        case R.id.textview_menu_jingdong:
            menuPopup.dismiss();
            MobclickAgent.onEvent(this, UserClientActions.eimportJingdong);
            startImport(1, ExpressLogos.jingdongCode);
            break;
        case R.id.textview_menu_yihaodian:
            menuPopup.dismiss();
            MobclickAgent.onEvent(this, UserClientActions.eimportYihao);
            startImport(2, ExpressLogos.yihaodianCode);
            break;
        case R.id.textview_menu_jumei:
            menuPopup.dismiss();
            MobclickAgent.onEvent(this, UserClientActions.eimportJumei);
            startImport(3, ExpressLogos.jumeiyoupinCode);
            break;
        case R.id.textview_menu_edit:
            menuPopup.dismiss();
            setEditMode(true);
            break;
        case R.id.textview_state_unsigned:
            // Each state item closes the popup before setCurrentState reloads the list.
            statePopup.dismiss();
            setCurrentState(0);
            break;
        case R.id.textview_state_signed:
            statePopup.dismiss();
            setCurrentState(1);
            break;
        case R.id.textview_state_all:
            statePopup.dismiss();
            setCurrentState(2);
            break;
        case R.id.textview_state_deleted:
            statePopup.dismiss();
            setCurrentState(3);
            break;
        case R.id.textview_deleteall:
            deleteSelected();
            break;
        case R.id.textview_editfinish:
            setEditMode(false);
            break;
        case R.id.btn_import_close:
            // 离开导入页面
            messageHandler.sendEmptyMessage(3);
            break;
        default:
            break;
        }
    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        if ("com.remind.update_express.broadcast".equals(intent.getAction())) {
            // 有新查询的快递，刷新列表
            loadExpressListWithFilter(currentState);
            expressAdapter.notifyDataSetChanged();
        } else if ("com.express.action.scanid".equals(intent.getAction())) {
            // 本页发起的扫描
            if (MainApplication.scanRequester == 0) {
                // The number is read from the static queryExpressId. Any scanRequester other than
                // 0 means another screen asked for the scan, so the broadcast is ignored here.
                queryExpress(queryExpressId, 0);
            }
        }
        // super runs after both branches so the base class also sees these broadcasts.
        super.onReceiveBroadcast(context, intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 每次手势开始时清除下拉留下的标记，导入页面显示时除外
        if (ev.getAction() == MotionEvent.ACTION_DOWN && importLayout.getVisibility() != View.VISIBLE) {
            isImportingExpress = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the import page first, then leaves edit mode. The default back handling
            // runs only when neither applies.
            if (importLayout.getVisibility() == View.VISIBLE) {
                messageHandler.sendEmptyMessage(3);
                return true;
            }
            if (isEditMode) {
                setEditMode(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_express_info);
        // Static flags survive a destroyed instance, so each new instance starts outside edit and
        // import mode.
        isEditMode = false;
        isImportingExpress = false;
        // The timeout in seconds comes from stored config, with "15" used when none is stored, and
        // is parsed as an integer.
        loadTimeoutSeconds = Integer.parseInt(BusinessService.getConfigOrDefault(
                PreferenceKeys.webviewLoadTimeoutKey, "15"));
        String refreshTime = PrefsUtil.getExpRefreshTime();
        // An empty stored refresh time keeps lastRefreshTime at 0.
        if (!TextUtils.isEmpty(refreshTime)) {
            lastRefreshTime = Integer.parseInt(refreshTime);
        }
        initImageOptions();
        initViews();
        // Must follow initViews, since setCurrentState writes the state text and notifies the
        // adapter.
        setCurrentState(0);
        enableReceiver(true);
        addFilterAction("com.remind.update_express.broadcast");
        addFilterAction("com.express.action.scanid");
    }

    @Override
    protected void onResume() {
        // The current theme maps to themeType: pink to 1, green to 2, anything else to 0. It is
        // set before super.onResume runs.
        if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
            themeType = 1;
        } else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
            themeType = 2;
        } else {
            themeType = 0;
        }
        // Re-read on each resume so a user id added or removed elsewhere is picked up.
        hasUserId = !TextUtils.isEmpty(PrefsUtil.getUserId());
        super.onResume();
        // The list is reloaded on each resume, so orders changed on other screens appear.
        loadExpressListWithFilter(currentState);
        expressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled so their scheduled tasks cannot fire after destruction; the WebView
        // is then stopped and destroyed to release it.
        if (pageLoadTimer != null) {
            pageLoadTimer.cancel();
            pageLoadTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (importWebView != null) {
            importWebView.stopLoading();
            importWebView.destroy();
        }
        super.onDestroy();
    }

}
