/*
 * Lazily created single instance holding the redeem-code input text, which setZT overwrites.
 */
package com.Major.phoneGame.UI.dialogCode;

// 活动中心窗口（不含绘制）
public class ActCenterWnd {
	private static ActCenterWnd _instance;
	public String mCode = ""; // 兑换码输入框的内容

	public static ActCenterWnd getInstance() {
		if (_instance == null)
			_instance = new ActCenterWnd();
		return _instance;
	}

	public void setZT(String code) {
		mCode = code;
	}
}
