// 替身：计费 SDK。中国移动 SIM 卡渠道为 "5"；订单总是未付款（2），只有测试的 setOrderResult 能改。
package com.yydocf.api;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.yydocf.interfaces.OnIapInitListener;
import com.yydocf.interfaces.OnIapPurchaseListener;

import java.util.Arrays;
import java.util.HashMap;

public class IapSDkManager {
	public static final String TAG = "IapSDkManager";
	private static IapSDkManager instance = new IapSDkManager();
	private static int orderResult = 2;
	private HashMap<String, String>[] payCodes;

	public static IapSDkManager getInstance() {
		return instance;
	}

	public static void setOrderResult(int result) {
		orderResult = result;
	}

	public void initFromActivity(Activity activity, String appid, String key, OnIapInitListener listener) {
		String op = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		listener.setOnListener(0, Arrays.asList("46000", "46002", "46007").contains(op) ? "5" : "");
	}

	@SafeVarargs
	public final void setPayCodes(HashMap<String, String>... tables) {
		payCodes = tables;
	}

	public void order(Activity activity, String payCode, String orderId, OnIapPurchaseListener listener) {
		Log.i(TAG, "order " + payCode + " price=" + payCodes[4].get(payCode) + " " + orderId);
		listener.setOnListener(orderResult, orderId);
	}
}
