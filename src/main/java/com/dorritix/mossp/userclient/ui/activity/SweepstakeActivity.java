/*
 * Runs the prize-draw screen in one of two layouts chosen in onCreate from
 * MainApplication.bannerOn. One is the draw panel, fed an auth code, define id and description URL
 * from the intent. The other is the result panel, which formats a coupon type, amount and expiry.
 * The draw button starts a LotteryTask that reports back through handler, a SweepstakeHandler
 * bound to this activity. Cancel, affirm and back each open MainTabHostActivity or
 * InformRecipientsActivity by MainApplication.lotteryFromAccountInit, then finish. The description
 * links open ActivityDescriptionActivity with descUrl, and shareLotteryToQQ sends a share request
 * through the tencent instance made in onCreate.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.service.BusinessService;
import com.dorritix.mossp.userclient.util.DateUtil;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.LotteryTask;
import com.dorritix.mossp.userclient.util.LoadingDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

import java.text.DecimalFormat;

/**
 * @ClassName SweepstakeActivity
 * @Description 抽奖Activity
 */
public class SweepstakeActivity extends BaseActivity implements
		View.OnClickListener {
	// 抓奖任务实例
	LotteryTask lotteryTask = null;
	// 抓奖码
	private String authCode = null;
	// 定义id
	private String defineId = null;
	// 抓奖按钮
	private Button lotteryButton = null;
	// 取消按钮
	Button cancelButton = null;
	private Tencent tencent;
	// 抓奖主layout
	RelativeLayout sweepstakeLayout = null;
	// 显示中奖layout
	RelativeLayout resultLayout = null;
	// 代金券显示文字
	TextView voucherText = null;
	// 代金券有效期text
	TextView effectiveDateText = null;
	// 确定按钮
	private Button affirmButton = null;
	// 描述
	private TextView descriptionText1 = null;
	// 描述
	private TextView descriptionText = null;
	// 活动描述url
	private String descUrl = null;
	// 券的类型："0"为代金券，其他为话费券
	private String lotType = null;
	// 券金额
	private double value = 0.0;
	// 券过期时间
	private String expireTime = null;
	private String reservedText = null;
	private String reservedTextTwo = null;
	// 加载对话框3
	LoadingDialog loadingDialog3 = null;

	// 分享对象
	public ShareHelper wxHelper = null;
	String prizeShareText = null;

	// 消息处理handler
	private Handler handler = new SweepstakeHandler(this);

	// 按钮点击事件处理监听器
	private View.OnClickListener clickListener = new SweepstakeShareClickListener(
			this);

	/**
	 * 分享到QQ
	 */
	final void shareLotteryToQQ() {

		// 设置要传递的参数
		Bundle bundle = new Bundle();
		// Title, summary and targetUrl each come from config. Title and summary fall back to the
		// share_title string and targetUrl to the share_url string when no value is set.
		bundle.putInt("req_type", 1);
		bundle.putString(
				"title",
				BusinessService.getConfigOrDefault(
						PreferenceKeys.lotteryShareIdATitleKey,
						getResources().getString(R.string.share_title)));
		bundle.putString(
				"summary",
				BusinessService.getConfigOrDefault(
						PreferenceKeys.lotteryShareIdAContentKey,
						getResources().getString(R.string.share_title)));
		bundle.putString(
				"targetUrl",
				BusinessService.getConfigOrDefault(
						PreferenceKeys.lotteryShareIdALinkUrlKey,
						getResources().getString(R.string.share_url)));

		// Unlike title, summary and targetUrl, the image address is fixed here and has no config
		// key or fallback.
		bundle.putString("imageUrl",
				"http://www.share-server.example/webapp/img/qq_share_icon.png");
		// The share call gets this activity and, as its listener, a SweepstakeShareUiListener
		// bound to it.
		tencent.shareToQQ(this, bundle, new SweepstakeShareUiListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataResult) {
		super.onActivityResult(requestCode, resultCode, dataResult);
		// Every result goes to wxHelper after the base class handles it; wxHelper is set in
		// onCreate, which runs before any result can reach this activity.
		wxHelper.handleActivityResult(requestCode, resultCode, dataResult);

	}

	/**
	 * 重写back按键事件
	 */
	@Override
	public void onBackPressed() {
		// The screen to return to depends on MainApplication.lotteryFromAccountInit. The cancel and affirm
		// buttons make the same choice, so all three must be kept in step.
		if (MainApplication.lotteryFromAccountInit)
			startActivity(new Intent(SweepstakeActivity.this,
					MainTabHostActivity.class));
		else{
			startActivity(new Intent(SweepstakeActivity.this,
					InformRecipientsActivity.class));
		}
		// Finishing after starting the destination removes this screen from the back stack, so
		// backing out of the destination does not return to the draw.
		finish();
		super.onBackPressed();
	}


	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View view) {
		// 按钮ID
		int id = view.getId();
		// Every view registered in onCreate lands in one of these cases by its id; any other id
		// falls to default and does nothing.
		switch (id) {
		// 点击了开始抓取按钮
		case R.id.button_lottery:
			// 启动抓取代金券任务
			lotteryTask = new LotteryTask(MainApplication.userSession,
					handler);
			// 初始化参数
			lotteryTask.request.first = PrefsUtil.getUserId();
			// authCode and defineId are set only when onCreate took the bannerOn branch; in the
			// result branch both stay null and would be sent as null.
			lotteryTask.request.second = authCode;
			lotteryTask.request.third = defineId;
			// 显示对话框
			showLoadingDialog(getString(R.string.text_sweepstake_hint));
			// The loading dialog is shown before the task runs so it is already up while the
			// request is in flight; the single empty-string argument is passed to execute as it
			// is.
			lotteryTask.execute("");
			break;
		// 点击了返回按钮
		case R.id.button_sweepstake_cancel:
			// Cancel makes the same destination choice as onBackPressed and the affirm case, but
			// without calling the base back handling.
			if (MainApplication.lotteryFromAccountInit)
				startActivity(new Intent(SweepstakeActivity.this,
						MainTabHostActivity.class));
			else{
				startActivity(new Intent(SweepstakeActivity.this,
						InformRecipientsActivity.class));
			}
			finish();
			break;
		// 点击了确定按钮
		case R.id.button_lottery_affirm:
			if (MainApplication.lotteryFromAccountInit)
				startActivity(new Intent(SweepstakeActivity.this,
						MainTabHostActivity.class));
			else{
				startActivity(new Intent(SweepstakeActivity.this,
						InformRecipientsActivity.class));
			}
			finish();
			break;
		// 点击了活动详情
		case R.id.textview_activity_description:
		// Both description views share this case and pass the same descUrl, which is null if the
		// intent carried no lotteryDescURL extra.
		case R.id.textview_activity_description1:
			Intent tmpIntent = new Intent();
			// 传递活动描述URL
			tmpIntent.putExtra("lotteryDescURL", descUrl);
			tmpIntent.setClass(this, ActivityDescriptionActivity.class);
			startActivity(tmpIntent);
			break;

		default:
			break;
		}
	}

	/**
	 * Activity创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局资源
		setContentView(R.layout.activity_sweepstake);

		// 抓奖layout
		sweepstakeLayout = (RelativeLayout) findViewById(R.id.relativelayout_sweepstake);
		// 中奖结果layout
		resultLayout = (RelativeLayout) findViewById(R.id.relativelayout_sweepstake_result);
		// 代金券文字
		voucherText = (TextView) findViewById(R.id.textview_drawn_voucher);
		// 有效期文字
		effectiveDateText = (TextView) findViewById(R.id.textview_voucher_effective_date);
		// 确定按钮
		affirmButton = (Button) findViewById(R.id.button_lottery_affirm);
		// 抓奖按钮
		lotteryButton = (Button) findViewById(R.id.button_lottery);
		// 取消按钮
		cancelButton = (Button) findViewById(R.id.button_sweepstake_cancel);
		// 描述
		descriptionText = (TextView) findViewById(R.id.textview_activity_description);
		descriptionText1 = (TextView) findViewById(R.id.textview_activity_description1);
		descriptionText.getPaint()
				.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
											
		// setFlags replaces the paint's whole flag set, so after these two calls each description
		// paint holds only the underline flag.
		descriptionText1.getPaint()
				.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

		// 取得传递过来的参数，授权码，定义id，文案URL
		Bundle extras = getIntent().getExtras();
		// 根据标记初始化显示
		if (MainApplication.bannerOn) {// 如果是抓奖通告，则直接显示抓奖通告页面
			// 显示抓奖layout
			sweepstakeLayout.setVisibility(View.VISIBLE);
			// 隐藏中奖结果layout
			resultLayout.setVisibility(View.GONE);
			// 取得授权码
			authCode = extras.getString("lotteryAuthCode");
			// 取得定义id
			defineId = extras.getString("lotteryDefineID");
			// 取得文案url
			descUrl = extras.getString("lotteryDescURL");
		} else {// 显示抓奖结果
			// 隐藏抓奖layout
			sweepstakeLayout.setVisibility(View.GONE);
			// 显示中奖结果layout
			resultLayout.setVisibility(View.VISIBLE);

			// 隐藏取消按钮
			cancelButton.setVisibility(View.GONE);
			// 取得相应结果并显示
			// 取得描述url
			descUrl = extras.getString("lotteryDescURL");
			// 券种类
			lotType = extras.getString("lotType");
			// 券金额
			value = extras.getDouble("value");
			// 券到期时间
			expireTime = extras.getString("expireTime");
			// 界面上显示券种类和金额
			if (lotType.equals("0")) {// 代金券
				// DecimalFormat("0") rounds to a whole number with half-even rounding before
				// parseInt: 20.0 gives "20元代金劵", 12.5 gives 12 and 13.5 gives 14. Only a lotType
				// of exactly "0" takes this voucher branch.
				voucherText.setText(Integer.parseInt(new DecimalFormat("0").format(value)) + "元代金劵");
			} else {// 话费券
				// Any lotType other than "0" uses the phone-credit wording with the same rounding.
				voucherText.setText(Integer.parseInt(new DecimalFormat("0").format(value)) + "元话费");
			}
			// 显示过期时间
			effectiveDateText
					.setText("有效期至" + DateUtil.formatChineseDate(expireTime));
		}

		// 注册组件点击监听器
		lotteryButton.setOnClickListener(this);
		// The cancel listener is registered in both branches, even though the result branch hides
		// that button.
		cancelButton.setOnClickListener(this);
		affirmButton.setOnClickListener(this);
		descriptionText.setOnClickListener(this);
		descriptionText1.setOnClickListener(this); 

		// wxHelper is built with this activity and is the object onActivityResult forwards to.
		wxHelper = new ShareHelper(this);
		// Created last, after the views are set up. shareLotteryToQQ depends on this instance.
		tencent = Tencent.createInstance(ShareHelper.qqAppId, getApplicationContext());
	}

	/**
	 * Activity被销毁
	 */
	@Override
	protected void onDestroy() {
		// 释放对话框资源
		if (loadingDialog3 != null) {
			// 释放加载对话框3
			loadingDialog3.dismiss();
			// Clearing the field after dismissing stops the activity from holding the dismissed
			// dialog.
			loadingDialog3 = null;
		}

		super.onDestroy();

	}

}
