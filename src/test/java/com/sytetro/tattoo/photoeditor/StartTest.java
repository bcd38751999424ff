/*
 * Robolectric tests of how the app gets a photo into the editor. The splash screen must hand over
 * to MainActivity only after SPLASH_DELAY, on the main looper's clock. MainActivity's gallery and
 * camera buttons must start pickers for a result, and each answer must start TattooActivity with
 * its own extras, while a cancel starts nothing. The editor must turn a sideways photo upright and
 * close on an intent that carries no photo. MediaScanner is registered under the MediaStore
 * authority to record the path MainActivity asks it to scan, which the camera test then expects to
 * see in the editor's intent.
 */
package com.sytetro.tattoo.photoeditor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheMainScreenOnceItsDelayHasPassed() {
        // Nothing has started yet after setup, since the hand-over waits for the delay.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Moves the main looper's clock forward by exactly the splash delay and runs what falls
        // due by then.
        ShadowLooper.idleMainLooper(SplashScreen.SPLASH_DELAY, TimeUnit.MILLISECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also have finished itself, not only started MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void galleryOpensTheEditorOnThePickedPhotoAndACancelOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves this JPEG for the picked URI; the width check below
        // shows that urlSdcard names a decodable file that holds this photo.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new FileInputStream(Photos.write(0)));
        main.findViewById(R.id.btnGallery).performClick();
        // MainActivity must start the picker for a result; receiveResult below answers that same
        // intent.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A successful pick carries the chosen photo as the result's data URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(TattooActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("check", editor.getStringExtra("check"));
        assertEquals(40, BitmapFactory.decodeFile(editor.getStringExtra("urlSdcard")).getWidth());

        // Clears the queue, so the next assertion sees only what the cancel started.
        shadow.clearNextStartedActivities();
        // A cancelled picker returns no data at all, and MainActivity must cope with null.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void cameraOpensTheEditorOnThePictureItTook() {
        // Registering under MediaStore.AUTHORITY sends MainActivity's calls to the media provider
        // into MediaScanner.
        MediaScanner scanner = Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.btnCamera).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera result carries no data, so the editor has to learn the picture's path some
        // other way, here from the scan request.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(TattooActivity.class.getName(), editor.getComponent().getClassName());
        // "nocheck" here, against "check" from the gallery, is what tells the editor which source
        // the photo came from.
        assertEquals("nocheck", editor.getStringExtra("check"));
        // The path MainActivity passed to the scan must be the one the editor receives as
        // urlCamera.
        assertEquals(scanner.scannedPath, editor.getStringExtra("urlCamera"));
    }

    @Test
    public void aPhotoTakenSidewaysOpensUpright() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(ExifInterface.ORIENTATION_ROTATE_90));

        // A 90-degree EXIF rotation turns the 40x20 photo into a 20x40 bitmap.
        assertEquals(20, editor.bitmap.getWidth());
        assertEquals(40, editor.bitmap.getHeight());
        assertEquals("Tattoo Photo", ((TextView) editor.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(12, ((RecyclerView) editor.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void anIntentWithNoPhotoClosesTheEditor() {
        // The intent carries neither urlSdcard nor urlCamera.
        Intent intent = new Intent().putExtra("check", "none");
        TattooActivity editor = Robolectric.buildActivity(TattooActivity.class, intent).setup().get();
        assertEquals("No Image", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void imageRotationFollowsTheExifOrientation() throws Exception {
        // The EXIF rotation constants map to degrees clockwise.
        assertEquals(90, TattooActivity.getImageRotation(Photos.write(ExifInterface.ORIENTATION_ROTATE_90).getPath()));
        assertEquals(180, TattooActivity.getImageRotation(Photos.write(ExifInterface.ORIENTATION_ROTATE_180).getPath()));
        assertEquals(270, TattooActivity.getImageRotation(Photos.write(ExifInterface.ORIENTATION_ROTATE_270).getPath()));
        // A file with no orientation tag counts as upright.
        assertEquals(0, TattooActivity.getImageRotation(Photos.write(0).getPath()));
        // A path that cannot be read gives 0 rather than an exception.
        assertEquals(0, TattooActivity.getImageRotation("no such photo.jpg"));
    }

    /**
     * The media provider's file scan, which Android asks for when an app below target 30 hands
     * the camera a file URI.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Null until call runs, and after that it holds the path from the latest call.
         */
        String scannedPath;

        /**
         * Answers every method name the same way: it records the path argument and always returns
         * the same content URI under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            scannedPath = path;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded successfully.
            return true;
        }

        /**
         * The remaining operations return null or 0, so a query, insert, delete or update against
         * this authority finds or changes nothing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
