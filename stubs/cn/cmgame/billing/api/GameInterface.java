// 替身：中国移动的退出确认对话框。
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class GameInterface {
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void exit(final Context context, final GameExitCallback callback) {
		((Activity) context).runOnUiThread(() -> new AlertDialog.Builder(context).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", (d, w) -> callback.onConfirmExit())
				.setNegativeButton("取消", (d, w) -> callback.onCancelExit()).show());
	}
}
