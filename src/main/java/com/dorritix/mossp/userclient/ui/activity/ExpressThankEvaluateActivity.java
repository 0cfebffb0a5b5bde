/*
 * Lets the user score and comment on the courier of the current deal, and offers complaint,
 * favouriting and app sharing from the same screen. onCreate binds the views, sends every button
 * click to onClick, and attaches separate listener objects, each given this activity, to the two
 * rating bars. Submitting builds an ExpressRecordTask from the stored user ID,
 * MainApplication.dealBeingPaid and the two rating fields, shows a loading dialog and runs the
 * task with a handler bound to this activity. When isEvaluated is already true, the same button
 * broadcasts a local intent and closes the page instead. The share dialog is built on first use
 * and released in onDestroy.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.CourierInfo;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.ExpressRecordTask;
import com.dorritix.mossp.userclient.wxapi.ShareDialog;
import com.dorritix.mossp.userclient.wxapi.ShareHelper;

/**
 * 快件感谢评论页面
 */
public class ExpressThankEvaluateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 推荐给好友按钮
     */
    private Button recommendButton = null;

    /**
     * 提交评论按钮
     */
    Button submitButton = null;

    /**
     * 投诉快递员按钮
     */
    private Button complainButton = null;

    /**
     * 取消评论按钮
     */
    private Button cancelButton = null;

    /**
     * 收藏快递员按钮
     */
    private Button favoritesButton = null;

    /**
     * 评论输入框
     */
    EditText commentEdit = null;

    /**
     * 服务态度评分条
     */
    RatingBar serviceRatingBar = null;

    /**
     * 信任度评分条
     */
    RatingBar creditRatingBar = null;

    /**
     * 服务态度评价文本
     */
    TextView serviceAssessText = null;

    /**
     * 信任度评价文本
     */
    TextView fiducialAssessText = null;

    /**
     * 信任度评分值
     */
    int creditRating = 4; // 默认信任度为满意

    /**
     * 服务态度评分值
     */
    int serviceRating = 4;// 默认服务态度为满意

    /**
     * 是否已经评论过
     */
    boolean isEvaluated = false;

    /**
     * Created in onCreate. onActivityResult forwards every result to it, so it must exist before
     * any result can arrive.
     */
    public ShareHelper shareHelper = null; // 用于分享功能模块的类

    ShareDialog shareDialog = null;// 分享对话框Dialog

    /**
     * 提交评论任务
     */
    private ExpressRecordTask submitTask = null;

    /**
     * Handed to each ExpressRecordTask as it is built, and given this activity as its target.
     */
    private Handler handler = new ExpressThankEvaluateHandler(
            ExpressThankEvaluateActivity.this);

    /**
     * Handed to ShareDialog.create when the dialog is first built, and reused for the dialog's
     * whole life.
     */
    private View.OnClickListener shareListener = new ExpressThankShareListener(
            this);

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // Runs on every call, not only when the dialog is first built, so the application-wide
        // wxApi points at this page's helper whenever sharing starts here.
        MainApplication.wxApi = shareHelper; // 微信分享
        if (shareDialog == null) {
            // 对话框需挂在最顶层的父Activity上
            Activity parentActivity = ExpressThankEvaluateActivity.this;
            // Climbs the getParent chain until an activity has no parent. For a page that is not
            // embedded in another activity, the loop does not run and the dialog belongs to this
            // activity.
            while (parentActivity.getParent() != null) {
                parentActivity = parentActivity.getParent();
            }
            // Built once and kept in shareDialog, so later calls only show the existing dialog.
            shareDialog = ShareDialog.create(parentActivity, shareListener);
        }
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Every result is passed on without checking the request code. This relies on shareHelper
        // having been set in onCreate.
        shareHelper.handleActivityResult(arg0, arg1, arg2); // 微信回调
        System.out.println("ExpressThankEvaluateActivity onActivityResult");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton_submit: // 提交评论按钮
                // When a comment already counts as submitted, the button no longer sends anything.
                // It only tells listeners of the local broadcast and closes the page.
                if (isEvaluated) {
                    LocalBroadcastManager.getInstance(MainApplication.getInstance())
                            .sendBroadcast(new Intent("com.comment.main.interface.broadcast"));
                    ExpressThankEvaluateActivity.this.finish();
                }
                else {
                    // A new task is built on every submit and replaces any earlier one kept in
                    // submitTask.
                    submitTask = new ExpressRecordTask(this.handler,
                            MainApplication.userSession);
                    submitTask.comment.userId
                            = PrefsUtil.getUserId(); // 用户ID
                    // Reads the deal being paid from application state, so
                    // MainApplication.dealBeingPaid must be set before the user can press submit.
                    submitTask.comment.dealId
                            = MainApplication.dealBeingPaid.getDealId();
                    // Both scores stay at their default of 4 unless the rating-bar listeners
                    // change these fields before submit.
                    submitTask.comment.serviceScore = serviceRating; // 服务态度
                    submitTask.comment.creditScore = creditRating; // 信任度
                    submitTask.comment.content = commentEdit.getText()
                            .toString(); // 评论
                    // The loading dialog is shown before execute, so it is already on screen when
                    // the task starts.
                    this.showLoadingDialog(
                            getString(R.string.text_submitcomment));
                    submitTask.execute("");
                }
                break;
            case R.id.button_complain: // 投诉按钮
                Intent intent_complain_courier = new Intent(this,
                        ComplainCourierActivity.class); // 跳转至投诉页面的Intent
                this.startActivity(intent_complain_courier);
                break;
            case R.id.button_comment_cancel: // 取消按钮
                ExpressThankEvaluateActivity.this.finish();
                break;
            case R.id.button_favorites: // 收藏快递员按钮
                // The database is opened for this single insert and closed right after. The
                // favourite is built from the courier data of the current deal in dealBeingPaid.
                ExpressDatabase db = new ExpressDatabase(
                        MainApplication.getInstance(), false);
                // The favourite is filled field by field from the deal. Its courier phone is also
                // the value the toast reports.
                CourierInfo favoriteCourierInfo = new CourierInfo();
                favoriteCourierInfo
                        .setCourierPhone(MainApplication.dealBeingPaid.getCourierPhone()); // 设置快递员电话号码
                favoriteCourierInfo
                        .setCompanyName(MainApplication.dealBeingPaid.getCompanyName()); // 设置这个快递员的公司名称
                favoriteCourierInfo
                        .setCourierUserId(MainApplication.dealBeingPaid.getCourierUserId()); // 设置快递员用户id
                favoriteCourierInfo
                        .setCourierName(MainApplication.dealBeingPaid.getCourierName()); // 设置快递员姓名
                favoriteCourierInfo
                        .setCompanyId(MainApplication.dealBeingPaid.getState()); // 设置状态
                db.insertFavoriteCourier(favoriteCourierInfo); // 向数据库中添加收藏的快递员
                // Closed right after the one insert, so no database handle stays open while the
                // page lives.
                db.close();
                Toast.makeText(ExpressThankEvaluateActivity.this,
                        "收藏快递员 " + favoriteCourierInfo.getCourierPhone() + " 成功！",
                        Toast.LENGTH_SHORT).show();
                break;
            case R.id.recommend_software: // 分享软件按钮
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_thank_evaluate);

        recommendButton = (Button) this.findViewById(R.id.recommend_software); // 推荐给好友按钮
        submitButton = (Button) this.findViewById(R.id.imagebutton_submit);
        complainButton = (Button) this.findViewById(R.id.button_complain); // 投诉按钮
        cancelButton = (Button) this.findViewById(R.id.button_comment_cancel);// 取消评论按钮
        favoritesButton = (Button) this.findViewById(R.id.button_favorites);// 收藏快递员按钮
        commentEdit = (EditText) this
                .findViewById(R.id.editText_reimburse_cause);
        serviceRatingBar = (RatingBar) this
                .findViewById(R.id.ratingBar_service_attitude);
        creditRatingBar = (RatingBar) this.findViewById(R.id.ratingBar_credit);
        serviceAssessText = (TextView) this
                .findViewById(R.id.textview_service_assess); // 服务态度的评分分数
        fiducialAssessText = (TextView) this
                .findViewById(R.id.textview_fiducial_point_assess); // 信任度的评分分数

        recommendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        complainButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        shareHelper = new ShareHelper(this);

        // getRating returns a float, so a bar whose layout starts at exactly 4 shows "4.0   满意".
        // Any other starting value leaves the text as the layout defines it until a listener
        // changes it.
        if (serviceRatingBar.getRating() == 4) {
            serviceAssessText.setText(serviceRatingBar.getRating() + "   满意");
        }
        if (creditRatingBar.getRating() == 4) {
            fiducialAssessText.setText(creditRatingBar.getRating() + "   满意");
        }

        // Each listener is given this activity so it can update the matching rating field and
        // assess text.
        serviceRatingBar
                .setOnRatingBarChangeListener(new ServiceRatingListener(this));
        creditRatingBar
                .setOnRatingBarChangeListener(new CourierRatingListener(this));

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive this page's window. The
        // field is then cleared, so a later showShareDialog would build a new one.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        super.onDestroy();
    }
}
