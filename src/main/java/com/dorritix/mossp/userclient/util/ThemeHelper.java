/*
 * Applies one of three color themes to an activity in two passes. The first pass sets the shared
 * page and title bar backgrounds found by id. The second reaches activity-specific views through
 * the holder. The theme id is compared with the static fields on every check, so
 * MainApplication.currentTheme must not change during a call. Each activity test is a separate if,
 * so an activity matching several instanceof checks gets every matching block in order.
 */
package com.dorritix.mossp.userclient.util;

import android.app.Activity;
import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.ui.activity.CaptureScanIDActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressFAQActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressFAQDetailActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressQueryResultFAQActivity;
import com.dorritix.mossp.userclient.ui.activity.ExpressQueryResultFAQDetailActivity;
import com.dorritix.mossp.userclient.ui.activity.MeTabActivity;
import com.dorritix.mossp.userclient.ui.activity.MyAddressActivity;
import com.dorritix.mossp.userclient.ui.activity.NewExpressTabActivity;
import com.dorritix.mossp.userclient.ui.activity.QueryExpressInfoActivity;
import com.dorritix.mossp.userclient.ui.activity.ThemeStoreActivity;
import com.dorritix.mossp.userclient.ui.holder.BaseViewHolder;
import com.dorritix.mossp.userclient.ui.holder.ButtonShareHolder;
import com.dorritix.mossp.userclient.ui.holder.IncreaseHolder;
import com.dorritix.mossp.userclient.ui.holder.LocateHolder;
import com.dorritix.mossp.userclient.ui.holder.MainLayoutHolder;
import com.dorritix.mossp.userclient.ui.holder.NoticeShareHolder;
import com.dorritix.mossp.userclient.ui.holder.RecipientShareHolder;
import com.dorritix.mossp.userclient.ui.holder.RichScanHolder;
import com.dorritix.mossp.userclient.ui.holder.ScanTitleHolder;
import com.dorritix.mossp.userclient.ui.holder.ShareNoticeHolder;
import com.dorritix.mossp.userclient.ui.holder.ThemeStoreHolder;

/**
 * Restyles an activity for the theme named by MainApplication.currentTheme; ids other than the three
 * below change nothing, and a null currentTheme throws NullPointerException.
 */
public class ThemeHelper {
	
	// 主题的标识
	public static String defaultTheme = "default";
	/**
	 * These theme ids are public and not final, so reassigning one changes which currentTheme
	 * value selects its branch everywhere in applyTheme.
	 */
	public static String pinkTheme = "pink";
	public static String greenTheme = "green";
	
	/**
	 * The activity's layout must already be inflated, because views are looked up by id. For a
	 * listed activity, holder must be a non-null instance of the paired holder class. It is cast
	 * unchecked, so a different class throws ClassCastException. For other activities holder is
	 * never touched.
	 */
	@SuppressWarnings("deprecation")
	public static void applyTheme(Activity act, BaseViewHolder holder) {

		// findViewById returns null when the layout lacks the id, and the guards below skip that
		// view. An activity without a title bar still gets its page color.
		View page = act.findViewById(R.id.layout_page);
		View title = act.findViewById(R.id.layout_title);
		
		// 首先设置布局的背景颜色，其中有页面背景和标题栏两个可以改变的部分
		if (MainApplication.currentTheme.equals(defaultTheme)) {
			if(page != null){
				page.setBackgroundResource(R.color.color_f2f5f4);
			}
			if(title != null){
				title.setBackgroundResource(R.color.color_2f90e3);
			}
		} else if (MainApplication.currentTheme.equals(pinkTheme)) {
			if(page != null){
				page.setBackgroundResource(R.color.color_ffe7fc);
			}
			if(title != null){
				title.setBackgroundResource(R.color.color_ff7bd5);
			}
		} else if (MainApplication.currentTheme.equals(greenTheme)) {
			if(page != null){
				page.setBackgroundResource(R.color.color_dbffcd);
			}
			if(title != null){
				title.setBackgroundResource(R.color.color_3ac300);
			}
		}

		// 对页面布局中的特殊部分（控件背景、页面布局）进行设置
		if (act instanceof MeTabActivity) {
			// The default theme shows defaultLayout and hides mainLayout. Pink and green do the
			// reverse and set the six icons to their themed drawables.
			MainLayoutHolder viewHolder = (MainLayoutHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.mainLayout.setVisibility(View.GONE);
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.defaultLayout.setVisibility(View.GONE);
				viewHolder.mainLayout.setVisibility(View.VISIBLE);
				viewHolder.gradeIcon
						.setBackgroundResource(R.drawable.img_me_graded_icon_pink);
				viewHolder.shareIcon
						.setBackgroundResource(R.drawable.img_shareicon_pink);
				viewHolder.themeStoreIcon
						.setBackgroundResource(R.drawable.img_themestoreicon_pink);
				viewHolder.messageIcon
						.setBackgroundResource(R.drawable.img_messageicon_pink);
				viewHolder.expressFaqIcon
						.setBackgroundResource(R.drawable.img_expressfaq_pink);
				viewHolder.settingsIcon
						.setBackgroundResource(R.drawable.img_settingsicon_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.defaultLayout.setVisibility(View.GONE);
				viewHolder.mainLayout.setVisibility(View.VISIBLE);
				viewHolder.gradeIcon
						.setBackgroundResource(R.drawable.img_me_gradedicon_green);
				viewHolder.shareIcon
						.setBackgroundResource(R.drawable.img_shareicon_green);
				viewHolder.themeStoreIcon
						.setBackgroundResource(R.drawable.img_themestoreicon_green);
				viewHolder.messageIcon
						.setBackgroundResource(R.drawable.img_messageicon_green);
				viewHolder.expressFaqIcon
						.setBackgroundResource(R.drawable.img_expressfaq_green);
				viewHolder.settingsIcon
						.setBackgroundResource(R.drawable.img_settingsicon_green);
			}
		}

		// The default branch is empty, so shareText and noticeRecipientButton keep their current
		// visibility, and a later default pass does not undo an earlier pink or green one. Pink
		// and green hide shareText and show the button with a themed background.
		if (act instanceof ExpressFAQActivity) {
			RecipientShareHolder viewHolder = (RecipientShareHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_green);
			}
		}

		// Only default and pink touch increaseButton. Default shows the text label on a
		// transparent background, and pink clears the text so the pink image stands alone. Under
		// green the button keeps whatever it had.
		if (act instanceof MyAddressActivity) {
			IncreaseHolder viewHolder = (IncreaseHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
				viewHolder.increaseButton.setText(R.string.increase);
				viewHolder.increaseButton
						.setBackgroundResource(R.color.transparent);
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.increaseButton.setText("");
				viewHolder.increaseButton
						.setBackgroundResource(R.drawable.img_addbtnbg_pink);
			}
		}

		// Same share-button swap as ExpressFAQActivity, but through NoticeShareHolder; the default
		// theme again changes nothing.
		if (act instanceof ExpressFAQDetailActivity) {
			NoticeShareHolder viewHolder = (NoticeShareHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_green);
			}
		}

		// ButtonShareHolder gets the same share-button treatment. Its fields share names with the
		// other share holders, but the cast must still match this class.
		if (act instanceof ExpressQueryResultFAQActivity) {
			ButtonShareHolder viewHolder = (ButtonShareHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_green);
			}
		}

		// ShareNoticeHolder follows the same pattern as the three share blocks above.
		if (act instanceof ExpressQueryResultFAQDetailActivity) {
			ShareNoticeHolder viewHolder = (ShareNoticeHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.shareText.setVisibility(View.GONE);
				viewHolder.noticeRecipientButton.setVisibility(View.VISIBLE);
				viewHolder.noticeRecipientButton
						.setBackgroundResource(R.drawable.img_sharebtnbg_green);
			}
		}

		// Every theme sets the locate icon, so switching back to default restores img_locateicon.
		if (act instanceof NewExpressTabActivity) {
			LocateHolder viewHolder = (LocateHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
				viewHolder.locateIcon
						.setBackgroundResource(R.drawable.img_locateicon);
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.locateIcon
						.setBackgroundResource(R.drawable.img_locateicon_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.locateIcon
						.setBackgroundResource(R.drawable.img_locateicon_green);
			}
		}

		// The slogan background and its icon are set together for every theme, so they always
		// match.
		if (act instanceof ThemeStoreActivity) {
			ThemeStoreHolder viewHolder = (ThemeStoreHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
				viewHolder.themeStoreSloganLayout
						.setBackgroundResource(R.drawable.img_themestore_slogan_bg);
				viewHolder.themeStoreSloganIcon
						.setBackgroundResource(R.drawable.img_themestore_slogan);
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.themeStoreSloganLayout
						.setBackgroundResource(R.drawable.img_themestore_slogan_bg_pink);
				viewHolder.themeStoreSloganIcon
						.setBackgroundResource(R.drawable.img_themestore_slogan_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.themeStoreSloganLayout
						.setBackgroundResource(R.drawable.img_ts_slogan_bg_green);
				viewHolder.themeStoreSloganIcon
						.setBackgroundResource(R.drawable.img_ts_slogan_green);
			}
		}

		// The scan and query icons are set for all three themes, as the locate icon is above.
		if (act instanceof QueryExpressInfoActivity) {
			RichScanHolder viewHolder = (RichScanHolder) holder;
			if (MainApplication.currentTheme.equals(defaultTheme)) {
				viewHolder.richScanIcon
						.setBackgroundResource(R.drawable.img_camerascanicon);
				viewHolder.queryExpressIcon
						.setBackgroundResource(R.drawable.img_queryexpress);
			} else if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.richScanIcon
						.setBackgroundResource(R.drawable.img_camerascanicon_pink);
				viewHolder.queryExpressIcon
						.setBackgroundResource(R.drawable.img_queryexpress_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.richScanIcon
						.setBackgroundResource(R.drawable.img_camerascanicon_green);
				viewHolder.queryExpressIcon
						.setBackgroundResource(R.drawable.img_queryexpress_green);
			}
		}

		// Only pink and green restyle this screen, giving scanTitle the same colors chosen for the
		// title bar above. Under the default theme, the scan title and cancel button keep their
		// layout styling.
		if (act instanceof CaptureScanIDActivity) {
			ScanTitleHolder viewHolder = (ScanTitleHolder) holder;
			if (MainApplication.currentTheme.equals(pinkTheme)) {
				viewHolder.scanTitle.setBackgroundResource(R.color.color_ff7bd5);
				viewHolder.cancelButton
						.setBackgroundResource(R.drawable.shape_rcorner_8_pink);
			} else if (MainApplication.currentTheme.equals(greenTheme)) {
				viewHolder.scanTitle.setBackgroundResource(R.color.color_3ac300);
				viewHolder.cancelButton
						.setBackgroundResource(R.drawable.shape_rcorner_8_green);
			}
		}

	}
}
