/*
 * Keeps one SQLite connection, opened through ExpressDbHelper, and maps the rows of its tables to
 * and from the app's model objects. The tables cover companies, tracked orders, express messages
 * and their details, addresses, favourite couriers, history deals, system messages, config, script
 * definitions, send-express history and goods. Every method is synchronized on the instance, so
 * calls on one ExpressDatabase never overlap. Once database is null, every method that checks it
 * returns an empty list, null or an empty string, or does nothing; database is null when opening
 * fails in the constructor and after close. Readers query, walk the cursor from first row to last
 * building one object per row, then close the cursor. Writers build ContentValues whose
 * column-to-getter pairing must mirror the column-to-setter pairing the matching reader uses.
 */
package com.dorritix.mossp.userclient.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.app.PreferenceKeys;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.TrackingEvents;
import com.dorritix.mossp.userclient.util.UserClientActions;
import com.dorritix.mossp.userclient.util.task.SavePickupAddressTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据库访问类，包含对表的增删改查操作
 *
 */
public class ExpressDatabase
{
	/** 数据库对象 */
	private SQLiteDatabase database;
	/** Sqlite数据库帮助类 */
	private ExpressDbHelper dbHelper;
	/**
	 * Holds the task most recently created by insertFavoriteCourier; each call replaces it with a
	 * new one, and no other method reads it.
	 */
	private SavePickupAddressTask syncTask = null;
	
	/**
	 * 构造方法: 打开数据库
	 * @param readOnly
	 * 			为true时以只读方式获取数据连接，否则以写方式获取
	 * @param context
	 * 			当前上下文
	 */
	public ExpressDatabase(Context context ,boolean readOnly)
	{
		// Any exception from opening is printed and swallowed, which leaves database null. The
		// object is still usable, but every method that checks database then returns an empty
		// result or does nothing, so callers cannot tell a failed open from an empty table.
		try
		{
			openDatabase(context, readOnly);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
	}
	
	/**
	 * 通过"id获取快递公司详细信息"
	 * @param id 快递公司记录ID
	 * @return 返回对应该id的QueryCompany基本属性类
	 */
	public synchronized QueryCompany getCompanyById(int id) 
	{
		// With no database the result is null, the same as when no row matches, so callers see
		// both cases as an unknown company.
		if (database == null)
			return null;
		
		// The id is bound as a string argument and compared against the id column, which
		// insertCompany fills from getRecordId.
		Cursor targetCompany = database.query("querycompany", 
				null, 
				QueryCompany.idColumn + " = ?", 
				new String[]{String.valueOf(id)}, 
				null, 
				null, 
				null);
		// Only the first matching row is mapped; any further rows with the same id are ignored.
		// The cursor is closed on both branches before returning.
		if (targetCompany != null && targetCompany.getCount() > 0) 
		{
			targetCompany.moveToFirst();
			QueryCompany company = new QueryCompany();
			company.setRecordId(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.idColumn)));
			company.setName(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.nameColumn)));
			company.setQueryUrl(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.queryUrlColumn)));
			company.setOrderSeq(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.orderSeqColumn)));
			company.setCode(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.codeColumn)));
			company.setPhoneNum(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.phoneNumColumn)));
			company.setQueryMode(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.queryModeColumn)));
			company.setOnlineOrder(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.onlineOrderColumn)));
			company.setOrdPortalUrl(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.ordPortalUrlColumn)));
			company.setOrdServiceUrl(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.ordServiceUrlColumn)));
			// 返回对应该id的QueryCompany基本属性类
			targetCompany.close();
			return company;
		}
		else 
		{
			if (targetCompany != null) 
			{
				targetCompany.close();
			}
			return null;
		}
	}
	
	/**
	 * 根据取件地址获取对应的区域信息
	 */
    public synchronized String getAddressArea(String address)
    {
        // With no database the result is the empty string, but when no row matches it stays null,
        // so callers must handle both values.
        if (database == null)
            return "";

        String field = null;

        // Looks up by the pickupAddr column and reads the area of the first match.
        // updateAddressArea writes the same column pair.
        Cursor rstCur = database.query("myaddress", null, PickupAddress.pickupAddrColumn + " = ?",
                new String[]{address}, null, null, null);

        if (rstCur != null && rstCur.getCount() > 0)
        {
            rstCur.moveToFirst();
            field = rstCur.getString(rstCur.getColumnIndex(PickupAddress.areaColumn));
        }

        if (rstCur != null)
        {
            rstCur.close();
        }

        return field;
    }
	
	/**
	 * 获取保存在本地的所有地址信息
	 * @return ArrayList<address>地址数据
	 */
	public synchronized ArrayList getAllAddresses()
	{
		// The list is created before the null check, so callers always get a non-null list,
		// possibly empty.
		ArrayList addressRecords = new ArrayList();

		if (database == null)
			return addressRecords;

		// Sorted by id descending, so the row with the largest id comes first; getLatestAddress
		// uses the same order and takes only that first row.
		Cursor rstCur = database.query("myaddress", null, null, null, null, null, PickupAddress.idColumn + " desc");
		// On an empty cursor moveToFirst fails and isAfterLast reports true, so the loop body
		// never runs and the list stays empty.
		rstCur.moveToFirst();

		while (!rstCur.isAfterLast())
		{
			// Each row becomes a new PickupAddress with all six stored fields, including the
			// record id that updateAddress and deleteAddress select by.
			PickupAddress curAddress = new PickupAddress();
			curAddress.setRecordId(rstCur.getInt(rstCur.getColumnIndex(PickupAddress.idColumn)));
			curAddress.setPickupAddr(rstCur.getString(rstCur.getColumnIndex(PickupAddress.pickupAddrColumn)));
			curAddress.setPickupAddrDetail(rstCur.getString(rstCur.getColumnIndex(PickupAddress.pickupAddrDetailColumn)));
			curAddress.setLongitude(rstCur.getDouble(rstCur.getColumnIndex(PickupAddress.longitudeColumn)));
			curAddress.setLatitude(rstCur.getDouble(rstCur.getColumnIndex(PickupAddress.latitudeColumn)));
			curAddress.setArea(rstCur.getString(rstCur.getColumnIndex(PickupAddress.areaColumn)));
			addressRecords.add(curAddress);
			rstCur.moveToNext();
		}

		if (rstCur != null)
		{
			rstCur.close();
		}

		return addressRecords;
	}

	/**
	 * 以读写或只读方式链接数据库
	 * @param context
	 * @param readOnly
	 */
	public synchronized void openDatabase(Context context, boolean readOnly)
	{
		// A new helper is built on every call, with the helper's own name and version constants
		// and a null cursor factory.
		dbHelper = new ExpressDbHelper(context, ExpressDbHelper.databaseName, null, ExpressDbHelper.databaseVersion);
		// readOnly only chooses which accessor supplies the connection; none of the write methods
		// here consult it.
		if (readOnly)
		{
			this.database = dbHelper.getReadableDatabase();
		}
		else
		{
			this.database = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * 插入快递公司导入页面JS定义信息到数据库
	 * @param txtRec
	 */
	public synchronized void insertImportJsDefine(TextRecord txtRec)
	{
		// The four generic fields of TextRecord go into code, portalURL, injectURL and jsContnet
		// in that order. getImportJsDefines and getAllImportJsDefines read them back in the same
		// order, so both sides must change together.
		if (database != null)
		{
			ContentValues values = new ContentValues();
			values.put("code", txtRec.getFirst());
			values.put("portalURL", txtRec.getSecond());
			values.put("injectURL", txtRec.getThird());
			values.put("jsContnet", txtRec.getFourth());
			
			// Rows are only appended, and nothing here replaces an earlier definition with the
			// same code. getImportJsDefines can therefore return several entries for one code
			// unless clearImportJsDefines runs first.
			this.database.insert("eimportjsdefine", null, values);
		}
	}
	
	/**
	 * 快递查询JS定义解析后内容存入数据库 
	 * @param txtRecAlt
	 */
	public synchronized void insertExpressJsDefine(TextRecordAlt txtRecAlt)
	{
		// Same layout as insertImportJsDefine, but keyed by partnerCode from getFirst;
		// getExpressJsDefines filters on that column, and clearExpressJsDefines is what empties
		// the table.
		if (database != null)
		{
			ContentValues values = new ContentValues();
			values.put("partnerCode", txtRecAlt.getFirst());
			values.put("portalURL", txtRecAlt.getSecond());
			values.put("injectURL", txtRecAlt.getThird());
			values.put("jsContnet", txtRecAlt.getFourth());
			
			this.database.insert("equeryExpressDefine", null, values);
		}
	}
	
	/**
	 * 快递公司判定规则表插入新记录
	 * @param companyIdRule
	 */
	public synchronized void insertCompanyIdRule(CompanyIdRule companyIdRule)
	{
		if (database != null)
		{
			ContentValues values = new ContentValues();
			// The company id is stored in the company id column, and getCompanyIdRules reads it
			// back into setCompanyId.
			values.put(CompanyIdRule.companyIdColumn, companyIdRule.getCompanyId());
			values.put(CompanyIdRule.regexRuleColumn, companyIdRule.getRegex());
			
			// Rules are appended only; clearCompanyIdRules is the way shown here to drop earlier
			// rules before storing a fresh set.
			this.database.insert("expresscompanyidrule", null, values);
		}
	}
	
	/**
	 * 插入快递查询推送消息明细表
	 * @param expressQueryInfo
	 */
	public synchronized void insertExpressMsgDetail(ExpressQueryInfo expressQueryInfo)
	{
		if (database != null)
		{
			ContentValues values = new ContentValues();
			// Each column is written from the getter whose matching setter getExpressMsgDetails
			// uses on read. For example, pushTime comes from getCompanyName and goes back into
			// setCompanyName. Keep both sides aligned when adding a field.
			values.put("msgID", expressQueryInfo.getExpressNo());
			values.put("pushTime", expressQueryInfo.getCompanyName());
			values.put("msgType", expressQueryInfo.getState());
			values.put("voiceResourceID", expressQueryInfo.getCourierPhone());
			values.put("msgContent", expressQueryInfo.getCourierName());
			values.put("msgState", expressQueryInfo.getPackageCount());
			// transID is filled from getRemark, and both getExpressMsgDetails and
			// deleteExpressMsgDetails select by transID, so a detail row belongs to whatever value
			// getRemark held.
			values.put("transID", expressQueryInfo.getRemark());
			values.put("voiceDuration", expressQueryInfo.getPriority());
			values.put("fromSystem", expressQueryInfo.getFlag());

			// Failures are not reported to the caller: the returned row id is discarded and
			// anything thrown is only printed.
			try
			{
				this.database.insert("expressmsgdetail", null, values);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * 插入新的快递记录
	 * @param expressMsg
	 */
	public synchronized void insertExpressMsg(ExpressDetail expressMsg)
	{
		if (database != null)
		{
			// Columns are paired with getters exactly as getExpressMsg, getAllExpressMsgs and
			// getActiveExpressMsgs pair them with setters (lastmsg with CompanyName, pickupAddr
			// with CourierPhone, and so on), so an object comes back from a round trip with the
			// same field values.
			ContentValues values = new ContentValues();
			// transID, taken from getExpressNo, is the key that updateExpressMsg,
			// updateExpressMsgCount, updateExpressMsgInfo, getExpressMsg and deleteExpressMsg all
			// match on.
			values.put("transID", expressMsg.getExpressNo());
			values.put("lastmsg", expressMsg.getCompanyName());
			values.put("courierUserID", expressMsg.getCourierName());
			values.put("pickupAddr", expressMsg.getCourierPhone());
			values.put("pickupAddrDetail", expressMsg.getStartTime());
			values.put("packageNum", expressMsg.getPackageNum());
			values.put("startTime", expressMsg.getPickupAddr());
			values.put("deadLine", expressMsg.getDeadline());
			values.put("voiceResourceID", expressMsg.getFee());
			values.put("companyName", expressMsg.getAddress());
			values.put("courierName", expressMsg.getVoiceId());
			values.put("courierPhoneNum", expressMsg.getOrderTime());
			// istransinfoready is taken from getPackageCount. getActiveExpressMsgs lists only rows
			// where it is 1, and updateExpressMsgInfo changes only rows where it is 0.
			values.put("istransinfoready", expressMsg.getPackageCount());
			values.put("newcount", expressMsg.getUnreadCount());
			values.put("pushTime", expressMsg.getExpressId());
			values.put("createTime", expressMsg.getTransId());

			// As in insertExpressMsgDetail, the row id is discarded and anything thrown is
			// printed, so the caller never learns whether the row was stored.
			try
			{
				this.database.insert("expressmsg", null, values);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
    public synchronized void insertSystemMsg(SystemMessage sysMsg)
    {
        if (database != null)
        {
            // Columns use SystemMessage's own name constants, and getSystemMsgs and
            // getSystemMsgSummary read the same constants back. The unread column holds whatever
            // getUnread returns, and the summary later compares it with SystemMessage.YES.
            ContentValues values = new ContentValues();
            values.put(SystemMessage.msgIdColumn, sysMsg.getMsgId());
            values.put(SystemMessage.msgTimeColumn, sysMsg.getMsgTime());
            values.put(SystemMessage.msgTypeColumn, sysMsg.getMsgType());
            values.put(SystemMessage.msgContentColumn, sysMsg.getMsgContent());
            values.put(SystemMessage.msgTitleColumn, sysMsg.getMsgTitle());
            values.put(SystemMessage.isUnreadColumn, sysMsg.getUnread());
            values.put(SystemMessage.msgStateColumn, sysMsg.getState());
            
            // Insert errors are printed and dropped; the row id is not returned.
            try
            {
                this.database.insert("expresssystemmsg", null, values);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

	/**
	 * The row is keyed by the trans-id column, which is filled from getTransId. getGoodsDetails
	 * and deleteGoodsDetail match on that same column, so they must be given this value.
	 */
	public synchronized void insertGoodsDetail(GoodsItem item)
    {
        if (database != null)
        {
            ContentValues values = new ContentValues();
            values.put(GoodsItem.transIdColumn, item.getTransId());
            values.put(GoodsItem.goodsNameColumn, item.getGoodsName());
            values.put(GoodsItem.goodsImgUrlColumn, item.getGoodsImgUrl());

            // One row is appended per call, so storing the same item twice yields two rows, which
            // getGoodsDetails returns and deleteGoodsDetail removes together.
            this.database.insert("goodsdetail", null, values);
        }
    }


	/**
	 * 插入历史快递记录 或者 历史下单记录
	 * @param history
	 */
	public synchronized void insertHistoryDeal(TransactionDetail history)
	{
		// The column-to-getter pairing mirrors getHistoryDeals' column-to-setter pairing; for
		// example, transID comes from getCourierUserId and is read back into setCourierUserId.
		// deleteHistoryDeal matches transID, so it must be given that getCourierUserId value.
		ContentValues values = new ContentValues();
		values.put("transID", history.getCourierUserId());
		values.put("courierUserID", history.getPickupAddr());
		values.put("startTime", history.getPickupAddrDetail());
		values.put("deadLine", history.getStartTime());
		values.put("packageNum", history.getPackageNum());
		values.put("courierName", history.getDeadline());
		values.put("companyName", history.getVoiceResourceId());
		values.put("phoneNum", history.getCompanyName());
		// close_time is filled from getCourierName, and getHistoryDeals sorts by close_time
		// descending, so this getter's value decides the list order.
		values.put("close_time", history.getCourierName());
		values.put("fee", history.getCourierPhone());
		values.put("expressid", history.getPushTime());
		values.put("address", history.getCreateTime());
		values.put("pickupAddrDetail", history.getLastMsg());
		values.put("voiceResourceID", history.getExpressId());
		values.put("voucherValue", history.getRemark());
		values.put("companyID", history.getCompanyId());

		database.insert("historyDeal", null, values);

	}
	
	/**
	 * 添加地址到my address表
	 * @param address
	 */
	public synchronized void insertAddress(PickupAddress address)
	{
		if (database != null)
		{
			// The record id is not written here. Whatever value the row ends up holding in the id
			// column is what getAllAddresses returns and what updateAddress and deleteAddress
			// later select by.
			ContentValues values = new ContentValues();
			values.put(PickupAddress.pickupAddrColumn, address.getPickupAddr());
			values.put(PickupAddress.pickupAddrDetailColumn, address.getPickupAddrDetail());
			values.put(PickupAddress.longitudeColumn, address.getLongitude());
			values.put(PickupAddress.latitudeColumn, address.getLatitude());
			values.put(PickupAddress.areaColumn, address.getArea());
			// An address text that is already stored is inserted again as a new row;
			// getAddressArea then reads the area of the first matching row the query returns.
			this.database.insert("myaddress", null, values);
		}
	}

	/**
	 * 添加常用快递员信息，并在后台同步到服务端
	 */
	public synchronized void insertFavoriteCourier(CourierInfo item) 
	{
		// Columns pair with getters as getFavoriteCouriers pairs them with setters: courierUserID
		// holds getCourierName and phoneNum holds getCourierUserId. deleteFavoriteCourier matches
		// courierUserID, so it needs the getCourierName value.
		ContentValues values = new ContentValues();
		values.put("courierUserID", item.getCourierName());
		values.put("courierName", item.getCourierPhone());
		values.put("companyName", item.getCompanyName());
		values.put("phoneNum", item.getCourierUserId());
		values.put("companyid", item.getCompanyId());
		// The insert result is not checked, so the analytics event and the sync task below follow
		// whether or not the row was stored.
		database.insert("MyFavoriteCourier", null, values);
		// Records the favourite-courier event through Umeng's MobclickAgent, using the application
		// instance as the context.
		MobclickAgent.onEvent(MainApplication.getInstance(),
				UserClientActions.favoriteCourier);
		// A fresh task is built from the current user session, given the stored user id and the
		// add-courier API name from TrackingEvents, and then started with an empty-string
		// argument.
		syncTask = new SavePickupAddressTask(MainApplication.userSession);
		syncTask.pickupInfo.userId = PrefsUtil.getUserId();
		syncTask.pickupInfo.addCourierApi = TrackingEvents.addMyCourierApi;
		syncTask.execute("");
	}
	
	/**
	 * 插入快递公司基本信息数据
	 * @param company
	 */
	public synchronized void insertCompany(QueryCompany company)
	{
		if (database != null)
		{
			ContentValues values = new ContentValues();
			// Unlike addresses, the record id is written explicitly from getRecordId, so
			// getCompanyById looks companies up by the id the caller assigned.
			values.put(QueryCompany.idColumn, company.getRecordId());
			values.put(QueryCompany.nameColumn, company.getName());
			values.put(QueryCompany.queryUrlColumn, company.getQueryUrl());
			values.put(QueryCompany.orderSeqColumn, company.getOrderSeq());
			values.put(QueryCompany.codeColumn, company.getCode());
			values.put(QueryCompany.phoneNumColumn, company.getPhoneNum());
			values.put(QueryCompany.queryModeColumn, company.getQueryMode());
			values.put(QueryCompany.onlineOrderColumn, company.getOnlineOrder());
			values.put(QueryCompany.ordPortalUrlColumn, company.getOrdPortalUrl());
			values.put(QueryCompany.ordServiceUrlColumn, company.getOrdServiceUrl());
			
			// Rows are only appended; clearCompanies empties the whole table.
			this.database.insert("querycompany", null, values);
		}
	}
	
	/**
	 * 插入快递基本信息
	 * @param queryExpress
	 */
	public synchronized void insertExpressOrder(QueryExpress queryExpress)
	{
		if (database != null)
		{
			ContentValues values = new ContentValues();
			values.put(QueryExpress.expressIdColumn, queryExpress.getExpressId());
			values.put(QueryExpress.remarksColumn, queryExpress.getRemarks());
			values.put(QueryExpress.closeTimeColumn, queryExpress.getCloseTime());
			values.put(QueryExpress.companyIdColumn, queryExpress.getCompanyId());
			values.put(QueryExpress.companyNameColumn, queryExpress.getCompanyName());
			values.put(QueryExpress.indentExpressIdColumn, queryExpress.getIndentExpressId());
			values.put(QueryExpress.importCodeColumn, queryExpress.getImportCode());
			values.put(QueryExpress.orderNameColumn, queryExpress.getOrderName());
			values.put(QueryExpress.orderImgUrlColumn, queryExpress.getOrderImgUrl());
			values.put(QueryExpress.companyCodeColumn, queryExpress.getCompanyCode());
			values.put(QueryExpress.orderTransIdColumn, queryExpress.getOrderTransId());
			values.put(QueryExpress.goodsNumColumn, queryExpress.getGoodsNum());
			values.put(QueryExpress.errorTextColumn, queryExpress.getErrorText());
			// New orders start with empty state info, sign-in state 0, delete state 0 and hop
			// count 0. They therefore appear in getExpressOrdersByStatus for status 0 and 2 until
			// updateExpressStatus or updateExpressState changes them.
			values.put(QueryExpress.expStateInfoColumn, "");
			values.put(QueryExpress.signInStateColumn, 0);
			values.put(QueryExpress.delStateColumn, 0);
			values.put(QueryExpress.expHopCountColumn, 0);
		
			this.database.insert("queryexpress", null, values);
		}
	}
	
	/**
	 * 更新指定id的历史快递记录删除状态
	 * @param expressId 要更新的record id
	 * @param delState 删除状态，0表示未删除；1表示已删除 
	 */
	public synchronized void updateExpressState(String expressId, int delState)
	{
		if (database != null)
		{
			ContentValues values = new ContentValues();
			// Soft delete: only the delete-state column changes and the row stays, so status 3 in
			// getExpressOrdersByStatus lists it while statuses 0 to 2 hide it. Every row with this
			// express id is updated.
			values.put(QueryExpress.delStateColumn, delState);
		
			this.database.update("queryexpress", values, 
					QueryExpress.expressIdColumn + "=?", 
					new String[] {expressId});
		}
	}
	
	public synchronized void updateAddressArea(String address, String pickupAddr)
    {
        if (database != null)
        {
            // The first parameter, address, is written into the area column, while pickupAddr
            // selects the rows. Every row whose pickup address equals pickupAddr gets the same
            // area, which getAddressArea then returns.
            String whereClause = PickupAddress.pickupAddrColumn + " = ? ";
            String[] whereArgs = { pickupAddr };

            ContentValues values = new ContentValues();
            values.put(PickupAddress.areaColumn, address);

            this.database.update("myaddress", values, whereClause, whereArgs);
        }
    }

    /**
	 * 更新指定快递的签收状态、派件状态信息
	 * @param expressId
	 * @param expStateInfo
	 * @param signInState
	 * @param expHopCount
	 */
	public synchronized void updateExpressStatus(String expressId, 
			String expStateInfo,
			int signInState,
			int expHopCount)
	{
		if (database != null)
		{
			// State info, sign-in state and hop count are overwritten together for every row with
			// this express id, and the delete state is left as it is. The sign-in value decides
			// whether getExpressOrdersByStatus puts the order under status 0 or status 1.
			ContentValues values = new ContentValues();
			values.put(QueryExpress.expStateInfoColumn, expStateInfo);
			values.put(QueryExpress.signInStateColumn, signInState);
			values.put(QueryExpress.expHopCountColumn, expHopCount);
		
			this.database.update("queryexpress", values, 
					QueryExpress.expressIdColumn + "=?", 
					new String[] {expressId});
		}
	}
	
	/**
	 * 将近用发件快递信息保存本地
	 * @param type 发件类型 tel、pickup、addr
	 * @param value 发件值
	 * @param sendExpressInfo 发件时间
	 */
	public synchronized void saveSendExpressInfo(String type, 
			String value, String sendExpressInfo)
	{
		// Keeps one row per (type, value) pair: an existing pair only gets a new time, and a new
		// pair is inserted. For example, saving ('tel', X) twice leaves one row holding the second
		// call's time, so getSendExpressCodes lists X once, at the position of its latest time.
		if (database != null)
		{
			// 当前已经存储的一致的发件信息
			Cursor rstCur = database.query("sendexpressinfo", null, 
					KeyValue.keyColumn + "=? and " + KeyValue.valueColumn + "=?", 
					new String[]{ type, value }, null, null, null);
			
			ContentValues values = new ContentValues();
			if (rstCur != null && rstCur.getCount() > 0)
			{
				// 只更新时间
				rstCur.moveToFirst();
				// Only the first matching row's id is used, so if duplicates already exist, only
				// one of them gets the new time.
				String id = rstCur.getString(rstCur.getColumnIndex(KeyValue.idColumn));
				
				values.put(KeyValue.timeColumn, sendExpressInfo);
				this.database.update("sendexpressinfo", 
						values, KeyValue.idColumn + "=?", 
						new String[]{ id });
				
				rstCur.close();
			}
			// 进行插入
			else
			{
				values.put(KeyValue.keyColumn, type);
				values.put(KeyValue.valueColumn, value);
				values.put(KeyValue.timeColumn, sendExpressInfo);
				this.database.insert("sendexpressinfo", null, values);
				
				if (rstCur != null)
				{
					rstCur.close();
				}
			}
		}
	}
	
	/**
	 * 获取最近使用的地址
	 * @return 最新地址
	 */
	public synchronized PickupAddress getLatestAddress()
	{
		// Returns null both when there is no database and when the table is empty.
		if (database == null)
			return null;

		// Uses the same id-descending order as getAllAddresses, so the first row is the one with
		// the largest id.
		Cursor rstCur = database.query("myaddress", null, null, 
				null, null, null, PickupAddress.idColumn + " desc");
		rstCur.moveToFirst();

		PickupAddress address = null;
		if(!rstCur.isAfterLast()) // 最新更新记录
		{
			// Only the address text, coordinates and area are copied; the record id and detail are
			// not set here. The result therefore does not carry the id that updateAddress and
			// deleteAddress select by.
			address = new PickupAddress();
			address.setPickupAddr(rstCur.getString(rstCur.getColumnIndex(PickupAddress.pickupAddrColumn)));
			address.setLongitude(rstCur.getDouble(rstCur.getColumnIndex(PickupAddress.longitudeColumn)));
			address.setLatitude(rstCur.getDouble(rstCur.getColumnIndex(PickupAddress.latitudeColumn)));
			address.setArea(rstCur.getString(rstCur.getColumnIndex(PickupAddress.areaColumn)));
		}

		if (rstCur != null)
		{
			rstCur.close();
		}
			
		return address;
	}
	
	/**
	 * 根据快递公司编码检索指定快递公司
	 * @param code
	 * @return
	 */
	public synchronized QueryCompany getCompanyByCode(String code)
	{
		if (database == null)
			return null;
		
		// Uses the same ten-field mapping as getCompanyById but is keyed by code; if several rows
		// share a code, only the first one returned is used.
		Cursor targetCompany = database.query("querycompany", null, 
				QueryCompany.codeColumn + " = ?", 
				new String[]{code}, null, null, null);
		if (targetCompany != null && targetCompany.getCount() > 0) 
		{
			targetCompany.moveToFirst();
			QueryCompany company = new QueryCompany();
			company.setRecordId(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.idColumn)));
			company.setName(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.nameColumn)));
			company.setQueryUrl(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.queryUrlColumn)));
			company.setOrderSeq(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.orderSeqColumn)));
			company.setCode(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.codeColumn)));
			company.setPhoneNum(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.phoneNumColumn)));
			company.setQueryMode(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.queryModeColumn)));
			company.setOnlineOrder(targetCompany.getInt(targetCompany.getColumnIndex(QueryCompany.onlineOrderColumn)));
			company.setOrdPortalUrl(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.ordPortalUrlColumn)));
			company.setOrdServiceUrl(targetCompany.getString(targetCompany.getColumnIndex(QueryCompany.ordServiceUrlColumn)));
			
			targetCompany.close();
			return company;
		}
		else 
		{
			if (targetCompany != null)
			{
				targetCompany.close();
			}
			return null;
		}
		
	}

	/**
	 * 按状态获取快递记录
	 * @param status 查询状态，0~3以外的值表示获取所有记录
	 * @return 快递记录列表
	 * */
	@SuppressWarnings("rawtypes")
	public synchronized ArrayList getExpressOrdersByStatus(int status)
	{
		ArrayList expresses = new ArrayList();

		if (database == null)
			return expresses;
		
		// status selects the filter. 0 is not signed and not deleted, 1 is signed and not deleted,
		// 2 is every non-deleted row and 3 is every deleted row. Any other value, such as -1,
		// returns all rows, deleted or not. The flags are bound as the strings "0" and "1".
		Cursor rstCur = null;
		// 签收状态为0且未删除
		if (status == 0)
		{
			rstCur = database.query("queryexpress", 
					null, 
					QueryExpress.signInStateColumn + "=? and " 
						+ QueryExpress.delStateColumn + "=?", 
						new String[]{"0", "0"}, 
						null, 
						null, 
						QueryExpress.closeTimeColumn + " desc");
		}
		// 签收状态为1且未删除
		else if(status == 1)
		{
			rstCur = database.query("queryexpress", 
					null, 
					QueryExpress.signInStateColumn + "=? and " 
						+ QueryExpress.delStateColumn + "=?", 
						new String[]{"1", "0"}, 
						null, 
						null, 
						QueryExpress.closeTimeColumn + " desc");
		}
		// 全部未删除
		else if(status == 2)
		{
			rstCur = database.query("queryexpress", 
					null, 
					QueryExpress.delStateColumn + "=?", 
					new String[]{"0"}, 
					null, 
					null, 
					QueryExpress.closeTimeColumn + " desc");
		}
		// 全部已删除
		else if(status == 3)
		{
			rstCur = database.query("queryexpress", 
					null, 
					QueryExpress.delStateColumn + "=?", 
					new String[]{"1"}, 
					null, 
					null, 
					QueryExpress.closeTimeColumn + " desc");
		}
		else
		{
			rstCur = database.query("queryexpress", null, null, 
					null, null, null, QueryExpress.closeTimeColumn + " desc");
		}
		// Every branch sorts by close time descending. An empty cursor makes isAfterLast true at
		// once, and the list stays empty.
		rstCur.moveToFirst();

		while (!rstCur.isAfterLast())
		{
			// Each row is mapped field by field with the same seventeen setters used by
			// getExpressOrdersById and getExpressOrder, so a column added to insertExpressOrder
			// has to be read in all three.
			QueryExpress curExpress = new QueryExpress();
			curExpress.setExpressId(rstCur.getString(rstCur.getColumnIndex(QueryExpress.expressIdColumn)));
			curExpress.setRemarks(rstCur.getString(rstCur.getColumnIndex(QueryExpress.remarksColumn)));
			curExpress.setCloseTime(rstCur.getString(rstCur.getColumnIndex(QueryExpress.closeTimeColumn)));
			curExpress.setCompanyId(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.companyIdColumn)));
			curExpress.setCompanyName(rstCur.getString(rstCur.getColumnIndex(QueryExpress.companyNameColumn)));
			curExpress.setIndentExpressId(rstCur.getString(rstCur.getColumnIndex(QueryExpress.indentExpressIdColumn)));
			curExpress.setImportCode(rstCur.getString(rstCur.getColumnIndex(QueryExpress.importCodeColumn)));
			curExpress.setOrderName(rstCur.getString(rstCur.getColumnIndex(QueryExpress.orderNameColumn)));
			curExpress.setOrderImgUrl(rstCur.getString(rstCur.getColumnIndex(QueryExpress.orderImgUrlColumn)));
			curExpress.setCompanyCode(rstCur.getString(rstCur.getColumnIndex(QueryExpress.companyCodeColumn)));
			curExpress.setOrderTransId(rstCur.getString(rstCur.getColumnIndex(QueryExpress.orderTransIdColumn)));
			curExpress.setGoodsNum(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.goodsNumColumn)));
			curExpress.setErrorText(rstCur.getString(rstCur.getColumnIndex(QueryExpress.errorTextColumn)));
			curExpress.setExpStateInfo(rstCur.getString(rstCur.getColumnIndex(QueryExpress.expStateInfoColumn)));
			curExpress.setSignInState(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.signInStateColumn)));
			curExpress.setDelState(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.delStateColumn)));
			curExpress.setExpHopCount(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.expHopCountColumn)));
			
			expresses.add(curExpress);
			rstCur.moveToNext();
		}

		if (rstCur != null)
		{
			rstCur.close();
		}
			
		return expresses;
	}
	
	/**
	 * 更新快递时间、最新快递信息、新消息数量
	 * @param expressMsg
	 */
	public synchronized void updateExpressMsg(ExpressDetail expressMsg)
	{
		if (database != null)
		{
			// Refreshes only lastmsg, newcount and pushTime for the message keyed by getExpressNo,
			// with the same getter pairing as insertExpressMsg; other fields of expressMsg are
			// ignored. If no row has that transID nothing changes, so the message must be inserted
			// first.
			String sql = "transID = ? ";
			String[] selectionArgs = {expressMsg.getExpressNo()};
			
			ContentValues values = new ContentValues();
			values.put("lastmsg", expressMsg.getCompanyName());
			values.put("newcount", expressMsg.getUnreadCount());
			values.put("pushTime", expressMsg.getExpressId());
			
			this.database.update("expressmsg", values, sql, selectionArgs);
		}
	}
	
	/**
     * 更新指定地址信息
     * @param address 
     */
	public synchronized void updateAddress(PickupAddress address)
	{
		if (database != null)
		{
			// Selects by the record id converted to a string and rewrites all five stored fields;
			// the id itself never changes. The object must carry a stored record id, such as one
			// from getAllAddresses, to match a row.
			String sql = PickupAddress.idColumn + " = ? ";
			String[] selectionArgs = { String.valueOf(address.getRecordId()) };
			
			ContentValues values = new ContentValues();
			values.put(PickupAddress.pickupAddrColumn, address.getPickupAddr());
			values.put(PickupAddress.pickupAddrDetailColumn, address.getPickupAddrDetail());
			values.put(PickupAddress.latitudeColumn, address.getLatitude());
			values.put(PickupAddress.longitudeColumn, address.getLongitude());
			values.put(PickupAddress.areaColumn, address.getArea());
			
			this.database.update("myaddress", values, sql, selectionArgs);
		}
	}
	
	/**
	 * 更新指定快递记录的备注
	 * @param queryExpress
	 */
	public synchronized void updateExpressOrderBase(QueryExpress queryExpress)
	{
		if (database != null)
		{
			// Only the remarks column changes; every other field of queryExpress is ignored.
			String sql = QueryExpress.expressIdColumn + " = ? ";
			String[] selectionArgs = {queryExpress.getExpressId()};
			
			ContentValues values = new ContentValues();
			values.put(QueryExpress.remarksColumn, queryExpress.getRemarks());
			
			this.database.update("queryexpress", values, sql, selectionArgs);
		}
	}
	
	/**
	 * 插入一条系统配置项
	 * @param name 配置名
	 * @param value 配置值
	 */
	public synchronized void insertSystemConfig(String name, String value)
	{
		if (database != null)
		{
			// A new row is appended even if the name already exists. getSystemConfigs keeps one
			// value per name in its map, and clearSystemConfig removes every entry.
			ContentValues values = new ContentValues();
			values.put(PreferenceKeys.nameKey, name);
			values.put(PreferenceKeys.valueKey, value);
			
			this.database.insert("systemconfig", null, values);
		}
	}
	
	/**
	 * 获取所有快递公司简单信息
	 * @return 快递公司信息列表
	 * */
	@SuppressWarnings("rawtypes")
	public synchronized ArrayList getAllCompanies() 
	{
		ArrayList companies = new ArrayList();
		
		if (database == null)
			return companies;
		
		// Sorted by order sequence ascending, so the company with the smallest orderSeq comes
		// first; this is the only company reader here with a sort.
		Cursor allCompanies = database.query("querycompany", null, null, 
				null, null, null, QueryCompany.orderSeqColumn + " asc");
		allCompanies.moveToFirst();
		
		while (!allCompanies.isAfterLast()) 
		{
			QueryCompany curCompany = new QueryCompany();
			curCompany.setRecordId(allCompanies.getInt(allCompanies.getColumnIndex(QueryCompany.idColumn)));
			curCompany.setName(allCompanies.getString(allCompanies.getColumnIndex(QueryCompany.nameColumn)));
			curCompany.setQueryUrl(allCompanies.getString(allCompanies.getColumnIndex(QueryCompany.queryUrlColumn)));
			curCompany.setOrderSeq(allCompanies.getInt(allCompanies.getColumnIndex(QueryCompany.orderSeqColumn)));
			curCompany.setCode(allCompanies.getString(allCompanies.getColumnIndex(QueryCompany.codeColumn)));
			curCompany.setPhoneNum(allCompanies.getString(allCompanies.getColumnIndex(QueryCompany.phoneNumColumn)));
			curCompany.setQueryMode(allCompanies.getInt(allCompanies.getColumnIndex(QueryCompany.queryModeColumn)));
			curCompany.setOnlineOrder(allCompanies.getInt(allCompanies.getColumnIndex(QueryCompany.onlineOrderColumn)));
			curCompany.setOrdPortalUrl(allCompanies.getString(allCompanies.getColumnIndex(QueryCompany.ordPortalUrlColumn)));
			curCompany.setOrdServiceUrl(allCompanies.getString(allCompanies.getColumnIndex(QueryCompany.ordServiceUrlColumn)));

			companies.add(curCompany);
			allCompanies.moveToNext();
		}

		if (allCompanies != null) 
		{
			allCompanies.close();
		}
		
		return companies;
	}
	
	/**
	 * 查询指定单号的快递信息
	 * @param expressNo
	 */
	public synchronized ExpressDetail getExpressMsg(String expressNo) 
	{
		if (database == null)
			return null;
		
		Cursor targetCursor = null;
		// The projection lists the sixteen columns written by insertExpressMsg, and each is read
		// back into the setter paired with its getter there. Only the first row with this transID
		// is used.
		targetCursor = database.query("expressmsg", 
				new String[] {"transID", "lastmsg", "courierUserID", "pickupAddr",
				"pickupAddrDetail", "packageNum", "startTime", "deadLine", 
				"voiceResourceID", "companyName", "courierName", "courierPhoneNum", 
				"istransinfoready", "newcount", "pushTime", "createTime"}, 
				"transID = ?", 
				new String[]{expressNo}, 
				null, null, null);
		
		// Null comes back both for a missing row and for a missing database, so callers cannot
		// distinguish the two.
		if (targetCursor != null && targetCursor.getCount() > 0) 
		{
			targetCursor.moveToFirst();
			ExpressDetail curExpressDetail = new ExpressDetail();
			
			curExpressDetail.setExpressNo(targetCursor.getString(targetCursor.getColumnIndex("transID")));
			curExpressDetail.setCompanyName(targetCursor.getString(targetCursor.getColumnIndex("lastmsg")));
			curExpressDetail.setCourierName(targetCursor.getString(targetCursor.getColumnIndex("courierUserID")));
			curExpressDetail.setCourierPhone(targetCursor.getString(targetCursor.getColumnIndex("pickupAddr")));
			curExpressDetail.setStartTime(targetCursor.getString(targetCursor.getColumnIndex("pickupAddrDetail")));
			curExpressDetail.setPackageNum(targetCursor.getInt(targetCursor.getColumnIndex("packageNum")));
			curExpressDetail.setPickupAddr(targetCursor.getString(targetCursor.getColumnIndex("startTime")));
			curExpressDetail.setDeadline(targetCursor.getString(targetCursor.getColumnIndex("deadLine")));
			curExpressDetail.setFee(targetCursor.getString(targetCursor.getColumnIndex("voiceResourceID")));
			curExpressDetail.setAddress(targetCursor.getString(targetCursor.getColumnIndex("companyName")));
			curExpressDetail.setVoiceId(targetCursor.getString(targetCursor.getColumnIndex("courierName")));
			curExpressDetail.setOrderTime(targetCursor.getString(targetCursor.getColumnIndex("courierPhoneNum")));
			curExpressDetail.setPackageCount(targetCursor.getInt(targetCursor.getColumnIndex("istransinfoready")));
			curExpressDetail.setUnreadCount(targetCursor.getInt(targetCursor.getColumnIndex("newcount")));
			curExpressDetail.setExpressId(targetCursor.getString(targetCursor.getColumnIndex("pushTime")));
			curExpressDetail.setTransId(targetCursor.getString(targetCursor.getColumnIndex("createTime")));
			
			targetCursor.close();
			return curExpressDetail;
		}
		else
		{
			if (targetCursor != null) 
			{
				targetCursor.close();
			}
			
			return null;
		}
	}
	
	/**
	 * 更新指定快递id的新增消息
	 * @param expressMsg
	 */
	public synchronized void updateExpressMsgCount(ExpressDetail expressMsg)
	{
		if (database != null)
		{
			// Writes only the unread count, taken from getUnreadCount, to the row keyed by
			// getExpressNo. updateExpressMsg sets the same column along with lastmsg and pushTime.
			String sql = "transID = ? ";
			String[] selectionArgs = { expressMsg.getExpressNo() };
			
			ContentValues values = new ContentValues();
			values.put("newcount", expressMsg.getUnreadCount());
			
			this.database.update("expressmsg", values, sql, selectionArgs);
		}
	}

	/**
	 * 更新指定快递的公司信息、时间，并重置删除状态
	 * @param queryExpress
	 */
	public synchronized void updateExpressOrderStatus(QueryExpress queryExpress)
	{
		if (database != null)
		{
			// Besides company name, close time, company id and company code, this forces the
			// delete state back to 0, so an order soft-deleted through updateExpressState
			// reappears in the status 0 to 2 lists. Close time is also the sort key in
			// getExpressOrdersByStatus, so the update can move the order within those lists.
			String sql = QueryExpress.expressIdColumn + " = ? ";
			String[] selectionArgs = {queryExpress.getExpressId()};
			
			ContentValues values = new ContentValues();
			values.put(QueryExpress.companyNameColumn, queryExpress.getCompanyName());
			values.put(QueryExpress.closeTimeColumn, queryExpress.getCloseTime());
			values.put(QueryExpress.companyIdColumn, queryExpress.getCompanyId());
			values.put(QueryExpress.companyCodeColumn, queryExpress.getCompanyCode());
			values.put(QueryExpress.delStateColumn, 0);
			
			this.database.update("queryexpress", values, sql, selectionArgs);
		}
	}
	
	/**
	 * 获取允许下单的快递公司列表
	 * @return 快递公司编码列表
	 * */
	@SuppressWarnings("rawtypes")
	public synchronized ArrayList getEnabledCompanyCodes() 
	{
		ArrayList companies = new ArrayList();
		
		if (database == null)
			return companies;
		
		// Only the code column is projected, which is why getString(0) reads it. Rows are filtered
		// on onlineOrder equal to "1", and with no sort given they come back in whatever order
		// SQLite returns.
		Cursor allCompanies = database.query("querycompany", new String[]{QueryCompany.codeColumn}, 
				QueryCompany.onlineOrderColumn + "=?", new String[]{"1"}, 
				null, null, null);
		allCompanies.moveToFirst();
		
		while (!allCompanies.isAfterLast()) 
		{
			companies.add(allCompanies.getString(0));
			allCompanies.moveToNext();
		}
	
		if (allCompanies != null) 
		{
			allCompanies.close();
		}
		
		return companies;
	}

	/**
	 * 获取指定运单号的快递消息
	 * @return 快递消息列表
	 * */
	@SuppressWarnings("rawtypes")
	public synchronized ArrayList getExpressMsgDetails(String expressNo) 
	{
		ArrayList expressMsgs = new ArrayList();
		
		if (database == null)
			return expressMsgs;

		// Filters on transID, which insertExpressMsgDetail fills from getRemark, so expressNo must
		// be that value. Each column maps back to the setter paired with its getter there, and
		// with no sort given, messages come back in SQLite's order.
		Cursor allExpressMsgs = database.query("expressmsgdetail", 
				new String[]{"msgID", "pushTime", "msgType", "voiceResourceID", 
				"msgContent", "msgState", "transID", "voiceDuration", "fromSystem"}, 
				"transID = ?", new String[]{expressNo}, null, null, null);
		allExpressMsgs.moveToFirst();

		while (!allExpressMsgs.isAfterLast()) 
		{
			ExpressQueryInfo curExpressMsg = new ExpressQueryInfo();
			curExpressMsg.setExpressNo(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("msgID")));
			curExpressMsg.setCompanyName(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("pushTime")));
			curExpressMsg.setState(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("msgType")));
			curExpressMsg.setCourierPhone(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("voiceResourceID")));
			curExpressMsg.setCourierName(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("msgContent")));
			curExpressMsg.setPackageCount(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("msgState")));
			curExpressMsg.setRemark(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("transID")));
			curExpressMsg.setPriority(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("voiceDuration")));
			curExpressMsg.setFlag(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("fromSystem")));
			
			expressMsgs.add(curExpressMsg);
			allExpressMsgs.moveToNext();
		}

		if (allExpressMsgs != null) 
		{
			allExpressMsgs.close();
		}
		
		return expressMsgs;
	}
	
	/**
	 * 更新指定已下单快递信息
	 * @param expressMsg
	 */
	public synchronized void updateExpressMsgInfo(ExpressDetail expressMsg)
	{
		if (database != null)
		{
			// Only rows for this transID whose istransinfoready is still 0 are changed. For
			// example, a row holding 0 updated with getPackageCount 1 becomes active and shows up
			// in getActiveExpressMsgs; a second call then matches nothing and leaves it alone.
			String sql = "transID = ? and istransinfoready = ?";
			String[] selectionArgs = {expressMsg.getExpressNo(), "0"};
			
			ContentValues values = new ContentValues();
			values.put("companyName", expressMsg.getAddress());
			values.put("courierName", expressMsg.getVoiceId());
			values.put("courierPhoneNum", expressMsg.getOrderTime());
			values.put("deadLine", expressMsg.getDeadline());
			values.put("packageNum", expressMsg.getPackageNum());
			values.put("pickupAddr", expressMsg.getCourierPhone());
			values.put("pickupAddrDetail", expressMsg.getStartTime());
			values.put("startTime", expressMsg.getPickupAddr());
			values.put("voiceResourceID", expressMsg.getFee());
			values.put("istransinfoready", expressMsg.getPackageCount());
			values.put("createTime", expressMsg.getTransId());
			
			this.database.update("expressmsg", values, sql, selectionArgs);
		}
	}
	
	/**
	 * 更新指定快递的公司编码
	 * @param queryExpress
	 */
	public synchronized void updateExpressOrderExtra(QueryExpress queryExpress)
	{
		if (database != null)
		{
			// Only the company code column changes; the other fields of queryExpress are ignored.
			String sql = QueryExpress.expressIdColumn + " = ? ";
			String[] selectionArgs = {queryExpress.getExpressId()};
			
			ContentValues values = new ContentValues();
			values.put(QueryExpress.companyCodeColumn, queryExpress.getCompanyCode());
			
			this.database.update("queryexpress", values, sql, selectionArgs);
		}
	}

	/**
	 * 获取常用快递员列表 (在我的快递员模块)
	 * @return 常用快递员列表ArrayList<CourierInfo>
	 * */
	@SuppressWarnings("rawtypes")
	public synchronized ArrayList getFavoriteCouriers() 
	{
		ArrayList mycouriers = new ArrayList();
		if (database == null)
			return mycouriers;
		// No sort order is given. courierUserID goes into setCourierName and phoneNum into
		// setCourierUserId, matching insertFavoriteCourier, so deleteFavoriteCourier must be
		// passed the getCourierName value of an item from this list.
		Cursor allExpressMsgs = database.query("MyFavoriteCourier",
				new String[] { "courierUserID", "courierName", "companyName", "phoneNum", "companyid",
				},
				null, null, null, null, null);
		allExpressMsgs.moveToFirst();
		while (!allExpressMsgs.isAfterLast()) 
		{
			CourierInfo curExpressMsg = new CourierInfo();
			curExpressMsg.setCourierName(allExpressMsgs.getString(allExpressMsgs
					.getColumnIndex("courierUserID")));
			curExpressMsg.setCourierPhone(allExpressMsgs.getString(allExpressMsgs
					.getColumnIndex("courierName")));
			curExpressMsg.setCompanyName(allExpressMsgs.getString(allExpressMsgs
					.getColumnIndex("companyName")));
			curExpressMsg.setCourierUserId(allExpressMsgs.getString(allExpressMsgs
					.getColumnIndex("phoneNum")));
			curExpressMsg.setCompanyId(allExpressMsgs.getInt(allExpressMsgs
					.getColumnIndex("companyid")));
			
			mycouriers.add(curExpressMsg);
			allExpressMsgs.moveToNext();
		}
		if (allExpressMsgs != null) 
		{
			allExpressMsgs.close();
		}
		return mycouriers;
	}
	
	/**
     * 获取指定运单号的快递信息
     * @return ArrayList<QueryExpress> 快递信息列表
     */
	@SuppressWarnings({"rawtypes" })
	public synchronized ArrayList getExpressOrdersById(String expressNo) 
	{
		ArrayList expresses = new ArrayList();
		
		if (database == null)
			return expresses;
		
		// Returns every row with this express id as a list, while getExpressOrder maps only the
		// first.
		Cursor rstCur = database.query("queryexpress", null, 
				QueryExpress.expressIdColumn + " = ?", 
				new String[]{expressNo}, 
				null, 
				null, 
				null);
		rstCur.moveToFirst();

		while (!rstCur.isAfterLast())
		{
			QueryExpress curExpress = new QueryExpress();
			curExpress.setExpressId(rstCur.getString(rstCur.getColumnIndex(QueryExpress.expressIdColumn)));
			curExpress.setRemarks(rstCur.getString(rstCur.getColumnIndex(QueryExpress.remarksColumn)));
			curExpress.setCloseTime(rstCur.getString(rstCur.getColumnIndex(QueryExpress.closeTimeColumn)));
			curExpress.setCompanyId(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.companyIdColumn)));
			curExpress.setCompanyName(rstCur.getString(rstCur.getColumnIndex(QueryExpress.companyNameColumn)));
			curExpress.setIndentExpressId(rstCur.getString(rstCur.getColumnIndex(QueryExpress.indentExpressIdColumn)));
			curExpress.setImportCode(rstCur.getString(rstCur.getColumnIndex(QueryExpress.importCodeColumn)));
			curExpress.setOrderName(rstCur.getString(rstCur.getColumnIndex(QueryExpress.orderNameColumn)));
			curExpress.setOrderImgUrl(rstCur.getString(rstCur.getColumnIndex(QueryExpress.orderImgUrlColumn)));
			curExpress.setCompanyCode(rstCur.getString(rstCur.getColumnIndex(QueryExpress.companyCodeColumn)));
			curExpress.setOrderTransId(rstCur.getString(rstCur.getColumnIndex(QueryExpress.orderTransIdColumn)));
			curExpress.setGoodsNum(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.goodsNumColumn)));
			curExpress.setErrorText(rstCur.getString(rstCur.getColumnIndex(QueryExpress.errorTextColumn)));
			curExpress.setExpStateInfo(rstCur.getString(rstCur.getColumnIndex(QueryExpress.expStateInfoColumn)));
			curExpress.setSignInState(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.signInStateColumn)));
			curExpress.setDelState(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.delStateColumn)));
			curExpress.setExpHopCount(rstCur.getInt(rstCur.getColumnIndex(QueryExpress.expHopCountColumn)));
			
			expresses.add(curExpress);
			rstCur.moveToNext();
		}
		
		if (rstCur != null) 
		{
			rstCur.close();
		}
		
		return expresses;
	}

	/**
	 * 获取历史交易记录
	 * @return ArrayList<TransactionDetail> 历史记录列表
	 */
	@SuppressWarnings({ "rawtypes" })
	public synchronized ArrayList getHistoryDeals()
	{
		ArrayList dealList = new ArrayList();

		if (database == null)
			return dealList;

		// Sorted by close_time descending; close_time holds the value insertHistoryDeal took from
		// getCourierName and is read back into setCourierName.
		Cursor allExpressHistorys = database.query("historyDeal",
				new String[]{"transID", "courierUserID", "startTime", "deadLine", "packageNum", "courierName",
						"companyName", "phoneNum", "close_time", "fee", "expressid", "address", "pickupAddrDetail",
						"voiceResourceID", "voucherValue", "companyID"},
				null, null, null, null, "close_time desc");
		allExpressHistorys.moveToFirst();

		while (!allExpressHistorys.isAfterLast())
		{
			TransactionDetail curExpressHistory = new TransactionDetail();
			curExpressHistory.setCourierUserId(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("transID")));
			curExpressHistory.setPickupAddr(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("courierUserID")));
			curExpressHistory.setPickupAddrDetail(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("startTime")));
			curExpressHistory.setStartTime(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("deadLine")));
			curExpressHistory.setPackageNum(allExpressHistorys.getInt(allExpressHistorys.getColumnIndex("packageNum")));
			curExpressHistory.setDeadline(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("courierName")));
			curExpressHistory.setVoiceResourceId(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("companyName")));
			curExpressHistory.setCompanyName(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("phoneNum")));
			curExpressHistory.setCourierName(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("close_time")));
			curExpressHistory.setCourierPhone(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("fee")));
			curExpressHistory.setPushTime(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("expressid")));
			curExpressHistory.setCreateTime(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("address")));
			curExpressHistory.setLastMsg(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("pickupAddrDetail")));
			curExpressHistory.setExpressId(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("voiceResourceID")));
			curExpressHistory.setRemark(allExpressHistorys.getString(allExpressHistorys.getColumnIndex("voucherValue")));
			curExpressHistory.setCompanyId(allExpressHistorys.getInt(allExpressHistorys.getColumnIndex("companyID")));

			dealList.add(curExpressHistory);
			allExpressHistorys.moveToNext();
		}

		if (allExpressHistorys != null)
		{
			allExpressHistorys.close();
		}

		return dealList;
	}


	/**
	 * 获取指定运单号的快递信息
	 * @return 对应的快递信息，不存在时返回null
	 */
	public synchronized QueryExpress getExpressOrder(String expressNo)
	{
		if (database == null)
			return null;

		// Returns null for a missing database or no match; when several rows share the id, only
		// the first returned is mapped.
		Cursor targetOrder = database.query("queryexpress", null,
				QueryExpress.expressIdColumn + " = ?",
				new String[]{expressNo},
				null,
				null,
				null);
		if (targetOrder != null && targetOrder.getCount() > 0)
		{
			targetOrder.moveToFirst();

			QueryExpress curExpress = new QueryExpress();
			curExpress.setExpressId(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.expressIdColumn)));
			curExpress.setRemarks(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.remarksColumn)));
			curExpress.setCloseTime(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.closeTimeColumn)));
			curExpress.setCompanyId(targetOrder.getInt(targetOrder.getColumnIndex(QueryExpress.companyIdColumn)));
			curExpress.setCompanyName(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.companyNameColumn)));
			curExpress.setIndentExpressId(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.indentExpressIdColumn)));
			curExpress.setImportCode(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.importCodeColumn)));
			curExpress.setOrderName(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.orderNameColumn)));
			curExpress.setOrderImgUrl(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.orderImgUrlColumn)));
			curExpress.setCompanyCode(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.companyCodeColumn)));
			curExpress.setOrderTransId(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.orderTransIdColumn)));
			curExpress.setGoodsNum(targetOrder.getInt(targetOrder.getColumnIndex(QueryExpress.goodsNumColumn)));
			curExpress.setErrorText(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.errorTextColumn)));
			curExpress.setExpStateInfo(targetOrder.getString(targetOrder.getColumnIndex(QueryExpress.expStateInfoColumn)));
			curExpress.setSignInState(targetOrder.getInt(targetOrder.getColumnIndex(QueryExpress.signInStateColumn)));
			curExpress.setDelState(targetOrder.getInt(targetOrder.getColumnIndex(QueryExpress.delStateColumn)));
			curExpress.setExpHopCount(targetOrder.getInt(targetOrder.getColumnIndex(QueryExpress.expHopCountColumn)));

			targetOrder.close();
			return curExpress;
		}
		else
		{
			if (targetOrder != null)
			{
				targetOrder.close();
			}
			return null;
		}
	}

	/**
     * 获取全部的用户的快递消息列表（快递助手）
     * @return ArrayList<ExpressMsg> 快递消息列表
     */
	@SuppressWarnings({ "rawtypes" })
	public synchronized ArrayList getAllExpressMsgs()
	{
		ArrayList expressMsgs = new ArrayList();

		if (database == null)
			return expressMsgs;

		// Unlike getActiveExpressMsgs there is no filter and no sort, so every row, ready or not,
		// comes back in the order SQLite returns.
		Cursor allExpressMsgs = database.query("expressmsg",
				new String[]{"transID", "lastmsg", "courierUserID", "pickupAddr",
						"pickupAddrDetail", "packageNum", "startTime", "deadLine",
						"voiceResourceID", "companyName", "courierName", "courierPhoneNum",
						"istransinfoready", "newcount", "pushTime", "createTime"},
				null,
				null, null, null, null);
		allExpressMsgs.moveToFirst();

		while (!allExpressMsgs.isAfterLast())
		{
			ExpressDetail curExpressMsg = new ExpressDetail();
			curExpressMsg.setExpressNo(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("transID")));
			curExpressMsg.setCompanyName(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("lastmsg")));
			curExpressMsg.setCourierName(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("courierUserID")));
			curExpressMsg.setCourierPhone(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("pickupAddr")));
			curExpressMsg.setStartTime(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("pickupAddrDetail")));
			curExpressMsg.setPackageNum(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("packageNum")));
			curExpressMsg.setPickupAddr(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("startTime")));
			curExpressMsg.setDeadline(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("deadLine")));
			curExpressMsg.setFee(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("voiceResourceID")));
			curExpressMsg.setAddress(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("companyName")));
			curExpressMsg.setVoiceId(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("courierName")));
			curExpressMsg.setOrderTime(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("courierPhoneNum")));
			curExpressMsg.setPackageCount(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("istransinfoready")));
			curExpressMsg.setUnreadCount(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("newcount")));
			curExpressMsg.setExpressId(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("pushTime")));
			curExpressMsg.setTransId(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("createTime")));

			expressMsgs.add(curExpressMsg);
			allExpressMsgs.moveToNext();
		}

		if (allExpressMsgs != null)
		{
			allExpressMsgs.close();
		}

		return expressMsgs;
	}
	
	/**
	 * 获取指定快递公司的JS脚本信息
	 * @return ArrayList<TextRecord> 当前公司的JS脚本
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public synchronized ArrayList getImportJsDefines(String compCode)
	{
		ArrayList jsDefines = new ArrayList();
		
		if (database == null)
			return jsDefines;
		
		String sql = "code = ?";
		String[] selectionArgs = {compCode};
		// Filters on code, which insertImportJsDefine fills from TextRecord.getFirst, and reads
		// the four columns back into the setters in the same order.
		Cursor allEImportJsDefines = database.query("eimportjsdefine", 
				new String[]{"code", "portalURL", "injectURL", "jsContnet"}, 
				sql, selectionArgs, null, null, null);
		allEImportJsDefines.moveToFirst();

		while (!allEImportJsDefines.isAfterLast()) 
		{
			TextRecord curJsDefine = new TextRecord();
			curJsDefine.setFirst(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("code")));
			curJsDefine.setSecond(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("portalURL")));
			curJsDefine.setThird(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("injectURL")));
			curJsDefine.setFourth(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("jsContnet")));
			jsDefines.add(curJsDefine);
			
			allEImportJsDefines.moveToNext();
		}

		if (allEImportJsDefines != null)
		{
			allEImportJsDefines.close();
		}
			
		return jsDefines;
	}
	
	/**
     * 获取用户所有动态快递消息（运单信息已就绪的快递）
     * @return ArrayList<ExpressMsg> 快递消息列表
     */
	@SuppressWarnings({ "rawtypes" })
	public synchronized ArrayList getActiveExpressMsgs()
	{
		ArrayList expressMsgs = new ArrayList();
		
		if (database == null)
			return expressMsgs;
		
		String sql = "istransinfoready = ?";
		String[] selectionArgs = {"1"};
		// Only rows whose istransinfoready is 1 are returned, newest pushTime first; pushTime
		// holds the value insertExpressMsg took from getExpressId.
		Cursor allExpressMsgs = database.query("expressmsg", 
				new String[] {"transID", "lastmsg", "courierUserID", "pickupAddr",
				"pickupAddrDetail", "packageNum", "startTime", "deadLine", 
				"voiceResourceID", "companyName", "courierName", "courierPhoneNum", 
				"istransinfoready", "newcount", "pushTime", "createTime"}, 
				sql, selectionArgs, null, null, "pushTime desc");
		allExpressMsgs.moveToFirst();

		while (!allExpressMsgs.isAfterLast()) 
		{
			ExpressDetail curExpressMsg = new ExpressDetail();
			curExpressMsg.setExpressNo(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("transID")));
			curExpressMsg.setCompanyName(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("lastmsg")));
			curExpressMsg.setCourierName(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("courierUserID")));
			curExpressMsg.setCourierPhone(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("pickupAddr")));
			curExpressMsg.setStartTime(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("pickupAddrDetail")));
			curExpressMsg.setPackageNum(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("packageNum")));
			curExpressMsg.setPickupAddr(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("startTime")));
			curExpressMsg.setDeadline(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("deadLine")));
			curExpressMsg.setFee(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("voiceResourceID")));
			curExpressMsg.setAddress(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("companyName")));
			curExpressMsg.setVoiceId(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("courierName")));
			curExpressMsg.setOrderTime(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("courierPhoneNum")));
			curExpressMsg.setPackageCount(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("istransinfoready")));
			curExpressMsg.setUnreadCount(allExpressMsgs.getInt(allExpressMsgs.getColumnIndex("newcount")));
			curExpressMsg.setExpressId(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("pushTime")));
			curExpressMsg.setTransId(allExpressMsgs.getString(allExpressMsgs.getColumnIndex("createTime")));
			
			expressMsgs.add(curExpressMsg);
			allExpressMsgs.moveToNext();
		}

		if (allExpressMsgs != null) 
		{
			allExpressMsgs.close();
		}
		
		return expressMsgs;
	}
	
	/**
	 * 获取指定快递公司的JS脚本信息
	 * @return ArrayList<TextRecordAlt> 当前公司的JS脚本
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public synchronized ArrayList getExpressJsDefines(String partnerCode)
	{
		ArrayList equeryExpresses = new ArrayList();
		
		if (database == null)
			return equeryExpresses;
		
		String sql = "partnerCode = ?";
		String[] selectionArgs = {partnerCode};
		// Filters on partnerCode, which insertExpressJsDefine fills from getFirst, and maps the
		// four columns back in the same order.
		Cursor allEquueryCourier = database.query("equeryExpressDefine", 
				new String[]{"partnerCode", "portalURL", "injectURL", "jsContnet"}, 
				sql, selectionArgs, null, null, null);
		allEquueryCourier.moveToFirst();

		while (!allEquueryCourier.isAfterLast()) 
		{
			TextRecordAlt curExpress = new TextRecordAlt();
			curExpress.setFirst(allEquueryCourier.getString(allEquueryCourier.getColumnIndex("partnerCode")));
			curExpress.setSecond(allEquueryCourier.getString(allEquueryCourier.getColumnIndex("portalURL")));
			curExpress.setThird(allEquueryCourier.getString(allEquueryCourier.getColumnIndex("injectURL")));
			curExpress.setFourth(allEquueryCourier.getString(allEquueryCourier.getColumnIndex("jsContnet")));
			equeryExpresses.add(curExpress);
			
			allEquueryCourier.moveToNext();
		}

		if (allEquueryCourier != null)
		{
			allEquueryCourier.close();
		}
			
		return equeryExpresses;
	}
	
	/**
     * 获取用户系统消息列表
     */
	@SuppressWarnings({ "rawtypes" })
	public synchronized ArrayList getSystemMsgs()
	{
		ArrayList sysMsgs = new ArrayList();
		
		if (database == null)
			return sysMsgs;

		// Sorted by message time ascending, oldest first, the opposite of getSystemMsgSummary,
		// which walks newest first.
		Cursor allExpressMsgs = database.query("expresssystemmsg", 
				new String[] {SystemMessage.msgIdColumn, SystemMessage.msgTimeColumn, 
				SystemMessage.msgTypeColumn, SystemMessage.msgContentColumn, 
				SystemMessage.msgTitleColumn, SystemMessage.isUnreadColumn,
				SystemMessage.msgStateColumn}, 
				null, null, null, null, SystemMessage.msgTimeColumn + " asc");
		allExpressMsgs.moveToFirst();

		while (!allExpressMsgs.isAfterLast()) 
		{
			SystemMessage curSysMsg = new SystemMessage();
			curSysMsg.setMsgId(allExpressMsgs.getString(allExpressMsgs.
					getColumnIndex(SystemMessage.msgIdColumn)));
			curSysMsg.setMsgTime(allExpressMsgs.getString(allExpressMsgs.
					getColumnIndex(SystemMessage.msgTimeColumn)));
			curSysMsg.setMsgType(allExpressMsgs.getString(allExpressMsgs.
					getColumnIndex(SystemMessage.msgTypeColumn)));
			curSysMsg.setMsgContent(allExpressMsgs.getString(allExpressMsgs.
					getColumnIndex(SystemMessage.msgContentColumn)));
			curSysMsg.setMsgTitle(allExpressMsgs.getString(allExpressMsgs.
					getColumnIndex(SystemMessage.msgTitleColumn)));
			curSysMsg.setUnread(allExpressMsgs.getString(allExpressMsgs.
					getColumnIndex(SystemMessage.isUnreadColumn)));
			curSysMsg.setState(allExpressMsgs.getInt(allExpressMsgs.
					getColumnIndex(SystemMessage.msgStateColumn)));

			sysMsgs.add(curSysMsg);
			allExpressMsgs.moveToNext();
		}

		if (allExpressMsgs != null) 
		{
			allExpressMsgs.close();
		}
		
		return sysMsgs;
	}

	/**
	 * Matches the trans-id column, which insertGoodsDetail fills from getTransId. Each column is
	 * read back into the setter paired with the getter that filled it.
	 */
	public synchronized ArrayList getGoodsDetails(String transId)
    {
        ArrayList gooddetails = new ArrayList();

        if (database == null)
            return gooddetails;

        Cursor allDetails = database.query("goodsdetail",
                null,
                GoodsItem.transIdColumn+"=?",
                new String[] {transId},
                null, null, null);
        allDetails.moveToFirst();

        while (!allDetails.isAfterLast())
        {
            GoodsItem curdetail = new GoodsItem();
            curdetail.setTransId(allDetails.getString(allDetails.
                    getColumnIndex(GoodsItem.transIdColumn)));
            curdetail.setGoodsName(allDetails.getString(allDetails.
                    getColumnIndex(GoodsItem.goodsNameColumn)));
            curdetail.setGoodsImgUrl(allDetails.getString(allDetails.
                    getColumnIndex(GoodsItem.goodsImgUrlColumn)));

            gooddetails.add(curdetail);
            allDetails.moveToNext();
        }

        if (allDetails != null)
        {
            allDetails.close();
        }

        return gooddetails;
    }

	public synchronized void deleteGoodsDetail(String txid)
    {
        if (database != null)
        {
            // Removes every goods row with this trans id at once, not just one.
            this.database.delete("goodsdetail", GoodsItem.transIdColumn+"=?", new String[]{txid});
        }
    }

    /**
     * 获取系统消息摘要：[0]为最新一条消息，[1]为未读消息数
     */
    public synchronized Object[] getSystemMsgSummary()
    {
        // The array has three slots, but only [0] and [1] are filled, so [2] stays null. With no
        // database the method returns all nulls, so [1] is null rather than 0 and callers must
        // check before unboxing it.
        Object[] result = new Object[3];
        
        if (database == null)
            return result;

        Cursor allExpressMsgs = database.query("expresssystemmsg", 
                new String[] {SystemMessage.msgIdColumn, SystemMessage.msgTimeColumn, 
                SystemMessage.msgTypeColumn, SystemMessage.msgContentColumn, 
                SystemMessage.msgTitleColumn, SystemMessage.isUnreadColumn, 
                SystemMessage.msgStateColumn}, 
                null, null, null, null, SystemMessage.msgTimeColumn + " desc");
        

        int unreadCount = 0;

        // moveToNext from the starting position before the first row lands on row zero, the same
        // as moveToFirst. On an empty cursor it moves past the end, the loop is skipped, [0] stays
        // null and [1] becomes 0.
        allExpressMsgs.moveToNext();
        
        while (!allExpressMsgs.isAfterLast()) 
        {
            String isUnread = allExpressMsgs.getString(allExpressMsgs.
                    getColumnIndex(SystemMessage.isUnreadColumn));

            // Only values equal to SystemMessage.YES count as unread. For example, three rows with
            // unread values YES, NO, YES give a count of 2.
            if (isUnread.equals(SystemMessage.YES))
                unreadCount++;

            // Because rows are sorted by time descending, isFirst marks the newest message, so
            // only that row becomes the SystemMessage stored in [0]; later rows only add to the
            // count.
            if (allExpressMsgs.isFirst()) 
            {
                SystemMessage curSysMsg = new SystemMessage();
                
                curSysMsg.setMsgId(allExpressMsgs.getString(allExpressMsgs.
                        getColumnIndex(SystemMessage.msgIdColumn)));
                curSysMsg.setMsgTime(allExpressMsgs.getString(allExpressMsgs.
                        getColumnIndex(SystemMessage.msgTimeColumn)));
                curSysMsg.setMsgType(allExpressMsgs.getString(allExpressMsgs.
                        getColumnIndex(SystemMessage.msgTypeColumn)));
                curSysMsg.setMsgContent(allExpressMsgs.getString(allExpressMsgs.
                        getColumnIndex(SystemMessage.msgContentColumn)));
                curSysMsg.setMsgTitle(allExpressMsgs.getString(allExpressMsgs.
                        getColumnIndex(SystemMessage.msgTitleColumn)));
                curSysMsg.setUnread(allExpressMsgs.getString(allExpressMsgs.
                        getColumnIndex(SystemMessage.isUnreadColumn)));
                curSysMsg.setState(allExpressMsgs.getInt(allExpressMsgs.
                        getColumnIndex(SystemMessage.msgStateColumn)));
                
                result[0] = curSysMsg;
            }
            
            allExpressMsgs.moveToNext();
        }

        if (allExpressMsgs != null)
        {
            allExpressMsgs.close();
        }
        
        result[1] = unreadCount;
        
        return result;
    }

	/**
	 * 获取指定种类发件的历史发件信息: 如tel 表示获取所有发过件的电话
	 * @param type
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public synchronized String getSendExpressCodes(String type)
	{
		StringBuffer codes = new StringBuffer();

		if (database == null)
			return codes.toString();

		// Reads only the value column for this type, latest time first, so the most recently used
		// value leads the joined string.
		Cursor rstCur = database.query("sendexpressinfo", 
				new String[] { KeyValue.valueColumn },
				KeyValue.keyColumn + "=?", 
				new String[] { type }, 
				null, null, KeyValue.timeColumn + " desc");
		rstCur.moveToFirst();

		while (!rstCur.isAfterLast())
		{
			codes.append(rstCur.getString(0));
			codes.append(",");

			rstCur.moveToNext();
		}

		if (rstCur != null)
		{
			rstCur.close();
		}

		// Each value is followed by a comma, so the last character is always a comma and is
		// removed here. For example, tel rows A (newer) and B give "A,B"; with no rows the buffer
		// is empty and "" is returned.
		if (codes.length() > 0)
		{
			codes.deleteCharAt(codes.length() - 1);
		}

		return codes.toString();
	}
	
	/**
	 * 获取所有的快递公司JS脚本
	 * @return 所有公司的JS脚本
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public synchronized ArrayList getAllImportJsDefines()
	{
		ArrayList jsDefines = new ArrayList();
		
		if (database == null)
			return jsDefines;
		
		// Same mapping as getImportJsDefines but without the code filter, so every company's
		// definitions come back together.
		Cursor allEImportJsDefines = database.query("eimportjsdefine", 
				new String[]{"code", "portalURL", "injectURL", "jsContnet"}, 
				null, null, null, null, null);
		allEImportJsDefines.moveToFirst();

		while (!allEImportJsDefines.isAfterLast()) 
		{
			TextRecord curJsDefine = new TextRecord();
			curJsDefine.setFirst(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("code")));
			curJsDefine.setSecond(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("portalURL")));
			curJsDefine.setThird(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("injectURL")));
			curJsDefine.setFourth(allEImportJsDefines.getString(allEImportJsDefines.getColumnIndex("jsContnet")));
			jsDefines.add(curJsDefine);
			
			allEImportJsDefines.moveToNext();
		}


		if (allEImportJsDefines != null)
		{
			allEImportJsDefines.close();
		}
			
		return jsDefines;
	}
		
	/**
	 * 获取所有的快递公司匹配规则
	 * @return 所有公司的匹配规则
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public synchronized ArrayList getCompanyIdRules()
	{
		ArrayList companyRules = new ArrayList();
		
		if (database == null)
			return companyRules;
		
		// All columns are selected but only company id and regex are read; with no sort given,
		// rules come back in SQLite's order.
		Cursor allRules = database.query("expresscompanyidrule", 
				null, 
				null, null, null, null, null);
		allRules.moveToFirst();

		while (!allRules.isAfterLast()) 
		{
			CompanyIdRule rule = new CompanyIdRule();
			rule.setCompanyId(allRules.getInt(allRules.
					getColumnIndex(CompanyIdRule.companyIdColumn)));
			rule.setRegex(allRules.getString(allRules.
					getColumnIndex(CompanyIdRule.regexRuleColumn)));
			
			companyRules.add(rule);
			
			allRules.moveToNext();
		}


		if (allRules != null)
		{
			allRules.close();
		}
			
		return companyRules;
	}
	
	/**
	 * 删除指定运单号的快递记录
	 * @param expressNo 要删除的快递记录运单号
	 */
	public synchronized void deleteExpressOrder(String expressNo)
	{
		if (database != null)
		{
			// Hard delete of every queryexpress row with this id, unlike the soft delete done by
			// updateExpressState. Rows in expressmsg and expressmsgdetail are untouched and have
			// their own delete methods.
			String sql = QueryExpress.expressIdColumn + "=?";
			String[] whereArgs = {expressNo};
			
			this.database.delete("queryexpress", sql, whereArgs);
		}
	}
	
	/**
	 * 清除所有的快递公司匹配规则
	 */
	public synchronized void clearCompanyIdRules()
	{
		if (database != null)
		{
			// A null where clause removes every rule row.
			this.database.delete("expresscompanyidrule", null, null);
		}
	}
	
	/**
	 * 删除指定运单号的快递消息
	 * @param expressNo 要删除的快递运单号
	 */
	public synchronized void deleteExpressMsg(String expressNo)
	{
		if (database != null)
		{
			// Removes the expressmsg rows keyed by transID; detail rows for the same number are
			// removed separately by deleteExpressMsgDetails.
			String sql = "transID=?";
			String[] whereArgs = {expressNo};
			
			this.database.delete("expressmsg", sql, whereArgs);
		}
	}
	
	/**
	 * 标记所有的系统消息为已读
	 */
	public synchronized void markSystemMsgsRead()
	{
		if (database != null)
		{
			ContentValues values = new ContentValues();
			// The update has no where clause, so every system message gets SystemMessage.NO in its
			// unread column; getSystemMsgSummary counts only rows equal to SystemMessage.YES.
			values.put(SystemMessage.isUnreadColumn, SystemMessage.NO);
		
			this.database.update("expresssystemmsg", values, null, null);
		}
	}
	
	/**
	 * 删除指定运单号的快递消息明细
	 * @param expressNo 要删除的快递运单号
	 */
	public synchronized void deleteExpressMsgDetails(String expressNo)
	{
		if (database != null)
		{
			// transID in the detail table holds the value insertExpressMsgDetail took from
			// getRemark, so that value must be passed here.
			String sql = "transID=?";
			String[] whereArgs = {expressNo};
			
			this.database.delete("expressmsgdetail", sql, whereArgs);
		}
	}
	
	/**
	 * 获取系统配置信息
	 */
	public synchronized Map getSystemConfigs()
	{
		// Builds a name-to-value map from every systemconfig row. insertSystemConfig can store a
		// name twice and HashMap.put replaces, so only one value per name survives, and without a
		// sort it is not fixed which one.
		Map config = new HashMap();
		
		if (database == null)
			return config;
		
		Cursor rst = database.query("systemconfig", null, 
				null, null, null, 
				null, null);
		rst.moveToFirst();

		while (!rst.isAfterLast()) 
		{
			config.put(rst.getString(rst.getColumnIndex(PreferenceKeys.nameKey)), 
					rst.getString(rst.getColumnIndex(PreferenceKeys.valueKey)));
			rst.moveToNext();
		}

		if (rst != null)
		{
			rst.close();
		}
			
		return config;
	}
	
	/**
	 * 删除指定交易号的历史交易记录
	 * @param transId 要删除的交易号
	 */
	public synchronized void deleteHistoryDeal(String transId)
	{
		if (database != null)
		{
			// transID in historyDeal holds the value insertHistoryDeal took from getCourierUserId,
			// so that value selects the rows to remove.
			String sql = "transID=?";
			String[] whereArgs = {transId};

			this.database.delete("historyDeal", sql, whereArgs);
		}
	}
	
	/**
	 * 获取所有近期使用的发件
	 */
	public synchronized ArrayList getSendExpressInfos()
	{
		ArrayList sendInfos = new ArrayList();
		
		if (database == null)
			return sendInfos;
		
		// Returns all rows, newest time first. Unlike getSendExpressCodes it keeps every type and
		// returns key, value and time together.
		Cursor allSendInfos = database.query("sendexpressinfo", 
				null, 
				null, 
				null, 
				null, 
				null, 
				KeyValue.timeColumn + " desc");
		allSendInfos.moveToFirst();

		while (!allSendInfos.isAfterLast()) 
		{
			KeyValue kv = new KeyValue();
			kv.setKey(allSendInfos.getString(allSendInfos
					.getColumnIndex(KeyValue.keyColumn)));
			kv.setValue(allSendInfos.getString(allSendInfos
					.getColumnIndex(KeyValue.valueColumn)));
			kv.setTime(allSendInfos.getString(allSendInfos
					.getColumnIndex(KeyValue.timeColumn)));
			
			sendInfos.add(kv);
			allSendInfos.moveToNext();
		}

		if (allSendInfos != null)
		{
			allSendInfos.close();
		}
			
		return sendInfos;
	}
	
	/**
	 * 删除我的地址中的指定地址
	 */
	public synchronized void deleteAddress(String addrId)
	{
		if (database != null)
		{
			// addrId is compared against the record id column, so pass the id of an address from
			// getAllAddresses as a string.
			String sql = PickupAddress.idColumn + "=?";
			String[] whereArgs = {addrId};

			this.database.delete("myaddress", sql, whereArgs);
		}
	}
	
	/**
	 * 清除本地系统设置
	 */
	public synchronized void clearSystemConfig()
	{
		if (database != null)
		{
			// A null where clause removes every config row, after which getSystemConfigs returns
			// an empty map.
			this.database.delete("systemconfig", null, null);
		}
	}
	
	/**
	 * 删除指定的常用快递员
	 */
	public synchronized void deleteFavoriteCourier(String courierUserId)
	{
		if (database != null)
		{
			// Every row with this value is removed, so duplicates added by repeated
			// insertFavoriteCourier calls go together.
			String sql = "courierUserID" + "=?";
			String[] whereArgs = { courierUserId };
			this.database.delete("MyFavoriteCourier", sql, whereArgs);
		}
	}
	
	/**
	 * 删除本地快递JS脚本信息
	 */
	public synchronized void clearImportJsDefines()
	{
		if (database != null)
		{
			// A null where clause removes every import script row for all companies.
			this.database.delete("eimportjsdefine", null, null);
		}
	}
	
	/**
	 * 删除本地快递JS脚本信息
	 */
	public synchronized void clearExpressJsDefines()
	{
		if (database != null)
		{
			// A null where clause removes every query script row for all partner codes.
			this.database.delete("equeryExpressDefine", null, null);
		}
	}

	/**
	 * 删除本地快递公司信息
	 */
	public synchronized void clearCompanies()
	{
		if (database != null)
		{
			// A null where clause removes every company row, after which getCompanyById,
			// getCompanyByCode and getAllCompanies find nothing.
			this.database.delete("querycompany", null, null);
		}
	}
	
	/*
	 * 释放数据库所占用的资源
	 */
	public synchronized void close()
	{
		// Only the reference is dropped here; the connection is closed through dbHelper.close
		// below. After this, methods that check database return empty results or do nothing until
		// openDatabase is called again.
		if (database != null && database.isOpen())
		{
			database = null;
		}
		if (dbHelper != null)
		{
			dbHelper.close();
		}
	}
}
