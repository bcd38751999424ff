/*
 * Robolectric tests of the editor's filter strip, run on a 40x20 JPEG from Photos.write that is
 * orange on its left half and blue on its right. Each test opens TattooActivity through
 * Photos.startEditor, clicks the filter button and then reads the strip's adapter, the strip's
 * children and the main ImageView. The first test needs six thumbnails that all differ, with the
 * first left unfiltered, and needs a tapped thumbnail's colour to reach the main image. The second
 * test needs the filter strip and the sticker group to swap visibility on every click.
 */
package com.sytetro.tattoo.photoeditor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Pixel (10, 10) falls in the orange half of the test photo (columns 0 to 19) as long as the
     * displayed bitmap keeps the photo's size; the cast throws if the view holds a drawable other
     * than a BitmapDrawable.
     */
    static int displayedPixel(TattooActivity editor) {
        ImageView display = (ImageView) editor.findViewById(R.id.imgDisplay);
        return ((BitmapDrawable) display.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void theStripShowsSixThumbnailsAndATapShowsThePhotoThroughThatFilter() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        editor.findViewById(R.id.imgFilter).performClick();
        // Runs whatever the click posted to the main looper, so the adapter is read only after
        // that work is done.
        Photos.idle();
        RecyclerView strip = editor.filterList;

        assertEquals(6, strip.getAdapter().getItemCount());
        int[] thumbnails = new int[6];
        for (int i = 0; i < 6; i++) {
            // Holders are made and bound by hand, so all six positions are checked however many
            // rows the RecyclerView has laid out.
            RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
            strip.getAdapter().bindViewHolder(holder, i);
            Bitmap thumbnail = ((BitmapDrawable) ((ImageView) holder.itemView).getDrawable()).getBitmap();
            thumbnails[i] = thumbnail.getPixel(2, 2);
            // Each new thumbnail is compared with every earlier one, using exact ints rather than
            // sameColor, so no two filters may turn the orange corner into the same colour.
            for (int j = 0; j < i; j++) {
                assertNotEquals(thumbnails[j], thumbnails[i]);
            }
        }
        // Position 0 must be the photo itself; the check allows for JPEG rounding.
        assertTrue(Photos.sameColor(Photos.ORANGE, thumbnails[0]));

        // getChildAt counts laid-out children, which match adapter positions only while the strip
        // is not scrolled.
        strip.getChildAt(3).performClick();
        assertTrue(Photos.sameColor(thumbnails[3], displayedPixel(editor)));
        // Going back to position 0 must give plain orange again, so a filter is applied to the
        // original photo and not on top of the last one.
        strip.getChildAt(0).performClick();
        assertTrue(Photos.sameColor(Photos.ORANGE, displayedPixel(editor)));
    }

    @Test
    public void theFilterStripAndTheStickerGroupNeverShowTogether() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        View filters = editor.findViewById(R.id.lnFilter);

        editor.findViewById(R.id.imgFilter).performClick();
        assertEquals(View.VISIBLE, filters.getVisibility());
        assertEquals(View.GONE, editor.stickerGroup.getVisibility());

        editor.findViewById(R.id.imgSticker).performClick();
        assertEquals(View.GONE, filters.getVisibility());
        assertEquals(View.VISIBLE, editor.stickerGroup.getVisibility());

        // The third click shows that the swap works both ways and not only on the first pair of
        // clicks.
        editor.findViewById(R.id.imgFilter).performClick();
        assertEquals(View.GONE, editor.stickerGroup.getVisibility());
    }
}
