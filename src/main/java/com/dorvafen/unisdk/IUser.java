package com.dorvafen.unisdk;

/**
 * The user functions that a channel plug-in offers the game.
 */
public interface IUser {

    boolean isSupport(int code);

    int childChannelId();

    void register();

    void login();

    void loginFacebook();

    void loginCustom(String strs);

    void switchLogin();

    void logout();

    void submitExtraData(UserExtraData userExtraData);

    void exit();

    void enterUserCenter();

    void realNameRegister();

    void queryAntiAddiction();
}
