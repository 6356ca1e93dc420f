// Stand-in for the AMoAd ad SDK: the ad service is not rebuilt, the UUID hand-over is only logged.
package com.amoad.amoadsdk;

import android.content.Context;
import android.util.Log;

public class AMoAdSdk {
    public static void sendUUID(Context context) {
        Log.i("AMoAdSdk", "UUID sent for " + context.getPackageName());
    }
}
