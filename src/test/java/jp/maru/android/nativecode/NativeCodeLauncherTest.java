/*
 * Robolectric tests that call NativeCodeLauncher's static entry points and check the dialogs,
 * started intents and messages to the game that follow. The calls take no activity, so setUp
 * stores a built activity in UnityPlayer.currentActivity before each test. The helpers run pending
 * main-looper work before they read results. The stub UnityPlayer logs each message under the tag
 * "Unity", so ShadowLog is where the tests look for what was sent to the game.
 */
package jp.maru.android.nativecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import jp.marge.android.jumpdecoin3d.R;
import jp.maru.android.app.MaruAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeCodeLauncherTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so a dialog can be shown on
        // its window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    private static AlertDialog shown() {
        // Idling runs tasks posted to the main looper, so a dialog whose creation was posted to
        // the main thread is showing before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int which) {
        shown().getButton(which).performClick();
        // Idling again lets work posted by the click handler, such as starting an activity or
        // messaging the game, finish before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // and null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertMarket(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void reviewAlertGrantsCoinsAndOpensStoreOnlyWhenAccepted() {
        NativeCodeLauncher.showReviewAlert();
        assertEquals(activity.getString(R.string.app_name), shadowOf(shown()).getTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must neither message the game nor start an activity.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        assertNull(started());

        NativeCodeLauncher.showReviewAlert();
        press(DialogInterface.BUTTON_POSITIVE);
        // get(0) is the first "Unity" entry, and that holds only because the cancelled dialog
        // logged none; the stub's format, object.method("arg"), gives ("") for an empty argument.
        assertEquals("Main Camera.AddReviewCoins(\"\")", ShadowLog.getLogsForTag("Unity").get(0).msg);
        assertMarket(started());
    }

    @Test
    public void showMarketOpensStorePage() {
        NativeCodeLauncher.showMarket();
        assertMarket(started());
    }

    @Test
    public void showAppsOpensAppList() {
        NativeCodeLauncher.showApps();
        Intent intent = started();
        // A non-null resolve shows the intent matches an activity declared in the manifest;
        // building MaruAppsActivity with it checks that the activity also starts.
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        assertNotNull(Robolectric.buildActivity(MaruAppsActivity.class, intent).setup().get());
    }

    @Test
    public void margeAppsAlertOpensAppListOnlyOnYes() {
        NativeCodeLauncher.showMargeAppsAlert();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(started());

        NativeCodeLauncher.showMargeAppsAlert();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MaruAppsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void rankingsListScoreAndLevelOnTheirBoards() {
        NativeCodeLauncher.preloadAppNotifier();
        NativeCodeLauncher.reportScore(5000);
        NativeCodeLauncher.reportLevel(7);
        NativeCodeLauncher.showRankings();
        String text = shadowOf(shown()).getMessage().toString();
        String board = activity.getPackageName() + "_scoreboard";
        // The stub ScoreCenter lists its boards in key order, each score on its own line indented
        // two spaces, so 5000 on board "<package>_scoreboard1" reads "..._scoreboard1\n  5000\n".
        // The text is also the failure message.
        assertTrue(text, text.contains(board + "1\n  5000\n") && text.contains(board + "2\n  7\n"));
    }

    @Test
    public void appNotifierShowsPreloadedNotice() {
        NativeCodeLauncher.preloadAppNotifier();
        NativeCodeLauncher.showAppNotifier();
        // The stub AppNotifier joins the app label and the installed versionName, so this expects
        // the label to equal app_name and the version to be 1.0.
        assertEquals(activity.getString(R.string.app_name) + " 1.0", shadowOf(shown()).getMessage());
    }
}
