package com.dradatia.tpfamily;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsflyerServer {
    // the app's AppsFlyer dev key
    private static final String AF_DEV_KEY = "tpfamily-appsflyer-dev-key";
    private static MainActivity myApp;
    private static AppsflyerServer instance;

    public static AppsflyerServer getInstance() {
        if (instance == null) {
            instance = new AppsflyerServer();
        }
        return instance;
    }

    public void init(MainActivity activity) {
        myApp = activity;
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, null, myApp.getApplicationContext());
        AppsFlyerLib.getInstance().start(myApp);
    }

    public static void appsFlyer_Report(String name, String content) throws JSONException {
        JSONObject obj = new JSONObject(content);
        Map<String, Object> eventValues = new HashMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            eventValues.put(key, obj.get(key));
        }
        AppsFlyerLib.getInstance().logEvent(myApp, name, eventValues);
    }
}
