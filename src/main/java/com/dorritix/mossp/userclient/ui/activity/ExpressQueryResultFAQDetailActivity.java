/*
 * Shows the answers for one of two groups of common questions about a tracking query result
 * (groupID extra 0 or 1) and lets the user dial a service number or open a share dialog. onCreate
 * reads the extras, then initViews binds views and click listeners, and showFaqGroup loads
 * question and answer arrays from resources and fills the texts. For group 1 the phone number
 * comes from a fixed value chosen by the import code or from a database lookup by company code,
 * and the phone icon dials whatever number is shown. onActivityResult and the share buttons both
 * depend on shareHelper, which onCreate creates last.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.wxapi.ShareDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

/**
 * 查询结果常见问题的详情
 */

public class ExpressQueryResultFAQDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private Button returnButton = null;
    private RelativeLayout returnLayout = null;

    // title
    private TextView titleText = null;

    /**
     * Clicks here and on noticeRecipientButton are handled the same way in onClick: both upload
     * the same tracking event and open the share dialog.
     */
    private RelativeLayout titleRightLayout = null;// 右上角图标和文字总布局

    private Button noticeRecipientButton = null;

    // 第1条问题
    private TextView questionQ1Text = null;
    private TextView answer1Q1Text = null;
    private TextView answer2Q1Text = null;
    private TextView answer3Q1Text = null;
    /**
     * Visible only for group 1, where it holds the fourth answer followed by a clickable link.
     */
    private RelativeLayout answer4Q1Layout = null;
    private TextView answer4Q1Text = null;
    // 第2条问题
    private TextView questionQ2Text = null;
    private TextView answer1Q2Text = null;

    /**
     * Visible only for group 1; phoneNumText is both what the user sees and what the phone icon
     * dials.
     */
    private RelativeLayout callPhoneLayout = null;
    private TextView phoneNumText = null;
    private ImageView phoneIcon = null;

    // 问题组号码
    private int groupId = -1;
    // 所处公司编码
    String companyCode = null;
    /**
     * When this matches one of the two ExpressLogos codes checked in showFaqGroup, a fixed number
     * replaces the database lookup.
     */
    private String importCode = null;

    // 当前问题文字
    private String[] questions = null;
    // 当前第0条问题答案
    private String[] answers = null;
    // 当前第1条问题答案
    private String[] answersQ2 = null;

    // 分享布局
    ShareDialog shareDialog = null;
    // 分享帮助类
    ShareHelper shareHelper = null;

    // 初始化布局元素
    public void initViews() {
        returnLayout = (RelativeLayout) this.findViewById(R.id.layout_return);
        returnButton = (Button) this.findViewById(R.id.btn_return);
        titleText = (TextView) this.findViewById(R.id.textview_title);

        titleRightLayout = (RelativeLayout) this.findViewById(R.id.layout_titleright);

        noticeRecipientButton = (Button) this
                .findViewById(R.id.button_noticeThe_recipient);

        questionQ1Text = (TextView) this
                .findViewById(R.id.textview_question_q1);
        answer1Q1Text = (TextView) this.findViewById(R.id.textview_answer1_q1);
        answer2Q1Text = (TextView) this.findViewById(R.id.textview_answer2_q1);
        answer3Q1Text = (TextView) this.findViewById(R.id.textview_answer3_q1);
        answer4Q1Layout = (RelativeLayout) this
                .findViewById(R.id.layout_answr4_q1);
        answer4Q1Text = (TextView) this.findViewById(R.id.textview_answer4_q1);
        questionQ2Text = (TextView) this
                .findViewById(R.id.textview_question_q2);
        answer1Q2Text = (TextView) this.findViewById(R.id.textview_answer1_q2);

        callPhoneLayout = (RelativeLayout) this
                .findViewById(R.id.layout_callPhone);
        phoneNumText = (TextView) this.findViewById(R.id.textiview_phoneNum);
        phoneIcon = (ImageView) this.findViewById(R.id.imageview_phoneicon);

        returnLayout.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        titleRightLayout.setOnClickListener(this);

        noticeRecipientButton.setOnClickListener(this);

        phoneIcon.setOnClickListener(this);
    }

    // 追加可点击的文字
    public void appendClickableText(TextView text, String site) {
        SpannableString ss = new SpannableString(site);
        ClickableSpan span = new CompanySiteLinkSpan(this);
        // The span covers the whole appended string and nothing before it. LinkMovementMethod is
        // what lets the ClickableSpan receive taps, and long clicks are turned off on the
        // TextView.
        ss.setSpan(span, 0, site.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.append(ss);

        // 超链接
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setLongClickable(false);
    }

    // 界面初始化
    public void showFaqGroup() {
        // 没物流
        if (groupId == 0) {
            // 获取问题
            questions = this.getResources().getStringArray(
                    R.array.stringarray_expressqueryresultfaq_nologistics);
            // 获取答案
            answers = this
                    .getResources()
                    .getStringArray(
                            R.array.stringarray_expressqueryresultfaq_nologistics_q0);
            // Only the first entry of answersQ2 is read later, while answers needs three entries
            // here and a fourth in group 1.
            answersQ2 = this
                    .getResources()
                    .getStringArray(
                            R.array.stringarray_expressqueryresultfaq_nologistics_q1);

            titleText.setText("没有物流信息");

            // Group 0 has no fourth answer and no phone row, so its clickable link goes on the
            // second question's answer instead.
            answer4Q1Layout.setVisibility(View.GONE);
            callPhoneLayout.setVisibility(View.GONE);

        }
        // 途中件
        else if (groupId == 1) {
            // 获取问题
            questions = this.getResources().getStringArray(
                    R.array.stringarray_expressqueryresultfaq_nogoods);
            // 获取答案
            answers = this
                    .getResources()
                    .getStringArray(
                            R.array.stringarray_expressqueryresultfaq_nogoods_q0);
            answersQ2 = this
                    .getResources()
                    .getStringArray(
                            R.array.stringarray_expressqueryresultfaq_nogoods_q1);

            titleText.setText("途中件");

            answer4Q1Layout.setVisibility(View.VISIBLE);
            // The two spaces separate the answer text from the link appended after it. This reads
            // answers[3], so the group 1 answer array must have at least four entries.
            answer4Q1Text.setText(answers[3] + "  ");
            this.appendClickableText(answer4Q1Text, "点击查询网点电话");
            callPhoneLayout.setVisibility(View.VISIBLE);

            String companyPhoneNum = "";
            // A null or empty import code, or one matching neither known code, falls back to the
            // database lookup by companyCode.
            if (TextUtils.isEmpty(importCode)) {
                // 从数据库获取快递公司电话
                companyPhoneNum = this.getServicePhone();
            } else {
                if (importCode.equals(ExpressLogos.jingdongCode)) {
                    // 京东服务电话
                    companyPhoneNum = "4006033600";
                } else if (importCode.equals(ExpressLogos.yihaodianCode)) {
                    // 1号店
                    companyPhoneNum = "4000071111";
                } else {
                    // 从数据库获取快递公司电话
                    companyPhoneNum = this.getServicePhone();
                }
            }
            // May be an empty string when the database has no company for companyCode.
            phoneNumText.setText(companyPhoneNum);
        }

        // 第1条问题
        questionQ1Text.setText(questions[0]);
        // Runs for both groups, so each questions array needs at least two entries and each
        // answers array at least three.
        answer1Q1Text.setText(answers[0]);
        answer2Q1Text.setText(answers[1]);
        answer3Q1Text.setText(answers[2]);

        // 第2条问题
        questionQ2Text.setText(questions[1]);
        // The link is placed after the second question's answer only for group 0; group 1 already
        // has one in the fourth answer of the first question.
        if (groupId == 0) {
            answer1Q2Text.setText(answersQ2[0] + "  ");
            this.appendClickableText(answer1Q2Text, "点击查询网点电话");
        } else {
            answer1Q2Text.setText(answersQ2[0]);
        }

    }

    // 从数据库获取快递公司电话，未找到时返回空串
    public String getServicePhone() {
        // The database is opened per lookup and closed right after the query, before the result is
        // examined.
        ExpressDatabase expressDatabase = new ExpressDatabase(this, true);
        QueryCompany qc = expressDatabase.getCompanyByCode(companyCode);
        expressDatabase.close();

        if (qc != null)
            return qc.getPhoneNum();
        else
            return "";
    }

    // 拨打电话
    public void callPhone(String phone) {
        // Everything except digits is stripped, so "010-1234 5678" becomes "tel:01012345678"; an
        // empty string gives a bare "tel:" URI.
        Uri uri = Uri.parse("tel:" + phone.replaceAll("[^\\d]", ""));
        Intent callIntent2 = new Intent(Intent.ACTION_DIAL, uri);
        // ACTION_DIAL only opens the dialer with the number filled in, and the flag starts it as a
        // new task.
        callIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are passed on to shareHelper, which onCreate sets after the views are
        // filled.
        super.onActivityResult(requestCode, resultCode, data);
        // 微信回调消息
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // The return layout and button both close the screen, and the two share triggers fall
        // through to the same branch.
        switch (v.getId()) {
            case R.id.layout_return:
            case R.id.btn_return:
                finish();
                break;
            case R.id.layout_titleright:
            case R.id.button_noticeThe_recipient:
                // 统计事件
                com.dorritix.mossp.userclient.app.MainApplication.uploadDeviceEvent(TrackingEvents.noticeRecipientClick);
                showShareDialog();
                break;
            case R.id.imageview_phoneicon:
                // Dials the displayed text, which is filled in only for group 1, where the phone
                // row is visible.
                this.callPhone(phoneNumText.getText().toString());
                break;
        }
    }

    // 分享布局
    private void showShareDialog() {
        // Before showing, the static MainApplication.wxApi is pointed at this activity's helper,
        // so it refers to the helper of whichever activity last opened the dialog.
        MainApplication.wxApi = shareHelper;
        // Created on first use and reused on later clicks, always with the same
        // shareClickListener.
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(ExpressQueryResultFAQDetailActivity.this, shareClickListener);
        }
        shareDialog.show();
    }

    // 分享
    private View.OnClickListener shareClickListener = new ExpressQueryResultFAQDetailShareListener(this);


    // OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_query_result_faqdetail);
        // 获取问题组号码
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        // The extras must be present. The group, company and import code read here drive
        // everything showFaqGroup displays.
        groupId = extra.getInt("groupID");
        companyCode = extra.getString("companycode");
        importCode = extra.getString("importcode");

        // Views must be looked up before showFaqGroup fills them.
        initViews();

        // 界面初始化
        showFaqGroup();

        shareHelper = new ShareHelper(this);
    }

}
