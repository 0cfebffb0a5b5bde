/*
 * Shows the lottery result on the handler's thread. Message 82 swaps the draw layout for the
 * result layout and fills the prize label, share text and expiry date from the lottery task's
 * holder. Messages 83 and 76 only close the progress dialog and show a retry toast.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

import com.dorritix.mossp.userclient.util.DateUtil;

/**
 * 处理抽奖的子类Handler
 * 
 */
class SweepstakeHandler extends Handler {
	
	final SweepstakeActivity activity;

	SweepstakeHandler(SweepstakeActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 82:
				System.out.println("抽奖成功");
				activity.dismissProgressDialog();
				
				activity.sweepstakeLayout.setVisibility(View.GONE);
				activity.resultLayout.setVisibility(View.VISIBLE);
				activity.cancelButton.setVisibility(View.GONE);
	
				// A title of "0" picks the voucher wording; any other title gets the phone-credit
				// wording.
				if (activity.lotteryTask.getHolder().value.title.equals("0")) {// 代金券
	
					// DecimalFormat("0") rounds the amount to a whole number half-even before it
					// is parsed back to an int, so 2.5 gives 2 and 5.6 gives 6.
					activity.voucherText.setText((Integer.parseInt(new DecimalFormat("0")
							.format(activity.lotteryTask.getHolder().value.amount)))
							+ "元代金劵");
					// prizeShareText keeps the same text as the label.
					activity.prizeShareText = (Integer
							.parseInt(new DecimalFormat("0")
									.format(activity.lotteryTask.getHolder().value.amount))
							+ "元代金劵");
				} else {// 话费
					activity.voucherText.setText((Integer.parseInt(new DecimalFormat("0")
							.format(activity.lotteryTask.getHolder().value.amount)))
							+ "元话费");
					activity.prizeShareText = (Integer
							.parseInt(new DecimalFormat("0")
									.format(activity.lotteryTask.getHolder().value.amount))
							+ "元话费");
				}
	
				// The holder's note supplies the expiry date, formatted by
				// DateUtil.formatChineseDate.
				activity.effectiveDateText.setText("有效期至"
						+ DateUtil.formatChineseDate(activity.lotteryTask.getHolder().value.note));
	
				break;
	
			case 83:
				System.out.println("抽奖失败");
				activity.dismissProgressDialog();
				Toast.makeText(activity, "抽奖失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
	
				break;
	
			case 76:
	
				activity.dismissProgressDialog();
				Toast.makeText(activity, "网络不给力，请稍后重试",
						Toast.LENGTH_SHORT).show();
				break;
		}
		
		super.handleMessage(msg);
	}

}
