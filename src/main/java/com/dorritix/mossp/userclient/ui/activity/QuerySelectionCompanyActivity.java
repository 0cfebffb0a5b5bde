/*
 * Suggests courier companies for a waybill number and, once one is chosen, records the query and
 * opens the query result screen. loadAndMatchCompanies takes the number from
 * QueryExpressInfoActivity.queryExpressId and loads all companies and their number rules from the
 * database. matchCompanies then moves up to three companies whose rule regexes fit the number into
 * matchedCompanies, leaving the rest in unmatchedCompanies. The matched companies show in a list
 * and the rest in a collapsible grid, each through an adapter given this activity. selectCompany
 * inserts or updates the stored record, starts ExpressQueryActivity with the choice, broadcasts an
 * update and closes.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.CompanyIdRule;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * 显示匹配到可能的快递公司界面
 *
 */
public class QuerySelectionCompanyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 打开此Activity的类型
     */
    public static int queryEntryMode = -1;

    /**
     * 返回按钮布局
     */
    private RelativeLayout returnLayout = null;

    /**
     * 返回按钮
     */
    private Button returnButton = null;

    /**
     * 匹配列表ListView
     */
    private ListView matchedList = null;

    /**
     * 未匹配列表展开收缩触发区域
     */
    private RelativeLayout unmatchedToggleLayout = null;

    /**
     * 其他快递公司标题
     */
    private TextView otherCompanyText = null;

    /**
     * 下拉收缩指示图
     */
    private ImageView indicatorImage = null;

    /**
     * 未匹配公司列表
     */
    private GridView unmatchedGrid = null;

    /**
     * 匹配到的运单记录
     */
    private ArrayList matchedRecords = null;

    /**
     * 匹配到的快递公司
     */
    ArrayList matchedCompanies = new ArrayList();

    /**
     * 未匹配到的快递公司
     */
    ArrayList unmatchedCompanies = new ArrayList();

    /**
     * 所有公司的规则
     */
    private ArrayList allCompanyRules = new ArrayList();

    /**
     * 运单号
     */
    String expressNumber = null;

    /**
     * 匹配公司列表的适配器
     */
    CompanyListAdapter matchedAdapter = null;

    /**
     * 非匹配公司列表的适配器
     */
    private UnmatchedCompanyGridAdapter unmatchedAdapter = null;

    /**
     * 列表是否已经展开
     */
    private boolean unmatchedExpanded = false;

    /**
     * Only the return views and the grid's toggle area get click handling here. The item listeners
     * are set in loadAndMatchCompanies.
     */
    public void initViews() {
        matchedList = (ListView) findViewById(R.id.listview_querycompany_matched);
        returnLayout = (RelativeLayout) findViewById(R.id.layout_return);
        returnButton = (Button) findViewById(R.id.btn_return);
        unmatchedToggleLayout = (RelativeLayout) findViewById(R.id.relativelayout_showquerycompany_unmatched);
        otherCompanyText = (TextView) findViewById(R.id.textview_otherexpresscompany);
        indicatorImage = (ImageView) findViewById(R.id.imageview_indicator_unmatchedcompany);
        unmatchedGrid = (GridView) findViewById(R.id.gridview_querycompany_unmatched);
        returnLayout.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        unmatchedToggleLayout.setOnClickListener(this);
    }

    /**
     * expressNumber must be set by the caller before this runs, because matchCompanies calls
     * matches on it.
     */
    public void loadAndMatchCompanies() {
        expressNumber = QueryExpressInfoActivity.queryExpressId;
        // 读取所有公司及其运单号规则
        ExpressDatabase database = new ExpressDatabase(
                MainApplication.getInstance(), true);
        // unmatchedCompanies starts as the full company list, and matchCompanies removes every
        // match from it, so a company is never in both lists.
        unmatchedCompanies = database.getAllCompanies();
        // 将所有规则放置在规则集合中
        allCompanyRules = database.getCompanyIdRules();
        database.close();
        // 首先进行公司的匹配
        matchCompanies();
        matchedAdapter = new CompanyListAdapter(this,
                QuerySelectionCompanyActivity.this);
        matchedList.setAdapter(matchedAdapter);
        unmatchedAdapter = new UnmatchedCompanyGridAdapter(
                QuerySelectionCompanyActivity.this);
        unmatchedGrid.setAdapter(unmatchedAdapter);
        // With matches, the grid keeps its layout visibility and onClick toggles it. With none,
        // the matched list and arrow are hidden, the header switches to the general company title,
        // and the grid shows at once if any companies exist.
        if (matchedCompanies.size() > 0) {
            // 可以匹配到公司
            matchedAdapter.notifyDataSetChanged();
        } else {
            // 不能匹配到公司,将匹配公司列表隐藏
            matchedList.setVisibility(View.GONE);
            otherCompanyText.setText(R.string.text_expresscompany);
            indicatorImage.setVisibility(View.GONE);
            if (unmatchedCompanies.size() > 0) {
                unmatchedGrid.setVisibility(View.VISIBLE);
                unmatchedAdapter.notifyDataSetChanged();
            }
        }
        // 设置未匹配公司点击的监听事件
        unmatchedGrid
                .setOnItemClickListener(new CompanySelectByGridListener(this));
        matchedList.setOnItemClickListener(new CompanySelectByListListener(this));
    }

    @Override
    public void onClick(View v) {
        // 若有匹配公司记录，则点击上下拉任务栏用于展开匹配公司的下拉栏
        if (v.getId() == R.id.relativelayout_showquerycompany_unmatched) {
            // The toggle only works when there are matches. Otherwise the grid was already shown
            // by loadAndMatchCompanies and clicks here do nothing.
            if (matchedCompanies.size() > 0) {
                if (unmatchedExpanded) {
                    unmatchedExpanded = false;
                    indicatorImage
                            .setBackgroundResource(R.drawable.img_indicator);
                    unmatchedGrid.setVisibility(View.GONE);
                } else {
                    unmatchedExpanded = true;
                    indicatorImage
                            .setBackgroundResource(R.drawable.img_indicator_expaned);
                    // Expanding with no remaining companies flips the arrow but leaves the grid
                    // hidden.
                    if (unmatchedCompanies.size() > 0) {
                        unmatchedGrid.setVisibility(View.VISIBLE);
                        unmatchedAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (v.getId() == R.id.btn_return) {
            // queryEntryMode is static, so leaving through either return view resets it to -1
            // before the next launch.
            queryEntryMode = -1;
            finish();
        }
        if (v.getId() == R.id.layout_return) {
            queryEntryMode = -1;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_selection_company);
        initViews();
        loadAndMatchCompanies();
        // Mode 0 is logged as a successful scan. The same mode later tags a newly inserted record
        // with scanMode.
        if (queryEntryMode == 0) {
            MainApplication.uploadDeviceEvent(TrackingEvents.scanIdOk);
        }
    }

    /**
     * 匹配公司
     */
    public void matchCompanies() {
        // 开始匹配公司
        for (int i = 0; i < allCompanyRules.size(); i++) {
            // Rules are tried in their stored order, so when more than three could match, the
            // companies of the earliest matching rules win.
            CompanyIdRule companyIdRule = (CompanyIdRule) allCompanyRules
                    .get(i);
            // String.matches needs the whole number to fit the regex, not just part of it. A rule
            // of \d{12} matches a 12-digit number but not a 13-digit one.
            if (expressNumber.matches(companyIdRule.getRegex())) {
                // 该规则与快递编号匹配上，找到公司并显示出来
                Iterator companyIterator = unmatchedCompanies.iterator();
                while (companyIterator.hasNext()) {
                    QueryCompany unmatchedCompany = (QueryCompany) companyIterator
                            .next();
                    // A company already moved by an earlier rule is no longer in the list. It is
                    // not added twice, and that rule adds nothing.
                    if (companyIdRule.getCompanyId() == unmatchedCompany
                            .getRecordId()) {
                        // 该公司能与该规则匹配上
                        matchedCompanies.add(unmatchedCompany);
                        // Removal goes through the list rather than the iterator. The break right
                        // after it keeps the loop from advancing that iterator again, which would
                        // throw ConcurrentModificationException.
                        unmatchedCompanies.remove(unmatchedCompany);
                        break;
                    }
                }
            }
            // 最多匹配三个公司
            if (matchedCompanies.size() == 3) {
                break;
            }
        }
    }

    /**
     * 选择公司后跳转到查询结果界面
     *
     * @param selectCompanyItem 选择的公司
     */
    public void selectCompany(final QueryCompany selectCompanyItem) {
        // 选择公司，进行查询界面的跳转与消息的存储
        MobclickAgent.onEvent(QuerySelectionCompanyActivity.this,
                UserClientActions.expressQuery);
        ExpressDatabase database = new ExpressDatabase(
                MainApplication.getInstance(), false);
        // The existing records for this number decide between updating and inserting.
        matchedRecords = database.getExpressOrdersById(expressNumber);
        SimpleDateFormat timerFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The close time is the device's local time in the pattern above.
        String curTime = timerFormat.format(new Date());
        // 将该记录存入数据库
        QueryExpress newExpressRecord = new QueryExpress();
        // An update writes the company and time only, so the entry mode stored when the record was
        // first inserted is kept.
        if (matchedRecords.size() > 0) {
            // 已有该运单记录，仅更新
            newExpressRecord.setExpressId(expressNumber);
            newExpressRecord.setCompanyName(selectCompanyItem.getName());
            newExpressRecord.setCloseTime(curTime);
            newExpressRecord.setCompanyId(selectCompanyItem.getRecordId());
            newExpressRecord.setCompanyCode(selectCompanyItem.getCode());
            database.updateExpressOrderStatus(newExpressRecord);
        } else {
            // 没有该运单记录，插入新纪录
            newExpressRecord.setExpressId(expressNumber);
            newExpressRecord.setCloseTime(curTime);
            newExpressRecord.setCompanyId(selectCompanyItem.getRecordId());
            newExpressRecord.setCompanyName(selectCompanyItem.getName());
            newExpressRecord.setCompanyCode(selectCompanyItem.getCode());
            // When queryEntryMode is neither 0 nor 1, the new record is inserted with no
            // entry mode set.
            if (queryEntryMode == 0) {
                newExpressRecord.setIndentExpressId(MainApplication.scanMode);
            } else if (queryEntryMode == 1) {
                newExpressRecord.setIndentExpressId(MainApplication.editMode);
            }
            database.insertExpressOrder(newExpressRecord);
        }
        // The database is closed before leaving, on both the update and insert paths.
        database.close();
        Intent toQueryInfoIntent = new Intent(this,
                ExpressQueryActivity.class);
        Bundle queryInfoBundle = new Bundle();
        // ExpressQueryActivity receives the choice under these four keys, so a renamed key must be
        // read under the same name there.
        queryInfoBundle.putString("id", expressNumber);
        queryInfoBundle.putInt("companyid", selectCompanyItem.getRecordId());
        queryInfoBundle.putString("companycode", selectCompanyItem.getCode());
        queryInfoBundle.putInt("querymode", selectCompanyItem.getQueryMode());
        toQueryInfoIntent.putExtras(queryInfoBundle);
        startActivity(toQueryInfoIntent);
        // Sent after the record is written, so listeners of this action find the stored query.
        LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(
                new Intent("com.remind.update_express.broadcast"));
        // Finishing means back from the query result skips this selection screen.
        finish();

    }
}
