/*
 * Abstract bridge the game calls for platform work (exit, purchases, stats logs, device id), which
 * a launcher subclass implements; it also keeps state the platform fills: user name, channel
 * config and purchase results.
 */
package com.Major.phoneGame;

import java.util.HashMap;

// 游戏与平台之间的桥，平台（启动器）实现各方法
public abstract class AbsGdxGameInterface {
	private String mUserName = "";
	public String mChannelCfg = "";
	public HashMap<String, Boolean> mPayRes = new HashMap<>(); // 计费点 -> 是否购买成功

	public void getContent() {
	}

	public void guideLog(int hanleID) {
	}

	public abstract void exitGame();

	public abstract void buyItem(int id);

	public abstract void buyHandle(int itemid, int hanleID);

	public abstract void fightLog(int hanleID, int sceneId, int status, int star);

	public abstract String getIMEIStr();

	public void setUserName(String name) {
		mUserName = name;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setChannelCfg(String cfg) {
		mChannelCfg = cfg;
	}

	// 未开启账号模式时只有一个服
	public String getServerID() {
		return "1";
	}

	/**
	 * A repeated pay code overwrites its earlier result; codes never reported stay absent, so a
	 * lookup gives null.
	 */
	public void notifyRes(String payCode, boolean ok) {
		mPayRes.put(payCode, ok);
	}
}
