// 替身：libGDX 安卓后端（需要 EGL/GL）。调用 create()，不绘制。
package com.badlogic.gdx.backends.android;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;

public class AndroidApplication extends Activity {
	protected ApplicationListener listener;

	/**
	 * This stub calls create() at once on the caller's thread and ignores config; libGDX calls it
	 * later, on its GL thread.
	 */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		listener.create();
	}
}
