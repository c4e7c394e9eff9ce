package com.dradatia.tpfamily;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity as Robolectric launches it; the test plays the Lua side. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    MainActivity app;

    @Before
    public void launch() {
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Grants the permissions and answers the app's request for them, as the system would. */
    void grant(int requestCode, String... permissions) {
        shadowOf(app.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        app.onRequestPermissionsResult(requestCode, permissions, results);
    }

    /** What Lua's handler was last handed, or null. */
    static String lua(int handler) {
        ShadowLooper.idleMainLooper();
        String value = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith("call " + handler + " ")) {
                value = item.msg.substring(("call " + handler + " ").length());
            }
        }
        return value;
    }

    static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
