package com.dorvafen.unisdk;

import android.app.Application;

/**
 * Loads the SDK parameters at app start, before the splash reads them.
 */
public class UniSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UniSDK.getInstance().loadParams(this);
    }
}
