/*
 * Lists an express company's sites near a location and lets the user call them or pick another
 * place. onCreate reads the company code, binds views, installs the list adapter, picks the hint
 * style from the theme and registers for a broadcast action. If starting coordinates are passed it
 * queries at once. queryNearbySites starts a NearbyQueryTask that reports to
 * ExpressSiteQueryHandler, which also receives message 95 when the broadcast arrives. Clicks dial
 * a site, show a number chooser, open PoiSearchActivity or retry the query after a no-results
 * hint.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.ThemeHelper;
import com.dorritix.mossp.userclient.util.task.NearbyQueryTask;

import app.deal.ice.ExpressSpecInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressSiteQuerykActivity extends BaseActivity implements
        View.OnClickListener,AdapterView.OnItemClickListener {
	//自定义标题
	private Button returnButton = null;
	private RelativeLayout returnLayout = null;
	//当前地址
	private RelativeLayout pickupAddressLayout = null;
	TextView  pickupAddressText =  null;
	//当前连锁下网点信息
	ListView siteListView = null;
	/**
	 * Two no-results hint layouts exist; hintLayoutStyle decides which one showHint uses, and
	 * tapping either retries the query.
	 */
	private LinearLayout noRecordsHintLayout = null;//无记录提示
	private RelativeLayout noRecordsLayout = null;
	private TextView hintText = null;
	private TextView hintNewText = null;
	
	//当前连锁下网点列表信息
	ArrayList siteList = new ArrayList();
	//网点信息列表适配器
	ExpressSiteAdapter adapter = null;
	//查询网点任务
	NearbyQueryTask queryTask = null;
	//电话号码选择列表
	private Dialog phoneDialog = null;

	//当前所在位置经纬度
	double latitude;
	double longitude;
	String region;
	//快递公司
	private String companyCode = null;
	
	/**
	 * Starts at 0 and is set to 1 by setUpSiteList only when the current theme equals
	 * ThemeHelper.pinkTheme.
	 */
	private  int  hintLayoutStyle=0;//0 旧主题 ,1 新主题
	
	/**
	 * Both hints are string resource ids. hintLayoutStyle decides which layout shows, and the other
	 * layout stays unchanged.
	 */
	final void showHint(int oldHint,int newHint,boolean enableLayout){
		
		if(hintLayoutStyle ==0){
			 // 0 equals View.VISIBLE. enableLayout sets whether the shown layout is enabled; its
			 // click listener from initViews reruns the query.
			 noRecordsHintLayout.setVisibility(0);
			 noRecordsHintLayout.setEnabled(enableLayout);
			 hintText.setText(getResources().getString(oldHint));
		}else{
			noRecordsLayout.setVisibility(0);
			noRecordsLayout.setEnabled(enableLayout);
			hintNewText.setText(getResources().getString(newHint));
		}
	
		
	}
	
	public void initViews() {
		returnLayout  = (RelativeLayout)this.findViewById(R.id.layout_return);
		returnButton = (Button)this.findViewById(R.id.btn_return);	
		pickupAddressLayout   =  (RelativeLayout)this.findViewById(R.id.relativelayout_pickupaddress);
		pickupAddressText=  (TextView)this.findViewById(R.id.textview_pickupaddress);	
		siteListView =  (ListView)this.findViewById(R.id.listview_expresssitewithcourier);//当前连锁网点
		noRecordsHintLayout = (LinearLayout)this
				.findViewById(R.id.linearLayout_no_records_hint);
		noRecordsLayout = (RelativeLayout)this.findViewById(R.id.layout_norecords_new);
		hintText = (TextView) this.findViewById(R.id.textview_hint);
		hintNewText = (TextView)this.findViewById(R.id.textview_hint_new);
		//监听事件
		returnLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		//当前地址
		pickupAddressLayout.setOnClickListener(this);	
		noRecordsHintLayout.setOnClickListener(this);
		noRecordsLayout.setOnClickListener(this);
	}
	
	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("com.getpoisearchresult.expresssitequeryactivity")){
			// Only this action is forwarded, as message 95 to the handler; other actions still
			// reach the base class below.
			handler.sendEmptyMessage(95);
		}
		
		super.onReceiveBroadcast(context, intent);
	}
	//查询结果和定位结果处理
	private Handler handler = new ExpressSiteQueryHandler(this);

	//选择电话号码dialog
	public void showPhoneDialog(ExpressSpecInfo info) {
		// A new dialog is built on every call and kept in phoneDialog so the background click and
		// the list item click can dismiss it.
		phoneDialog = new Dialog(this, R.style.DialogStyle);
		// 获取Dialog的window窗体
		WindowManager.LayoutParams params = phoneDialog.getWindow().getAttributes();
		params.dimAmount = (float) 0.5;// 设置背景昏暗度
		params.alpha=1.0f;//这行代码设置透明度
		phoneDialog.getWindow().setAttributes(params);
		phoneDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		phoneDialog.setContentView(R.layout.phone_dialog);
		phoneDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
		// The window fills the screen, so tapping the background layout outside the list closes it
		// through onClick.
		phoneDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);

		ListView listView = (ListView)phoneDialog.findViewById(R.id.listview_select_phone);
		LinearLayout bg = (LinearLayout)phoneDialog.findViewById(R.id.linearlayout_newwork_opne_dialog);
		
		List<Map<String , String>> data = new ArrayList<Map<String , String>>();
		Map<String, String> map ;
		// Each number becomes a one-entry map under the key "phone", which the SimpleAdapter maps
		// to the row text and onItemClick reads back.
		for(int i=0;i<info.specOptions.length;i++) {
			map = new HashMap<String, String>();
			map.put("phone",info.specOptions[i]);
			data.add(map);
		}

		// A local adapter, separate from the site list adapter field.
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.phone_dialog_itme, new String[] { "phone" }, new int[] {R.id.textview_phone_itme });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		bg.setOnClickListener(this);
		phoneDialog.show();
	}



	//界面更新、数据加载等
	public void setUpSiteList() {
		// The site list adapter is created once here; siteList is cleared before each new query.
		adapter = new ExpressSiteAdapter(this);
		siteListView.setAdapter(adapter);
		
		if(com.dorritix.mossp.userclient.app.MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)){
			hintLayoutStyle = 1;
		}
	}
	

	//查询附近连锁网点
	public void queryNearbySites() {
		// Any previous results are dropped before the new task is started.
		showLoadingDialog(getString(R.string.text_query_network));
		siteList.clear();
		// Without a user id the query uses the pre-service session and a first parameter of 1;
		// with one it uses the user session and 0.
		if (TextUtils.isEmpty( PrefsUtil.getUserId())) {
			//无用户id
			queryTask = new NearbyQueryTask(com.dorritix.mossp.userclient.app.MainApplication.preServiceSession, handler);
			queryTask.setParams(1, longitude, latitude,companyCode,region);
			queryTask.execute("");
		} else {
			queryTask = new NearbyQueryTask(com.dorritix.mossp.userclient.app.MainApplication.userSession, handler);
			queryTask.setParams(0, longitude, latitude,companyCode,region);
			queryTask.execute("");
		}
	}
	
	
	@Override
	public void onClick(View v) {
		ExpressSpecInfo info=null;
		switch(v.getId()){
		   case R.id.layout_return : case R.id.btn_return:
			   this.finish();
			   break;
			case R.id.imageview_phoneicon://拨打电话
				 // The view tag is cast to Integer and used as the adapter position of the site
				 // whose phone icon was tapped.
				 info = (ExpressSpecInfo)adapter.getItem((Integer)v.getTag());
				 // Exactly one number dials directly; zero or two or more open the chooser, for
				 // example three numbers give a three-row list.
				 if(info.specOptions.length<2&&info.specOptions.length>0) {
					 Uri uri = Uri.parse("tel:" + info.specOptions[0].replaceAll("[^\\d]", ""));
					 Intent callIntent =  new Intent(Intent.ACTION_DIAL, uri);
					 startActivity(callIntent);
				 }else {
					 showPhoneDialog(info);
				 }
				break;
			
			case R.id.linearlayout_newwork_opne_dialog://关闭电话选择
				phoneDialog.dismiss();
				break;
			
			case R.id.relativelayout_pickupaddress://地址切换
				//进入地址搜索界面
				Intent intent = new Intent(this,PoiSearchActivity.class);
				intent.putExtra("entertag", "expresssitequery");
				startActivity(intent);
				break;
			
			
			case R.id.linearLayout_no_records_hint://重新查询
			case R.id.layout_norecords_new:
				// Both hint layouts are hidden whichever was shown, then the query runs again.
				noRecordsHintLayout.setVisibility(View.GONE);
				noRecordsLayout.setVisibility(View.GONE);
				queryNearbySites();
				break;
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_site_query);
		companyCode = getIntent().getStringExtra("companycode");
		initViews();
		setUpSiteList();
		
		// The receiver is enabled and the action registered before any query, so a place picked
		// later in PoiSearchActivity can reach the handler.
		enableReceiver(true);
		addFilterAction("com.getpoisearchresult.expresssitequeryactivity");
		// 带入当前位置时立即查询，两个值的取法与ExpressSiteQueryHandler取选中地点相同
		if (getIntent().hasExtra("curLontitude")) {
			// A missing latitude extra defaults to 0 even when the longitude extra is present.
			longitude = getIntent().getDoubleExtra("curLontitude", 0);
			latitude = getIntent().getDoubleExtra("curLatitude", 0);
			queryNearbySites();
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		phoneDialog.dismiss();
		// The tapped row's "phone" value is stripped to digits before dialing, as in the
		// single-number case in onClick.
		Uri uri = Uri.parse("tel:" + ((String)((Map<?, ?>)parent.getItemAtPosition(position)).get("phone")).replaceAll("[^\\d]", ""));
		Intent callIntent =  new Intent(Intent.ACTION_DIAL, uri);
		startActivity(callIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
