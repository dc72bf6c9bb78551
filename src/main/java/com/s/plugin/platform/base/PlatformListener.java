/*
 * Game-side callbacks through which BasePlatformWrapper's notify methods hand over each init,
 * login, logout and pay outcome, one method per outcome.
 */
package com.s.plugin.platform.base;

import java.util.Map;

/**
 * 平台结果回调, 由游戏实现; 错误含code与msg
 */
public interface PlatformListener {

    void onInitSuccess();

    void onInitFailed(Map<String, String> error);

    void onLoginSuccess(Map<String, String> user);

    void onLoginFailed(Map<String, String> error);

    void onLogout();

    void onPaySuccess();

    void onPayFailed(Map<String, String> error);
}
