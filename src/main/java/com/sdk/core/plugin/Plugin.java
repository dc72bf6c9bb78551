/*
 * Base of every plugin that PluginManager dispatches to. attachActivity keeps the activity that
 * getActivity returns afterwards (null before). Each lifecycle hook only logs "<full class
 * name>-><method>" through Logger, and that trace is what PluginManagerTest compares to prove that
 * every hook reached every plugin in order. A subclass that overrides a hook keeps that trace and
 * the stored activity only if it calls super, as BasePlatformWrapper does.
 */
package com.sdk.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.util.Logger;

/**
 * 插件基类
 */
public abstract class Plugin {

    private Activity activity;

    /**
     * The number PluginManager.findByTag matches; the platform plugin answers 0.
     */
    public abstract int getTag();

    /**
     * For a nested test class the line reads, for example,
     * com.sdk.core.plugin.PluginManagerTest$First->attachActivity.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        Logger.log(getClass().getName() + "->attachActivity");
    }

    public Activity getActivity() {
        return activity;
    }

    public void onStart() {
        Logger.log(getClass().getName() + "->onStart");
    }

    public void onPause() {
        Logger.log(getClass().getName() + "->onPause");
    }

    public void onResume() {
        Logger.log(getClass().getName() + "->onResume");
    }

    public void onStop() {
        Logger.log(getClass().getName() + "->onStop");
    }

    public void onDestroy() {
        Logger.log(getClass().getName() + "->onDestroy");
    }

    public void onRestart() {
        Logger.log(getClass().getName() + "->onRestart");
    }

    public void onNewIntent(Intent intent) {
        Logger.log(getClass().getName() + "->onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(getClass().getName() + "->onActivityResult");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Logger.log(getClass().getName() + "->onConfigurationChanged");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.log(getClass().getName() + "->onWindowFocusChanged");
    }

    public void onSaveInstanceState(Bundle outState) {
        Logger.log(getClass().getName() + "->onSaveInstanceState");
    }

    public void onBackPressed() {
        Logger.log(getClass().getName() + "->onBackPressed");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log(getClass().getName() + "->onRequestPermissionsResult");
    }

    public void release() {
        Logger.log(getClass().getName() + "->release");
    }
}
