/*
 * Robolectric tests that drive MainActivity through its static game interface, over the stubbed
 * billing and stats SDKs. They check GameValue, the pay-result map, toasts, dialogs, ActCenterWnd
 * and the stubs' logcat lines. Tests run idle() before asserting on work the activity posts to the
 * main looper.
 */
package com.velnenor.ppl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.Major.phoneGame.GameValue;
import com.Major.phoneGame.UI.dialogCode.ActCenterWnd;
import com.hs.dt.tj.IapCountManager;
import com.yydocf.api.IapSDkManager;

import java.net.URLDecoder;
import java.security.Permission;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MyGameInterface game;

	@Before
	public void setUp() {
		// The stub's order result is static and outlives a test; resetting it to 2 (unpaid) undoes
		// setOrderResult calls made by earlier tests.
		IapSDkManager.setOrderResult(2);
		// 退出路径以 System.exit(0) 结束：拦下它
		System.setSecurityManager(new SecurityManager() {
			// The empty body allows every other permission, so only exit is blocked.
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
	}

	@After
	public void tearDown() {
		System.setSecurityManager(null);
	}

	private MainActivity start() {
		// setup() drives the activity through create, start and resume; game is copied afterwards,
		// so it holds what the activity set while starting.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = MainActivity.game;
		idle();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object getService(String name) {
		return RuntimeEnvironment.getApplication().getSystemService(name);
	}

	private static String logs(String tag) {
		// Each message gets a trailing newline, so two lines a and b give "a\nb\n", and a tag with
		// no logs gives "".
		return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg + "\n").collect(Collectors.joining());
	}

	private static void buy(int id, String toast) {
		MainActivity.game.buyItem(id);
		idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startFillsGameValueAndChannelConfig() {
		start();
		assertEquals("1001", GameValue.mAppID);
		assertEquals("yingyongbao", GameValue.mChannelID);
		assertEquals(Build.MODEL, GameValue.mMobileType);
		assertEquals("", MainActivity.sdkid);
		assertTrue(game.mChannelCfg.contains("paylist:[1013,1014,2015"));
	}

	@Test
	public void buyItemUnpaidFails() throws Exception {
		start();
		buy(2015, "购买道具：[道具2015] 失败！");
		assertEquals(false, game.mPayRes.get("2015"));
		assertTrue(logs(IapSDkManager.TAG).contains("order 2015"));
		// The stats line is URL-encoded, hence the decode; gold:15 equals the price table's entry
		// for 2015.
		String stats = URLDecoder.decode(logs(IapCountManager.TAG), "UTF-8");
		assertTrue(stats.contains("paying_point:2015") && stats.contains("gold:15"));
	}

	@Test
	public void buyItemPaidOrCancelled() {
		start();
		IapSDkManager.setOrderResult(1);
		game.buyItem(2015); // 第一笔回调前再买一笔
		// The 130 comes from the body table: (1013 % 100) * 10.
		buy(1013, "购买道具：[道具1013] 成功！获得 钻石x130");
		assertEquals(true, game.mPayRes.get("1013"));
		// 2015 was bought without its own idle(); this checks that it still ends as paid,
		// alongside 1013.
		assertEquals(true, game.mPayRes.get("2015"));
		IapSDkManager.setOrderResult(3);
		buy(1014, "购买道具：[道具1014] 取消！");
		// Result 3 (cancelled) stores nothing, so the lookup is null, not false.
		assertNull(game.mPayRes.get("1014"));
	}

	@Test
	public void buyItemWithoutNetworkPlacesNoOrder() {
		// With no active network, the stub's CreateOrderID returns "", and the assert below checks
		// that no order reaches the billing stub.
		shadowOf((ConnectivityManager) getService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		buy(2015, "订单号获取失败，请检查网络重试。");
		assertEquals("", logs(IapSDkManager.TAG));
	}

	@Test
	public void exitWithChinaMobileSimAsksFirst() {
		// This operator code is in the billing stub's list, so init reports channel "5" and exit
		// asks for confirmation first.
		shadowOf((TelephonyManager) getService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		MainActivity activity = start();
		assertEquals("5", MainActivity.sdkid);
		game.exitGame();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		game.exitGame();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The confirmed exit runs when the looper idles, so checkExit's SecurityException surfaces
		// from idle(); the activity is already finishing by then.
		assertThrows(SecurityException.class, () -> idle());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithoutChinaMobileSimExitsAtOnce() {
		MainActivity activity = start();
		// Without a listed operator there is no dialog: the exit runs inside exitGame itself.
		assertThrows(SecurityException.class, () -> game.exitGame());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void getContentPastesClipboardOrEmpty() {
		start();
		ClipboardManager cbm = (ClipboardManager) getService(Context.CLIPBOARD_SERVICE);
		// The clip text reaches ActCenterWnd only after idle(); an empty clipboard then resets the
		// code to "".
		cbm.setPrimaryClip(ClipData.newPlainText("", "GIFT2026"));
		game.getContent();
		idle();
		assertEquals("GIFT2026", ActCenterWnd.getInstance().mCode);
		cbm.clearPrimaryClip();
		game.getContent();
		idle();
		assertEquals("", ActCenterWnd.getInstance().mCode);
	}

	@Test
	public void buyHandleLogsPurchasePoint() {
		start();
		game.buyHandle(2018, 4);
		// The empty sdkid, joined with spaces, leaves two spaces: "PackageLog", "", "2018" and 4
		// give "PackageLog  2018 4".
		assertTrue(logs(IapCountManager.TAG).contains("PackageLog  2018 4"));
	}

	@Test
	public void guideLogLogsStep() {
		start();
		game.guideLog(3);
		assertTrue(logs(IapCountManager.TAG).contains("guideLog 3"));
	}

	@Test
	public void fightLogLogsStartFinishAndFail() {
		start();
		game.fightLog(1, 7, 0, 0);
		game.fightLog(2, 7, 1, 3);
		game.fightLog(2, 8, 2, 0);
		// handleID 1 logs joinpass with the scene id as both id and name and an empty third field,
		// hence the trailing space; handleID 2 logs endpass with the star count and then the
		// status.
		assertTrue(logs(IapCountManager.TAG).contains("joinpass 7 7 \nendpass 7 7 3 1\nendpass 8 8 0 2"));
	}

	@Test
	public void getIMEIStrFallsBackToSubscriberIdOrEmpty() {
		start();
		assertEquals("", game.getIMEIStr());
		TelephonyManager tm = (TelephonyManager) getService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		assertEquals("860000000000001", game.getIMEIStr());
		shadowOf(tm).setDeviceId("00000000");
		shadowOf(tm).setSubscriberId("460001234567890");
		// An all-zero device id is expected to fall back to the subscriber id.
		assertEquals("460001234567890", game.getIMEIStr());
	}

	@Test
	public void resumeAndPauseReachStats() {
		start();
		controller.pause().resume();
		// onPause gets an empty second field, hence "onPause "; the first onResume comes from
		// setup().
		assertTrue(logs(IapCountManager.TAG).endsWith("onResume\nonPause \nonResume\n"));
	}
}
