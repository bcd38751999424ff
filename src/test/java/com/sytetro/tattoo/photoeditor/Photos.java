/*
 * Helpers shared by the editor tests: a generated photo, the editor opened on it, a colour check
 * that tolerates JPEG rounding, and synthetic touches. write makes a temporary JPEG whose halves
 * are ORANGE and BLUE, with an optional EXIF orientation. startEditor hands its path to
 * TattooActivity the way MainActivity does after a gallery pick. The gesture helpers send
 * MotionEvents straight to a view and then drain the main looper, as startEditor does, so a test
 * can assert right after the call returns.
 */
package com.sytetro.tattoo.photoeditor;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test photos and the user's gestures on the editor.
 */
final class Photos {
    // the photo's left half; its right half is BLUE
    static final int ORANGE = 0xFFC86432;
    /**
     * Both colours are opaque, so the alpha byte that sameColor also compares matches any pixel
     * decoded from a JPEG.
     */
    static final int BLUE = 0xFF3264C8;

    // a 40x20 JPEG, orange on the left and blue on the right, with this EXIF orientation (0: none)
    static File write(int orientation) throws IOException {
        // TYPE_INT_RGB has no alpha, which is all a JPEG can store anyway.
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // The split at x < 20 makes columns 0 to 19 orange and columns 20 to 39 blue.
                image.setRGB(x, y, x < 20 ? ORANGE : BLUE);
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        // The file is removed only when the JVM exits, so every file a test run writes stays on
        // disk until the run ends.
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        // With orientation 0 no EXIF tag is written at all, and StartTest expects getImageRotation
        // to report 0 for such a file.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            // saveAttributes rewrites the JPEG in place, at the same path that the method returns.
            exif.saveAttributes();
        }
        return file;
    }

    // the editor as MainActivity opens it on a photo from the gallery, once its posts have run
    static TattooActivity startEditor(File photo) {
        // These are the extras that StartTest sees MainActivity send after a gallery pick: "check"
        // set to "check" and "urlSdcard" set to the file's path.
        Intent intent = new Intent().putExtra("check", "check").putExtra("urlSdcard", photo.getPath());
        // setup() drives the activity through create, start, resume and becoming visible.
        TattooActivity editor = Robolectric.buildActivity(TattooActivity.class, intent).setup().get();
        // Drains what onCreate and the other lifecycle steps posted, so the editor is ready when
        // it is returned.
        idle();
        return editor;
    }

    // whether two colours differ by no more than JPEG's rounding in any channel
    static boolean sameColor(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 pick out blue, green, red and alpha. The & 0xff removes the sign
        // that >> brings into the top byte. For example, 0xFFC86432 against 0xFFCA6230 differs by
        // 2 in every channel and passes, but a gap of 5 in any one channel fails.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 4) {
                return false;
            }
        }
        return true;
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock forward, so
        // delayed posts still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a finger down and up at the middle of the list's row
    static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, and the next line then
        // throws; the row's left and top are in the list's own coordinates, which is what
        // dispatchTouchEvent on the list expects.
        View row = list.getLayoutManager().findViewByPosition(position);
        drag(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
    }

    // a finger down at (x, y) in the view, moved by distance right and down, then lifted
    static void drag(View view, float x, float y, float distance) {
        // All events share one downTime and carry rising event times, so they read as a single
        // gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A distance of 0 sends no moves and makes the gesture a tap; otherwise there are five
        // equal diagonal steps, so a distance of 50 moves by 10, 20, 30, 40 and 50.
        for (int step = 1; distance != 0 && step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step, MotionEvent.ACTION_MOVE,
                    x + distance * step / 5, y + distance * step / 5, 0));
        }
        // The finger lifts at the final point, x + distance and y + distance, 10 ms after it went
        // down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x + distance, y + distance, 0));
        // Runs what the touch posted, such as a click that a view delivers through post.
        idle();
    }
}
