/*
 * Robolectric tests of PluginManager's registration, lookup, default loading and lifecycle
 * fan-out. Two minimal plugins that differ only in tag (1 and 2) are enough to tell lookups by
 * class, name, type and tag apart. Calls are observed by reading the SDK-tagged log lines through
 * ShadowLog, which Plugin's base hooks write. Before each test the singleton is dropped by
 * reflection, so plugins registered in one test never leak into the next.
 */
package com.sdk.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.plugin.platform.SPlatformWrapper;
import com.sdk.core.plugin.platform.PlatformPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    /**
     * Overrides nothing but getTag, so every hook writes Plugin's base log line under this class's
     * name.
     */
    public static class First extends Plugin {
        @Override
        public int getTag() {
            return 1;
        }
    }

    public static class Second extends Plugin {
        @Override
        public int getTag() {
            return 2;
        }
    }

    private PluginManager manager;
    /**
     * JUnit builds a new test object per test method, so these instances are never already
     * registered in a fresh manager.
     */
    private final First first = new First();
    private final Second second = new Second();

    @Before
    public void freshManager() throws Exception {
        // Relies on PluginManager keeping its singleton in a static field named instance; setting
        // it to null makes the getInstance call below build a new, empty manager.
        Field instance = PluginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = PluginManager.getInstance();
    }

    @Test
    public void registerRefusesNullDuplicatesAndNonPlugins() {
        assertFalse(manager.register(null));
        assertTrue(manager.register(first));
        assertFalse(manager.register(new First()));
        assertFalse(manager.registerClass(First.class));
        assertFalse(manager.registerClass(String.class));
        assertTrue(manager.registerClass(Second.class));
    }

    @Test
    public void findReturnsTheFirstMatchElseNull() {
        manager.register(first);
        manager.register(second);
        assertSame(second, manager.findByClass(Second.class));
        assertSame(second, manager.findByName(Second.class.getName()));
        assertSame(first, manager.findByType(Plugin.class));
        assertSame(second, manager.findByTag(2));
        assertNull(manager.findByName("com.s.plugin.share.SShareWrapper"));
        assertNull(manager.findByType(PlatformPlugin.class));
        assertNull(manager.findByTag(3));
    }

    @Test
    public void loadDefaultPluginsAddsThePlatformPluginOnce() {
        manager.loadDefaultPlugins();
        manager.loadDefaultPlugins();
        assertTrue(manager.findByTag(0) instanceof SPlatformWrapper);
        manager.onStart();
        assertEquals(1, ShadowLog.getLogsForTag("SDK").size());
    }

    @Test
    public void attachAndLifecycleReachEveryPluginInOrder() {
        manager.register(first);
        manager.register(second);
        Activity activity = new Activity();
        manager.attachActivity(activity);
        // Checking the second plugin shows that the activity reached every plugin, not just the
        // first.
        assertSame(activity, second.getActivity());
        manager.onStart();
        manager.onPause();
        manager.onResume();
        manager.onStop();
        manager.onDestroy();
        manager.onRestart();
        manager.onNewIntent(new Intent());
        manager.onActivityResult(1, 2, null);
        manager.onConfigurationChanged(new Configuration());
        manager.onWindowFocusChanged(true);
        manager.onSaveInstanceState(new Bundle());
        manager.onBackPressed();
        manager.onRequestPermissionsResult(3, new String[0], new int[0]);
        manager.release();
        List<String> expected = new ArrayList<>();
        for (String call : new String[] {"attachActivity", "onStart", "onPause", "onResume", "onStop",
                "onDestroy", "onRestart", "onNewIntent", "onActivityResult", "onConfigurationChanged",
                "onWindowFocusChanged", "onSaveInstanceState", "onBackPressed",
                "onRequestPermissionsResult", "release"}) {
            expected.add(First.class.getName() + "->" + call);
            expected.add(Second.class.getName() + "->" + call);
        }
        List<String> calls = new ArrayList<>();
        // Every line with the SDK tag is collected, so any extra logging under that tag would
        // break the equality below.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK")) {
            calls.add(item.msg);
        }
        assertEquals(expected, calls);
    }
}
