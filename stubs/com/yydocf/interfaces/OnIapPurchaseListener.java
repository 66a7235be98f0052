// 替身：计费 SDK 的支付回调。
package com.yydocf.interfaces;

public interface OnIapPurchaseListener {
	void setOnListener(int code, String msg);
}
