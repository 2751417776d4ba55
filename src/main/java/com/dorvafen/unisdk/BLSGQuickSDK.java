/*
 * Adapts the QuickSDK channel library to the UniSDK callback interface through one lazily created
 * instance. initSDK must run first. It stores the Q_* parameters in static fields, registers the
 * notifiers and, when a product code or key is present, starts QuickSDK and hooks lifecycle
 * forwarding. Game calls to login, pay, submitExtraData, logout and exit become QuickSDK entity
 * objects and requests. QuickSDK answers asynchronously through the notifiers, which update the
 * init status and send numeric result codes or login results back to UniSDK, several of them on
 * the main thread.
 */
package com.dorvafen.unisdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSGQuickSDK {

    /**
     * Created on the first getInstance call and reused after that; the static parameter fields
     * below are shared by every call and are filled by initSDK.
     */
    private static BLSGQuickSDK instance = null;
    private static boolean isLandscape = false;
    private static String productCode = null;
    private static String productKey = null;
    /**
     * Multiplier from the money amount to the goods count in pay; it stays 10 until initSDK reads
     * Q_PAY_RATIO.
     */
    private static int payRatio = 10;

    private enum Status {
        Inited, InitSuccess, InitFailed
    }

    /**
     * Starts as Inited and is changed only by the init notifier; login checks for InitFailed to
     * retry init instead of opening login.
     */
    private Status status = Status.Inited;

    /**
     * Lazily creates the single instance on the first call; later calls return the same object.
     */
    public static BLSGQuickSDK getInstance() {
        if (BLSGQuickSDK.instance == null) {
            BLSGQuickSDK.instance = new BLSGQuickSDK();
        }

        return instance;
    }

    /**
     * Reads the Q_* parameters, then sets up QuickSDK; any exception, including a missing
     * parameter, is printed and reported as init failure (code 2).
     */
    public void initSDK(SDKParams params) {
        try {
            isLandscape = params.getBoolean("Q_isLANDSCAPE");
            productCode = params.getString("Q_PRODUCT_CODE");
            productKey = params.getString("Q_PRODUCT_KEY");
            payRatio = params.getInt("Q_PAY_RATIO");

            QuickSDK.getInstance().setIsLandScape(isLandscape);

            // Notifiers are registered before init runs, so the init callback that sets status and
            // reports code 1 or 2 is already in place when QuickSDK answers.
            this.registerNotifiers();

            // Init proceeds when at least one of code or key is non-empty; when both are empty
            // only a log line is written, no result code is sent and status stays Inited.
            if (!TextUtils.isEmpty(productCode) ||
                    !TextUtils.isEmpty(productKey)) {
                Log.d("UniSDK", " init getContext " + UniSDK.getInstance().getContext());
                Sdk.getInstance().init(UniSDK.getInstance().getContext(),productCode,productKey);
                Sdk.getInstance().onCreate(UniSDK.getInstance().getContext());
                // Lifecycle forwarding is hooked only on this path, so without a code or key
                // QuickSDK receives no activity events.
                registerActivityCallback();
            } else {
                Log.d("productCode", "productCode和productKey值为null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            UniSDK.getInstance().onResult(2, "initSDK Failed");
        }
    }

    /**
     * Installs a UniSDK activity callback that forwards each lifecycle event of the host activity
     * to QuickSDK with the UniSDK context; back presses go to exit so the same quit flow is used,
     * and focus changes and permission results are ignored.
     */
    public void registerActivityCallback() {
        UniSDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onStop() {
                Sdk.getInstance().onStop(UniSDK.getInstance().getContext());
            }

            @Override
            public void onStart() {
                Sdk.getInstance().onStart(UniSDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                Sdk.getInstance().onResume(UniSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                Sdk.getInstance().onRestart(UniSDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                Sdk.getInstance().onPause(UniSDK.getInstance().getContext());
            }

            @Override
            public void onNewIntent(Intent intent) {
                Sdk.getInstance().onNewIntent(intent);
            }

            @Override
            public void onDestroy() {
                Sdk.getInstance().onDestroy(UniSDK.getInstance().getContext());
            }

            @Override
            public void onBackPressed() {
                exit();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Sdk.getInstance().onActivityResult(UniSDK.getInstance().getContext(),requestCode, resultCode, data);
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }



    /**
     * When the last init reported failure this retries QuickSDK init instead of opening login, so
     * the game has to call login again after the retry succeeds; in the Inited or InitSuccess
     * states it opens the QuickSDK login, whose outcome arrives through the login notifier.
     */
    public void login() {

        if (this.status == Status.InitFailed) {
            Sdk.getInstance().init(UniSDK.getInstance().getContext(), productCode,productKey);
        } else {
            User.getInstance().login(UniSDK.getInstance().getContext());
        }
    }

    /**
     * Packs a login into a LoginResult with type 1, an empty password, and the channel, SDK
     * version and game version read from UniSDK; the channel number becomes a string by
     * concatenation.
     */
    private LoginResult encodeLoginResult(String sid, String userName, String expansion) {

        int loginType = 1;
        String channel = UniSDK.getInstance().getSDKChannel() + "";
        String pwd = "";
        String sdkVersion = UniSDK.getInstance().getSDKVersion();
        String gameVersion = UniSDK.getInstance().getGameVersion();

        return new LoginResult(loginType, sid, channel, userName, pwd, expansion, sdkVersion, gameVersion);
    }

    /**
     * 上报用户信息
     */
    public void submitExtraData(UserExtraData userExtraData) {

        // Server, role name, role ID, balance, level and creation time come from the game data;
        // VIP level, party, gender, power, profession and friend list are fixed values sent for
        // every role.
        GameRoleInfo roleInfo = new GameRoleInfo();

        roleInfo.setServerID(userExtraData.getServerID() + "");
        roleInfo.setServerName(userExtraData.getServerName());
        roleInfo.setGameRoleName(userExtraData.getRoleName());
        roleInfo.setGameRoleID(userExtraData.getRoleID());
        roleInfo.setGameBalance(userExtraData.getMoneyNum() + "");
        roleInfo.setVipLevel("1");
        roleInfo.setGameUserLevel(userExtraData.getRoleLevel());
        roleInfo.setPartyName("无敌联盟");
        roleInfo.setRoleCreateTime(userExtraData.getRoleCreateTime());
        roleInfo.setPartyId("1100");
        roleInfo.setGameRoleGender("男");
        roleInfo.setGameRolePower("38");
        roleInfo.setPartyRoleId("11");
        roleInfo.setPartyRoleName("帮主");
        roleInfo.setProfessionId("38");
        roleInfo.setProfession("法师");
        roleInfo.setFriendlist("无");

        // Data type 2 reports the role with the flag true, and types 3 and 4 with false; any other
        // type builds the role info but sends nothing.
        switch (userExtraData.getDataType()) {
            case 2:
                User.getInstance().setGameRoleInfo(UniSDK.getInstance().getContext(), roleInfo, true);
                break;
            case 3:
                User.getInstance().setGameRoleInfo(UniSDK.getInstance().getContext(), roleInfo, false);
                break;
            case 4:
                User.getInstance().setGameRoleInfo(UniSDK.getInstance().getContext(), roleInfo, false);
                break;
        }
    }

    /**
     * The outcome arrives through the logout notifier, which reports code 8 or 9.
     */
    public void logout() {
        User.getInstance().logout(UniSDK.getInstance().getContext());
    }

    /**
     * When QuickSDK shows its own exit dialog, exit is handed to it and the quitting happens in
     * the exit notifier; otherwise a local confirm dialog is shown, where confirming finishes the
     * context activity and ends the process, and cancel just closes the dialog.
     */
    public void exit() {

        Log.d("UniSDK", "退出游戏");

        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(UniSDK.getInstance().getContext());

        } else {
            new AlertDialog.Builder(UniSDK.getInstance().getContext()).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UniSDK.getInstance().getContext().finish();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

    }

    public void pay(PayParams params) {
        // A null extension becomes an empty string and surrounding spaces are removed, so the
        // check below sees one normalized value.
        String extension = params.getExtension() == null ? "" : params.getExtension().trim();

        // Role data here comes from the payment parameters, unlike the fixed values in
        // submitExtraData; only the party name is fixed.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(params.getServerId());
        roleInfo.setServerName(params.getServerName());
        roleInfo.setGameRoleName(params.getRoleName());
        roleInfo.setGameRoleID(params.getRoleId());
        roleInfo.setGameUserLevel(params.getRoleLevel() + "");
        roleInfo.setVipLevel(params.getVip());
        roleInfo.setGameBalance(params.getCoinNum() + "");
        roleInfo.setPartyName("无敌联盟");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(extension);
        orderInfo.setGoodsName(params.getProductName());
        // The goods count is price times payRatio, so a price of 6 with a ratio of 10 gives 60,
        // while the amount keeps the raw price.
        orderInfo.setCount(params.getPrice() * payRatio);
        orderInfo.setAmount(params.getPrice());
        orderInfo.setGoodsID(params.getProductId());



        // 拦截无效的扩展参数（"-1" 或空）
        if (extension.equals("-1") || TextUtils.isEmpty(extension)) {
            Log.d("UniSDK", "充值失败params.getExtension() 错误");
            // Such orders are reported as failure code 11 without contacting QuickSDK, the same
            // code that pay failure and cancel use.
            UniSDK.getInstance().onResult(11, "充值失败Extension 错误");
        } else {
            Log.d("UniSDK", "ProductId="+params.getProductId()+"   ProductName="+params.getProductName() );
            // Joins app ID, channel, extension and price with '|', so 1001, 5, 'ord7' and 6 give
            // '1001|5|ord7|6'; the extension is also the CP order ID set above.
            String extrasParams = UniSDK.getInstance().getAppID() + "|" + UniSDK.getInstance().getSDKChannel() + "|" + extension + "|" + params.getPrice();
            Log.d("UniSDK", "扩展参数" + extrasParams);
            orderInfo.setExtrasParams(extrasParams);
            Payment.getInstance().pay(UniSDK.getInstance().getContext(), orderInfo, roleInfo);
        }
    }

    /**
     * Chains the QuickSDK notifier setters so each asynchronous SDK result becomes a UniSDK call.
     * The result codes are 1 and 2 for init, 5 for login and switch failures, 8 and 9 for logout,
     * 10 for pay success, and 11 for pay failure or cancel.
     */
    private void registerNotifiers() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.d("UniSDK", "initSDK Success");
                // Status changes here feed the retry check in login.
                BLSGQuickSDK.this.status = Status.InitSuccess;
                UniSDK.getInstance().onResult(1, "initSDK Success");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d("UniSDK", "initSDK Failed");
                BLSGQuickSDK.this.status = Status.InitFailed;
                UniSDK.getInstance().onResult(2, "initSDK Failed");
            }

        }).setLoginNotifier(new LoginNotifier() {

            @Override
            public void onFailed(String message, String trace) {
                Log.d("UniSDK", "Login onFailed ："+message);
                UniSDK.getInstance().onResult(5, "login failed："+message);
            }

            @Override
            public void onSuccess(final UserInfo info) {
                Log.d("UniSDK", "登陆成功");
                // The user data is turned into a login result on the main thread, where UniSDK's
                // login callback is invoked.
                UniSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null user info counts as a login failure with code 5.
                        if (info != null) {
                            String UID = info.getUID();
                            String userName = info.getUserName();
                            String token = info.getToken();
                            String platformUid = info.getPlatformUid();

                            // The channelID metadata entry is used when present; if it is empty
                            // the QuickSDK channel type is used, and then uni_channel_code and
                            // channel_code hold the same value.
                            String uni_channel_code = SDKTools.getMetaData(UniSDK.getInstance().getContext(), "channelID");

                            if (TextUtils.isEmpty(uni_channel_code)) {
                                uni_channel_code = Extend.getInstance().getChannelType() + "";
                            }

                            String channel_code = Extend.getInstance().getChannelType() + "";
                            Log.d("UniSDK", "the quick login channel_code:" + uni_channel_code);

                            try {
                                // Builds {"token": ..., "expansion": {...}} and passes its string
                                // as the login expansion; the user name is passed as both sid and
                                // user name.
                                JSONObject json = new JSONObject();
                                json.put("token", token);
                                JSONObject expansion = new JSONObject();
                                expansion.put("token", token);
                                expansion.put("product_code", productCode);
                                expansion.put("uni_channel_code", uni_channel_code);
                                expansion.put("uid", UID);
                                expansion.put("platformUid", platformUid);
                                expansion.put("channel_code", channel_code);
                                json.put("expansion", expansion);
                                Log.d("UniSDK", "login expansion++++ uid:" + UID);

                                LoginResult loginResult = encodeLoginResult(userName, userName, json.toString());

                                UniSDK.getInstance().onLoginResult(loginResult);
                            } catch (JSONException e) {
                                Log.d("UniSDK", "Login failed" + e);
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("UniSDK", "Login failed");
                            UniSDK.getInstance().onResult(5, "login failed");
                        }
                    }
                });
            }

            // A cancelled login reports nothing to UniSDK.
            @Override
            public void onCancel() {

            }
        }).setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                UniSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("UniSDK", "LoginOut success");
                        // onLogout runs before the code 8 result is sent.
                        UniSDK.getInstance().onLogout();
                        UniSDK.getInstance().onResult(8, "logout success");
                    }

                });

            }

            @Override
            public void onFailed(String message, String trace) {

                Log.d("UniSDK","LoginOut failed"+message);
                UniSDK.getInstance().onResult(9, "logout failed"+message);

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onFailed(String message, String trace) {
                Log.d("UniSDK", "SwitchAccount failed" + message);
                UniSDK.getInstance().onResult(5, "SwitchAccount failed" + message);
            }

            @Override
            public void onSuccess(final UserInfo info) {

                Log.d("UniSDK", "SwitchAccount success" + info);

                UniSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (info != null) {
                            String UID = info.getUID();
                            String userName = info.getUserName();
                            String token = info.getToken();
                            String platformUid = info.getPlatformUid();
                            // Unlike login, the switch expansion has no uni_channel_code, and
                            // channel_code is stored as an integer rather than a string.
                            int channel_code = Extend.getInstance().getChannelType();

                            try {
                                JSONObject json = new JSONObject();
                                json.put("token", token);
                                JSONObject expansion = new JSONObject();
                                expansion.put("token", token);
                                expansion.put("product_code", productCode);
                                expansion.put("uid", UID);
                                expansion.put("platformUid", platformUid);
                                expansion.put("channel_code", channel_code);
                                json.put("expansion", expansion);
                                Log.d("UniSDK", "SwitchAccount expansion++++ uid:" + UID);

                                LoginResult loginResult = encodeLoginResult(userName, userName, json.toString());

                                // Delivered through onSwitchAccount rather than onLoginResult; a
                                // JSON error below is only logged and nothing is reported.
                                UniSDK.getInstance().onSwitchAccount(loginResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("UniSDK", "SwitchAccount failed");
                            UniSDK.getInstance().onResult(5, "SwitchAccount failed");
                        }
                    }
                });

            }

            @Override
            public void onCancel() {

                // A cancelled switch is only logged and reports no result code.
                Log.d("UniSDK", "SwitchAccount Cancel");
            }

        }).setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extra) {

                // The order IDs and extra are only logged; UniSDK receives just code 10.
                Log.d("UniSDK", "Pay success：sdkOrderID：" + sdkOrderID + " cpOrderID： " + cpOrderID);
                UniSDK.getInstance().onResult(10, "pay success");

            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {

                Log.d("UniSDK","Pay failed："+message);
                UniSDK.getInstance().onResult(11, "pay failed"+message);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d("UniSDK", "pay cancel");
                // Cancel shares code 11 with failure, so callers can tell them apart only by the
                // message text.
                UniSDK.getInstance().onResult(11, "pay cancel" + cpOrderID);
            }

        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Runs when QuickSDK confirms exit from its own dialog, and then ends the activity
                // and the process just as the local dialog does.
                Log.d("UniSDK", "Exit success");
                UniSDK.getInstance().getContext().finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {
                // A failed exit is only logged and the game keeps running.
                Log.d("UniSDK", "Exit failed:" + message);
            }
        });
    }

}
