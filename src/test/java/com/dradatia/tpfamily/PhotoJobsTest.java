package com.dradatia.tpfamily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

public class PhotoJobsTest extends LaunchedApp {
    /** Plays the crop app: writes a w x h JPEG where the crop intent points and answers OK. */
    private void crop(Intent intent, int w, int h) throws Exception {
        Uri output = intent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowBitmapFactory.provideWidthAndHeightHints(output, w, h);
        shadowOf(app).receiveResult(intent, Activity.RESULT_OK, null);
    }

    @Test
    public void cameraPhotoIsCroppedScaledAndSaved() throws Exception {
        String path = new File(app.getFilesDir(), "head.jpg").getPath();
        answer(true);
        ServersManager.getPhotoFromCamera(path, 30000, false, 21);
        assertEquals(2, shadowOf(app).getLastRequestedPermission().requestCode);
        answer(true);

        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.tpba.zzar.indian.fileprovide/cache/_tmp_img.jpg", photo.toString());
        shadowOf(app).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(photo, crop.getData());
        crop(crop, 400, 300);
        assertEquals("{\"result\":0,\"imgPath\":\"" + path.replace("/", "\\/") + "\"}", lua(21));
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, saved);
        assertEquals(200, saved.outWidth);
        assertEquals(150, saved.outHeight);
    }

    @Test
    public void albumPhotoWithCancelledCrop() {
        answer(false);
        ServersManager.getPhotoFromAlbum("/none.jpg", 30000, true, 22);
        assertEquals(1, shadowOf(app).getLastRequestedPermission().requestCode);
        answer(true);

        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadowOf(app).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        shadowOf(app).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals("{\"result\":1}", lua(22));
    }
}
