/*
 * Shows the feedback screen and gives its cancel button an OpinionCloseListener built around this
 * activity. Closing the screen is left entirely to that listener.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.dorritix.mossp.userclient.R;

public class OpinionFeedbackActivity extends BaseActivity {

	private Button cancelButton = null;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opinion_feedback);
		
		
		cancelButton = (Button) findViewById(R.id.button_feedback_cancel);
		
		cancelButton.setOnClickListener(new OpinionCloseListener(this));
	}

	

}
