/*
 * Implements the UniSDK user interface by passing login, logout, role reporting and exit to the
 * BLSGQuickSDK singleton, while register, the alternative logins, account switching, user center,
 * real-name and anti-addiction calls do nothing.
 */
package com.dorvafen.unisdk;

import android.app.Activity;
import android.util.Log;

public class BLSGQuickUser implements IUser {

    /**
     * Creating this object starts QuickSDK init with UniSDK's parameters, so it has to exist
     * before any login call reaches the singleton.
     */
    public BLSGQuickUser(Activity context) {
        // 初始化
        BLSGQuickSDK.getInstance().initSDK(UniSDK.getInstance().getSDKParams());
    }

    /**
     * 判断是否支持某功能
     */
    @Override
    public boolean isSupport(int code) {

        // Every feature code is reported as supported, including ones whose methods here do
        // nothing.
        return true;
    }

    /**
     * 获取子渠道ID
     */
    @Override
    public int childChannelId() {
        // A fixed 0 is returned as the child channel ID.
        return 0;
    }

    /**
     * 注册
     */
    @Override
    public void register() {

    }

    /**
     * 登录
     */
    @Override
    public void login() {
        BLSGQuickSDK.getInstance().login();
    }

    /**
     * facebook登录
     */
    @Override
    public void loginFacebook() {

    }

    /**
     * 自定义登陆
     */
    @Override
    public void loginCustom(String strs) {

    }

    /**
     * 切换登录
     */
    @Override
    public void switchLogin() {

    }

    /**
     * 注销
     */
    @Override
    public void logout() {
        BLSGQuickSDK.getInstance().logout();
    }

    /**
     * 上报用户信息
     */
    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        BLSGQuickSDK.getInstance().submitExtraData(userExtraData);
    }

    /**
     * 退出
     */
    @Override
    public void exit() {
        Log.d("UniSDK", "exit:exit");
        BLSGQuickSDK.getInstance().exit();
    }

    /**
     * 进入用户中心
     */
    @Override
    public void enterUserCenter() {

    }

    /**
     * 实名注册
     */
    @Override
    public void realNameRegister() {

    }

    /**
     * 防沉迷查询
     */
    @Override
    public void queryAntiAddiction() {

    }
}
