/*
 * Creates and migrates the app's SQLite database through Android's SQLiteOpenHelper. onCreate
 * builds all fifteen tables of the current schema in one pass, and takes many column names from
 * the static fields of the data classes so that the SQL and those classes agree. onUpgrade brings
 * an older file forward by running, in order, every block whose threshold is above the stored
 * version, so each block can rely on the tables and columns that earlier blocks made. For
 * queryexpress and querycompany, that chain ends with the same columns onCreate creates.
 */
package com.dorritix.mossp.userclient.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.dorritix.mossp.userclient.app.PreferenceKeys;

public class ExpressDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Neither field is read in this class. The constructor receives name and version as arguments,
	 * and SQLiteOpenHelper compares that version with the one stored in the file to choose between
	 * onCreate and onUpgrade.
	 */
	public static String databaseName = "express.db";
	/**
	 * 12 is the highest threshold in onUpgrade. A new schema step needs its own block there and
	 * the same change in onCreate, because new installs never run onUpgrade.
	 */
	public static int databaseVersion = 12;

	/**
	 * Passes all four arguments to SQLiteOpenHelper. Nothing is opened until getWritableDatabase
	 * or getReadableDatabase is called, and that is when onCreate or onUpgrade runs.
	 */
	public ExpressDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
    /**
     * Runs only for a file that has no version yet. IF NOT EXISTS leaves any table that is already
     * present untouched, columns included.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //当没有company表，生成一个
    	String sql = "CREATE TABLE IF NOT EXISTS company(_id integer primary key,name varchar,queryUrl varchar)";
    	
    	// company and querycompany both start with _id, name and queryUrl, but only querycompany
    	// gains the later columns.
    	db.execSQL(sql);
    	
    	//我的快递员
    	db.execSQL("CREATE TABLE IF NOT EXISTS MyFavoriteCourier(courierUserID varchar primary key,courierName varchar,companyName varchar,phoneNum varchar,companyid integer)");
    	
    	//历史交易
    	db.execSQL("CREATE TABLE IF NOT EXISTS historyDeal(transID varchar primary key,courierUserID varchar,startTime varchar," +
				"deadLine varchar,packageNum integer,courierName varchar," +
				"companyName varchar,phoneNum varchar,close_time varchar," +
				"fee varchar,address varchar,expressid varchar," +
				"pickupAddrDetail varchar,voiceResourceID varchar,voucherValue varchar," +
				"companyID integer)");
    	//我的地址
    	db.execSQL("CREATE TABLE IF NOT EXISTS myaddress(" + PickupAddress.idColumn + " integer primary key autoincrement," +
    			PickupAddress.pickupAddrColumn + " varchar," + PickupAddress.pickupAddrDetailColumn + " varchar," + 
    			PickupAddress.longitudeColumn + " varchar," + PickupAddress.latitudeColumn + " varchar," + PickupAddress.areaColumn + " varchar)");
    	//我的交易
    	db.execSQL("CREATE TABLE IF NOT EXISTS expressmsg(transID varchar primary key,lastmsg varchar,courierUserID varchar," +
    			"pickupAddr varchar,pickupAddrDetail varchar,packageNum integer,startTime varchar,deadLine varchar,voiceResourceID varchar," +
    			"companyName varchar,courierName varchar,courierPhoneNum varchar,istransinfoready integer,newcount integer,pushTime varchar," +
    			"createTime varchar)");
    	//交易消息
    	db.execSQL("CREATE TABLE IF NOT EXISTS expressmsgdetail(msgID varchar primary key,pushTime varchar," +
    			"msgType integer,voiceResourceID varchar,msgContent varchar,msgState integer," +
    			"transID varchar,voiceDuration integer,fromSystem integer)");
    	//系统消息
    	db.execSQL("CREATE TABLE IF NOT EXISTS expresssystemmsg(" + SystemMessage.msgIdColumn + " varchar primary key," +
    			SystemMessage.msgTimeColumn + " varchar," + SystemMessage.msgTypeColumn + " varchar," +
    			SystemMessage.msgContentColumn + " varchar," + SystemMessage.msgTitleColumn + " varchar," +
    			SystemMessage.isUnreadColumn + " varchar," + SystemMessage.msgStateColumn + " integer)");
    	
    	//我的快件
    	db.execSQL("CREATE TABLE IF NOT EXISTS queryexpress(" + QueryExpress.expressIdColumn + " varchar primary key,"
    			+ QueryExpress.remarksColumn + " varchar," + QueryExpress.closeTimeColumn + " varchar," + QueryExpress.companyIdColumn
    			+ " integer," + QueryExpress.companyNameColumn + " varchar," + QueryExpress.indentExpressIdColumn + " varchar,"
    			+ QueryExpress.importCodeColumn + " varchar," + QueryExpress.orderNameColumn + " varchar," + QueryExpress.orderImgUrlColumn
    			+ " varchar," + QueryExpress.companyCodeColumn + " varchar," + QueryExpress.orderTransIdColumn + " varchar,"
    			+ QueryExpress.goodsNumColumn + " integer," + QueryExpress.errorTextColumn + " varchar,"
    			+ QueryExpress.expStateInfoColumn + " varchar," +  QueryExpress.signInStateColumn + " integer,"
    			+ QueryExpress.delStateColumn + " integer," + QueryExpress.expHopCountColumn + " integer)");
    	//快递公司查询网址
    	db.execSQL("CREATE TABLE IF NOT EXISTS querycompany(" + QueryCompany.idColumn + " integer primary key,"
    			+ QueryCompany.nameColumn + " varchar," + QueryCompany.queryUrlColumn + " varchar,"
    			+ QueryCompany.orderSeqColumn + " integer," + QueryCompany.codeColumn + " varchar,"
    			+ QueryCompany.phoneNumColumn + " varchar," + QueryCompany.queryModeColumn + " integer,"
    			+ QueryCompany.onlineOrderColumn + " integer," + QueryCompany.ordPortalUrlColumn + " varchar,"
    			+ QueryCompany.ordServiceUrlColumn + " varchar)");
    	//快递数据供应商脚本文件
    	db.execSQL("CREATE TABLE IF NOT EXISTS eimportjsdefine(_id integer primary key autoincrement,code varchar,"
    			+ "portalURL varchar,injectURL varchar,jsContnet varchar)");
    	// Has the same layout as eimportjsdefine, except that the code column is named
    	// partnerCode.
    	db.execSQL("CREATE TABLE IF NOT EXISTS equeryExpressDefine(_id integer primary key autoincrement,partnerCode varchar,"
    			+ "portalURL varchar,injectURL varchar,jsContnet varchar)");
    	//商品信息
    	db.execSQL("CREATE TABLE IF NOT EXISTS goodsdetail(" + GoodsItem.idColumn + " integer primary key autoincrement,"
    			+ GoodsItem.transIdColumn + " varchar," + GoodsItem.goodsNameColumn + " varchar," + GoodsItem.goodsImgUrlColumn + " varchar)");
    	//快递单号对应快递公司规则表
    	db.execSQL("CREATE TABLE IF NOT EXISTS expresscompanyidrule(" + CompanyIdRule.idColumn + " integer"
    			+ " primary key autoincrement," + CompanyIdRule.companyIdColumn + " integer," + CompanyIdRule.regexRuleColumn + " varchar)");
    	//系统配置表
    	db.execSQL("CREATE TABLE IF NOT EXISTS systemconfig(" + PreferenceKeys.nameKey + " varchar primary key,"
    			+ PreferenceKeys.valueKey + " varchar)");
    	//寄件信息
    	db.execSQL("CREATE TABLE IF NOT EXISTS sendexpressinfo(" + KeyValue.idColumn + " integer"
    			+ " primary key autoincrement," + KeyValue.keyColumn + " varchar," + KeyValue.valueColumn + " varchar,"
    			+ KeyValue.timeColumn + " varchar)");     
    }

	/**
	 * Each block is guarded by a threshold on oldVersion, so one call runs every block above the
	 * stored version, top to bottom. For example, oldVersion 4 skips the first three blocks and
	 * runs those for below 5, 6, 7, 8, 10, 11 and 12. oldVersion 9 runs only the last three,
	 * because no block tests below 9.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an exact version-1 file gets companyid. An upgrade always starts from version 1 or
		// higher, so this test matches a below-2 check.
		if (newVersion > oldVersion && oldVersion == 1) {
			db.execSQL("ALTER TABLE MyFavoriteCourier ADD COLUMN companyid integer");
		}
		// Creates queryexpress and querycompany with only their first columns. The later ALTER
		// blocks add the rest, so widening these CREATE statements would make those ALTERs hit
		// existing columns and throw.
		if (newVersion > oldVersion && oldVersion < 3) {
			db.execSQL("CREATE TABLE IF NOT EXISTS queryexpress(" + QueryExpress.expressIdColumn + " varchar primary key,"
	    			+ QueryExpress.remarksColumn + " varchar," + QueryExpress.closeTimeColumn + " varchar," + QueryExpress.companyIdColumn
	    			+ " integer," + QueryExpress.companyNameColumn + " varchar)");
	    	
	    	db.execSQL("CREATE TABLE IF NOT EXISTS querycompany(" + QueryCompany.idColumn + " integer primary key,"
	    			+ QueryCompany.nameColumn + " varchar," + QueryCompany.queryUrlColumn + " varchar)");
		}
		
		if (newVersion > oldVersion && oldVersion < 4) {
			// The column name is a literal here, equal to QueryExpress.indentExpressIdColumn;
			// renaming that constant would not change this statement.
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN indentepressid varchar");
		}
		
		// ADD COLUMN gives existing rows NULL in orderseq and createTime.
		if (newVersion > oldVersion && oldVersion < 5) {
			db.execSQL("ALTER TABLE querycompany ADD COLUMN " + QueryCompany.orderSeqColumn + " integer");
			db.execSQL("ALTER TABLE expressmsg ADD COLUMN createTime varchar");
		}
		
		if (newVersion > oldVersion && oldVersion < 6) {
			db.execSQL("ALTER TABLE querycompany ADD COLUMN " + QueryCompany.codeColumn + " varchar");	
		}
		
		// The two script tables are new at version 7. The five queryexpress columns are added one
		// statement at a time because SQLite's ADD COLUMN takes a single column per statement.
		if (newVersion > oldVersion && oldVersion < 7) {
			//增加快递数据表的字段
			db.execSQL("CREATE TABLE IF NOT EXISTS eimportjsdefine(_id integer primary key autoincrement,code varchar,"
	    			+ "portalURL varchar,injectURL varchar,jsContnet varchar)");
			db.execSQL("CREATE TABLE IF NOT EXISTS equeryExpressDefine(_id integer primary key autoincrement,partnerCode varchar,"
	    			+ "portalURL varchar,injectURL varchar,jsContnet varchar)");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.importCodeColumn + " varchar");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.orderNameColumn + " varchar");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.orderImgUrlColumn + " varchar");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.companyCodeColumn + " varchar");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.orderTransIdColumn + " varchar");
		}
		
		// goodsnum is declared int here and integer in onCreate; SQLite gives both names integer
		// affinity, so upgraded and new files store it the same way.
		if (newVersion > oldVersion && oldVersion < 8) {
			//Add goods info
			// goodsNum, errorText, and goods detail
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.goodsNumColumn + " int");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.errorTextColumn + " varchar");
			db.execSQL("CREATE TABLE IF NOT EXISTS goodsdetail(" + GoodsItem.idColumn + " integer primary key autoincrement,"
	    			+ GoodsItem.transIdColumn + " varchar," + GoodsItem.goodsNameColumn + " varchar,"
	    			+ GoodsItem.goodsImgUrlColumn + " varchar)");
		}
		
		// No block tests below 9, so a file at version 8 or 9 starts here.
		if (newVersion > oldVersion && oldVersion < 10) {
			// errors from adding the column are ignored
			try {
				// SQLite has no IF NOT EXISTS form for ADD COLUMN and throws when the column
				// already exists. Catching the exception keeps that case from ending onUpgrade, so
				// the two CREATE statements below still run.
				db.execSQL("ALTER TABLE querycompany ADD COLUMN " + QueryCompany.phoneNumColumn + " varchar");
			} catch (Exception e) {
				
			}
			//快递单号对应快递公司规则表
	    	db.execSQL("CREATE TABLE IF NOT EXISTS expresscompanyidrule(" + CompanyIdRule.idColumn + " integer"
	    			+ " primary key autoincrement," + CompanyIdRule.companyIdColumn + " integer,"
	    			+ CompanyIdRule.regexRuleColumn + " varchar)");
	    	//系统配置表
	    	db.execSQL("CREATE TABLE IF NOT EXISTS systemconfig(" + PreferenceKeys.nameKey + " varchar primary key,"
	    			+ PreferenceKeys.valueKey + " varchar)");
		}
		
		// None of these ALTERs is caught. An exception ends the upgrade, and SQLiteOpenHelper runs
		// onUpgrade in one transaction, so the file keeps its old version and schema.
		if (newVersion > oldVersion && oldVersion < 11) {
			db.execSQL("ALTER TABLE querycompany ADD COLUMN " + QueryCompany.queryModeColumn + " integer");
			db.execSQL("ALTER TABLE querycompany ADD COLUMN " + QueryCompany.onlineOrderColumn + " integer");
			db.execSQL("ALTER TABLE querycompany ADD COLUMN " + QueryCompany.ordPortalUrlColumn + " varchar");
			db.execSQL("ALTER TABLE querycompany ADD COLUMN " + QueryCompany.ordServiceUrlColumn + " varchar");
			
			db.execSQL("ALTER TABLE myaddress ADD COLUMN " + PickupAddress.areaColumn + " varchar");
			
			db.execSQL("CREATE TABLE IF NOT EXISTS sendexpressinfo(" + KeyValue.idColumn + " integer"
	    			+ " primary key autoincrement," + KeyValue.keyColumn + " varchar," + KeyValue.valueColumn + " varchar,"
	    			+ KeyValue.timeColumn + " varchar)");     
		}
		
		// ADD COLUMN leaves existing rows with NULL, so the three UPDATEs set the integer state
		// columns to 0 for every stored parcel; expstateinfo stays NULL.
		if (newVersion > oldVersion && oldVersion < 12) {
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.expStateInfoColumn + " varchar");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.signInStateColumn + " integer");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.delStateColumn + " integer");
			db.execSQL("ALTER TABLE queryexpress ADD COLUMN " + QueryExpress.expHopCountColumn + " integer");
			db.execSQL("UPDATE queryexpress set " + QueryExpress.signInStateColumn + " = 0");
			db.execSQL("UPDATE queryexpress set " + QueryExpress.delStateColumn + " = 0");
			db.execSQL("UPDATE queryexpress set " + QueryExpress.expHopCountColumn + " = 0");
		}
	}
}
