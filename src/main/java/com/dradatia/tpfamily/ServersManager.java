package com.dradatia.tpfamily;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class ServersManager {
    public static final int REQUEST_TAKE_PHOTO = 1023512;
    public static final int REQUEST_PICK_PHOTO = 1023513;
    public static final int REQUEST_CROP_PHOTO = 1023514;
    private static MainActivity myApp;
    private static ServersManager instance;

    public static void getInstallReferrer(final int luaFunc) {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(myApp).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long referrerClickTimeServer = response.getReferrerClickTimestampServerSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            long appInstallTimeServer = response.getInstallBeginTimestampServerSeconds();
                            boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                            JSONObject obj = new JSONObject();
                            obj.put("referrer", referrerUrl);
                            obj.put("referrerClicktimestamp", referrerClickTime);
                            obj.put("referrerClicktimestampSever", referrerClickTimeServer);
                            obj.put("installBeginTimestamp", appInstallTime);
                            obj.put("installBeginTimestampSever", appInstallTimeServer);
                            obj.put("googlePlayInstantParam", instantExperienceLaunched);
                            obj.put("result", 1);
                            callbackLuaFunc(luaFunc, obj);
                        } catch (Exception e) {
                            Log.e("InstallReferrerHelper", e.toString());
                            callbackLuaFunc(luaFunc, "{\"result\":0}");
                        }
                        break;
                    case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        callbackLuaFunc(luaFunc, "{\"result\":0,\"err\":\"FEATURE_NOT_SUPPORTED\"}");
                        break;
                    case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        callbackLuaFunc(luaFunc, "{\"result\":0,\"err\":\"SERVICE_UNAVAILABLE\"}");
                        break;
                    default:
                        callbackLuaFunc(luaFunc, "{\"result\":0}");
                        break;
                }
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                callbackLuaFunc(luaFunc, "{\"result\":0}");
            }
        });
    }

    public static ServersManager getInstance() {
        if (instance == null) {
            instance = new ServersManager();
        }
        return instance;
    }

    private static String tmpPhotoImgName = "_tmp_img.jpg";
    private static String tmpCropName = "_tmp_crop_img.jpg";
    private static String retImgPath;
    private static Uri tempPhotoUri;
    private static Uri tempCropUri;
    private static int get_photo_handler;
    private static int get_location_handler;
    private static float maxPixels;
    private static boolean isSquare;
    private static String hidePath;

    public void init(MainActivity activity) {
        myApp = activity;
        //init appsflyer.
        AppsflyerServer.getInstance().init(myApp);
        FaceBookServer.getInstance().init(myApp);
        GoogleServer.getInstance().init(myApp);

        String hideFolderName = Base64.encodeToString(myApp.getPackageName().getBytes(), Base64.NO_WRAP);
        hidePath = Environment.getExternalStorageDirectory() + "/."
                + hideFolderName + "/";
        //request for permissions.
        createHidePath();
    }

    public static void callbackLuaFunc(final int handler, final JSONObject jsonObj) {
        if (handler > 0) {
            myApp.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, jsonObj.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void callbackLuaFunc(final int handler, final String jsonStr) {
        if (handler > 0) {
            myApp.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, jsonStr);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    boolean savePhoto(Uri myCurrentSelectedPictureUri, String imgPath) {
        if (myCurrentSelectedPictureUri == null) return false;
        File myPhotoFile = new File(imgPath);
        if (myPhotoFile.exists()) {
            myPhotoFile.delete();
        }
        try {
            myPhotoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fileStream = new FileOutputStream(myPhotoFile);
            try {
                Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(myApp.getContentResolver(), myCurrentSelectedPictureUri);
                int w = sourceBitmap.getWidth();
                int h = sourceBitmap.getHeight();
                float scale = maxPixels / w;
                scale = (float) Math.sqrt(scale * h);
                if (h > scale) {
                    scale = scale / h;
                } else {
                    scale = 1;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, w, h, matrix, true);
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileStream);
                fileStream.flush();
                return true;
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                fileStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        myPhotoFile.delete();
        return false;
    }

    void performCrop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        if (isSquare) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.setDataAndType(data, "image/*");

        File myTmpFile = new File(myApp.getExternalCacheDir(), tmpCropName);
        try {
            if (myTmpFile.exists()) myTmpFile.delete();
            myTmpFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tempCropUri = Uri.fromFile(myTmpFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempCropUri);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        myApp.startActivityForResult(intent, ServersManager.REQUEST_CROP_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) throws JSONException {
        if (requestCode == ServersManager.REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                performCrop(tempPhotoUri);
            } else {
                callbackLuaFunc(get_photo_handler, "{\"result\":1}");
                get_photo_handler = 0;
            }
        } else if (requestCode == ServersManager.REQUEST_PICK_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                performCrop(data.getData());
            } else {
                callbackLuaFunc(get_photo_handler, "{\"result\":1}");
                get_photo_handler = 0;
            }
        } else if (requestCode == ServersManager.REQUEST_CROP_PHOTO) {
            JSONObject res = new JSONObject();
            if (resultCode == Activity.RESULT_OK && savePhoto(tempCropUri, retImgPath)) {
                res.put("result", 0);
                res.put("imgPath", retImgPath);
                callbackLuaFunc(get_photo_handler, res);
            } else {
                res.put("result", 1);
                callbackLuaFunc(get_photo_handler, res);
            }
            get_photo_handler = 0;
        } else if (requestCode == GoogleServer.REQUEST_TOKEN) {
            GoogleServer.getInstance().onGetToken(data);
        } else {
            FaceBookServer.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void nativeShare(String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        intent.setType("text/plain");
        ServersManager.myApp.startActivity(Intent.createChooser(intent, "Share With"));
    }

    public static void shareToPackage(String packageName, String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        intent.setType("text/plain");
        try {
            intent.setPackage(packageName);
            ServersManager.myApp.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static void openURL(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            myApp.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void isAppInstall(String packStr, int callback) throws JSONException {
        boolean install = false;
        try {
            //if "com.sina.weibo"
            PackageInfo packageInfo = myApp.getPackageManager().getPackageInfo(packStr, 0);
            if (packageInfo == null) {
                Log.i("cocos2d-x", "sina - weibo  not  install!!!");
            } else {
                Log.i("cocos2d-x", "sina - weibo install!!!");
                install = true;
            }
        } catch (Exception e){

        }
        JSONObject res = new JSONObject();
        res.put("result", install);
        res.put("name", packStr);
        callbackLuaFunc(callback, res);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) throws JSONException {
        switch (requestCode) {
            case 1://打开相册
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    callbackLuaFunc(get_photo_handler, "{\"result\":2,\"error\":\"refused\"}");
                    get_photo_handler = 0;
                }
                break;
            case 2://打开camera
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    callbackLuaFunc(get_photo_handler, "{\"result\":2,\"error\":\"refused\"}");
                    get_photo_handler = 0;
                }
                break;
            case 3://getLocation
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLastKnownLocation();
                } else {
                    JSONObject res = new JSONObject();
                    res.put("result", 2);
                    res.put("error", "refused");
                    callbackLuaFunc(get_location_handler, res);
                    get_location_handler = 0;
                }
                break;
            case 4://createhidePath
                File f = new File(hidePath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                break;
            default:
                break;
        }
    }

    private static void openCamera() {
        File myTmpFile = new File(myApp.getExternalCacheDir(), tmpPhotoImgName);
        try {
            if (myTmpFile.exists()) myTmpFile.delete();
            myTmpFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 从文件中创建uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tempPhotoUri = Uri.fromFile(myTmpFile);
        } else {
            tempPhotoUri = FileProvider.getUriForFile(myApp, "com.tpba.zzar.indian.fileprovide", myTmpFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定照片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);
        myApp.startActivityForResult(intent, ServersManager.REQUEST_TAKE_PHOTO);
    }

    public static void getPhotoFromCamera(String ImgPath, float maxPixel, boolean square, int callback) {
        if (get_photo_handler > 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(get_photo_handler);
        }
        retImgPath = ImgPath;
        get_photo_handler = callback;
        maxPixels = maxPixel;
        isSquare = square;

        if (ContextCompat.checkSelfPermission(ServersManager.myApp, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ServersManager.myApp,
                    new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            openCamera();
        }
    }

    private static void createHidePath() {
        if (ContextCompat.checkSelfPermission(ServersManager.myApp, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ServersManager.myApp,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        } else {
            File f = new File(hidePath);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }

    private static void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        myApp.startActivityForResult(intent, ServersManager.REQUEST_PICK_PHOTO);
    }

    public static void getPhotoFromAlbum(String ImgPath, float maxPixel, boolean square, int callback) {
        if (get_photo_handler > 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(get_photo_handler);
        }
        maxPixels = maxPixel;
        get_photo_handler = callback;
        isSquare = square;
        retImgPath = ImgPath;
        if (ContextCompat.checkSelfPermission(ServersManager.myApp, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ServersManager.myApp,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }

    }

    public static void getLocation(int callback) throws JSONException {
        if (get_location_handler > 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(get_location_handler);
        }
        get_location_handler = callback;
        getLastKnownLocation();
    }

    private static void getLastKnownLocation() throws JSONException {
        List<String> list = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(myApp, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            list.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(myApp, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            list.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (list.size() == 0) {
            LocationManager locationManager = (LocationManager) myApp.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }

            if (bestLocation == null) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                String provider2 = locationManager.getBestProvider(criteria, true);
                if (!TextUtils.isEmpty(provider2)) {
                    bestLocation = locationManager.getLastKnownLocation(provider2);
                }
            }
            JSONObject res = new JSONObject();
            if (bestLocation == null) {
                res.put("result", 1);
            } else {
                res.put("latitude", bestLocation.getLatitude());
                res.put("longitude", bestLocation.getLongitude());
                res.put("result", 0);
            }
            callbackLuaFunc(get_location_handler, res);
            get_location_handler = 0;
        } else {
            ActivityCompat.requestPermissions(myApp, list.toArray(new String[list.size()]), 3);
        }
    }

    public static void getDeviceUUid(int callback) throws JSONException {
        final String androidId = Settings.Secure.getString(
                myApp.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(
                androidId == null ? "".hashCode() : androidId.hashCode(),
                ((long) Build.SERIAL.hashCode() << 32));

        JSONObject res = new JSONObject();
        res.put("result", 0);
        res.put("uuid", deviceUuid.toString());
        callbackLuaFunc(callback, res);
    }

    public static class JSInterface {
        @JavascriptInterface
        public void facebookShare(String url, String title) throws JSONException {
            FaceBookServer.share(0, url, title);
        }

        @JavascriptInterface
        public void whatsappShare(String title) {
            shareToPackage("com.whatsapp", title);
        }

        @JavascriptInterface
        public void nativeShare(String title) {
            ServersManager.nativeShare(title);
        }

        @JavascriptInterface
        public void closeWebView(String title) {
            WebViewActivity.exit(title);
        }

        @JavascriptInterface
        public void appsFlyer_Report(String name, String content) throws JSONException {
            AppsflyerServer.appsFlyer_Report(name, content);
        }

        @JavascriptInterface
        public void FBlogEvent(String name, String content) throws JSONException {
            FaceBookServer.logEvent(name, content);
        }
    }
}
