/*
 * Lists cash vouchers that can be applied to a payment and, unless
 * MainApplication.browseVouchersOnly is set, lets a tap pick one for the payment page. Loading
 * goes through LoadVoucherTask, which gets the shared vouchers list and a GetVoucherHandler bound
 * to this activity, while the adapter is built from this activity. A user with a stored user ID
 * gets a load straight away in onCreate, and the "get usable vouchers" layout starts a reload.
 * Choosing a voucher writes its label and amount into static fields of UserPaymentMannerActivity,
 * broadcasts a local intent so the payment page updates, and closes.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.task.LoadVoucherTask;

import java.util.ArrayList;

import app.deal.ice.RecordEntry;

/**
 * 获取快递现金券的页面
 */
public class GetExpressVoucherActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 加载可用现金券信息的异步任务
     */
    private LoadVoucherTask voucherTask = null;

    /**
     * 现金券列表
     */
    ArrayList<RecordEntry> vouchers = new ArrayList<RecordEntry>();

    /**
     * 现金券列表适配器
     */
    VoucherListAdapter adapter = null;

    /**
     * 现金券列表控件
     */
    ListView listView = null;

    /**
     * 返回按钮
     */
    private Button returnButton = null;

    /**
     * 点此获取可用现金卷布局
     */
    LinearLayout voucherLayout = null;

    /**
     * 本页无现金券提示文本View
     */
    TextView noDataText = null;

    /**
     * Given to every LoadVoucherTask built here, so results from either the first load or a reload
     * come back through the same handler.
     */
    private Handler handler = new GetVoucherHandler(
            GetExpressVoucherActivity.this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_get_express_voucher_return:
                this.finish();
                break;
            case R.id.linearLayout_express_on_usable_voucher:// 点此获取可用现金卷
                // The same list object is handed to each new task. Clearing it first drops entries
                // from an earlier load so they are not shown twice.
                vouchers.clear();
                voucherTask = new LoadVoucherTask(vouchers, handler,
                        MainApplication.userSession);
                // The loading dialog comes up before the task starts, as in onCreate.
                this.showLoadingDialog(this.getString(R.string.text_load_data));
                voucherTask.execute("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_get_express_voucher);
        System.out.println("GetExpressVoucherActivity onCreate");
        listView = (ListView) this
                .findViewById(R.id.listview_get_express_voucher);
        returnButton = (Button) findViewById(R.id.button_get_express_voucher_return);
        voucherLayout = (LinearLayout) findViewById(R.id.linearLayout_express_on_usable_voucher);
        noDataText = (TextView) this
                .findViewById(R.id.textview_current_no_data);
        // The adapter gets this activity twice and no list, so its data comes through the activity
        // rather than a list argument.
        adapter = new VoucherListAdapter(this, this);

        listView.setAdapter(adapter);
        returnButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        voucherLayout.setOnClickListener(this);

        // Being logged in is judged only by a non-empty stored user ID. TextUtils.isEmpty treats
        // null and "" the same, so either one takes the not-logged-in branch.
        if (!TextUtils.isEmpty(PrefsUtil.getUserId())) {
            voucherTask = new LoadVoucherTask(vouchers, handler,
                    MainApplication.userSession);
            this.showLoadingDialog(this.getString(R.string.text_load_data));
            voucherTask.execute("");
        }
        else { // 如果没有登录
            // Not logged in: the list is hidden and the voucher layout shows the no-usable-voucher
            // hint instead.
            listView.setVisibility(View.GONE);
            voucherLayout.setVisibility(View.VISIBLE);
            noDataText.setText(this.getResources().getString(
                    R.string.text_on_usable_voucher)); // 提示没有可用现金券
            // Makes the hint layout unclickable, so onClick cannot start a load for a user with no
            // ID.
            voucherLayout.setClickable(false);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // In browse-only mode taps do nothing, so the payment page's selection is left unchanged.
        if (!MainApplication.browseVouchersOnly)
        {
            // The row index comes from the ViewHolder tag the adapter put on the row, not from the
            // position argument.
            VoucherViewHolder holder = (VoucherViewHolder) view.getTag();
            RecordEntry voucher = (RecordEntry) adapter
                    .getItem(holder.position);
            // The voucher's label is used as its ID. Both values go into static fields that the
            // payment page reads after the broadcast below.
            UserPaymentMannerActivity.voucherId = voucher.label; // 更新选中的现金券的ID
            UserPaymentMannerActivity.voucherAmount = voucher.amount;
            LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent(
                    "com.select.voucher.update.payment.broadcast")); // 发送广播通知支付页面更新选中的现金券
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        System.out.println("GetExpressVoucherActivity onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        System.out.println("GetExpressVoucherActivity onStart");

        super.onStart();
    }

}
