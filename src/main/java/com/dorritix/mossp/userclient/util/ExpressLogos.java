/*
 * Maps courier company codes and shop codes, given as plain strings, to drawable resource ids for
 * their logos. Matching is exact and case-sensitive against the public static code fields. Because
 * those fields are not final, reassigning one changes which codes the lookups accept. A company
 * missing from the built-in list can fall back to a PNG on external storage found through
 * StoragePaths, and a special return value signals that case.
 */
package com.dorritix.mossp.userclient.util;

import android.text.TextUtils;

import com.dorritix.mossp.userclient.R;

import java.io.File;

public class ExpressLogos
{
	public static String zhongtongCode = "zhongtong";// 中通
	public static String baishiCode = "baishi";// 百世汇通
	public static String yundaCode = "yunda";// 韵达
	public static String guotongCode = "guotong";// 国通
	public static String yuantongCode = "yuantong";// 圆通
	public static String emsCode = "ems";// EMS
	public static String shentongCode = "shentong";// 申通
	public static String shunfengCode = "shunfeng";// 顺丰
	public static String tiantianCode = "tiantian";// 天天
	public static String zhaijisongCode = "zhaijisong";// 宅急送
	public static String quanfengCode = "quanfeng";// 全峰
	public static String debangwuliuCode = "debangwuliu";// 德邦物流
	public static String longbanwuliuCode = "longbanwuliu";// 龙邦物流
	public static String lianbCode = "lianb";// 联邦
	public static String sueCode = "sue";// 速尔
	public static String youshuwuliuCode = "youshuwuliu";// 优速物流
	public static String kuaijieCode = "kuaijie";// 快捷
	public static String youzhengCode = "youzheng";// 邮政快递包裹
	
	public static String taobaoCode = "taobao";// 淘宝
	public static String jingdongCode = "jingdong";// 京东
	public static String yihaodianCode = "yihaodian";// 一号店
	public static String jumeiyoupinCode = "jumeiyoupin";// 聚美优品

	/**
	 * Returns R.drawable.img_company_logo_default for null, empty or unknown codes and a bundled
	 * drawable for the listed codes, for example shunfeng gives R.drawable.shunfeng. It returns
	 * -99 when an unlisted code has a file at StoragePaths.getCompanyIconPath. -99 is not a valid
	 * resource id, so that file has to be loaded from disk rather than through resource lookups.
	 */
	public static int getCompanyLogoResId(String companyCode)
	{
		int companyLogoResId = R.drawable.img_company_logo_default;
		// TextUtils.isEmpty treats null and the empty string alike, so both return the default
		// logo without any file check.
		if (!TextUtils.isEmpty(companyCode))
		{
			if (companyCode.equals(guotongCode))
			{
				companyLogoResId = R.drawable.guotong;
			} else if (companyCode.equals(zhongtongCode))
			{
				companyLogoResId = R.drawable.zhongtong;
			} else if (companyCode.equals(yundaCode))
			{
				companyLogoResId = R.drawable.yunda;
			} else if (companyCode.equals(shentongCode))
			{
				companyLogoResId = R.drawable.shengtong;
			} else if (companyCode.equals(baishiCode))
			{
				companyLogoResId = R.drawable.huitongkuaidi;
			} else if (companyCode.equals(yuantongCode))
			{
				companyLogoResId = R.drawable.yuantong;
			} else if (companyCode.equals(shunfengCode))
			{
				companyLogoResId = R.drawable.shunfeng;
			} else if (companyCode.equals(emsCode))
			{
				companyLogoResId = R.drawable.ems;
			} else if (companyCode.equals(tiantianCode))
			{
				companyLogoResId = R.drawable.tiantian;
			} else if (companyCode.equals(zhaijisongCode))
			{
				companyLogoResId = R.drawable.zaijisong;
			} else if (companyCode.equals(quanfengCode))
			{
				companyLogoResId = R.drawable.quanfeng;
			} else if (companyCode.equals(debangwuliuCode))
			{
				companyLogoResId = R.drawable.debang;
			} else if (companyCode.equals(longbanwuliuCode))
			{
				companyLogoResId = R.drawable.longbang;
			} else if (companyCode.equals(lianbCode))
			{
				companyLogoResId = R.drawable.fedex;
			} else if (companyCode.equals(sueCode))
			{
				companyLogoResId = R.drawable.suer;
			} else if (companyCode.equals(youshuwuliuCode))
			{
				companyLogoResId = R.drawable.yousu;
			} else if (companyCode.equals(kuaijieCode))
			{
				companyLogoResId = R.drawable.kuaijie;
			}else if (companyCode.equals(youzhengCode))
			{
				companyLogoResId = R.drawable.youzheng;
			} else
			{
				/**
				 * 从图片目录中取,如果没有获取到,用默认图片展示
				 */
				String companyIconPath = StoragePaths.getCompanyIconPath(companyCode);
				// For code abc the file checked is the external storage root plus
				// didaexpress/userclient/companyicon/abc.png; if it is absent the default logo is
				// kept.
				File file = new File(companyIconPath);
				if (file.exists())
				{
					companyLogoResId = -99;
				}
			}
		}
		return companyLogoResId;
	}

	/**
	 * Unlike the company lookup, an unknown or empty shop code returns 0 rather than a default
	 * drawable, and no file on disk is checked.
	 */
	public static int getShopLogoResId(String shopCode)
	{
		int shopLogoResId = 0;// 0 表示没有商家图标
		if (!TextUtils.isEmpty(shopCode))
		{	
			if (shopCode.equals(taobaoCode))
			{
				shopLogoResId = R.drawable.taobao;
			} else if (shopCode.equals(jingdongCode))
			{
				shopLogoResId = R.drawable.jingdong;
			} else if (shopCode.equals(yihaodianCode))
			{
				shopLogoResId = R.drawable.yihaodian;
			} else if (shopCode.equals(jumeiyoupinCode))
			{// 聚美
				shopLogoResId = R.drawable.jumei;
			}
		}
		return shopLogoResId;
	}
}
