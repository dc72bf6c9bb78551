/*
 * Holds the orientation that getScreenConfig reads from the activity's current configuration.
 */
package com.s.plugin.platform.support;

/**
 * 屏幕配置
 */
public class ScreenConfig {

    // Configuration.ORIENTATION_*
    public final int direction;

    public ScreenConfig(int direction) {
        this.direction = direction;
    }
}
