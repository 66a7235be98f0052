/*
 * Hosts a libGDX game and routes its purchase requests through payment and analytics SDKs.
 * onCreate starts the game with a MyGameInterface bridge, reads the app and channel IDs,
 * initialises the payment SDKs and builds payHandler on the main looper. A purchase flows from the
 * game into payHandler, which creates an order ID carrying URL-encoded game data and places the
 * order through hs_order. It ends in payresult, which tells the game and logs the outcome. Shared
 * state lives in static fields that the bridge and the callbacks read, so onCreate must run before
 * any purchase.
 */
package com.velnenor.ppl;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.Major.phoneGame.GameValue;
import com.Major.phoneGame.phoneGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.docfproduct.sdk.OnResultListener;
import com.docfproduct.sdk.ProductSDK;
import com.hs.dt.tj.IapCountManager;
import com.velnenor.ppl.util.Tools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.yydocf.api.IapSDkManager;
import com.yydocf.interfaces.OnIapInitListener;
import com.yydocf.interfaces.OnIapPurchaseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AndroidApplication {
	@Override  
    public void onWindowFocusChanged(boolean hasFocus) {  
        // Any exception from the superclass focus handling is swallowed, so a focus change cannot
        // crash the activity.
        try {  
            super.onWindowFocusChanged(hasFocus);  
        } catch (Exception e) {  
        }   
    }
	public static int idxBuyItem = 0;

	/**
	 * Set by the IAP init callback and stays 0 until that callback runs.
	 */
	public static int initCode = 0;
	static final String TAG = "ppl_yingyongbao";
	public static String resultCode = "";
	/**
	 * SDK identifier delivered by the init callback; order creation, pay logs and exitGame all
	 * read it.
	 */
	public static String sdkid = "";
	/**
	 * Order ID of the most recent purchase, cleared before each new order is requested.
	 */
	public static String HSOrderID = "";
	/**
	 * Server ID; it keeps its previous value, 1 by default, when the game's value cannot be
	 * parsed.
	 */
	public static int sid = 1;
	public static String appid = "";
	public static String appchannel = "";

	public static String username = "";
	public static Context context;
	public static MainActivity mainActivity;
	/**
	 * Bridge handed to the game; payresult also uses it to report purchase results back.
	 */
	public static MyGameInterface game;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainActivity = this;
		context = this;

		TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		String mImei = tm.getDeviceId();
		Log.e(TAG, "imei=" + mImei);

		game = new MyGameInterface();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initialize(new phoneGame(game), cfg);
		
		appid = Tools.getValue(context, "LY_APPID");
		appchannel = Tools.getValue(context, "LY_CHANNEL");
		GameValue.mAppID = appid;
		GameValue.mChannelID = appchannel;
		GameValue.mMobileType = Build.MODEL;
		GameValue.isOpenLogin = false;			//是否开启账号模式
		// The device ID from getIMEIStr serves as both the in-game user name and the analytics
		// sign-in ID.
		game.setUserName(game.getIMEIStr());
		MobclickAgent.onProfileSignIn(game.getIMEIStr());
		username = game.getUserName();
		Log.i(TAG, "GameValue.versionCode="+GameValue.versionCode);

		Log.i(TAG, "MainActivity.username=" + MainActivity.username);

		try {
			IapSDkManager.getInstance().initFromActivity(this, appid, "", new OnIapInitListener() {
				@Override
				public void setOnListener(int initcode, String sid) {
					Log.i(TAG, "setOnListener " + initcode + " " + sid);
					initCode = initcode;
					sdkid = sid;
					Log.i(TAG, "initCode=" + initCode);
					Log.i(TAG, "sdkid=" + sdkid);
				}
			});
			// Passes the PayCodeOperator tables to the payment SDK; payresult and getGameData also
			// read the subject, body and price tables directly by fee ID.
			IapSDkManager.getInstance().setPayCodes(PayCodeOperator.EGHashMap, PayCodeOperator.WoHashMap,
					PayCodeOperator.JDHashMap, PayCodeOperator.MMHashMap, PayCodeOperator.priceHashMap,
					PayCodeOperator.SubjectPayCodes, PayCodeOperator.BodyPayCodes);
			IapCountManager.getInstance().init(this, sdkid);

			ProductSDK.init(this, appid, new OnResultListener() {
				@Override
				public void onResult(int item, String config, int exchangeCnt) {
					Log.i(TAG, "arg0=" + item);
					Log.i(TAG, "arg1=" + config);
					Log.i(TAG, "arg2=" + exchangeCnt);
					// A result of 0 takes the configuration delivered by the SDK; any other value
					// falls back to the built-in string below.
					if(0==item){												//联网了			
						Log.i(TAG, "config=" + config);
						game.setChannelCfg(config);
					}else{
						String cfg = "{shenhe:1,def:1,exchangeLiBao:1,paySepTimes:\"\",paylist:[1013,1014,2015,2016,2017,2018,2019,2020,2021,2022,2023,2024,2025,2026,2028],poplist:[1&2018,10&2024,11&2025,13&2024,14&2028,2&1014,3&1013,4&2017,5&2019,6&2020,7&2021,8&2022,9&2023]}";
						Log.i(TAG, "未联网，默认配置：" + cfg);
						game.setChannelCfg(cfg);
					}
				}
			});

		} catch (Exception e) {
			// An exception anywhere in SDK setup skips the remaining setup calls but does not
			// abort onCreate.
			System.out.print("IAP:" + e.getMessage());
			Log.i(TAG, e.toString());
		}

		try {
			System.out.print("-----" + game.getUserName());
			username = game.getUserName();
			// A non-numeric server ID throws NumberFormatException, which is caught here.
			sid = Integer.parseInt(game.getServerID());
		} catch (Exception e) {
			System.out.print(e.getMessage());
		}

		// Bound to the main looper, so purchases requested by the game through buyItem are handled
		// on the UI thread, where the Toast and the SDK calls run.
		payHandler = new Handler(MainActivity.context.getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message what carries the fee ID; zero or negative values are ignored.
				if (msg.what > 0) {
					HSOrderID = "";
					String feeId = msg.what + "";
					HSOrderID = IapCountManager.getInstance().CreateOrderID(context, sdkid, feeId, getGameData(feeId)); // 游戏自定义数据
					Log.i(TAG, "HSOrderID=" + HSOrderID);
					// A blank order ID ends the purchase with a toast; no order is placed and
					// payresult is not called.
					if ("".equals(HSOrderID.trim())) {
						Toast.makeText(context, "订单号获取失败，请检查网络重试。", Toast.LENGTH_SHORT).show();
						return;
					}
					hs_order(HSOrderID, feeId);

				}
			}
		};
		UMGameAgent.init(context);
	}

	private void hs_order(String HSOrderID2, final String resultCode) {

		// The listener's first argument is the result code that payresult switches on; resultCode
		// is final so the callback can pass the fee ID along.
		IapSDkManager.getInstance().order(this, resultCode, HSOrderID2, new OnIapPurchaseListener() {
			@Override
			public void setOnListener(int arg0, String arg1) {
				Log.i(TAG, "order arg0=" + arg0 + " arg1=" + arg1);
				payresult(arg0, resultCode);
			}
		});

	}

	public static Handler payHandler;

	/**
	 * Maps the SDK result to a message: 1 is success, 2 failure, and anything else cancel. Only
	 * success and failure notify the game. Success also records an analytics event named "buy_"
	 * plus the fee ID, e.g. fee ID 7 gives buy_7. Every case is sent to payLog and shown as a
	 * toast.
	 */
	public static void payresult(int m, String resultCode) {
		String subject = PayCodeOperator.SubjectPayCodes.get(resultCode);
		String body = PayCodeOperator.BodyPayCodes.get(resultCode);
		String result = "";
		String tools = "";
		switch (m) {
		case 1:
			if (body != "")
				tools = "获得 " + body;
			result = "购买道具：[" + subject + "] 成功！" + tools;
			Log.i(TAG, "resultCode=" + resultCode);
			Log.i(TAG, "HSOrderID=" + HSOrderID);
			game.notifyRes(resultCode, true);
			MobclickAgent.onEvent(context, "buy_" + resultCode);
			break;
		case 2:
			result = "购买道具：[" + subject + "] 失败！";
			game.notifyRes(resultCode, false);
			break;
		default:
			result = "购买道具：[" + subject + "] 取消！";
		}

		IapCountManager.getInstance().payLog(context, MainActivity.sdkid, resultCode, m);
		Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
	}

	public static void setResultCode(String code) {
		resultCode = code;

	}

	// 游戏自定义数据，URL 编码后随订单提交
	public String getGameData(String resultCode) {
		// A fee ID missing from priceHashMap gives a null dollar, which the string concatenation
		// below writes as "null".
		String dollar = PayCodeOperator.priceHashMap.get(resultCode);
		// HashMap iteration order is unspecified, so the order of fields in the result can vary
		// between runs.
		Map<String, String> gameData = new HashMap<String, String>();
		gameData.put("user_name", username);
		gameData.put("sid", sid + "");
		gameData.put("channel_id", appchannel);
		gameData.put("paying_point", resultCode); // 支付点
		gameData.put("imei", Tools.GetImei(context)); // 设备的imei
		gameData.put("mobile_category_id", Tools.GetMobileModel());
		gameData.put("gold", dollar); // 单个订单金额
		gameData.put("plat_source", MainActivity.sdkid);

		String str = "";
		for (Map.Entry<String, String> entry : gameData.entrySet()) {
			str += "," + entry.getKey() + ":" + entry.getValue();
		}
		// Each entry adds ",key:value", and substring(1) drops the leading comma; eight entries
		// are always present, so the string is never empty here.
		str = str.substring(1);
		System.out.println("gamedata = " + str);
		try {
			// For example, user_name abc and sid 1 give "user_name:abc,sid:1", which encodes to
			// "user_name%3Aabc%2Csid%3A1".
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return str;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle events are forwarded to the purchase counter and analytics after the
		// superclass call.
		IapCountManager.getInstance().onResume(context);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		IapCountManager.getInstance().onPause(context, "");
		MobclickAgent.onPause(this);
	}

}
