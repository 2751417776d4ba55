/*
 * Runnable walk-through of one session. The splash opens the main activity, then a signed-in
 * player logs in, creates a role, pays an order, logs out and cancels exit. It asserts nothing and
 * only prints each step, along with what GameActivity prints for every result.
 */
package com.dorvafen.unisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The example: the launcher starts the splash, then the player plays the game through the plug-in.
 * Run it with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        BLSGQuickSplashActivity splash = Robolectric.setupActivity(BLSGQuickSplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getClassName() + ", finished: " + splash.isFinishing());
        // The game is built from the splash's own intent, as the launcher flow would start it.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();

        User.getInstance().signIn("10086", "player1", "p-10086");
        game.user.login();

        UserExtraData role = new UserExtraData();
        role.setDataType(2);
        role.setRoleName("hero");
        game.user.submitExtraData(role);
        System.out.println("QuickSDK got role " + User.getInstance().getGameRoleInfo().getGameRoleName());

        PayParams order = new PayParams();
        order.setPrice(6);
        order.setExtension("order-1");
        // payNextOrder is not called, so Payment leaves this order unpaid and the game receives a
        // pay failure.
        BLSGQuickSDK.getInstance().pay(order);

        game.user.logout();

        game.user.exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("exit dialog: " + shadowOf(dialog).getMessage() + " -> 取消");
        // The negative button keeps the game open, so the last line prints false.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game finished: " + game.isFinishing());
    }
}
