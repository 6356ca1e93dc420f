/*
 * Lets the Unity game call Android-side features: each public static method takes
 * UnityPlayer.currentActivity and posts its work to the UI thread, where it shows a dialog, opens
 * the store page or the app list Activity, or calls the ScoreCenter singleton or AppNotifier. The
 * ScoreCenter calls in showRankings, reportScore and reportLevel depend on preloadAppNotifier
 * having already run, because only that method initializes and configures the singleton. The
 * review dialog is the only path that sends a message back into Unity, and it does so before the
 * store opens.
 */
package jp.maru.android.nativecode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.amoad.amoadsdk.AMoAdSdk;
import com.unity3d.player.UnityPlayer;

import jp.maru.android.app.MaruAppsActivity;
import jp.maru.android.appnotifier.AppNotifier;
import jp.maru.scorecenter.ScoreCenter;
import jp.marge.android.jumpdecoin3d.R;

/**
 * 
 * UnityのゲームからAndroid Nativeのコードを呼び出す
 * 
 */
public class NativeCodeLauncher {

    // ２つのランキングボードのID（パッケージ名から生成）
    private static String SCORE_BOARD_ID1 = UnityPlayer.currentActivity.getPackageName() + "_" + "scoreboard1"; // ハイスコアランキングID
    /**
     * Both IDs are computed once, when the class is first loaded, so UnityPlayer.currentActivity
     * must be non-null before any method here is first called; for package name p.q this one
     * becomes "p.q_scoreboard2".
     */
    private static String SCORE_BOARD_ID2 = UnityPlayer.currentActivity.getPackageName() + "_" + "scoreboard2"; // ハイレベルランキングID

    /*
     * レビューのお願い表示
     */
    public static void showReviewAlert() {
        final Activity activity = UnityPlayer.currentActivity;
        // Calls from Unity arrive off the Android UI thread, and dialogs and Activity starts must
        // happen on it, so every method posts a Runnable instead of working directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ダイアログを作成
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle(R.string.app_name);
                dialog.setMessage("今ならアプリのレビューを書くと"
                        + System.getProperty("line.separator") + "もれなく5000コインもらえるよ！");
                dialog.setPositiveButton("レビューを書く",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {

                                /*
                                 * Unityへレビューのコイン付与を通知
                                 * "Main Camera" : どのゲームオブジェクトに
                                 * "AddReviewCoins" : どの関数を呼び出すか
                                 */
                                UnityPlayer
                                        .UnitySendMessage("Main Camera",
                                                "AddReviewCoins", "");

                                try {
                                    // Runs inside the click handler on the UI thread, so it holds
                                    // the handler for one second after the Unity message is queued
                                    // and before the dialog is dismissed.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Dismissed explicitly before leaving for the store, so the dialog
                                // is already gone when the user comes back to the game.
                                dialog.dismiss();

                                // マーケットからアプリのレビューを書く
                                Uri uri = Uri.parse("market://details?id="
                                        + activity.getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        uri);
                                activity.startActivity(intent);

                            }
                        });
                // A null listener means "書かない" only closes the dialog: no Unity message is sent,
                // so no coins are granted on this path.
                dialog.setNegativeButton("書かない", null);
                AlertDialog alert = dialog.create();

                // ダイアログを表示
                alert.show();
            }
        });
    }

    /*
     * マーケットでこのアプリのページを表示
     */
    public static void showMarket() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id="
                        + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Same store URI as the review flow, but with no dialog and no Unity notification.
                activity.startActivity(intent);
            }
        });
    }

    /*
     * マルジュアプリ一覧表示前の確認ダイアログ
     */
    public static void showMargeAppsAlert() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ダイアログを作成
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle(R.string.app_name);
                dialog.setMessage("他のマルジュアプリも"
                        + System.getProperty("line.separator") + "遊んでみませんか？");
                dialog.setPositiveButton("はい", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // マルジュアプリ一覧のアクティビティを起動
                        Intent i = new Intent(activity, MaruAppsActivity.class);
                        // Explicit Intent using the Unity activity as context; it starts only
                        // after the user confirms with "はい".
                        activity.startActivity(i);
                    }
                });
                dialog.setNegativeButton("いいえ", null);
                AlertDialog alert = dialog.create();

                // ダイアログを表示
                alert.show();
            }
        });
    }

    /*
     * マルジュアプリ一覧表示
     */
    public static void showApps() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // マルジュアプリ一覧のアクティビティを起動
                Intent i = new Intent(activity, MaruAppsActivity.class);
                // Same launch as the confirmed path of showMargeAppsAlert, without the
                // confirmation dialog.
                activity.startActivity(i);
            }
        });
    }

    // ==================================================
    //
    // スコアランキング
    //
    // ==================================================

    /*
     * ランキングを表示
     */
    public static void showRankings() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScoreCenter center = ScoreCenter.getInstance();
                // Shows the singleton's ranking view, which expects initialize and hello from
                // preloadAppNotifier to have run first.
                center.show();
            }
        });
    }

    /*
     * スコアを設定
     */
    public static void reportScore(final long score) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScoreCenter center = ScoreCenter.getInstance();
                // The long is sent as its decimal string, e.g. 1234 becomes "1234", to the
                // high-score board.
                center.postScore(SCORE_BOARD_ID1, String.valueOf(score));
            }
        });
    }

    /*
     * レベルを設定
     */
    public static void reportLevel(final long level) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScoreCenter center = ScoreCenter.getInstance();
                // Levels go to the second board, kept separate from scores, again as a decimal
                // string.
                center.postScore(SCORE_BOARD_ID2, String.valueOf(level));
            }
        });
    }
    
    /*
     * アップデートのお知らせのロードを開始
     */
    public static void preloadAppNotifier() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Starts loading the update notice here so that a later showAppNotifier call can
            	// display it.
            	AppNotifier.preload(activity);
            	
                // AMoAdにUUIDを送信
                AMoAdSdk.sendUUID(activity);
                
                // ScoreCenterを初期化
                ScoreCenter center = ScoreCenter.getInstance();
                // This is the only call to initialize on the ScoreCenter singleton that
                // showRankings, reportScore and reportLevel also fetch. Logging and view-cache settings
                // are applied before hello().
                center.initialize(activity);

                // ログ出力を無効化
                center.setLogEnable(false);
                
                // ViewCacheを有効にするメソッドを実行
                center.setKeepViewCacheEnable(true);
                center.hello();
            }
        });
    }

    /*
     * アップデートのお知らせを起動
     */
    public static void showAppNotifier() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Displays whatever notice preloadAppNotifier loaded for this same activity.
            	AppNotifier.show(activity);
            	
            }
        });
    }

}
