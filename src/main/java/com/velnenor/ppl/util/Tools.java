/*
 * Static Android helpers returning an application meta-data value, the device id and the device
 * model; the first two give "" when nothing is found.
 */
package com.velnenor.ppl.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class Tools {
	// 清单中 application 的 meta-data 值（数字值会以 Integer 取出）
	public static String getValue(Context context, String name) {
		// Any exception gives "", including the NullPointerException when the app has no meta-data
		// bundle at all.
		try {
			Object v = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(name);
			return v == null ? "" : v.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String GetImei(Context context) {
		String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		return imei == null ? "" : imei;
	}

	public static String GetMobileModel() {
		return Build.MODEL;
	}
}
