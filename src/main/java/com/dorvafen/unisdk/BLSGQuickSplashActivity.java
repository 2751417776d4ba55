/*
 * Splash screen shown through QuickSDK on a white background; when the splash ends it starts the
 * activity named by the Q_MAINACTIVITY parameter and closes itself.
 */
package com.dorvafen.unisdk;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class BLSGQuickSplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        String mainName = UniSDK.getInstance().getSDKParams().getString("Q_MAINACTIVITY");
        Log.d("UniSDK", "Q_MAINACTIVITY" + mainName);
        try {
            Intent intent = new Intent(this, Class.forName(mainName));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            // If the class is not found, the error is only printed and the splash activity stays
            // open.
            e.printStackTrace();
        }
    }
}
