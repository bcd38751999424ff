/*
 * Starts the editing flow: a button tap launches either a gallery picker or the camera, and
 * onActivityResult turns the returned image into a file path that it passes to TattooActivity as
 * an extra. onClick stores cameraFile before it launches the camera, and onActivityResult reads
 * that field back on REQUEST_CAMERA, so the two calls must pair up within one activity instance.
 * Gallery results go through copyToFile first. If that copy fails, a toast is shown and no editor
 * is opened.
 */
package com.sytetro.tattoo.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks the photo to edit, from the gallery or the camera, and opens it in TattooActivity.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * onActivityResult uses these request codes to tell the two sources apart; any code other than
     * REQUEST_CAMERA is treated as a gallery pick.
     */
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;

    // the file the camera writes its picture to
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnCamera).setOnClickListener(this);
        // Saving the photo and taking one both need these from Android 6 on.
        if (Build.VERSION.SDK_INT >= 23) {
            // The request is asynchronous, and onCreate goes on without waiting for the answer.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnGallery) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_GALLERY);
        } else {
            // The millisecond timestamp gives each shot its own file in the Tattoo Photo folder;
            // mkdirs just returns false when the folder already exists.
            File dir = new File(Environment.getExternalStorageDirectory(), "Tattoo Photo");
            dir.mkdirs();
            cameraFile = new File(dir, "camera" + System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(capture, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera comes back with RESULT_CANCELED, and nothing is opened.
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent editor = new Intent(this, TattooActivity.class);
        if (requestCode == REQUEST_CAMERA) {
            // Each source sends its own pair of extras: check set to nocheck with urlCamera, or
            // check set to check with urlSdcard.
            editor.putExtra("check", "nocheck");
            editor.putExtra("urlCamera", cameraFile.getPath());
        } else {
            try {
                editor.putExtra("check", "check");
                editor.putExtra("urlSdcard", copyToFile(data.getData()));
            } catch (IOException e) {
                Toast.makeText(this, "No Image", Toast.LENGTH_LONG).show();
                return;
            }
        }
        startActivity(editor);
    }

    /**
     * The picked image may live behind any content provider, so its bytes, EXIF included, are
     * copied into a file that BitmapFactory.decodeFile can read. Returns that file's path.
     */
    private String copyToFile(Uri uri) throws IOException {
        // Every pick is copied to the same cache file, so a new pick overwrites the previous copy.
        File file = new File(getCacheDir(), "picked.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the count bytes actually read.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        }
        return file.getPath();
    }
}
