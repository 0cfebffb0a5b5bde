/*
 * Runs the first-launch guide: it builds one page per entry of the guidance title array, puts them
 * in a ViewPager, and leaves to the main tabs when the user taps the start button on the last
 * page. Every touch goes first to a GestureDetector whose listener receives this activity, and
 * onPageSelected keeps currentPage equal to the page on screen. finishGuidance is the single exit:
 * it sets the application flag, opens MainTabHostActivity and closes the guide.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.ViewListPagerAdapter;

import java.util.ArrayList;

/**
 * 业务指导界面: 首次启动时显示的几页功能介绍,最后一页点击按钮或向左滑动进入主界面
 */
public class BusinessGuidanceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/*** 当前显示的页(从0开始),最后一页为3 */
	int currentPage = 0;
	/*** 最后一页结束引导所需的最小滑动距离(像素) */
	int minSwipeDistance = 0;

	private GestureDetector gestureDetector = null;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_guidance);

		// A quarter of the screen width, so the needed swipe scales with the device, for example
		// 1080 / 4 = 270 px.
		minSwipeDistance = getResources().getDisplayMetrics().widthPixels / 4;
		gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));

		// 引导页
		String[] titles = getResources().getStringArray(R.array.stringarray_guidance_title);
		// texts is indexed with the titles' index below, so it must have at least as many entries
		// as titles or the loop throws.
		String[] texts = getResources().getStringArray(R.array.stringarray_guidance_text);
		ArrayList pages = new ArrayList();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < titles.length; i++) {
			View page = inflater.inflate(R.layout.business_guidance_page, null);
			((TextView) page.findViewById(R.id.textview_guidance_title)).setText(titles[i]);
			((TextView) page.findViewById(R.id.textview_guidance_text)).setText(texts[i]);
			// Only the last page gets a visible start button; earlier pages keep the layout's
			// default visibility.
			if (i == titles.length - 1) {
				// 最后一页: 进入主界面的按钮
				Button startButton = (Button) page.findViewById(R.id.button_start_maintab);
				startButton.setVisibility(View.VISIBLE);
				startButton.setOnClickListener(new StartMainTabListener(this));
			}
			pages.add(page);
		}

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_guidance);
		viewPager.setAdapter(new ViewListPagerAdapter(pages));
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 滑动手势先交给引导的手势监听
		gestureDetector.onTouchEvent(ev);
		// The detector's result is ignored and the event is always passed on, so the pager still
		// receives every touch and can page normally.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 结束引导,进入主界面
	 */
	void finishGuidance() {
		MainApplication.mainTabsEntered = true;
		// The flag is set before the main screen starts; finish() then takes the guide off the
		// back stack so Back does not return to it.
		startActivity(new Intent(this, MainTabHostActivity.class));
		finish();
	}

	@Override
	public void onPageSelected(int position) {
		// currentPage changes only here, following the pager's selection.
		currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
