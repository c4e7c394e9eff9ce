package com.dradatia.tpfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SdkWrappersTest extends LaunchedApp {
    @Test
    public void appsFlyerReport() throws Exception {
        AppsflyerServer.appsFlyer_Report("purchase", "{\"price\":9.99,\"item\":\"gems\"}");
        String logged = log("AppsFlyerLib");
        assertTrue(logged.contains("logEvent purchase {"));
        assertTrue(logged.contains("price=9.99"));
        assertTrue(logged.contains("item=gems"));
        assertThrows(JSONException.class, () -> AppsflyerServer.appsFlyer_Report("purchase", "{price"));
    }

    @Test
    public void facebookShareSharedThenCancelled() throws Exception {
        FaceBookServer.share(51, "https://example.com/invite", "come play");
        shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("{\"result\":0}", lua(51));
        FaceBookServer.share(52, "https://example.com/invite", "come play");
        shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("{\"result\":1}", lua(52));
    }

    @Test
    public void facebookLogEvent() throws Exception {
        FaceBookServer.logEvent("level_up", "{\"level\":5}");
        assertTrue(log("AppEventsLogger").contains("logEvent level_up Bundle[{level=5}]"));
    }

    @Test
    public void googleSignInWithAndWithoutAccount() {
        GoogleServer.getToken(61);
        ShadowActivity.IntentForResult signIn = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(GoogleServer.REQUEST_TOKEN, signIn.requestCode);
        shadowOf(app).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                new GoogleSignInAccount("1077", "id-token", "ann@example.com", "Ann")));
        assertEquals("{\"result\":0,\"token\":\"id-token\",\"id\":\"1077\",\"email\":\"ann@example.com\",\"name\":\"Ann\"}",
                lua(61));

        GoogleServer.getToken(62);
        shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("{\"result\":1}", lua(62));
    }
}
