/*
 * Lets the user recommend the app to a phone number, typed in or picked from contacts, and submits
 * it through a SubmitTask. The contact button starts a phone picker with request code 1.
 * onActivityResult then reads the chosen row, and readPhoneNumber fetches its number into the
 * input field. Submit rejects an empty input, fills the task request with the user id, the user's
 * own number, the target number and shareTarget, shows a loading dialog and runs the task with
 * RecommendShareHandler. RecommendCheckedListener is attached to the radio group and receives this
 * activity.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.deal.ice.RecommendClientType;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.SubmitTask;

/**
 * 推荐分享界面
 *
 */
public class RecommendShareSoftwareActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 选择框
     */
    private RadioGroup recommendGroup = null;

    /**
     * 提交推荐信息按钮
     */
    private Button submitButton = null;

    /**
     * 联系人按钮
     */
    private Button contactButton = null;

    /**
     * 推荐手机号码输入框
     */
    private EditText recommendPhoneInput = null;

    /**
     * 取消按钮
     */
    private Button cancelButton = null;

    /**
     * 推荐目标类型
     */
    RecommendClientType shareTarget = RecommendClientType.RecommendUserClient;

    /**
     * 推荐任务
     */
    private SubmitTask recommendTask = null;

    /**
     * 处理推荐消息的handler
     */
    private Handler resultHandler = new RecommendShareHandler(this);

    /**
     * 读取联系人电话函数
     *
     * @param cursor
     * @return 联系人电话号码
     */
    public String readPhoneNumber(Cursor cursor) {
        // Starts empty, so a row without a number, or a query that finds no rows, returns an empty
        // string, which onActivityResult ignores.
        String phoneNumber = "";
        int hasStausColumn = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
        if (hasStausColumn > 0) {
            // 如果有多个电话号码，取最后一个
            String contactId = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            System.out.println("ID值：:" + contactId);
            // Looks up the phone rows whose _ID equals the id just read from the picked row.
            Cursor phones = this.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone._ID + " = ?",
                    new String[]{contactId}, null);
            if (phones.moveToFirst()) {

                // 手机号码
                while (!phones.isAfterLast()) {
                    int index = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones
                            .getInt(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    phoneNumber = phones.getString(index);

                    phones.moveToNext();
                }
                // This cursor is closed only inside the branch where rows were found.
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return phoneNumber;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("activity返回");
        switch (requestCode) {
            // Code 1 matches the startActivityForResult call made by the contact button.
            case 1:
                System.out.println("返回码" + resultCode);
                // Only RESULT_OK reads the returned data, so a cancelled pick leaves the input
                // unchanged.
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor cursor = managedQuery(contactData, null, null, null,
                            null);
                    // managedQuery ties the cursor to this activity's lifecycle, so it is not
                    // closed here.
                    cursor.moveToFirst();
                    String contractId = readPhoneNumber(cursor);
                    System.out.println("联系人号码：" + contractId);
                    // Only a non-empty number replaces what the user typed.
                    if (contractId != null && !contractId.equals("")) {
                        recommendPhoneInput.setText(contractId);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Toast toast = null;
        switch (v.getId()) {
            case R.id.imagebutton_submit:
                // 提交按钮的操作，进行recommendPhoneInput的校验后，进行数据的提交
                if ("".equals(recommendPhoneInput.getText().toString())
                        || recommendPhoneInput.getText().toString() == null) {
                    toast = Toast.makeText(this, "请填入推荐人电话！",
                            Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // A new task is built for every submit. name gets the stored user id, code
                    // gets the phone number kept on ExpressTabActivity, description gets the
                    // target number, and kind gets shareTarget.
                    recommendTask = new SubmitTask(resultHandler,
                            MainApplication.userSession);
                    recommendTask.request.name = PrefsUtil.getUserId();
                    recommendTask.request.code = ExpressTabActivity.phoneNumber;
                    recommendTask.request.description = recommendPhoneInput
                            .getText().toString();
                    recommendTask.request.kind = shareTarget;
                    showLoadingDialog(getString(R.string.text_recommend_software));
                    recommendTask.execute("");
                }
                break;
            case R.id.button_adrr:
                // Picking from the phone content URI makes the picker return a phone row, which
                // readPhoneNumber expects.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1);
                break;
            case R.id.button_recommend_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_share_software);
        recommendGroup = (RadioGroup) findViewById(R.id.radioGroup_recommend);
        submitButton = (Button) findViewById(R.id.imagebutton_submit);
        contactButton = (Button) findViewById(R.id.button_adrr);
        recommendPhoneInput = (EditText) findViewById(R.id.editText_recommPhoneNum);
        cancelButton = (Button) findViewById(R.id.button_recommend_cancel);
        recommendGroup.setOnCheckedChangeListener(new RecommendCheckedListener(
                this));
        submitButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

}
