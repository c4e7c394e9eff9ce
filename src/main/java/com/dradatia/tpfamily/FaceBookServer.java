package com.dradatia.tpfamily;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookServer {
    private static MainActivity myApp;
    private static FaceBookServer instance;
    public CallbackManager callbackManager;
    private AppEventsLogger logger;

    public static FaceBookServer getInstance() {
        if (instance == null) {
            instance = new FaceBookServer();
        }
        return instance;
    }

    public void init(MainActivity activity) {
        myApp = activity;
        callbackManager = CallbackManager.Factory.create();
        logger = AppEventsLogger.newLogger(myApp);
    }

    // result: 0 shared, 1 cancelled, 2 failed (with error)
    public static void share(final int luaFunc, String url, String title) throws JSONException {
        ShareDialog shareDialog = new ShareDialog(myApp);
        shareDialog.registerCallback(getInstance().callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ServersManager.callbackLuaFunc(luaFunc, "{\"result\":0}");
            }

            @Override
            public void onCancel() {
                ServersManager.callbackLuaFunc(luaFunc, "{\"result\":1}");
            }

            @Override
            public void onError(FacebookException error) {
                ServersManager.callbackLuaFunc(luaFunc, "{\"result\":2,\"error\":" + JSONObject.quote(error.getMessage()) + "}");
            }
        });
        shareDialog.show(new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(title)
                .build());
    }

    public static void logEvent(String name, String content) throws JSONException {
        JSONObject obj = new JSONObject(content);
        Bundle params = new Bundle();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.putString(key, obj.getString(key));
        }
        getInstance().logger.logEvent(name, params);
    }
}
