package com.dradatia.tpfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPageTest extends LaunchedApp {
    private WebViewActivity web;
    private WebView view;

    /** Opens the page as Lua does; returns what the page's JavaScript reaches as "android". */
    private ServersManager.JSInterface open(int handler) {
        MainActivity.toOpenWebPage("{\"url\":\"https://example.com/event\"}", handler);
        web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        view = (WebView) shadowOf(web).getContentView();
        return (ServersManager.JSInterface) shadowOf(view).getJavascriptInterface("android");
    }

    @Test
    public void pageOpensAndClosesWithText() {
        ServersManager.JSInterface page = open(41);
        assertEquals("https://example.com/event", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        page.closeWebView("{\"won\":3}");
        assertTrue(web.isFinishing());
        assertEquals("{\"won\":3}", lua(41));
    }

    @Test
    public void pageSharesAndReports() throws Exception {
        ServersManager.JSInterface page = open(42);
        page.whatsappShare("come play");
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());
        page.nativeShare("come play");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        page.facebookShare("https://example.com/invite", "come play");
        assertEquals("https://example.com/invite", shadowOf(app).getNextStartedActivityForResult().intent.getDataString());
        page.appsFlyer_Report("level", "{\"n\":3}");
        assertTrue(log("AppsFlyerLib").contains("logEvent level {n=3}"));
        page.FBlogEvent("level", "{\"n\":3}");
        assertTrue(log("AppEventsLogger").contains("logEvent level Bundle[{n=3}]"));
    }
}
