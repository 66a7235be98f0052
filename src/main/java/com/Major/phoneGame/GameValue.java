/*
 * Static globals the launcher fills at start-up for the game to read; each starts with a neutral
 * default.
 */
package com.Major.phoneGame;

// 游戏的全局数值，由启动器填入
public class GameValue {
	public static String mAppID = "";
	public static String mChannelID = "";
	public static String mMobileType = "";
	public static boolean isOpenLogin = false; // 是否开启账号模式
	public static int versionCode = 1; // 与清单的 versionCode 一致
}
