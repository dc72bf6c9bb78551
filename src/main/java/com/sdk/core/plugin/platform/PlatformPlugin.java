/*
 * Defines the operations a platform plugin offers: login, account switch, pay, exit, role updates
 * and hover-button settings. Each non-abstract operation only writes the runtime class name, the
 * action and any argument to Logger, so a subclass that does not override it gets a logged no-op.
 * Subclasses must supply the platform name, the SDK version, the user map and the extra-info map.
 */
package com.sdk.core.plugin.platform;

import com.sdk.core.plugin.Plugin;
import com.s.core.util.Logger;

import java.util.Map;

/**
 * 平台类插件
 */
public abstract class PlatformPlugin extends Plugin {
    @Override
    public int getTag() {
        // Every platform plugin reports tag 0 unless it overrides this, and
        // PluginManager.findByTag matches on this value.
        return 0;
    }


    /**
     * 登录
     */
    public void doLogin() {
        Logger.log(getClass().getName() + "->doLogin");
    }


    /**
     * 切换账号
     */
    public void doAccountSwitch() {
        Logger.log(getClass().getName() + "->doAccountSwitch");
    }


    /**
     * 角色等级升级回调
     *
     * @param newlevel 等级
     */
    public void onRoleLevelUpgrade(int newlevel) {
        Logger.log(getClass().getName() + "->onRoleLevelUpgrade newLevel:" + newlevel);
    }

    /**
     * 角色名称更新回调
     *
     * @param newName 角色名称
     */
    public void onRoleNameUpdate(String newName) {
        Logger.log(getClass().getName() + "->onRoleNameUpdate newName:" + newName);
    }

    /*
     * 是否有平台用户中心
     * */
    public abstract boolean hasPlatformUserCenter();

    /*
     * 支付
     * */
    public void doPay(Map<String, String> extraInfoMap) {
        // The map must not be null, because toString is called on it for the log line.
        Logger.log(getClass().getName() + "->doPay info:" + extraInfoMap.toString());
    }

    /**
     * 平台名称
     */
    public abstract String getPlatformName();


    public void doExit() {
        Logger.log(getClass().getName() + "->doExit");
    }

    /**
     * 防沉迷查询
     */
    public void doAntiAddictionQuery() {
        Logger.log(getClass().getName() + "->doAntiAddictionQuery");
    }

    /**
     * 进入平台
     */
    public void doEnterPlatform() {
        Logger.log(getClass().getName() + "->doEnterPlatform");
    }


    /**
     * The same non-null requirement applies here, since infoMap.toString is logged.
     */
    public void setRoleInfo(Map<String, String> infoMap) {
        Logger.log(getClass().getName() + "->setRoleInfo info:" + infoMap.toString());
    }

    public void setHoverButtonLocation(int location) {
        Logger.log(getClass().getName() + "->setHoverButtonLocation location:" + location);
    }

    public void setHoverButtonHidden(Boolean needHidden) {
        Logger.log(getClass().getName() + "->setHoverButtonHidden isHidden:" + needHidden);
    }


    public abstract String getPlatformSDKVersion();

    public abstract Map<String, String> getUser();

    public abstract Map<String, String> getExtraInfo();


}
