// Stand-in for the maker's update-notice client: with no server, the notice is the app's label and
// installed versionName.
package jp.maru.android.appnotifier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

public class AppNotifier {
    private static String notice;

    public static void preload(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            notice = activity.getApplicationInfo().loadLabel(pm) + " "
                    + pm.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void show(Activity activity) {
        if (notice != null) {
            new AlertDialog.Builder(activity).setMessage(notice).show();
        }
    }
}
