/*
 * Bridges a channel SDK to the game's PlatformListener: subclasses implement initSdk, requestPay
 * and initHoverButton and report each outcome through the protected notify methods, which update
 * the shared flags and user map and then forward to the listener. attachActivity starts initSdk,
 * so setConfig and setListener must come before it, and the listener must be set before any notify
 * method runs. doPay and setRoleInfo copy the game's maps into productInfo and roleInfo for
 * subclasses to read while they build requests.
 */
package com.s.plugin.platform.base;

import android.app.Activity;

import com.s.core.util.Logger;
import com.s.plugin.platform.support.PayOrder;
import com.s.plugin.platform.support.ProductInfo;
import com.s.plugin.platform.support.RoleInfo;
import com.s.plugin.platform.support.ScreenConfig;
import com.sdk.core.plugin.platform.PlatformPlugin;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道平台插件基类, 把渠道SDK的结果转给游戏的监听器
 */
public abstract class BasePlatformWrapper extends PlatformPlugin {

    /**
     * Starts empty, so reads before setConfig find no keys instead of a null object; setConfig
     * replaces it whole rather than merging.
     */
    protected JSONObject config = new JSONObject();

    protected boolean initCalled;

    /**
     * Set only by notifyInitSuccess; a failed init leaves it false.
     */
    protected boolean initSucceeded;

    protected boolean loginPending;

    /**
     * Null until setRoleInfo, then replaced by each call.
     */
    protected RoleInfo roleInfo;

    protected ProductInfo productInfo;

    private PlatformListener listener;

    // The last login's user map, null before login and after logout.
    private Map<String, String> user;

    private int hoverButtonMode;

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public void setListener(PlatformListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachActivity(Activity activity) {
        // The activity is stored first so that initSdk can already use getActivity.
        super.attachActivity(activity);
        initSdk();
    }

    protected abstract void initSdk();

    protected abstract void requestPay(PayOrder order);

    protected abstract void initHoverButton();

    protected void notifyInitSuccess() {
        this.initSucceeded = true;
        // The hover button is set up before the listener hears of success, and any pending login
        // starts only after the listener has run.
        initHoverButton();
        listener.onInitSuccess();
        // A login asked for while init was running starts now.
        if (this.loginPending) {
            doLogin();
        }
    }

    protected void notifyInitFailed(Map<String, String> error) {
        listener.onInitFailed(error);
    }

    protected void notifyLoginSuccess(Map<String, String> user) {
        // Stored before the listener runs, so getUser already returns this map inside
        // onLoginSuccess.
        this.user = user;
        listener.onLoginSuccess(user);
    }

    protected void notifyLoginFailed(Map<String, String> error) {
        listener.onLoginFailed(error);
    }

    protected void notifyPaySuccess() {
        listener.onPaySuccess();
    }

    protected void notifyPayFailed(Map<String, String> error) {
        listener.onPayFailed(error);
    }

    public void notifyLogout() {
        // Cleared first, so getUser is null inside onLogout.
        this.user = null;
        listener.onLogout();
    }

    @Override
    public void doPay(Map<String, String> extraInfoMap) {
        // A missing orderId key gives a PayOrder with a null id; a null map fails at the latest
        // when ProductInfo reads it.
        super.doPay(extraInfoMap);
        this.productInfo = new ProductInfo(extraInfoMap);
        requestPay(new PayOrder(extraInfoMap.get("orderId")));
    }

    @Override
    public void setRoleInfo(Map<String, String> infoMap) {
        super.setRoleInfo(infoMap);
        this.roleInfo = new RoleInfo(infoMap);
    }

    @Override
    public Map<String, String> getUser() {
        return user;
    }

    @Override
    public Map<String, String> getExtraInfo() {
        // A fresh map on each call, so callers may change it without touching the wrapper.
        Map<String, String> info = new HashMap<>();
        info.put("platformName", getPlatformName());
        info.put("platformSDKVersion", getPlatformSDKVersion());
        return info;
    }

    @Override
    public boolean hasPlatformUserCenter() {
        return false;
    }

    protected void setHoverButtonMode(int mode) {
        this.hoverButtonMode = mode;
        Logger.log(getClass().getName() + "->setHoverButtonMode mode:" + mode);
    }

    protected ScreenConfig getScreenConfig() {
        // Needs attachActivity first; reads the orientation current at call time, not one kept
        // from attach.
        return new ScreenConfig(getActivity().getResources().getConfiguration().orientation);
    }
}
