/*
 * Checks that NativeCodeShop.showAlertErrorCoin shows the not-enough-coins message with one "yes"
 * button, and that the button only closes the dialog.
 */
package jp.maru.android.nativecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeCodeShopTest {
    @Test
    public void shopAlertShowsMessageWithOneClosingButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        NativeCodeShop.showAlertErrorCoin();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("コインが足りません", shadowOf(dialog).getMessage());
        assertEquals("はい", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // A GONE negative button means the dialog was built with only a positive one.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click has run, the dialog must be closed and no activity started.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
