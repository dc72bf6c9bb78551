/*
 * Builds the error maps handed to PlatformListener's failure callbacks, each a new HashMap with
 * exactly the keys code and msg. For example, createPayError("timeout") gives code 3 and msg
 * timeout, while a login error always carries the fixed msg login failed, whatever the SDK
 * reported.
 */
package com.s.plugin.platform.support;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台工具类; 错误的code: 1 初始化, 2 登录, 3 支付
 */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    public static Map<String, String> createInitError(String msg) {
        return createError("1", msg);
    }

    public static Map<String, String> createLoginError() {
        return createError("2", "login failed");
    }

    public static Map<String, String> createPayError(String msg) {
        return createError("3", msg);
    }

    private static Map<String, String> createError(String code, String msg) {
        Map<String, String> error = new HashMap<>();
        error.put("code", code);
        error.put("msg", msg);
        return error;
    }
}
