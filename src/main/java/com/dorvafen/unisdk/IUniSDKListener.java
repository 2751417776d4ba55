package com.dorvafen.unisdk;

/**
 * Receives the plug-in's results; the game hands it to UniSDK.init.
 */
public interface IUniSDKListener {

    void onResult(int code, String msg);

    void onLoginResult(LoginResult result);

    void onLogout();

    void onSwitchAccount(LoginResult result);
}
