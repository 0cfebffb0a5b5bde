/*
 * Shows a given list of Views as ViewPager pages. The page count is the list size, and a page is
 * attached or detached by adding or removing the list element at its position.
 */
package com.dorritix.mossp.userclient.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class ViewListPagerAdapter extends PagerAdapter {
	private ArrayList views;

	public ViewListPagerAdapter(ArrayList views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of an exception.
		return views != null ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the view itself as the page
		// key.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}
}
