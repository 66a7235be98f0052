// 替身：统计与订单服务，上报写到 logcat；无网络时订单号为 ""。
package com.hs.dt.tj;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class IapCountManager {
	public static final String TAG = "IapCountManager";
	private static IapCountManager instance = new IapCountManager();

	public static IapCountManager getInstance() {
		return instance;
	}

	private void send(Object... args) {
		Log.i(TAG, TextUtils.join(" ", args));
	}

	public void init(Context context, String sdkid) {
		send("init", sdkid);
	}

	public String CreateOrderID(Context context, String sdkid, String feeId, String gameData) {
		NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (ni == null || !ni.isConnected())
			return "";
		String id = UUID.randomUUID().toString().replace("-", "");
		send("order", sdkid, feeId, gameData, id);
		return id;
	}

	public void payLog(Context context, String sdkid, String payCode, int result) {
		send("payLog", sdkid, payCode, result);
	}

	public void onResume(Context context) {
		send("onResume");
	}

	public void onPause(Context context, String s) {
		send("onPause", s);
	}

	public void PackageLog(Context context, String sdkid, String itemid, int handleID) {
		send("PackageLog", sdkid, itemid, handleID);
	}

	public void guideLog(Context context, String handleID) {
		send("guideLog", handleID);
	}

	public void joinpass(Context context, String passId, String passName, String s) {
		send("joinpass", passId, passName, s);
	}

	public void endpass(Context context, String passId, String passName, String star, String status) {
		send("endpass", passId, passName, star, status);
	}
}
