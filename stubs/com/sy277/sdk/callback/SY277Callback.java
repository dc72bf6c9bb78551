// Stand-in for the SY277 SDK's callback (the SDK can't be had here): the results it reports.
package com.sy277.sdk.callback;

public interface SY277Callback {

    void onInit(boolean isSuccess, String message);

    void onLogin(boolean isSuccess, String username, String token, String msg);

    void onUserLogout();

    void onPay(boolean isSuccess, String error);

    void onExit(boolean isSuccess, String msg);
}
