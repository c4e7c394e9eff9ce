package com.dradatia.tpfamily;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

public class MainActivity extends Cocos2dxActivity {
    private static Vibrator vibrator;
    static MainActivity myApp;
    private static ClipboardManager myClipboard;
    private static ClipData myClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = this;
        ServersManager.getInstance().init(this);

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ServersManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            ServersManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void changeOrientationToLandscape() {
        myApp.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void changeOrientationToPortrait() {
        myApp.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static boolean copyToPasteboard(String str) {
        return clipSetString(str);
    }

    public static String getPasteboardString() {
        return myApp.clipGetString();
    }

    public static boolean clipSetString(String str) {
        try {
            myClip = ClipData.newPlainText("text", str);
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception e) {
        }
        return true;
    }

    public String clipGetString() {
        String pasteData = "";
        try {
            ClipData clip = myClipboard.getPrimaryClip();
            if (clip == null) {
                return pasteData;
            }
            ClipData.Item item = clip.getItemAt(0);
            pasteData = item.getText().toString();
        } catch (Exception e) {
        }
        return pasteData;
    }

    public static String getHidePath() {
        String hideFolderName = Base64.encodeToString(myApp.getPackageName().getBytes(), Base64.NO_WRAP);
        String hidePath = Environment.getExternalStorageDirectory() + "/."
                + hideFolderName + "/";
        File f = new File(hidePath);
        if (!f.exists()) {
            return "";
        } else {
            return f.getAbsolutePath();
        }
    }

    public static String getHidePathLastTime(String fileName) {
        String hideFolderName = Base64.encodeToString(myApp.getPackageName().getBytes(), Base64.NO_WRAP);
        String lastTimePath = Environment.getExternalStorageDirectory() + "/."
                + hideFolderName + "/" + fileName;
        File f = new File(lastTimePath);
        if (f.exists()) {
            String tmp = f.lastModified() + "";
            return tmp.substring(0, tmp.length() - 3);
        } else {
            return "0";
        }
    }

    public static void exitApp() {
        myApp.finish();
        System.exit(0);
    }

    public static void openURL(final String url) {
        System.out.println(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            myApp.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void toOpenWebPage(final String jsonStr, final int callback) {
        myApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(myApp, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("paramStr", jsonStr);
                bundle.putInt("luaCallback", callback);
                intent.putExtras(bundle);
                myApp.startActivity(intent);
            }
        });
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE + "&" + Build.VERSION.SDK_INT;
    }

    public static String getSystemInfo() {
        return Build.BRAND + ":" + Build.MODEL + ":" + Build.VERSION.RELEASE + "&" + Build.VERSION.SDK_INT;
    }

    public static String getAppVersionName() {
        String versionName = "";

        try {
            // ---get the package info---
            PackageManager pm = myApp.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(myApp.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void shock() {
        vibrator = (Vibrator) myApp.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);//震动200毫秒
        Log.i("e", "begin");
    }

    public static String getNetworkOperatorName() {
        if (!hasSim(myApp.getApplication().getApplicationContext())) {
            return "000000";
        }
        TelephonyManager tm = (TelephonyManager) myApp.getApplication().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperator();
    }

    private static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(operator);
    }

    public static boolean getIsDebug() {
        return false;
    }
}
