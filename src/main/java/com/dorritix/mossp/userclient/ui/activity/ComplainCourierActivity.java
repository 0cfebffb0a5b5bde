/*
 * Sends a complaint about the courier of MainApplication.dealBeingPaid. Submit checks that the
 * text is not blank, then fills the complaint of an ExpressListTask with the courier's name and
 * phone, the reason number from the radio group and the text, shows a loading dialog and starts
 * the task; the result goes to ComplainHandler.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.task.ExpressListTask;

/**
 * 投诉快递员: complains about the courier of the deal being rated (ExpressThankEvaluateActivity).
 * The complaint carries the courier's name and phone from the deal, the chosen reason (1 to 4) and
 * the text; ComplainHandler closes the screen when it is accepted.
 */
public class ComplainCourierActivity extends BaseActivity implements View.OnClickListener {

	private Button returnButton = null;

	private Button submitButton = null;

	private RadioGroup typeGroup = null;

	private EditText contentEdit = null;

	private ExpressListTask complainTask = null;

	private Handler handler = new ComplainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain_courier);

		returnButton = (Button) findViewById(R.id.button_complain_return);
		submitButton = (Button) findViewById(R.id.button_complain_submit);
		typeGroup = (RadioGroup) findViewById(R.id.radiogroup_complain_type);
		contentEdit = (EditText) findViewById(R.id.edittext_complain_content);
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * The reason as a number: 1 attitude, 2 late pickup, 3 overcharge, 4 other.
	 */
	private int getComplainType() {
		// getCheckedRadioButtonId() returns -1 when nothing is checked, so no selection and the
		// attitude button both give 1.
		switch (typeGroup.getCheckedRadioButtonId()) {
		case R.id.radiobutton_complain_late:
			return 2;
		case R.id.radiobutton_complain_charge:
			return 3;
		case R.id.radiobutton_complain_other:
			return 4;
		default:
			return 1;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_complain_return:
			finish();
			break;
		case R.id.button_complain_submit:
			String content = contentEdit.getText().toString().trim();
			// Blank text after trimming stops the submit, shows a prompt and puts the cursor in
			// the text box.
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(this, "请输入投诉内容", Toast.LENGTH_SHORT).show();
				contentEdit.requestFocus();
				return;
			}
			complainTask = new ExpressListTask(handler, MainApplication.userSession);
			// dealBeingPaid must be set by the screen that opened this one; a null deal throws
			// here.
			complainTask.complaint.courierName = MainApplication.dealBeingPaid.getCourierName();
			complainTask.complaint.courierPhone = MainApplication.dealBeingPaid.getCourierPhone();
			complainTask.complaint.courierStatus = getComplainType();
			// The complaint text travels in the courierRegion field.
			complainTask.complaint.courierRegion = content;
			showLoadingDialog(getString(R.string.text_submitcomplain));
			complainTask.execute("");
			break;
		default:
			break;
		}
	}
}
