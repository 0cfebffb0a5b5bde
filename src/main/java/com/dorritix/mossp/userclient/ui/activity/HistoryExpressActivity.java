/*
 * Shows past express deals, read once from ExpressDatabase in onCreate, and shows an empty-state
 * layout instead of the list when there are none. The adapter and the item-click, long-click,
 * delete, cancel and back listeners are separate classes, each given this activity. Item clicks
 * are wired only when MainApplication.historyFromCurrentDeals is false, and deletion asks first
 * through showDeleteConfirmDialog.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.TransactionDetail;
import com.dorritix.mossp.userclient.util.CustomDialog;
import com.dorritix.mossp.userclient.util.DialogBuilder;

import java.util.ArrayList;

/**
 * 历史快递单的页面
 */
public class HistoryExpressActivity extends BaseActivity {

    /**
     * 快递单列表
     */
    ListView listView = null;

    /**
     * 返回按钮
     */
    private Button returnButton = null;

    /**
     * 无历史快递单提示布局
     */
    LinearLayout noDataLayout = null;

    /**
     * 历史快递单列表适配器
     */
    HistoryExpressAdapter adapter = null;

    /**
     * 历史快递单列表
     */
    ArrayList<TransactionDetail> items = null;

    String selectedExpressId = null;

    int companyId = 0;

    int selectedPosition = 0;

    String[] expressIds = null;

    /**
     * 生成并显示删除确认对话框
     */
    final void showDeleteConfirmDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        // The message has no format specifiers, so the channel name passed in does not appear in
        // the text.
        String content = String.format("您确定要删除吗?",
                MainApplication.channelName);
        builder.setMessage(content);
        builder.setTitle(R.string.text_hint);
        // Confirm and cancel are handled by listener objects given this activity, so any change to
        // the list happens there.
        builder.setPositiveButton(R.string.text_affirm,
                new HistoryExpressDeleteListener(this));
        builder.setNegativeButton(R.string.text_cancel,
                new HistoryExpressCancelListener(this));
        CustomDialog dialog = builder.create();
        // Not cancelable, so the back key cannot close the dialog. The user must choose confirm or
        // cancel.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history_express);
        returnButton = (Button) this.findViewById(R.id.button_history_return);
        listView = (ListView) this.findViewById(R.id.listview_indent_info);
        noDataLayout = (LinearLayout) this
                .findViewById(R.id.linearLayout_history_no_data);

        ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(),
                true);
        // The history is read only here, and the database is closed straight after. Later database
        // changes do not reach this list unless something reloads items.
        items = db.getHistoryDeals(); // 获得数据库中的历史快递信息
        db.close();

        adapter = new HistoryExpressAdapter(this, this);
        listView.setAdapter(adapter);
        // Zero rows swaps the list for the no-data layout. Otherwise the list is shown and the
        // adapter is told its data has changed.
        if (items.size() == 0) // 没有数据
        {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        else {
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

        // When history is opened from the current deals, rows do not respond to normal clicks.
        if (!MainApplication.historyFromCurrentDeals)
        {
            listView.setOnItemClickListener(new HistoryExpressItemClickListener(
                    this));
        }

        // Registered whatever historyFromCurrentDeals is; only the item click listener depends on it.
        listView.setOnItemLongClickListener(new HistoryExpressItemLongClickListener(
                this));

        // Back is handled by a listener object given this activity rather than by an inline
        // handler.
        returnButton
                .setOnClickListener(new HistoryExpressBackListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
