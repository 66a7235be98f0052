// 替身：渠道配置服务的回调。
package com.docfproduct.sdk;

public interface OnResultListener {
	void onResult(int item, String config, int exchangeCnt);
}
