package com.dradatia.tpfamily;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleServer {
    public static final int REQUEST_TOKEN = 1023515;
    // the app's OAuth web client id, for the ID token
    private static final String WEB_CLIENT_ID = "tpfamily-web-client-id";
    private static MainActivity myApp;
    private static GoogleServer instance;
    private static int get_token_handler;
    private GoogleSignInClient signInClient;

    public static GoogleServer getInstance() {
        if (instance == null) {
            instance = new GoogleServer();
        }
        return instance;
    }

    public void init(MainActivity activity) {
        myApp = activity;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(WEB_CLIENT_ID)
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(myApp, gso);
    }

    public static void getToken(int callback) {
        if (get_token_handler > 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(get_token_handler);
        }
        get_token_handler = callback;
        myApp.startActivityForResult(getInstance().signInClient.getSignInIntent(), REQUEST_TOKEN);
    }

    public void onGetToken(Intent data) throws JSONException {
        JSONObject res = new JSONObject();
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            res.put("result", 0);
            res.put("token", account.getIdToken());
            res.put("id", account.getId());
            res.put("email", account.getEmail());
            res.put("name", account.getDisplayName());
        } catch (ApiException e) {
            res.put("result", 1);
        }
        ServersManager.callbackLuaFunc(get_token_handler, res);
        get_token_handler = 0;
    }
}
