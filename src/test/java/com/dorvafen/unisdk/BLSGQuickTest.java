/*
 * Robolectric tests that drive the QuickSDK channel plug-in through GameActivity and check what it
 * reports, in order, in GameActivity.results. start() builds a fresh activity through create,
 * start and resume, so init's code is already the first result. settings() edits the properties
 * UniSDK holds, so a change affects the next start(). The QuickSDK classes let a test act for the
 * player: sign in, switch account, pay the next order, or fire a notifier's failure.
 */
package com.dorvafen.unisdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class BLSGQuickTest {

    private Properties settings() {
        return UniSDK.getInstance().getSDKParams().props;
    }

    private GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Signs the QuickSDK user in, asks the plug-in to log in and reads the LoginResult at the
     * given index, which counts all earlier entries (after start(), the first login is at 1). It
     * expects sid and userName to be the account name, channel to be "20", and the top-level token
     * to equal the nested one, then returns the nested expansion object.
     */
    private JSONObject login(GameActivity game, int index) throws Exception {
        User.getInstance().signIn("42", "alice", "p42");
        game.user.login();
        LoginResult result = (LoginResult) game.results.get(index);
        assertEquals("alice|alice|20", result.getSid() + "|" + result.getUserName() + "|" + result.getChannel());
        JSONObject json = new JSONObject(result.getExpansion());
        assertEquals(json.getString("token"), json.getJSONObject("expansion").getString("token"));
        return json.getJSONObject("expansion");
    }

    @Test
    public void initReportsUnlessProductIsMissing() {
        // With the settings as loaded, init reports 1. With Q_PAY_RATIO removed it reports 2. With
        // an empty product code and key it reports nothing.
        assertEquals(List.of(1), start().results);
        settings().remove("Q_PAY_RATIO");
        assertEquals(List.of(2), start().results);
        settings().setProperty("Q_PAY_RATIO", "10");
        settings().setProperty("Q_PRODUCT_CODE", "");
        settings().setProperty("Q_PRODUCT_KEY", "");
        assertEquals(List.of(), start().results);
    }

    @Test
    public void loginAfterFailedInitRetriesInit() {
        settings().setProperty("Q_PRODUCT_KEY", "");
        GameActivity game = start();
        // An empty product key makes init report 2, and login afterwards is expected to report 2
        // again rather than log in.
        game.user.login();
        assertEquals(List.of(2, 2), game.results);
    }

    @Test
    public void lifecycleReachesQuickSDK() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // setup() runs create, start and resume, then pause, stop, restart (which starts again)
        // and destroy follow. The QuickSDK log tag must list exactly that order, so every event
        // has passed through UniSDK to the plug-in.
        game.pause().stop().restart().destroy();
        List<String> events = new ArrayList<>();
        ShadowLog.getLogsForTag("QuickSDK").forEach(log -> events.add(log.msg));
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onDestroy"), events);
    }

    @Test
    public void loginGivesTheAccountOrCode5() throws Exception {
        GameActivity game = start();
        JSONObject expansion = login(game, 1);
        assertEquals("demo_product_code|1|42|p42|1", expansion.getString("product_code") + "|"
                + expansion.getString("uni_channel_code") + "|" + expansion.getString("uid") + "|"
                + expansion.getString("platformUid") + "|" + expansion.getString("channel_code"));
        Bundle meta = new Bundle();
        // An int channelID of 77 in the app's meta-data is expected to become uni_channel_code on
        // the next login, while channel_code stays 1.
        meta.putInt("channelID", 77);
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = meta;
        // Java evaluates the left operand first, so login(game, 2) runs before login(game, 3), and
        // each adds one result.
        assertEquals("77|1", login(game, 2).getString("uni_channel_code") + "|" + login(game, 3).getString("channel_code"));
        game.user.login();
        // The login above stays pending; a success with a null user and then a failure must each
        // report 5, at indexes 4 and 5.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        QuickSDK.getInstance().getLoginNotifier().onFailed("network", "");
        assertEquals(List.of(5, 5), game.results.subList(4, game.results.size()));
    }

    @Test
    public void switchAccountGivesTheAccountOrCode5() throws Exception {
        GameActivity game = start();
        // A switch started in QuickSDK, with no game login, must reach the game as a LoginResult
        // at index 1. Its expansion is expected to have channel_code but no uni_channel_code,
        // unlike a login.
        User.getInstance().switchAccount("7", "bob", "p7");
        LoginResult result = (LoginResult) game.results.get(1);
        JSONObject expansion = new JSONObject(result.getExpansion()).getJSONObject("expansion");
        assertEquals("bob", result.getSid());
        assertEquals(1, expansion.get("channel_code"));
        assertFalse(expansion.has("uni_channel_code"));
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("network", "");
        assertEquals(5, game.results.get(2));
    }

    @Test
    public void logoutOnlyWhenLoggedIn() throws Exception {
        GameActivity game = start();
        login(game, 1);
        // Two logouts after one login must add, in order, the onLogout entry, code 8 and code 9.
        game.user.logout();
        game.user.logout();
        assertEquals(List.of("logout", 8, 9), game.results.subList(2, 5));
    }

    @Test
    public void roleDataTypes2To4ReachQuickSDK() {
        GameActivity game = start();
        UserExtraData data = new UserExtraData();
        data.setRoleName("hero");
        // Types 2 to 4 must send a new GameRoleInfo, checked by identity against the previous one,
        // while 1 and 5 leave the old one in place, which is why the name is still "hero".
        // isRoleCreated must be true only right after type 2 and false after every other type in
        // the loop.
        for (int type : new int[] {2, 3, 4, 1, 5}) {
            GameRoleInfo before = User.getInstance().getGameRoleInfo();
            data.setDataType(type);
            game.user.submitExtraData(data);
            GameRoleInfo sent = User.getInstance().getGameRoleInfo();
            assertEquals(type >= 2 && type <= 4, sent != before);
            assertEquals("hero", sent.getGameRoleName());
            assertEquals(type == 2, User.getInstance().isRoleCreated());
        }
    }

    @Test
    public void exitAsksBeforeEndingTheGame() {
        GameActivity game = start();
        // This SecurityManager allows everything except System.exit, which it turns into a
        // SecurityException carrying the status. The test can then see the game end without the
        // JVM stopping, and the finally block removes it.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // With QuickSDK's own dialog off, exit must show the game's dialog, and its negative
            // button must leave the game running.
            QuickSDK.getInstance().setShowExitDialog(false);
            game.user.exit();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(game.isFinishing());
            // Back is expected to open a fresh exit dialog. Its positive button ends the game only
            // once the main looper runs, which is why the exception comes from idle().
            game.onBackPressed();
            assertNotSame(dialog, ShadowAlertDialog.getLatestDialog());
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
            assertTrue(game.isFinishing());

            game = start();
            // With QuickSDK's dialog on, Sdk.exit confirms at once, so the game ends inside the
            // exit call itself.
            QuickSDK.getInstance().setShowExitDialog(true);
            assertThrows(SecurityException.class, game.user::exit);
            assertTrue(game.isFinishing());
        } finally {
            // Both settings are shared state, so they are reset here even when an assertion fails.
            QuickSDK.getInstance().setShowExitDialog(false);
            System.setSecurityManager(null);
        }
    }

    /**
     * Builds a price-6 order and pays it through the BLSGQuickSDK singleton rather than the
     * activity.
     */
    private PayParams order(String extension) {
        PayParams params = new PayParams();
        params.setPrice(6);
        params.setExtension(extension);
        BLSGQuickSDK.getInstance().pay(params);
        return params;
    }

    @Test
    public void payOrdersOnlyValidExtensions() {
        GameActivity game = start();
        order(" o-1 ");
        OrderInfo sent = Payment.getInstance().getLastOrder();
        // The order ID is expected to be trimmed; the price goes out as amount 6 and count 60.
        assertEquals("o-1|60|6|1001|20|o-1|6", sent.getCpOrderID() + "|" + sent.getCount() + "|" + sent.getAmount() + "|" + sent.getExtrasParams());
        // Payment fails every order unless payNextOrder came first, so o-1 reports 11 and o-2
        // reports 10.
        Payment.getInstance().payNextOrder();
        order("o-2");
        sent = Payment.getInstance().getLastOrder();
        // These three extensions must send no order, leaving o-2 as the last one, and each must
        // still report 11.
        order(" -1 ");
        order("");
        order(null);
        assertSame(sent, Payment.getInstance().getLastOrder());
        assertEquals(List.of(1, 11, 10, 11, 11, 11), game.results);
    }

    @Test
    public void splashOpensTheMainActivity() {
        BLSGQuickSplashActivity splash = Robolectric.setupActivity(BLSGQuickSplashActivity.class);
        // Idling 2 seconds passes the splash delay; the splash must then start the Q_MAINACTIVITY
        // class and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // An unknown class name must leave the splash open instead of finishing it.
        settings().setProperty("Q_MAINACTIVITY", "com.dorvafen.unisdk.NoSuchActivity");
        splash = Robolectric.setupActivity(BLSGQuickSplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(splash.isFinishing());
    }
}
