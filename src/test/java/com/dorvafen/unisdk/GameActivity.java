/*
 * Host activity that plays the game's part in the tests. onCreate registers it with UniSDK as both
 * activity and listener, then creates the BLSGQuickUser plug-in. Each lifecycle method forwards to
 * UniSDK, and each listener method appends to results. Codes are stored as Integer, login and
 * switch results as LoginResult, and a logout as the string "logout".
 */
package com.dorvafen.unisdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game's main activity (Q_MAINACTIVITY): starts UniSDK, creates the plug-in and
 * forwards its lifecycle. It prints each result and keeps them in order in results.
 */
public class GameActivity extends Activity implements IUniSDKListener {

    /**
     * Tests read this by index, and an index counts every earlier entry, including init's code.
     */
    public final List<Object> results = new ArrayList<>();
    public IUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init comes first, so the plug-in finds the activity and listener already set when it is
        // created.
        UniSDK.getInstance().init(this, this);
        user = new BLSGQuickUser(this);
    }

    /**
     * super runs first, so the plug-in sees each event after the platform has handled it.
     */
    @Override protected void onStart() { super.onStart(); UniSDK.getInstance().onStart(); }

    @Override protected void onStop() { super.onStop(); UniSDK.getInstance().onStop(); }

    @Override protected void onResume() { super.onResume(); UniSDK.getInstance().onResume(); }

    @Override protected void onRestart() { super.onRestart(); UniSDK.getInstance().onRestart(); }

    @Override protected void onPause() { super.onPause(); UniSDK.getInstance().onPause(); }

    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); UniSDK.getInstance().onNewIntent(intent); }

    @Override protected void onDestroy() { super.onDestroy(); UniSDK.getInstance().onDestroy(); }

    /**
     * super is not called, so back never closes the activity by itself; the plug-in's callback
     * decides, which in the tests means an exit dialog.
     */
    @Override public void onBackPressed() { UniSDK.getInstance().onBackPressed(); }

    @Override protected void onActivityResult(int request, int result, Intent data) { UniSDK.getInstance().onActivityResult(request, result, data); }

    @Override public void onWindowFocusChanged(boolean hasFocus) { UniSDK.getInstance().onWindowFocusChanged(hasFocus); }

    @Override public void onRequestPermissionsResult(int request, String[] permissions, int[] results) { UniSDK.getInstance().onRequestPermissionsResult(request, permissions, results); }

    @Override
    public void onResult(int code, String msg) {
        System.out.println("game: result " + code + " " + msg);
        results.add(code);
    }

    @Override
    public void onLoginResult(LoginResult result) {
        System.out.println("game: login sid=" + result.getSid() + " userName=" + result.getUserName()
                + " channel=" + result.getChannel() + " expansion=" + result.getExpansion());
        results.add(result);
    }

    @Override
    public void onLogout() {
        System.out.println("game: logout");
        results.add("logout");
    }

    @Override
    public void onSwitchAccount(LoginResult result) {
        System.out.println("game: switch account sid=" + result.getSid() + " expansion=" + result.getExpansion());
        results.add(result);
    }
}
