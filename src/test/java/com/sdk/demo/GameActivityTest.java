/*
 * Robolectric tests that drive GameActivity end to end through SPlatformWrapper and SY277SDK and
 * check results as toast texts, dialog buttons and SDK-tagged log lines. Before each test both
 * singletons are reset: PluginManager to null and SY277SDK to a RecordingSDK that keeps the
 * registered callback, the last pay params and the exit direction, and that can be switched to
 * report a paid order. SDK answers posted to the main looper arrive only when idle() runs, so each
 * test decides when init, login dialogs and pay results land.
 */
package com.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;

import com.s.plugin.platform.SPlatformWrapper;
import com.sdk.core.plugin.PluginManager;
import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.model.PayParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

/** Starts the example game, which shows each result of the platform plug-in as a Toast. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** The stand-in, keeping what it is sent; only this test makes a pay succeed. */
    static class RecordingSDK extends SY277SDK {
        /**
         * Kept so that pay can answer at once, without the main looper.
         */
        SY277Callback callback;
        PayParams payParams;
        /**
         * Stays -1 until exit is called, so a test can tell whether exit was reached at all.
         */
        int exitDirection = -1;
        /**
         * When true, pay reports success synchronously, so the success toast is visible without
         * idle().
         */
        boolean paid;

        @Override
        public void registerCallback(SY277Callback callback) {
            // Records the callback and still registers it with the superclass, so the superclass's
            // own answers reach the wrapper too.
            super.registerCallback(this.callback = callback);
        }

        @Override
        public void pay(Activity activity, PayParams params) {
            // Kept in both branches, so the request can be checked whether or not it succeeds.
            payParams = params;
            if (paid) {
                callback.onPay(true, null);
            } else {
                super.pay(activity, params);
            }
        }

        @Override
        public void exit(Activity activity, int direction) {
            // Records the direction, then still shows the superclass's exit dialog.
            super.exit(activity, exitDirection = direction);
        }
    }

    /**
     * A new recording SDK per test, installed as the SDK singleton in startGame.
     */
    private final RecordingSDK sdk = new RecordingSDK();
    private GameActivity game;
    private SPlatformWrapper wrapper;

    /** The game asks for a login at once; init answers when the looper idles. */
    @Before
    public void startGame() throws Exception {
        for (Class<?> type : new Class<?>[] {PluginManager.class, SY277SDK.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // SY277SDK.instance gets the recording SDK so that getInstance returns it;
            // PluginManager.instance gets null so a fresh manager is built. Both must be set
            // before the activity is built, because its manager field and onCreate fetch the
            // singletons.
            instance.set(null, type == SY277SDK.class ? sdk : null);
        }
        game = Robolectric.buildActivity(GameActivity.class).create().get();
        // Tag 0 is the platform plugin that loadDefaultPlugins registers.
        wrapper = (SPlatformWrapper) PluginManager.getInstance().findByTag(0);
    }

    private static void idle() {
        // Runs every task posted to the main looper, such as init, pay and exit answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static void logIn(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.edit)).setText(name);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    private static String toast() {
        // Null until some toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logsInAndPays() {
        // Lets init answer, which opens the login dialog that onCreate asked for.
        idle();
        logIn("alice");
        assertEquals("alice", toast());
        Map<String, String> info = new HashMap<>();
        for (String key : new String[] {"serverId", "serverName", "roleId", "roleName", "orderId",
                "productName", "amount"}) {
            // Each value is its key plus 1, for example orderId maps to orderId1, so every field
            // of the request can be traced to its key.
            info.put(key, key + "1");
        }
        wrapper.setRoleInfo(info);
        wrapper.doPay(info);
        idle();
        // An unpaid answer arrives as onPayFailed and shows its msg, here built from orderId1 and
        // amount1.
        assertEquals("unpaid: order orderId1, amount amount1", toast());
        PayParams sent = sdk.payParams;
        // The token must be the one stored at login, so pay reuses the logged-in user map.
        assertEquals(wrapper.getUser().get("token"), sent.token);
        assertEquals("alice orderId1 orderId1 serverId1 serverName1 roleId1 roleName1 productName1 "
                + "amount1", String.join(" ", sent.username, sent.out_trade_no, sent.extendsinfo,
                sent.serverid, sent.servername, sent.role_id, sent.role_name, sent.product_name,
                sent.amount));
        sdk.paid = true;
        wrapper.doPay(info);
        // No idle() is needed here, because the recording SDK answers synchronously once paid is
        // set.
        assertEquals("支付成功", toast());
    }

    @Test
    public void initSucceedsAndSetsTheHoverButton() {
        assertEquals("youqu 1.0.0 0 false null youqu", wrapper.getPlatformName() + " "
                + wrapper.getPlatformSDKVersion() + " " + wrapper.getTag() + " "
                + wrapper.hasPlatformUserCenter() + " " + wrapper.getUser() + " "
                + wrapper.getExtraInfo().get("platformName"));
        // Init answers through the looper, so nothing is shown before idle().
        assertNull(toast());
        idle();
        assertEquals("初始化成功", toast());
        // Hover-button mode 2 is set during notifyInitSuccess, before the success toast appears.
        assertTrue(ShadowLog.getLogsForTag("SDK").stream()
                .anyMatch(item -> item.msg.endsWith("->setHoverButtonMode mode:2")));
    }

    @Test
    public void initWithAMissingKeyFails() {
        // Idles first so the game's own init toast and login dialog come before the second
        // wrapper's result.
        idle();
        SPlatformWrapper unconfigured = new SPlatformWrapper();
        unconfigured.setListener(game);
        // The second wrapper keeps the default empty config, and its init is expected to name the
        // first missing key.
        unconfigured.attachActivity(game);
        idle();
        assertEquals("app_id is empty", toast());
    }

    @Test
    public void loginAskedBeforeInitEndsOpensAfterIt() {
        // No dialog before idle() shows that the early login waits for init to succeed.
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        click(AlertDialog.BUTTON_NEGATIVE);
        // Cancel is reported as login failed, not the SDK's own cancel text, because the error
        // comes from createLoginError.
        assertEquals("login failed", toast());
        // After init has succeeded, doLogin opens the dialog directly.
        wrapper.doLogin();
        logIn("alice");
        assertEquals("alice", toast());
    }

    @Test
    public void switchAndSdkLogoutAreHeardBeforeTheNewLogin() {
        idle();
        logIn("alice");
        // A switch must report a logout, clear the user and open a new login dialog, which
        // logIn("bob") then fills.
        wrapper.doAccountSwitch();
        assertEquals("已注销", toast());
        assertNull(wrapper.getUser());
        logIn("bob");
        wrapper.doExit();
        // The exit dialog's neutral button logs the user out; a new login dialog follows, so the
        // later user, carol, replaces bob.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("已注销", toast());
        logIn("carol");
        assertEquals("carol", wrapper.getUser().get("username"));
    }

    @Test
    public void roleCallsAreLogged() {
        // Drops the log lines written during setup, so only the calls below are compared.
        ShadowLog.clear();
        wrapper.onRoleLevelUpgrade(7);
        wrapper.onRoleNameUpdate("hero");
        wrapper.doAntiAddictionQuery();
        wrapper.doEnterPlatform();
        wrapper.setHoverButtonLocation(3);
        wrapper.setHoverButtonHidden(true);
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK")) {
            // The class name is stripped, leaving only ->method and argument text.
            logged.append(item.msg.replace(SPlatformWrapper.class.getName(), "")).append(';');
        }
        assertEquals("->onRoleLevelUpgrade newLevel:7;->onRoleNameUpdate newName:hero;"
                + "->doAntiAddictionQuery;->doEnterPlatform;->setHoverButtonLocation location:3;"
                + "->setHoverButtonHidden isHidden:true;", logged.toString());
    }

    @Test
    public void exitEndsTheProcessOnlyWhenConfirmed() {
        idle();
        wrapper.doExit();
        // The exit dialog gets the activity's current orientation, portrait under Robolectric's
        // default configuration.
        assertEquals(Configuration.ORIENTATION_PORTRAIT, sdk.exitDirection);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling exit must neither finish the activity nor end the process.
        assertFalse(game.isFinishing());
        wrapper.doExit();
        SecurityManager previous = System.getSecurityManager();
        // Any System.exit now throws a SecurityException carrying the status, so the test JVM
        // keeps running; the empty checkPermission allows everything else, including restoring the
        // previous manager below.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class,
                    () -> click(AlertDialog.BUTTON_POSITIVE)).getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exception stops the exit handler at System.exit, so the activity must have been
        // finished before the exit call.
        assertTrue(game.isFinishing());
    }
}
