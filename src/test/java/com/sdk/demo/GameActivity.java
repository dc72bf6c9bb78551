/*
 * Demo game that wires the plugins up and shows every platform result as a Toast. onCreate loads
 * the default plugins, finds the platform wrapper by type, gives it the three keys and itself as
 * listener, then attaches the activity, which starts the SDK's init, and asks for a login straight
 * away, before init has answered. Each Android lifecycle method calls super and then forwards to
 * the manager, except onBackPressed, which forwards first. GameActivityTest reads the toasts to
 * see what the platform reported.
 */
package com.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.s.plugin.platform.base.BasePlatformWrapper;
import com.s.plugin.platform.base.PlatformListener;
import com.sdk.core.plugin.PluginManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 示例游戏: 加载并配置插件, 转发生命周期, 以Toast显示平台结果
 */
public class GameActivity extends Activity implements PlatformListener {

    /**
     * Taken when the activity object is built, so tests must reset the singleton before building
     * the activity, as GameActivityTest does.
     */
    private final PluginManager manager = PluginManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager.loadDefaultPlugins();
        // Assumes loadDefaultPlugins registered a BasePlatformWrapper; with none, findByType gives
        // null and setConfig below throws.
        BasePlatformWrapper platform =
                (BasePlatformWrapper) manager.findByType(BasePlatformWrapper.class);
        // GameActivityTest expects a wrapper without these keys to fail init with the message
        // app_id is empty.
        Map<String, String> config = new HashMap<>();
        config.put("app_id", "1001");
        config.put("game_id", "2001");
        config.put("app_key", "demo-key");
        platform.setConfig(new JSONObject(config));
        platform.setListener(this);
        // Must follow setConfig and setListener, because attaching starts init, which reads the
        // config and later reports to the listener.
        manager.attachActivity(this);
        // Called before init has reported; the wrapper's pending-login handling opens the login
        // only after init succeeds.
        platform.doLogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        manager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        manager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        manager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        manager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Plugins hear onDestroy before release, in that order, matching the order
        // PluginManagerTest checks.
        manager.onDestroy();
        manager.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        manager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        manager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        manager.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        manager.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Forwarded before super, since the default back handling may finish the activity.
        manager.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void show(String text) {
        // The short toast text is what ShadowToast returns in the tests.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitSuccess() {
        show("初始化成功");
    }

    @Override
    public void onInitFailed(Map<String, String> error) {
        show(error.get("msg"));
    }

    @Override
    public void onLoginSuccess(Map<String, String> user) {
        // Shows the username entry of the user map, which the tests expect to be the name typed
        // into the login dialog.
        show(user.get("username"));
    }

    @Override
    public void onLoginFailed(Map<String, String> error) {
        // Login failures show their msg, which is always login failed because PlatformUtils builds
        // it.
        show(error.get("msg"));
    }

    @Override
    public void onLogout() {
        show("已注销");
    }

    @Override
    public void onPaySuccess() {
        show("支付成功");
    }

    @Override
    public void onPayFailed(Map<String, String> error) {
        show(error.get("msg"));
    }
}
