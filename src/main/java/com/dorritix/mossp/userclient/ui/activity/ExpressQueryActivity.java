/*
 * Shows the tracking result for one waybill, with a header describing the shipment and an editable
 * remark. onCreate reads the waybill id, company id, company code and query mode from the intent,
 * fixes the skin in theme, then takes one of two paths. In mode 0 it loads the order and a query
 * URL from ExpressDatabase, submits a server query task and loads the URL in a WebView whose
 * JavaScript bridge and client report back through handler messages. Any other mode loads the
 * order and shows a track list filled by an ExpressQueryTask that also reports to handler.
 * bindViews must run after setContentView, with expressOrder and theme already set, since it picks
 * the header layout and skin drawables from them. Leaving the page may first show an app-store
 * rating dialog, whose buttons come back through onClick.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.GoodsItem;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.data.TextRecordAlt;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.DateUtil;
import com.dorritix.mossp.userclient.util.EvaluateDialog;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.ThemeHelper;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.util.task.ExpressQueryTask;
import com.dorritix.mossp.userclient.util.task.ExpressSubmitTask;
import com.dorritix.mossp.userclient.util.task.SimpleQueryTask;

import app.deal.ice.SourceType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类介绍：物流搜索结果展现及改单管理页面
 */
public class ExpressQueryActivity extends BaseActivity implements View.OnClickListener {

    // 活动顶部公司名称和单号所在的布局
    private RelativeLayout indentInfoLayout = null;
    // 公司logo图像
    private ImageView indentIcon = null;
    // 公司名称文本
    private TextView companyNameText = null;
    // 单号文本
    private TextView expressIdText = null;
    // 备注编辑文本框
    EditText remarksEdit = null;
    // 默认备注文本显示
    TextView remarksText = null;
    // 默认皮肤的编辑备注图标
    ImageView writeDefaultIcon = null;
    // 新皮肤的编辑备注图标
    ImageView writeIcon = null;
    // 电商订单信息布局
    private RelativeLayout commerceInfoLayout = null;
    // 商品图片
    private ImageView commerceIcon = null;
    // 电商logo
    private ImageView commerceLogo = null;
    // 商品名称
    private TextView commerceInfoText = null;
    // 公司名称
    private TextView commerceCompanyText = null;
    // 单号文本
    private TextView commerceExpressIdText = null;
    // 无记录布局
    LinearLayout noRecordsLayout = null;
    // 无记录提示文本
    private TextView hintText = null;
    // 一号店信息布局
    private RelativeLayout yihaodianInfoLayout = null;
    // 一号店图标
    private ImageView yihaodianLogo = null;
    // 一号店商品图片1
    private ImageView yihaodianIcon1 = null;
    // 一号店商品图片2
    private ImageView yihaodianIcon2 = null;
    // 一号店商品图片3
    private ImageView yihaodianIcon3 = null;
    // 一号店商品图片4
    private ImageView yihaodianIcon4 = null;
    // 一号店商品文字信息
    private TextView yihaodianInfoText = null;
    // 该布局中的商品详情按钮
    private Button goodsDetailButton = null;
    // 一号店公司信息
    private TextView yihaodianCompanyText = null;
    // 一号店单号
    private TextView yihaodianExpressIdText = null;
    // 错误提示布局
    LinearLayout errorLayout = null;
    // 物流公司不匹配错误布局
    TextView companyMismatchText = null;
    // 查询js模板列表
    ArrayList<TextRecordAlt> jsTemplates = null;
    // 当前是否正在加载物流数据
    boolean templateScriptInjected = false;
    // 当前查询的运单信息
    QueryExpress expressOrder = null;
    // 查询结果布局
    private RelativeLayout resultLayout = null;
    // 查询结果浏览器
    WebView webView;
    // 返回布局
    private RelativeLayout returnLayout = null;
    // 物流轨迹列表
    ListView trackListView = null;
    // 物流轨迹经过解析后形成的数据列表
    List trackList = new ArrayList();
    // 物流轨迹项适配器
    ExpressQueryTrackAdapter trackAdapter = null;
    // 当前查询运单的id
    String queryId = null;
    // 结果页面中异常处理按钮
    private Button abnormalProcessButton;
    // 返回按钮
    private Button returnButton;
    //对应运单的物流公司id
    private int companyId;
    // 运单的物流公司code
    private String companyCode;

    /**
     * Compared with the order's company code when no query URL could be found, so that handler
     * gets message 94 instead of 91.
     */
    public static String yhdCompanyCode = "yhd_wuliu";

    // 查询方式(0表示webview查询方式,1表示接口方式,原生UI)
    int queryMode = 0;
    // 当前查询URL,来自js模板中的URL或company的query_url字段
    private String queryUrl = null;
    // 图片异步加载器
    private ImageLoader imageLoader;
    // 图片加载配置
    private DisplayImageOptions displayOptions;
    // 图片加载配置
    private DisplayImageOptions plainDisplayOptions;
    // 图片加载监听器
    private FadeInImageLoadingListener imageLoadListener;
    // 页面布局
    RelativeLayout pageLayout = null;
    // 已登录用户的查询任务
    private SimpleQueryTask queryTask = null;
    // 匿名用户的查询提交任务
    private ExpressSubmitTask submitTask = null;
    // 定时器
    Timer timer = null;
    // webview加载超时时间
    int loadTimeoutSeconds = 0;
    // 查询轮询定时器
    Timer pollTimer = null;
    // 记录前一个查询使用的物流公司
    int importShopType = -1;
    // 确定切换到查询页之后切换回选择页使用的物流公司
    public static int lastImportShopType = -1;
    
    // 调试状态切换(点击调试开关10次后切换为webview显示)
    private int debugTapCount = 10;
    /**
     * Each tap in onClick lowers debugTapCount. Only the tap that takes it from 1 to 0 hides the
     * no-record layout and reveals the WebView; later taps drive it negative and change nothing.
     */
    private ImageView debugSwitchIcon = null;
    
    /**
     * Set to true in onDestroy just before the WebView is removed and destroyed, so code reading
     * it can tell the page is being torn down.
     */
    boolean destroyed = false;
    
    /**
     * Replaced on each startTrackTask call; the task writes parsed track entries into trackList
     * and reports through handler.
     */
    private ExpressQueryTask trackTask = null;
    
    /**
     * Built lazily by showProgressDialog and set back to null after dismissal, so the next show
     * builds a fresh dialog.
     */
    Dialog progressDialog = null;
    // 新无记录提示布局
    RelativeLayout noRecordsNewLayout = null;
    // 无记录原因提示
    private TextView causeText = null;
    // 新无记录提示图标
    private ImageView noDataIcon = null;
    // 新无记录原因提示
    private TextView causeNewText = null;
    // 当前皮肤(0表示默认皮肤 1表示粉色皮肤 2表示 绿色皮肤)
    int theme = 0;
    // 无记录提示动画
    private AnimationDrawable loadingAnimation = null;
    // 复制运单号对话框
    private Dialog copyDialog = null;
    // 新无记录提示文字
    private TextView hintNewText = null;
    //判断是否需要重新加载网页数据
    boolean needReload = false;
    // 加载提示框出现的起始时间戳
    private long progressStartTime = 0;
  	//是否开启评分提示功能
  	boolean scorePromptEnabled = false;
	//应用评分对话框
  	private EvaluateDialog scoreDialog = null;

    /*
     * UI消息处理
     */
    Handler handler = new ExpressQueryHandler(this);

    /*
     * 加载wevView浏览器所用到的一些动态参数、回调
     */
    private void initWebViewQuery() {
        // Opened with true here and in initApiQuery and bindViews, while saveRemark, which writes,
        // passes false. It is closed before bindViews, which opens its own instance for the goods
        // list.
        ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
        // 得到当前查询的运单
        expressOrder = db.getExpressOrder(queryId);
        // 根据运单的物流公司查询得到模板列表,存放于historyList中
        if (expressOrder != null && expressOrder.getIndentExpressId() != null
                && expressOrder.getIndentExpressId().equals(MainApplication.importLabel)) {
            // Orders whose indent express id equals importLabel are imported ones. Their query URL
            // is the second field of the first JavaScript template stored for the company code,
            // falling back to the company's query URL when no template exists.
            jsTemplates = db.getExpressJsDefines(expressOrder.getCompanyCode());
            if (jsTemplates.size() > 0) {
                queryUrl = jsTemplates.get(0).getSecond();
            } else {
                // The company's query URL is a format string given the waybill number as its one
                // argument, so a URL holding %s gets queryId in its place.
                QueryCompany company = db.getCompanyById(companyId);
                if (company != null)
                    queryUrl = String.format(company.getQueryUrl(), queryId);
            }
            // Source 1 tells startQueryTask that the waybill was imported, so the import code goes
            // out as the remark.
            startQueryTask(1);
        } else {
            // 根据纯数字的company_id去查询得到公司信息,(主要含有查询url)
            QueryCompany company = db.getCompanyById(companyId);
            if (company != null) {
                queryUrl = String.format(company.getQueryUrl(), queryId);
            }
            // Non-imported orders are sent as source 2 when their indent express id equals
            // orderLabel, and as source 3 otherwise.
            if (expressOrder != null && expressOrder.getIndentExpressId() != null
                    && expressOrder.getIndentExpressId().equals(MainApplication.orderLabel)) {
                startQueryTask(2);
            } else {
                startQueryTask(3);
            }
        }
        db.close();
        // 关联视图组件
        bindViews();

        // 设置浏览器
        WebSettings settings = webView.getSettings();
        // 设置支持javascript
        settings.setJavaScriptEnabled(true);
        // 如果网页宽度超过屏幕宽度则缩放到屏幕宽度来显示页面内容
        settings.setLoadWithOverviewMode(true);
        // 是否支持缩放操作
        settings.setSupportZoom(false);
        // 是否支持内建缩放控件
        settings.setBuiltInZoomControls(false);
        // 设置JavaScript回调接口
        webView.addJavascriptInterface(new ExpressQueryJavascriptInterface(ExpressQueryActivity.this), "didawebapp");
        // 设置WebViewClient
        webView.setWebViewClient(new ExpressQueryWebViewClient(ExpressQueryActivity.this));
        // With a URL, the page loads and the outcome arrives through the WebViewClient and the
        // JavaScript bridge. Without one, nothing loads: handler is sent 94 for the yhdCompanyCode
        // company and 91 for any other.
        if (queryUrl != null) {
            // 加载该URL
            webView.loadUrl(queryUrl);
            // When the webviewHackJsKey config value exists, the loading indicator is shown and
            // left for later callbacks to clear. When it is absent, needReload is set and message
            // 93 is sent at once instead.
            if (BusinessService.getConfigOrDefault(PreferenceKeys.webviewHackJsKey, null) != null)
                showLoadingIndicator();
            else {
            	needReload = true;
                handler.sendEmptyMessage(93);
            }
        } else {
            if (expressOrder.getCompanyCode().equals(yhdCompanyCode))
                handler.sendEmptyMessage(94);
            else
                handler.sendEmptyMessage(91);
        }
    }
    
    /**
     * 根据用户是否登录选择查询任务并执行
     * @param type 查询来源(1导入 2订单 3扫描)
     */
    private void startQueryTask(int type) {
    	// 获取用户ID，判断是否为匿名用户
        if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
            // 匿名用户
            submitTask = new ExpressSubmitTask(MainApplication.preServiceSession);
            // Users with a null or empty id go through ExpressSubmitTask on the pre-service
            // session; logged-in users go through SimpleQueryTask on the user session with their
            // id. Both put the device id in url, the waybill number in hash and the company code
            // in md5.
            submitTask.resource.url = MainApplication.deviceId;
            // 设置接口参数
            submitTask.resource.hash = queryId;
            // expressOrder must be loaded before this call, because its company code is read here.
            submitTask.resource.md5 = expressOrder.getCompanyCode();
            // A type other than 1, 2 or 3 leaves sourceType unassigned by this method.
            if (type == 1) {
                // 来源为导入
                submitTask.resource.sourceType = SourceType.TypeFromEImport;
                // Only the import source sends a remark, namely the order's import code.
                submitTask.resource.remark = expressOrder.getImportCode();
            } else if (type == 2) {
                // 来源为订单
                submitTask.resource.sourceType = SourceType.TypeFromDeal;
            } else if (type == 3) {
                // 来源为扫描
                submitTask.resource.sourceType = SourceType.TypeFromScan;
            }
            // 执行
            submitTask.execute("");
        } else { 
            // 非匿名用户
            queryTask = new SimpleQueryTask(MainApplication.userSession);
            // The logged-in request also carries the user id; every other field mirrors the
            // anonymous branch.
            queryTask.request.id = PrefsUtil.getUserId();
            queryTask.request.url = MainApplication.deviceId;
            // 设置接口参数
            queryTask.request.hash = queryId;
            queryTask.request.md5 = expressOrder.getCompanyCode();
            if(type == 1) {
                // 来源为导入
            	queryTask.request.sourceType = SourceType.TypeFromEImport;
            	queryTask.request.remark = expressOrder.getImportCode();
            } else if(type == 2) {
                // 来源为订单
            	queryTask.request.sourceType = SourceType.TypeFromDeal;
            } else if(type == 3) {
                // 来源为扫描
            	queryTask.request.sourceType = SourceType.TypeFromScan;
            }
            // 执行
            queryTask.execute("");
        }
    }
    
    /**
     * 显示复制运单号对话框,复制成功后自动消失,点击除复制外区域也自动消失.
     * @param type 0表示普通运单布局,否则为电商运单布局
     */
    private void showCopyDialog(int type) {
        // The dialog sits at the top of the window at full width and closes on an outside tap. Its
        // layout_copy view is routed to onClick, which dismisses it and copies queryId to the
        // clipboard.
        copyDialog = new Dialog(ExpressQueryActivity.this, R.style.CustomProgressDialog);
        WindowManager.LayoutParams lay = copyDialog.getWindow().getAttributes();
        lay.alpha = 1f;
        lay.gravity = Gravity.TOP;
        copyDialog.getWindow().setAttributes(lay);
        copyDialog.setCancelable(true);
        if (type == 0) {
            copyDialog.setContentView(R.layout.copyexpressiddialog);
        } else {
            copyDialog.setContentView(R.layout.copyexpressiddialog_commerce);
        }
        copyDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout copyLayout = (RelativeLayout) copyDialog.findViewById(R.id.layout_copy);
        copyLayout.setOnClickListener(this);
        copyDialog.show();
    }
    
    /**
     * 解析数据过程中出现异常，设置错误提示、错误处理按钮布局
     */
    void updateNoDataView(boolean isRetry) {
        // Theme 0 uses the older no-record layout. Any other skin uses the newer one and starts
        // its animation, which bindViews must already have fetched into loadingAnimation.
        if (theme == 0) {
            // 显示无结果或加载错误信息
            noRecordsLayout.setVisibility(View.VISIBLE);
            // A disabled view delivers no touch clicks, so only the retry state lets a tap reach
            // onClick's reload branch. The no-data state shows the cause text instead.
            noRecordsLayout.setEnabled(isRetry);
            if (isRetry) {
                hintText.setText(getResources().getString(R.string.text_networkerror_retry));
                causeText.setVisibility(View.GONE);
            } else {
                hintText.setText(getResources().getString(R.string.text_queryexp_nodata));
                causeText.setVisibility(View.VISIBLE);
            }
        } else {
            noRecordsNewLayout.setVisibility(View.VISIBLE);
            loadingAnimation.start();
            noRecordsNewLayout.setEnabled(isRetry);
            if (isRetry) {
                hintNewText.setText(getResources().getString(R.string.text_networkerror_retry_new));
                causeNewText.setVisibility(View.GONE);
            } else {
                hintNewText.setText(getResources().getString(R.string.text_queryexp_nodata_new));
                causeNewText.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * 接口查询方式的初始化
     */
    private void initApiQuery() {
    	// 创建或打开数据库
        ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), true);
        // 根据ID查询订单
        expressOrder = db.getExpressOrder(queryId);
        // Only the order is loaded here. In mode 1 the track query was already started in onCreate
        // before the content view was set, and it fills trackList.
        db.close();
        // 关联视图组件
        bindViews();
        // Attached after bindViews, so trackListView already exists.
        trackAdapter = new ExpressQueryTrackAdapter(ExpressQueryActivity.this);
        trackListView.setAdapter(trackAdapter);
        // 显示加载指示器
        showLoadingIndicator();
    }

    /**
     * 在字符串中的每个url后追加一个空格
     */
    final String appendSpaceAfterUrls(String content) {
        Pattern pattern = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps any $ or backslash inside a matched URL literal, rather than
            // letting it be read as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group() + " "));
        }
        // Copies the text after the last match; with no match at all the input comes back
        // unchanged.
        matcher.appendTail(sb);
        return sb.toString();
    }

    private void startTrackTask() {
        if (trackTask != null)
            trackTask = null;
        // Anonymous users query on the pre-service session and logged-in users on the user
        // session. Every task shares the same trackList and handler.
        if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
            // 匿名用户
            trackTask = new ExpressQueryTask(trackList, MainApplication.preServiceSession, handler);
        } else {
            // 非匿名用户
            trackTask = new ExpressQueryTask(trackList, MainApplication.userSession, handler);
        }
        // Uses the companyCode taken from the intent extras, not the order row, together with the
        // device id and the waybill number.
        trackTask.setQuery(MainApplication.deviceId, companyCode, queryId);
        trackTask.execute("");
    }
    
    /**
     * 显示加载提示框
     */
    private void showProgressDialog() {
        // Built once and reused until dismissProgressDialog sets it back to null.
        if (progressDialog == null) {
            progressDialog = new Dialog(ExpressQueryActivity.this, R.style.CustomProgressDialog);
            progressDialog.setContentView(R.layout.progressdialog_new);
            progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            progressDialog.setCancelable(false);
        }
        // 显示提示框
        progressDialog.show();
        // Recorded so dismissProgressDialog can keep the dialog on screen for at least 500 ms.
        progressStartTime = System.currentTimeMillis();
        // 设置提示动画效果
        ImageView progressImage = (ImageView) progressDialog.findViewById(R.id.imageview_progress);
        // 是否是绿色皮肤
        if (theme == 2) {
        	// For the green skin the drawables are swapped before the background is read below, so
        	// the animation that starts is the green one.
        	ImageView progressTextBgImage = (ImageView) progressDialog.findViewById(R.id.iv_loadingdatatext_bg);
        	progressTextBgImage.setBackgroundResource(R.drawable.img_loadingdatatext_bg_green);
            progressImage.setBackgroundResource(R.drawable.progress_grass);
            TextView progressText = (TextView) progressDialog.findViewById(R.id.tv_loadingtext);
            progressText.setTextColor(getResources().getColor(R.color.color_3ac300));
        }
        // The progress image background must be an AnimationDrawable; the cast fails otherwise.
        AnimationDrawable drawable = (AnimationDrawable) progressImage.getBackground();
        drawable.start();
    }
    
    /**
     * 隐藏加载提示框
     */
    void dismissProgressDialog() {
        // Example: shown at 1000 ms and dismissed at 1200 ms gives diff 200, so
        // DismissDialogRunnable runs 300 ms later. At a diff of 500 ms or more the dialog closes
        // at once.
        long diff = System.currentTimeMillis() - progressStartTime;
        // 如果间隔小于500ms, 为了防止加载提示快速出现消失, 使用Handler做一下延迟
        if (diff < 500) {
            // 用Handler顺延一下
            handler.postDelayed(new DismissDialogRunnable(this), 500 - diff);
        } else {
            // 关闭加载框
            if (progressDialog != null) {
                // Nulling it lets showProgressDialog rebuild the dialog next time.
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /*
     * 显示/隐藏加载指示器
     */
    final void showLoadingIndicator() {
        // Theme 0 uses the loading dialog from BaseActivity and other skins use the custom
        // progress dialog. hideLoadingIndicator makes the same choice, and theme is fixed in
        // onCreate, so show and hide always pick the same dialog.
        if (theme == 0) {
            showLoadingDialog(getString(R.string.text_load_data));
        } else {
            showProgressDialog();
        }
    }

    final void hideLoadingIndicator() {
        if (theme == 0) {
            dismissLoadingDialog();
        } else {
            dismissProgressDialog();
        }
    }
    
    /**
     * 重新加载查询
     */
    private void reloadQuery() {
        // Retries the path the page started with. The WebView reloads queryUrl under the same
        // config check as initWebViewQuery, while API mode shows the indicator and starts a new
        // track task. needReload is not set here; onClick sets it before calling.
        if (queryMode == 0) {
            // 加载该URL
            webView.loadUrl(queryUrl);
            if (BusinessService.getConfigOrDefault(PreferenceKeys.webviewHackJsKey, null) != null)
                showLoadingIndicator();
            else {
                handler.sendEmptyMessage(93);
            }
        } else {
            // 显示加载指示器
            showLoadingIndicator();
            // 进行接口查询
            startTrackTask();
        }
    }

    /*
     * 视图关联
     */
    private void bindViews() {
        // Needs the content view, so it runs from the two init methods, after setContentView in
        // onCreate.
        pageLayout = (RelativeLayout) this.findViewById(R.id.layout_page);
        resultLayout = (RelativeLayout) this.findViewById(R.id.layout_showresult);
        webView = (WebView) this.findViewById(R.id.webview_result);
        trackListView = (ListView) findViewById(R.id.listview_expresstrack);
        abnormalProcessButton = (Button) findViewById(R.id.btn_expressabnormalprocess);
        hintText = (TextView) findViewById(R.id.textview_hint);
        noRecordsLayout = (LinearLayout) findViewById(R.id.linearLayout_no_records_hint);
        indentInfoLayout = (RelativeLayout) findViewById(R.id.relativelayout_examine_indent_info);
        indentIcon = (ImageView) findViewById(R.id.imageview_examine_indent_icon);
        companyNameText = (TextView) findViewById(R.id.textview_companyname);
        expressIdText = (TextView) findViewById(R.id.textview_expressid);
        remarksEdit = (EditText) findViewById(R.id.editText_remarks);
        remarksText = (TextView) findViewById(R.id.textview_remarks);
        writeDefaultIcon = (ImageView) findViewById(R.id.imageview_write_default);
        writeIcon = (ImageView) findViewById(R.id.imageview_write);
        commerceInfoLayout = (RelativeLayout) findViewById(R.id.relativelayout_commerce_indent_info);
        commerceIcon = (ImageView) findViewById(R.id.imageview_commerce_indent_icon);
        commerceLogo = (ImageView) findViewById(R.id.imageview_commerce_logo);
        commerceInfoText = (TextView) findViewById(R.id.textview_commerce_info);
        commerceCompanyText = (TextView) findViewById(R.id.textview_commerce_companyname);
        commerceExpressIdText = (TextView) findViewById(R.id.textview_commerce_expressid);
        returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
        returnButton = (Button) findViewById(R.id.btn_return);
        yihaodianInfoLayout = (RelativeLayout) findViewById(R.id.relativelayout_commerce_indent_info_yihaodian);
        yihaodianLogo = (ImageView) findViewById(R.id.imageview_commerce_logo_yihaodian);
        yihaodianIcon1 = (ImageView) findViewById(R.id.imageview_commerce_indent_icon_yihaodian1);
        yihaodianIcon2 = (ImageView) findViewById(R.id.imageview_commerce_indent_icon_yihaodian2);
        yihaodianIcon3 = (ImageView) findViewById(R.id.imageview_commerce_indent_icon_yihaodian3);
        yihaodianIcon4 = (ImageView) findViewById(R.id.imageview_commerce_indent_icon_yihaodian4);
        yihaodianInfoText = (TextView) findViewById(R.id.textview_commerce_info_yihaodian);
        goodsDetailButton = (Button) findViewById(R.id.btn_goodsDetail);
        yihaodianCompanyText = (TextView) findViewById(R.id.textview_commerce_companyname_yihaodian);
        yihaodianExpressIdText = (TextView) findViewById(R.id.textview_commerce_expressid_yihaodian);
        // 错误信息布局
        errorLayout = (LinearLayout) findViewById(R.id.linearlayout_errorText);
        companyMismatchText = (TextView) findViewById(R.id.textview_errorText_companycodemismatch);
        // 调试切换图标
        debugSwitchIcon = (ImageView) findViewById(R.id.imageview_debugswitch);
        // 关联无记录提示逻辑
        noRecordsNewLayout = (RelativeLayout) findViewById(R.id.layout_norecords_new);
        causeText = (TextView) findViewById(R.id.textview_cause);
        causeNewText = (TextView) findViewById(R.id.textview_cause_new);
        hintNewText = (TextView) findViewById(R.id.textview_hint_new);
        noDataIcon = (ImageView) findViewById(R.id.imageview_nodata_new);
        // 是否是绿色皮肤
        if (theme == 2) {
        	ImageView noDataTextBg = (ImageView) findViewById(R.id.iv_nodatatext_bg);
        	noDataTextBg.setBackgroundResource(R.drawable.img_nodatatext_bg_green);
            noDataIcon.setBackgroundResource(R.drawable.nodata_grass);
            hintNewText.setTextColor(getResources().getColor(R.color.color_3ac300));
        }
        loadingAnimation = (AnimationDrawable) noDataIcon.getBackground();
        // 导入的订单使用电商订单信息布局
        if (expressOrder != null && MainApplication.importLabel.equals(expressOrder.getIndentExpressId())) {
            initImageOptions();
            // 如果是一号店的订单，则另外布局
            if (expressOrder.getImportCode().equals(ExpressLogos.yihaodianCode) && expressOrder.getGoodsNum() > 1) {
                // 设置其他组件隐藏
                commerceInfoLayout.setVisibility(View.GONE);
                // Exactly one of the three header layouts stays visible in each branch.
                indentInfoLayout.setVisibility(View.GONE);
                // 启用一号店布局
                yihaodianInfoLayout.setVisibility(View.VISIBLE);
                // 按皮肤修改查看详情按钮背景
                if (theme == 1) {
                	goodsDetailButton.setBackgroundResource(R.drawable.shape_rcorner_8_pink);
                } else if (theme == 2) {
                	goodsDetailButton.setBackgroundResource(R.drawable.shape_rcorner_8_green);
                }
                yihaodianLogo.setBackgroundResource(ExpressLogos.getShopLogoResId(expressOrder.getImportCode()));
                // 获取该运单最多4件商品
                ExpressDatabase db = new ExpressDatabase(this,true);
                // Goods are fetched by the order's trans id, and the database is closed right
                // after.
                ArrayList glist = db.getGoodsDetails(expressOrder.getOrderTransId());
                db.close();
                try {
                    // Fills at most four icons, one per index. Example: six items fill icons 1 to
                    // 4, and the text below still shows 6, read from getGoodsNum.
                    for (int i = 0; i < glist.size(); i++) {
                        GoodsItem gi = (GoodsItem)glist.get(i);
                        if (i == 4)
                            break;
                        if (i == 0) {
                            imageLoader.displayImage(gi.getGoodsImgUrl(), yihaodianIcon1, plainDisplayOptions, imageLoadListener);
                        }
                        if (i == 1) {
                            imageLoader.displayImage(gi.getGoodsImgUrl(), yihaodianIcon2, plainDisplayOptions, imageLoadListener);
                        }
                        if (i == 2) {
                            imageLoader.displayImage(gi.getGoodsImgUrl(), yihaodianIcon3, plainDisplayOptions, imageLoadListener);
                        }
                        if (i == 3) {
                            imageLoader.displayImage(gi.getGoodsImgUrl(), yihaodianIcon4, plainDisplayOptions, imageLoadListener);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                yihaodianInfoText.setText(expressOrder.getOrderName() + " 共" + expressOrder.getGoodsNum() + "件");
                yihaodianCompanyText.setText(expressOrder.getCompanyName());
                yihaodianExpressIdText.setText(expressOrder.getExpressId());
            } else {
                // 设置其他组件隐藏
                commerceInfoLayout.setVisibility(View.VISIBLE);
                indentInfoLayout.setVisibility(View.GONE);
                yihaodianInfoLayout.setVisibility(View.GONE);
                // The shop logo comes from the import code, and the single product image from the
                // order's image URL.
                commerceLogo.setBackgroundResource(ExpressLogos.getShopLogoResId(expressOrder.getImportCode()));
                commerceInfoText.setText(expressOrder.getOrderName());
                commerceCompanyText.setText(expressOrder.getCompanyName());
                commerceExpressIdText.setText(expressOrder.getExpressId());
                
                // Tapping the number opens the copy dialog in its commerce form.
                commerceExpressIdText.setOnClickListener(this);
                // 根据图片url使用imageloader获取远程图片
                try {
                    // Uses the rounded-corner options, so loading, empty-URI and failed loads show
                    // the default icon set in initImageOptions.
                    imageLoader.displayImage(expressOrder.getOrderImgUrl(), commerceIcon, displayOptions, imageLoadListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (expressOrder != null) {
        	// Non-imported orders use the plain company header with the remark area.
        	commerceInfoLayout.setVisibility(View.GONE);
            indentInfoLayout.setVisibility(View.VISIBLE);
            yihaodianInfoLayout.setVisibility(View.GONE);
            // 没有内置图标时从本地图标文件读取
            if (ExpressLogos.getCompanyLogoResId(expressOrder.getCompanyCode()) == -99) {
                indentIcon.setBackgroundDrawable(Drawable.createFromPath(StoragePaths.getCompanyIconPath(expressOrder.getCompanyCode())));
            }
            else {
                indentIcon.setBackgroundResource(ExpressLogos.getCompanyLogoResId(expressOrder.getCompanyCode()));
            }
            companyNameText.setText(expressOrder.getCompanyName());
            expressIdText.setText(expressOrder.getExpressId());
            expressIdText.setOnClickListener(this);
            // Pink and green skins hide the default pencil icon and show the themed one, and green
            // also swaps its image. Theme 0 keeps the default.
            if (theme == 1) {
            	writeDefaultIcon.setVisibility(View.GONE);
            	writeIcon.setVisibility(View.VISIBLE);
            } else if (theme == 2) {
            	writeDefaultIcon.setVisibility(View.GONE);
            	writeIcon.setVisibility(View.VISIBLE);
            	writeIcon.setBackgroundResource(R.drawable.img_write_green);
            }
            // The stored remark is shown only when present; otherwise the layout's own text stays.
            if (expressOrder.getRemarks() != null)
                remarksText.setText(expressOrder.getRemarks());
        }
        
        // The remark editor is single-line with a Done action. SearchSubmitListener handles that
        // action and SearchFocusListener handles focus changes, while touching the page hides the
        // keyboard through KeyboardHideTouchListener.
        remarksEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        remarksEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        remarksEdit.setSingleLine(true);
        remarksEdit.setOnFocusChangeListener(new SearchFocusListener(ExpressQueryActivity.this));
        remarksEdit.setOnEditorActionListener(new SearchSubmitListener(ExpressQueryActivity.this));
        
        pageLayout.setOnTouchListener(new KeyboardHideTouchListener(ExpressQueryActivity.this));

        returnLayout.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        // expressIdText gets this listener whichever header is shown, repeating the earlier
        // registration for plain orders.
        expressIdText.setOnClickListener(this);
        remarksText.setOnClickListener(this);
        writeDefaultIcon.setOnClickListener(this);
        writeIcon.setOnClickListener(this);
        abnormalProcessButton.setOnClickListener(this);
        goodsDetailButton.setOnClickListener(this);
        // Both no-record layouts route to onClick's retry branch; updateNoDataView enables the
        // visible one only when a retry is offered.
        noRecordsLayout.setOnClickListener(this);
        noRecordsNewLayout.setOnClickListener(this);
        debugSwitchIcon.setOnClickListener(this);
    }

    /*
     * 保存备注
     */
    final void saveRemark() {
        // Saves through a partial QueryExpress holding only the waybill id and the trimmed remark.
        // Because of the trim, an all-space remark is stored as an empty string.
        ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
        QueryExpress e = new QueryExpress();
        e.setExpressId(queryId);
        e.setRemarks(remarksEdit.getText().toString().trim());
        db.updateExpressOrderBase(e);
        db.close();
    }
    
    /*
     * 初始化ImageLoader相关参数
     */
    private void initImageOptions() {
        // Called only from bindViews for imported orders, so on other paths imageLoader and both
        // option sets stay null. The two sets differ only in the RoundedBitmapDisplayer with
        // radius 10, used for the single product image; the plain set serves the four multi-item
        // icons.
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default_load_icon)
                .showImageForEmptyUri(R.drawable.img_default_load_icon)
                .showImageOnFail(R.drawable.img_default_load_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
        plainDisplayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.img_default_load_icon)
        .showImageForEmptyUri(R.drawable.img_default_load_icon)
        .showImageOnFail(R.drawable.img_default_load_icon)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
        // One listener instance is shared by every image load on this page.
        imageLoadListener = new FadeInImageLoadingListener();
    }
    
    /**
     * 如果满足条件则进行应用市场评分
     * @return 是否弹出评分对话框
     */
    private boolean showScorePromptIfNeeded() {
        // The dialog can appear only when scorePromptEnabled is true and PrefsUtil reports no
        // earlier rating.
        boolean showed = false;
        if(scorePromptEnabled && !PrefsUtil.isEvaluate()) {
            // The first call stores the current date and returns false. Later calls compare the
            // days since that date with the DIDAAPPSTORESCOREDAY config, default 7. Example: a
            // date 10 days old against 7 gives 10 > 7, so the dialog shows; at exactly 7 days it
            // does not. A non-numeric config value makes parseInt throw.
            String nowStr = PrefsUtil.getFqesd();
            if(nowStr==null) {
                PrefsUtil.setFqesd(DateUtil.formatDateTime(new Date()));
            }
            else {
                if(DateUtil.daysSince(nowStr) > Integer.parseInt(BusinessService.getConfigOrDefault("DIDAAPPSTORESCOREDAY", "7"))) {
                    // The dialog receives this activity as its listener; its evaluate and refuse
                    // views are handled in onClick.
                    scoreDialog.showEvaluate(this, this, "", theme);
                    showed = true;
                }
            }
        }
        return showed;
    }

    /**
     * 打开应用市场对应用进行评分
     */
    private void openAppMarket() {
        try {
            // Request code 111 is matched in onActivityResult, which then leaves the page. If no
            // activity can open the market URI, the call throws and a toast asks the user to
            // install an app store.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(it,111);
        } catch (Exception e) {
            // 打开应用商店失败 可能是没装应用宝或者没有应用商店
            Toast.makeText(this, "请安装应用商店,如：应用宝、豌豆荚、360助手等。", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Moving focus to pageLayout takes it from the remark editor when the editor held it, so
        // the editor's focus listener runs before the back key is handled. This happens on both
        // key down and key up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 去掉备注编辑框的焦点
            pageLayout.setFocusable(true);
            pageLayout.setFocusableInTouchMode(true);
            pageLayout.requestFocus();
        } 
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Returning from the market page exits through the base back handling, skipping this
            // class's rating check.
            case 111:
                super.onBackPressed();
                break;
        }
    }

    /**
     * 返回时若满足条件则先弹出评分对话框
     */
    @Override
    public void onBackPressed() {
    	// 导入码为空时设置标记
    	if(TextUtils.isEmpty(expressOrder.getImportCode())) {
    	    // Flags locateFailed when the order has no import code; expressOrder must be non-null
    	    // here.
    	    MainApplication.locateFailed = true;
    	}
        // When the rating dialog appears, the back press is consumed. The page is left later
        // through the dialog's buttons in onClick, or through onActivityResult.
        if (!showScorePromptIfNeeded()) {
            super.onBackPressed();
        }
    }
    
    /**
     * 点击事件 控制各个按钮响应
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Both return controls reset the static lastImportShopType and
        // QuerySelectionCompanyActivity.queryEntryMode to -1, then go through onBackPressed, so
        // the rating check still applies.
        case R.id.layout_return:
        case R.id.btn_return:
            MainApplication.locateFailed = true;
            lastImportShopType = -1;
            QuerySelectionCompanyActivity.queryEntryMode = -1;
            onBackPressed();
            break;
        case R.id.linearLayout_no_records_hint:
        case R.id.layout_norecords_new:
            //隐藏无记录布局组件
            if (theme == 0) {
                // Hides whichever no-record layout the skin uses, records a retry event, sets
                // needReload and reruns the query.
                noRecordsLayout.setVisibility(View.GONE);
            } else {
                noRecordsNewLayout.setVisibility(View.GONE);
            }
            //上传
            MainApplication.uploadDeviceEvent(TrackingEvents.expqueryNfRetry);
            // 进行无网重试
            needReload = true;
            reloadQuery();
            break;
        case R.id.textview_expressid:
        case R.id.textview_commerce_expressid:
            // The plain header number opens copy layout 0 and the commerce number opens layout 1.
            if (v.getId() == R.id.textview_expressid)
                showCopyDialog(0);
            else if (v.getId() == R.id.textview_commerce_expressid)
                showCopyDialog(1);
            break;
        case R.id.textview_remarks:
        case R.id.imageview_write:
        case R.id.imageview_write_default:
            // 显示编辑框，隐藏TextView
            remarksText.setVisibility(View.GONE);
            // Swaps the remark text for the editor and hides the pencil icon of the current skin.
            // It then puts the cursor after the existing remark and toggles the soft keyboard.
            if (theme == 0) {
                writeDefaultIcon.setVisibility(View.GONE);
            } else {
                writeIcon.setVisibility(View.GONE);
            }
            remarksEdit.setVisibility(View.VISIBLE);
            remarksEdit.setText(remarksText.getText().toString());
            remarksEdit.setSelection(remarksText.getText().toString().length());
            remarksEdit.requestFocus();
            // 弹出软件键盘。
            InputMethodManager inputMethodManager = (InputMethodManager) remarksEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            break;
        case R.id.btn_goodsDetail:
            Intent intent = new Intent(this, DianShangExpressDetailActivity.class);
            // Passes the order's trans id as transID to the detail page.
            intent.putExtra("transID", expressOrder.getOrderTransId());
            startActivity(intent);
            break;
        case R.id.imageview_debugswitch:
            // debugTapCount starts at 10, so the tenth tap makes the switch.
            debugTapCount--;
            if (debugTapCount == 0) {
                // 切换为webview显示模式
                noRecordsLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.btn_expressabnormalprocess:
            MainApplication.uploadDeviceEvent(TrackingEvents.problemFeedback);
            // 打开FAQ页面
            intent = new Intent(this, ExpressQueryResultFAQActivity.class);
            // The FAQ page receives the order's company code and import code.
            intent.putExtra("companycode", expressOrder.getCompanyCode());
            intent.putExtra("importcode", expressOrder.getImportCode());
            startActivity(intent);
            break;
        case R.id.layout_copy:
            copyDialog.dismiss();
            // 执行复制运单号操作
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(queryId);
            } else {
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(queryId);
            }
            break;
        case R.id.ll_evaluate:
            //去五星评论
            scoreDialog.dismiss();
            // Marking the app as rated stops showScorePromptIfNeeded from prompting again, and
            // then the market opens.
            PrefsUtil.setEvaluate(true);
            openAppMarket();
            break;
        case R.id.ll_refuse:
            //拒绝评论
            scoreDialog.dismiss();
            // Refusing leaves the rated flag unset and exits through the base back handling, so
            // the prompt can return on a later visit.
            super.onBackPressed();
            break;

        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        // 取出查询参数
        Bundle bd = getIntent().getExtras();
        // The intent must carry extras; companyid reads 0 when absent.
        queryId = bd.getString("id");
        // 记录当前的companyId
        companyId = bd.getInt("companyid");
        // 获得查询公司代码
        companyCode = bd.getString("companycode");
        
        // 判断显示的运单请求webView还是新的查询
        queryMode = bd.getInt("querymode");
        // Mode 1 starts the track task before the content view exists, with results reaching
        // handler. Modes other than 0 and 1 take the API path but start no track task until a
        // retry.
        if (queryMode == 1){
            startTrackTask();
            System.out.println("ExpressQueryActivity  newQueryMode");
        }
        this.setContentView(R.layout.activity_expressquery);
        
        System.out.println("ExpressQueryActivity onCreate _querymode:" + queryMode);
        // 记录查询公司
        importShopType = lastImportShopType;
        // 获取查询超时时间
        loadTimeoutSeconds = Integer.parseInt(BusinessService.getConfigOrDefault(PreferenceKeys.webviewLoadTimeoutKey, "15"));
        
        // 不同的皮肤设置相应的更新进度条
        if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
            // Theme is fixed before either init path because bindViews and the loading indicators
            // read it; an unrecognised skin keeps 0.
            theme = 1;
        } else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
            theme = 2;
        }
        /**
         * 此处queryMode为0时调用webView查询
         * 否则为新的查询方式
         */
        if (queryMode == 0){
            initWebViewQuery();// webview方式请求数据初始化
            System.out.println("ExpressQueryActivity  init_webview");
        } else {
            // 接口查询方式初始化
            initApiQuery();
        }

        //创建评分对话框
        scoreDialog = new EvaluateDialog();

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The flag is set only when a WebView was bound. The view is detached from
            // resultLayout before it is destroyed.
            destroyed = true;
            //卸载WebView
            resultLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        // 取消定时器
        if (timer != null) {
            // Both timers are cancelled and nulled before the base onDestroy runs.
            timer.cancel();
            timer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onDestroy();
    }

	@Override
	protected void onStart() {
		super.onStart();
        // Logs each start and changes no state.
        System.out.println("ExpressQueryActivity onStart ");
	}
    
}
