package com.dradatia.tpfamily;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity {
    private static WebViewActivity myWeb;
    private int luaCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWeb = this;
        Bundle bundle = getIntent().getExtras();
        luaCallback = bundle.getInt("luaCallback");

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ServersManager.JSInterface(), "android");
        setContentView(webView);
        try {
            webView.loadUrl(new JSONObject(bundle.getString("paramStr")).getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void exit(final String str) {
        myWeb.finish();
        ServersManager.callbackLuaFunc(myWeb.luaCallback, str);
    }
}
