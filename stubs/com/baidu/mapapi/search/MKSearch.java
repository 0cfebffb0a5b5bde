// Stand-in for the Baidu search SDK's MKSearch (the SDK is not served by any registry).
// Instead of the online service it searches the small list of invented places below:
// poiSearchInCity finds places whose name or address holds the keyword, within the city
// ("全国" means every city), and reverseGeocode answers with the seeded place nearest to the
// point. Answers reach the listener later on the calling thread, as the service answers
// asynchronously: error 0 with a result when something is found, otherwise a non-zero error
// and no result.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKSearch {
	private static final int ERROR_NOT_FOUND = 100;
	private static final int TYPE_REVERSE_GEOCODE = 1;
	private static final String NATIONWIDE = "全国";

	// name, address, province, city, district, latitude, longitude (all invented)
	private static final String[][] PLACES = {
		{ "梧桐里社区服务中心", "上海市徐汇区梧桐路18号", "上海市", "上海市", "徐汇区", "31.1880", "121.4370" },
		{ "锦帆商务大厦", "上海市黄浦区锦帆路256号", "上海市", "上海市", "黄浦区", "31.2290", "121.4900" },
		{ "晴川小区", "上海市杨浦区晴川东路77弄", "上海市", "上海市", "杨浦区", "31.3050", "121.5120" },
		{ "浦东创新园A座", "上海市浦东新区科创路1000号", "上海市", "上海市", "浦东新区", "31.2050", "121.6000" },
		{ "静安花园公寓", "上海市静安区石竹路305号", "上海市", "上海市", "静安区", "31.2350", "121.4480" },
		{ "银杏大厦", "北京市朝阳区青枫路9号", "北京市", "北京市", "朝阳区", "39.9210", "116.4430" },
		{ "松林小区", "北京市海淀区云杉路66号", "北京市", "北京市", "海淀区", "39.9590", "116.3100" },
		{ "东湖商场", "北京市东城区柳岸街12号", "北京市", "北京市", "东城区", "39.9280", "116.4170" },
		{ "石榴科技园", "北京市海淀区石榴路3号", "北京市", "北京市", "海淀区", "39.9900", "116.2800" },
		{ "丰泽物流中心", "北京市丰台区杏林路101号", "北京市", "北京市", "丰台区", "39.8580", "116.2870" },
		{ "柳浪花园", "杭州市西湖区荷风路8号", "浙江省", "杭州市", "西湖区", "30.2600", "120.1300" },
		{ "钱塘数码广场", "杭州市上城区望潮路200号", "浙江省", "杭州市", "上城区", "30.2450", "120.1900" },
		{ "运河人家小区", "杭州市拱墅区桨声路45号", "浙江省", "杭州市", "拱墅区", "30.3200", "120.1400" },
		{ "星桥创业中心", "杭州市滨江区星桥路88号", "浙江省", "杭州市", "滨江区", "30.2100", "120.2100" },
		{ "荷风大厦", "杭州市西湖区荷风路120号", "浙江省", "杭州市", "西湖区", "30.2680", "120.1250" },
	};

	private BMapManager manager;
	private MKSearchListener listener;
	private int pageCapacity = 10;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	public void setPoiPageCapacity(int capacity) {
		pageCapacity = capacity;
	}

	public void poiSearchInCity(String city, String key) {
		final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		String word = key == null ? "" : key.trim();
		if (word.length() > 0) {
			for (String[] place : PLACES) {
				if (found.size() >= pageCapacity) {
					break;
				}
				if (sameCity(city, place[3]) && (place[0].contains(word) || place[1].contains(word))) {
					MKPoiInfo info = new MKPoiInfo();
					info.name = place[0];
					info.address = place[1];
					info.pt = pointOf(place);
					info.ePoiType = 0;
					found.add(info);
				}
			}
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (found.isEmpty()) {
					listener.onGetPoiResult(null, 0, ERROR_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(found), 0, 0);
				}
			}
		});
	}

	public void reverseGeocode(GeoPoint point) {
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		for (String[] place : PLACES) {
			GeoPoint p = pointOf(place);
			double dLat = p.getLatitudeE6() - point.getLatitudeE6();
			double dLon = (p.getLongitudeE6() - point.getLongitudeE6())
					* Math.cos(Math.toRadians(point.getLatitudeE6() / 1e6));
			double d = dLat * dLat + dLon * dLon;
			if (d < best) {
				best = d;
				nearest = place;
			}
		}
		final MKAddrInfo info = new MKAddrInfo();
		info.type = TYPE_REVERSE_GEOCODE;
		info.addressComponents = new MKGeocoderAddressComponent();
		info.addressComponents.province = nearest[2];
		info.addressComponents.city = nearest[3];
		info.addressComponents.district = nearest[4];
		info.strAddr = nearest[1];
		info.geoPt = pointOf(nearest);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
	}

	// "上海" and "上海市" name the same city.
	private static boolean sameCity(String asked, String city) {
		if (NATIONWIDE.equals(asked)) {
			return true;
		}
		return asked != null && asked.length() > 0
				&& city.replaceAll("市$", "").equals(asked.trim().replaceAll("市$", ""));
	}

	private static GeoPoint pointOf(String[] place) {
		return new GeoPoint((int) Math.round(Double.parseDouble(place[5]) * 1e6),
				(int) Math.round(Double.parseDouble(place[6]) * 1e6));
	}

	private void post(Runnable answer) {
		if (listener == null) {
			return;
		}
		Looper looper = Looper.myLooper();
		new Handler(looper != null ? looper : Looper.getMainLooper()).post(answer);
	}
}
