/*
 * Lists the goods of one e-commerce order. The goods are read once from the local ExpressDatabase
 * by the order id in the "transID" extra and copied into expressData, which the list adapter
 * reads; images load through the shared ImageLoader with the same display options as the query
 * screen. Both return views close the screen.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.GoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 电商订单的商品详情：订单(extra "transID")中的全部商品
 */
public class DianShangExpressDetailActivity extends BaseActivity implements View.OnClickListener {

	// 订单中的商品
	List<GoodsItem> expressData = new ArrayList<GoodsItem>();
	// 图片加载
	ImageLoader imageLoader = null;
	/**
	 * Built in onCreate and read by the adapter for each goods image.
	 */
	DisplayImageOptions displayOptions = null;
	ImageLoadingListener imageLoadingListener = null;

	/**
	 * The return area and the return button share one action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_return:
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dianshang_express_detail);
		findViewById(R.id.layout_return).setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		((TextView) findViewById(R.id.textview_title)).setText("商品详情");

		imageLoader = ImageLoader.getInstance();
		// Reusing the query screen's option builder keeps goods images rendered the same way there
		// and here.
		displayOptions = QueryExpressInfoActivity.imageOptions().build();
		imageLoadingListener = new FadeInImageLoadingListener();

		// The database is closed before the list is built; the rows use only the copied list.
		ExpressDatabase db = new ExpressDatabase(this, true);
		ArrayList goods = db.getGoodsDetails(getIntent().getStringExtra("transID"));
		db.close();
		// The raw list is cast element by element into the typed list the adapter uses.
		for (int i = 0; i < goods.size(); i++) {
			expressData.add((GoodsItem) goods.get(i));
		}
		ListView goodsList = (ListView) findViewById(R.id.listview_goods);
		goodsList.setAdapter(new DianShangExpressDetailAdapter(this));
	}
}
