/*
 * Runs a comma-separated list of calls against a Robolectric activity, the way the game would make
 * them, and prints what each call leaves behind. invoke finds each name by reflection on
 * NativeCodeLauncher, then NativeCodeShop. After each call the main looper is idled, then the
 * newest showing dialog and the next started intent are printed.
 */
package jp.maru.android.nativecode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: opens the player activity, calls the methods that -Dcalls names, in order
 * (name:X passes X), and prints what each one shows.
 * mvn -q test -Dtest=UnityExample -Dcalls=showReviewAlert
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends Log output, including the stub UnityPlayer's messages to the game, to stdout
        // between the printed steps.
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = activity;
        AlertDialog printed = null;
        // With no property, "".split gives one empty name, so invoke throws "no such call: ".
        for (String call : System.getProperty("calls", "").split(",")) {
            // A limit of 2 keeps any later colons in the argument: "reportScore:5000" gives the
            // name reportScore and the argument "5000".
            String[] parts = call.split(":", 2);
            invoke(parts[0], parts.length > 1 ? parts[1] : null);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("> " + call);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // printed holds the last dialog shown, so a dialog that stays open across later calls
            // is printed once; dismissed dialogs are skipped.
            if (dialog != null && dialog != printed && dialog.isShowing()) {
                printed = dialog;
                System.out.println("  dialog: " + shadowOf(dialog).getTitle());
                System.out.println("  " + shadowOf(dialog).getMessage());
                for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                        DialogInterface.BUTTON_NEUTRAL}) {
                    Button button = dialog.getButton(which);
                    if (button.getVisibility() == Button.VISIBLE) {
                        System.out.println("  [" + button.getText() + "]");
                    }
                }
            }
            // Only one intent is taken per call, so if a call starts two, the second is printed
            // after the next call.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                System.out.println("  started: " + intent.toUri(0));
            }
        }
    }

    private static void invoke(String name, String arg) throws Exception {
        for (Class<?> type : new Class<?>[] {NativeCodeLauncher.class, NativeCodeShop.class}) {
            for (Method method : type.getDeclaredMethods()) {
                // Having an argument selects the one-parameter method; the first match wins, and
                // NativeCodeLauncher is searched first.
                if (method.getName().equals(name) && method.getParameterCount() == (arg == null ? 0 : 1)) {
                    // The receiver is null because the entry points are static. A long parameter
                    // gets Long.valueOf(arg), which throws NumberFormatException for text such as
                    // "abc"; any other parameter type gets the raw string.
                    method.invoke(null, arg == null ? new Object[0]
                            : new Object[] {method.getParameterTypes()[0] == long.class ? Long.valueOf(arg) : arg});
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no such call: " + name);
    }
}
