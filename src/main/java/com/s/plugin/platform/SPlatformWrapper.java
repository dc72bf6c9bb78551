/*
 * Connects a third-party game SDK to the plugin platform interface. initSdk starts the SDK once
 * with ids from config and registers one callback, which turns the SDK's init, login, logout, pay
 * and exit events into the notify calls. A successful login stores the username and token, and
 * requestPay later copies them into the SDK's payment parameters along with role and product data.
 * doLogin goes through initialization first when init has not yet succeeded. Static helpers give
 * the dialog listener classes access to the activity, the logout flag and exit handling.
 */
package com.s.plugin.platform;

import android.content.Context;
import android.util.Log;

import com.s.plugin.platform.base.BasePlatformWrapper;
import com.s.plugin.platform.support.PayOrder;
import com.s.plugin.platform.support.PlatformUtils;
import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.model.PayParams;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends BasePlatformWrapper {

    /**
     * Username from the latest successful SDK login, null before any; requestPay sends it with
     * each order.
     */
    private String username;

    /**
     * Token stored alongside the username by onLogin and sent with each pay request.
     */
    private String token;

    /**
     * Set by the logout dialog handler SPlatformWrapper$10.
     */
    private boolean logoutFlag;

    static void setLogoutFlag(SPlatformWrapper wrapper, boolean flag) {
        wrapper.logoutFlag = flag;
    }

    /**
     * Gives listener classes in this package the activity as a Context for their toasts.
     */
    static Context getContext(SPlatformWrapper wrapper) {
        return wrapper.getActivity();
    }

    /**
     * A confirmed exit finishes the activity and ends the process.
     */
    static void handleExit(SPlatformWrapper wrapper) {
        wrapper.getActivity().finish();
        System.exit(0);
    }

    @Override
    public String getPlatformName() {
        return "youqu";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "1.0.0";
    }

    @Override
    protected void initSdk() {
        // This guard makes initialization run at most once: a second doLogin before the SDK
        // reports init success returns here, leaving only loginPending set.
        if (this.initCalled) {
            return;
        }
        this.initCalled = true;
        // Missing config keys fall back to empty strings, which are passed to the SDK unchanged.
        String app_id = this.config.optString("app_id", "");
        String game_id = this.config.optString("game_id", "");
        String app_key = this.config.optString("app_key", "");

        SY277SDK.getInstance().setDebug(false);
        SY277SDK.getInstance().init(getActivity(), app_id, game_id, app_key);

        // The callback is registered right after init and is the only path by which SDK results
        // reach the notify methods.
        SY277SDK.getInstance().registerCallback(new SY277Callback() {
            @Override
            public void onInit(boolean isSuccess, String message) {
                if (isSuccess) {
                    notifyInitSuccess();
                } else {
                    notifyInitFailed(PlatformUtils.createInitError(message));
                }
            }

            @Override
            public void onLogin(boolean isSuccess, String username, String token, String msg) {
                if (isSuccess) {
                    SPlatformWrapper.this.username = username;
                    SPlatformWrapper.this.token = token;
                    Map<String, String> userMap = new HashMap<>();
                    userMap.put("username", username);
                    userMap.put("token", token);
                    Log.d("1111", "username:" + username);
                    notifyLoginSuccess(userMap);
                } else {
                    notifyLoginFailed(PlatformUtils.createLoginError());
                }
            }

            @Override
            public void onUserLogout() {
                // An SDK-side logout is reported first and a fresh login is then started, so the
                // game sees the old session end before the new one begins.
                notifyLogout();
                doLogin();
            }

            @Override
            public void onPay(boolean isSuccess, String error) {
                if (isSuccess) {
                    notifyPaySuccess();
                } else {
                    notifyPayFailed(PlatformUtils.createPayError(error));
                }
            }

            @Override
            public void onExit(boolean isSuccess, String msg) {
                // A false exit result is ignored, and the game keeps running.
                if (isSuccess) {
                    handleExit(SPlatformWrapper.this);
                }
            }
        });
    }

    @Override
    public void doLogin() {
        super.doLogin();
        this.loginPending = true;
        // Before init has succeeded, login cannot go to the SDK directly, so initSdk is called
        // instead and loginPending records the request.
        if (!this.initSucceeded) {
            initSdk();
        } else {
            SY277SDK.getInstance().login(getActivity());
        }
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();
        notifyLogout();
        doLogin();
    }

    @Override
    protected void requestPay(PayOrder order) {
        PayParams payParams = new PayParams();
        // The order id fills both extendsinfo and out_trade_no.
        payParams.extendsinfo = order.orderId;
        payParams.username = this.username;
        payParams.token = this.token;
        payParams.serverid = this.roleInfo.serverId;
        payParams.amount = this.productInfo.amount;
        payParams.role_id = this.roleInfo.roleId;
        payParams.role_name = this.roleInfo.roleName;
        payParams.product_name = this.productInfo.productName;
        payParams.servername = this.roleInfo.serverName;
        payParams.out_trade_no = order.orderId;
        SY277SDK.getInstance().pay(getActivity(), payParams);
    }

    @Override
    public void doExit() {
        super.doExit();
        // The exit call passes the screen direction taken from the screen config.
        SY277SDK.getInstance().exit(getActivity(), getScreenConfig().direction);
    }

    @Override
    protected void initHoverButton() {
        setHoverButtonMode(2);
    }
}
