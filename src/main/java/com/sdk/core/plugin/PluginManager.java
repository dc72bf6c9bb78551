/*
 * Keeps a single registry of plugin objects and forwards Activity lifecycle and callback events to
 * each of them. Plugins enter through register, through registerClass, or through
 * loadDefaultPlugins, which creates the two built-in class names by reflection when they are
 * present. At most one plugin per class name is kept. Lookups scan the list in registration order
 * and return the first match by class, name, assignable type or tag. Each forwarding method calls
 * the same method on every registered plugin in that order, so earlier-registered plugins receive
 * events first.
 */
package com.sdk.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理类
 */
public final class PluginManager {

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static PluginManager instance;

    /**
     * Class names tried by loadDefaultPlugins, in this order; a name whose class is absent at
     * runtime is skipped.
     */
    private final String[] platformClassNames = {
            "com.s.plugin.platform.SPlatformWrapper",

            "com.s.plugin.share.SShareWrapper"
    };

    private List<Plugin> plugins = new ArrayList<Plugin>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * 注册插件对象
     *
     * @return 注册成功返回true, 重复注册或者注册失败返回false
     */
    public boolean register(Plugin plugin) {
        // Short-circuit order matters: a null plugin, or one whose class name is already
        // registered, returns false before add is reached, so duplicates are never stored.
        return plugin != null && findByClass(plugin.getClass()) == null
                && plugins.add(plugin);
    }

    /**
     * 注册插件类
     *
     * @return 注册成功返回true, 重复注册或者注册失败返回false
     */
    public boolean registerClass(Class<?> clazz) {
        boolean result = false;
        // Checks for duplicates before instantiating, so a second call for the same class never
        // constructs an extra object.
        if (clazz != null && findByClass(clazz) == null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure, including
                // a class that is not a Plugin and fails the cast, is printed and yields false.
                result = register((Plugin) clazz.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据类获取插件对象
     *
     * @return 无法找到返回null
     */
    public Plugin findByClass(Class<?> clazz) {
        for (Plugin plugin : plugins) {
            // Compares class names rather than Class objects, so only the exact runtime class
            // matches; a subclass instance does not match its parent class.
            if (plugin.getClass().getName().equals(clazz.getName())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * 根据类名获取插件对象
     *
     * @return 无法找到返回null
     */
    public Plugin findByName(String className) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass().getName().equals(className)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * 根据插件类型获取插件对象
     *
     * @return 无法找到返回null
     */
    public Plugin findByType(Class<?> type) {
        for (Plugin plugin : plugins) {
            // Unlike findByClass, this also matches subclasses, so
            // findByType(PlatformPlugin.class) returns the first registered platform plugin.
            if (type.isAssignableFrom(plugin.getClass())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * 根据插件标签(Tag)获取插件对象
     *
     * @return 无法找到返回null
     */
    public Plugin findByTag(int aTag) {
        for (Plugin plugin : plugins) {
            // Returns the first plugin with this tag; PlatformPlugin reports tag 0, so several
            // plugins can share a tag and only the earliest registered one is found.
            if (aTag == plugin.getTag()) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * 绑定Activity
     */
    public void attachActivity(Activity activity) {
        // Binds the activity to the plugins registered so far; plugins registered later are not
        // bound by this call.
        for (Plugin plugin : plugins) {
            plugin.attachActivity(activity);
        }
    }

    /**
     * 加载默认插件
     */
    public void loadDefaultPlugins() {
        for (String platformClassName : platformClassNames) {
            // Skips names that are already registered, so repeating this call adds nothing new.
            if (findByName(platformClassName) == null) {
                try {
                    // Classes missing at runtime throw ClassNotFoundException and are ignored;
                    // instantiation errors are handled inside registerClass.
                    registerClass(Class.forName(platformClassName));
                } catch (ClassNotFoundException e) {
                    // 不存在指定类
                }
            }
        }
    }

    public void onStart() {
        for (Plugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onPause() {
        for (Plugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onResume() {
        for (Plugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onStop() {
        for (Plugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (Plugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart() {
        for (Plugin plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (Plugin plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    /**
     * 生命周期onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Plugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 生命周期onConfigurationChanged
     */
    public void onConfigurationChanged(Configuration newConfig) {
        for (Plugin plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 生命周期onWindowFocusChanged
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        for (Plugin plugin : plugins) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * 生命周期onSaveInstanceState
     */
    public void onSaveInstanceState(Bundle outState) {
        for (Plugin plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    /**
     * 捕获onBackPressed
     */
    public void onBackPressed() {
        for (Plugin plugin : plugins) {
            plugin.onBackPressed();
        }
    }

    /**
     * 生命周期onRequestPermissionsResult
     *
     * @param requestCode  请求码
     * @param permissions  权限组
     * @param grantResults 授权结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Plugin plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 释放所有插件资源
     */
    public void release() {
        // Asks each plugin to free its resources; the list itself is not cleared, so the plugins
        // stay registered.
        for (Plugin plugin : plugins) {
            plugin.release();
        }
    }
}
