// 替身：渠道配置服务，连不上服务器，总是回答未联网。
package com.docfproduct.sdk;

import android.app.Activity;

public class ProductSDK {
	public static void init(Activity activity, String appid, OnResultListener listener) {
		listener.onResult(1, "", 0);
	}
}
