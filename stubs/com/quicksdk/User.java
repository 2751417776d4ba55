/* Stand-in for QuickSDK, see README. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Login, logout, account switch and role data. The player's entries in QuickSDK's screens are
 * played by signIn and switchAccount.
 */
public class User {

    private static User instance = null;

    private UserInfo entered;
    private UserInfo loggedIn;
    private GameRoleInfo roleInfo;
    private boolean roleCreated;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /** The player enters this account in the login screen that the next login shows. */
    public void signIn(String uid, String userName, String platformUid) {
        entered = new UserInfo(uid, userName, null, platformUid);
    }

    /** The player switches to this account in QuickSDK's own screen. */
    public void switchAccount(String uid, String userName, String platformUid) {
        loggedIn = new UserInfo(uid, userName, UUID.randomUUID().toString(), platformUid);
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(loggedIn);
    }

    /** Fails before a successful init; a login screen closed with no entry is a cancel. */
    public void login(Activity activity) {
        if (!Sdk.getInstance().initSuccess) {
            QuickSDK.getInstance().loginNotifier.onFailed("not initialised", "");
        } else if (entered == null) {
            QuickSDK.getInstance().loginNotifier.onCancel();
        } else {
            loggedIn = new UserInfo(entered.getUID(), entered.getUserName(), UUID.randomUUID().toString(), entered.getPlatformUid());
            entered = null;
            QuickSDK.getInstance().loginNotifier.onSuccess(loggedIn);
        }
    }

    public void logout(Activity activity) {
        if (loggedIn == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("not logged in", "");
        } else {
            loggedIn = null;
            QuickSDK.getInstance().logoutNotifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        this.roleInfo = roleInfo;
        this.roleCreated = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return roleInfo;
    }

    public boolean isRoleCreated() {
        return roleCreated;
    }
}
