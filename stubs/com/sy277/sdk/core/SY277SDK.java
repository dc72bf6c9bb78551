// Stand-in for the SY277 SDK, a sign-in and billing service that can't be had here: init checks
// the three keys, login takes a user name typed in a dialog, every payment answers unpaid, and exit
// asks in a dialog that can also log the user out.
package com.sy277.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.model.PayParams;

import java.util.UUID;

public class SY277SDK {

    private static SY277SDK instance;

    private SY277Callback callback;

    private boolean debug;

    protected SY277SDK() {
    }

    public static SY277SDK getInstance() {
        if (instance == null) {
            instance = new SY277SDK();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void registerCallback(SY277Callback callback) {
        this.callback = callback;
    }

    public void init(Activity activity, String appId, String gameId, String appKey) {
        String empty = appId.isEmpty() ? "app_id" : gameId.isEmpty() ? "game_id"
                : appKey.isEmpty() ? "app_key" : null;
        if (debug) {
            Log.d("SY277SDK", "init " + appId + " " + gameId);
        }
        // Answered later on the main thread, as the callback is registered after init.
        new Handler(Looper.getMainLooper()).post(() -> callback.onInit(empty == null,
                empty == null ? "init success" : empty + " is empty"));
    }

    public void login(Activity activity) {
        EditText name = new EditText(activity);
        name.setId(android.R.id.edit);
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String username = name.getText().toString().trim();
                    if (username.isEmpty()) {
                        callback.onLogin(false, null, null, "empty user name");
                    } else {
                        callback.onLogin(true, username, UUID.randomUUID().toString(), "login success");
                    }
                })
                .setNegativeButton("取消", (dialog, which) ->
                        callback.onLogin(false, null, null, "login cancelled"))
                .show();
    }

    public void pay(Activity activity, PayParams params) {
        // No billing here: every order answers unpaid.
        new Handler(Looper.getMainLooper()).post(() -> callback.onPay(false,
                "unpaid: order " + params.out_trade_no + ", amount " + params.amount));
    }

    // The SDK turns its dialog to the given direction; this one follows the Activity.
    public void exit(Activity activity, int direction) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏?")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExit(true, "exit"))
                .setNegativeButton("取消", (dialog, which) -> callback.onExit(false, "cancel"))
                .setNeutralButton("注销", (dialog, which) -> callback.onUserLogout())
                .show();
    }
}
