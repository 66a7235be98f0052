// 替身：libGDX 安卓后端的配置。
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useAccelerometer = true;
	public boolean useCompass = true;
}
