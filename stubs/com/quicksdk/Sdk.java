/* Stand-in for QuickSDK, see README. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Init, the activity events (each logged under the tag QuickSDK) and the exit dialog.
 */
public class Sdk {

    private static Sdk instance = null;

    boolean initSuccess;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /** Succeeds when both the product code and key are given. */
    public void init(Activity activity, String productCode, String productKey) {
        initSuccess = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        if (initSuccess) {
            QuickSDK.getInstance().initNotifier.onSuccess();
        } else {
            QuickSDK.getInstance().initNotifier.onFailed("productCode or productKey is empty", "");
        }
    }

    private void trace(String event) {
        Log.d("QuickSDK", event);
    }

    public void onCreate(Activity activity) { trace("onCreate"); }

    public void onStart(Activity activity) { trace("onStart"); }

    public void onResume(Activity activity) { trace("onResume"); }

    public void onRestart(Activity activity) { trace("onRestart"); }

    public void onPause(Activity activity) { trace("onPause"); }

    public void onStop(Activity activity) { trace("onStop"); }

    public void onDestroy(Activity activity) { trace("onDestroy"); }

    public void onNewIntent(Intent intent) { trace("onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        trace("onActivityResult " + requestCode);
    }

    /** QuickSDK's exit dialog, which the player confirms. */
    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
