/*
 * Implements the game's platform callbacks by delegating to MainActivity's static state and
 * Android services. Purchases are handed to MainActivity.payHandler. Progress and purchase events
 * go to IapCountManager and UMGameAgent. Exit may first show the billing library's confirmation
 * dialog, and clipboard text is pushed into ActCenterWnd. The methods rely on
 * MainActivity.onCreate having already set context, mainActivity and payHandler.
 */
package com.velnenor.ppl;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.Major.phoneGame.AbsGdxGameInterface;
import com.Major.phoneGame.UI.dialogCode.ActCenterWnd;
import com.hs.dt.tj.IapCountManager;
import com.umeng.analytics.game.UMGameAgent;

class MyGameInterface extends AbsGdxGameInterface {

	@Override
	public void getContent() {
		super.getContent();
		// Clipboard access runs on the UI thread. A null clip makes toString throw, and that or
		// any other failure leaves an empty string in ActCenterWnd.
		MainActivity.mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					ClipboardManager cbm = (ClipboardManager) MainActivity.mainActivity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ActCenterWnd.getInstance().setZT(cbm.getText().toString());

				} catch (Exception e) {
					ActCenterWnd.getInstance().setZT("");
				}

			}
		});

	}

	@Override
	public void exitGame() {
		// When sdkid contains "5", exit goes through the billing library's confirmation dialog;
		// otherwise the activity finishes and the process ends at once.
		if (MainActivity.sdkid.contains("5")) {
			GameInterface.exit(MainActivity.context, new GameInterface.GameExitCallback() {
				public void onConfirmExit() { // 用户确认退出
					MainActivity.mainActivity.finish();
					System.exit(0);
				}

				// Cancelling leaves the game running with nothing torn down.
				public void onCancelExit() {
					// 用户选择不退出
				}
			});
		} else {
			MainActivity.mainActivity.finish();
			System.exit(0);
		}
	}

	@Override
	public void buyItem(int id) {
		System.out.println("id=" + id);
		// The fee ID is stored as the result code and then sent as the message's what, so
		// payHandler builds the order on the main thread.
		MainActivity.setResultCode(id + "");
		Message msg = new Message();
		msg.what = id;
		MainActivity.payHandler.sendMessage(msg);
	}

	@Override
	public void buyHandle(int itemid, int hanleID) {
		Log.i(MainActivity.TAG, "itemid=" + itemid + ", hanleID=" + hanleID);
		IapCountManager.getInstance().PackageLog(MainActivity.context, MainActivity.sdkid, String.valueOf(itemid), hanleID);
	}

	@Override
	public void guideLog(int hanleID) {
		super.guideLog(hanleID);
		IapCountManager.getInstance().guideLog(MainActivity.context, String.valueOf(hanleID));
	}

	@Override
	public void fightLog(int hanleID, int sceneId, int status, int star) {
		// hanleID 1 marks level start and 2 marks level end; other values log nothing. The scene
		// ID is passed as both level arguments.
		if (hanleID == 1) {
			IapCountManager.getInstance().joinpass(MainActivity.context, sceneId + "", sceneId + "", "");
		} else if (hanleID == 2) {
			IapCountManager.getInstance().endpass(MainActivity.context, sceneId + "", sceneId + "", star + "", status + "");
		}
		if (hanleID == 1) {
			UMGameAgent.startLevel(String.valueOf(sceneId));
		} else if (hanleID == 2) {
			// 1-通关，2-失败
			if (status == 1) {
				// Status values other than 1 or 2 send no level-end event to UMGameAgent.
				UMGameAgent.finishLevel(String.valueOf(sceneId));
			} else if (status == 2) {
				UMGameAgent.failLevel(String.valueOf(sceneId));
			}

		}

	}

	@Override
	public String getIMEIStr() {
		TelephonyManager tm = (TelephonyManager) MainActivity.context.getSystemService(Context.TELEPHONY_SERVICE);
		String mImei = tm.getDeviceId();
		// When the device ID equals the literal compared here, the subscriber ID is returned
		// instead. Only a null device ID is replaced by an empty string.
		if ("00000000".equals(mImei)) {
			mImei = tm.getSubscriberId();
		} else if (mImei == null) {
			mImei = "";
		}
		return mImei;

	}

}
