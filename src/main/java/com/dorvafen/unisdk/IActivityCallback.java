package com.dorvafen.unisdk;

import android.content.Intent;

/**
 * The game's activity events, as UniSDK hands them to the plug-in.
 */
public interface IActivityCallback {

    void onStart();

    void onStop();

    void onResume();

    void onRestart();

    void onPause();

    void onNewIntent(Intent intent);

    void onDestroy();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onWindowFocusChanged(boolean hasFocus);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
