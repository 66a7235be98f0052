// 替身：计费 SDK 的初始化回调。
package com.yydocf.interfaces;

public interface OnIapInitListener {
	void setOnListener(int initcode, String sid);
}
