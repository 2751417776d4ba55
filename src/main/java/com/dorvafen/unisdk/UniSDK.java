/*
 * Process-wide singleton that links the game, its settings and the channel plug-in. The
 * application calls loadParams first, and the main activity then calls init with itself as the
 * listener. The plug-in reports through onResult and the other listener methods, which pass
 * straight to that listener. Lifecycle events flow the other way: the activity forwards them, and
 * they go to whatever callback the plug-in set with setActivityCallback.
 */
package com.dorvafen.unisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game's entry to the channel plug-in: holds the game's activity, the SDK parameters and the
 * listener that receives the results, and hands the activity's lifecycle to the plug-in.
 */
public class UniSDK {

    /**
     * There is one instance per process, and its fields outlive any activity, so each new
     * GameActivity's init replaces the context and listener of the one before.
     */
    private static UniSDK instance = null;

    /**
     * Set only by init and null before it, so getGameVersion and runOnMainThread need init to have
     * run.
     */
    private Activity context;
    private IUniSDKListener listener;
    private IActivityCallback activityCallback;
    private SDKParams sdkParams;

    public static UniSDK getInstance() {
        if (instance == null) {
            instance = new UniSDK();
        }
        return instance;
    }

    /**
     * Loads the SDK parameters from the settings file in assets; the application calls it at start.
     */
    public void loadParams(Context app) {
        Properties props = new Properties();
        // The reader decodes the file as UTF-8, so non-ASCII values load intact; Properties.load
        // on a bare InputStream would assume ISO-8859-1.
        try (InputStreamReader in = new InputStreamReader(app.getAssets().open("unisdk.properties"), StandardCharsets.UTF_8)) {
            props.load(in);
        } catch (Exception e) {
            Log.e("UniSDK", "cannot read unisdk.properties", e);
        }
        sdkParams = new SDKParams(props);
    }

    /**
     * Called by the game's main activity before it creates the plug-in.
     */
    public void init(Activity activity, IUniSDKListener listener) {
        // Overwrites any earlier activity and listener; the plug-in reads them later through
        // getContext and the on-methods below.
        this.context = activity;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public int getSDKChannel() {
        // Throws NumberFormatException when UNISDK_CHANNEL is absent or not a number, and
        // NullPointerException if loadParams never ran.
        return sdkParams.getInt("UNISDK_CHANNEL");
    }

    public int getAppID() {
        return sdkParams.getInt("UNISDK_APPID");
    }

    public String getSDKVersion() {
        return sdkParams.getString("UNISDK_VERSION");
    }

    /**
     * The app's versionName.
     */
    public String getGameVersion() {
        try {
            // Flag 0 asks for the basic PackageInfo only; versionName is null when the manifest
            // sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // runOnUiThread runs the task at once when called on the UI thread and otherwise posts it
        // to the main looper.
        context.runOnUiThread(runnable);
    }

    public void onResult(int code, String msg) {
        // listener is null until init, so a result reported before init throws
        // NullPointerException.
        listener.onResult(code, msg);
    }

    public void onLoginResult(LoginResult result) {
        listener.onLoginResult(result);
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onSwitchAccount(LoginResult result) {
        listener.onSwitchAccount(result);
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    // The game's activity forwards its events here; they reach the plug-in's callback, if any.

    public void onStart() {
        // The null check lets events arrive before the plug-in registers its callback; until then
        // they are dropped.
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onBackPressed() {
        if (activityCallback != null) activityCallback.onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallback != null) activityCallback.onWindowFocusChanged(hasFocus);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
