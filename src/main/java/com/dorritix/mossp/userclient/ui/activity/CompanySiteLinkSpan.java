/*
 * Makes a run of text tappable: a tap opens ExpressSiteQuerykActivity for the FAQ detail
 * activity's company code, and the text is drawn underlined in a fixed blue.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CompanySiteLinkSpan extends ClickableSpan {
	
	final ExpressQueryResultFAQDetailActivity activity;

	CompanySiteLinkSpan(ExpressQueryResultFAQDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View widget) {
            Intent intent = new Intent(activity, ExpressSiteQuerykActivity.class);
            // companyCode is read when the span is tapped, not when it is built, so a later change
            // on the activity is picked up.
            intent.putExtra("companycode", activity.companyCode);
            activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
            // Alpha 0xff makes the color fully opaque, and this call replaces the link color that
            // super.updateDrawState set.
            ds.setARGB(0xff, 44, 144, 227);
    }
}
