/*
 * Robolectric tests that drive TattooActivity through its own buttons and dialogs, each starting a
 * fresh editor on the photo from Photos.write(0). The static helpers are steps shared between
 * tests: adding an image sticker, opening the text dialog with some text, opening its colour
 * picker, and fetching the newest text sticker. Most assertions read frameLayout, whose child 0 is
 * the photo view and whose later children are the stickers in the order they were added.
 */
package com.sytetro.tattoo.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.sytetro.tattoo.photoeditor.colors.ColorPickerDialog;
import com.sytetro.tattoo.photoeditor.sticker.ImageStickerView;
import com.sytetro.tattoo.photoeditor.sticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadow.api.Shadow;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    // opens the third category from the Sticker button and taps its first sticker
    static ImageStickerView addImageSticker(TattooActivity editor) {
        editor.findViewById(R.id.imgSticker).performClick();
        Photos.idle();
        Photos.tap((RecyclerView) editor.findViewById(R.id.recycler_view), 2);
        // The category tap shows the sticker panel before any sticker is picked.
        assertEquals(View.VISIBLE, editor.stickerContent.getVisibility());
        Photos.idle();
        Photos.tap(editor.stickerGrid, 0);
        // Stickers are appended to frameLayout, so the newest is the last child.
        return (ImageStickerView) editor.frameLayout.getChildAt(editor.frameLayout.getChildCount() - 1);
    }

    @Test
    public void aCategoryTapFillsTheGridAndAGridTapLaysItsStickerOverThePhoto() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));

        ImageStickerView sticker = addImageSticker(editor);

        // The third row holds the category with id 3, whose folder has two stickers.
        assertEquals(3, editor.selectedCategory.getId());
        assertEquals(2, editor.stickerGrid.getAdapter().getItemCount());
        // A drawable on the second cell shows its sticker was decoded from the assets.
        assertNotNull(((ImageView) editor.stickerGrid.getChildAt(1)).getDrawable());
        // The photo plus the one new sticker.
        assertEquals(2, editor.frameLayout.getChildCount());
        assertTrue(editor.stickerViews.contains(sticker));
        // Picking a sticker closes the panel again.
        assertEquals(View.GONE, editor.stickerContent.getVisibility());
    }

    @Test
    public void aStickerMovesResizesAndDeletesWithItsHandles() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        ImageStickerView sticker = addImageSticker(editor);
        // getWidth below needs the sticker laid out first.
        Photos.idle();
        int width = sticker.getWidth();
        // Children 1 and 2 are the delete and resize handles, in the order StickerView adds them.
        View deleteHandle = sticker.getChildAt(1);
        View resizeHandle = sticker.getChildAt(2);

        // A 40 px drag from the sticker's centre passes the touch slop, so the sticker takes it
        // and moves; the assertion shows it starts at x 0.
        Photos.drag(sticker, width / 2f, sticker.getHeight() / 2f, 40);
        assertEquals(40, sticker.getX(), 0.5);

        // Begun just inside the resize handle, the drag grows the width by 30 and leaves the
        // position at 40, since a resize is never taken as a move.
        Photos.drag(sticker, resizeHandle.getLeft() + 2, resizeHandle.getTop() + 2, 30);
        assertEquals(width + 30, sticker.getWidth());
        assertEquals(40, sticker.getX(), 0.5);

        deleteHandle.performClick();
        // Only the photo remains.
        assertEquals(1, editor.frameLayout.getChildCount());
    }

    // opens the text dialog from the Text button and types the text
    static Dialog openTextDialog(TattooActivity editor, String text) {
        editor.findViewById(R.id.imgEditText).performClick();
        // The dialog that the click just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtColor)).setText(text);
        Photos.idle();
        return dialog;
    }

    static ColorPickerDialog openColorPicker(Dialog textDialog) {
        textDialog.findViewById(R.id.ibtn_color_text).performClick();
        return (ColorPickerDialog) ShadowDialog.getLatestDialog();
    }

    static TextStickerView lastSticker(TattooActivity editor) {
        return (TextStickerView) editor.frameLayout.getChildAt(editor.frameLayout.getChildCount() - 1);
    }

    @Test
    public void theTextDialogAddsAStickerInTheChosenFontAndColour() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        // The spaces around the text test the trimming checked below. Spinner positions count from
        // 0, so position 7 is the eighth font, font8.TTF.
        Dialog dialog = openTextDialog(editor, "  Ink ");
        ((Spinner) dialog.findViewById(R.id.spinner_text_style)).setSelection(7);
        Photos.idle();
        ColorPickerDialog picker = openColorPicker(dialog);
        ((SeekBar) picker.findViewById(R.id.seekRed)).setProgress(200);
        ((SeekBar) picker.findViewById(R.id.seekBlue)).setProgress(50);
        // OK with red 200 and blue 50, and green left at its starting 0, selects Color.rgb(200, 0,
        // 50).
        picker.findViewById(R.id.btn_ok).performClick();

        // OK on the picker has already closed it; this OK belongs to the text dialog.
        dialog.findViewById(R.id.btn_ok).performClick();

        TextStickerView sticker = lastSticker(editor);
        assertEquals("Ink", sticker.getTv_main().getText().toString());
        ShadowTypeface font = Shadow.extract(sticker.getTv_main().getTypeface());
        assertTrue(font.getFontDescription().getFamilyName().endsWith("font8.TTF"));
        assertEquals(Color.rgb(200, 0, 50), sticker.getTv_main().getCurrentTextColor());
        // The chosen colour also becomes the colour button's background.
        assertEquals(Color.rgb(200, 0, 50), ((ColorDrawable) editor.colorButton.getBackground()).getColor());
        assertTrue(editor.textViews.contains(sticker));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePickerStartsFromTheLastColourAndItsCancelChangesNothing() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        ColorPickerDialog picker = openColorPicker(openTextDialog(editor, "A"));
        ((SeekBar) picker.findViewById(R.id.seekGreen)).setProgress(120);
        // Accepting green 120, with red and blue at 0, makes the editor's colour rgb(0, 120, 0).
        picker.findViewById(R.id.btn_ok).performClick();

        picker = openColorPicker(openTextDialog(editor, "B"));
        // The new picker starts from the last accepted colour.
        assertEquals(120, ((SeekBar) picker.findViewById(R.id.seekGreen)).getProgress());
        ((SeekBar) picker.findViewById(R.id.seekGreen)).setProgress(10);
        // Cancel drops the 10, so the colour stays rgb(0, 120, 0) and a toast reports the cancel.
        picker.findViewById(R.id.btn_cancel).performClick();

        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.rgb(0, 120, 0), editor.textColor);
        assertFalse(picker.isShowing());
    }

    @Test
    public void cancelDropsTheTextAndAnEmptyTextStillAddsASticker() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        Dialog dialog = openTextDialog(editor, "dropped");
        // Cancel adds nothing, and the frame still holds only the photo.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, editor.frameLayout.getChildCount());
        assertFalse(dialog.isShowing());

        // Text of only spaces trims to an empty string, which still makes a sticker.
        openTextDialog(editor, "   ").findViewById(R.id.btn_ok).performClick();
        assertEquals(2, editor.frameLayout.getChildCount());
        assertEquals("", lastSticker(editor).getTv_main().getText().toString());
    }

    @Test
    public void aPhotoTapHidesEveryHandleAndShowsTheSaveBar() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        ImageStickerView image = addImageSticker(editor);
        openTextDialog(editor, "Ink").findViewById(R.id.btn_ok).performClick();
        TextStickerView text = lastSticker(editor);
        // Focusing the EditText fires the sticker's focus listener, which sets the mark.
        text.getTv_main().requestFocus();
        assertTrue(text.getIsFocus());

        // The tap and the focus move both happen before any check, so this test does not pin down
        // which of them clears the mark.
        editor.findViewById(R.id.imgDisplay).performClick();
        editor.findViewById(R.id.imgDisplay).requestFocus();

        assertEquals(View.VISIBLE, editor.saveLayout.getVisibility());
        for (View sticker : new View[]{image, text}) {
            // Children 1 and 2 hidden is what setControlItemsHidden(true) leaves on every sticker.
            assertEquals(View.INVISIBLE, ((android.view.ViewGroup) sticker).getChildAt(1).getVisibility());
            assertEquals(View.INVISIBLE, ((android.view.ViewGroup) sticker).getChildAt(2).getVisibility());
        }
        assertFalse(text.getIsFocus());
    }

    @Test
    public void deleteRemovesEveryStickerButThePhoto() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        addImageSticker(editor);
        openTextDialog(editor, "Ink").findViewById(R.id.btn_ok).performClick();

        editor.findViewById(R.id.imgDelete).performClick();

        assertEquals(1, editor.frameLayout.getChildCount());
        // The same photo view stays at index 0.
        assertSame(editor.findViewById(R.id.imgDisplay), editor.frameLayout.getChildAt(0));
    }

    @Test
    public void saveWritesThePngAndShareHandsItToTheChooser() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        File folder = new File(Environment.getExternalStorageDirectory(), "Tattoo Photo");
        // The photo tap, which shows the save bar, comes before the save button.
        editor.findViewById(R.id.imgDisplay).performClick();

        editor.findViewById(R.id.imgSave).performClick();

        // Exactly one file, a PNG, is written to the Tattoo Photo folder.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // The saved width matches frameLayout's, so the whole frame is what gets saved.
        assertEquals(editor.frameLayout.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        editor.findViewById(R.id.imgShare).performClick();

        // Share starts a chooser that wraps a send intent; its stream Uri names a file in the same
        // folder.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(shared.getPath()).exists());
        assertEquals(folder.getPath(), new File(shared.getPath()).getParent());
    }

    @Test
    public void aFailedWriteIsNotReportedSavedAndSharesNothing() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        // a file where the folder should be, so the PNG can't be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Tattoo Photo").createNewFile());

        // Save then fails and says so in a toast.
        editor.findViewById(R.id.imgSave).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.imgShare).performClick();
        // After a failed save, share starts no activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backClosesTheEditor() throws Exception {
        TattooActivity editor = Photos.startEditor(Photos.write(0));
        // Both the Back button and the system back key finish the editor.
        editor.findViewById(R.id.imgBack).performClick();
        assertTrue(editor.isFinishing());

        editor = Photos.startEditor(Photos.write(0));
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
