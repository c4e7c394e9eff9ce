package com.dradatia.tpfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class DeviceJobsTest extends LaunchedApp {
    @Test
    public void launchAsksThenMakesTheHiddenFolder() throws Exception {
        assertTrue(log("AppsFlyerLib").contains("start"));
        assertNotNull(FaceBookServer.getInstance().callbackManager);
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("", MainActivity.getHidePath());

        answer(true);
        File folder = new File(Environment.getExternalStorageDirectory(), ".Y29tLmRyYWRhdGlhLnRwZmFtaWx5");
        assertTrue(folder.isDirectory());
        assertEquals(folder.getAbsolutePath(), MainActivity.getHidePath());

        File saved = new File(folder, "save.dat");
        assertTrue(saved.createNewFile());
        assertTrue(saved.setLastModified(1700000000000L));
        assertEquals("1700000000", MainActivity.getHidePathLastTime("save.dat"));
        assertEquals("0", MainActivity.getHidePathLastTime("missing.dat"));
    }

    @Test
    public void orientation() {
        MainActivity.changeOrientationToLandscape();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
        MainActivity.changeOrientationToPortrait();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getRequestedOrientation());
    }

    @Test
    public void clipboardRoundTripAndEmpty() {
        assertEquals("", MainActivity.getPasteboardString());
        assertTrue(MainActivity.copyToPasteboard("invite 42"));
        assertEquals("invite 42", MainActivity.getPasteboardString());
    }

    @Test
    public void deviceFacts() {
        assertEquals("1.0.0", MainActivity.getAppVersionName());
        assertEquals("000000", MainActivity.getNetworkOperatorName());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("310260");
        assertEquals("310260", MainActivity.getNetworkOperatorName());
        assertEquals(MainActivity.getBrand() + ":" + MainActivity.getModel() + ":" + MainActivity.getSystemVersion(),
                MainActivity.getSystemInfo());
        assertFalse(MainActivity.getIsDebug());
    }

    @Test
    public void shockVibrates() {
        MainActivity.shock();
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void openUrlInTheBrowser() {
        MainActivity.openURL("https://example.com/a");
        assertEquals("https://example.com/a", shadowOf(app).getNextStartedActivity().getDataString());
        ServersManager.openURL("https://example.com/b");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/b", intent.getDataString());
    }

    @Test
    public void shares() {
        ServersManager.nativeShare("come play");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("come play", shared.getStringExtra(Intent.EXTRA_TEXT));

        ServersManager.shareToPackage("com.whatsapp", "come play");
        Intent direct = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", direct.getPackage());
        assertEquals("come play", direct.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void isAppInstall() throws Exception {
        ServersManager.isAppInstall("com.dradatia.tpfamily", 7);
        assertEquals("{\"result\":true,\"name\":\"com.dradatia.tpfamily\"}", lua(7));
        ServersManager.isAppInstall("com.sina.weibo", 8);
        assertEquals("{\"result\":false,\"name\":\"com.sina.weibo\"}", lua(8));
    }

    @Test
    public void locationRefusedThenWithoutAndWithFix() throws Exception {
        answer(true);
        ServersManager.getLocation(11);
        assertEquals(3, shadowOf(app).getLastRequestedPermission().requestCode);
        answer(false);
        assertEquals("{\"result\":2,\"error\":\"refused\"}", lua(11));

        ServersManager.getLocation(12);
        answer(true);
        assertEquals("{\"result\":1}", lua(12));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ServersManager.getLocation(13);
        JSONObject res = new JSONObject(lua(13));
        assertEquals(0, res.getInt("result"));
        assertEquals(48.85, res.getDouble("latitude"), 1e-9);
        assertEquals(2.35, res.getDouble("longitude"), 1e-9);
    }

    @Test
    public void deviceUuid() throws Exception {
        ServersManager.getDeviceUUid(9);
        JSONObject res = new JSONObject(lua(9));
        assertEquals(0, res.getInt("result"));
        assertTrue(res.getString("uuid").matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }
}
