package com.dradatia.tpfamily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.json.JSONObject;
import org.junit.Test;

public class InstallReferrerTest extends LaunchedApp {
    @Test
    public void referrerWithoutAndWithPlayStore() throws Exception {
        // the client answers FEATURE_NOT_SUPPORTED by itself when no Play Store offers the service
        ServersManager.getInstallReferrer(31);
        assertEquals("{\"result\":0,\"err\":\"FEATURE_NOT_SUPPORTED\"}", lua(31));

        // the test plays the Play Store, another app on the device
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.setLongVersionCode(80837300);
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", "utm_source=friend");
                        details.putLong("referrer_click_timestamp_seconds", 100);
                        details.putLong("install_begin_timestamp_seconds", 200);
                        details.putLong("referrer_click_timestamp_server_seconds", 101);
                        details.putLong("install_begin_timestamp_server_seconds", 201);
                        details.putBoolean("google_play_instant", true);
                        return details;
                    }
                });
        ServersManager.getInstallReferrer(32);
        JSONObject res = new JSONObject(lua(32));
        assertEquals(1, res.getInt("result"));
        assertEquals("utm_source=friend", res.getString("referrer"));
        assertEquals(100, res.getLong("referrerClicktimestamp"));
        assertEquals(101, res.getLong("referrerClicktimestampSever"));
        assertEquals(200, res.getLong("installBeginTimestamp"));
        assertEquals(201, res.getLong("installBeginTimestampSever"));
        assertEquals(true, res.getBoolean("googlePlayInstantParam"));
    }
}
