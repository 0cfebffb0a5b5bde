/*
 * Shows the courier companies for the current coordinates so the user can pick one, fetching the
 * list through a task. onCreate builds three placeholder entries, prepares a device connection for
 * users who are not logged in when a router address exists, starts loadCompanyList and binds the
 * list to SelectCompanyItemClickListener. loadCompanyList uses LocalCompanyListTask over altTarget
 * for those users and RemoteCompanyListTask over userSession otherwise. Both tasks get
 * ExpressTabActivity's current coordinates and report to SelectCompanyHandler. The no-company
 * button broadcasts and closes, refresh reloads, and onDestroy calls cleanup on altTarget.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.deal.ice.CompanyEntry;
import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.session.AltUploadTarget;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.LocalCompanyListTask;
import com.dorritix.mossp.userclient.util.task.RemoteCompanyListTask;

import java.util.ArrayList;

/**
 * 底层数词识别后快递公司选择界面
 *
 */
public class SelectCompanyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 公司列表适配器
     */
    SelectCompanyListAdapter companyAdapter = null;

    /**
     * 公司名称列表
     */
    private ListView companyList = null;

    /**
     * 非数词返回按钮
     */
    private Button noDictateButton = null;

    /**
     * 刷新按钮
     */
    LinearLayout refreshLayout = null;

    /**
     * 正常显示公司列表
     */
    ArrayList partnerCompanies = new ArrayList();

    /**
     * 合作伙伴列表项
     */
    ArrayList otherCompanies = new ArrayList();

    /**
     * 管辖区域公司列表项
     */
    ArrayList<String> partnerCodes = new ArrayList<String>();


    /**
     * 其他选项列表项
     */
    ArrayList<String> otherCompanyCodes = new ArrayList<String>();

    /**
     * 未登录时使用的连接
     */
    private AltUploadTarget altTarget = null;

    /**
     * 已登录时请求公司列表的数据任务
     */
    RemoteCompanyListTask remoteLoader = null;

    /**
     * 未登录时获取附近快递公司列表的任务
     */
    LocalCompanyListTask localLoader = null;

    /**
     * 合作伙伴项目
     */
    CompanyEntry partnerEntry = null;

    /**
     * 未覆盖区域
     */
    CompanyEntry noCoverageEntry = null;

    /**
     * 其他选项
     */
    CompanyEntry otherEntry = null;

    /**
     * 合作伙伴列表请求结果中对应合作伙伴列表项的查询关键字
     */
    String partnerKey = "partner";

    /**
     * 请求结果中对应编码的查询关键字
     */
    String codeKey = "code";

    /**
     * 选择公司的handler
     */
    private Handler handler = new SelectCompanyHandler(this);

    public void loadCompanyList() {
        // The loading dialog opens first. This method dismisses it itself only when no connection
        // can be made.
        showLoadingDialog("\u6b63\u5728\u52a0\u8f7d\u5feb\u9012\u516c\u53f8\u5217\u8868");
        // No user id means the user is not logged in, so the list comes through the device
        // connection instead of userSession.
        if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
            // 未登录时通过临时连接获取公司列表
            if (altTarget == null) {
                // With no router address, no connection can be built. The dialog closes and a
                // toast appears, and altTarget stays null so a later refresh tries again.
                if (MainApplication.sessionRouterAddress == null) {
                    dismissLoadingDialog();
                    Toast.makeText(
                            SelectCompanyActivity.this,
                            "与服务器连接未建立，请稍后再试",
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    // The connection is created here and the list is requested through it at once.
                    altTarget = new AltUploadTarget(
                            MainApplication.sessionRouterAddress
                    );
                    localLoader = new LocalCompanyListTask(altTarget,
                            handler);
                    // Coordinates are read from ExpressTabActivity's statics on every call, so a
                    // refresh sends the current values.
                    localLoader.setLocation(
                            ExpressTabActivity.curLongitude,
                            ExpressTabActivity.curLatitude
                    );
                    localLoader.execute("");
                }
            } else {
                // An existing connection is reused, so repeated refreshes do not create new ones.
                localLoader = new LocalCompanyListTask(altTarget,
                        handler);
                localLoader.setLocation(
                        ExpressTabActivity.curLongitude,
                        ExpressTabActivity.curLatitude
                );
                localLoader.execute("");
            }
        } else {
            // 已登录时通过用户连接获取公司列表
            remoteLoader = new RemoteCompanyListTask(
                    MainApplication.userSession, handler);
            remoteLoader.setLocation(
                    ExpressTabActivity.curLongitude,
                    ExpressTabActivity.curLatitude
            );
            remoteLoader.execute("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_no_dictate_company:
                LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
                        new Intent("com.on.dictate.company"));
                finish();
                break;
            case R.id.linearLayout_refresh_company:
                // Refresh repeats the whole load, including the login check, so a login made
                // meanwhile switches to userSession.
                loadCompanyList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        partnerEntry = new CompanyEntry();
        // The three placeholders exist before loadCompanyList starts the task, and the ids -1, -2
        // and -3 tell them apart.
        partnerEntry.id = -1;
        partnerEntry
                .name = "\u5600\u55d2\u5408\u4f5c\u4f19\u4f34";
        noCoverageEntry = new CompanyEntry();
        noCoverageEntry.id = -2;
        noCoverageEntry.name = "此区域暂无,敬请期待";
        otherEntry = new CompanyEntry();
        otherEntry.id = -3;
        otherEntry.name = "其他";
        if (TextUtils.isEmpty(PrefsUtil.getUserId())) {
            // Without a device key, altTarget stays null, and loadCompanyList shows the connection
            // toast.
            if (MainApplication.sessionRouterAddress != null) {
                // Created here, so the first loadCompanyList call takes its reuse branch. The
                // creating branch there only runs if the address was still null at this point.
                altTarget = new AltUploadTarget(MainApplication.sessionRouterAddress);
            }
        }
        // Loading starts before the views below are found and the adapter is attached.
        loadCompanyList();
        noDictateButton = (Button) findViewById(R.id.button_no_dictate_company);
        companyList = (ListView) findViewById(R.id.listview_company);
        refreshLayout = (LinearLayout) findViewById(R.id.linearLayout_refresh_company);
        companyAdapter = new SelectCompanyListAdapter(this, this);
        companyList.setAdapter(companyAdapter);
        companyList
                .setOnItemClickListener(new SelectCompanyItemClickListener(this));
        noDictateButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Only the guest path ever creates altTarget, so a logged-in visit skips cleanup.
        if (altTarget != null) {
            // Only the device connection created by this screen is closed. userSession is left
            // open.
            altTarget.cleanup();
        }
        // Cleanup runs before the superclass teardown.
        super.onDestroy();
    }
}
