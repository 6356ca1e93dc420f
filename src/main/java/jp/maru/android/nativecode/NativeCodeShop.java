/*
 * Shows one-button message dialogs for the game's shop outcomes: each of the five public methods
 * passes one fixed Japanese string to showDialog, which posts to the UI thread and builds an
 * AlertDialog with only a "はい" button.
 */
package jp.maru.android.nativecode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class NativeCodeShop {
	private static String LEVEL_UP_PROPERTY1 = "ハートのレベルが上がりました！";
	private static String LEVEL_UP_PROPERTY2 = "ジャンプ力が上がりました！";
	private static String LEVEL_UP_PROPERTY3 = "スーパーコインタイムが延びました！";
	/**
	 * Shown when an upgrade is refused because the level cannot go higher.
	 */
	private static String ERROR_STRING_LEVEL = "これ以上レベルは上げられません";
	/**
	 * Shown when there are not enough coins for a purchase.
	 */
	private static String ERROR_STRING_COIN = "コインが足りません";
	
	public static void showAlertLevelUpProperty1() {
		showDialog(LEVEL_UP_PROPERTY1);
	}
	
	public static void showAlertLevelUpProperty2() {
		showDialog(LEVEL_UP_PROPERTY2);
	}
	
	public static void showAlertLevelUpProperty3() {
		showDialog(LEVEL_UP_PROPERTY3);
	}
	
	public static void showAlertErrorLevel() {
		showDialog(ERROR_STRING_LEVEL);
	}
	
	public static void showAlertErrorCoin() {
		showDialog(ERROR_STRING_COIN);
	}

	public static void showDialog(final String mes) {
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reads currentActivity again on the UI thread rather than reusing the captured
				// activity.
				final Activity act = UnityPlayer.currentActivity;
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setMessage(mes);
				builder.setPositiveButton("はい", new DialogInterface.OnClickListener() {
					// The listener body is empty because a button click on an AlertDialog already
					// dismisses it.
					public void onClick(DialogInterface dialog, int which) {
						// ボタンを押すとダイアログは閉じる
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});
	}
}
