/*
 * Provides typed getters and setters over one private SharedPreferences file named userdata,
 * reached through the application instance captured at class load. Every setter goes through
 * putString, putBoolean or setInt, which commit synchronously. Every getter goes through
 * getString2, getStringOrNull, getBoolean2 or getInt2, and each supplies a default when the key is
 * absent. Several keys end in MainApplication.versionCode, so after the version changes those keys
 * are new and their getters fall back to their defaults.
 */
package com.dorritix.mossp.userclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorritix.mossp.userclient.app.MainApplication;

public class PrefsUtil {
	
	/**
	 * Held from class load onward, so MainApplication.getInstance() must not be null the first
	 * time PrefsUtil is touched.
	 */
	private static MainApplication application = MainApplication.getInstance();
	
	/**业务指导页面是否显示的键*/
	public static String businessGuidanceKey = "businessGuidance_" + MainApplication.versionCode;
	
	/**是否清除imageloader缓存的键*/
	public static String imageLoaderCacheKey = "imageloaderclearcache_" + MainApplication.versionCode;
	
	/**
	 * With a versionCode of 12 this key is fqesd_12. The two keys above are built the same way,
	 * but they are not final, so any code can reassign them and move where their values are read
	 * and written.
	 */
	public final static String fqesdKey = "fqesd_" + MainApplication.versionCode;
	
	/**是否处于评价模式的键*/
	public final static String evaluateKey = "evaluate_" + MainApplication.versionCode;

	/**
	 * commit writes to disk before returning. Its boolean result is not passed back here, unlike
	 * in putBoolean.
	 */
	public static  void putString(String key,String value){
		SharedPreferences userData = application.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = userData.edit();
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}
	
	public static String getString2(String key, String defaultValue){
		SharedPreferences userData = application.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		return userData.getString(key, defaultValue);
	}
	
	/**
	 * Returns null when the key was never stored; getPhoneNumber and getUserId pass that null on.
	 */
	public static String getStringOrNull(String key){
		SharedPreferences userData = application.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		return userData.getString(key, null);
	}
	
	/**
	 * Returns commit's result, which is true once the value is on disk.
	 */
	public static  boolean putBoolean(String key,boolean value){
		SharedPreferences userData = application.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = userData.edit();
		prefsEditor.putBoolean(key, value);
		return prefsEditor.commit();
	}
	
	/**
	 * Reading a key that was stored with another type throws ClassCastException, so each key must
	 * keep one type across these helpers.
	 */
	public static boolean getBoolean2(String key, boolean defaultValue){
		SharedPreferences userData = application.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		return userData.getBoolean(key, defaultValue);
	}
	
	public  static void setInt(String key,int value){
		SharedPreferences userData = application.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = userData.edit();
		prefsEditor.putInt(key, value);
		prefsEditor.commit();
	}
	
	/**
	 * An absent key reads as -1, so getSignInReminder, getEImportLclkReminder and getHomeMosspId
	 * return -1 until an int is stored.
	 */
	public static int getInt2(String key){
		SharedPreferences userData = application.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		return userData.getInt(key, -1);
	}
	
	public static void setPhoneNumber(String phoneNumber) {
		// phonenumber and userid are plain keys without versionCode, so their values persist
		// across version changes.
		putString("phonenumber", phoneNumber);
	}

	public static String getPhoneNumber() {
		return getStringOrNull("phonenumber");
	}
	
	/**
	 * 设置当前用户标识ID
	 * @param userId
	 */
	public static void setUserId(String userId) {
		putString("userid", userId);
	}

	/**
	 * 获取当前用户标识ID，未设置时返回null
	 */
	public static String getUserId() {
		return getStringOrNull("userid");
	}

	/**
	 * 设置签收提醒开关
	 */
	public static void setSignInReminder(int signinReminder) {
		setInt("signinreminder", signinReminder);
	}

	/**
	 * 获取收货签收提醒开关的状态
	 * 
	 */
	public static int getSignInReminder() {
		return getInt2("signinreminder");
	}

	/**
	 * 设置业务指导是否显示
	 */
	public static void setBusinessGuidance(boolean businessGuidanceVisible) {
		putBoolean(businessGuidanceKey, businessGuidanceVisible);
	}

	/**
	 * 业务指导是否显示
	 */
	public static boolean isBusinessGuidance() {
		// Defaults to true, so the guidance shows under each new versionCode until
		// setBusinessGuidance(false) is stored.
		return getBoolean2(businessGuidanceKey, true);
	}

	/**
	 * 设置启动时，用户注册的状态
	 * 
	 */
	public static void setStartupUserReg(String startupUserReg) {
		putString("startupuserreg", startupUserReg);
	}

	/**
	 * 获取启动时，用户注册的状态
	 * 
	 */
	public static String getStartupUserReg() {
		// Returns the string 0 until a registration state is stored.
		return getString2("startupuserreg", "0");
	}

	/**
	 * 设置收件进入主界面的菜单类型
	 * 
	 */
	public static void setClimainMenuType(String eid) {
		putString("climainmenutype", eid);
	}

	/**
	 * 获取收件进入主界面的菜单类型
	 * 
	 */
	public static String getClimainMenuType() {
		// Returns the string 2 when no menu type has been stored.
		return getString2("climainmenutype", "2");
	}

	/**
	 * 设置eimportlclk提醒的状态
	 */
	public static void setEImportLclkReminder(int eimportlclkreminder) {
		setInt("eimportlclkreminder", eimportlclkreminder);
	}

	/**
	 * 获取eimportlclk提醒的状态，未设置时返回-1
	 */
	public static int getEImportLclkReminder() {
		return getInt2("eimportlclkreminder");
	}

	/**
	 * 设置快递订单消息提示标识
	 */
	public static void setExpressIndentMsgHint(boolean isExpressIndentMsgHint) {
		putBoolean("isExpressIndentMsgHint", isExpressIndentMsgHint);
	}

	/**
	 * 获取快递订单消息提示标识
	 */
	public static boolean isExpressIndentMsgHint() {
		// Unlike most flags here, this one defaults to false.
		return getBoolean2("isExpressIndentMsgHint", false);
	}

	/**
	 * 设置代表从上次退出到现在，有没有同步更新数据，包括公司码等
	 * 
	 * @param bool
	 *            true 需要 false 不需要
	 */
	public static void setUpdateCompanyCode(boolean bool) {
		putBoolean("updateCompanyCode", bool);
	}

	/**
	 * 获取代表从上次退出到现在，有没有同步更新数据，包括公司码等
	 */
	public static boolean isUpdateCompanyCode() {
		// Defaults to true, so a fresh install or cleared data reports that the company code needs
		// updating.
		return getBoolean2("updateCompanyCode", true);
	}

	/**
	 * 自动定位失败时是否显示提示
	 * @param bool
	 */
	public static void setAutoLocateFailReminder(boolean bool) {
		putBoolean("autolocatefailreminder", bool);
	}

	/**
	 * 获取自动定位失败时是否显示提示
	 * @return
	 */
	public static boolean isAutoLocateFailReminder() {
		return getBoolean2("autolocatefailreminder", true);
	}

	public static void setFqesd(String fqesd){
		putString(fqesdKey,fqesd);
	}

	public static String getFqesd(){
		// Passing null as the default makes this return null until setFqesd stores a value.
		return getString2(fqesdKey,null);
	}
	
	/**
	 * 保存快递信息的刷新时间
	 * @param time
	 */
	public static void setExpRefreshTime(String time){
		putString("exprefreshtime", time);
	}
	
	/**
	 * 获取快递信息的刷新时间，未设置时返回"0"
	 * @return
	 */
	public static String getExpRefreshTime(){
		// The default is the string 0, not a formatted time. Callers get that value when no
		// refresh time is stored.
		return getString2("exprefreshtime", "0");
	}
	
	/**
	 * 设置是否开启语音播报
	 * @param op
	 */
	public static void setVoicePrompting(boolean op){
		putBoolean("voice_prompting",op);
	}
	
	/**
	 * 判断是否开启语音播报
	 * @return
	 */
	public static boolean isVoicePrompting(){
		return getBoolean2("voice_prompting", true);
	}
	
	/**
	 * 设置是否开启摇一摇 
	 * @param op
	 */
	public static void setShakePrompting(boolean op){
		putBoolean("shake_prompting",op);
	}
	
	/**
	 * 判断是否开启摇一摇
	 * @return
	 */
	public static boolean isShakePrompting(){
		return getBoolean2("shake_prompting", true);
	}
	
	/**
	 * 设置是否允许上传设备信息
	 * @param op
	 */
	public static void setUploadDeviceInfo(boolean op){
		putBoolean("uploadDeviceInfo",op);
	}
	
	/**
	 * 判断是否允许上传设备信息
	 * @return
	 */
	public static boolean isUploadDeviceInfo(){
		return getBoolean2("uploadDeviceInfo", true);
	}
	
	/**
	 * 设置用户成为评价员状态
	 * @param evaluate
	 */
	public static void setEvaluate(boolean evaluate){
		putBoolean(evaluateKey, evaluate);
	}
	
	/**
	 * 获得用户成为评价员状态
	 * @return
	 */
	public static boolean isEvaluate(){
		// Defaults to false, and because the key carries versionCode it reads false again after
		// each version change.
		return getBoolean2(evaluateKey, false);
	}
	
	/**
	 * 设置是否清除imageloader的缓存
	 * @param clear
	 */
	public static void setImageLoaderClearCache(boolean clear){
		putBoolean(imageLoaderCacheKey, clear);
	}
	
	/**
	 * 获得是否清除imageloader的缓存
	 * @return
	 */
	public static boolean isImageLoaderClearCache(){
		// Defaults to true under each versionCode, so the first check after a version change
		// reports that the cache should be cleared.
		return getBoolean2(imageLoaderCacheKey, true);
	}
	
	/**
	 * 设置最近登录的用户的城市
	 * @param city
	 */
	public static void setLastCity(String city){
		putString("lastcity",city);
	}
	
	/**
	 * 设置最近登录的用户的详细住址
	 * @param address
	 */
	public static void setLastAddress(String address){
		putString("lastaddress",address);
	}
	
	/**
	 * 设置eimport菜单是否打开
	 * @param mode
	 */
	public static void setEImportMenuOpen(boolean mode){
		putBoolean("eimportmenuopen",mode);
	}
	
	/**
	 * 判断eimport菜单是否打开
	 * @return
	 */
	public static boolean isEImportMenuOpen(){
		return getBoolean2("eimportmenuopen", true);
	}
	
	/**
	 * 设置皮肤
	 * @param skin
	 */
	public static void setAppSkin(String skin) {
		putString("appskin", skin);
	}

	/**
	 * 获得皮肤
	 * @return
	 */
	public static String getAppSkin() {
		// Returns default when no skin is stored, which is the same string
		// ThemeHelper.defaultTheme holds.
		return getString2("appskin", "default");
	}
	
	/**
	 * 是否启用桌面快捷方式
	 * @param enable
	 */
	public static void setDesktopShortcut(boolean enable){
		putBoolean("desktopShortcut", enable);
	}
	
	/**
	 * 判断是否启用桌面快捷方式
	 * @return
	 */
	public static boolean isDesktopShortcut(){
		return getBoolean2("desktopShortcut", true);
	}
	
	/**
	 * 是否开启订单消息提醒的动画
	 * @param isOpen
	 */
	public static void setIndentMsgIconAnimation(boolean isOpen){
		putBoolean("indentMsgIconAnimation", isOpen);
	}
	
	/**
	 * 订单消息提醒的动画是否开启
	 * @return
	 */
	public static boolean isIndentMsgIconAnimation(){
		return getBoolean2("indentMsgIconAnimation", true);
	}
	
	/**
	 * 设置是否显示更换皮肤提醒
	 */
	public static void setThemeChangeReminder(boolean isEnable){
		putBoolean("themechangereminder2", isEnable);
	}
	
	/**
	 * 是否显示更换皮肤提醒
	 */
	public static boolean isThemeChangeReminder(){
		return getBoolean2("themechangereminder2", true);
	}
	
	/**
	 * 首页的动画是否已经停止
	 * @return
	 */
	public static boolean isMianSuspended(){
		// These three animation flags read true, meaning suspended, until false is stored under
		// their keys.
		return getBoolean2("mian_suspended", true);
	}
	
	/**
	 * 扫描界面的动画是否已经停止
	 * @return
	 */
	public static boolean isScanSuspended(){
		return getBoolean2("scan_suspended", true);
	}
	
	/**
	 * 抢单界面的动画是否已经停止
	 * @return
	 */
	public static boolean isGrabASingleSuspended(){
		return getBoolean2("grabasingle_suspended", true);
	}
	
	/**
	 * 获取homemosspid，未设置时返回-1
	 * @return
	 */
	public static int getHomeMosspId(){
		return getInt2("homemosspid");
	}
}
