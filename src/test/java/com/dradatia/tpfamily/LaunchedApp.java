package com.dradatia.tpfamily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;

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

    /** Answers the app's latest permission request, as the system's dialog would. */
    void answer(boolean granted) {
        Intent request = shadowOf(app).getNextStartedActivityForResult().intent;
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        if (granted) {
            shadowOf(app.getApplication()).grantPermissions(permissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(app).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** What Lua's handler was handed (it is released then), or null. */
    static String lua(int handler) {
        ShadowLooper.idleMainLooper();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith("call " + handler + " ")) {
                return item.msg.substring(("call " + handler + " ").length());
            }
        }
        return null;
    }

    static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
