/*
 * Registers a new user account by phone number. The user asks for an SMS auth code, enters it with
 * an optional 11-digit referrer number (typed or picked from contacts), accepts the agreement and
 * creates the account. Each server call runs as a task built on the shared serverConnection, and
 * each task reports back through handler. The connection is created lazily from
 * MainApplication.sessionRouterAddress as soon as that address is known. A
 * "com.user.login.success" broadcast then reads createAccountTask's result to open a lottery
 * screen or the main tabs, or to simply close.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.CourierInfoTask;
import com.dorritix.mossp.userclient.util.task.ExpressOrderTask;
import com.dorritix.mossp.userclient.util.task.RemoteCallTask;
import app.deal.ice.ClientPlatform;
import app.deal.ice.ClientRole;

public class AccountInitActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneNumberInput = null;
	private CheckBox agreeCheckBox = null;
	private TextView agreementView = null;
	Button applyAuthCodeButton = null;
	private EditText authCodeInput = null;
	private Button createAccountButton = null;
	private EditText contactsInput = null;
	private Button contactsButton = null;

	private Button loginReturnButton = null;
	private Button talkLaterButton = null;

	/**
	 * Built from MainApplication.sessionRouterAddress when one exists, here, in onCreate or on the route
	 * broadcast, and closed in onDestroy.
	 */
	private AltUploadTarget serverConnection = null;

	/**
	 * Kept in fields because onReceiveBroadcast and saveAccountInfo read createAccountTask's
	 * result after the task finishes; each button press replaces the previous task object.
	 */
	ExpressOrderTask applyAuthCodeTask = null;
	RemoteCallTask createAccountTask = null;
	private CourierInfoTask uploadDeviceInfoTask = null;

	int counter = 0;

	/**
	 * Passed to every task created here so their outcomes are delivered back through it.
	 */
	Handler handler = new AccountInitHandler(this);

	/**
	 * initOnCreate
	 */
	private void initViews() {
		phoneNumberInput = (EditText) findViewById(R.id.editText_phoNum);
		authCodeInput = (EditText) findViewById(R.id.editText_authcode);
		applyAuthCodeButton = (Button) findViewById(R.id.btn_applyForAuthCode);
		createAccountButton = (Button) findViewById(R.id.btn_createAccount);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_clause);
		contactsInput = (EditText) findViewById(R.id.edittext_contacts);
		contactsButton = (Button) findViewById(R.id.button_Contacts);
		agreementView = (TextView) findViewById(R.id.textview_user_agreement);

		loginReturnButton = (Button) findViewById(R.id.button_login_return);
		talkLaterButton = (Button) findViewById(R.id.button_talktoyoulater);

		// With notifyOn the screen offers "talk later" (skip to the main tabs) in place of the
		// return button; INVISIBLE keeps each button's layout space, so the visible one does not
		// shift.
		if (MainApplication.notifyOn) {
			talkLaterButton.setVisibility(View.VISIBLE);
			loginReturnButton.setVisibility(View.INVISIBLE);
		} else {
			talkLaterButton.setVisibility(View.INVISIBLE);
			loginReturnButton.setVisibility(View.VISIBLE);
		}

		applyAuthCodeButton.setOnClickListener(this);
		createAccountButton.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		// Adds the underline flag to the agreement text's paint so it looks like a link; tapping
		// it opens TermsOfServiceActivity in onClick.
		agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementView.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		contactsButton.setOnClickListener(this);
		loginReturnButton.setOnClickListener(this);
		talkLaterButton.setOnClickListener(this);

	}

	private void uploadDeviceInfo() {
		DisplayMetrics dm = new DisplayMetrics();
		// The metrics filled here give screenInfo as height*width, so a 1080-wide, 1920-tall
		// portrait display gives "1920*1080".
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// a. OS Version
		String androidVersion = Build.VERSION.RELEASE;

		// b. phone model
		String phoneModel = Build.MODEL;
		// c. phone screen size
		String screenInfo = dm.heightPixels + "*" + dm.widthPixels;

		// No connection and no sessionRouterAddress: show a toast and return without sending the login task.
		// A connection is created only once and then reused.
		if (serverConnection == null) {
			if (MainApplication.sessionRouterAddress == null) {
				Toast.makeText(this, "与服务器连接未建立，请稍后再试", Toast.LENGTH_LONG)
						.show();
				return;
			}
			serverConnection = new AltUploadTarget(MainApplication.sessionRouterAddress);
			// Only a connection created in this method gets createSession; one created earlier in
			// onCreate, onClick or the route broadcast is used as it is.
			if (!serverConnection.createSession()) {
				Toast.makeText(this, "与服务器连接未建立，请稍后再试", Toast.LENGTH_LONG)
						.show();
				return;
			}
		}

		uploadDeviceInfoTask = new CourierInfoTask(serverConnection, handler);
		uploadDeviceInfoTask.deviceInfo.deviceId = MainApplication.deviceId;
		uploadDeviceInfoTask.deviceInfo.model = phoneModel;
		uploadDeviceInfoTask.deviceInfo.clientRole = ClientRole.MosseUserClient;
		uploadDeviceInfoTask.deviceInfo.clientPlatform = ClientPlatform.MosseAndroid;
		uploadDeviceInfoTask.deviceInfo.osVersion = androidVersion;
		uploadDeviceInfoTask.deviceInfo.screenSize = screenInfo;

		uploadDeviceInfoTask.deviceInfo.longitude = MainApplication.getLongitude();
		uploadDeviceInfoTask.deviceInfo.latitude = MainApplication.getLatitude();
		uploadDeviceInfoTask.deviceInfo.versionCode = MainApplication.versionCode;
		uploadDeviceInfoTask.deviceInfo.sendCount = MainApplication.channelId;
		// The data travels in deviceInfo; the empty string is the only argument given to execute.
		uploadDeviceInfoTask.execute("");

	}

	/**
	 * 保持账号和电话号码到shard
	 */
	final void saveAccountInfo() {
		// The user id comes from createAccountTask's result, so this must run after that task has
		// a result; the phone number is read from the input at call time, so the stored number is
		// whatever the field holds then.
		PrefsUtil.setUserId(createAccountTask.getResult().value.userId);
		PrefsUtil
				.setPhoneNumber(phoneNumberInput.getText().toString().trim());
	}

	/**
	 * 读取联系人
	 */
	public String getContactPhone(Cursor cursor) {
		// Expects a cursor already moved to the picked row; when its HAS_PHONE_NUMBER value is
		// above zero it queries the phone table with that row's _ID, otherwise it returns an empty
		// string.
		int phoneColumn = cursor
				.getColumnIndex(ContactsContract.Contacts.Entity.HAS_PHONE_NUMBER);
		int phoneNum = cursor.getInt(phoneColumn);
		System.out.println("值是：" + phoneNum);

		if (phoneNum > 0) {
			System.out.println("值是1：" + phoneNum);
			// 获得联系人的ID号
			int idColumn = cursor
					.getColumnIndex(ContactsContract.Contacts.Entity._ID);
			String contactId = cursor.getString(idColumn);

			System.out.println("ID值：:" + contactId);

			// 获得联系人电话的cursor
			Cursor phone = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone._ID + " = "
							+ contactId, null, null);

			// The loop overwrites phoneNumber on each row, so with several matching rows only the
			// last number is returned.
			if (phone.moveToFirst()) {
				String phoneNumber = "";

				for (; !phone.isAfterLast(); phone.moveToNext()) {
					int index = phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int typeindex = phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
					int phone_type = phone.getInt(typeindex);
					phoneNumber = phone.getString(index);

				}

				if (!phone.isClosed()) {
					phone.close();
				}
				return phoneNumber;

			}
			// Closes the cursor on the path where the query had no rows; the other path closes it
			// above.
			phone.close();
		}

		return "";
	}

	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.user.login.success")) {
			dismissLoadingDialog();
			System.out.println("收到登陆成功广播   AccountInitActivity");
			// Reads createAccountTask, so it assumes the account was created from this instance;
			// an auth-code lottery is checked before a value lottery, and both open
			// SweepstakeActivity after setting lotteryFromAccountInit, differing only in the
			// extras and bannerOn.
			if (createAccountTask.getResult().value.hasAuthCodeLottery) {
				// 传递数据给抽奖界面
				Intent intent1 = new Intent(this, SweepstakeActivity.class);
				Bundle bd = new Bundle();

				bd.putString("lotteryAuthCode",
						createAccountTask.getResult().value.lotteryAuthCode);
				bd.putString("lotteryDefineID",
						createAccountTask.getResult().value.lotteryDefineId);
				bd.putString("lotteryDescURL",
						createAccountTask.getResult().value.lotteryDescUrl);

				MainApplication.lotteryFromAccountInit = true;
				MainApplication.bannerOn = true;

				intent1.putExtras(bd);
				startActivity(intent1);
				finish();
			} else if (createAccountTask.getResult().value.hasValueLottery) {
				Intent intent1 = new Intent(this, SweepstakeActivity.class);
				Bundle bd = new Bundle();

				bd.putString("lotteryDescURL",
						createAccountTask.getResult().value.lotteryDescUrl);
				bd.putString("lotType",
						createAccountTask.getResult().value.lotType);
				bd.putDouble("value",
						createAccountTask.getResult().value.value);
				bd.putString("expireTime",
						createAccountTask.getResult().value.expireTime);

				MainApplication.lotteryFromAccountInit = true;
				MainApplication.bannerOn = false;

				intent1.putExtras(bd);
				startActivity(intent1);
				finish();
			} else {
				// With no lottery, the main tabs open only when MainApplication.dirty is false;
				// otherwise this screen just closes.
				if (!MainApplication.dirty) {
					Intent intent1 = new Intent(this, MainTabHostActivity.class);
					startActivity(intent1);
					finish();
				} else {
					finish();
				}

			}

		}
		if (intent.getAction().equals("com.user.login.getserverproxy.success")) {
			System.out.println("收到获取服务器路由成功   AccountInitActivity");
			// Leaves an existing connection untouched, so a repeated route broadcast does not
			// replace it; no session is created here.
			if (MainApplication.sessionRouterAddress != null && serverConnection == null) {
				serverConnection = new AltUploadTarget(
						MainApplication.sessionRouterAddress);
			}
		}
		super.onReceiveBroadcast(context, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String contactsData = "";
		System.out.println("activity返回");
		String resultm = "返回码" + resultCode;
		switch (requestCode)
		// 判断是哪个窗口的返回数据
		{
		case 1:
			System.out.println(resultm);
			// Request code 1 is the contact picker started from button_Contacts; managedQuery ties
			// the returned cursor to this activity's lifecycle.
			if (resultCode == RESULT_OK) // 这里的-1与返回数据的操作代码是一致的
			{
				Uri uri = data.getData();
				Cursor cursor = managedQuery(uri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					// Any exception while reading the contact, such as a missing permission, ends
					// in a toast instead of a crash.
					try {
						contactsData = getContactPhone(cursor);

						System.out.println("联系人号码：" + contactsData);

						// Only a non-empty number replaces the referrer field, and the cursor is
						// placed after its last digit.
						if (contactsData != null && !contactsData.equals("")) {
							contactsInput.setText(contactsData);
							contactsInput.setSelection(contactsData.length());
						}
					} catch (Exception e) {
						Toast.makeText(
								this,
								"读取联系人失败，请检查权限设置,允许示例应用使用读取联系人!",
								Toast.LENGTH_SHORT).show();
					}

				}
			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_init);
		enableReceiver(true);
		addFilterAction("com.user.login.success");
		addFilterAction("com.user.login.getserverproxy.success");

		initViews();

		// Without a sessionRouterAddress yet, the connection waits for the route broadcast or a later button
		// press.
		if (MainApplication.sessionRouterAddress != null) {
			serverConnection = new AltUploadTarget(MainApplication.sessionRouterAddress);
		}
	}

	@Override
	protected void onDestroy() {
		if (serverConnection != null) {
			// Releases the connection whichever path created it; the null check covers the case
			// where no route address ever arrived.
			serverConnection.cleanup();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		if (serverConnection != null) {
			// Runs on every resume, not only the first, whenever a connection exists and login is
			// required; a screen resumed before any route address is known sends nothing.
			if (MainApplication.appSwitches.isLoginRequired()) {
				uploadDeviceInfo();
			}
		}
		
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// When notifyOn is set, Back does nothing, since super is not called, leaving "talk later"
		// as the way out.
		if (!MainApplication.notifyOn) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login_return:
			finish();
			break;
		case R.id.button_talktoyoulater:
			// accountInitSkipped is set before the main tabs open.
			MainApplication.accountInitSkipped = true;
			Intent intent = new Intent(this, MainTabHostActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_applyForAuthCode: // 点击申请验证码
			// The number must be non-empty, digits only and exactly 11 characters: "12345678901"
			// passes, while a 10-digit entry or one with a "+" gets the format toast.
			String phoneNumber = phoneNumberInput.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();

			} else {
				// 判断是否为数字
				if (TextUtils.isDigitsOnly(phoneNumber)
						&& phoneNumber.length() == 11) {

					// If there is no connection but a route address exists, one is built here and
					// the press still ends with the not-connected toast, so the request goes out
					// only on a later press.
					if (serverConnection == null) {
						if (MainApplication.sessionRouterAddress == null) {
							dismissLoadingDialog();
							Toast.makeText(this, "与服务器连接未建立，请稍后再试",
									Toast.LENGTH_LONG).show();
							return;
						}
						serverConnection = new AltUploadTarget(
								MainApplication.sessionRouterAddress);
						dismissLoadingDialog();
						Toast.makeText(this, "与服务器连接未建立，请稍后再试",
								Toast.LENGTH_LONG).show();
						return;
					}

					// Disabling the button before execute blocks repeated taps while the request
					// is pending.
					applyAuthCodeButton.setEnabled(false);
					showLoadingDialog(getString(R.string.text_applyingphoneauthcode));
					applyAuthCodeTask = new ExpressOrderTask(handler,
							serverConnection);
					applyAuthCodeTask.setPhoneNumber(phoneNumber);
					applyAuthCodeTask.execute("");
				} else {
					Toast.makeText(this, "您输入的手机号码格式有误,请确认您的手机号码!",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.button_Contacts:

			try {
				Intent intent3 = new Intent(Intent.ACTION_PICK,
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

				// Request code 1 matches the case handled in onActivityResult.
				startActivityForResult(intent3, 1);
			} catch (Exception e) {
				Toast.makeText(this, "读取联系人失败，请检查权限设置,允许示例应用使用读取联系人!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.textview_user_agreement:
			startActivity(new Intent(this, TermsOfServiceActivity.class));
			break;
		case R.id.btn_createAccount: // 创建账号

			// Checks run in order: the auth code is non-empty, the agreement is checked, then the
			// optional referrer, which must be 11 digits when it is given.
			String authCode = authCodeInput.getText().toString().trim();
			if (TextUtils.isEmpty(authCode)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (agreeCheckBox.isChecked()) {
					phoneNumber = phoneNumberInput.getText().toString().trim(); // 手机号码
					String contacts = contactsInput.getText().toString().trim();
					// 判断推荐人是否为空
					if (!TextUtils.isEmpty(contacts)) {
						// 判断是否为数字
						if (!TextUtils.isDigitsOnly(contacts)
								|| contacts.length() != 11) {
							Toast.makeText(this, "您输入的手机号码格式有误,请确认推荐人的手机号码!",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// The loading dialog is shown before the connection check, so each early
					// return below dismisses it; on login success onReceiveBroadcast dismisses it.
					showLoadingDialog(getString(R.string.text_accountiniting));

					// Same as for the auth-code request: a connection built here still ends this
					// press with a toast.
					if (serverConnection == null) {
						if (MainApplication.sessionRouterAddress == null) {
							dismissLoadingDialog();
							Toast.makeText(this, "与服务器连接未建立，请稍后再试",
									Toast.LENGTH_SHORT).show();
							return;
						}
						serverConnection = new AltUploadTarget(
								MainApplication.sessionRouterAddress);
						dismissLoadingDialog();
						Toast.makeText(this, "与服务器连接未建立，请稍后再试",
								Toast.LENGTH_SHORT).show();
						return;
					}

					createAccountTask = new RemoteCallTask(handler,
							serverConnection);
					createAccountTask.setPhoneNumber(phoneNumber);
					createAccountTask.setAuthCode(authCode);
					// The referrer is set only when one was entered.
					if (contacts != null && !"".equals(contacts)) {
						createAccountTask.setReferrer(contacts);
					}

					createAccountTask.execute("");

				} else {
					Toast.makeText(this, "请同意注册协议", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		default:
			break;
		}
	}
}
