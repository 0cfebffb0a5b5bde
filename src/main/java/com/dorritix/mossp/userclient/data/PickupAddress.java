/*
 * Maps one row of the myaddress table. The static column names feed ExpressDbHelper's CREATE
 * statement and the version-11 ALTER that adds area, and the fields hold a row's id, address text,
 * detail, coordinates and area.
 */
package com.dorritix.mossp.userclient.data;

/**
 * 取货地址数据
 *
 */
public class PickupAddress {

	public static String idColumn = "_id";
	public static String pickupAddrColumn = "pickupAddr";
	public static String pickupAddrDetailColumn = "pickupAddrDetail";
	public static String longitudeColumn = "longitude";
	public static String latitudeColumn = "latitude";
	public static String areaColumn = "area"; 
	
    /**
     * Corresponds to the _id autoincrement key and reads 0 until setRecordId is called.
     */
    private int recordId;
    private String pickupAddr;
    private String pickupAddrDetail;
    /**
     * The table declares longitude and latitude as varchar while these fields are doubles, so
     * every read or write of a row converts between text and number.
     */
    private double longitude;
    private double latitude;
    private String area;
    
    public int getRecordId() {
        return recordId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setPickupAddr(String pickupAddr) {
        this.pickupAddr = pickupAddr;
    }

    public String getPickupAddr() {
        return pickupAddr;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setPickupAddrDetail(String pickupAddrDetail) {
        this.pickupAddrDetail = pickupAddrDetail;
    }

	public String getPickupAddrDetail() {
        return pickupAddrDetail;
    }

	public void setArea(String area) {
		this.area = area;
	}
	
    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
    
    public String getArea() {
    	return area;
    }
}
