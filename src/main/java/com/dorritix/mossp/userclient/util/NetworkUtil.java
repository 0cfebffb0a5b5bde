/*
 * Reports whether the device has a usable active network, using the system ConnectivityManager.
 */
package com.dorritix.mossp.userclient.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorritix.mossp.userclient.app.MainApplication;

public class NetworkUtil {
	
	/**
	 * Read once when the class is first loaded, so MainApplication.getInstance() must already
	 * return the application at that point.
	 */
	private static final Application application = MainApplication.getInstance();
	
	/**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ani = cm.getActiveNetworkInfo();
        // With no active network the result is false instead of a NullPointerException. Otherwise
        // the result is the network's isAvailable flag.
        if (ani == null) {
            return false;
        } else {
            return ani.isAvailable();
        }
    }
}
