/*
 * Carries one row of the queryexpress table of tracked parcels. Seventeen column-name constants
 * build that table in ExpressDbHelper, and seventeen matching fields hold a row. The copy
 * constructor duplicates those seventeen fields, so later changes to a copy's fields do not reach
 * the source. The three payment fields at the end live on the object only.
 */
package com.dorritix.mossp.userclient.data;

/**
 * 查询快递信息数据 
 *
 */
public class QueryExpress {
	
	/**
	 * Changing a value here changes the SQL that onCreate and the upgrade ALTERs run, but not the
	 * columns of databases that already exist.
	 */
	public static String expressIdColumn = "expressid";
	public static String remarksColumn = "remarks";
	public static String closeTimeColumn = "close_time";
	public static String companyIdColumn = "companyid";
	public static String companyNameColumn = "companyname";
	/**
	 * Spelled indentepressid, the same as the literal that the version-4 upgrade adds, so the two
	 * must change together.
	 */
	public static String indentExpressIdColumn = "indentepressid";
	public static String importCodeColumn = "importCode";
	public static String orderNameColumn = "orderName";
	public static String orderImgUrlColumn = "orderImgURL";
	public static String companyCodeColumn = "companyCode";
	public static String orderTransIdColumn = "orderTransID";
	public static String goodsNumColumn = "goodsnum";
	public static String errorTextColumn = "errortext";
	public static String expStateInfoColumn = "expstateinfo";
	/**
	 * signinstate, delstate and exphopcount are integer columns that the version-12 upgrade sets
	 * to 0 in rows already present.
	 */
	public static String signInStateColumn = "signinstate";
	public static String delStateColumn = "delstate";
	public static String expHopCountColumn = "exphopcount";

	/**
	 * Corresponds to expressid, the table's primary key, so no two stored rows share an express
	 * id.
	 */
	private String expressId;
	private String remarks;
	private String closeTime;
	private int companyId;
	private String companyName;
	private String indentExpressId;
	private String importCode;
	private String orderName;
	private String orderImgUrl;
	private String companyCode;
	private String orderTransId;
	private int goodsNum;
	private String errorText;
	private String expStateInfo;
	private int signInState;
	private int delState;
	private int expHopCount;
	
	/**
	 * Leaves every field at its default: strings null and the five ints 0.
	 */
	public QueryExpress() {
		
	}
	
	/**
	 * Copies the seventeen table fields through the source's getters; a null source throws
	 * NullPointerException at the first getter. The payment-only fields have no getters and stay
	 * null on the copy. Strings cannot change and ints are copied by value, so a later setter call
	 * on either object leaves the other unchanged.
	 */
	public QueryExpress(QueryExpress express) {
		this.expressId = express.getExpressId();
		this.remarks = express.getRemarks();
		this.closeTime = express.getCloseTime();
		this.companyId = express.getCompanyId();
		this.companyName = express.getCompanyName();
		this.indentExpressId = express.getIndentExpressId();
		this.importCode = express.getImportCode();
		this.orderName = express.getOrderName();
		this.orderImgUrl = express.getOrderImgUrl();
		this.companyCode = express.getCompanyCode();
		this.orderTransId = express.getOrderTransId();
		this.goodsNum = express.getGoodsNum();
		this.errorText = express.getErrorText();
		this.expStateInfo = express.getExpStateInfo();
		this.signInState = express.getSignInState();
		this.delState = express.getDelState();
		this.expHopCount = express.getExpHopCount();
	}
	
	public String getExpressId() {
        return expressId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

	public void setExpressId(String expressId) {
		this.expressId = expressId;
	}

	public String getRemarks() {
        return remarks;
    }
	
    public void setGoodsNum(int goodsNum) {
    	this.goodsNum = goodsNum;
    }

    public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

    public String getCloseTime() {
        return closeTime;
    }

    public void setSignInState(int signInState) {
    	this.signInState = signInState;
    }
    
    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setDelState(int delState) {
    	this.delState = delState;
    }
    
    public void setCompanyName(String companyName) {
    	this.companyName = companyName;
    }
    
    public String getCompanyName() {
    	return companyName;
    }
    
    public void setExpHopCount(int expHopCount) {
    	this.expHopCount = expHopCount;
    }
    
    public void setIndentExpressId(String indentExpressId) {
    	this.indentExpressId = indentExpressId;
    }
    
    public String getIndentExpressId() {
    	return indentExpressId;
    }
    
    public void setImportCode(String importCode) {
    	this.importCode = importCode;
    }
    
    public String getImportCode() {
    	return importCode;
    }
    
    public void setOrderName(String orderName) {
    	this.orderName = orderName;
    }
    
    public String getOrderName() {
    	return orderName;
    }
    
    public void setOrderImgUrl(String orderImgUrl) {
    	this.orderImgUrl = orderImgUrl;
    }

	public String getOrderImgUrl() {
		return orderImgUrl;
	}
	
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	
	public String getCompanyCode() {
		return companyCode;
	}
	
	public void setOrderTransId(String orderTransId) {
		this.orderTransId = orderTransId;
	}
	
	public String getOrderTransId() {
		return orderTransId;
	}
	
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
	
	public int getGoodsNum() {
		return goodsNum;
	}
	
	public void setExpStateInfo(String expStateInfo) {
		this.expStateInfo = expStateInfo;
	}
	
	public String getErrorText() {
		return errorText;
	}
	
	public String getExpStateInfo() {
		return expStateInfo;
	}
	
	public int getSignInState() {
		return signInState;
	}
	
	public int getDelState() {
		return delState;
	}
	
	public int getExpHopCount() {
		return expHopCount;
	}

	/*
	 * Set by the payment screen (PaymentHandler) for a parcel of a finished deal. The queryexpress
	 * table has no column for them, so insertExpressOrder does not store them.
	 */
	private String tradeAmount;
	private String addressId;
	private String address;

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
